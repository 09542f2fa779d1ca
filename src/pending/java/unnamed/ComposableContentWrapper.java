/*
 * Adapts one two-argument function into one of thirty behaviours picked by an int tag fixed at
 * construction, each running or wrapping the stored content function. Most branches treat the
 * first argument as a composer and the second as changed flags, test whether the group can be
 * skipped, and then either build a centered box layout node around the content, provide a local
 * value to it, or invoke it directly. Other branches hand content, composer and flags to slot
 * functions in other classes and return what those return. Tag 10 differs: it treats the first
 * argument as a save scope, validates each item of the list that content returns, and returns a
 * copy or null. Tags 0 to 28 have branches of their own and every other tag takes the default
 * branch.
 */
package unnamed;

import com.daltanor.audio.ui.components.InfoSheetLayoutKt;
import com.daltanor.audio.ui.components.MainScaffoldKt;
import com.daltanor.audio.ui.components.ProgressDialogKt;
import com.daltanor.audio.ui.components.ThemeIconButtonKt;
import com.daltanor.audio.ui.components.ThemeIconToggleButtonKt;
import com.daltanor.audio.ui.components.appbar.CenterAlignedTopAppBarKt;
import com.daltanor.audio.ui.components.dialog.ThemeDialogKt;
import com.daltanor.audio.ui.product.dashboard.components.FeatureVListRowKt;
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheetKt;
import com.daltanor.audio.ui.product.dashboard.layla.components.LaylaFeatureUiRowKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 class that runs a different composable body around content depending on tag, so
 * many call sites share it.
 */
public final class ComposableContentWrapper implements Function2 {
    /**
     * Fixed at construction and read once per invoke; it picks the branch, so it must match what
     * the caller expects invoke to do with its two arguments.
     */
    public final int tag;
    /**
     * The wrapped function; depending on the tag it is emitted inside a node, invoked directly,
     * passed to a provider or slot function, or invoked with a save scope and expected to return a
     * List.
     */
    public final Function2 content;

    /**
     * Always uses tag 21; the int argument is not read.
     */
    public ComposableContentWrapper(int ignored, Function2 content) {
        tag = 21;
        this.content = content;
    }

    /**
     * The byte argument only tells this overload apart from the other one and is not read.
     */
    public ComposableContentWrapper(Function2 content, int tag, byte ignored) {
        // Any int is accepted; tags 0 to 28 each have a branch, and 29, negative or larger values
        // all take the default branch in invoke.
        this.tag = tag;
        this.content = content;
    }

