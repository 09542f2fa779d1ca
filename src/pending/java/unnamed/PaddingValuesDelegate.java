/*
 * A PaddingSource whose four sides are read from the PaddingSource held in state, which starts as
 * an all-zero FixedPadding. Replacing the state's value changes every later result, and each
 * getter casts that value, so state must only ever hold PaddingSource objects.
 */
package unnamed;

public final class PaddingValuesDelegate implements PaddingSource {
    public final ValueState state = CollectAsStateHelper.stateOf(new FixedPadding(0.0F, 0.0F, 0.0F, 0.0F));

    @Override
    public final float calculateTopPadding() {
        return ((PaddingSource) this.state.getValue()).calculateTopPadding();
    }

    @Override
    public final float calculateLeftPadding(Direction layoutDirection) {
        return ((PaddingSource) this.state.getValue()).calculateLeftPadding(layoutDirection);
    }

    @Override
    public final float calculateRightPadding(Direction layoutDirection) {
        return ((PaddingSource) this.state.getValue()).calculateRightPadding(layoutDirection);
    }


    @Override
    public final float calculateBottomPadding() {
        return ((PaddingSource) this.state.getValue()).calculateBottomPadding();
    }
}
