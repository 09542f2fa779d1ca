package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime so it can be read by reflection. Both inclusion settings default to ALWAYS.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InclusionRule{

    InclusionType value() default InclusionType.ALWAYS;

    InclusionType content() default InclusionType.ALWAYS;

    /**
     * {@code Void.class} means that no filter class is given.
     */
    Class<?> valueFilter() default Void.class;

    /**
     * {@code Void.class} means that no filter class is given.
     */
    Class<?> contentFilter() default Void.class;
}
