/*
 * Record of one data change: its type, the business-object class and the affected id, all set in
 * the constructor and only read afterwards.
 */
package org.cydano.obf.server;

import org.cydano.obf.data.UniqueId;

/**
 * Defines a record which describes a data change.
 **/

public class ReloadNotice {

	// the different reload types.
	
	public static final int INSERT = 0;
	public static final int UPDATE = 1;
	public static final int DELETE = 2;
	public static final int REFRESH = 3;

	// private variables
	
	private int type;
	private Class busClass;
	private UniqueId id;
	
	// getters
	
	public int getType() { return type; };
	public Class getBusClass() { return busClass; };
	public UniqueId getUniqueId() { return id; };

	// constructors

	public ReloadNotice (int type, Class busClass, UniqueId id) {
		
		// Only the four codes 0 to 3 are accepted; for example, type 4 throws
		// IllegalArgumentException. busClass and id are stored unchecked.
		if (type != INSERT && type != UPDATE &&	
				type != DELETE && type != REFRESH) {
			throw new IllegalArgumentException ("Invalid type: " + type);
		};
		
		this.type = type;
		this.busClass = busClass;
		this.id = id;
		
	};
	
}
