/*
 * An atomic int counter type adding nothing to AtomicInteger.
 */
package atomic;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter extends AtomicInteger {
}
