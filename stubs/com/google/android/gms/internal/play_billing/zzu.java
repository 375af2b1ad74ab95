// Stand-in for the Play Billing Library's internal immutable list: zzk() is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzu {

    public static List zzk() {
        return Collections.emptyList();
    }
}