    // The tag selects which composable body this wrapper runs around its content.
    @Override
    public final Object invoke(Object first, Object second) {
        // Reads the field into a local once; every branch below works from these locals rather
        // than the fields.
        int tag = this.tag;
        // Read only by tag 2, as the alpha used when the content color suits the palette.
        float fullAlpha = 1.0F;
        // Base modifier for tags 0, 14, 16 to 19 and 22; tag 1 starts from a weight modifier
        // instead.
        UiModifierRoot root = UiModifierRoot.INSTANCE;
        Function2 content = this.content;
        // Branches returning Unit.INSTANCE are composable bodies; tag 10 returns a List or null,
        // and the delegating branches return whatever their slot function returns.
        switch (tag) {
            case 0:
                {
                    // Casting fails with ClassCastException if the caller passes anything but a
                    // ComposerApi as the first argument.
                    ComposerApi composerApi = (ComposerApi) first;
                    // Unboxing throws if second is null or not an Integer, before any skip test
                    // runs.
                    int changed = (Integer) second;
                    // Bits 0 and 1 of changed decide whether this group may be skipped: the
                    // pattern 2 with no forced bit lets shouldRun skip the body and go to
                    // skipGroup.
                    boolean changedBits = (changed & 3) != 2;
                    // Bit 0 is passed on as the forced flag; for example changed 3 gives forced 1
                    // and changedBits true, while changed 2 gives forced 0 and changedBits false.
                    int forced = changed & 1;
                    // The concrete ComposerState is needed for shouldRun, node creation and the
                    // key hash, so the composer must be that implementation.
                    ComposerState composer = (ComposerState) composerApi;
                    // Both flags go to shouldRun, which alone decides between building the node
                    // and skipGroup.
                    if (composer.shouldRun(forced, changedBits)) {
                        // Padding is applied to the root first and the horizontal alignment
                        // element is chained after it with then, so the padding sits outside the
                        // alignment in the modifier chain.
                        UiModifier padded = PaddingHelpers.padding(root, PaddingPresets.defaultPadding);
                        HorizontalAlign alignment = Alignments.centerHorizontally;
                        UiModifier modifier = padded.then(new HorizontalAlignElement(alignment));
                        // The box aligns its children to the center; the false flag is the same as
                        // in every other box branch except tag 22.
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.center, false);
                        // Long.hashCode folds the 64-bit key to an int by xoring its halves, for
                        // example 0x100000002 gives 0x100000003 whose low 32 bits are 3.
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        // Locals and the materialized modifier are both read before the node group
                        // opens, so they reflect the composer state at that point.
                        LocalsMap locals = composer.currentLocals();
                        // The modifier is materialized against this composer before the node
                        // setters run, and it is the last value set on the node.
                        UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        // The same constructor is used by every box branch, so all of them create
                        // nodes of one kind.
                        NodeConstructor constructor = NodeSetters.constructor;
                        // The node group is opened first so that the creation, reuse and setters
                        // below apply to this node; emitContentAndEndNode closes it after the
                        // content.
                        composer.startNodeGroup();
                        // A node is created only on the first composition; on recomposition the
                        // node already in the slot is reused.
                        if (composer.isInserting) {
                            // Runs only while the composer is inserting; its constructor argument
                            // is used only on this path.
                            composer.createNode(constructor);
                        } else {
                            // On recomposition no constructor is called and the setters below
                            // update the existing node.
                            composer.reuseNode();
                        }
                        // The setters run after the create or reuse step, so they always target
                        // the node just placed in the slot.
                        NodeUpdater.set(composer, policy, NodeSetters.setPolicy);
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals);
                        // The setters run in this order each time: policy, locals, key hash, hook,
                        // then the modifier.
                        NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash);
                        // The hook runs between the key hash and the modifier, with no value of
                        // its own passed in.
                        NodeUpdater.runHook(composer, NodeSetters.applyHook);
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                        // The leading 0 is passed as the changed flags for content, and the
                        // trailing true is the same in every box branch.
                        CommonHelpers.emitContentAndEndNode(0, content, composer, true);
                    } else {
                        // When skipped, content is not invoked and no node is created or updated.
                        composer.skipGroup();
                    }
                    // Composable branches return Unit.INSTANCE whether they ran or skipped.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    if (composer.shouldRun(forced, changedBits)) {
                        // Differs from tag 0 only in its modifier: a weight of 1 with false, then
                        // tiny padding, then the horizontal alignment element.
                        UiModifier padded = PaddingHelpers.padding(new WeightModifier(1.0F, false), PaddingPresets.tinyPadding);
                        HorizontalAlign alignment = Alignments.centerHorizontally;
                        UiModifier modifier = padded.then(new HorizontalAlignElement(alignment));
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.center, false);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        NodeConstructor constructor = NodeSetters.constructor;
                        composer.startNodeGroup();
                        if (composer.isInserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(composer, policy, NodeSetters.setPolicy);
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash);
                        NodeUpdater.runHook(composer, NodeSetters.applyHook);
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                        CommonHelpers.emitContentAndEndNode(0, content, composer, true);
                    } else {
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    // Holds the same test as the boolean form in the other branches, stored as 1
                    // or 0.
                    int changedBits = (changed & 3) != 2 ? 1 : 0;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    // Converts the stored 1 or 0 back to the boolean shouldRun takes, so the test
                    // is identical to the other branches.
                    if (composer.shouldRun(forced, changedBits != 0)) {
                        // The alpha local receives a value built from the palette and content
                        // color; the trailing 8 passed to provide is a flag of that call.
                        AlphaLocal alphaLocal = ContentAlphaLocals.localAlpha;
                        // The content color is read packed into a long so its luminance can be
                        // computed.
                        long contentColor = ((ColorValue) composer.readLocal(ColorLocals.localContentColor)).packed;
                        // Full alpha for light content on a light palette or dark content on a
                        // dark palette; 0.87 for the others.
                        LocalProvider.provide(alphaLocal.withValue((((ThemeColors) composer.readLocal(ThemeColorLocals.localColors)).usesLightPalette()
                                ? !(ColorMath.luminance(contentColor) > 0.5)
                                : !(ColorMath.luminance(contentColor) < 0.5)) ? 0.87F : fullAlpha), content,
                                composer, 8);
                    } else {
                        // Skipping here means the alpha is not provided and content is not
                        // invoked.
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                // No skip test is made in this branch; content, composer and the boxed flags go
                // straight to the slot function and its result is returned as is.
                return CenterAlignedTopAppBarKt.titleSlot(content, (ComposerApi) first, (Integer) second);
            case 4:
                return CenterAlignedTopAppBarKt.navigationIconSlot(content, (ComposerApi) first, (Integer) second);
            case 5:
                return CenterAlignedTopAppBarKt.actionsSlot(content, (ComposerApi) first, (Integer) second);
            case 6:
                // Same delegation pattern as tags 3 to 5, with a row component's content slot.
                return FeatureVListRowKt.contentSlot(content, (ComposerApi) first, (Integer) second);
            case 7:
                // Delegates to the info sheet layout's content slot; casts fail the same way as in
                // the composable branches.
                return InfoSheetLayoutKt.contentSlot(content, (ComposerApi) first, (Integer) second);
            case 8:
                return LaylaFeatureUiRowKt.contentSlot(content, (ComposerApi) first, (Integer) second);
            case 9:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    if (composer.shouldRun(forced, changedBits)) {
                        // No node or provider wraps content here; it is invoked directly with 0 as
                        // its changed flags, so content decides everything it emits.
                        content.invoke(composer, 0);
                    } else {
                        // When skipped, content is not invoked at all.
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // The list returned by content is checked item by item before it is stored; an
                    // empty list is stored as null.
                    SaveScope scope = (SaveScope) first;
                    // second is passed through to content without a cast; content must return a
                    // List, and a different type fails at this cast.
                    List list = (List) content.invoke(scope, second);
                    // The size is taken once before the loop, and items are read by index with
                    // get.
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        // Each item is checked in order from index 0, so an earlier bad item stops
                        // the loop before later ones are seen.
                        Object item = list.get(index);
                        // Null items skip the validator and still end up in the returned copy.
                        if (item != null) {
                            // The scope is cast to ValidatingSaveScope only once a non-null item
                            // is found, so an empty or all-null list never needs that type.
                            SaveValidator validator = ((ValidatingSaveScope) scope).validator;
                            // A null validator lets every item pass, and null items are never
                            // checked.
                            if (validator != null && !validator.canSave(item)) {
                                // The message holds the index and the item's string form, for
                                // example index 1 and item x gives item at index 1 can't be saved:
                                // x.
                                String message = "item at index " + index + " can't be saved: " + item;
                                // Fails on the first item that cannot be saved and names its
                                // index, for example index 2 of a three-item list.
                                throw new IllegalArgumentException(message.toString());
                            }
                        }
                    }
                    // Returns a copy, so later changes to the list from content do not reach what
                    // was saved.
                    return !list.isEmpty() ? new ArrayList<>(list) : null;
                }
            case 11:
                // The scaffold's content slot is given the stored content; its return value
                // becomes the return of invoke.
                return MainScaffoldKt.contentSlot(content, (ComposerApi) first, (Integer) second);
            case 12:
                // Tags 12 and 13 both go to the scaffold sheet, one for the sheet content and one
                // for the body.
                return MainScaffoldSheetKt.sheetContentSlot(content, (ComposerApi) first, (Integer) second);
            case 13:
                return MainScaffoldSheetKt.bodyContentSlot(content, (ComposerApi) first, (Integer) second);
            case 14:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    // Same skip test as the other box branches; only the modifier built below
                    // differs.
                    if (composer.shouldRun(forced, changedBits)) {
                        // The trailing 2 is a flag for paddingOf; only the first spacing value is
                        // given and the second is 0.
                        UiModifier modifier = SpacingHelpers.paddingOf(root, Dimens.contentSpacing, 0.0F, 2);
                        // Alignment and flag match tags 0, 1 and 16 to 19, so only the padding
                        // modifier sets this box apart.
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.center, false);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        NodeConstructor constructor = NodeSetters.constructor;
                        composer.startNodeGroup();
                        if (composer.isInserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(composer, policy, NodeSetters.setPolicy);
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash);
                        NodeUpdater.runHook(composer, NodeSetters.applyHook);
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                        // Content is emitted inside the padded box with 0 changed flags, then the
                        // node is closed.
                        CommonHelpers.emitContentAndEndNode(0, content, composer, true);
                    } else {
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                return ProgressDialogKt.contentSlot(content, (ComposerApi) first, (Integer) second);
            case 16:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    if (composer.shouldRun(forced, changedBits)) {
                        // Cases 16 to 19 build the same centered box with the plain root modifier.
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.center, false);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        // The root modifier is materialized with no padding or alignment element
                        // added, unlike tags 0 and 1.
                        UiModifier materialized = ModifierMaterializer.materialize(composer, root);
                        NodeConstructor constructor = NodeSetters.constructor;
                        composer.startNodeGroup();
                        if (composer.isInserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(composer, policy, NodeSetters.setPolicy);
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash);
                        NodeUpdater.runHook(composer, NodeSetters.applyHook);
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                        // With no extra modifier, the box only centers content in the space it is
                        // given.
                        CommonHelpers.emitContentAndEndNode(0, content, composer, true);
                    } else {
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            // Same code as tag 16 under a different tag.
            case 17:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    if (composer.shouldRun(forced, changedBits)) {
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.center, false);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, root);
                        NodeConstructor constructor = NodeSetters.constructor;
                        composer.startNodeGroup();
                        if (composer.isInserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(composer, policy, NodeSetters.setPolicy);
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash);
                        NodeUpdater.runHook(composer, NodeSetters.applyHook);
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                        CommonHelpers.emitContentAndEndNode(0, content, composer, true);
                    } else {
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    if (composer.shouldRun(forced, changedBits)) {
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.center, false);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, root);
                        NodeConstructor constructor = NodeSetters.constructor;
                        composer.startNodeGroup();
                        if (composer.isInserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(composer, policy, NodeSetters.setPolicy);
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash);
                        NodeUpdater.runHook(composer, NodeSetters.applyHook);
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                        CommonHelpers.emitContentAndEndNode(0, content, composer, true);
                    } else {
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    if (composer.shouldRun(forced, changedBits)) {
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.center, false);
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, root);
                        NodeConstructor constructor = NodeSetters.constructor;
                        composer.startNodeGroup();
                        if (composer.isInserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(composer, policy, NodeSetters.setPolicy);
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash);
                        NodeUpdater.runHook(composer, NodeSetters.applyHook);
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                        CommonHelpers.emitContentAndEndNode(0, content, composer, true);
                    } else {
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    // When this branch runs, content sees the merged body style; when skipped, no
                    // style is provided.
                    if (composer.shouldRun(forced, changedBits)) {
                        // 16744447 is the default mask for merge, so all the zero and null
                        // arguments before it are treated as unset and only the resolved body
                        // style applies.
                        TextStyleProvider.provide(TextStyleOps.merge(TypographyResolver.resolve(TypographyTokens.body, composer),
                                0L, 0L, null, null, 0L, 0L, null, null, 16744447), content, composer, 0);
                    } else {
                        // Skipping leaves content uninvoked and no text style provided.
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    // Unlike most composable branches, no shouldRun test is made, so this branch
                    // never calls skipGroup itself.
                    ComposerApi composerApi = (ComposerApi) first;
                    ((Integer) second).intValue();
                    // Content runs through the composition runner with flags from
                    // UpdateFlags.update(1), not with the changed flags the caller passed.
                    CompositionRunner.runContent(content, composerApi, UpdateFlags.update(1));
                    // Returns Unit.INSTANCE whatever the runner does with content.
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    ComposerApi composerApi = (ComposerApi) first;
                    int changed = (Integer) second;
                    boolean changedBits = (changed & 3) != 2;
                    int forced = changed & 1;
                    ComposerState composer = (ComposerState) composerApi;
                    if (composer.shouldRun(forced, changedBits)) {
                        // The test tag "Container" is added to the root modifier before
                        // materializing, so tests can find this box by that string.
                        UiModifier modifier = TestTags.tag(root, "Container");
                        // The only box here created with the second flag set to true; its modifier
                        // carries the test tag "Container".
                        LayoutPolicy policy = BoxLayouts.boxPolicy(Alignments.center, true);
                        // From here on the node steps match the other box branches, including the
                        // setter order.
                        int keyHash = Long.hashCode(composer.compositeKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
                        NodeConstructor constructor = NodeSetters.constructor;
                        composer.startNodeGroup();
                        if (composer.isInserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeUpdater.set(composer, policy, NodeSetters.setPolicy);
                        NodeUpdater.set(composer, locals, NodeSetters.setLocals);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeSetters.setKeyHash);
                        NodeUpdater.runHook(composer, NodeSetters.applyHook);
                        NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
                        // Content is emitted inside the tagged box, then the node is closed.
                        CommonHelpers.emitContentAndEndNode(0, content, composer, true);
                    } else {
                        composer.skipGroup();
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                // The dialog slot receives the content together with the composer and flags
                // unchanged.
                return ThemeDialogKt.renderDialogSlot(content, (ComposerApi) first, (Integer) second);
            case 24:
                // Tags 24 to 26 map to three icon button slots of the same class, differing only
                // in which slot function is called.
                return ThemeIconButtonKt.iconSlot(content, (ComposerApi) first, (Integer) second);
            case 25:
                return ThemeIconButtonKt.tonalIconSlot(content, (ComposerApi) first, (Integer) second);
            case 26:
                return ThemeIconButtonKt.filledIconSlot(content, (ComposerApi) first, (Integer) second);
            case 27:
                // Tags 27 and 28 pick the checked and unchecked icon slots of the toggle button.
                return ThemeIconToggleButtonKt.checkedIconSlot(content, (ComposerApi) first, (Integer) second);
            case 28:
                return ThemeIconToggleButtonKt.uncheckedIconSlot(content, (ComposerApi) first, (Integer) second);
            // Tag 29 and any unlisted tag fall through to the toggle button's icon slot.
            default:
                // The casts are the same as in the named slot branches, so a wrong argument type
                // fails here too.
                return ThemeIconToggleButtonKt.iconSlot(content, (ComposerApi) first, (Integer) second);
        }
    }
}
