/*
 * A reusable statement whose SQL depends on kind: 0 deletes one key, 1 deletes every entry, and
 * any other value inserts or replaces a key-value pair.
 */
package dao;

import app.util.ImageTintHelper;
import db.Database;
import db.SharedStatement;

public class SharedQuery extends SharedStatement {
    private final int kind;

    public SharedQuery(ImageTintHelper dao, Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    protected String createQuery() {
        // Example: kind 5 falls to the default and yields the insert with two parameters.
        switch (kind) {
            case 0:
                return "DELETE FROM entries WHERE key = ?";
            case 1:
                return "DELETE FROM entries";
            default:
                return "INSERT OR REPLACE INTO entries (key, value) VALUES (?, ?)";
        }
    }
}
