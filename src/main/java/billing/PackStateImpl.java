package billing;

/**
 * Marks the library's own constructor; it is always passed null.
 */
public final class PackStateImpl {
}
