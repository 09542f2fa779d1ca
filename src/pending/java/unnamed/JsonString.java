/*
 * Holds a raw string value and exposes it as a JSON label: getLabel escapes the value through the
 * shared writer's formatter and wraps the result in double quotes, while toString returns the raw
 * value.
 */
package unnamed;

import java.io.Serializable;

public class JsonString implements Labeled, Serializable {

   public static final JsonString NONE;
   public final String value;

   public JsonString(String value) {
      this.value = value;
   }

   @Override
   public final String getLabel() {
      int flags = JsonSettings.flags;
      JsonStringWriter writer = JsonWriters.instance;
      StringBuilder builder = new StringBuilder();
      writer.formatter.writeString(value, builder);
      return "\"" + builder.toString() + "\"";
   }

   @Override
   public final boolean equals(Object other) {
      // Compares against the other object's toString, which for a JsonString is its raw value.
      return other != null && other instanceof JsonString && value.equals(other.toString());
   }

   @Override
   public final int hashCode() {
      return value.hashCode();
   }

   @Override
   public final String toString() {
      return value;
   }

   static {
      Requirement required = Requirement.REQUIRED;
      NONE = new JsonString("none");
   }
}
