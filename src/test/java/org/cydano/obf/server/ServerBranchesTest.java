/*
 * Checks server branches through a local connection and directly on handlers and queues. It covers
 * writes refused for the list-only object, requests with no matching handler, rollback of a
 * failing transaction, and the reload and notification queues taking many posts from several
 * threads. Counter counts what the queues deliver in static totals shared by all of its instances.
 * assertRefused passes only for an ObfException whose message begins with the expected text.
 */
package org.cydano.obf.server;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.LocalConnection;
import org.cydano.obf.ObfException;
import org.cydano.obf.ObfTestDb;
import org.cydano.obf.RefreshProcess;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.client.ObfManager;
import org.cydano.obf.event.RefreshListener;
import org.cydano.obf.example.ExampleLbBusinessObject;
import org.junit.Test;

public class ServerBranchesTest
{
    /** The list-only handler allows no writes; classes and processes without a handler are refused. */
    @Test
    public void refusedWritesAndMissingHandlers() throws Exception
    {
        // Only the effects of opening the test database are needed here; the connection itself is
        // closed at once.
        ObfTestDb.open().close();
        ObfManager mgr = new ObfManager() {};
        mgr.setConnection(new LocalConnection().getConnectionToServer());
        ExampleLbBusinessObject lb = new ExampleLbBusinessObject("x1", "lb");
        assertRefused("insert is not allowed", () -> mgr.insertBusinessObject(lb));
        assertRefused("update is not allowed", () -> mgr.updateBusinessObject(lb));
        assertRefused("delete is not allowed", () -> mgr.deleteBusinessObject(lb));
        assertRefused("no business object handler for java.lang.String", () -> mgr.getBusinessObjects(String.class));
        // The process is refused because no handler exists for its class, RefreshProcess,
        // whichever class it names.
        assertRefused("no process handler for org.cydano.obf.RefreshProcess",
            () -> mgr.doProcess(new RefreshProcess(RefreshProcess.REFRESH, null, String.class)));
    }

    /** A failing statement rolls back what the transaction wrote before it. */
    @Test
    public void rollbackOnFailingStatement() throws Exception
    {
        Connection db = ObfTestDb.open();
        TransactionProcessHandler h = new TransactionProcessHandler() {
            public Object doTransaction(BusinessProcess p, Connection con) throws ObfException, SQLException {
                con.createStatement().executeUpdate("INSERT INTO obf_example (id, name) VALUES ('r1', 'gone')");
                // The second name is expected to be too long for the column, so this statement
                // fails after the first row is already written.
                con.createStatement().executeUpdate("INSERT INTO obf_example (id, name) VALUES ('r2', 'far too long a name')");
                return null;
            }
        };
        try {
            // The process argument can be null because this doTransaction never reads it.
            h.doProcess(null, db);
            fail("no ObfException");
        } catch (ObfException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("truncation"));
        }
        // After the rollback, doProcess is expected to have put the connection back into
        // auto-commit mode.
        assertTrue(db.getAutoCommit());
        try (ResultSet rs = db.createStatement().executeQuery("SELECT COUNT(*) FROM obf_example")) {
            rs.next();
            // A count of zero shows that the first insert was rolled back as well, not only the
            // failing one.
            assertEquals(0, rs.getInt(1));
        }
        db.close();
    }

    /**
     * Notices and changes posted by several threads while the reload and notification queues
     * work all come through, and wake the queues.
     */
    @Test
    public void queuesKeepWhatIsPostedWhileBusy() throws Exception
    {
        ObfTestDb.open().close();
        ReloadQueue.getInstance().addReloadListener(Counter.class, Counter.class);
        ClientNotificationQueue.getInstance().addRefreshListener(new Counter(), Counter.class);
        // Listeners stay registered across rounds, and only the counters are reset, so each round
        // checks that the queues still work after they have run empty.
        for (int round = 0; round < 5; round++) {
            Counter.reloads.set(0);
            Counter.refreshes.set(0);
            Thread[] posters = new Thread[4];
            for (int i = 0; i < posters.length; i++) {
                posters[i] = new Thread(() -> {
                    // Four threads times 25000 posts each gives 100000 per round; every post adds
                    // one reload notice and one refresh, so both counts must reach exactly 100000.
                    for (int j = 0; j < 25000; j++)
                        post();
                });
                posters[i].start();
            }
            for (Thread t : posters)
                t.join();
            // The queues deliver on their own schedule, so the test polls until both counts reach
            // 100000; a lost or doubled delivery leaves the condition false.
            assertTrue(ObfTestDb.await(() -> Counter.reloads.get() == 100000 && Counter.refreshes.get() == 100000));
        }
    }

    private static void post()
    {
        ReloadQueue.getInstance().addReloadNotice(new ReloadNotice(ReloadNotice.REFRESH, Counter.class, null));
        ClientNotificationQueue.getInstance().refreshObjects(Counter.class);
    }

    public static class Counter implements ReloadListener, RefreshListener
    {
        /**
         * The counts are static so that every Counter instance adds to the same totals, whichever
         * instance a queue happens to call.
         */
        static final AtomicInteger reloads = new AtomicInteger(), refreshes = new AtomicInteger();
        public void reload(ReloadNotice rn, Connection con) { reloads.incrementAndGet(); }
        public void refreshObjects(Class c) { refreshes.incrementAndGet(); }
        public void insertedObject(UidBusinessObject o) { }
        public void updatedObject(UidBusinessObject o) { }
        public void deletedObject(UidBusinessObject o) { }
    }

    /**
     * Unlike Runnable, this lets the lambdas throw checked exceptions.
     */
    interface Call { void run() throws Exception; }

    private static void assertRefused(String message, Call call) throws Exception
    {
        try {
            call.run();
            // fail throws an AssertionError, not an ObfException, so the catch below does not
            // swallow it.
            fail("not refused: " + message);
        } catch (ObfException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }
}
