/*
 * Panel that shows the business object of one class held by a DataEntryController and reloads it
 * on each data change. While inactive, it only records that a change arrived. It applies the
 * controller's current object once setActive changes the flag.
 */
package org.cydano.obf.client.swing;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.client.DataEntryController;
import org.cydano.obf.client.event.DataChangeEvent;
import org.cydano.obf.client.event.DataChangeListener;

public abstract class VariablePanel extends AbstractPanel
	implements DataChangeListener {
	protected Class busClass;
	protected DataEntryController controller;

	private boolean active = true;
	/**
	 * Set when a change arrives while the panel is inactive or has no controller; cleared once the
	 * object is reloaded.
	 */
	private boolean missedDataChange = false;

	/**
	 * Data change implementation for handling changing business objects
	 * properly.
	 */
	public void dataChange(DataChangeEvent e) {
		if (active && controller != null) {
			setBusinessObject(controller.getBusinessObject(busClass));
			missedDataChange = false;
		} else {
			missedDataChange = true;
		}
	}

	public abstract void setBusinessObject(BusinessObject bus);

	/** Applies a data change that was missed while the panel was inactive */
	public void setActive(boolean flag) {
		// A call that repeats the current state does nothing, even when a change was missed.
		if (flag != active) {
			active = flag;
			if (missedDataChange && controller != null) {
				setBusinessObject(controller.getBusinessObject(busClass));
				missedDataChange = false;
			}
		}
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * No controller is set by this constructor, so dataChange only records a missed change.
	 */
	protected VariablePanel(Class busClass) {
		this.busClass = busClass;
	}

	protected VariablePanel(Class busClass, DataEntryController controller) {
		super(controller);
		this.busClass = busClass;
		this.controller = controller;
		// Registers itself so that every controller data change reaches dataChange.
		this.controller.addDataChangeListener(this);
	}
}
