// Stand-in for LitePal (org.litepal), not served by any registry: only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Base of the stored models. Each model class is a table named after the class, with an
 * {@code id} primary key and one column for each of its number, boolean and String fields
 * (a field named {@code id} is not stored: the key has that name). Tables are made when first used. Conditions are
 * SQL with {@code ?} placeholders; their values go to SQLite as parameters.
 */
public class DataSupport {

    /**
     * This name is fixed. LitePal takes the database name, version and model list from
     * assets/litepal.xml, and none of that is read here, so there is also no upgrade when the
     * version changes.
     */
    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private long baseObjId;

    /**
     * Inserts the object, or updates its row when it was saved or found before.
     */
    public boolean save() {
        SQLiteDatabase db = open();
        try {
            return saveIn(db);
        } finally {
            db.close();
        }
    }

    /**
     * Saves each object in one transaction.
     */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = open();
        db.beginTransaction();
        try {
            for (DataSupport model : collection) {
                model.saveIn(db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * {@code where("orderUuid = ?", uuid)}: the first string is the condition, the rest its values.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Deletes the rows that match the condition (all rows without one); returns how many.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open();
        try {
            createTable(db, modelClass);
            return db.delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
        } finally {
            db.close();
        }
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions) {
        List<T> result = new ArrayList<>();
        SQLiteDatabase db = open();
        try (Cursor cursor = query(db, modelClass, conditions)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : columns(modelClass)) {
                    read(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, model);
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName() + " from its table", e);
        } finally {
            db.close();
        }
        return result;
    }

    private static Cursor query(SQLiteDatabase db, Class<?> modelClass, String[] conditions) {
        createTable(db, modelClass);
        // Rows come back ordered by id here. LitePal adds no ORDER BY unless order() is called.
        return db.query(modelClass.getSimpleName(), null, clause(conditions), args(conditions), null, null, ID);
    }

    private boolean saveIn(SQLiteDatabase db) {
        Class<?> modelClass = getClass();
        createTable(db, modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                write(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            return db.update(modelClass.getSimpleName(), values, ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(modelClass.getSimpleName(), null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /**
     * Each call opens a new connection, which its caller closes. LitePal keeps one shared database
     * from its Connector instead.
     */
    private static SQLiteDatabase open() {
        Context context = LitePalApplication.getContext();
        return context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(modelClass.getSimpleName())
                .append("\" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(")").toString());
    }

    /**
     * The stored fields of the model: instance fields of the supported types, from the model up
     * to (not including) DataSupport, without the id.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || ID.equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Fields of any other type are skipped here. That includes Date, other models and lists.
     * LitePal stores Date and maps model fields and collections to associations.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void write(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, (String) value);
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object model) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == short.class || type == Short.class) {
            field.set(model, cursor.getShort(index));
        } else {
            field.set(model, (byte) cursor.getInt(index));
        }
    }

    private static String clause(String[] conditions) {
        return conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }
}
