/*
 * Drives two forms of the example program that share one manager over a local connection. The test
 * presses their buttons by label and reads the obf_example table directly after each step to check
 * what reached the database. It also polls the second form's table, which follows the first form's
 * saves only after a delay. A second test draws ids from the uid generator on four threads at
 * once. The helpers search a form's component tree depth-first, press a button only if it is
 * enabled, and read the first row of one column.
 */
package org.cydano.obf.example;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JButton;
import javax.swing.border.LineBorder;

import org.cydano.obf.LocalConnection;
import org.cydano.obf.ObfTestDb;
import org.cydano.obf.client.ObfManager;
import org.cydano.obf.client.event.DataEntryDeleteEvent;
import org.cydano.obf.client.swing.ObfTable;
import org.cydano.obf.client.swing.ObfTableModel;
import org.cydano.obf.client.swing.StringField;
import org.junit.Test;

public class ExampleControllerTest
{
    /**
     * The example program in local mode, as Example.main joins it (two forms on one manager),
     * headless: New / typing / Save, Edit / Save, Edit / Cancel, New / Cancel and Delete in one
     * form reach the database, and the other form's table follows.
     */
    @Test
    public void twoFormsOnALocalConnection() throws Exception
    {
        Connection db = ObfTestDb.open();
        // The empty anonymous body is all that is needed to get a manager instance; the test adds
        // no behaviour of its own.
        ObfManager mgr = new ObfManager() {};
        mgr.setConnection(new LocalConnection().getConnectionToServer());
        ExampleController c1 = new ExampleController(mgr);
        ExampleForm f1 = c1.getForm();
        // The second controller is built on the same manager, so its table is expected to follow
        // what the first form saves.
        ExampleForm f2 = new ExampleController(mgr).getForm();
        ObfTableModel other = (ObfTableModel) all(f2, ObfTable.class).get(0).getModel();
        // The name field is taken to be the first StringField found in the depth-first search of
        // the first form.
        StringField name = all(f1, StringField.class).get(0);

        click(f1, "New");
        name.setText("");
        // An empty name should mark the field with a red line border; the cast throws if the
        // border is of another type.
        assertEquals(Color.red, ((LineBorder) name.getBorder()).getLineColor());
        name.setText("Alice");
        click(f1, "Save");
        assertEquals("Alice", column(db, "name"));
        // The other table is not updated within the Save call, so the test polls until it shows
        // exactly one row.
        assertTrue(ObfTestDb.await(() -> other.getRowCount() == 1));
        assertEquals("Alice", other.getValueAt(0, 0));

        // Selects the saved record in the first form by its id from the other table, so that Edit
        // has a record to work on.
        c1.getUidModel().setData(other.getUniqueIdAt(0));
        click(f1, "Edit");
        name.setText("Alicia");
        click(f1, "Save");
        assertEquals("Alicia", column(db, "name"));
        assertTrue(ObfTestDb.await(() -> "Alicia".equals(other.getValueAt(0, 0))));

        click(f1, "Edit");
        name.setText("Zed");
        click(f1, "Cancel");
        // After Cancel, the controller's business object still carries the last saved name, not
        // the typed "Zed".
        assertEquals("Alicia", ((ExampleRwBusinessObject) c1.getBusinessObject(ExampleRwBusinessObject.class)).getName().getData());

        // Cancel after New goes back to the record selected before
        click(f1, "New");
        click(f1, "Cancel");
        assertEquals(other.getUniqueIdAt(0), c1.getUidModel().getData());

        // the Delete button asks for confirmation in a dialog, so the test calls what it calls
        c1.deleteData(new DataEntryDeleteEvent(this));
        // Null here means the table has no rows left.
        assertNull(column(db, "name"));
        assertTrue(ObfTestDb.await(() -> other.getRowCount() == 0));
        db.close();
    }

    /** Ids handed out to concurrent inserts through the one generator are all different. */
    @Test
    public void concurrentUidsAreUnique() throws Exception
    {
        Connection db = ObfTestDb.open();
        // A concurrent set takes adds from all threads at once; equal ids collapse into one entry,
        // so any duplicate brings the size below 8000.
        Set<Object> ids = ConcurrentHashMap.newKeySet();
        Thread[] threads = new Thread[4];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(() -> {
                try {
                    for (int j = 0; j < 2000; j++)
                        ids.add(ExampleUidGenerator.getInstance().getNextUid(db));
                } catch (Exception e) {
                    // A failing thread only prints its error, so it adds fewer ids and the size
                    // check below catches it.
                    e.printStackTrace();
                }
            });
            threads[i].start();
        }
        for (Thread t : threads)
            t.join();
        // Four threads times 2000 ids each gives 8000.
        assertEquals(8000, ids.size());
        db.close();
    }

    /**
     * Returns the named column of the first row as a string, or null when the table is empty; any
     * later rows are ignored.
     */
    private static String column(Connection db, String column) throws Exception
    {
        try (ResultSet rs = db.createStatement().executeQuery("SELECT " + column + " FROM obf_example")) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static void click(Container form, String text)
    {
        for (JButton b : all(form, JButton.class))
            if (b.getText().equals(text)) {
                // Pressing a disabled button would do nothing, so the test fails here instead.
                assertTrue(text + " enabled", b.isEnabled());
                b.doClick();
                return;
            }
        fail("no button " + text);
    }

    private static <T> List<T> all(Container c, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(all((Container) child, type));
        }
        return found;
    }
}
