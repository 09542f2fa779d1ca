/*
 * A Job that can also supply a value through provideValue.
 */
package unnamed;

public interface ValueProvider extends Job {
   Object provideValue();
}
