/*
 * Creates threads through the default thread factory and renames each one with a running number,
 * so every thread this factory makes can be told apart by name.
 */
package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public BillingThreadFactory(com.android.billingclient.api.a_2 client){
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread newThread = defaultFactory.newThread(r);
        // getAndIncrement returns the old count, so the first thread is PlayBillingLibrary-1 and
        // the second PlayBillingLibrary-2; the atomic counter keeps names distinct when threads
        // are created concurrently.
        newThread.setName("PlayBillingLibrary-" + threadCount.getAndIncrement());
        return newThread;
    }
}
