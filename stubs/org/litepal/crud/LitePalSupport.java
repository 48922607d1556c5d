// Stand-in for LitePal (org.litepal) written for this JVM build, not the real library.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;

/**
 * Base class of the models. The row id lives in baseObjId; 0 means not saved yet.
 */
public class LitePalSupport {

    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    void setBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Inserts the model, or updates its row when it was saved before. Returns false when the
     * database refuses the row (for example a unique column clash).
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            ModelTable table = ModelTable.of(getClass());
            table.ensureTable(db);
            synchronized (this) {
                if (isSaved()) {
                    ContentValues values = table.toValues(this, true);
                    int rows = db.update(table.getName(), values, "id = ?",
                            new String[]{String.valueOf(baseObjId)});
                    if (rows > 0) {
                        return true;
                    }
                }
                // When a saved model's row no longer exists, the update changes no rows and the
                // stub then inserts a new row, which LitePal's own save does not do.
                ContentValues values = table.toValues(this, false);
                long id = db.insertOrThrow(table.getName(), null, values);
                if (id <= 0) {
                    return false;
                }
                table.assignId(this, id);
                return true;
            }
        } catch (Exception e) {
            Log.w("LitePal", "save failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Deletes this model's row. Returns the number of rows removed.
     */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        ModelTable table = ModelTable.of(getClass());
        table.ensureTable(db);
        int rows = db.delete(table.getName(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
