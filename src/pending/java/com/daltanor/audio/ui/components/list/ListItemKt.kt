package com.daltanor.audio.ui.components.list

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.daltanor.audio.ui.components.ThemeText_Za5U7U8
import com.daltanor.audio.ui.utils.toTitleCase
import java.util.Locale
import unnamed.Alignment3
import unnamed.BackgroundModifier
import unnamed.ChangedFlags
import unnamed.Color3
import unnamed.ColorSchemeValues
import unnamed.ColumnPolicies
import unnamed.Combinable
import unnamed.ComposeNodeCompanion
import unnamed.ComposeUpdater
import unnamed.Composer
import unnamed.ComposerContentSlot
import unnamed.ComposerImpl
import unnamed.FixedPadding
import unnamed.HorizontalAlignments
import unnamed.ImageUtils2
import unnamed.LocalColors
import unnamed.ModifierCompanion
import unnamed.ModifierMaterializer
import unnamed.NoShape
import unnamed.PaddingModifier
import unnamed.PaddingSpec
import unnamed.SharedValueHolder
import unnamed.SizeModifiers

fun ListItemBody_5nBWxgI(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    color: Long,
    limitLines: Int,
    contentDescription: String?,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var modifier = modifier
    var maxLines = maxLines
    var color = color
    var limitLines = limitLines
    var contentDescription = contentDescription

    val localComposable = composer as ComposerImpl
    localComposable.startRestartGroup(157989458)
    // Collect which parameters changed since the last composition
    var dirty = changed
    if (defaults and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        dirty = dirty or if (localComposable.changed(modifier)) 4 else 2
    }
    if (changed and 48 == 0) {
        dirty = dirty or if (localComposable.changed(text)) 32 else 16
    }
    if (changed and 384 == 0) {
        dirty = dirty or if (defaults and 4 == 0 && localComposable.changed(maxLines)) 256 else 128
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 3072
    } else if (changed and 3072 == 0) {
        dirty = dirty or if (localComposable.changed(color)) 2048 else 1024
    }

    if (defaults and 16 != 0) {
        dirty = dirty or 24576
    } else if (changed and 24576 == 0) {
        dirty = dirty or if (localComposable.changed(limitLines)) 16384 else 8192
    }

    if ((defaults and 32) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 196608) == 0) {
        dirty = dirty or if (localComposable.changed(contentDescription)) 131072 else 65536
    }
    // Each parameter owns a 3-bit slot in dirty: bit 1 of the slot marks "unchanged", bit 2
    // "changed", so 74899 masks the low "force" bit plus the upper bit of all six slots. A result
    // of 74898 means every slot reported "unchanged" and nothing forces a run, so the body may be
    // skipped when the composer allows it.
    if (!localComposable.shouldExecute(dirty and 1, (dirty and 74899) != 74898)) {
        localComposable.skipToGroupEnd()
    } else {
        localComposable.startDefaults()
        // Bit 1 of changed is set only by the restart path, and there the defaults already chosen
        // on the first pass are kept instead of being recomputed; skipToGroupEnd steps over the
        // recorded defaults group.
        if ((changed and 1) != 0 && !localComposable.defaultsInvalid()) {
            localComposable.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                // maxLines is compared before its default is applied, so its slot (bits 7–9, mask
                // 896) is cleared to mark it "uncertain" and stop downstream code trusting a stale
                // "unchanged" flag.
                dirty = dirty and 896.inv()
            }
        } else {
            if ((defaults and 1) != 0) {
                modifier = ModifierCompanion.empty
            }
            if ((defaults and 4) != 0) {
                dirty = dirty and 896.inv()
                maxLines = 5
            }
            if ((defaults and 8) != 0) {
                color = Color3.bodyDefault
            }
            if ((defaults and 16) != 0) {
                limitLines = Int.MAX_VALUE
            }
            if ((defaults and 32) != 0) {
                contentDescription = ""
            }
        }
        localComposable.endDefaults()
        // Every path that reaches here either passed a description or, when bit 32 of defaults is
        // set, got "", so a null only arrives if a caller passes null explicitly with that bit
        // clear, and then this line throws.
        val description = contentDescription!!
        val localModifierComposable: Combinable?
        if (description.length > 0) {
            localComposable.startReplaceGroup(-619909832)
            // The slot for contentDescription spans bits 18–20 (mask 458752); 131072 is its
            // "changed" value, so the remembered lambda is rebuilt when the text differs and
            // reused otherwise.
            val invalidate = (dirty and 458752) == 131072
            var value = localComposable.rememberedValue()
            // sharedValue is the composer's empty-slot marker, so the first composition always
            // stores a lambda.
            if (invalidate || value === SharedValueHolder.sharedValue) {
                value = { properties: SemanticsPropertyReceiver -> applyBodyDescription(description, properties) }
                localComposable.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            localModifierComposable = modifier!!.semantics(properties = value as SemanticsPropertyReceiver.() -> Unit)
            localComposable.end(false)
        } else {
            localComposable.startReplaceGroup(-619794512)
            localComposable.end(false)
            localModifierComposable = modifier
        }
        ThemeText_Za5U7U8(
            SizeModifiers.fillMaxWidth(localModifierComposable, 1.0f),
            text,
            (localComposable.consume(LocalColors.local) as ColorSchemeValues).typography.body,
            color,
            maxLines,
            limitLines,
            false,
            localComposable,
            (dirty and 0x1c70) or (0xe000 and (dirty shl 6)) or ((dirty shl 3) and 0x70000),
            64
        )
    }

    val localScopeUpdateScope = localComposable.endRestartGroup()
    if (localScopeUpdateScope != null) {
        // The scope re-runs this function with the same arguments when it is invalidated; the
        // captured values are the ones after defaults were applied.
        localScopeUpdateScope.block = { nextComposer, localInt ->
            invokeBodyContent(
                modifier, text, maxLines, color, limitLines, contentDescription, changed, defaults,
                nextComposer, localInt
            )
        }
    }
}

