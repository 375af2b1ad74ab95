// Stand-in for the builder of the Play Billing Library's log record (zzfz): each setter adds a part (a null part
// throws, as a message builder does), zzc() builds.
package com.google.android.gms.internal.play_billing;

import java.util.Objects;

public final class zzfy {

    private final zzfz record = new zzfz();

    private zzfy add(Object part) {
        record.parts.add(Objects.requireNonNull(part));
        return this;
    }

    public zzfy zzk(zzfm clientInfo) {
        return add(clientInfo);
    }

    public zzfy zzl(zzgd details) {
        return add(details);
    }

    public zzfy zzj(zzff result) {
        return add(result);
    }

    public zzfy zzi(zzfb event) {
        return add(event);
    }

    public Object zzc() {
        return record;
    }
}
