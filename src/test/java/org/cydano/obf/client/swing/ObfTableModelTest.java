/*
 * Builds a two-row model of example list objects before each test. Each lookup, refresh notice and
 * table selection is checked to find rows by UniqueId value, using ids freshly created from
 * strings. The last test checks a string field with no data object attached.
 */
package org.cydano.obf.client.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.cydano.obf.data.UniqueIdModel;
import org.cydano.obf.data.UniqueStringId;
import org.cydano.obf.example.ExampleLbBusinessObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Rows are found by the value of their UniqueId, not by the identity of the id or the row.
 */
public class ObfTableModelTest {
  private ObfTableModel model;

  @Before
  public void twoRows() {
    Vector rows = new Vector();
    rows.add(new ExampleLbBusinessObject("1", "one"));
    rows.add(new ExampleLbBusinessObject("2", "two"));
    model = new ObfTableModel(new ExampleLbBusinessObject(), rows);
  }

  @Test
  public void findsRowsByAnEqualId() {
    assertEquals(1, model.findUniqueId(UniqueStringId.create("2")));
    // An unknown id and a null id both give -1.
    assertEquals(-1, model.findUniqueId(UniqueStringId.create("3")));
    assertEquals(-1, model.findUniqueId(null));
  }

  @Test
  public void refreshNoticesMatchRowsByEqualIds() {
    // An insert whose id is already present adds no row, so the count stays two.
    model.insertedObject(new ExampleLbBusinessObject("2", "two again"));
    assertEquals(2, model.getRowCount());

    model.updatedObject(new ExampleLbBusinessObject("2", "TWO"));
    assertEquals("TWO", model.getValueAt(1, 0));

    // The delete notice carries only the id. Its row goes, and the remaining row moves to index 0.
    model.deletedObject(new ExampleLbBusinessObject("1", null));
    assertEquals(1, model.getRowCount());
    assertEquals("TWO", model.getValueAt(0, 0));
  }

  @Test
  public void tableSelectsTheRowOfAnEqualIdAndWritesTheSelectedId() {
    ObfTable table = new ObfTable(model);
    UniqueIdModel uid = new UniqueIdModel();
    table.setDataObject(uid);

    // Setting the id model highlights the row with an equal id, and selecting row 0 writes that
    // row's id back.
    uid.setData(UniqueStringId.create("2"));
    assertEquals(1, table.getHighlightedRow());

    table.setRowSelectionInterval(0, 0);
    assertEquals(UniqueStringId.create("1"), uid.getUniqueId());
  }

  @Test
  public void aFieldWithoutDataCanBeEnabledAndLoseFocus() {
    StringField field = new StringField();
    field.setEnabled(true);
    // focusLost with a null event must not fail while the field has no data object.
    field.focusLost(null);
    assertNull(field.getDataObject());
  }
}
