/*
 * Keeps the tutorial screen's state as a StateFlow of feature pages and changes it through actions
 * sent to processAction. The pages come from the current device manager's tutorial state, when
 * that manager supports the tutorial. toUiList turns each device item into a page that holds
 * gesture groups, an optional single content item, or both. Selecting an option or a gesture
 * rebuilds the lists so that matching entries are selected and all others are not. The last chosen
 * gesture animation is kept in a private field, which setCurrentPage reads for pages that have
 * gesture groups.
 */
package com.daltanor.audio.ui.product.tutorial.v2

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.utils.toSentenceCase
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.tutorial.V2AmeliaTutorialProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import dagger.Lazy

class V2TutorialViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(V2TutorialUiState())
    val uiState: StateFlow<V2TutorialUiState> = _uiState.asStateFlow()
    /**
     * Starts as the single-tap animation so that a gesture page shows a hero before any gesture is
     * picked. Only selectGesture changes it, and it is never copied into uiState directly.
     */
    private var currentGestureResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_single_tap

    /**
     * Runs when the view model is constructed, so collection of device tutorial state starts as
     * soon as the screen's view model exists.
     */
    init {
        initialize()
    }

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    private fun getOptions() = _uiState.value.features
    private fun initialize() {
        viewModelScope.launch {
            // The factory is resolved here, inside the coroutine; if the current manager is not a
            // V2AmeliaTutorialProvider, nothing is collected and features keep the default from
            // V2TutorialUiState.
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is V2AmeliaTutorialProvider) {
                // Each emission replaces the whole features list, so local selections are
                // overwritten by the device's own selected flags, while heroResId is left as it
                // is; the collection runs in viewModelScope and stops with it.
                deviceManager.getTutorialState().onEach { tutorialState ->
                    _uiState.update {
                        it.copy(
                            features = tutorialState.items.toUiList(),
                        )
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Matches on both id and gid across every group of every page, so equal ids in different
     * groups are told apart by gid. Items on other pages are also cleared, and if nothing matches,
     * every item ends up unselected. Only features is updated, so the hero changes on the next
     * setCurrentPage.
     */
    private fun selectGesture(id: Int, gid: Int) {
        val features = _uiState.value.features.map { featureItem ->
            val newList = ArrayList<V2TutorialGroupItem>()
            featureItem.contentItems.forEach { groupItems ->
                val newSubItems = ArrayList<V2TutorialItem>()
                groupItems.items.forEach { subItem ->
                    if (subItem.id == id && subItem.gid == gid) {
                        // If several items match, the last one visited decides the stored
                        // animation.
                        currentGestureResId = subItem.heroResId
                        // Both branches rebuild selectable with the radio button role and flip
                        // only RadioButton widgets, keeping any other trailing widget unchanged.
                        val newSelectableItem = subItem.copy(
                            selectable = ItemSelectable(semanticRole = Role.RadioButton, selected = true),
                            trailingWidgets = subItem.trailingWidgets.map { item ->
                                if (item is ItemWidget.RadioButton) item.copy(selected = true) else item
                            }
                        )
                        newSubItems.add(newSelectableItem)
                    } else {
                        val newSelectableItem = subItem.copy(
                            selectable = ItemSelectable(semanticRole = Role.RadioButton, selected = false),
                            trailingWidgets = subItem.trailingWidgets.map { item ->
                                if (item is ItemWidget.RadioButton) item.copy(selected = false) else item
                            }
                        )
                        newSubItems.add(newSelectableItem)
                    }
                }
                newList.add(groupItems.copy(items = newSubItems))
            }
            featureItem.copy(contentItems = newList)
        }
        _uiState.update { it.copy(features = features) }
    }

    /**
     * Marks the feature with this id selected and every other one not. The hero switches to that
     * feature's animation, and if no id matches, all features are unselected and the hero keeps
     * its current value.
     */
    private fun selectOption(id: Int) {
        var heroResId = _uiState.value.heroResId
        val features = getOptions().map { featureItem ->
            if (featureItem.id == id) {
                // With duplicate ids, the last matching feature's animation wins.
                heroResId = featureItem.heroResId
                featureItem.copy(selected = true)
            } else {
                featureItem.copy(selected = false)
            }
        }
        // Features and hero are written in one update so collectors never see one without the
        // other.
        _uiState.update { it.copy(features = features, heroResId = heroResId) }
    }

    private fun setCurrentPage(id: Int) {
        // The id is used as a list index, not matched against feature ids; a position with no
        // feature yet (the list is still empty until the device's tutorial state arrives) leaves
        // the hero as it is.
        val featureItem = uiState.value.features.getOrNull(id) ?: return
        // Pages with gesture groups show the last selected gesture
        val resId = if (featureItem.contentItems.isNotEmpty()) {
            currentGestureResId
        } else {
            // A page with neither gesture groups nor a content item sets the hero to -1.
            featureItem.contentItem?.heroResId ?: -1
        }
        _uiState.update { it.copy(heroResId = resId) }
    }

    /**
     * The only public way to change state; each action maps to exactly one private handler.
     */
    fun processAction(action: V2TutorialAction) {
        when (action) {
            is V2TutorialAction.SelectOption -> selectOption(id = action.id)
            is V2TutorialAction.SelectGesture -> selectGesture(id = action.id, gid = action.gid)
            is V2TutorialAction.BackPreviousScreen -> backPreviousScreen()
            is V2TutorialAction.SetCurrentPage -> setCurrentPage(action.id)
        }
    }

    /**
     * Keeps the device order, and pos is each item's index in it. Each gesture gets a 48 dp icon
     * and a radio button seeded from the device's selected flag. Its selectable is built with only
     * the role, and pid links it back to the owning feature's id.
     */
    private fun List<com.daltanor.device.model.V2TutorialItem>.toUiList(): List<V2TutorialFeatureItem> {
        val newList = ArrayList<V2TutorialFeatureItem>()
        forEachIndexed { index, contentGroupItem ->
            val contentGroupItemList = ArrayList<V2TutorialGroupItem>()
            contentGroupItem.contentGroupItems.forEach { groupItems ->
                contentGroupItemList.add(
                    V2TutorialGroupItem(
                        id = groupItems.id,
                        title = groupItems.title,
                        items = groupItems.items.map { subItem ->
                            V2TutorialItem(
                                id = subItem.id,
                                headline = ItemText(subItem.title),
                                supportText = ItemText(subItem.subTitle),
                                leadingWidgets = listOf(
                                    ItemWidget.Image(
                                        imageResId = subItem.iconResId,
                                        contentDescription = subItem.contentDescription,
                                        imageSize = DpSize(48.dp, 48.dp))
                                ),
                                trailingWidgets = listOf(
                                    ItemWidget.RadioButton(
                                        selected = subItem.selected,
                                    )
                                ),
                                selectable = ItemSelectable(
                                    semanticRole = Role.RadioButton
                                ),
                                gid = subItem.gid,
                                heroResId = subItem.heroResId,
                                pid = contentGroupItem.id,
                            )
                        }
                    )
                )
            }
            newList.add(
                V2TutorialFeatureItem(
                    id = contentGroupItem.id,
                    pos = index,
                    label = ItemText(contentGroupItem.title),
                    selected = contentGroupItem.selected,
                    contentItems = contentGroupItemList,
                    contentItem = contentGroupItem.contentItem?.let {
                        // Only the headline is sentence-cased; the description is passed through
                        // as given.
                        V2TutorialContentItem(
                            id = it.id,
                            headline = ItemText(it.title.toSentenceCase()),
                            description = ItemText(it.description),
                            heroResId = it.heroResId
                        )
                    })
            )
        }
        // An empty device list gives an empty page list, which leaves setCurrentPage with nothing
        // to show.
        return newList
    }
}
