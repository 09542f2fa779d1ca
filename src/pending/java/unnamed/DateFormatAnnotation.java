/*
 * Annotation retained at run time, so reflection can read its pattern, its with and without
 * FormatPattern lists, locale, timezone, shape and leniency.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DateFormatAnnotation {
    String pattern() default "";

    FormatPattern[] without() default {};

    FormatPattern[] with() default {};

    String locale() default "##default";

    String timezone() default "##default";

    ShapeType shape() default ShapeType.ANY;

    LenientMode lenient() default LenientMode.DEFAULT;
}
