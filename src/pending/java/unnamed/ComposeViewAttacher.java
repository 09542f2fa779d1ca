/*
 * Attaches composable content to a host view group and returns the composition that renders it.
 * The first call in the process also runs a one-time global setup. Later calls reuse an
 * AndroidComposeView already at child index 0 and the ViewComposition cached on that view's tag,
 * so repeated calls swap the content in place instead of adding new views. Every call then
 * reapplies the content and installs a fresh frame-end scheduler.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.Unit;

public abstract class ComposeViewAttacher {
    public static final ViewGroup.LayoutParams WrapParams = new ViewGroup.LayoutParams(-2, -2);

    public static final ViewComposition setContent(ComposeHost parent, HostContext parentComposition, ComposableContent content) {
        AndroidComposeView composeView;
        // One-time global setup on first use.
        if (GlobalSnapshotGuard.started.compareAndSet(false, true)) {
            // compareAndSet lets only the first caller, across threads, create this channel, start
            // its job on the main dispatch context and register the observer.
            RequestChannel errorReceiver = ChannelFactory.create(1, 6, null);
            CoroutineBuilders.startJob(ScopeFactory.create((DispatchContext) UiDispatchers.mainContext.getValue()), null, null, new ChannelTask(errorReceiver, null, 25), 3);
            BranchLambda branch = new BranchLambda(17, errorReceiver);
            Object lock = SnapshotRegistry.lock;
            synchronized (lock) {
                SnapshotRegistry.observers = ByteCollectionsKt.append(SnapshotRegistry.observers, branch);
                Unit unit = Unit.INSTANCE;
            }
            SnapshotRegistry.refresh();
        }
        if (parent.getChildCount() > 0) {
            View childAt = parent.getChildAt(0);
            // Child 0 is reused only if it is an AndroidComposeView; otherwise a new one is
            // created below and added with wrap-content width and height, which is what -2 means.
            composeView = childAt instanceof AndroidComposeView ? (AndroidComposeView) childAt : null;
            if (composeView != null) {
                composeView.setComposeViewContext(parentComposition);
            }
        } else {
            parent.removeAllViews();
            composeView = null;
        }
        if (composeView == null) {
            AndroidComposeView composeView3 = new AndroidComposeView(parent.getContext(), parentComposition);
            parent.addView(composeView3.getView(), WrapParams);
            composeView = composeView3;
        }
        composeView.setComposeViewContext(parentComposition);
        if (parent.getComposeViewContext$ui() != null) {
            // When the parent already has a compose view context, the composition count is
            // increased and the view is flagged to record that this increment happened during
            // setup.
            parentComposition.increment();
            composeView.setComposeViewContextIncrementedDuringInit$ui(true);
        }
        // The composition is cached under this fixed tag id on the compose view, so a second call
        // finds it and only applies the new content.
        Object it2 = composeView.getTag(2131362907);
        ViewComposition compositionView = it2 instanceof ViewComposition ? (ViewComposition) it2 : null;
        if (compositionView == null) {
            SemanticsNodeHolder modifier = composeView.getRoot();
            NodeApplier applier = new NodeApplier(modifier);
            HostComposition composition = new HostComposition(parentComposition.parentContext, applier);
            ViewComposition compositionView2 = new ViewComposition(composeView, composition);
            composeView.setTag(2131362907, compositionView2);
            compositionView = compositionView2;
        }
        compositionView.applyContent(content);
        CompositionParent parentContext = parentComposition.parentContext;
        composeView.setFrameEndScheduler$ui(new FrameScheduleAdapter(parentContext));
        return compositionView;
    }
}
