/*
 * Holds one editable example record as data models: a string id, plus name, date, integer, enum
 * and boolean models. The main constructor applies setLength(1, 10) to name, registers the object
 * as a validity listener on name, date and value, and then stores their combined validity in
 * wasValid. The other two constructors wrap raw values in fresh models; the no-argument form
 * starts with a null id, value 0, EnumModel(1) and false.
 */
package org.cydano.obf.example;

import java.util.Date;

import org.cydano.obf.AbstractRwBusinessObject;
import org.cydano.obf.data.BooleanModel;
import org.cydano.obf.data.DateDocument;
import org.cydano.obf.data.EnumModel;
import org.cydano.obf.data.IntegerDocument;
import org.cydano.obf.data.StringDocument;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.data.UniqueStringId;

public class ExampleRwBusinessObject
   extends AbstractRwBusinessObject {

   public static final String[]
      STATUS = { "High", "Normal", "Low" };

   private UniqueStringId code;
   private StringDocument name;
   private DateDocument   date;
   private IntegerDocument value;
   private EnumModel status;
   private BooleanModel checked;

   public UniqueId getUniqueId() { return code; }
   public void setUniqueId(UniqueId uid) {
      // A null id is accepted, since the no-argument constructor starts without one; any other
      // UniqueId subtype throws, so the cast below cannot fail.
      if (uid != null && !(uid instanceof UniqueStringId))
         throw new IllegalArgumentException("setUniqueId must be passed UniqueStringId");
      this.code = (UniqueStringId) uid;
   }
   public UniqueStringId getCode() { return code; }
   public StringDocument getName() { return name; }
   public DateDocument getDate() { return date; }
   public IntegerDocument getValue() { return value; }
   public EnumModel getStatus() { return status; }
   public BooleanModel getChecked() { return checked; }

   /**
    * Only the three models with validity listeners take part; status and checked never make the
    * object invalid.
    */
   public boolean isValid() {
      return
         name.isValid() &&
         date.isValid() &&
         value.isValid();
   }

   /**
    * Only code and name appear, so two objects that differ in other fields print the same.
    */
   public String toString() {
      return getClass().getName() +
         "[code=" + code + ",name=" + name + "]";
   }

   public ExampleRwBusinessObject(
         UniqueStringId code,
         StringDocument name, DateDocument date,
         IntegerDocument value,
         EnumModel status, BooleanModel checked) {
      this.code    = code;
      this.name    = name;
      this.date    = date;
      this.value   = value;
      this.status  = status;
      this.checked = checked;
      this.name.setLength(1, 10);
      this.name.addValidityListener(this);
      this.date.addValidityListener(this);
      this.value.addValidityListener(this);
      // This runs after the listeners are attached, so wasValid reflects the models as passed in,
      // including the name length setting.
      wasValid = isValid();
   }

   public ExampleRwBusinessObject(
         String code, String name, Date date,
         int value, int status, boolean checked) {
      this(UniqueStringId.create(code),
          new StringDocument(name),
          new DateDocument(date),
          new IntegerDocument(value),
          new EnumModel(status),
          new BooleanModel(checked)
      );
   }

   public ExampleRwBusinessObject() {
      this(null,
          new StringDocument(),
          new DateDocument(),
          new IntegerDocument(0),
          new EnumModel(1),
          new BooleanModel(false)
      );
   }
}
