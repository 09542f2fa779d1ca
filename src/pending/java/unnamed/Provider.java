/*
 * Builds a model for a given model type, owner and set of creation parameters.
 */
package unnamed;

public interface Provider {
    ProvidedModel create(ModelType modelType, ModelOwner owner, CreationParams params);
}
