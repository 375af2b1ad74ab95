/*
 * Checked exception that adds no fields, message or constructors of its own.
 */
package drm;

public final class DrmException extends Exception {
}
