/*
 * Holds captured arguments for recomposition. invoke takes a Composer and a boxed Int and calls
 * one of four composable update functions chosen by kind. It passes scope, modifier, the three
 * captured objects, changed, changed1, the composer and the unboxed Int, in that order. Kind 0
 * recomposes a clickable image, 1 an item widget, 2 a VList with three Function3 slots, and any
 * other kind an indexed VList.
 */
package unnamed;

import com.daltanor.audio.ui.components.ClickableImageKt;
import com.daltanor.audio.ui.components.list.ItemKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.components.list.VListKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ItemLambda2 implements Function2 {
    public final int changed1;
    public final Combinable scope;
    public final int changed;
    public final int modifier;
    /**
     * Untyped slots cast per kind inside invoke; for kind 1 they must be an ItemWidget, a
     * Modifier2 and a Function2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * appendable must be a non-null Integer, since every branch unboxes it.
     */
    @Override
    public final Object invoke(Object composable, Object appendable) {
        Object object = this.first;
        Object object2 = this.second;
        Object object3 = this.third;
        Combinable object4 = this.scope;
        int n = this.changed;
        int n2 = this.changed1;
        int n3 = this.kind;
        int n5 = this.modifier;
        switch (n3) {
            default: {
                composable = (Composer)composable;
                int n4 = (Integer)appendable;
                return VListKt.updateIndexedVList(object4, n5, (Function3)object, (Function4)object2, (Function3)object3, n, n2, (Composer)composable, n4);
            }
            case 2: {
                composable = (Composer)composable;
                int n4 = (Integer)appendable;
                return VListKt.updateVList2(object4, n5, (Function3)object, (Function3)object2, (Function3)object3, n, n2, (Composer)composable, n4);
            }
            case 1: {
                composable = (Composer)composable;
                int n4 = (Integer)appendable;
                return ItemKt.updateItemWidget(object4, n5, (ItemWidget)object, (Modifier2)object2, (Function2)object3, n, n2, (Composer)composable, n4);
            }
            case 0: {
                composable = (Composer)composable;
                int n4 = (Integer)appendable;
                return ClickableImageKt.recomposeClickableImage(object4, n5, (Function0)object, (ImageSpec)object2, (ImageStyle)object3, n, n2, (Composer)composable, n4);
            }
        }
    }

    /**
     * Arguments are stored in the order invoke passes them on, with kind taken last.
     */
    public ItemLambda2(Combinable combinable, int n, Object object, Object object2, Object object3, int n2, int n3, int n4) {
        this.kind = n4;
        this.scope = combinable;
        this.modifier = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.changed = n2;
        this.changed1 = n3;
    }
}
