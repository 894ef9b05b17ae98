package com.lorrivel;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores beans of one class in one table, a column for each field of the bean and its
 * superclasses. The field "id", a Long, is the row id: null until the bean is first stored. The
 * table is created when the DAO is.
 */
public abstract class AbstractDao<T> {
    private final SqlDatabase db;
    private final Class<T> beanClass;
    private final String table;
    private final List<Field> fields = new ArrayList<>();
    private Field idField;

    protected AbstractDao(SqlDatabase db, Class<T> beanClass, String table) {
        this.db = db;
        this.beanClass = beanClass;
        this.table = table;
        List<Field> declared = new ArrayList<>();
        for (Class<?> type = beanClass; type != Object.class; type = type.getSuperclass()) {
            declared.addAll(0, Arrays.asList(type.getDeclaredFields()));
        }
        StringBuilder columns = new StringBuilder();
        for (Field field : declared) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            if (field.getName().equals("id")) {
                idField = field;
                columns.append(", id INTEGER PRIMARY KEY");
            } else {
                fields.add(field);
                Class<?> type = field.getType();
                columns.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                        : type == float.class ? " REAL" : " INTEGER");
            }
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns.substring(2) + ")");
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    /**
     * Inserts a new bean and gives it its row id, or replaces the row of a stored one.
     */
    public void insertOrReplace(T bean) {
        try {
            ContentValues values = new ContentValues();
            if (idField.get(bean) != null) {
                values.put("id", (Long) idField.get(bean));
            }
            for (Field field : fields) {
                Object value = field.get(bean);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                } else if (value instanceof Float) {
                    values.put(field.getName(), (Float) value);
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
            idField.set(bean, db.insertOrReplace(table, values));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void delete(T bean) {
        try {
            db.delete(table, "id = ?", new String[]{String.valueOf(idField.get(bean))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    List<T> query(String where, String[] args, String orderBy, String limit) {
        String sql = "SELECT * FROM " + table + (where == null ? "" : " WHERE " + where)
                + (orderBy == null ? "" : " ORDER BY " + orderBy) + (limit == null ? "" : " LIMIT " + limit);
        List<T> beans = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                beans.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return beans;
    }

    private T read(Cursor cursor) {
        try {
            T bean = beanClass.newInstance();
            idField.set(bean, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            for (Field field : fields) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    continue;
                } else if (type == String.class) {
                    field.set(bean, cursor.getString(index));
                } else if (type == boolean.class) {
                    field.set(bean, cursor.getInt(index) != 0);
                } else if (type == int.class) {
                    field.set(bean, cursor.getInt(index));
                } else if (type == long.class) {
                    field.set(bean, cursor.getLong(index));
                } else if (type == float.class) {
                    field.set(bean, cursor.getFloat(index));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
