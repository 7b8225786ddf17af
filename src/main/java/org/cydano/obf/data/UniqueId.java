package org.cydano.obf.data;

import java.io.Serializable;

/**
 * The id of a business object. Ids are equal by value; toString gives
 * the id's text.
 */
public interface UniqueId extends Serializable {
}
