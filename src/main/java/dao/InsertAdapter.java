/*
 * A SharedQuery that adds nothing; the kind it passes on picks its SQL.
 */
package dao;

import app.util.ImageTintHelper;
import db.Database;

public final class InsertAdapter extends SharedQuery {
    public InsertAdapter(ImageTintHelper dao, Database database, int kind) {
        super(dao, database, kind);
    }
}
