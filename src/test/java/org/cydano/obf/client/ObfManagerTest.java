/*
 * Tests ObfManager through a local in-process connection to the example database, which
 * ObfTestDb.open empties first. One test inserts, reads, updates and deletes an example object and
 * waits for a table model fed by refresh notices to follow each step. Another passes filter and
 * sort clauses and row limits and compares the names returned. The last checks RefreshManager when
 * a listener removes itself during a notice.
 */
package org.cydano.obf.client;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

import org.cydano.obf.LocalConnection;
import org.cydano.obf.ObfTestDb;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.client.swing.ObfTableModel;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.event.RefreshManager;
import org.cydano.obf.example.ExampleLbBusinessObject;
import org.cydano.obf.example.ExampleRwBusinessObject;
import org.junit.Test;

public class ObfManagerTest
{
    private static final Class RW = ExampleRwBusinessObject.class;
    private static final Class LB = ExampleLbBusinessObject.class;

    /** ObfManager's typed calls through a local connection, and a refresh listener following them. */
    @Test
    public void typedCallsReachTheDatabaseAndTheListeners() throws Exception
    {
        Connection db = ObfTestDb.open();
        // An empty anonymous subclass serves as the manager.
        ObfManager mgr = new ObfManager() {};
        mgr.setConnection(new LocalConnection().getConnectionToServer());
        ObfTableModel table = new ObfTableModel(mgr, new ExampleLbBusinessObject());
        // The model starts empty because open deleted every row of the example table.
        assertEquals(0, table.getRowCount());

        ExampleRwBusinessObject bo = (ExampleRwBusinessObject) mgr.getDefaultBusinessObject(RW);
        // A default object has no id until insertBusinessObject returns one.
        assertNull(bo.getUniqueId());
        bo.getName().setData("Carol");
        UniqueId id = mgr.insertBusinessObject(bo);
        // Notices travel through queue threads, so the row count is polled rather than checked at
        // once.
        assertTrue(ObfTestDb.await(() -> table.getRowCount() == 1));

        ExampleRwBusinessObject got = (ExampleRwBusinessObject) mgr.getBusinessObject(RW, id);
        assertEquals("Carol", got.getName().getData());
        got.getName().setData("Caroline");
        got.getValue().setData(Integer.valueOf(7));
        mgr.updateBusinessObject(got);
        // Reads the row straight from the database to show the update was written.
        ResultSet rs = db.createStatement().executeQuery("SELECT name, value FROM obf_example WHERE id = '" + id + "'");
        assertTrue(rs.next());
        assertEquals("Caroline", rs.getString(1));
        assertEquals(7, rs.getInt(2));
        rs.close();
        assertTrue(ObfTestDb.await(() -> "Caroline".equals(table.getValueAt(0, 0))));

        mgr.deleteBusinessObject(got);
        // A deleted id reads back as null.
        assertNull(mgr.getBusinessObject(RW, id));
        assertTrue(ObfTestDb.await(() -> table.getRowCount() == 0));
        db.close();
    }

    /** Filter and sort go in as SQL text, the page size limits the rows; the handler orders by name. */
    @Test
    public void filterSortAndLimit() throws Exception
    {
        Connection db = ObfTestDb.open();
        db.createStatement().executeUpdate("INSERT INTO obf_example (id, name) VALUES "
            + "('a1', 'bob'), ('a2', 'alice'), ('a3', 'bea'), ('a4', 'carl')");
        ObfManager mgr = new ObfManager() {};
        mgr.setConnection(new LocalConnection().getConnectionToServer());

        assertEquals("[alice, bea, bob, carl]", names(mgr.getBusinessObjects(LB)));
        assertEquals("[alice, bea]", names(mgr.getBusinessObjects(LB, 2)));
        assertEquals("[bea, bob]", names(mgr.getBusinessObjects(LB, "name LIKE 'b%'")));
        // The filter keeps the two names starting with b, descending order puts bob first, and the
        // limit of one keeps only it.
        assertEquals("[bob]", names(mgr.getBusinessObjects(LB, "name LIKE 'b%'", "name DESC", 1)));
        assertEquals("[bob, bea]", names(mgr.getBusinessObjects(LB, "name LIKE 'b%'", "name DESC")));
        db.close();
    }

    /** A listener that unregisters itself in its callback leaves the next one notified. */
    @Test
    public void aListenerRemovingItselfLeavesTheNextOneNotified()
    {
        RefreshManager refresh = new RefreshManager();
        refresh.addRefreshListener(new ObfTableModel(new ExampleLbBusinessObject(), new Vector()) {
            // This listener removes itself inside the insertedObject notice, while RefreshManager
            // is still walking its listeners.
            public void insertedObject(UidBusinessObject o) { refresh.removeRefreshListener(this, LB); }
        }, LB);
        ObfTableModel table = new ObfTableModel(new ExampleLbBusinessObject(), new Vector());
        refresh.addRefreshListener(table, LB);
        refresh.insertedObject(new ExampleLbBusinessObject("1", "one"));
        // The second listener still receives the insert, giving its table one row.
        assertEquals(1, table.getRowCount());
    }

    /**
     * Lists column 0, the name, of each object, in the order the manager returned them.
     */
    private static String names(Vector v)
    {
        Vector<Object> names = new Vector<>();
        for (Object o : v)
            names.add(((ExampleLbBusinessObject) o).getColumnObject(0));
        return names.toString();
    }
}
