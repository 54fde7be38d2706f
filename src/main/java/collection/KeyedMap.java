/*
 * A HashMap from arbitrary keys to arbitrary values, adding nothing.
 */
package collection;

import java.util.HashMap;

public final class KeyedMap extends HashMap<Object, Object> {
}
