/*
 * Adapts one of two product-list render functions to a two-argument function. invoke takes a
 * composition context and a change-flag integer and forwards them to recomposeContent or
 * recomposeList, chosen by kind. The UI state, view model and Modifier2 value captured at
 * construction are passed along.
 */
package unnamed;

import com.daltanor.audio.ui.product.list.ProductListKt;
import com.daltanor.audio.ui.product.list.ProductListUiState;
import com.daltanor.audio.ui.product.list.ProductListViewModel;

import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    // 0 calls recomposeContent, any other value recomposeList
    public final int kind;
    public final ProductListUiState uiState;
    public final ProductListViewModel viewModel;
    public final Modifier2 actions;

    /**
     * kind comes last but picks the target, and the other three values are reused unchanged on
     * every invoke.
     */
    public ContentLambda2(ProductListUiState uiState, ProductListViewModel viewModel, Modifier2 actions, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ComposeContext composer = (ComposeContext) object;
        // Unboxed from Integer, so a null or non-Integer second argument throws.
        int changed = (Integer) object2;
        switch (kind) {
            case 0:
                return ProductListKt.recomposeContent(this.uiState, this.viewModel, this.actions, composer, changed);
            default:
                return ProductListKt.recomposeList(this.uiState, this.viewModel, this.actions, composer, changed);
        }
    }
}
