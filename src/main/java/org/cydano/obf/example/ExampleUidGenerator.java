/*
 * Hands out string ids from blocks reserved in the obf_ids table, increment ids at a time. A block
 * is fetched only when the current one is used up, so most calls never touch the database.
 */
package org.cydano.obf.example;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.cydano.obf.ObfException;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.data.UniqueStringId;
import org.cydano.obf.server.UniqueIdGenerator;

/**
 * Generates unique integers for the example schema.
 */

public class ExampleUidGenerator
   implements UniqueIdGenerator {

   /**
    * Created lazily by getInstance; the private constructor prevents other instances.
    */
   private static ExampleUidGenerator instance = null;

   /**
    * next is the last id returned and max the last id of the reserved block; both start at 0, so
    * the first call reserves a block.
    */
   private int next = 0;
   private int max = 0;
   private int increment = 10;

   /**
    * Return singleton instance of uid generator.
    */
   static public ExampleUidGenerator getInstance() {
      if (instance == null) {
         synchronized (ExampleUidGenerator.class) {
            if (instance == null)
               instance = new ExampleUidGenerator();
         }
      }
      return instance;
   }

   public synchronized UniqueId getNextUid(Connection conn) throws ObfException {
      Statement    stmt = null;
      ResultSet    rs;

      // reserve a new block of ids once the current block is used up
      if (next >= max) {
         try {
            stmt = conn.createStatement();
            synchronized (ExampleUidGenerator.class) {
               rs = stmt.executeQuery("select next_available from obf_ids");
               if (rs.next()) {
                  next = rs.getInt(1);
                  // If next_available is 20, this reserves 20 to 29, stores 30, returns 20, and
                  // later calls return 21 to 29.
                  max = next + increment - 1;
                  stmt.executeUpdate("update obf_ids set next_available = " + (max + 1));
               } else {
                  // With no row, the table is seeded with 10 and ids 0 to 9 are used.
                  stmt.executeUpdate("insert into obf_ids (next_available) values (" + increment + ")");
                  next = 0;
                  max = increment - 1;
               }
               rs.close();
               stmt.close();
            }
         } catch (SQLException se) {
            try { if (stmt != null) stmt.close(); } catch (SQLException ce) { }
            throw new ObfException(se + "");
         }
      } else {
         ++ next;
      }
      return UniqueStringId.create(next + "");
   }

   private ExampleUidGenerator() {
   }
}
