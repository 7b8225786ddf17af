package org.cydano.obf.example;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.DeleteProcess;
import org.cydano.obf.GetDefaultProcess;
import org.cydano.obf.GetProcess;
import org.cydano.obf.InsertProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.UpdateProcess;
import org.cydano.obf.client.AbstractDataEntryController;
import org.cydano.obf.client.ObfManager;
import org.cydano.obf.client.event.DataEntryModeChangeEvent;
import org.cydano.obf.data.UniqueId;

/**
 * A controller for ExampleRwBusinessObjects
 */
public class ExampleController
  extends AbstractDataEntryController
{
  /** the business object we are currently dealing with */
  private ExampleRwBusinessObject current = null;

  /** the single form */
  private ExampleForm form;

  /**
   * returns the default form
   */
  public ExampleForm getForm()
  {
    // The form is created lazily and only once per controller.
    if(form == null)
    {
      form = new ExampleForm(this);
      // Signals the mode change once the form exists.
      fireDataEntryModeChangeEvent(DataEntryModeChangeEvent.NEW, DataEntryModeChangeEvent.BROWSE);
    }

   return form;
  }

  /**
   * Returns the business object matching the current uid (or if no uid is
   * selected then return the default business object). If the uid is the same
   * as that previously requested and a business object returned,then that same
   * business object is returned (assuming that the current business object
   * hasn't been changed).
   * @param boClass the class of business object
   * @return the business object
   */
  public BusinessObject getBusinessObject(Class boClass)
  {
    // The uid comes from the shared uid model, which the table updates on selection.
    UniqueId uid = (UniqueId)getUidModel().getData();

    try
    {
      // ExampleRwBusinessObject
      if(boClass == ExampleRwBusinessObject.class)
      {
        // if not previously requested, then request
        if(uid != null && (current == null || !uid.equals(current.getUniqueId())))
        {
          // Fetches only when the uid differs from the current object's, so reselecting the same
          // row reuses the cached object and keeps unsaved changes.
          GetProcess proc = new GetProcess(boClass, uid);

          // get the business object and save it
          current = (ExampleRwBusinessObject)getManager().doProcess(proc);
        }

        // if none is found, then initialise
        if(current == null)
        {
          // With no uid selected, or no object found, a default object from the server is used.
          GetDefaultProcess proc = new GetDefaultProcess(boClass);
          current = (ExampleRwBusinessObject)getManager().doProcess(proc);
        }

        // A class other than the example class falls through and returns null.
        return current;
      }
    }
    catch(ObfException e)
    {
      // show a standard dialog containing the appropriate
      // response from the server
      e.showMessageDialog(form);
    }

    // Also reached after a server error, once the dialog has been shown.
    return null;
  }

  /**
   * Sets all current business objects to null
   */
  protected void setBusinessObjectsToNull()
  {
    // Clears the cache so the next getBusinessObject call fetches again.
    current = null;
  }

  /**
   * inserts the current object
   * @throws ObfException If a server failure occurred
   */
  protected void insert() throws ObfException
  {
    try
    {
      InsertProcess proc = new InsertProcess(current);
      getManager().doProcess(proc);
    }
    catch(ObfException e)
    {
      // show a standard dialog containing the appropriate
      // response from the server
      e.showMessageDialog(form);
      // The message is shown here and the exception is rethrown, so callers must not show it a
      // second time.
      throw e;
    }
  }

  /**
   * Updates the current object
   * @throws ObfException If a server failure occurred
   */
  protected void update() throws ObfException
  {
    try
    {
      UpdateProcess proc = new UpdateProcess(current);
      getManager().doProcess(proc);
    }
    catch(ObfException e)
    {
      // show a standard dialog containing the appropriate
      // response from the server
      e.showMessageDialog(form);
      throw e;
    }
  }

  /**
   * Deletes the current object
   * @throws ObfException If a server failure occurred
   */
  protected void delete() throws ObfException
  {
    try
    {
      DeleteProcess proc = new DeleteProcess(current);
      getManager().doProcess(proc);
    }
    catch(ObfException e)
    {
      // show a standard dialog containing the appropriate
      // response from the server
      e.showMessageDialog(form);
      throw e;
    }
  }

  /**
   * @return whether valid
   */
  public boolean isValid()
  {
    // No object loaded counts as invalid.
    return current != null && current.isValid();
  }


  /** Construction */
  public ExampleController(ObfManager manager)
  {
    setManager(manager);
  }
}
