/*
 * Loader contract that resolves a declaration by name and exposes an error.
 */
package unnamed;

public interface MetadataLoader extends ElementLoader {
   Declaration resolve(String name, SpanExtras extras, boolean flag, AnnotationSource source);

   Exception getError();
}
