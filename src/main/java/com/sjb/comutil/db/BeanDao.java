/*
 * Implements greenDAO's AbstractDao entity hooks by reflection instead of code written for each
 * bean. The constructor resolves, for each configured property, the bean field of that name and
 * stores it at the property's ordinal. bindValues, readEntity and the key methods then walk that
 * array, so field i is column i and statement parameter i + 1. createTable builds the schema from
 * the same Properties constants, so both sides depend on ordinals 0 to n-1 being dense and in
 * column order.
 */
package com.sjb.comutil.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A DAO for a bean whose columns are its fields: each property of the DAO's Properties names a
 * field of the bean or of its superclass, and the property at ordinal 0 is the Long "id" key.
 */
public abstract class BeanDao<T> extends AbstractDao<T, Long> {
    /**
     * Instantiated through its no-argument constructor in readEntity.
     */
    private final Class<T> beanClass;
    /**
     * Indexed by property ordinal. Slot 0 holds the key field, which must be a Long because getKey
     * casts it.
     */
    private final Field[] fields;

    protected BeanDao(DaoConfig config, AbstractDaoSession daoSession, Class<T> beanClass) {
        super(config, daoSession);
        this.beanClass = beanClass;
        // Sized by the property count, so an ordinal at or past that count throws
        // ArrayIndexOutOfBoundsException here.
        fields = new Field[config.properties.length];
        for (Property property : config.properties) {
            fields[property.ordinal] = field(beanClass, property.name);
        }
    }

    private static Field field(Class<?> type, String name) {
        // Walks up from the bean class, so a column may be declared in a superclass; the nearest
        // declaration of a name wins.
        for (; type != Object.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed for private bean fields, since all reads and writes go through Field.get
                // and Field.set.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached when no class below Object declares the name, so a misspelled property fails
        // when the DAO is constructed.
        throw new IllegalArgumentException("no field " + name);
    }

    /**
     * Creates the table of a DAO with a column for each property of its Properties class.
     */
    static void createTable(Database db, boolean ifNotExists, String table, Class<?> propertiesClass) {
        // Sized by all declared fields; when the Properties class holds only Property constants,
        // every slot is filled.
        Property[] properties = new Property[propertiesClass.getDeclaredFields().length];
        try {
            for (Field field : propertiesClass.getDeclaredFields()) {
                // Only static Property fields count, and each is placed by its ordinal, not by
                // declaration order.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == Property.class) {
                    Property property = (Property) field.get(null);
                    properties[property.ordinal] = property;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder columns = new StringBuilder();
        for (Property property : properties) {
            // The column type follows the property: the key becomes INTEGER PRIMARY KEY, String
            // becomes TEXT, float becomes REAL NOT NULL, and every other type, including boolean,
            // int and long, becomes INTEGER NOT NULL.
            columns.append(columns.length() == 0 ? "" : ",").append('"').append(property.columnName).append('"')
                    .append(property.primaryKey ? " INTEGER PRIMARY KEY"
                            : property.type == String.class ? " TEXT"
                            : property.type == float.class ? " REAL NOT NULL" : " INTEGER NOT NULL");
        }
        // For example: CREATE TABLE IF NOT EXISTS "AD_BEAN" ("_id" INTEGER PRIMARY KEY,"SLOT_NAME"
        // TEXT,...);
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + '"' + table + "\" (" + columns + ");");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite treats as
        // NULL. A null id therefore lets SQLite assign the row id.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object value = get(fields[i], entity);
            if (value instanceof String) {
                // SQL parameters are 1-based, so field i binds to parameter i + 1.
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Float) {
                // The Float widens to double for the REAL column.
                stmt.bindDouble(i + 1, (Float) value);
            } else if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0.
                stmt.bindLong(i + 1, (Boolean) value ? 1L : 0L);
            } else if (value != null) {
                // The remaining boxed numbers, such as Integer and Long, bind as long.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        // Wraps the raw Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null Long rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        try {
            // Requires a no-argument constructor that Class.newInstance can call; its failures are
            // rethrown as IllegalStateException.
            T entity = beanClass.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected final void readEntity(Cursor cursor, T entity, int offset) {
        try {
            // The key goes through readKey so that a NULL id stays null.
            fields[0].set(entity, readKey(cursor, offset));
            for (int i = 1; i < fields.length; i++) {
                // Field i is read from column offset + i. Types not listed below, such as boxed
                // wrappers, are left unset.
                Class<?> type = fields[i].getType();
                int index = offset + i;
                if (cursor.isNull(index)) {
                    // A NULL column is skipped, so the field keeps its current value, such as 0
                    // for an int on a fresh bean.
                    continue;
                } else if (type == String.class) {
                    fields[i].set(entity, cursor.getString(index));
                } else if (type == boolean.class) {
                    // A nonzero value reads as true, which reverses the 1 and 0 written by
                    // bindValues.
                    fields[i].set(entity, cursor.getInt(index) != 0);
                } else if (type == int.class) {
                    fields[i].set(entity, cursor.getInt(index));
                } else if (type == long.class) {
                    fields[i].set(entity, cursor.getLong(index));
                } else if (type == float.class) {
                    fields[i].set(entity, cursor.getFloat(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        try {
            // Writes SQLite's row id into the key field, so the inserted bean carries its new id.
            fields[0].set(entity, rowId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rowId;
    }

    @Override
    protected final Long getKey(T entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : (Long) get(fields[0], entity);
    }

    @Override
    protected final boolean hasKey(T entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert stored
        // it.
        return get(fields[0], entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            // Reflection failures surface as IllegalStateException, as they do elsewhere in this
            // class.
            throw new IllegalStateException(e);
        }
    }
}
