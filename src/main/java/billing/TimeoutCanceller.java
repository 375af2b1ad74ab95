/*
 * When run, cancels the watched Future with interruption if it has not finished, logs a warning
 * and then runs the optional timeout callback.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {

    public final Future task;
    public final Runnable onTimeout;

    public TimeoutCanceller(Future task, Runnable onTimeout) {
        this.task = task;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        // A task that has finished or was already cancelled is left alone, and onTimeout is not
        // run in that case.
        if (task.isDone() || task.isCancelled()) {
            return;
        }
        task.cancel(true);
        zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
        if (onTimeout != null) {
            onTimeout.run();
        }
    }
}
