/*
 * Converter whose subclasses supply a transform and a restore, as a pair.
 */
package unnamed;

public abstract class BijectiveConverter implements Converter {
  public abstract Object restore(Object item);

  public abstract Object transform(Object restored);
}
