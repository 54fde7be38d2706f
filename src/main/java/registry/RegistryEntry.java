/*
 * Holds one registry item, which may be null until set.
 */
package registry;

public final class RegistryEntry {
    public RegistryItem item;
}
