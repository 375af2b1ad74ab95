package billing;

/**
 * The setup step that InitializationTask runs on an executor.
 */
public interface SetupTask {

    void perform();
}
