package org.cydano.obf;

/**
 * Business object shown as a row of a list box or table (ObfTableModel).
 * Each column is read with getColumnObject.
 */
public interface ListBoxBusinessObject extends UidBusinessObject {
  /**
   * @return int the number of columns
   */
  public int getColumnCount();

  /**
   * @return String[] the names of the columns, one per column
   */
  public String[] getColumnNames();

  /**
   * @return int[] the columns to sort by by default
   */
  public int[] getDefaultSortColumns();

  /**
   * @return boolean[] the directions of the default sort columns, true for ascending
   */
  public boolean[] getDefaultSortDirections();

  /**
   * @param column the column number
   * @return Object the value shown in that column
   */
  public Object getColumnObject(int column);
}
