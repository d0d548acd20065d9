/*
 * Wraps a Room TableInfo, built either from column and index descriptions or read from a database,
 * so that schema checks can compare an expected table with an actual one. The public constructor
 * unwraps each nested wrapper into its Room object. a() reads the table by name through
 * TableInfo.read, and equality, hash and text all come from the wrapped info.
 */
package c1;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands for androidx.room.util.TableInfo (a = read); a_2 for TableInfo.Column and d_2 for
 * TableInfo.Index. Equality and text are TableInfo's.
 */
public final class b_2 {
    public final TableInfo info;

    public b_2(String name, Map<String, a_2> columns, Set foreignKeys, Set<d_2> indices) {
        // Column names stay as keys; only the values are swapped for their Room columns.
        Map<String, TableInfo.Column> tableColumns = new HashMap<String, TableInfo.Column>();
        for (Map.Entry<String, a_2> entry : columns.entrySet()) {
            tableColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.Index> tableIndices = new HashSet<TableInfo.Index>();
        for (d_2 index : indices) {
            tableIndices.add(index.index);
        }
        info = new TableInfo(name, tableColumns, foreignKeys, tableIndices);
    }

    /**
     * Private: only a() builds a wrapper around an already read TableInfo.
     */
    private b_2(TableInfo info) {
        this.info = info;
    }

    public static b_2 a(f1.a_2 db, String tableName) {
        // The db field of the given object is handed to TableInfo.read.
        return new b_2(TableInfo.read(db.db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // Any argument that is not a b_2, a bare TableInfo included, is unequal.
        return other instanceof b_2 && info.equals(((b_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a_2 {
        public final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static final class d_2 {
        public final TableInfo.Index index;

        public d_2(String name, boolean unique, List<String> columns, List<String> orders) {
            index = new TableInfo.Index(name, unique, columns, orders);
        }
    }
}
