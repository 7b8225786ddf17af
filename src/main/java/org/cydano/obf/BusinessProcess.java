package org.cydano.obf;

import java.io.Serializable;

/**
 * A process that a client sends to the server, which runs it through the
 * ProcessHandler named after its class. Processes cross the HTTP connection
 * by Java serialization.
 */
public interface BusinessProcess extends Serializable {

  /**
   * The classes that processes and their business objects hold (the objects keep their values in
   * Swing documents with date and number formats), as an ObjectInputFilter pattern; both ends of
   * the connection refuse any other class.
   */
  String CLASSES = "org.cydano.**;java.lang.*;java.util.*;java.math.*;java.sql.*;java.text.*;"
    + "javax.swing.text.PlainDocument;javax.swing.text.AbstractDocument;javax.swing.text.AbstractDocument$AbstractElement;"
    + "javax.swing.text.AbstractDocument$BranchElement;javax.swing.text.AbstractDocument$LeafElement;"
    + "javax.swing.text.GapContent;javax.swing.text.GapVector;javax.swing.text.StyleContext;javax.swing.text.StyleContext$NamedStyle;"
    + "javax.swing.event.EventListenerList;java.awt.font.TextAttribute;sun.util.calendar.ZoneInfo;!*";
}
