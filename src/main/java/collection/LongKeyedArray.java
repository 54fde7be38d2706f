/*
 * A sparse array keyed by long values, holding arbitrary objects.
 */
package collection;

import android.util.LongSparseArray;

public final class LongKeyedArray extends LongSparseArray<Object> {
}
