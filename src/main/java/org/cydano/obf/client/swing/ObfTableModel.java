/*
 * Serves the rows of one business-object class to a Swing table. The columns, their names and the
 * default sort order come from a sample object given to the constructor. Rows come either from a
 * vector the caller passes or from a GetMultipleProcess run through the Manager with the stored
 * where object and limit. As a refresh listener, the model applies inserts, updates and deletes
 * for objects of exactly that class, matched by unique id, and reloads every row on a class-wide
 * refresh. Each change fires the matching table event so views repaint.
 */
package org.cydano.obf.client.swing;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.cydano.obf.Debug;
import org.cydano.obf.GetMultipleProcess;
import org.cydano.obf.ListBoxBusinessObject;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.client.Manager;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.event.RefreshListener;

public class ObfTableModel extends AbstractTableModel implements RefreshListener {

        /**
         * Holds the rows, each a ListBoxBusinessObject of busClass. It stays null only when the
         * model is built with loadData false and nothing has been loaded yet; getRowCount then
         * reports zero and insertedObject skips the insert.
         */
        protected Vector data;
        /**
         * Set only by the constructors that take a Manager; loadData runs its process through it.
         */
        protected Manager mgr;
        protected Class busClass;
        protected int columnCount = 0;
        /**
         * Row limit passed to the process on each load, starting at -1.
         */
        protected int limit = -1;
        /**
         * Passed unchanged to GetMultipleProcess on each load.
         */
        protected Object whereObject = null;

        protected int[] defaultSortColumns;
        protected boolean[] defaultSortDirections;
        protected String[] columnNames;

        public void printModel() {
                System.out.println("---------------------------------------");
                for (int i = 0; i < getRowCount(); i++)
                        System.out.println(i + " " + getBusinessObjectAt(i));
                System.out.println("---------------------------------------");
        }

        /**
         * Only the sample's class and column metadata are kept; the sample itself is not added as
         * a row. The listener methods compare busClass with ==, so objects of a subclass are
         * ignored.
         */
        private void init(ListBoxBusinessObject bus) {
                busClass = bus.getClass();
                columnCount = bus.getColumnCount();
                columnNames = bus.getColumnNames();
                defaultSortColumns = bus.getDefaultSortColumns();
                defaultSortDirections = bus.getDefaultSortDirections();
        }

        /**
         * Returns the current rows when the process fails, so a failed reload keeps them; before
         * the first load they are null, which setData turns into an empty table.
         */
        private Vector loadData() {
                try {
                        // The process result is cast to Vector and replaces the whole row set.
                        return (Vector) mgr.doProcess(new GetMultipleProcess(busClass, whereObject, null, limit));
                } catch (ObfException e) {
                        return data;
                }
        }

        public void setData(Vector data) {
                this.data = data != null ? data : new Vector();
                // A HEADER_ROW event tells JTable that the table structure changed, so views
                // rebuild their columns as well as repaint the rows.
                fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
        }

        public void setWhereObject(Object wo) {
                // Only stored: the rows stay as they are until reload or a refresh for this class.
                whereObject = wo;
        }

        public Object getWhereObject() {
                return whereObject;
        }

        public int getLimit() {
                return limit;
        }

        public void setLimit(int newLimit) {
                limit = newLimit;
        }

        public String getColumnName(int col) {
                return columnNames[col];
        }

        public int getColumnCount() {
                return columnCount;
        }

        public int getRowCount() {
                return (data == null) ? 0 : data.size();
        }

        public Object getValueAt(int row, int col) {
                // Each row object supplies its own cell values by column index.
                return getBusinessObjectAt(row).getColumnObject(col);
        }

        public ListBoxBusinessObject getBusinessObject(UniqueId id) {
                // Uses the linear search of findUniqueId and returns null when no row has that id.
                int row = findUniqueId(id);
                return (row > -1) ? getBusinessObjectAt(row) : null;
        }

        public ListBoxBusinessObject getBusinessObjectAt(int row) {
                return (ListBoxBusinessObject) data.elementAt(row);
        }

        public UniqueId getUniqueIdAt(int row) {
                return getBusinessObjectAt(row).getUniqueId();
        }

        public Class getColumnClass(int col) {
                // The column type comes from row 0's value, or String when that value is null. For
                // example, a BigDecimal in row 0 makes the column BigDecimal.class, which lets
                // JTable pick its renderer for numbers.
                return (getValueAt(0, col) == null)
                        ? String.class
                        : getValueAt(0, col).getClass();
        }

