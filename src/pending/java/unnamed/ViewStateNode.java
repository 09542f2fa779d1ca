/*
 * Links a node to the ViewAttachment of its view. On attach it gets or creates the attachment,
 * lets callback derive a new state from it and keeps the attachment; on detach it lowers the
 * attachment's count and, at zero, clears the view's delegate, tag and listener.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public final class ViewStateNode extends ViewNode {
    public Function1 callback;
    public ViewAttachment attachment;

    public ViewStateNode(StateValue result) {
        super(result);
    }

    @Override
    public final void onAttach() {
        View view = ReflectionUtils.getView(this);
        WeakHashMap instances = ViewAttachment.instances;
        ViewAttachment attachment = ViewAttachments.getOrCreate(view);
        attachment.attach(view);
        // callback must be set before attach; a changed state is stored and announced through
        // onStateChanged() before super.onAttach() runs.
        StateValue newState = (StateValue) callback.invoke(attachment);
        if (!EqualityUtils.areEqual(newState, state)) {
            state = newState;
            onStateChanged();
        }
        this.attachment = attachment;

        super.onAttach();
    }

    @Override
    public final void onDetach() {
        View v = ReflectionUtils.getView(this);
        ViewAttachment attachment = this.attachment;
        if (attachment != null) {
            // Only the detach that brings the count to 0 undoes the view setup.
            if (--attachment.attachCount == 0) {
                WeakHashMap tagMap = ViewTags.tagMap;
                ViewListeners.setDelegate(v, null);
                ViewTags.set(v, null);
                v.removeOnAttachStateChangeListener(attachment.listener);
            }
        }

        super.onDetach();
    }
}
