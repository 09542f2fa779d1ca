/*
 * Routes lifecycle events through one observer class to eleven different handlers, choosing a
 * branch by the kind fixed at construction and casting target to the type that branch expects.
 * Kinds 1 to 4, 6, 7 and 9, and the default, forward the owner and the event to a screen's
 * onLifecycleEvent together with its view model. Kind 0 passes only the event to a function, while
 * kinds 5 and 8 update state objects directly.
 */
package unnamed;

import com.daltanor.audio.ui.common.primer.PermissionPrimerKt;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel;
import com.daltanor.audio.ui.product.info.InfoScreenKt;
import com.daltanor.audio.ui.product.info.InfoViewModel;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesScreenKt;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel;
import com.daltanor.audio.ui.product.remote.RemoteScreenKt;
import com.daltanor.audio.ui.product.remote.RemoteViewModel;
import com.daltanor.audio.ui.product.scan.list.ScanListKt;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel;
import com.daltanor.audio.ui.product.tutorial.TutorialScreenKt;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LifecycleEventDispatcher implements LifecycleObserver {
   public final int kind;
   public final Object target;

   /**
    * Nothing checks here that target suits kind; a mismatch surfaces as a ClassCastException on
    * the first event.
    */
   public LifecycleEventDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
      switch (this.kind) {
         case 0:
            ((Function1)this.target).invoke(event);
            break;
         case 1:
            CustomEqualizerSheetKt.onLifecycleEvent((CustomEqualizerSheetViewModel)this.target, owner, event);
            break;
         case 2:
            InfoScreenKt.onLifecycleEvent((InfoViewModel)this.target, owner, event);
            break;
         case 3:
            KnownDevicesScreenKt.onLifecycleEvent((KnownDevicesViewModel)this.target, owner, event);
            break;
         case 4:
            MicCustomEqualizerSheetKt.onLifecycleEvent((MicCustomEqualizerViewModel)this.target, owner, event);
            break;
         case 5:
            ObserverHolder holder = (ObserverHolder)this.target;
            // The holder records the new state even when it has no handler; observers are notified
            // only when a handler is set.
            holder.state = event.getTargetState();
            if (holder.handler != null) {
               // The loop runs over the list returned by CollectionsKt.toList rather than over
               // holder.observers itself.
               for (Observer observer : (List<Observer>)CollectionsKt.toList(holder.observers)) {
                  ObserverState observerState = observer.holder;
                  // Both the observer and its holder get the target state before notifyObserver
                  // runs, so the notification sees the new state.
                  observerState.observer.state = event.getTargetState();
                  observerState.state = event.getTargetState();
                  observerState.notifyObserver();
               }
            }
            break;
         case 6:
            PermissionPrimerKt.onLifecycleEvent((PermissionPrimerViewModel)this.target, owner, event);
            break;
         case 7:
            RemoteScreenKt.onLifecycleEvent((RemoteViewModel)this.target, owner, event);
            break;
         case 8:
            VisibilityState visState = (VisibilityState)this.target;
            // Only ON_START and ON_STOP change visibility; every other event, such as ON_RESUME,
            // leaves the flag as it was.
            if (event == LifecycleEvent.ON_START) {
               visState.visible = true;
            } else if (event == LifecycleEvent.ON_STOP) {
               visState.visible = false;
            }
            break;
         case 9:
            ScanListKt.onLifecycleEvent((ScanListViewModel)this.target, owner, event);
            break;
         // Kind 10 and any unlisted value land here, so such a target is cast to
         // TutorialViewModel.
         default:
            TutorialScreenKt.onLifecycleEvent((TutorialViewModel)this.target, owner, event);
      }
   }
}
