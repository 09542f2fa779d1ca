/*
 * Packs one of four deferred calls into a Runnable that can be posted and run later. kind picks
 * the call that run makes, and target, argument and number supply its receiver and parameters. The
 * two typed constructors fix kind at 1 and 3, and the general constructor accepts any kind.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredAction implements Runnable {
    public final Object argument;
    public final int kind;
    public final int number;
    public final Object target;

    public DeferredAction(Object target, Object argument, int number, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.number = number;
    }

    public DeferredAction(BottomSheetBehavior behavior, View view, int i) {
        // For kind 1 the behavior is kept in argument and the view in target, the reverse of what
        // the slot names suggest.
        this.kind = 1;
        this.argument = behavior;
        this.target = view;
        this.number = i;
    }

    public DeferredAction(SystemForegroundService systemForegroundService, int i, Notification notification) {
        // The service goes into argument and the notification into target.
        this.kind = 3;
        this.argument = systemForegroundService;
        this.number = i;
        this.target = notification;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        final int number = this.number;
        final Object argument = this.argument;

        // Any kind other than 0, 1 or 2 reaches the notification call, so kind 3 lands there; each
        // cast throws ClassCastException if the stored objects don't fit the kind.
        switch (kind) {
            case 0:
                ((TextView) target).setTypeface((Typeface) argument, number);
                return;
            case 1:
                ((BottomSheetBehavior) argument).w((View) target, number, false);
                return;
            case 2:
                ((IntentHandler) target).handle((Intent) argument, number);
                return;
            default:
                ((SystemForegroundService) argument).e.notify(number, (Notification) target);
                return;
        }
    }
}
