// Stand-in for LitePal (not served by any registry here): hands on to Android's SQLite, one table per entity.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.query.FluentQuery;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {
    private static final List<Class<?>> TYPES = Arrays.asList(int.class, long.class, float.class, double.class,
            boolean.class, String.class);
    private static SQLiteDatabase db;
    private static Set<String> tables;

    /**
     * The file name is fixed here, whereas LitePal takes the database name and version from its
     * litepal.xml.
     */
    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("putdownphone.db", Context.MODE_PRIVATE, null);
        tables = new HashSet<>();
    }

    public static FluentQuery where(String... conditionAndArgs) {
        return new FluentQuery(conditionAndArgs);
    }

    public static <T> List<T> findAll(Class<T> c) {
        return query(c, null, null, null);
    }

    public static <T> T findFirst(Class<T> c) {
        List<T> list = query(c, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T findLast(Class<T> c) {
        List<T> list = query(c, null, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int count(Class<?> c) {
        return (int) DatabaseUtils.queryNumEntries(database(c), table(c));
    }

    @SuppressWarnings("unchecked")
    public static <T> T sum(Class<?> c, String column, Class<T> resultType) {
        try (Cursor cursor = database(c).rawQuery("select sum(" + column + ") from " + table(c), null)) {
            cursor.moveToFirst();
            Object v;
            if (resultType == int.class) v = cursor.getInt(0);
            else if (resultType == long.class) v = cursor.getLong(0);
            else if (resultType == float.class) v = cursor.getFloat(0);
            else v = cursor.getDouble(0);
            return (T) v;
        }
    }

    // The helpers below serve the stand-in's crud classes.
    public static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    public static List<Field> columns(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            // Only these six field types become columns; LitePal also maps types such as Date,
            // byte arrays and boxed numbers.
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && TYPES.contains(f.getType())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The database, with the entity's table made on first use. */
    public static SQLiteDatabase database(Class<?> c) {
        // The table is made once per process from the current fields and never altered, so a field
        // added later has no column and query throws; LitePal upgrades tables when the configured
        // version rises.
        if (tables.add(table(c))) {
            StringBuilder sql = new StringBuilder("create table if not exists " + table(c)
                    + " (id integer primary key autoincrement");
            for (Field f : columns(c)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(t == String.class ? " text"
                        : t == float.class || t == double.class ? " real" : " integer");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** Rows of c matching conditionAndArgs (the condition, then its arguments; null for all). */
    public static <T> List<T> query(Class<T> c, String[] conditionAndArgs, String order, String limit) {
        String where = conditionAndArgs == null ? null : conditionAndArgs[0];
        String[] args = conditionAndArgs == null ? null
                : Arrays.copyOfRange(conditionAndArgs, 1, conditionAndArgs.length);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database(c).query(table(c), null, where, args, null, null, order, limit)) {
            Field id = LitePalSupport.class.getDeclaredField("id");
            id.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = c.getDeclaredConstructor().newInstance();
                id.setLong(row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field f : columns(c)) {
                    int i = cursor.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (t == int.class) f.setInt(row, cursor.getInt(i));
                    else if (t == long.class) f.setLong(row, cursor.getLong(i));
                    else if (t == float.class) f.setFloat(row, cursor.getFloat(i));
                    else if (t == double.class) f.setDouble(row, cursor.getDouble(i));
                    else if (t == boolean.class) f.setBoolean(row, cursor.getInt(i) != 0);
                    else f.set(row, cursor.getString(i));
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