        public int[] getDefaultSortColumns() {
                return defaultSortColumns;
        }

        public boolean[] getDefaultSortDirections() {
                return defaultSortDirections;
        }

        /**
         * Matches rows by unique id with equals, not by reference, so an edited copy of an object
         * still finds the original's row. The row == -1 test ends the loop at the first match. A
         * null object or a null id gives -1.
         */
        public int findObject(ListBoxBusinessObject newbus) {
                if (newbus == null) return -1;
                UniqueId id = newbus.getUniqueId();
                if (id == null) return -1;
                int row = -1;
                for (int r = 0; (r < getRowCount()) && (row == -1); r++) {
                        ListBoxBusinessObject bus = (ListBoxBusinessObject) data.elementAt(r);
                        if (bus.getUniqueId().equals(id)) row = r;
                }
                return row;
        }

        /**
         * Same search as findObject, but starts from the id itself.
         */
        public int findUniqueId(UniqueId id) {
                if (id == null) return -1;
                int row = -1;
                for (int r = 0; (r < getRowCount()) && (row == -1); r++) {
                        ListBoxBusinessObject bus = (ListBoxBusinessObject) data.elementAt(r);
                        if (bus.getUniqueId().equals(id)) row = r;
                }
                return row;
        }

        public void setValueAt(Object value, int row, int column) {
                // Cells are read-only views of business objects; any attempt to write one goes to
                // Debug.abort.
                Debug.abort("setValueAt() called, not allowed");
        }

        public void insertedObject(UidBusinessObject bus) {
                // Exact class match: objects of any other class, subclasses included, are ignored.
                if (bus.getClass() != busClass) return;
                // Skipped while the rows are null, and when a row with the same id already exists,
                // so a repeated notice adds no second row. A new row goes at the end, unsorted.
                if (data != null && findObject((ListBoxBusinessObject) bus) == -1) {
                        Debug.msg(getClass(), "inserting " + bus);
                        data.addElement(bus);
                        fireTableRowsInserted(data.size() - 1, data.size() - 1);
                } else {
                        Debug.msg(getClass(), "not inserting " + bus + " - already in model");
                }
        }

        public void updatedObject(UidBusinessObject bus) {
                if (bus.getClass() != busClass) return;
                int row = findObject((ListBoxBusinessObject) bus);
                if (row > -1) {
                        Debug.msg(getClass(), "updating " + bus + " - row " + row);
                        // The whole row object is replaced by the incoming one, not merged, and
                        // then only that row is repainted.
                        data.setElementAt(bus, row);
                        fireTableRowsUpdated(row, row);
                } else {
                        Debug.msg(getClass(), "not updating " + bus + " - not in model");
                }
        }

        public void deletedObject(UidBusinessObject bus) {
                if (bus.getClass() != busClass) return;
                int row = findObject((ListBoxBusinessObject) bus);
                if (row > -1) {
                        Debug.msg(getClass(), "deleting " + bus + " - row " + row);
                        // The row is removed before the event fires, and the event carries the old
                        // index.
                        data.removeElementAt(row);
                        fireTableRowsDeleted(row, row);
                } else {
                        Debug.msg(getClass(), "not deleting " + bus + " - not in model");
                }
        }

        public void refreshObjects(Class boClass) {
                // Only a refresh for this exact class reloads the rows.
                if (boClass == busClass) {
                        Debug.msg(getClass(), "refreshObjects " + boClass.getName());
                        setData(loadData());
                }
        }

        public void reload() {
                setData(loadData());
        }

        public ObfTableModel(ListBoxBusinessObject bus) {
                // Starts with an empty vector and no manager, so the model is not registered for
                // change notices.
                this(bus, new Vector());
        }

        /** Creates model from existing data */
        public ObfTableModel(ListBoxBusinessObject bus, Vector data) {
                init(bus);
                setData(data);
        }

        public ObfTableModel(Manager mgr, ListBoxBusinessObject bus) {
                // Loads the rows at once and registers for change notices.
                this(mgr, bus, true, true);
        }

        public ObfTableModel(Manager mgr, ListBoxBusinessObject bus, boolean loadData) {
                this(mgr, bus, loadData, true);
        }

        public ObfTableModel(Manager mgr, ListBoxBusinessObject bus, boolean loadData, boolean clientside) {
                init(bus);
                this.mgr = mgr;
                if (loadData) setData(loadData());
                // Runs after init because registration is keyed on busClass.
                if (clientside) this.mgr.addRefreshListener(this, busClass);
        }

}