private fun applyBodyDescription(
    description: String,
    properties: SemanticsPropertyReceiver
) {
    properties.contentDescription = description
}

private fun invokeBodyContent(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    color: Long,
    limitLines: Int,
    contentDescription: String?,
    changed: Int,
    defaults: Int,
    composer: Composer?,
    localInt: Int
) {
    // Forcing bit 1 tells the re-entered call it is a restart, so it keeps the defaults fixed on
    // the original pass.
    ListItemBody_5nBWxgI(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        color = color,
        limitLines = limitLines,
        contentDescription = contentDescription,
        composer = composer,
        changed = ChangedFlags.update(changed or 1),
        defaults = defaults
    )
}

fun ListItemGroupTitle_1yf9xd4(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    style: ItemGroupStyle?,
    limitLines: Int,
    padding: PaddingSpec?,
    maxLength: Boolean,
    contentDescription: String?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    var modifier = modifier
    var maxLines = maxLines
    var style = style
    var limitLines = limitLines
    var padding = padding
    var maxLength = maxLength
    var contentDescription = contentDescription

    val groupTitleComposable = composer as ComposerImpl
    groupTitleComposable.startRestartGroup(61661634)
    // Collect which parameters changed since the last composition
    var space = changed
    if (defaults and 1 != 0)
        space = space or 6
    else if (changed and 6 == 0)
        space =
            space or if (groupTitleComposable.changed(modifier)) 4 else 2
    if (changed and 48 == 0)
        space =
            space or if (groupTitleComposable.changed(text)) 32 else 16
    if (changed and 384 == 0)
        space =
            space or if (defaults and 4 == 0 && groupTitleComposable.changed(maxLines)) 256 else 128
    if (defaults and 8 != 0)
        space = space or 3072
    else if (changed and 3072 == 0)
        space =
            space or if (groupTitleComposable.changed(style)) 2048 else 1024
    if (defaults and 16 != 0)
        space = space or 24576
    else if (changed and 24576 == 0)
        space =
            space or if (groupTitleComposable.changed(limitLines)) 16384 else 8192
    if (changed and 196608 == 0)
        space =
            space or if (defaults and 32 == 0 && groupTitleComposable.changed(padding)) 131072 else 65536
    if (defaults and 64 != 0)
        space = space or 1572864
    else if (changed and 1572864 == 0)
        space =
            space or if (groupTitleComposable.changed(maxLength)) 1048576 else 524288
    if (defaults and 128 != 0)
        space = space or 12582912
    else if (changed and 12582912 == 0)
        space =
            space or if (groupTitleComposable.changed(contentDescription)) 8388608 else 4194304
    // Same skip test as the other items, widened to eight parameters: 4793491 covers the force bit
    // and the high bit of every 3-bit slot, and 4793490 means all of them are unchanged.
    if (!groupTitleComposable.shouldExecute(
            space and 1,
            space and 4793491 != 4793490
        )
    )
        groupTitleComposable.skipToGroupEnd()
    else {
        groupTitleComposable.startDefaults()
        if (changed and 1 == 0 || groupTitleComposable.defaultsInvalid()
        ) {
            if (defaults and 1 != 0)
                modifier = ModifierCompanion.empty

            if (defaults and 4 != 0) {
                space = space and 896.inv()
                maxLines = 5
            }

            if (defaults and 8 != 0) style = ItemGroupStyle.Settings

            if (defaults and 16 != 0) limitLines = Int.MAX_VALUE

            if (defaults and 32 != 0) {
                padding = FixedPadding(
                    ItemDefaults.spacerSmall, ItemDefaults.spacerXSmall,
                    ItemDefaults.spacerSmall, ItemDefaults.spacerXSmall
                )
                // padding is a fresh FixedPadding each time defaults apply, so its slot (mask
                // 458752) is cleared to "uncertain" rather than left claiming "unchanged".
                space = space and 458752.inv()
            }

            if (defaults and 64 != 0) maxLength = false

            if (defaults and 128 != 0) contentDescription = ""
        } else {
            groupTitleComposable.skipToGroupEnd()
            if (defaults and 4 != 0) space = space and 896.inv()
            if (defaults and 32 != 0) space = space and 458752.inv()
        }

        groupTitleComposable.endDefaults()
        // An empty title draws nothing, so the restart scope is closed here and the function
        // returns before any text or background is emitted; the scope still re-runs it if it is
        // invalidated.
        if (text.isEmpty()) {
            val endRestartGroup = groupTitleComposable.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.block = { nextComposer, localInt ->
                    invokeGroupTitleFirst(
                        modifier,
                        text,
                        maxLines,
                        style,
                        limitLines,
                        padding,
                        maxLength,
                        contentDescription,
                        changed,
                        defaults,
                        nextComposer,
                        localInt
                    )
                }
            }
            return
        }
        val description = contentDescription!!
        val titleModifier: Combinable?
        if (description.length > 0) {
            groupTitleComposable.startReplaceGroup(-1283658328)
            val changedContentDescription =
                space and 0x1c00000 == 8388608
            var localObject =
                groupTitleComposable.rememberedValue()
            if (changedContentDescription || localObject === SharedValueHolder.sharedValue) {
                localObject = { properties: SemanticsPropertyReceiver ->
                    applyGroupTitleDescription(description, properties)
                }
                groupTitleComposable.updateRememberedValue(localObject)
            }
            @Suppress("UNCHECKED_CAST")
            titleModifier = modifier!!.semantics(
                properties = localObject as SemanticsPropertyReceiver.() -> Unit
            )
            groupTitleComposable.end(false)
        } else {
            groupTitleComposable.startReplaceGroup(-1283543008)
            groupTitleComposable.end(false)
            titleModifier = modifier
        }
        val themeLocal = LocalColors.local
        // Settings groups use their own background instead of the theme's
        var color = (groupTitleComposable.consume(themeLocal) as ColorSchemeValues).colorScheme.groupTitleBackground
        if (style == ItemGroupStyle.Settings) {
            color = Color3.settingsGroupBackground
        }
        // A set maxLength flag picks title case; otherwise the title is upper-cased with
        // Locale.ROOT, so the result never depends on the device language (for example "i" never
        // becomes a dotted capital I).
        val title = if (maxLength) text.toTitleCase() else text.uppercase(
            Locale.ROOT
        )
        ThemeText_Za5U7U8(
            PaddingModifier.padding(
                BackgroundModifier.background(
                    SizeModifiers.fillMaxWidth(titleModifier, 1.0f),
                    color,
                    NoShape.rectangle
                ),
                padding
            ),
            title,
            (groupTitleComposable.consume(themeLocal) as ColorSchemeValues).typography.groupTitle,
            (groupTitleComposable.consume(themeLocal) as ColorSchemeValues).colorScheme.groupTitleColor,
            maxLines,
            limitLines,
            false,
            groupTitleComposable,
            (0xe000 and (space shl 6)) or ((space shl 3) and 0x70000),
            64
        )
    }
    val endRestartGroup = groupTitleComposable.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = { nextComposer, localInt ->
            invokeGroupTitleSecond(
                modifier,
                text,
                maxLines,
                style,
                limitLines,
                padding,
                maxLength,
                contentDescription,
                changed,
                defaults,
                nextComposer,
                localInt
            )
        }
    }
}

