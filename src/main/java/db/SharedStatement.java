/*
 * Hands out one cached compiled statement to one user at a time. A caller that finds it in use
 * gets a freshly compiled statement instead.
 */
package db;

import java.util.concurrent.atomic.AtomicBoolean;
import sqlite.Statement;

public abstract class SharedStatement {
    private final Database database;
    private final AtomicBoolean inUse = new AtomicBoolean();
    private Statement statement;

    public SharedStatement(Database database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public Statement acquire() {
        // compareAndSet claims the cached statement atomically; a caller that loses the race
        // compiles its own copy.
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(Statement statement) {
        // Only releasing the cached statement clears the in-use flag; releasing a fresh copy
        // leaves the flag as it is.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
