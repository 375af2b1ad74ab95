package billing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzfz;

/**
 * Sends each billing log record to the device log.
 */
public final class LogTransport {

    public final Context context;

    public LogTransport(Context context) {
        this.context = context;
    }

    public final void send(zzfz record) {
        Log.i("BillingLogger", String.valueOf(record));
    }
}
