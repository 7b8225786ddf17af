package org.cydano.util;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A table of cells by row and named column, that grows as cells are set:
 * the sizes given to the constructors are starting sizes only.
 * Pages read it as a list of rows, each a map from column name to cell.
 */
public class SortableTable implements Iterable<Map<String, Object>>
{
    private ArrayList<ArrayList<Object>> rows;
    private ArrayList<String> columnNames;

    public SortableTable (int rows, int cols)
    {
        this(rows, cols, 0, 0);
    }

    /**
     * The increments are kept for the callers' sake; the table grows as
     * needed whatever they are.
     */
    public SortableTable (int rows, int cols, int rowIncrement, int colIncrement)
    {
        this.rows = new ArrayList<ArrayList<Object>>(Math.max(rows, 0));
        this.columnNames = new ArrayList<String>(Math.max(cols, 0));
    }

    public void setColumnName (int col, String name)
    {
        while (columnNames.size() <= col)
            columnNames.add(null);
        columnNames.set(col, name);
    }

    /** The column of that name; a new column when none has it. */
    public int getColumnIndex (String name)
    {
        int col = columnNames.indexOf(name);
        if (col < 0) {
            col = columnNames.size();
            columnNames.add(name);
        }
        return col;
    }

    public void insert (Object value, int row, int col)
    {
        while (rows.size() <= row)
            rows.add(new ArrayList<Object>());
        ArrayList<Object> r = rows.get(row);
        while (r.size() <= col)
            r.add(null);
        r.set(col, value);
        if (columnNames.size() <= col)
            setColumnName(col, null);
    }

    public void insert (Object value, int row, String columnName)
    {
        insert(value, row, getColumnIndex(columnName));
    }

    public Object get (int row, int col)
    {
        if (row >= rows.size())
            return null;
        ArrayList<Object> r = rows.get(row);
        return col < r.size() ? r.get(col) : null;
    }

    public int getRowCount ()
    {
        return rows.size();
    }

    /**
     * Loads every row of a result set into the table.
     * @param rs the rows to load, read to their end
     * @param startRow the table row that the result set's first row goes to
     * @param startCol the table column that the result set's first column goes to
     * @param nameColumns when true, the columns are named after the result
     *        set's column labels, in upper case (a caller may rename them)
     */
    public void load (ResultSet rs, int startRow, int startCol, boolean nameColumns)
        throws SQLException
    {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        if (nameColumns)
            for (int c = 0; c < n; c++)
                setColumnName(startCol + c, md.getColumnLabel(c + 1).toUpperCase());
        for (int row = startRow; rs.next(); row++)
            for (int c = 0; c < n; c++)
                insert(rs.getObject(c + 1), row, startCol + c);
    }

    /** The row as a map from column name to cell, as pages read it. */
    public Map<String, Object> getRow (int row)
    {
        HashMap<String, Object> m = new HashMap<String, Object>();
        for (int c = 0; c < columnNames.size(); c++)
            if (columnNames.get(c) != null)
                m.put(columnNames.get(c), get(row, c));
        return m;
    }

    public Iterator<Map<String, Object>> iterator ()
    {
        ArrayList<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (int row = 0; row < rows.size(); row++)
            l.add(getRow(row));
        return l.iterator();
    }

    public String toString ()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(columnNames).append('\n');
        for (ArrayList<Object> r : rows)
            sb.append(r).append('\n');
        return sb.toString();
    }
}
