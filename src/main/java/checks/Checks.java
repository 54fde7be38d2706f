/*
 * Throws a bare NullPointerException, with no message, when the value is null.
 */
package checks;

public final class Checks {
    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
