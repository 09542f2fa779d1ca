/*
 * Setting that holds a double in a volatile field, parses it from text with Double.parseDouble and
 * defaults to -3.0.
 */
package unnamed;

public final class DoubleProperty extends SettingBase {
   /**
    * Volatile, so a value stored by setValue is visible to other threads calling getValue.
    */
   public volatile double value;

   @Override
   public final Object defaultValue() {
      return -3.0D;
   }

   @Override
   public final Object parse(String value) {
      // Throws NumberFormatException for text that is not a valid double.
      return Double.parseDouble(value);
   }

   @Override
   public final Object checkType(Object value) {
      return (Double)value;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final void setValue(Object value) {
      this.value = (Double)value;
   }

   public DoubleProperty(String name, StringConverter converter) {
      super(name, converter);
   }
}
