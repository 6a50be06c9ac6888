// Stand-in for co.acoustic.mobile.push.sdk.util.db.DatabaseHelper (push SDK, not served): a small SQLite store
// for a class annotated with @Database. It opens (and creates) the named database with one table per
// @Database.Table class, and hands out a ClassAccess per table that reads and writes the annotated fields of
// its rows, keyed by the id column.
package co.acoustic.mobile.push.sdk.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import co.acoustic.mobile.push.sdk.api.db.SdkDatabase;
import co.acoustic.mobile.push.sdk.api.db.SdkDatabaseOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseHelper implements SdkDatabaseOpenHelper {
    private static final int VERSION = 1;

    private final Context context;
    private final String name;
    private final Map<Class<?>, Database.TableTemplate> tables = new HashMap<>();
    private final Map<Class<?>, ClassAccess<?>> accesses = new HashMap<>();
    private final SQLiteOpenHelper openHelper;

    public DatabaseHelper(Context context, Class<?> databaseClass) {
        Database database = databaseClass.getAnnotation(Database.class);
        if (database == null) {
            throw new IllegalArgumentException(databaseClass.getName() + " has no @Database");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = database.name();
        for (Class<?> table : database.tables()) {
            tables.put(table, new Database.TableTemplate(table));
        }
        openHelper = new SQLiteOpenHelper(this.context, name, null, VERSION) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                DatabaseHelper.this.onConfigure(new FrameworkDatabase(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                DatabaseHelper.this.onCreate(new FrameworkDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseHelper.this.onUpgrade(new FrameworkDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseHelper.this.onDowngrade(new FrameworkDatabase(db), oldVersion, newVersion);
            }
        };
    }

    @Override
    public SdkDatabase getWritableDatabase() {
        return new FrameworkDatabase(openHelper.getWritableDatabase());
    }

    @Override
    public void onConfigure(SdkDatabase db) {
    }

    /** Creates every table of the database. */
    @Override
    public void onCreate(SdkDatabase db) {
        for (Database.TableTemplate table : tables.values()) {
            db.execSQL(table.createSql());
        }
    }

    @Override
    public void onUpgrade(SdkDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SdkDatabase db, int oldVersion, int newVersion) {
    }

    /** The access of the given type, made once, for the table its row type names. */
    @SuppressWarnings("unchecked")
    public synchronized <A extends ClassAccess<?>> A getClassAccess(Class<A> accessClass) {
        ClassAccess<?> access = accesses.get(accessClass);
        if (access == null) {
            Database.TableTemplate table = tables.get(rowType(accessClass));
            if (table == null) {
                throw new IllegalArgumentException(accessClass.getName() + " reads no table of " + name);
            }
            try {
                Constructor<A> constructor =
                        accessClass.getConstructor(SdkDatabaseOpenHelper.class, Database.TableTemplate.class);
                access = constructor.newInstance(this, table);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + accessClass.getName(), e);
            }
            accesses.put(accessClass, access);
        }
        return (A) access;
    }

    /** Closes and deletes the database file; the next access creates it anew. */
    public synchronized void delete() {
        openHelper.close();
        context.deleteDatabase(name);
    }

    private static Class<?> rowType(Class<?> accessClass) {
        for (Class<?> c = accessClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == ClassAccess.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return null;
    }

    /** Reads and writes the rows of one table as objects of its row class T, keyed by the id column. */
    public static class ClassAccess<T> {
        private final SdkDatabaseOpenHelper helper;
        private final Database.TableTemplate table;

        public ClassAccess(SdkDatabaseOpenHelper helper, Database.TableTemplate table) {
            this.helper = helper;
            this.table = table;
        }

        /** The row whose key is id, or null. */
        public T getInstance(String id) {
            List<T> rows = query(idWhere(), new String[] {id});
            return rows.isEmpty() ? null : rows.get(0);
        }

        /** Writes the row; a row with the same key is replaced. */
        public void add(T item) {
            SdkDatabase db = helper.getWritableDatabase();
            db.delete(table.getName(), idWhere(), new String[] {idOf(item)});
            db.insert(table.getName(), values(item, null));
        }

        /** Writes only the given columns of the row with the item's key. */
        public void update(T item, String[] columns) {
            helper.getWritableDatabase().update(table.getName(), values(item, columns), idWhere(),
                    new String[] {idOf(item)});
        }

        public void delete(T item) {
            helper.getWritableDatabase().delete(table.getName(), idWhere(), new String[] {idOf(item)});
        }

        /** The rows matching the where clause; an empty or null clause gives every row. */
        public List<T> getAll(String where) {
            return query(where == null || where.isEmpty() ? null : where, null);
        }

        public void deleteAll() {
            helper.getWritableDatabase().delete(table.getName(), null, null);
        }

        private String idWhere() {
            return "`" + Database.TableTemplate.columnName(table.getIdColumn()) + "` = ?";
        }

        private String idOf(T item) {
            try {
                Object id = table.getIdColumn().get(item);
                return id == null ? null : String.valueOf(id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private ContentValues values(T item, String[] only) {
            ContentValues values = new ContentValues();
            for (Field field : table.getColumns()) {
                String column = Database.TableTemplate.columnName(field);
                if (only != null && !contains(only, column)) {
                    continue;
                }
                Object value;
                try {
                    value = field.get(item);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Long) {
                    values.put(column, ((Number) value).longValue());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, String.valueOf(value));
                }
            }
            return values;
        }

        @SuppressWarnings("unchecked")
        private List<T> query(String selection, String[] args) {
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = helper.getWritableDatabase().query(table.getName(), null, selection, args)) {
                while (cursor.moveToNext()) {
                    Constructor<?> constructor = table.getType().getDeclaredConstructor();
                    constructor.setAccessible(true);
                    T row = (T) constructor.newInstance();
                    for (Field field : table.getColumns()) {
                        int index = cursor.getColumnIndex(Database.TableTemplate.columnName(field));
                        if (index >= 0) {
                            field.set(row, read(cursor, index, field.getType()));
                        }
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + table.getName(), e);
            }
            return rows;
        }

        private static Object read(Cursor cursor, int index, Class<?> type) {
            boolean isNull = cursor.isNull(index);
            if (type == int.class) {
                return cursor.getInt(index);
            } else if (type == long.class) {
                return cursor.getLong(index);
            } else if (type == boolean.class) {
                return cursor.getInt(index) != 0;
            } else if (type == double.class) {
                return cursor.getDouble(index);
            } else if (type == float.class) {
                return cursor.getFloat(index);
            } else if (isNull) {
                return null;
            } else if (type == Integer.class) {
                return cursor.getInt(index);
            } else if (type == Long.class) {
                return cursor.getLong(index);
            } else if (type == Boolean.class) {
                return cursor.getInt(index) != 0;
            } else if (type == Double.class) {
                return cursor.getDouble(index);
            } else if (type == Float.class) {
                return cursor.getFloat(index);
            }
            return cursor.getString(index);
        }

        private static boolean contains(String[] names, String name) {
            for (String n : names) {
                if (n.equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** SdkDatabase over the framework's SQLiteDatabase. */
    private static final class FrameworkDatabase implements SdkDatabase {
        private final SQLiteDatabase db;

        FrameworkDatabase(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public void execSQL(String sql) {
            db.execSQL(sql);
        }

        @Override
        public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
            return db.query(table, columns, selection, selectionArgs, null, null, null);
        }

        @Override
        public long insert(String table, ContentValues values) {
            return db.insertOrThrow(table, null, values);
        }

        @Override
        public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            return db.update(table, values, whereClause, whereArgs);
        }

        @Override
        public int delete(String table, String whereClause, String[] whereArgs) {
            return db.delete(table, whereClause, whereArgs);
        }
    }
}
