package billing;

import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzgd;

/**
 * Takes the three kinds of billing log records.
 */
public interface BillingLogger {

    void logDetails(zzgd details);

    void logResult(zzff result);

    void logEvent(zzfb event);
}
