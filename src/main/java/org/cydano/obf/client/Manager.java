/*
 * Adds to Refresher one call that runs a BusinessProcess and returns an untyped result or throws
 * ObfException.
 */
package org.cydano.obf.client;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.event.Refresher;

public interface Manager extends Refresher {

    Object doProcess(BusinessProcess process) throws ObfException;

}
