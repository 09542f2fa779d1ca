/*
 * Runtime-retained boolean marker annotation whose value defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultTrue {
    boolean value() default true;
}
