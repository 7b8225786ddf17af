package org.cydano;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.derby.tools.ij;

/**
 * Test helper: a new in-memory Derby database made from the shipped schemas.
 */
public class TestDb
{
    private static int count;

    /** The JDBC url of a new, empty in-memory database. */
    public static synchronized String newUrl()
    {
        return "jdbc:derby:memory:test" + (++count) + ";create=true";
    }

    /** Runs the scripts of src/main/sql/ (file names) on the connection. */
    public static void runScripts(Connection con, String... scripts) throws Exception
    {
        for (String script : scripts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream("src/main/sql/" + script)) {
                int errors = ij.runScript(con, in, "UTF-8", out, "UTF-8");
                if (errors != 0)
                    throw new IllegalStateException(script + ": " + out);
            }
        }
    }

    /** A connection to a new in-memory database made from the scripts. */
    public static Connection create(String... scripts) throws Exception
    {
        Connection con = DriverManager.getConnection(newUrl());
        runScripts(con, scripts);
        return con;
    }
}
