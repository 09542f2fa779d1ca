@file:JvmName("CommonLayoutKt")

package com.daltanor.audio.ui.product.common

import android.graphics.Color
import com.daltanor.audio.ui.components.CloudImageKt
import com.daltanor.audio.ui.components.ThemeButtonKt
import com.daltanor.audio.ui.components.ThemeTextKt
import com.daltanor.audio.ui.components.list.ItemKt
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.utils.StringExtKt
import unnamed.Alignments
import unnamed.Arrangements
import unnamed.BackgroundModifiers
import unnamed.BorderStrokes
import unnamed.BoxLayouts
import unnamed.ChangedFlags
import unnamed.ColorConversions
import unnamed.Colors
import unnamed.ColumnLayouts
import unnamed.ColumnMeasurePolicies
import androidx.compose.foundation.layout.ColumnScope
import unnamed.ComposableLambdaImpl
import unnamed.ComposableLambdas
import unnamed.ComposeHelpers
import unnamed.ComposeUiNodeCompanion
import unnamed.ComposedModifiers
import unnamed.Composer
import unnamed.ComposerCompanion
import unnamed.ComposerImpl
import unnamed.CompositionLocals
import unnamed.CompositionSource
import unnamed.CompositionSourceHolder
import androidx.compose.foundation.layout.ColumnScope as ContentScope
import androidx.compose.ui.unit.Density
import unnamed.Dividers
import unnamed.HeaderLayouts
import unnamed.HeaderStates
import coil.ImageLoader
import unnamed.InvalidationStrategy
import unnamed.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import unnamed.LazyListStates
import timber.log.Timber as Logger
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as ModifierCompanion
import unnamed.MutableIntState
import unnamed.MutableIntStateImpl
import androidx.compose.runtime.MutableState
import unnamed.MutableStateImpl
import unnamed.MutationPolicy
import unnamed.PaddingModifiers
import androidx.compose.foundation.layout.PaddingValues
import unnamed.PaddingValuesImpl
import unnamed.RectangleShapes
import unnamed.RoundedShapes
import unnamed.RowMeasurePolicies
import unnamed.SizeModifiers
import unnamed.SnapshotStates
import unnamed.SpacedArrangement
import unnamed.Spacers
import unnamed.SpacingAlignment
import androidx.compose.runtime.State
import unnamed.Surfaces
import unnamed.TagModifiers
import unnamed.Theme
import unnamed.ThemeLocals
import unnamed.Updater
import kotlin.Pair as ValuePair

/**
 * This is an empty content body for the color swatch surfaces, shared so every swatch reuses one
 * instance.
 */
private val colorSwatchContent = ComposableLambdaImpl(-64478584, false, { _: Composer, _: Int -> })

fun ColumnPairButton(
    modifier: Modifier?,
    primaryText: String,
    secondaryText: String?,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var modifierValue = modifier
    var secondaryTextValue = secondaryText
    var onSecondaryClickValue = onSecondaryClick
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1536699711)
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.changed(modifierValue)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (impl.changed(primaryText)) 32 else 16)
    }
    val secondaryTextDefault = defaults and 4
    if (secondaryTextDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (impl.changed(secondaryTextValue)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (impl.changedInstance(onPrimaryClick)) 2048 else 1024)
    }
    val onSecondaryClickDefault = defaults and 0x10
    if (onSecondaryClickDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (impl.changedInstance(onSecondaryClickValue)) 16384 else 8192)
    }
    // The body is skipped only when nothing is forced and every parameter slot reads
    // "static/unchanged". Otherwise the defaults are resolved and the body runs.
    if (impl.shouldExecute(dirty and 1, dirty and 0x2493 != 9362)) {
        if (modifierDefault != 0) {
            modifierValue = ModifierCompanion.instance
        }
        if (secondaryTextDefault != 0) {
            secondaryTextValue = ""
        }
        if (onSecondaryClickDefault != 0) {
            onSecondaryClickValue = null
        }
        val secondLabel = secondaryTextValue
        val secondClick = onSecondaryClickValue
        ColumnLayouts.column(
            modifierValue,
            ComposableLambdas.rememberComposableLambda(526729322, { _: ColumnScope, content: Composer, flags: Int ->
                val contentComposer = content as ComposerImpl
                if (contentComposer.shouldExecute(flags and 1, flags and 0x11 != 16)) {
                    val primaryInvalid = contentComposer.changed(onPrimaryClick)
                    var primaryHandler = contentComposer.rememberedValue()
                    val empty = ComposerCompanion.empty
                    // The primary handler is re-remembered when onPrimaryClick changes, so the
                    // button never calls a stale callback.
                    if (primaryInvalid || primaryHandler === empty) {
                        val handler: () -> Unit = { onPrimaryClick() }
                        primaryHandler = handler
                        contentComposer.updateRememberedValue(primaryHandler)
                    }
                    ThemeButtonKt.ThemeFilledButton(null, primaryText, false, primaryHandler as () -> Unit, contentComposer, 0, 5)
                    // Because secondaryText defaults to "", the second button is drawn only for a
                    // non-empty label. An explicit null throws here.
                    if (secondLabel!!.length > 0) {
                        contentComposer.startReplaceGroup(-2017108912)
                        Spacers.spacer(contentComposer, SizeModifiers.height(ModifierCompanion.instance, 8.0f))
                        val secondaryInvalid = contentComposer.changed(secondClick)
                        var secondaryHandler = contentComposer.rememberedValue()
                        if (secondaryInvalid || secondaryHandler === empty) {
                            // With a label but no onSecondaryClick, the tonal button is still
                            // shown and a tap does nothing.
                            val handler: () -> Unit = { secondClick?.invoke() }
                            secondaryHandler = handler
                            contentComposer.updateRememberedValue(secondaryHandler)
                        }
                        ThemeButtonKt.ThemeTonalButton(null, secondLabel, false, secondaryHandler as () -> Unit, contentComposer, 0, 5)
                        contentComposer.end(false)
                    } else {
                        contentComposer.startReplaceGroup(-2016916712)
                        contentComposer.end(false)
                    }
                } else {
                    contentComposer.skipToGroupEnd()
                }
            }, impl),
            impl,
            (dirty and 0xe) or 0x30,
            0
        )
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // Recomposition re-enters with the resolved values and bit 0 set, which forces this group
        // to run again.
        scope.updateBlock = { c: Composer, _: Int ->
            ColumnPairButton(
                modifierValue,
                primaryText,
                secondaryTextValue,
                onPrimaryClick,
                onSecondaryClickValue,
                c,
                ChangedFlags.update(changed or 1),
                defaults
            )
        }
    }
}

