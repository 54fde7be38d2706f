/*
 * Marker interface for task objects; it declares no methods.
 */
package coroutine;

public interface Task {
}
