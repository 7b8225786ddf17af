/*
 * Tracks the validity events of an example read-write object while its name and value fields are
 * edited. The first name edit turns the object valid and the second name edit fires nothing. A bad
 * value turns it invalid once, and the name edit after that fires nothing.
 */
package org.cydano.obf;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.cydano.obf.event.ValidityEvent;
import org.cydano.obf.event.ValidityListener;
import org.cydano.obf.example.ExampleRwBusinessObject;
import org.junit.Test;

/**
 * A business object tells its validity listeners only when its validity changes.
 */
public class AbstractRwBusinessObjectTest {

  @Test
  public void validityEventFiresOnlyOnAChange() throws Exception {
    ExampleRwBusinessObject bo = new ExampleRwBusinessObject(
        "1", "", new java.sql.Date(0), 5, 1, false);
    final List<Boolean> events = new ArrayList<Boolean>();
    bo.addValidityListener(new ValidityListener() {
      public void validityChanged(ValidityEvent event) {
        events.add(event.getValidity());
      }
    });

    bo.getName().insertString(0, "a", null);
    bo.getName().insertString(1, "b", null);
    assertEquals(1, events.size());
    assertEquals(Boolean.TRUE, events.get(0));

    // Typing x into the value field makes the object invalid. The following name edit leaves it
    // invalid, so only one more event arrives.
    bo.getValue().insertString(0, "x", null);
    bo.getName().insertString(2, "c", null);
    assertEquals(2, events.size());
    assertEquals(Boolean.FALSE, events.get(1));
  }
}
