/*
 * Adds one public, mutable StateMetadata field to the AbstractStateHolder base.
 */
package unnamed;

public abstract class AbstractMetadataHolder extends AbstractStateHolder {
  public StateMetadata metadata;
}
