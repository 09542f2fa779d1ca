/*
 * Looks up a type adapter for a class and reports whether a class is supported.
 */
package unnamed;

public interface TypeAdapterLookup {
    TypeAdapter findAdapter(Class cls);

    boolean supports(Class cls);
}
