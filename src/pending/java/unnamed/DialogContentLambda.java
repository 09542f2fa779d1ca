/*
 * Packs the arguments of one of three composable calls into a single two-argument function object
 * and replays them when the composition runtime invokes it. Each constructor writes its own values
 * into the shared generic fields and fixes kind. invoke later casts those fields back to the
 * matching types. It then passes them, with the composer and change mask it receives, to the
 * context-menu, list-header or progress-dialog function.
 */
package unnamed;

import com.daltanor.audio.ui.components.ContextMenuKt;
import com.daltanor.audio.ui.components.ProgressDialogKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesScreenKt;
import com.daltanor.common.utils.TextUtils;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    /**
     * Picks the target in invoke: 0 from the Modifier2 constructor, 1 from the TextUtils
     * constructor, 2 from the String constructor. Each constructor sets it exactly once.
     */
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final LambdaFunction callback;
    public final int flags;
    public final int level;

    public DialogContentLambda(TextUtils textUtils, boolean bl, Function0 function0, Function0 function02, int n, int n2) {
        kind = 1;
        first = textUtils;
        flag = bl;
        second = function0;
        callback = function02;
        flags = n;
        level = n2;
    }

    public DialogContentLambda(String string, String string2, boolean bl, Function0 function0, int n, int n2) {
        kind = 2;
        first = string;
        second = string2;
        flag = bl;
        callback = function0;
        flags = n;
        level = n2;
    }

    public DialogContentLambda(Modifier2 modifier, List list, Function1 function1, boolean bl, int n, int n2) {
        kind = 0;
        first = modifier;
        second = list;
        callback = function1;
        flag = bl;
        flags = n;
        level = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        LambdaFunction callback = this.callback;
        Object second = this.second;
        Object first = this.first;
        // The first argument must be a ComposeContext and the second a boxed Integer. Other types
        // fail at the casts, and a null fails when it is unboxed.
        switch (kind) {
            case 0: {
                Modifier2 modifier = (Modifier2) first;
                List list = (List) second;
                Function1 function = (Function1) callback;
                ComposeContext composer = (ComposeContext) object;
                int changed = (Integer) object2;
                return ContextMenuKt.ContextMenuUpdate(modifier, list, function, flag, flags, level, composer, changed);
            }
            case 1: {
                TextUtils textUtils = (TextUtils) first;
                Function0 function = (Function0) second;
                Function0 function1 = (Function0) callback;
                ComposeContext composer = (ComposeContext) object;
                int changed = (Integer) object2;
                return LaylaLinkedDevicesScreenKt.invokeListHeader(textUtils, flag, function, function1, flags, level, composer, changed);
            }
            // Any kind other than 0 or 1 lands here, and only the String constructor sets such a
            // value. first and second then hold the two strings.
            default: {
                String title = (String) first;
                String message = (String) second;
                Function0 function = (Function0) callback;
                ComposeContext composer = (ComposeContext) object;
                int changed = (Integer) object2;
                return ProgressDialogKt.progressDialogOverload(title, message, flag, function, flags, level, composer, changed);
            }
        }
    }
}