fun ContentHeader(
    modifier: Modifier?,
    title: String?,
    subtitle: String?,
    contentPadding: PaddingValues?,
    imageLoader: ImageLoader?,
    image: ItemWidget.Image?,
    onImageTapped: ((Int, ItemWidget) -> Unit)?,
    showDivider: Boolean,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var modifierValue = modifier
    var titleValue = title
    var subtitleValue = subtitle
    var paddingValue = contentPadding
    var imageLoaderValue = imageLoader
    var imageValue = image
    var onImageTappedValue = onImageTapped
    var showDividerValue = showDivider
    val impl = composer as ComposerImpl
    impl.startRestartGroup(2107090371)
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.changed(modifierValue)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val titleDefault = defaults and 2
    if (titleDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (impl.changed(titleValue)) 32 else 16)
    }
    val subtitleDefault = defaults and 4
    if (subtitleDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (impl.changed(subtitleValue)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (defaults and 8 == 0 && impl.changed(paddingValue)) 2048 else 1024)
    }
    val imageLoaderDefault = defaults and 0x10
    if (imageLoaderDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (impl.changedInstance(imageLoaderValue)) 16384 else 8192)
    }
    val imageDefault = defaults and 0x20
    if (imageDefault != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x30000 == 0) {
        dirty = dirty or (if (impl.changed(imageValue)) 131072 else 65536)
    }
    val onImageTappedDefault = defaults and 0x40
    if (onImageTappedDefault != 0) {
        dirty = dirty or 0x180000
    } else if (changed and 0x180000 == 0) {
        dirty = dirty or (if (impl.changedInstance(onImageTappedValue)) 1048576 else 524288)
    }
    val showDividerDefault = defaults and 0x80
    if (showDividerDefault != 0) {
        dirty = dirty or 0xc00000
    } else if (changed and 0xc00000 == 0) {
        dirty = dirty or (if (impl.changed(showDividerValue)) 8388608 else 4194304)
    }
    if (impl.shouldExecute(dirty and 1, dirty and 0x492493 != 4793490)) {
        impl.startDefaults()
        val companion = ModifierCompanion.instance
        // On a forced recomposition with valid defaults, earlier values are reused. If padding is
        // defaulted, its dirty slot is cleared so the default instance never counts as changed.
        if (changed and 1 != 0 && !impl.getDefaultsInvalid()) {
            impl.skipToGroupEnd()
            if (defaults and 8 != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifierValue = companion
            }
            if (titleDefault != 0) {
                titleValue = ""
            }
            if (subtitleDefault != 0) {
                subtitleValue = ""
            }
            if (defaults and 8 != 0) {
                // The default padding is 16 horizontally and 0 vertically. A new instance is made
                // each time defaults are computed.
                paddingValue = PaddingValuesImpl(16.0f, 0.0f, 16.0f, 0.0f)
                dirty = dirty and 0x1c00.inv()
            }
            if (imageLoaderDefault != 0) {
                imageLoaderValue = null
            }
            if (imageDefault != 0) {
                imageValue = null
            }
            if (onImageTappedDefault != 0) {
                onImageTappedValue = null
            }
            if (showDividerDefault != 0) {
                showDividerValue = true
            }
        }
        impl.endDefaults()
        // The tap counter is remembered across recompositions, so taps add up between frames and
        // are not reset when the header's inputs change.
        var tapCountValue = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (tapCountValue === empty) {
            tapCountValue = MutableIntStateImpl(0)
            impl.updateRememberedValue(tapCountValue)
        }
        val tapCount = tapCountValue as MutableIntState
        val top = Arrangements.top
        val start = Alignments.start
        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, start, impl, 0)
        val columnHash = impl.compoundKeyHash.hashCode()
        val columnLocals = impl.currentCompositionLocalMap()
        // The outer column ignores `modifier`. The caller's modifier is applied to the inner row
        // only, with fillMaxWidth and the padding added.
        val columnModifier = ComposedModifiers.materialize(impl, companion)
        val factory = ComposeUiNodeCompanion.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy
        Updater.set(impl, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNodeCompanion.setResolvedCompositionLocals
        Updater.set(impl, columnLocals, setLocals)
        val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
        Updater.setKeyHash(impl, columnHash, setKeyHash)
        val nodeAssertion = ComposeUiNodeCompanion.applyOnDeactivatedNodeAssertion
        Updater.reconcile(impl, nodeAssertion)
        val setModifier = ComposeUiNodeCompanion.setModifier
        Updater.set(impl, columnModifier, setModifier)
        val rowModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(modifierValue, 1.0f), paddingValue)
        val centerVertically = Alignments.centerVertically
        val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, centerVertically, impl, 48)
        val rowHash = impl.compoundKeyHash.hashCode()
        val rowLocals = impl.currentCompositionLocalMap()
        val rowMaterialized = ComposedModifiers.materialize(impl, rowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, rowPolicy, setMeasurePolicy)
        Updater.set(impl, rowLocals, setLocals)
        ComposeHelpers.setKeyHashAndReconcile(rowHash, impl, setKeyHash, impl, nodeAssertion)
        Updater.set(impl, rowMaterialized, setModifier)
        val headerImage = imageValue
        if (headerImage != null) {
            impl.startReplaceGroup(940936444)
            val centerHorizontally = Alignments.centerHorizontally
            val imageColumnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.center, centerHorizontally, impl, 54)
            val imageColumnHash = impl.compoundKeyHash.hashCode()
            val imageColumnLocals = impl.currentCompositionLocalMap()
            val imageColumnModifier = ComposedModifiers.materialize(impl, companion)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, imageColumnPolicy, setMeasurePolicy)
            Updater.set(impl, imageColumnLocals, setLocals)
            ComposeHelpers.setKeyHashAndReconcile(imageColumnHash, impl, setKeyHash, impl, nodeAssertion)
            Updater.set(impl, imageColumnModifier, setModifier)
            val tintedImage: ItemWidget.Image
            // An image with an unspecified tint takes the theme's imageTint. Any explicit tint,
            // including transparent, is kept as given.
            if (Colors.areEqual(headerImage.getImageTintColor_0d7_KjU(), Colors.unspecified)) {
                impl.startReplaceGroup(-1886840157)
                tintedImage = ItemWidget.Image.`copy_X1_bWNU$default`(
                    headerImage, 0, 0, 0, null, false, null, 0L, null, null,
                    0, null, 0, (impl.consume(ThemeLocals.localTheme) as Theme).colors.imageTint, 0L, false, false, 61439, null
                )
                impl.end(false)
            } else {
                impl.startReplaceGroup(-1886710422)
                impl.end(false)
                tintedImage = headerImage
            }
            // The remembered tap handler is rebuilt only when the onImageTapped bits read
            // "changed" (0b100 in its 3-bit slot) or nothing is stored yet; otherwise the old
            // lambda keeps its captured callback and the shared tapCount.
            val tapHandlerInvalid = dirty and 0x380000 == 1048576
            var tapHandler = impl.rememberedValue()
            if (tapHandlerInvalid || tapHandler === empty) {
                // The callback fires only once the image has been tapped ten times.
                val handler: (Int, ItemWidget) -> Unit = { index, widget ->
                    val counter = tapCount as MutableIntStateImpl
                    counter.setIntValue(counter.getIntValue() + 1)
                    if (counter.getIntValue() == 10) {
                        onImageTappedValue?.invoke(index, widget)
                        // The counter goes back to zero after a delivered callback, so the 20th
                        // tap fires it again. With no callback set, the count still resets at ten.
                        counter.setIntValue(0)
                    }
                }
                tapHandler = handler
                impl.updateRememberedValue(tapHandler)
            }
            ItemKt.ItemWidget(
                null, 0, tintedImage, imageLoaderValue, tapHandler as (Int, ItemWidget) -> Unit, impl,
                dirty shr 3 and 0x1c00, 3
            )
            impl.end(true)
            Spacers.spacer(impl, SizeModifiers.width(companion, 16.0f))
            impl.end(false)
        } else {
            impl.startReplaceGroup(941917625)
            impl.end(false)
        }
        // The text column takes the leftover row width after the optional image and its 16 dp
        // spacer.
        val textColumnModifier = SizeModifiers.fillMaxWidth(companion, 1.0f).then(LayoutWeightElement(1.0f, true))
        val textColumnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, start, impl, 0)
        val textColumnHash = impl.compoundKeyHash.hashCode()
        val textColumnLocals = impl.currentCompositionLocalMap()
        // fillMaxWidth combined with weight(1, fill = true) lets the column shrink to the room
        // next to the image.
        val textColumnMaterialized = ComposedModifiers.materialize(impl, textColumnModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, textColumnPolicy, setMeasurePolicy)
        Updater.set(impl, textColumnLocals, setLocals)
        ComposeHelpers.setKeyHashAndReconcile(textColumnHash, impl, setKeyHash, impl, nodeAssertion)
        Updater.set(impl, textColumnMaterialized, setModifier)
        // The title and subtitle are non-null here only when defaulted to "" or passed in. An
        // explicit null throws.
        val titleText = titleValue!!
        val subtitleText = subtitleValue!!
        // An empty title or subtitle is skipped entirely rather than drawn as blank text.
        if (titleText.length > 0) {
            impl.startReplaceGroup(494965474)
            ThemeTextKt.ThemeTitleMediumText_D30ufTU(null, titleText, 0, 0, false, impl, dirty and 0x70, 29)
            impl.end(false)
        } else {
            impl.startReplaceGroup(495039471)
            impl.end(false)
        }
        if (subtitleText.length > 0) {
            impl.startReplaceGroup(495092760)
            // The 6 dp gap is added only when both the title and the subtitle are shown.
            if (titleText.length > 0) {
                impl.startReplaceGroup(495137431)
                Spacers.spacer(impl, SizeModifiers.height(companion, 6.0f))
                impl.end(false)
            } else {
                impl.startReplaceGroup(495221999)
                impl.end(false)
            }
            ThemeTextKt.ThemeBodyMediumText_D30ufTU(null, subtitleText, 0, 0, false, impl, dirty shr 3 and 0x70, 29)
            impl.end(false)
        } else {
            impl.startReplaceGroup(495299375)
            impl.end(false)
        }
        impl.end(true)
        impl.end(true)
        // With no divider, a 16 dp spacer is added, so the header still ends with bottom space.
        if (showDividerValue) {
            impl.startReplaceGroup(1414517753)
            Dividers.horizontalDivider(
                PaddingModifiers.paddingDefault(companion, 0.0f, 16.0f, 0.0f, 0.0f, 13), 0.0f,
                (impl.consume(ThemeLocals.localTheme) as Theme).colors.divider, impl, 6, 2
            )
            impl.end(false)
        } else {
            impl.startReplaceGroup(1414706388)
            Spacers.spacer(impl, SizeModifiers.height(companion, 16.0f))
            impl.end(false)
        }
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = { c: Composer, _: Int ->
            ContentHeader(
                modifierValue,
                titleValue,
                subtitleValue,
                paddingValue,
                imageLoaderValue,
                imageValue,
                onImageTappedValue,
                showDividerValue,
                c,
                ChangedFlags.update(changed or 1),
                defaults
            )
        }
    }
}

