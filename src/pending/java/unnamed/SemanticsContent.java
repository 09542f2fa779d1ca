/*
 * Composable body that lays out a full-width box whose modifier joins the content's modifier, a
 * width scaling and the sheet model, then an optional clickable, semantics-annotated label and
 * finally the icon slot. It follows the Compose runtime pattern: skip when unchanged, create or
 * reuse the node, push policy, locals, key and modifier onto it, and cache lambdas in remembered
 * slots rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsModifierKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SemanticsContent implements Function2 {
    public final Function2 content;
    public final float width;
    public final SheetModel state;
    public final Function2 label;
    public final Function0 onClick;
    public final LaunchScope colors;
    public final boolean enabled;
    public final ScopedContent icon;

    public SemanticsContent(Function2 function2, float f, SheetModel sheetModel, Function2 function22, Function0 function0, LaunchScope launchScope, boolean z, ScopedContent scopedContent) {
        this.content = function2;
        this.width = f;
        this.state = sheetModel;
        this.label = function22;
        this.onClick = function0;
        this.colors = launchScope;
        this.enabled = z;
        this.icon = scopedContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        int intValue = (Integer) obj2;
        // z is true unless the low two bits equal 2; it and bit 0 go to shouldExecute, which
        // decides whether this body runs or is skipped.
        boolean z = (intValue & 3) != 2;
        int i = intValue & 1;
        ComposerState composerState = (ComposerState) composer;
        if (composerState.shouldExecute(i, z)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.EMPTY;
            Combinable sized = ModifierSizing.fraction(modifierCompanion, 1.0f);
            Integer integer = 0;
            SheetModel sheetModel = this.state;
            Combinable combined = AnimationSpecs2.combine(AnimationSpecs2.combine(ViewFinder.attach(sized, (ContentModifier) this.content.invoke(composerState, integer)), new ScaledWidthFunction(this.width, 1)),
                    new SheetStateFunction(sheetModel, 1));
            BoxLayoutPolicy rememberState = RememberHelper.rememberState(Alignment3.DEFAULT, SharedDefaults.ALIGNMENT, composerState, 0);
            int hashCode = Long.hashCode(composerState.compositionKey);
            ComposerContentSlot compositionLocals = composerState.getCompositionLocals();
            Combinable materialized = ComposeLocals.materialize(composerState, combined);
            ComposeNodeCompanion.CONSTRUCTOR.getClass();
            ComposeNodeFactory composeNodeFactory = Defaults3.DEFAULT_MODE;
            composerState.startNode();
            // A new node is created while inserting into the composition; on recomposition the
            // existing node is reused.
            if (composerState.inserting) {
                composerState.createNode(composeNodeFactory);
            } else {
                composerState.useNode();
            }
            // Layout policy, composition locals, the composite key hash and the materialized
            // modifier are pushed onto the current node in this order.
            ComposeUpdater.set(composerState, rememberState, Defaults3.SET_POLICY);
            ComposeUpdater.set(composerState, compositionLocals, Defaults3.SET_LOCALS);
            ComposeUpdater.setInt(composerState, hashCode, Defaults3.DEFAULT_SPEC_ZERO);
            ComposeUpdater.init(composerState, Defaults3.DEFAULT_ALIGNMENT);
            ComposeUpdater.set(composerState, materialized, Defaults3.DEFAULT_SPEC);
            Function2 function2 = this.label;
            if (function2 != null) {
                // Distinct group keys for the label and no-label branches keep slot positions
                // stable when label switches between null and non-null.
                composerState.startReplaceableGroup(611696255);
                String stringResource = PenSelectorAdapter.stringResource(composerState, 2131952493);
                String stringResource2 = PenSelectorAdapter.stringResource(composerState, 2131952494);
                String stringResource3 = PenSelectorAdapter.stringResource(composerState, 2131952496);
                boolean changed = composerState.changed(sheetModel);
                Function0 function0 = this.onClick;
                boolean changed2 = changed | composerState.changed(function0);
                LaunchScope launchScope = this.colors;
                boolean changedInstance = changed2 | composerState.changedInstance(launchScope);
                Object rememberedValue = composerState.rememberedValue();
                EmptyMarker emptyMarker = SharedValueHolder.sharedValue;
                // The click action is rebuilt only when the model, onClick or colors changed or
                // the slot is still empty; otherwise the cached instance is reused.
                if (changedInstance || rememberedValue == emptyMarker) {
                    rememberedValue = new SheetClickAction(sheetModel, function0, launchScope);
                    composerState.updateRememberedValue(rememberedValue);
                }
                Combinable clickable = ClickModifiers.clickable(modifierCompanion, false, null, (Function0) rememberedValue, 15);
                boolean enabled = this.enabled;
                // Same caching for the semantics builder, keyed on enabled, the model, the three
                // strings, onClick and colors.
                boolean changed3 = composerState.changed(enabled) | composerState.changed(sheetModel) | composerState.changed(stringResource2) | composerState.changed(function0) | composerState.changed(stringResource3) | composerState.changedInstance(launchScope) | composerState.changed(stringResource);
                Object rememberedValue2 = composerState.rememberedValue();
                if (changed3 || rememberedValue2 == emptyMarker) {
                    SheetSemanticsBuilder semanticsBuilder = new SheetSemanticsBuilder(enabled, sheetModel, stringResource2, stringResource3, stringResource, function0, launchScope);
                    composerState.updateRememberedValue(semanticsBuilder);
                    rememberedValue2 = semanticsBuilder;
                }
                // The label is placed inside the clickable modifier, with descendant semantics
                // merged by the true argument.
                SlotContent.place(SemanticsModifierKt.semantics(clickable, true, (Function1) rememberedValue2), function2, composerState, 0);
                composerState.endGroup(false);
            } else {
                // An empty group keeps the group structure in step when there is no label.
                composerState.startReplaceableGroup(614062237);
                composerState.endGroup(false);
            }
            Integer integer1 = 6;
            // The icon slot runs after the label, inside the same node, which the next line
            // closes.
            this.icon.invoke(ContentScope.INSTANCE, composerState, integer1);
            composerState.endGroup(true);
        } else {
            // Nothing runs; the composer moves past this group's contents.
            composerState.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