private fun applyGroupTitleDescription(description: String, properties: SemanticsPropertyReceiver) {
    properties.contentDescription = description
}

private fun invokeGroupTitleFirst(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    style: ItemGroupStyle?,
    limitLines: Int,
    padding: PaddingSpec?,
    maxLength: Boolean,
    contentDescription: String?,
    changed: Int,
    defaults: Int,
    composer: Composer?,
    localInt: Int
) {

    ListItemGroupTitle_1yf9xd4(
        modifier = modifier, text = text,
        maxLines = maxLines, style = style,
        limitLines = limitLines,
        padding = padding,
        maxLength = maxLength,
        contentDescription = contentDescription,
        composer = composer,
        changed = ChangedFlags.update(changed or 1),
        defaults = defaults
    )
}

private fun invokeGroupTitleSecond(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    style: ItemGroupStyle?,
    limitLines: Int,
    padding: PaddingSpec?,
    maxLength: Boolean,
    contentDescription: String?,
    changed: Int,
    defaults: Int,
    composer: Composer?,
    localInt: Int
) {
    ListItemGroupTitle_1yf9xd4(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        style = style,
        limitLines = limitLines,
        padding = padding,
        maxLength = maxLength,
        contentDescription = contentDescription,
        composer = composer,
        changed = ChangedFlags.update(changed or 1),
        defaults = defaults
    )
}