fun HeroProductImage(
    modifier: Modifier?,
    imageLoader: ImageLoader,
    imageUrl: String?,
    imageContentDescription: String?,
    placeholderRes: Int,
    imageUrls: ValuePair<String, String>?,
    imageContentDescriptions: ValuePair<String, String>?,
    placeholderResIds: ValuePair<Int, Int>?,
    enabledStates: ValuePair<Boolean, Boolean>?,
    enabled: Boolean,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var modifierValue = modifier
    var imageUrlValue = imageUrl
    var contentDescriptionValue = imageContentDescription
    var placeholderValue = placeholderRes
    var imageUrlsValue = imageUrls
    var contentDescriptionsValue = imageContentDescriptions
    var placeholdersValue = placeholderResIds
    var enabledStatesValue = enabledStates
    var enabledValue = enabled
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1589627258)
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.changed(modifierValue)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (impl.changedInstance(imageLoader)) 32 else 16)
    }
    val imageUrlDefault = defaults and 4
    if (imageUrlDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (impl.changed(imageUrlValue)) 256 else 128)
    }
    val contentDescriptionDefault = defaults and 8
    if (contentDescriptionDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (impl.changed(contentDescriptionValue)) 2048 else 1024)
    }
    val placeholderDefault = defaults and 0x10
    if (placeholderDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (impl.changed(placeholderValue)) 16384 else 8192)
    }
    if (changed and 0x30000 == 0) {
        dirty = dirty or (if (defaults and 0x20 == 0 && impl.changed(imageUrlsValue)) 131072 else 65536)
    }
    if (changed and 0x180000 == 0) {
        dirty = dirty or (if (defaults and 0x40 == 0 && impl.changed(contentDescriptionsValue)) 1048576 else 524288)
    }
    if (changed and 0xc00000 == 0) {
        dirty = dirty or (if (defaults and 0x80 == 0 && impl.changed(placeholdersValue)) 8388608 else 4194304)
    }
    if (changed and 0x6000000 == 0) {
        dirty = dirty or (if (defaults and 0x100 == 0 && impl.changed(enabledStatesValue)) 67108864 else 33554432)
    }
    val enabledDefault = defaults and 0x200
    if (enabledDefault != 0) {
        dirty = dirty or 0x30000000
    } else if (changed and 0x30000000 == 0) {
        dirty = dirty or (if (impl.changed(enabledValue)) 536870912 else 268435456)
    }
    if (impl.shouldExecute(dirty and 1, dirty and 0x12492493 != 306783378)) {
        impl.startDefaults()
        // A forced recomposition with valid defaults keeps the earlier values. The dirty slots of
        // defaulted pair parameters are still cleared, because a default object is never compared
        // as a caller argument.
        if (changed and 1 != 0 && !impl.getDefaultsInvalid()) {
            impl.skipToGroupEnd()
            if (defaults and 0x20 != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if (defaults and 0x40 != 0) {
                dirty = dirty and 0x380000.inv()
            }
            if (defaults and 0x80 != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            if (defaults and 0x100 != 0) {
                dirty = dirty and 0xe000000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifierValue = ModifierCompanion.instance
            }
            if (imageUrlDefault != 0) {
                imageUrlValue = ""
            }
            if (contentDescriptionDefault != 0) {
                contentDescriptionValue = ""
            }
            if (placeholderDefault != 0) {
                // -1 is the placeholder used when none is given. Its meaning is up to
                // CloudAsyncImage.
                placeholderValue = -1
            }
            if (defaults and 0x20 != 0) {
                imageUrlsValue = ValuePair("", "")
                // The slot is cleared because a freshly built default pair would otherwise look
                // changed on every call.
                dirty = dirty and 0x70000.inv()
            }
            if (defaults and 0x40 != 0) {
                contentDescriptionsValue = ValuePair("", "")
                dirty = dirty and 0x380000.inv()
            }
            if (defaults and 0x80 != 0) {
                placeholdersValue = ValuePair(-1, -1)
                dirty = dirty and 0x1c00000.inv()
            }
            if (defaults and 0x100 != 0) {
                enabledStatesValue = ValuePair(true, true)
                dirty = dirty and 0xe000000.inv()
            }
            if (enabledDefault != 0) {
                enabledValue = true
            }
        }
        impl.endDefaults()
        // This logs the content description on every composition that runs the body.
        Logger.tree.debug("[HeroProductImage] imageContentDescription: $contentDescriptionValue")
        // imageUrls is non-null here because the defaults step gave it ("", "") when it was
        // omitted. An explicit null passed with its default bit clear throws here.
        val urls = imageUrlsValue!!
        val leftUrl = urls.first
        val rightUrl = urls.second
        // A single image is shown unless both halves of the pair have a URL.
        if (leftUrl.length == 0 || rightUrl.length == 0) {
            impl.startReplaceGroup(-275600578)
            // A disabled image is drawn at 0.38 alpha. The same rule applies to each half of the
            // pair through enabledStates, and `enabled` is ignored on that path.
            val alpha = if (enabledValue) 1.0f else 0.38f
            CloudImageKt.CloudAsyncImage_AAXhOkM(
                TagModifiers.tag(modifierValue, "image"), imageUrlValue, placeholderValue, imageLoader, null, alpha,
                contentDescriptionValue, null, impl,
                (dirty shr 3 and 0x70) or (dirty shr 6 and 0x380) or (dirty shl 6 and 0x1c00) or (dirty shl 9 and 0x380000),
                144
            )
            impl.end(false)
        } else {
            impl.startReplaceGroup(-275167136)
            // The pair values are read only on this path. An explicit null for any of them throws,
            // and a default supplies ("", ""), (-1, -1) or (true, true).
            val states = enabledStatesValue!!
            val leftAlpha = if (states.first) 1.0f else 0.38f
            val rightAlpha = if (states.second) 1.0f else 0.38f
            val leftModifier = TagModifiers.tag(modifierValue, "leftImage")
            val descriptions = contentDescriptionsValue!!
            val placeholders = placeholdersValue!!
            // Only the imageLoader stability bits are forwarded for the pair images. Their URLs
            // and descriptions come from pair members, which have no slots of their own.
            val imageFlags = dirty shl 6 and 0x1c00
            CloudImageKt.CloudAsyncImage_AAXhOkM(
                leftModifier, leftUrl, placeholders.first, imageLoader, null, leftAlpha, descriptions.first, null, impl,
                imageFlags, 144
            )
            val rightModifier = TagModifiers.tag(modifierValue, "rightImage")
            CloudImageKt.CloudAsyncImage_AAXhOkM(
                rightModifier, rightUrl, placeholders.second, imageLoader, null, rightAlpha, descriptions.second, null,
                impl, imageFlags, 144
            )
            impl.end(false)
        }
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = { c: Composer, _: Int ->
            HeroProductImage(
                modifierValue,
                imageLoader,
                imageUrlValue,
                contentDescriptionValue,
                placeholderValue,
                imageUrlsValue,
                contentDescriptionsValue,
                placeholdersValue,
                enabledStatesValue,
                enabledValue,
                c,
                ChangedFlags.update(changed or 1),
                defaults
            )
        }
    }
}

fun ParallaxLayout_WH_ejsw(
    modifier: Modifier?,
    headerSource: String?,
    parallaxDivisor: Int,
    header: (Composer, Int) -> Unit,
    headerHeight: Float,
    content: (Composer, Int) -> Unit,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    var modifierValue = modifier
    var headerSourceValue = headerSource
    var divisorValue = parallaxDivisor
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-167226526)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.changed(modifierValue)) 4 else 2) or changed
    }
    val headerSourceDefault = defaults and 2
    if (headerSourceDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or (if (impl.changed(headerSourceValue)) 32 else 16)
    }
    val divisorDefault = defaults and 4
    if (divisorDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (impl.changed(divisorValue)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (impl.changedInstance(header)) 2048 else 1024)
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or (if (impl.changed(headerHeight)) 16384 else 8192)
    }
    if (changed and 0x30000 == 0) {
        dirty = dirty or (if (impl.changedInstance(content)) 131072 else 65536)
    }
    if (impl.shouldExecute(dirty and 1, 0x12493 and dirty != 74898)) {
        val companion = ModifierCompanion.instance
        if (modifierDefault != 0) {
            modifierValue = companion
        }
        if (headerSourceDefault != 0) {
            headerSourceValue = ""
        }
        if (divisorDefault != 0) {
            // When omitted, the divisor defaults to 3, so the header moves at a third of the
            // scroll speed.
            divisorValue = 3
        }
        val listState = LazyListStates.rememberLazyListState(0, 0, impl, 3)
        var atTopValue = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (atTopValue === empty) {
            // Remembered once with no keys, so this derived state always reads the first listState
            // it captured. It is true only while item 0, the transparent spacer, is the first
            // visible item.
            atTopValue = SnapshotStates.derivedStateOf { listState.scrollPosition.index.getIntValue() == 0 }
            impl.updateRememberedValue(atTopValue)
        }
        val atTop = atTopValue as State<*>
        val headerHeightPx = (impl.consume(CompositionLocals.localDensity) as Density).toPx(headerHeight)
        var scrollFractionValue = impl.rememberedValue()
        // Remembered without keys, so headerHeightPx and the divisor are frozen at first
        // composition. A later change to headerHeight, parallaxDivisor or density does not reach
        // this fraction.
        if (scrollFractionValue === empty) {
            val divisor = divisorValue
            scrollFractionValue = SnapshotStates.derivedStateOf {
                // The fraction is the scroll offset over the header height times the divisor. For
                // example, 300 px of offset with a 200 px header and divisor 3 gives 300 / 600 =
                // 0.5. A divisor of 0 makes this a division by zero in float, which gives Infinity
                // or NaN rather than an exception.
                listState.scrollPosition.scrollOffset.getIntValue() / (headerHeightPx * divisor)
            }
            impl.updateRememberedValue(scrollFractionValue)
        }
        val scrollFraction = scrollFractionValue as State<*>
        val boxModifier = SizeModifiers.fillMaxWidth(modifierValue, 1.0f)
        val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.topStart, false)
        val boxHash = impl.compoundKeyHash.hashCode()
        val boxLocals = impl.currentCompositionLocalMap()
        val boxMaterialized = ComposedModifiers.materialize(impl, boxModifier)
        val factory = ComposeUiNodeCompanion.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, boxPolicy, ComposeUiNodeCompanion.setMeasurePolicy)
        Updater.set(impl, boxLocals, ComposeUiNodeCompanion.setResolvedCompositionLocals)
        Updater.setKeyHash(impl, boxHash, ComposeUiNodeCompanion.setCompositeKeyHash)
        Updater.reconcile(impl, ComposeUiNodeCompanion.applyOnDeactivatedNodeAssertion)
        Updater.set(impl, boxMaterialized, ComposeUiNodeCompanion.setModifier)
        // The header state is keyed on headerSource, which defaults to "".
        val headerState = HeaderStates.rememberHeaderState(headerSourceValue, impl, dirty shr 3 and 0xe)
        // While the first item is visible, the header follows the scroll offset scaled by the header height.
        val headerFraction = if (atTop.value as Boolean) (scrollFraction.value as Number).toFloat() else 1.0f
        val headerModifier = SizeModifiers.fillMaxWidth(companion, 1.0f)
        var trackerValue = impl.rememberedValue()
        if (trackerValue === empty) {
            val tracker = MutableStateImpl(Unit, MutationPolicy.neverEqual)
            impl.updateRememberedValue(tracker)
            trackerValue = tracker
        }
        val contentTracker = trackerValue as MutableState<Unit>
        var sourceValue = impl.rememberedValue()
        if (sourceValue === empty) {
            val holder = CompositionSourceHolder()
            sourceValue = holder
            holder.source = CompositionSource.Unknown
            impl.updateRememberedValue(sourceValue)
        }
        val compositionSource = sourceValue as CompositionSourceHolder
        val invalidationStrategy = InvalidationStrategy.defaultStrategy
        val headerLambda = ComposableLambdas.rememberComposableLambda(-23317463, { _: ContentScope, c: Composer, _: Int ->
            contentTracker.value = Unit
            // The source is set to Content only once. Later runs keep whatever value is already
            // stored.
            if (compositionSource.source == CompositionSource.Unknown) {
                compositionSource.source = CompositionSource.Content
            }
            val headerComposer = c as ComposerImpl
            headerComposer.startReplaceGroup(-520197006)
            ComposeHelpers.invokeContent(0, header, headerComposer, false)
        }, impl)
        HeaderLayouts.header(
            headerState, headerFraction, headerModifier, contentTracker, compositionSource, invalidationStrategy,
            headerLambda, impl, 823853056
        )
        // List items are spaced 6 dp apart. This gap also appears between the header spacer and
        // the content.
        val arrangement = SpacedArrangement(6.0f, true, SpacingAlignment(0))
        val listModifier = SizeModifiers.fillMaxWidth(companion, 1.0f)
        // The list builder is rebuilt only when headerHeight or content report "changed" in their
        // dirty slots. The header lambda and the other inputs are not part of this key.
        val listContentInvalid = (dirty and 0xe000 == 16384) or (dirty and 0x70000 == 131072)
        var listContent = impl.rememberedValue()
        if (listContentInvalid || listContent === empty) {
            // Item 0 is a transparent box as tall as the header, so the real content starts below
            // the header area and scrolls over it.
            val builder: (LazyListScope) -> Unit = { scope ->
                LazyListScope.item(scope, null, ComposableLambdaImpl(412100093, true, { _: LazyItemScope, c: Composer, flags: Int ->
                    val itemComposer = c as ComposerImpl
                    if (itemComposer.shouldExecute(flags and 1, flags and 0x11 != 16)) {
                        BoxLayouts.box(
                            BackgroundModifiers.background(
                                SizeModifiers.height(SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f), headerHeight),
                                Colors.transparent,
                                RectangleShapes.rectangle
                            ),
                            itemComposer,
                            0
                        )
                    } else {
                        itemComposer.skipToGroupEnd()
                    }
                }), 3)
                LazyListScope.item(scope, null, ComposableLambdaImpl(-1539680652, true, { _: LazyItemScope, c: Composer, flags: Int ->
                    val itemComposer = c as ComposerImpl
                    if (itemComposer.shouldExecute(flags and 1, flags and 0x11 != 16)) {
                        content(itemComposer, 0)
                    } else {
                        itemComposer.skipToGroupEnd()
                    }
                }), 3)
            }
            listContent = builder
            impl.updateRememberedValue(listContent)
        }
        Arrangements.lazyColumn(
            listModifier, listState, null, arrangement, null, null, false, null,
            listContent as (LazyListScope) -> Unit, impl, 24582, 492
        )
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // Copies of the resolved values are captured so the restart lambda recomposes with the
        // same defaults.
        val modifierCaptured = modifierValue
        val headerSourceCaptured = headerSourceValue
        val divisorCaptured = divisorValue
        scope.updateBlock = { c: Composer, _: Int ->
            ParallaxLayout_WH_ejsw(
                modifierCaptured,
                headerSourceCaptured,
                divisorCaptured,
                header,
                headerHeight,
                content,
                c,
                ChangedFlags.update(changed or 1),
                defaults
            )
        }
    }
}

