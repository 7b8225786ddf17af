/*
 * Exercises the bug tracker's JDBC store directly on a test database built from the loco and
 * btrack schema scripts. Each test gets two users inserted first, and the connection is closed
 * after it. The tests cover id allocation, both the blocks reserved per store instance and
 * uniqueness across threads. They also cover project and bug inserts, updates and lookups, HTML
 * escaping of stored text, comment assembly, each filter and ordering of getBugs, and the mapping
 * of SQL errors to BugTrackerException. bugIds reduces a getBugs table to its ID column, so
 * expected ids can be compared in order.
 */
package org.cydano.module.btrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.cydano.TestDb;
import org.cydano.util.SortableTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BugTrackerStoreJdbcTest
{
    /**
     * Values the handler treats as "no filter" for the project, priority and bug id arguments of
     * getBugs.
     */
    private static final int NP = BugTrackerHandler.NULL_PROJECT_ID;
    private static final int NPRI = BugTrackerHandler.NULL_PRIORITY_VALUE;
    private static final int NB = BugTrackerHandler.NULL_BUG_ID;

    private Connection con;
    private BugTrackerStoreJdbc store = new BugTrackerStoreJdbc();

    @Before
    public void setUp() throws Exception
    {
        con = TestDb.create("loco.sql", "btrack.sql");
        Statement stmt = con.createStatement();
        // Creator names come from loco_users, so users 1 and 2 must exist for the username columns
        // to be filled.
        stmt.executeUpdate("insert into loco_users (userid, username) values (1, 'alice'), (2, 'bob')");
        stmt.close();
    }

    @After
    public void tearDown() throws Exception
    {
        con.close();
    }

    /** The bug tracker store: ids, projects, bugs and comments through the store's package API. */
    @Test
    public void projectsBugsAndComments() throws Exception
    {
        int p0 = store.getNextProjectId(con);
        int p1 = store.getNextProjectId(con);
        // Successive calls on one store hand out consecutive ids from the block it has reserved.
        assertEquals(p0 + 1, p1);
        // another store reserves the next block of idIncrement ids
        assertEquals(p0 + store.idIncrement, new BugTrackerStoreJdbc().getNextProjectId(con));

        // Inserts and updates return the update count, one row each.
        assertEquals(1, store.insertProject(p0, "alpha", "Alpha", "a <b>", 1, con));
        assertEquals(1, store.insertProject(p1, "beta", "Beta", "", 2, con));
        assertEquals(1, store.updateProject(p1, "beta", "Beta 2", "text", "open", con));
        assertTrue(store.projectExists(p1, con));
        assertFalse(store.projectExists(99, con));
        assertTrue(store.projectNameExists("alpha", con));
        assertFalse(store.projectNameExists("gamma", con));
        assertEquals(p1, store.getProjectIdGivenShortName("beta", con));
        assertEquals("beta", store.getProjectName(p1, con));
        // An unknown project id gives the empty string rather than null or an exception.
        assertEquals("", store.getProjectName(99, con));
        String[] names = new String[5];
        // The array is larger than needed, and the return value is the number of names written,
        // two.
        assertEquals(2, store.getProjectNamesFromDB(names, con));
        Vector ids = new Vector(), pnames = new Vector();
        store.populateProjectIDsAndNames(ids, pnames, con);
        assertEquals(Arrays.asList(p0, p1), ids);
        assertEquals(Arrays.asList("alpha", "beta"), pnames);

        Hashtable project = new Hashtable();
        assertTrue(store.getProjectData(p0, project, con));
        assertEquals("alice", project.get("BTRACK_CREATOR_USERNAME"));
        // Stored text comes back HTML-escaped, with angle brackets turned into entities.
        assertEquals("a &lt;b&gt;", project.get("BTRACK_TEXT"));
        assertFalse(store.getProjectData(99, new Hashtable(), con));
        SortableTable projects = store.getProjects(con);
        assertEquals(2, projects.getRowCount());
        // The test does not rely on the row order of getProjects, so it finds the row whose short
        // title is beta before checking it.
        int beta = "beta".equals(projects.getRow(0).get("SHORT_TITLE")) ? 0 : 1;
        assertEquals("open", projects.getRow(beta).get("STATUS"));
        assertEquals("bob", projects.getRow(beta).get("CREATOR_USERNAME"));

        int bug = store.getNextBugId(con);
        assertEquals(1, store.insertBug(bug, p0, "1.0", "2", "major", "crash", 1, con));
        // updateBug moves the bug to the second project and changes its priority, status and
        // summary. getBugData reflects all of them, while the creator stays user 1, who inserted
        // it.
        assertEquals(1, store.updateBug(bug, p1, "1.1", "3", "open", "minor", "<crash>", con));
        assertTrue(store.bugExists(bug, con));
        assertEquals(p1, store.getProjectIdGivenBugId(bug, con));
        Hashtable data = new Hashtable();
        assertTrue(store.getBugData(bug, data, con));
        assertEquals("beta", data.get("BTRACK_PROJECT_NAME"));
        assertEquals("3", data.get("BTRACK_PRIORITY"));
        assertEquals("open", data.get("BTRACK_STATUS"));
        assertEquals("alice", data.get("BTRACK_CREATOR_USERNAME"));
        assertEquals("&lt;crash&gt;", data.get("BTRACK_SUMMARY"));
        assertFalse(store.getBugData(99, new Hashtable(), con));

        // The sleep keeps the second comment's timestamp apart from the first, so their order is
        // fixed.
        assertEquals(1, store.insertBugText(store.getNextBugTextId(con), bug, 1, "first", con));
        Thread.sleep(10);
        // User id 0 has no row in loco_users and is shown as anonymous.
        assertEquals(1, store.insertBugText(store.getNextBugTextId(con), bug, 0, "x < y", con));
        // empty text inserts nothing
        assertEquals(0, store.insertBugText(store.getNextBugTextId(con), bug, 2, "", con));
        String html = store.assembleCommentChunk(bug, con);
        assertTrue(html, html.matches("By: <b>anonymous</b> - [-0-9: .]+<BR>\nx &lt; y<BR>\n"
                                      + "By: <b>alice</b> - [-0-9: .]+<BR>\nfirst"));
        // A bug with no comments gives the empty string.
        assertEquals("", store.assembleCommentChunk(99, con));
    }

    /** Each getBugs filter and each order. */
    @Test
    public void bugFiltersAndOrders() throws Exception
    {
        store.insertProject(0, "alpha", "", "", 1, con);
        store.insertProject(1, "beta", "", "", 1, con);
        String[][] bugs = {
            // project, version, priority, severity, creator
            {"0", "1.0", "2", "major", "1"},
            {"1", "2.0", "1", "minor", "2"},
            {"0", "2.0", "3", "blocker", "2"},
            {"0", "1.0", "1", "minor", "1"}};
        for (int i = 0; i < bugs.length; i++) {
            String[] b = bugs[i];
            store.insertBug(i, Integer.parseInt(b[0]), b[1], b[2], b[3], "bug " + i, Integer.parseInt(b[4]), con);
            // The sleep gives each bug a later creation time, which the Age orderings depend on.
            Thread.sleep(10);
        }
        // Only bug 1 gets the status open, and the other bugs keep the status insertBug gave them.
        store.updateBug(1, 1, "2.0", "1", "open", "minor", "bug 1", con);

        assertEquals(ids(0, 1, 2, 3), bugIds(NB, NP, null, NPRI, null, null, -1, null, null));
        // Empty strings count as no filter, the same as null, so only the project filter applies
        // and bugs 0, 2 and 3 remain.
        assertEquals(ids(0, 2, 3), bugIds(NB, 0, "", NPRI, "", "", -1, "", ""));
        assertEquals(ids(1), bugIds(NB, NP, "open", NPRI, null, null, -1, null, null));
        assertEquals(ids(2), bugIds(NB, NP, null, 3, null, null, -1, null, null));
        assertEquals(ids(1, 3), bugIds(NB, NP, null, NPRI, "minor", null, -1, null, null));
        assertEquals(ids(1, 2), bugIds(NB, NP, null, NPRI, null, "2.0", -1, null, null));
        // A creator id of -1 means no creator filter. Here user 1 created bugs 0 and 3.
        assertEquals(ids(0, 3), bugIds(NB, NP, null, NPRI, null, null, 1, null, null));
        // Filtering by user 2's name keeps the bugs that user created, 1 and 2.
        assertEquals(ids(1, 2), bugIds(NB, NP, null, NPRI, null, null, -1, "bob", null));
        assertEquals(ids(2), bugIds(2, NP, null, NPRI, null, null, -1, null, null));

        assertEquals(ids(0, 1, 2, 3), bugIds(NB, NP, null, NPRI, null, null, -1, null, "Bug Id"));
        // Project 0's bugs come before project 1's bug 1. They share a status and sort by severity
        // text, blocker then major then minor, giving 2, 0, 3.
        assertEquals(ids(2, 0, 3, 1), bugIds(NB, NP, null, NPRI, null, null, -1, null, "Project, Status, Severity"));
        // In project 0 the priorities are 1 for bug 3, 2 for bug 0 and 3 for bug 2, so ascending
        // priority gives 3, 0, 2.
        assertEquals(ids(3, 0, 2, 1), bugIds(NB, NP, null, NPRI, null, null, -1, null, "Project, Status, Priority"));
        // Age keeps project 0's bugs in insertion order, 0 then 2 then 3.
        assertEquals(ids(0, 2, 3, 1), bugIds(NB, NP, null, NPRI, null, null, -1, null, "Project, Status, Age"));
        // User 1's name sorts before user 2's. Within each creator the bugs stay oldest first: 0,
        // 3, then 1, 2.
        assertEquals(ids(0, 3, 1, 2), bugIds(NB, NP, null, NPRI, null, null, -1, null, "Creator, Age"));

        // The table's columns are named PROJECT_NAME and CREATOR_USERNAME, not the BTRACK_ keys of
        // getBugData.
        SortableTable t = store.getBugs(1, NP, null, NPRI, null, null, -1, null, null, con);
        assertEquals("beta", t.getRow(0).get("PROJECT_NAME"));
        assertEquals("bob", t.getRow(0).get("CREATOR_USERNAME"));
    }

    /** Threads sharing one store never get the same id. */
    @Test
    public void concurrentIdsAreUnique() throws Exception
    {
        // Blocks of one id make every call reserve a new block, so all 200 calls go through the
        // reservation at once.
        store.idIncrement = 1;
        final List<Integer> all = Collections.synchronizedList(new ArrayList<Integer>());
        Thread[] threads = new Thread[4];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread() {
                public void run() {
                    try {
                        for (int n = 0; n < 50; n++)
                            all.add(store.getNextBugId(con));
                    }
                    catch (BugTrackerException e) {
                    }
                }
            };
            threads[i].start();
        }
        for (Thread t : threads)
            t.join();
        assertEquals(200, all.size());
        // A set the same size as the list means no id was handed out twice.
        assertEquals(200, new HashSet<Integer>(all).size());
    }

    @Test(expected = BugTrackerException.class)
    public void sqlErrorGivesBugTrackerException() throws Exception
    {
        // The second insert repeats the id and the name, and the store must report its failure as
        // BugTrackerException.
        store.insertProject(0, "alpha", "", "", 1, con);
        store.insertProject(0, "alpha", "", "", 1, con);
    }

    /**
     * Runs getBugs with the given filters and order, and returns each row's ID in table order.
     */
    private List<Object> bugIds(int bugId, int projectId, String status, int priority, String severity,
                                String version, int creatorUserId, String creatorUsername, String orderBy)
        throws Exception
    {
        SortableTable t = store.getBugs(bugId, projectId, status, priority, severity, version,
                                        creatorUserId, creatorUsername, orderBy, con);
        List<Object> l = new ArrayList<Object>();
        for (int row = 0; row < t.getRowCount(); row++)
            l.add(t.getRow(row).get("ID"));
        return l;
    }

    /**
     * Wraps the expected ids as a List of Object, so it compares equal to the list from bugIds.
     */
    private static List<Object> ids(Integer... ids)
    {
        return Arrays.asList((Object[]) ids);
    }
}