fun ListItemHeadline_5nBWxgI(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    color: Long,
    limitLines: Int,
    contentDescription: String?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    var modifier = modifier
    var maxLines = maxLines
    var color = color
    var limitLines = limitLines
    var contentDescription = contentDescription

    val localComposable = composer as ComposerImpl
    localComposable.startRestartGroup(-948749052)
    // Collect which parameters changed since the last composition
    var dirty = changed
    if (defaults and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        dirty = dirty or if (localComposable.changed(modifier)) 4 else 2
    }
    if (changed and 48 == 0) {
        dirty = dirty or if (localComposable.changed(text)) 32 else 16
    }
    if (changed and 384 == 0) {
        dirty = dirty or if (defaults and 4 == 0 && localComposable.changed(maxLines)) 256 else 128
    }
    if (changed and 3072 == 0) {
        dirty = dirty or if (defaults and 8 == 0 && localComposable.changed(color)) 2048 else 1024
    }

    if (defaults and 16 != 0) {
        dirty = dirty or 24576
    } else if (changed and 24576 == 0) {
        dirty = dirty or if (localComposable.changed(limitLines)) 16384 else 8192
    }

    if ((defaults and 32) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 196608) == 0) {
        dirty = dirty or if (localComposable.changed(contentDescription)) 131072 else 65536
    }
    if (!localComposable.shouldExecute(dirty and 1, (dirty and 74899) != 74898)) {
        localComposable.skipToGroupEnd()
    } else {
        localComposable.startDefaults()
        if ((changed and 1) != 0 && !localComposable.defaultsInvalid()) {
            localComposable.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                dirty = dirty and 896.inv()
            }
            if ((defaults and 8) != 0) {
                // The default colour is read from the theme, so the colour slot (bits 10–12, mask
                // 7168) is cleared to "uncertain" whether the default is newly computed or kept
                // from the first pass.
                dirty = dirty and 7168.inv()
            }
        } else {
            if ((defaults and 1) != 0) {
                modifier = ModifierCompanion.empty
            }
            if ((defaults and 4) != 0) {
                dirty = dirty and 896.inv()
                maxLines = 5
            }
            if ((defaults and 8) != 0) {
                color = (localComposable.consume(LocalColors.local) as ColorSchemeValues).colorScheme.headlineColor
                dirty = dirty and 7168.inv()
            }
            if ((defaults and 16) != 0) {
                // Headlines default to two lines at most, while body text defaults to
                // Int.MAX_VALUE, meaning no limit.
                limitLines = 2
            }
            if ((defaults and 32) != 0) {
                contentDescription = ""
            }
        }
        localComposable.endDefaults()
        val description = contentDescription!!
        val localModifierComposable: Combinable?
        if (description.length > 0) {
            localComposable.startReplaceGroup(997080070)
            val invalidate = (dirty and 458752) == 131072
            var value = localComposable.rememberedValue()
            if (invalidate || value === SharedValueHolder.sharedValue) {
                value = { properties: SemanticsPropertyReceiver -> applyHeadlineDescription(description, properties) }
                localComposable.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            localModifierComposable = modifier!!.semantics(properties = value as SemanticsPropertyReceiver.() -> Unit)
            localComposable.end(false)
        } else {
            localComposable.startReplaceGroup(997195390)
            localComposable.end(false)
            localModifierComposable = modifier
        }
        ThemeText_Za5U7U8(
            SizeModifiers.fillMaxWidth(localModifierComposable, 1.0f),
            text,
            (localComposable.consume(LocalColors.local) as ColorSchemeValues).typography.headline,
            color,
            maxLines,
            limitLines,
            false,
            localComposable,
            (dirty and 0x1c70) or (0xe000 and (dirty shl 6)) or ((dirty shl 3) and 0x70000),
            64
        )
    }

    val localScopeUpdateScope = localComposable.endRestartGroup()
    if (localScopeUpdateScope != null) {
        localScopeUpdateScope.block = { nextComposer, localInt ->
            invokeHeadlineContent(
                modifier, text, maxLines, color, limitLines, contentDescription, changed, defaults,
                nextComposer, localInt
            )
        }
    }
}

