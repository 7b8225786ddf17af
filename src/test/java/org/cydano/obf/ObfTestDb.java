package org.cydano.obf;

import java.sql.Connection;
import java.sql.DriverManager;

import org.cydano.TestDb;
import org.cydano.obf.server.ServerSupporter;

/**
 * Test helper: the one in-memory example database of the obf tests. The
 * server's singletons (ReloadQueue's connection, the uid generator's block)
 * outlive a test, so every obf test shares this database.
 */
public class ObfTestDb
{
    public static final String URL = "jdbc:derby:memory:obftest;create=true";
    private static boolean made;

    /** Points ServerSupporter at the database, made once, without records. */
    public static synchronized Connection open() throws Exception
    {
        ServerSupporter.getInstance().initializeLocalDatabase(
            "org.apache.derby.jdbc.EmbeddedDriver", URL, "app", "app");
        Connection con = DriverManager.getConnection(URL, "app", "app");
        if (!made) {
            TestDb.runScripts(con, "obf_example.sql");
            made = true;
        }
        con.createStatement().executeUpdate("DELETE FROM obf_example");
        return con;
    }

    /** Waits up to five seconds for the condition (notices travel through queue threads). */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        return condition.getAsBoolean();
    }
}
