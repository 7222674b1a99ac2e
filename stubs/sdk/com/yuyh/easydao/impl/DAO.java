/* Stand-in for the easyDAO library (com.yuyh.easydao): one entity table on Android's own SQLite. */
package com.yuyh.easydao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.yuyh.easydao.annotation.AutoIncrement;
import com.yuyh.easydao.annotation.Column;
import com.yuyh.easydao.annotation.Id;
import com.yuyh.easydao.base.BaseEntity;
import com.yuyh.easydao.exception.DBException;
import com.yuyh.easydao.interfaces.IDAO;
import com.yuyh.easydao.interfaces.IDBListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The columns are the entity's fields marked @Column or @Id, from the topmost superclass down,
 * each named after its field. Several DAOs may share one database file, one per table.
 */
public class DAO<T extends BaseEntity> extends SQLiteOpenHelper implements IDAO<T> {

    private final String table;
    private final Class<T> clazz;
    private final IDBListener<T> listener;
    private final List<Field> columns = new ArrayList<>();
    private Field idField;
    private boolean idAutoIncrement;
    // versions seen in onUpgrade, reported once the open has finished
    private int[] pendingUpdate;

    public DAO(Context context, String dbName, String table, Class<T> clazz, int version,
               IDBListener<T> listener) throws DBException {
        super(context, dbName, null, version);
        this.table = table;
        this.clazz = clazz;
        this.listener = listener;
        readColumns();
    }

    private void readColumns() throws DBException {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                boolean isId = field.isAnnotationPresent(Id.class);
                if (!isId && !field.isAnnotationPresent(Column.class)) continue;
                if (sqlType(field.getType()) == null) {
                    throw new DBException("unsupported column type " + field.getType().getName() + " for " + field.getName());
                }
                field.setAccessible(true);
                if (isId) {
                    idField = field;
                    idAutoIncrement = field.isAnnotationPresent(AutoIncrement.class);
                }
                columns.add(field);
            }
        }
        if (columns.isEmpty()) {
            throw new DBException(clazz.getName() + " has no columns");
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        return null;
    }

    private String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            if (i > 0) sql.append(", ");
            sql.append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (field == idField) {
                sql.append(" PRIMARY KEY");
                if (idAutoIncrement) sql.append(" AUTOINCREMENT");
            } else {
                Column column = field.getAnnotation(Column.class);
                if (column != null && !column.nullable()) sql.append(" NOT NULL");
            }
        }
        return sql.append(")").toString();
    }

    /** Opens the file and creates the table; a version change is reported after the open. */
    public void open() throws DBException {
        try {
            getWritableDatabase();
        } catch (SQLException e) {
            throw new DBException("cannot open table " + table + ": " + e.getMessage());
        }
        int[] update = pendingUpdate;
        pendingUpdate = null;
        if (update != null && listener != null) {
            listener.onUpdate(this, update[0], update[1]);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The listener may call getWritableDatabase, which cannot be done while opening.
        pendingUpdate = new int[]{oldVersion, newVersion};
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // The file may already hold other tables of an earlier opened DAO, so onCreate was not run
        // for this one.
        db.execSQL(createTableSql());
    }

    @Override
    public void save(T entity) throws DBException {
        if (entity == null) throw new DBException("entity is null");
        ContentValues values = toValues(entity, true);
        try {
            long rowId = getWritableDatabase().insertOrThrow(table, null, values);
            if (idField != null && idAutoIncrement) {
                Class<?> type = idField.getType();
                if (type == long.class || type == Long.class) {
                    idField.set(entity, rowId);
                } else {
                    idField.set(entity, (int) rowId);
                }
            }
        } catch (SQLException e) {
            throw new DBException("insert into " + table + " failed: " + e.getMessage());
        } catch (IllegalAccessException e) {
            throw new DBException(e.toString());
        }
    }

    @Override
    public List<T> findByCondition(String condition) throws DBException {
        String sql = "SELECT * FROM " + table;
        if (!TextUtils.isEmpty(condition)) {
            sql += " WHERE " + condition;
        }
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (SQLException e) {
            throw new DBException("query on " + table + " failed: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return list.isEmpty() ? null : list;
    }

    @Override
    public void updateByCondition(String condition, T entity) throws DBException {
        if (entity == null) throw new DBException("entity is null");
        ContentValues values = toValues(entity, false);
        try {
            getWritableDatabase().update(table, values, TextUtils.isEmpty(condition) ? null : condition, null);
        } catch (SQLException e) {
            throw new DBException("update of " + table + " failed: " + e.getMessage());
        }
    }

    private ContentValues toValues(T entity, boolean withId) throws DBException {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                Object value = field.get(entity);
                if (field == idField && (!withId || value == null)) continue;
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Character) {
                    values.put(name, String.valueOf(value));
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new DBException(e.toString());
        }
        return values;
    }

    private T fromCursor(Cursor cursor) throws DBException {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) continue;
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    // a primitive keeps the value the entity starts with
                    if (!type.isPrimitive()) field.set(entity, null);
                    continue;
                }
                if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(entity, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    field.set(entity, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) field.set(entity, s.charAt(0));
                } else if (type == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DBException("cannot build " + clazz.getName() + ": " + e);
        }
    }
}