fun ProductEditionIndicators(
    colors: List<String>,
    imageUrls: List<String>,
    imageLoader: ImageLoader,
    composer: Composer?,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(101940705)
    var dirty: Int
    if (changed and 6 == 0) {
        dirty = (if (impl.changedInstance(colors)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (impl.changedInstance(imageUrls)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (impl.changedInstance(imageLoader)) 256 else 128)
    }
    if (impl.shouldExecute(dirty and 1, dirty and 0x93 != 146)) {
        val companion = ModifierCompanion.instance
        val rowModifier = PaddingModifiers.paddingDefault(companion, 0.0f, 6.0f, 0.0f, 0.0f, 13)
        val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, impl, 0)
        val rowHash = impl.compoundKeyHash.hashCode()
        val rowLocals = impl.currentCompositionLocalMap()
        val rowMaterialized = ComposedModifiers.materialize(impl, rowModifier)
        val factory = ComposeUiNodeCompanion.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, rowPolicy, ComposeUiNodeCompanion.setMeasurePolicy)
        Updater.set(impl, rowLocals, ComposeUiNodeCompanion.setResolvedCompositionLocals)
        Updater.setKeyHash(impl, rowHash, ComposeUiNodeCompanion.setCompositeKeyHash)
        Updater.reconcile(impl, ComposeUiNodeCompanion.applyOnDeactivatedNodeAssertion)
        Updater.set(impl, rowMaterialized, ComposeUiNodeCompanion.setModifier)
        // The swatch loop sits in its own replace group, so changing the list length does not
        // shift the image group's slots.
        impl.startReplaceGroup(561211059)
        // Each color string goes through Color.parseColor. A malformed or unknown color throws
        // IllegalArgumentException during composition.
        for (color in colors) {
            val shape = RoundedShapes.circle
            // Each swatch is a 7×7 circle with a 1 dp border in the theme's subtle color and 2 dp
            // of horizontal padding. Its content lambda draws nothing.
            Surfaces.surface(
                SizeModifiers.height(SizeModifiers.width(PaddingModifiers.paddingSymmetricDefault(companion, 2.0f, 0.0f, 2), 7.0f), 7.0f),
                shape,
                ColorConversions.fromArgb(Color.parseColor(color)),
                0L,
                0.0f,
                0.0f,
                BorderStrokes.borderStroke((impl.consume(ThemeLocals.localTheme) as Theme).colors.subtle, 1.0f),
                colorSwatchContent,
                impl,
                12582918,
                56
            )
        }
        impl.end(false)
        impl.startReplaceGroup(561223483)
        // The image URLs follow the color swatches in the same row, each at 20 dp. An empty list
        // draws nothing.
        for (url in imageUrls) {
            CloudImageKt.CloudAsyncImage_AAXhOkM(
                SizeModifiers.size(companion, 20.0f), url, 0, imageLoader, null, 0.0f, null, null, impl,
                (dirty shl 3 and 0x1c00) or 0x180006, 180
            )
        }
        impl.end(false)
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = { c: Composer, _: Int ->
            ProductEditionIndicators(colors, imageUrls, imageLoader, c, ChangedFlags.update(changed or 1))
        }
    }
}

