package org.cydano.obf.example;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.server.ClientNotificationQueue;
import org.cydano.obf.server.DefaultBusinessObjectHandler;
import org.cydano.obf.server.ReloadListener;
import org.cydano.obf.server.ReloadNotice;
import org.cydano.obf.server.ReloadQueue;

/**
 * Business object handler for example read-write business object.  This
 * handler registers to listen for reloads of its own type.
 */

public class ExampleRwHandler
   extends DefaultBusinessObjectHandler
   implements ReloadListener {

   /**
    * Register to listen for reloads of ExampleRwBusinessObject.
    */
   static {
      ReloadQueue.getInstance().addReloadListener(
          ExampleRwHandler.class,
          ExampleRwBusinessObject.class
      );
   }

   /**
    * Construct business object from result set.
    */
   protected UidBusinessObject getObjectFromResultSetRow(ResultSet rs, Connection conn)
       throws SQLException {

      // define variables for each column in result set
      String code;
      String name;
      Date   d;
      int    value;
      int    stat;
      boolean chk;

      // read columns into variables
      code = rs.getString(1);
      name = rs.getString(2);
      d    = rs.getDate(3);
      // getInt and getBoolean return 0 and false for SQL NULL, so a null column becomes a zero
      // value, status 0 or unchecked.
      value = rs.getInt(4);
      stat = rs.getInt(5);
      chk  = rs.getBoolean(6);

      // create business object from variables
      return new ExampleRwBusinessObject(code, name, d, value, stat, chk);
   }

   /**
    * Extract primary key from business object.
    */
   protected UniqueId getPrimaryKey(BusinessObject obj)
         throws ObfException {
      return ((UidBusinessObject) obj).getUniqueId();
   }

   /**
    * Method that allows business object handlers to modify a business
    * object before an insert is performed.
    */
   protected UidBusinessObject getPreparedInsertObject(UidBusinessObject ibo, Connection conn)
      throws ObfException {
      ExampleRwBusinessObject rwo = (ExampleRwBusinessObject) ibo;
      // The id is assigned here rather than by the database, so each insert consumes one id from
      // the generator's reserved block.
      UniqueId uid = ExampleUidGenerator.getInstance().getNextUid(conn);
      rwo.setUniqueId(uid);
      return rwo;
   }

   /**
    * Method that defines the insert statement for business object.
    */
   protected void prepareInsertSql(UidBusinessObject ibo, Connection conn)
      throws ObfException {
      ExampleRwBusinessObject rwo = (ExampleRwBusinessObject) ibo;
      // The id column is written only on insert; prepareUpdateSql leaves it out so an update never
      // changes the primary key.
      addToInsert("id", rwo.getCode());
      addToInsert("name", rwo.getName());
      addToInsert("day", rwo.getDate());
      addToInsert("value", rwo.getValue());
      addToInsert("status", rwo.getStatus());
      addToInsert("checked", rwo.getChecked());
   }

   /**
    * Method that defines the update statement for business object.
    */
   protected void prepareUpdateSql(UidBusinessObject ubo, Connection conn)
      throws ObfException {
      ExampleRwBusinessObject rwo = (ExampleRwBusinessObject) ubo;
      addToUpdate("name", rwo.getName());
      addToUpdate("day", rwo.getDate());
      addToUpdate("value", rwo.getValue());
      addToUpdate("status", rwo.getStatus());
      addToUpdate("checked", rwo.getChecked());
   }

   /**
    * Reload specified business object.  This method is called when a
    * reload notice has been posted for an ExampleRwBusinessObject.
    */
   public void reload(ReloadNotice note, Connection conn) {
      ExampleRwBusinessObject obj;

      // Only notices for this handler's own business class are acted on.
      if (note.getBusClass() == ExampleRwBusinessObject.class) {
         try {

            // reload the object with the specified primary key
            obj = null;
            // Without a primary key obj stays null and is passed as null for insert and update.
            if (note.getUniqueId() != null)
               obj = (ExampleRwBusinessObject) getBusinessObject(
                   ExampleRwBusinessObject.class,
                   note.getUniqueId(), conn
               );

            // post reload notice to client notification queue
            switch (note.getType()) {
               case ReloadNotice.INSERT:
                  ClientNotificationQueue.getInstance().insertedObject(obj);

                  break;
               case ReloadNotice.UPDATE:
                  ClientNotificationQueue.getInstance().updatedObject(obj);

                  break;
               case ReloadNotice.DELETE:
                  ClientNotificationQueue.getInstance().deletedObject(
                      new ExampleRwBusinessObject(note.getUniqueId() + "", null, null, 0, 0, false));

                  break;
               // Refresh notifies clients for the whole class; unknown type codes post nothing,
               // and any exception while loading or posting is printed.
               case ReloadNotice.REFRESH:
                  ClientNotificationQueue.getInstance().refreshObjects(
                      ExampleRwBusinessObject.class
                  );

                  break;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Default constructor.
    */
   public ExampleRwHandler() {
      setBusinessObjectClass(ExampleRwBusinessObject.class);
      setMainTable("obf_example");
      setPrimaryKey("id");
      // Column order here fixes the indexes read in getObjectFromResultSetRow.
      setSelectSql("SELECT id, name, day, value, status, checked FROM obf_example");
      // Unlike the list-only handler, this handler permits insert, update and delete on
      // obf_example.
      setAllowInsert(true);
      setAllowUpdate(true);
      setAllowDelete(true);
   }

}
