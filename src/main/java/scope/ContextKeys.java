/*
 * TASK is an identity key, matched only by this exact object.
 */
package scope;

public final class ContextKeys {
    public static final Object TASK = new Object();
}
