// Stand-in for a Play Billing Library log payload: details, attached to a log record.
package com.google.android.gms.internal.play_billing;

public class zzgd {
}
