// Stand-in for LitePal (org.litepal) written for this JVM build, not the real library.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entry point: keeps the application context and one SQLite database file in the app's
 * databases directory. Tables are created from the model classes on first use.
 */
public class LitePal {

    /**
     * The database name is fixed here, while LitePal reads the name, version and mapped classes
     * from litepal.xml.
     */
    static final String DB_NAME = "litepal.db";

    private static Context appContext;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal is not initialized, call LitePal.initialize(context) first");
        }
        if (database == null || !database.isOpen()) {
            database = appContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /**
     * conditions[0] is a where clause with '?' placeholders, the rest are its arguments. No
     * conditions means all rows.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        where.append(")");
        conditions[0] = where.toString();
        return query(modelClass, conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = getDatabase();
        ModelTable table = ModelTable.of(modelClass);
        table.ensureTable(db);
        return db.delete(table.getName(), whereClause(conditions), whereArgs(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = getDatabase();
        ModelTable table = ModelTable.of(modelClass);
        table.ensureTable(db);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(table.getName(), null, whereClause(conditions), whereArgs(conditions),
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                result.add(modelClass.cast(table.readRow(cursor)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String whereClause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].isEmpty()) {
            return null;
        }
        return conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (whereClause(conditions) == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
