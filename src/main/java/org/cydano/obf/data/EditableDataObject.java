package org.cydano.obf.data;

import org.cydano.obf.event.Modifiable;
import org.cydano.obf.event.Validation;

/**
 * A DataObject that an editable field changes: it tells its listeners when it is modified and
 * whether it is valid.
 */
public interface EditableDataObject extends DataObject, Modifiable, Validation {
}
