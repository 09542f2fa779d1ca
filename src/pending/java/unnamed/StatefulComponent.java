/*
 * Abstract serializable base that keeps the ComponentState owning it.
 */
package unnamed;

public abstract class StatefulComponent extends JsonValueSerializable {

    public final ComponentState owner;

    public StatefulComponent(ComponentState owner) {
        this.owner = owner;
    }
}
