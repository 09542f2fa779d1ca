/*
 * Bridges Compose semantics and focus to the platform AutofillManager for one AndroidComposeView.
 * A focus change reports the old autofill node as exited and posts a FocusRequest for the new one
 * through the focus tracker's scheduler. A semantics change compares a node's before and after
 * configuration for input text, toggle state and fillable data, and reports an appearance, a
 * disappearance or a new value. Nodes that gain or lose a content type are added to or removed
 * from pendingIds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsInfo;
import androidx.compose.ui.semantics.SemanticsListener;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;

public final class ComposeAutofillListener extends AutofillSupport implements SemanticsListener, FocusChangeListener {

    public final DragHandler dragHandler;
    public final SemanticsOwner semanticsOwner;
    public final AndroidComposeView composeView;
    public final FocusTracker focusTracker;
    public final String viewName;
    public final Rect tempBounds;
    public final AutofillId autofillId;
    /**
     * Updated only when a node gains or loses the content type property in onSemanticsChanged.
     */
    public final IdSet pendingIds;
    public boolean pendingFocus;

    public ComposeAutofillListener(DragHandler dragHandler, SemanticsOwner semanticsOwner, AndroidComposeView composeView, FocusTracker focusTracker, String viewName) {
        this.dragHandler = dragHandler;
        this.semanticsOwner = semanticsOwner;
        this.composeView = composeView;
        this.focusTracker = focusTracker;
        this.viewName = viewName;
        this.tempBounds = new Rect();
        // View.IMPORTANT_FOR_AUTOFILL_YES
        composeView.setImportantForAutofill(1);
        // The view must already have an autofill id; if it does not, construction fails with an
        // error rather than storing null.
        AutofillId id = composeView.getAutofillId();
        if (id == null) {
            throw LogFormatter.missingValueError("Required value was null.");
        }
        this.autofillId = id;
        this.pendingIds = new IdSet();
    }

    @Override
    public void onFocusChanged(FocusNode unfocused, FocusNode focused) {
        SemanticsNodeHolder holder;
        // Only nodes found in semantics with autofill enabled take part. A move between two such
        // nodes reports the exit before posting the entry.
        if (unfocused != null && (holder = ComposeUpdater.findSemanticsNode(unfocused)) != null) {
            SemanticsConfiguration cfg = holder.getSemanticsConfiguration();
            if (cfg != null && SemanticsUtils.isAutofillEnabled(cfg)) {
                ((AutofillManager) dragHandler.autofillManager).notifyViewExited(composeView, holder.id);
            }
        }
        if (focused != null && (holder = ComposeUpdater.findSemanticsNode(focused)) != null) {
            SemanticsConfiguration cfg = holder.getSemanticsConfiguration();
            if (cfg != null && SemanticsUtils.isAutofillEnabled(cfg)) {
                // The entry is posted keyed by the node id rather than reported at once.
                focusTracker.scheduler.post(holder.id, new FocusRequest(this, holder.id));
            }
        }
    }

    @Override
    public void onSemanticsChanged(SemanticsInfo info, SemanticsConfiguration before) {
        DragHandler handler = this.dragHandler;
        AutofillManager afm = (AutofillManager) handler.autofillManager;
        SemanticsConfiguration cfg = info.getSemanticsConfiguration();
        int id = info.getSemanticsId();
        // Each property is read from both configurations with getOrNull. A missing configuration
        // or property becomes null, and the null checks below use that to classify the change.
        InputText beforeText = before != null ? (InputText) SemanticsConfigurationKt.getOrNull(before, SemanticsProperties.INSTANCE.getInputText()) : null;
        String beforeStr = beforeText != null ? beforeText.text : null;
        InputText afterText = cfg != null ? (InputText) SemanticsConfigurationKt.getOrNull(cfg, SemanticsProperties.INSTANCE.getInputText()) : null;
        String afterStr = afterText != null ? afterText.text : null;
        AndroidComposeView view = composeView;
        // Null to text reports the node as added and text to null as removed. A change from one
        // text to another sends the new value only when the content data type is text.
        if (beforeStr != afterStr) {
            if (beforeStr == null) {
                handler.notifyAutofillChange(view, id, true);
            } else if (afterStr == null) {
                handler.notifyAutofillChange(view, id, false);
            } else if (ObjectEquality.areEqual((FieldDataType) SemanticsConfigurationKt.getOrNull(cfg, SemanticsProperties.INSTANCE.getContentDataType()), UninitializedValue.TEXT)) {
                String forLayout = afterStr;
                // Values of 5000 or more characters are cut to a prefix before they are sent. If
                // chars 4999 and 5000 of a 6000-character value form a surrogate pair, 4999 is
                // passed instead, so the pair is not split.
                if (forLayout.length() >= 5000) {
                    // Do not cut a surrogate pair in half
                    if (Character.isHighSurrogate(forLayout.charAt(4999)) && Character.isLowSurrogate(forLayout.charAt(5000))) {
                        forLayout = StringSplitter.take(4999, forLayout);
                    } else {
                        forLayout = StringSplitter.take(5000, forLayout);
                    }
                }
                afm.notifyValueChanged(view, id, AutofillValue.forText(forLayout));
            }
        }
        ToggleState beforeToggle = before != null ? (ToggleState) SemanticsConfigurationKt.getOrNull(before, SemanticsProperties.INSTANCE.getToggleableState()) : null;
        ToggleState afterToggle = cfg != null ? (ToggleState) SemanticsConfigurationKt.getOrNull(cfg, SemanticsProperties.INSTANCE.getToggleableState()) : null;
        // Uses the same added, removed or changed classification as for text, keyed on toggle
        // state and the toggle content data type.
        if (beforeToggle != afterToggle) {
            if (beforeToggle == null) {
                handler.notifyAutofillChange(view, id, true);
            } else if (afterToggle == null) {
                handler.notifyAutofillChange(view, id, false);
            } else if (ObjectEquality.areEqual((FieldDataType) SemanticsConfigurationKt.getOrNull(cfg, SemanticsProperties.INSTANCE.getContentDataType()), UninitializedValue.TOGGLE)) {
                Boolean boolVal;
                // On maps to true and Off to false; any other state sends no value.
                switch (afterToggle) {
                    case On:
                        boolVal = Boolean.TRUE;
                        break;
                    case Off:
                        boolVal = Boolean.FALSE;
                        break;
                    default:
                        boolVal = null;
                        break;
                }
                if (boolVal != null) {
                    afm.notifyValueChanged(view, id, AutofillValue.forToggle(boolVal.booleanValue()));
                }
            }
        }
        FillData beforeData = before != null ? (FillData) SemanticsConfigurationKt.getOrNull(before, SemanticsProperties.INSTANCE.getFillableData()) : null;
        FillData afterData = cfg != null ? (FillData) SemanticsConfigurationKt.getOrNull(cfg, SemanticsProperties.INSTANCE.getFillableData()) : null;
        // Fillable data is compared with areEqual rather than by reference. A changed value is
        // sent as the platform AutofillValue it carries, with no content type check.
        if (!ObjectEquality.areEqual(beforeData, afterData)) {
            if (beforeData == null) {
                handler.notifyAutofillChange(view, id, true);
            } else if (afterData == null) {
                handler.notifyAutofillChange(view, id, false);
            } else {
                afm.notifyValueChanged(view, id, ((PlatformFillData) afterData).value);
            }
        }
        // Only a change in whether the content type property is present touches pendingIds; a node
        // that keeps it, or keeps lacking it, is left as it is.
        boolean hadContentType = before != null && before.getProps$ui().contains(SemanticsProperties.INSTANCE.getContentType());
        boolean hasContentType = cfg != null && cfg.getProps$ui().contains(SemanticsProperties.INSTANCE.getContentType());
        if (hadContentType != hasContentType) {
            if (hasContentType) {
                pendingIds.add(id);
            } else {
                pendingIds.remove(id);
            }
        }
    }
}
