/*
 * The serialized form of a regex, kept as its source and flags. When read back, readResolve
 * compiles them and puts a MediaTypeRegistry wrapping the Pattern in place of this object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SerializedPattern implements Serializable {
   public final String pattern;
   public final int flags;

   public SerializedPattern(String pattern, int flags) {
      this.pattern = pattern;
      this.flags = flags;
   }

   /**
    * Pattern.compile throws PatternSyntaxException for an invalid stored pattern, which fails the
    * read.
    */
   private final Object readResolve() {
      Pattern compiled = Pattern.compile(this.pattern, this.flags);
      Objects.requireNonNull(compiled);
      return new MediaTypeRegistry(compiled);
   }
}
