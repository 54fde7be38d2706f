/*
 * Holds the name by which a registry item is found.
 */
package registry;

public final class RegistryItem {
    public String name;
}
