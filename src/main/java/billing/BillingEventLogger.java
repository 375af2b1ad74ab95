/*
 * Wraps each billing log record (details, a result or an event) in a zzfz message, adds the client
 * info when it is present, and hands the message to a LogTransport created from the context. The
 * three log methods take the same steps and differ only in which builder setter receives the
 * payload. Any Throwable raised while building or sending is caught and reported with one log
 * line, so no logging call passes an error back to its caller.
 */
package billing;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzgd;

public final class BillingEventLogger implements BillingLogger {

    public final zzfm clientInfo;
    public final LogTransport logger;

    public BillingEventLogger(Context context, zzfm clientInfo) {
        logger = new LogTransport(context);
        this.clientInfo = clientInfo;
    }

    @Override
    public final void logDetails(zzgd details) {
        try {
            zzfy builder = zzfz.zzv();
            // clientInfo may be null, and in that case the message is sent without client info
            // rather than failing.
            if (clientInfo != null)
                builder.zzk(clientInfo);
            builder.zzl(details);
            logger.send((zzfz) builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final void logResult(zzff result) {
        try {
            zzfy builder = zzfz.zzv();
            if (clientInfo != null)
                builder.zzk(clientInfo);
            builder.zzj(result);
            logger.send((zzfz) builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final void logEvent(zzfb event) {
        try {
            zzfy builder = zzfz.zzv();
            if (clientInfo != null)
                builder.zzk(clientInfo);
            builder.zzi(event);
            logger.send((zzfz) builder.zzc());
        } catch (Throwable e) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }
}
