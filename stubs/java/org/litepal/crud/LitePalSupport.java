// Stand-in for LitePal's LitePalSupport (not served by any registry here): saves the entity's row through Android's SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    private long id;

    /** Inserts the row, or updates it when it already has an id. */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                values.putObject(f.getName(), f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        SQLiteDatabase db = LitePal.database(getClass());
        String table = LitePal.table(getClass());
        if (id > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(table, null, values);
        return id != -1;
    }
}
