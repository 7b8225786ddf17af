/*
 * Typed value holder: getDataClass names the type that setData accepts.
 */
package org.cydano.obf.data;

import java.io.Serializable;

public interface DataObject extends Serializable {
	Class getDataClass();
	Object getData();
	void setData(Object data) throws ClassCastException;
}
