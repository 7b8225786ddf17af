package org.cydano.obf.example;

import org.cydano.obf.ListBoxBusinessObject;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.data.UniqueStringId;

/**
 * A Business Object for displaying a example business object in a list
 */
public class ExampleLbBusinessObject
  implements ListBoxBusinessObject
{
  /**
   * Returns the number of columns in this LbBusinessObject
   * @return the number of columns in this LbBusinessObject
   */
  public int getColumnCount()
  {
    return 1;
  }

  /**
   * Returns the names of the columns in this LbBusinessObject.
   * @return the names of the columns in this LbBusinessObject.
   */
  public String[] getColumnNames()
  {
    // Must stay the same length as getColumnCount and agree with the cases in getColumnObject.
    return new String [] { "Name" };
  }

  /**
   * Returns the column numbers by which we sort by default
   * @return the column numbers by which we sort
   */
  public int [] getDefaultSortColumns()
  {
    // Sort column 0 is the name; this array pairs one to one with getDefaultSortDirections.
    return new int [] { 0 };
  }

  /**
   * Returns the directions in which we sort by default
   * @return the directions
   */
  public boolean [] getDefaultSortDirections()
  {
    return new boolean [] { true };
}

  /**
   * Gets the object at a particular column
   * @param column the column number of that object
   * @return the object at that column
   */
  public Object getColumnObject(int column)
  {
    switch(column)
    {
      case 0 :
        return name;

      // Any column outside the single name column returns null.
      default :
        return null;
    }
  }

  /**
   * Gets the ID of the object
   * @return the ID of the object
   */
  public UniqueId getUniqueId()
  {
    // Null for an instance built with the no-argument constructor.
    return code;
  }

  /**
   * Sets the uid of the object
   * @param uid the uid of the object
   */
  public void setUniqueId(UniqueId uid)
  {
    /* do nothing */
  }
 
  /**
   * Print out the class name and any key data
   */
  public String toString()
  {
    return getClass().getName() + "[code=" + code +
      ",name=" + name + "]";
  }

  private UniqueStringId code;
  private String name;

  /**
   * Construction
   */
  public ExampleLbBusinessObject(
    UniqueStringId code, String name)
  {
    this.code = code;
    this.name = name;
  }

  /**
   * Construction
   */
  public ExampleLbBusinessObject(
    String code, String name)
  {
    this(UniqueStringId.create(code), name);
  }

  /**
   * Construction
   */
  public ExampleLbBusinessObject()
  {
    // The cast chooses the UniqueStringId overload; without it the call matches two constructors
    // and does not compile.
    this((UniqueStringId) null, null);
  }
}
