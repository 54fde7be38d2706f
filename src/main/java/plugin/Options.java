/*
 * An empty options type with no fields or methods.
 */
package plugin;

public final class Options {
}
