/*
 * Holds four ThreadLocal slots, created once when the class loads; isEnabled returns the constant
 * enabled, which is false.
 */
package app.threading;

public abstract class ThreadLocalHolder {
    public static final boolean enabled = false;
    public static final ThreadLocal[] threadLocals = new ThreadLocal[4];

    static {
        for (int i = 0; i < threadLocals.length; i++) {
            threadLocals[i] = new ThreadLocal();
        }
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
