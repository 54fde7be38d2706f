/*
 * An Executor that runs queued channel message handling.
 */
package tasks;

import java.util.concurrent.Executor;

public interface TaskQueue extends Executor {
}
