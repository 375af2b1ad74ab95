package billing;

import java.util.Objects;

public abstract class NullChecks {

    /**
     * Throws NullPointerException when the value is null.
     */
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}
