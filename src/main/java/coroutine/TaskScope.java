/*
 * A scope exposing a context map that callers look up by key, such as ContextKeys.TASK.
 */
package coroutine;

import java.util.Map;

public interface TaskScope {
    Map<Object, Object> getContext();
}
