/*
 * Produces a Creator by kind: kind 0 wraps the key through ColorFormat into a StateBase, any other
 * kind returns a new DefaultState; origin is not used.
 */
package unnamed;

public final class CreatorFactory implements CreatorProvider {
    public final int kind;
    public static final CreatorFactory DEFAULT =
            new CreatorFactory(0);

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Creator create(TypeKey key, Origin origin) {
        // A null key fails here with NullPointerException.
        key.getClass();
        switch (kind) {
            case 0:
                Creator state = StateBase.of(ColorFormat.wrap(key));
                return state;
            default:
                DefaultState defaultState = new DefaultState();
                return defaultState;
        }
    }
}
