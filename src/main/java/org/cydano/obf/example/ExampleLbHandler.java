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
 * business object.  Class references are resolved by name and cached in
 * the <code>handlerClass</code>, <code>rwBusinessObjectClass</code> and
 * <code>lbBusinessObjectClass</code> class variables.
 */

public class ExampleLbHandler
   extends DefaultBusinessObjectHandler
   implements ReloadListener {

   private static Class handlerClass, rwBusinessObjectClass, lbBusinessObjectClass;

   /**
    * Register to listen for reloads of ExampleRwBusinessObject.
    */
   static {
      // The Class objects are resolved and cached on first use, so this block fills handlerClass
      // and rwBusinessObjectClass before any instance exists; a missing class surfaces here as
      // NoClassDefFoundError rather than a checked exception.
      ReloadQueue.getInstance().addReloadListener(
          (handlerClass != null
              ? handlerClass
              : (handlerClass = loadClass("org.cydano.obf.example.ExampleLbHandler"))),
          (rwBusinessObjectClass != null
              ? rwBusinessObjectClass
              : (rwBusinessObjectClass = loadClass("org.cydano.obf.example.ExampleRwBusinessObject")))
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
      if (note.getBusClass() == (rwBusinessObjectClass != null
              ? rwBusinessObjectClass
              : (rwBusinessObjectClass = loadClass("org.cydano.obf.example.ExampleRwBusinessObject")))) {
         try {

            // reload the object with the specified primary key
            obj = null;
            // A notice without a primary key leaves obj null, so the insert and update cases
            // below pass null to the notification queue.
            if (note.getUniqueId() != null)
               obj = (ExampleLbBusinessObject) getBusinessObject(
                   (lbBusinessObjectClass != null
                       ? lbBusinessObjectClass
                       : (lbBusinessObjectClass = loadClass("org.cydano.obf.example.ExampleLbBusinessObject"))),
                   note.getUniqueId(), conn
               );

            // post reload notice to client notification queue
            switch (note.getType()) {
               // Type codes 0 to 3 are handled; any other value posts nothing to clients.
               case 0: // insert
                  ClientNotificationQueue.getInstance().insertedObject(obj);

                  break;
               case 1: // update
                  ClientNotificationQueue.getInstance().updatedObject(obj);

                  break;
               case 2: // delete
                  ClientNotificationQueue.getInstance().deletedObject(
                      new ExampleLbBusinessObject(note.getUniqueId() + "", null));

                  break;
               // A refresh notifies clients for the whole list-only class instead of a single
               // object, so obj is not used here.
               case 3: // refresh
                  ClientNotificationQueue.getInstance().refreshObjects(
                      (lbBusinessObjectClass != null
                          ? lbBusinessObjectClass
                          : (lbBusinessObjectClass = loadClass("org.cydano.obf.example.ExampleLbBusinessObject")))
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
      setBusinessObjectClass(lbBusinessObjectClass != null
          ? lbBusinessObjectClass
          : (lbBusinessObjectClass = loadClass("org.cydano.obf.example.ExampleLbBusinessObject")));
      setMainTable("obf_example");
      setPrimaryKey("id");
      // Rows come back ordered by name, which is the order clients see the list in.
      setOrderBy("name");
      setSelectSql("SELECT id, name FROM obf_example");
   }

   // method that loads a class without requiring a try/catch for
   // the checked ClassNotFoundException
   static Class loadClass(String cls) {
      try {
         // Wrapping the checked exception in an Error lets this be called from static initialisers
         // and field expressions.
         return Class.forName(cls);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
