/*
 * Wraps a bottom-sheet state and a kp1 value as a no-argument function whose call passes both to
 * one of ten static handlers. The handler is picked by an integer id. Both constructors set the
 * same three fields and differ only in parameter order. Since the id is final, each instance runs
 * the same handler on every call.
 */
package unnamed;

import com.daltanor.audio.ui.components.modified.ModalBottomSheetLayoutKt;
import com.daltanor.audio.ui.components.modified.ModalBottomSheetState;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapScreenKt;
import com.daltanor.audio.ui.product.remote.RemoteScreenKt;
import com.daltanor.audio.ui.tester.TesterKt;

import kotlin.jvm.functions.Function0;

public final class SwitchedScreenAction implements Function0 {

   // Selects which of the shared lambda bodies invoke() runs
   public final int actionId;
   public final ModalBottomSheetState sheetState;
   public final kp1 scope;


   public SwitchedScreenAction(ModalBottomSheetState sheetState, kp1 scope, int actionId) {
      this.actionId = actionId;
      this.sheetState = sheetState;
      this.scope = scope;
   }

   public SwitchedScreenAction(kp1 scope, ModalBottomSheetState sheetState, int actionId) {
      this.actionId = actionId;
      this.scope = scope;
      this.sheetState = sheetState;
   }

   @Override
   public final Object invoke() {
      // Ids 0 to 8 each map to their own handler. Any other id, such as 9, 12 or -1, falls through
      // to the last closeSheet lambda.
      switch(this.actionId) {
      case 0:
         return LaylaRemapScreenKt.openSheet$lambda$27$lambda$25(this.scope, this.sheetState);
      case 1:
         return LaylaRemapScreenKt.openSheet$lambda$27$lambda$26(this.scope, this.sheetState);
      case 2:
         return ModalBottomSheetLayoutKt.onDismissSheet(this.scope, this.sheetState);
      case 3:
         return ModalBottomSheetLayoutKt.onExpandSheet(this.scope, this.sheetState);
      case 4:
         return ModalBottomSheetLayoutKt.onHalfExpandSheet(this.scope, this.sheetState);
      case 5:
         return ModalBottomSheetLayoutKt.onScrimClick(this.scope, this.sheetState);
      case 6:
         return RemoteScreenKt.openSheet$lambda$2$lambda$0(this.scope, this.sheetState);
      case 7:
         return RemoteScreenKt.openSheet$lambda$2$lambda$1(this.scope, this.sheetState);
      case 8:
         return TesterKt.closeSheet$lambda$5$lambda$3(this.scope, this.sheetState);
      default:
         return TesterKt.closeSheet$lambda$5$lambda$4(this.scope, this.sheetState);
      }
   }
}