private fun applyHeadlineDescription(
    description: String,
    properties: SemanticsPropertyReceiver
) {
    properties.contentDescription = description
}

private fun invokeHeadlineContent(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    color: Long,
    limitLines: Int,
    contentDescription: String?,
    changed: Int,
    defaults: Int,
    composer: Composer?,
    localInt: Int
) {
    ListItemHeadline_5nBWxgI(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        color = color,
        limitLines = limitLines,
        contentDescription = contentDescription,
        composer = composer,
        changed = ChangedFlags.update(changed or 1),
        defaults = defaults
    )
}

fun ListItemSelectable(
    selected: Boolean,
    content: (Composer?, Int) -> Unit,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {

    val localComposable = composer as ComposerImpl
    localComposable.startRestartGroup(1813094166)
    var dirty = changed
    var selected2 = selected
    if (defaults and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        // selected is passed to changed() before its default is applied, so with bit 1 of defaults
        // set the slot is marked "unchanged" and the default true is applied below.
        dirty = dirty or if (localComposable.changed(selected2)) 4 else 2
    }
    if (changed and 48 == 0) {
        dirty = dirty or if (localComposable.changedInstance(content)) 32 else 16
    }
    // Slots for selected and content alone: 19 keeps the force bit and both high bits, and 18
    // means both are unchanged.
    if (!localComposable.shouldExecute(
            dirty and 1,
            dirty and 19 != 18
        )
    ) {
        localComposable.skipToGroupEnd()

    } else {
        if (defaults and 1 != 0) {
            selected2 = true
        }
        // When selected, the content goes into a column node with selectableGroup semantics;
        // otherwise it runs directly in a plain group, with no layout node of its own.
        if (selected2) {
            localComposable.startReplaceGroup(379705650)
            // Emit a layout node wrapping the content
            val groupModifier = ImageUtils2.selectableGroup(ModifierCompanion.empty)
            val measurePolicy = ColumnPolicies.measurePolicy(
                Alignment3.top, HorizontalAlignments.start, localComposable, 0
            )
            // The compound key hash ties the node to its place in the composition, which is what
            // saveable state on that node is keyed by.
            val hashCode = localComposable.compoundKeyHash.hashCode()
            val localMap = localComposable.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(localComposable, groupModifier)
            val factory = ComposeNodeCompanion.nodeFactory
            localComposable.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only the setters below update it.
            if (localComposable.inserting) {
                localComposable.createNode(factory)
            } else {
                localComposable.useNode()
            }
            ComposeUpdater.set(localComposable, measurePolicy, ComposeNodeCompanion.setMeasurePolicy)
            ComposeUpdater.set(localComposable, localMap, ComposeNodeCompanion.setLocalMap)
            ComposeUpdater.setCompositeHash(localComposable, hashCode, ComposeNodeCompanion.setCompositeHash)
            // initNode runs after the measure policy, locals and hash are set, and before the
            // modifier, so the modifier is materialised against an initialised node.
            ComposeUpdater.runUpdate(localComposable, ComposeNodeCompanion.initNode)
            ComposeUpdater.set(localComposable, materialized, ComposeNodeCompanion.setModifier)
            // Shifting by 3 moves the content slot down to the position the content lambda expects
            // for its own changed flags.
            ComposerContentSlot.invokeInNode((dirty shr 3) and 14, content, localComposable, true, false)
        } else {
            localComposable.startReplaceGroup(379891123)
            ComposerContentSlot.invokeInGroup((dirty shr 3) and 14, content, localComposable, false)
        }
    }

    val localScopeUpdateScope = localComposable.endRestartGroup()
    if (localScopeUpdateScope != null) {
        localScopeUpdateScope.block = { nextComposer, localInt ->
            invokeSelectableContent(selected2, content, changed, defaults, nextComposer, localInt)
        }
    }
}

private fun invokeSelectableContent(
    selected: Boolean,
    content: (Composer?, Int) -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer?,
    localInt: Int
) {
    ListItemSelectable(
        selected = selected,
        content = content,
        composer = composer,
        changed = ChangedFlags.update(changed or 1),
        defaults = defaults
    )
}

fun ListItemSupportText_5nBWxgI(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    color: Long,
    limitLines: Int,
    contentDescription: String?,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var modifier = modifier
    var maxLines = maxLines
    var color = color
    var limitLines = limitLines
    var contentDescription = contentDescription

    val localComposable = composer as ComposerImpl
    localComposable.startRestartGroup(-1647292114)
    // Collect which parameters changed since the last composition
    var dirty = changed
    if (defaults and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        dirty = dirty or if (localComposable.changed(modifier)) 4 else 2
    }
    if (changed and 48 == 0) {
        dirty = dirty or if (localComposable.changed(text)) 32 else 16
    }
    if (changed and 384 == 0) {
        dirty = dirty or if (defaults and 4 == 0 && localComposable.changed(maxLines)) 256 else 128
    }
    if (changed and 3072 == 0) {
        dirty = dirty or if (defaults and 8 == 0 && localComposable.changed(color)) 2048 else 1024
    }
    if (defaults and 16 != 0) {
        dirty = dirty or 24576
    } else if (changed and 24576 == 0) {
        dirty = dirty or if (localComposable.changed(limitLines)) 16384 else 8192
    }
    if ((defaults and 32) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 196608) == 0) {
        dirty = dirty or if (localComposable.changed(contentDescription)) 131072 else 65536
    }
    if (!localComposable.shouldExecute(dirty and 1, (74899 and dirty) != 74898)) {
        localComposable.skipToGroupEnd()
    } else {
        localComposable.startDefaults()
        if (changed and 1 != 0 && !localComposable.defaultsInvalid()) {
            localComposable.skipToGroupEnd()
            if ((defaults and 4) != 0) {
                dirty = dirty and 896.inv()
            }
            if ((defaults and 8) != 0) {
                dirty = dirty and 7168.inv()
            }
        } else {
            if (defaults and 1 != 0) {
                modifier = ModifierCompanion.empty
            }
            if ((defaults and 4) != 0) {
                dirty = dirty and 896.inv()
                maxLines = 5
            }
            if ((defaults and 8) != 0) {
                color = (localComposable.consume(LocalColors.local) as ColorSchemeValues).colorScheme.supportTextColor
                dirty = dirty and 7168.inv()
            }
            if ((defaults and 16) != 0) {
                // Support text defaults to two lines, like the headline; only body text defaults
                // to no limit.
                limitLines = 2
            }
            if ((defaults and 32) != 0) {
                contentDescription = ""
            }
        }
        localComposable.endDefaults()
        val description = contentDescription!!
        val localModifierComposable: Combinable?
        if (description.length > 0) {
            localComposable.startReplaceGroup(-182720932)
            val invalidate = (458752 and dirty) == 131072
            var value = localComposable.rememberedValue()
            if (invalidate || value === SharedValueHolder.sharedValue) {
                value = { properties: SemanticsPropertyReceiver -> applySupportTextDescription(description, properties) }
                localComposable.updateRememberedValue(value)
            }
            @Suppress("UNCHECKED_CAST")
            localModifierComposable = modifier!!.semantics(properties = value as SemanticsPropertyReceiver.() -> Unit)
            localComposable.end(false)
        } else {
            localComposable.startReplaceGroup(-182605612)
            localComposable.end(false)
            localModifierComposable = modifier
        }
        ThemeText_Za5U7U8(
            SizeModifiers.fillMaxWidth(localModifierComposable, 1.0f),
            text,
            (localComposable.consume(LocalColors.local) as ColorSchemeValues).typography.supportText,
            color,
            maxLines,
            limitLines,
            false,
            localComposable,
            (dirty and 0x1c70) or (0xe000 and (dirty shl 6)) or ((dirty shl 3) and 0x70000),
            64
        )
    }
    val localScopeUpdateScope = localComposable.endRestartGroup()
    if (localScopeUpdateScope != null) {
        localScopeUpdateScope.block = { nextComposer, localInt ->
            invokeSupportTextContent(
                modifier, text, maxLines, color, limitLines, contentDescription, changed, defaults,
                nextComposer, localInt
            )
        }
    }
}

private fun applySupportTextDescription(
    description: String,
    properties: SemanticsPropertyReceiver
) {
    properties.contentDescription = description
}

private fun invokeSupportTextContent(
    modifier: Combinable?,
    text: String,
    maxLines: Int,
    color: Long,
    limitLines: Int,
    contentDescription: String?,
    changed: Int,
    defaults: Int,
    composer: Composer?,
    localInt: Int
) {
    ListItemSupportText_5nBWxgI(
        modifier = modifier,
        text = text,
        maxLines = maxLines,
        color = color,
        limitLines = limitLines,
        contentDescription = contentDescription,
        composer = composer,
        changed = ChangedFlags.update(changed or 1),
        defaults = defaults
    )
}
