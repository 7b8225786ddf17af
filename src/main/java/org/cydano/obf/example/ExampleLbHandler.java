package org.cydano.obf.example;

import java.sql.Connection;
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
 * Business object handler for example list-only business object.  This
 * handler registers to listen for reloads of its associated read-write
 * business object.
 */

public class ExampleLbHandler
   extends DefaultBusinessObjectHandler
   implements ReloadListener {

   /**
    * Register to listen for reloads of ExampleRwBusinessObject.
    */
   static {
      ReloadQueue.getInstance().addReloadListener(
          ExampleLbHandler.class,
          ExampleRwBusinessObject.class
      );
   }

   /**
    * Construct business object from result set.
    */
   protected UidBusinessObject getObjectFromResultSetRow(ResultSet rs, Connection conn)
       throws ObfException, SQLException {

      // define variables for each column in result set
      String code;
      String name;

      // read columns into variables
      code = rs.getString(1);
      name = rs.getString(2);

      // create business object from variables
      return new ExampleLbBusinessObject(code, name);
   }

   /**
    * Extract primary key from business object.
    */
   protected UniqueId getPrimaryKey(BusinessObject obj)
         throws ObfException {
      return ((UidBusinessObject) obj).getUniqueId();
   }

   /**
    * Reload specified business object.  This method is called when a
    * reload notice has been posted for an ExampleRwBusinessObject.
    */
   public void reload(ReloadNotice note, Connection conn) {
      ExampleLbBusinessObject obj;

      // Notices for other business classes are ignored; only ExampleRwBusinessObject changes drive
      // reloads of this list-only view, matched by Class identity rather than by name.
      if (note.getBusClass() == ExampleRwBusinessObject.class) {
         try {

            // reload the object with the specified primary key
            obj = null;
            // A notice without a primary key leaves obj null, so the insert and update cases
            // below pass null to the notification queue.
            if (note.getUniqueId() != null)
               obj = (ExampleLbBusinessObject) getBusinessObject(
                   ExampleLbBusinessObject.class,
                   note.getUniqueId(), conn
               );

            // post reload notice to client notification queue
            switch (note.getType()) {
               // Type codes 0 to 3 are handled; any other value posts nothing to clients.
               case ReloadNotice.INSERT:
                  ClientNotificationQueue.getInstance().insertedObject(obj);

                  break;
               case ReloadNotice.UPDATE:
                  ClientNotificationQueue.getInstance().updatedObject(obj);

                  break;
               case ReloadNotice.DELETE:
                  ClientNotificationQueue.getInstance().deletedObject(
                      new ExampleLbBusinessObject(note.getUniqueId() + "", null));

                  break;
               // A refresh notifies clients for the whole list-only class instead of a single
               // object, so obj is not used here.
               case ReloadNotice.REFRESH:
                  ClientNotificationQueue.getInstance().refreshObjects(
                      ExampleLbBusinessObject.class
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
   public ExampleLbHandler() {
      // The select reads only id and name, matching the two columns read in
      // getObjectFromResultSetRow; adding a column here means reading it there too.
      setBusinessObjectClass(ExampleLbBusinessObject.class);
      setMainTable("obf_example");
      setPrimaryKey("id");
      // Rows come back ordered by name, which is the order clients see the list in.
      setOrderBy("name");
      setSelectSql("SELECT id, name FROM obf_example");
   }

}
