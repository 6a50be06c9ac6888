// Stand-in for co.acoustic.mobile.push.sdk.util.db.Database (push SDK, not served): the annotation that names a
// database and its table classes; Table names a table class, Column marks a field as a column (id for the key),
// and TableTemplate is a table read from such a class.
package co.acoustic.mobile.push.sdk.util.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    Class<?>[] tables();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Table {
        String name();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Column {
        String name();

        boolean id() default false;
    }

    /** A table class read through its annotations: the table name, its column fields and its key field. */
    final class TableTemplate {
        private final Class<?> type;
        private final String name;
        private final List<Field> columns;
        private final Field idColumn;

        public TableTemplate(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            if (table == null) {
                throw new IllegalArgumentException(type.getName() + " has no @Database.Table");
            }
            List<Field> fields = new ArrayList<>();
            Field id = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    if (column.id()) {
                        id = field;
                    }
                }
            }
            if (id == null) {
                throw new IllegalArgumentException(type.getName() + " has no id column");
            }
            this.type = type;
            this.name = table.name();
            this.columns = Collections.unmodifiableList(fields);
            this.idColumn = id;
        }

        public Class<?> getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<Field> getColumns() {
            return columns;
        }

        public Field getIdColumn() {
            return idColumn;
        }

        public static String columnName(Field field) {
            return field.getAnnotation(Column.class).name();
        }

        /** CREATE TABLE for this template; the key column is the primary key. */
        public String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(name).append("` (");
            for (int i = 0; i < columns.size(); i++) {
                Field field = columns.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append('`').append(columnName(field)).append("` ").append(sqlType(field.getType()));
                if (field.equals(idColumn)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            return sql.append(")").toString();
        }

        private static String sqlType(Class<?> type) {
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            }
            if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
                return "REAL";
            }
            return "TEXT";
        }
    }
}
