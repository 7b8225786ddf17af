package org.cydano.obf;

import java.io.Serializable;

/**
 * A process that a client sends to the server, which runs it through the
 * ProcessHandler named after its class. Processes cross the HTTP connection
 * by Java serialization.
 */
public interface BusinessProcess extends Serializable {
}
