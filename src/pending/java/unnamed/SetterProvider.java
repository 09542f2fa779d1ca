/*
 * Provider that also returns a Setter through getSetter.
 */
package unnamed;

public interface SetterProvider extends Provider {
  Setter getSetter();
}
