/*
 * Contract for component transitions keyed by ComponentKey: attaching to a context, creating,
 * wrapping a provider, binding, updating with data and resetting.
 */
package unnamed;

public interface TransitionHandler {

    void attach(ComponentKey contKey, ComponentContext context);

    void reset();

    TransitionHandler wrap(ComponentProvider2 baseTransitionProvider, ComponentKey compKey);

    ComponentTransition create(ComponentKey contKey);

    void bind(
            ComponentKey bindingKey, ComponentProvider2 baseProvider, ComponentKey boundCompKey);

    void update(ComponentKey boundCompKey, Object componentData);
}
