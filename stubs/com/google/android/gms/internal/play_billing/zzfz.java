// Stand-in for the Play Billing Library's log record: the parts its builder (zzfy) was given.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public final class zzfz {

    public final List<Object> parts = new ArrayList<>();

    public static zzfy zzv() {
        return new zzfy();
    }

    @Override
    public String toString() {
        return "record" + parts;
    }
}
