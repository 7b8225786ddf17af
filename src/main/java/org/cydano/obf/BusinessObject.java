package org.cydano.obf;

import java.io.Serializable;

/**
 * The root type of the business objects that the server's handlers read and
 * write. Business objects cross the HTTP connection by Java serialization.
 */
public interface BusinessObject extends Serializable {
}
