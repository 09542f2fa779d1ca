/*
 * Annotation that carries an array of names and is kept at runtime, so reflection can read it.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface NamedValues {
    public String[] names();
}
