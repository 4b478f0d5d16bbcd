/*
 * findFirst maps the model class to columns by reflection, creates its table when missing, and
 * queries at most one row with conditions[0] as the where clause and the rest as its arguments. It
 * fills a new instance, made through the no-argument constructor, with readValue; an absent or
 * NULL column leaves the field at its default.
 */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal 1.x's ClusterQuery: runs a where-query on the SQLite database "litepal.db".
 * A model class is stored in the table named by its lower-cased simple name, one column per
 * non-static field of a supported type; the table is created when it is missing.
 */
public class ClusterQuery {

    /**
     * The name is fixed in this stub, whereas LitePal takes it from the dbname set in litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * @return a new instance holding the first matching row, or null when no row matches
     */
    public <T> T findFirst(Class<T> modelClass) {
        List<Field> fields = columnFields(modelClass);
        String table = modelClass.getSimpleName().toLowerCase();
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;

        SQLiteDatabase db = LitePal.getContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = null;
        try {
            db.execSQL(createTableSql(table, fields));
            cursor = db.query(table, null, selection, args, null, null, null, "1");
            if (!cursor.moveToFirst()) {
                return null;
            }
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(model, readValue(cursor, index, field.getType()));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot build " + modelClass.getName() + " from a row", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * The non-static fields of the class and its superclasses below DataSupport whose type has a
     * column type.
     */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                        && columnType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "real";
        }
        if (type == String.class) {
            return "text";
        }
        return null;
    }

    private static String createTableSql(String table, List<Field> fields) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        return sql.append(')').toString();
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getString(index);
    }
}