fun StateHeaderText(
    modifier: Modifier?,
    title: String,
    description: String,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var modifierValue = modifier
    val impl = composer as ComposerImpl
    impl.startRestartGroup(978474108)
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.changed(modifierValue)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (impl.changed(title)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (impl.changed(description)) 256 else 128)
    }
    if (impl.shouldExecute(dirty and 1, dirty and 0x93 != 146)) {
        val companion = ModifierCompanion.instance
        if (modifierDefault != 0) {
            modifierValue = companion
        }
        val columnModifier = SizeModifiers.fillMaxWidth(modifierValue, 1.0f)
        val centerHorizontally = Alignments.centerHorizontally
        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, impl, 48)
        val columnHash = impl.compoundKeyHash.hashCode()
        val columnLocals = impl.currentCompositionLocalMap()
        val columnMaterialized = ComposedModifiers.materialize(impl, columnModifier)
        val factory = ComposeUiNodeCompanion.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, columnPolicy, ComposeUiNodeCompanion.setMeasurePolicy)
        Updater.set(impl, columnLocals, ComposeUiNodeCompanion.setResolvedCompositionLocals)
        Updater.setKeyHash(impl, columnHash, ComposeUiNodeCompanion.setCompositeKeyHash)
        Updater.reconcile(impl, ComposeUiNodeCompanion.applyOnDeactivatedNodeAssertion)
        Updater.set(impl, columnMaterialized, ComposeUiNodeCompanion.setModifier)
        // The title is shown in title case. The description uses its own text style and may take
        // up to 3 lines.
        ThemeTextKt.ThemeTitleLargeText_D30ufTU(null, StringExtKt.toTitleCase(title), 0, 0, false, impl, 0, 29)
        Spacers.spacer(impl, SizeModifiers.height(companion, 5.0f))
        val themeLocal = ThemeLocals.localTheme
        // The caller's modifier is also passed to the description, so it applies to both the
        // column and the text.
        ThemeTextKt.ThemeText_Za5U7U8(
            modifierValue,
            description,
            (impl.consume(themeLocal) as Theme).typography.body,
            (impl.consume(themeLocal) as Theme).colors.subtle,
            3,
            0,
            false,
            impl,
            (dirty and 0xe) or (dirty shr 3 and 0x70),
            96
        )
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = { c: Composer, _: Int ->
            StateHeaderText(modifierValue, title, description, c, ChangedFlags.update(changed or 1), defaults)
        }
    }
}
