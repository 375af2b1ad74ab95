/*
 * Adapts SetupTask to Callable so it can be submitted to an executor; call runs perform once and
 * returns null.
 */
package billing;

import java.util.concurrent.Callable;

public final class InitializationTask implements Callable {

    public final SetupTask setupTask;

    public InitializationTask(SetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final Object call() {
        setupTask.perform();
        return null;
    }
}
