/*
 * Shows the home screen's OptionItem rows in a RecyclerView and edits that list in place. Rows are
 * found by their Features id, either in ascending Features order or, when forcedOrder is set, at
 * positions taken from that list. Each row's view type comes from its item's flags. Every bound
 * row's view tag holds its item, so listeners read the current item at tap time. Switch toggles go
 * through a per-row runnable delayed 200 ms. Inserts and reorders null onItemSwitch and restore it
 * from onItemSwitchCopy 150 ms later, so a batched toggle that fires in that gap is dropped.
 */
package com.daltanor.audiocompanion.adapters

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.FeatureMaterialCardView
import com.daltanor.audiocompanion.databinding.ItemHomeDownloadChromaBinding
import com.daltanor.audiocompanion.databinding.ItemHomeOptionsBinding
import com.daltanor.audiocompanion.databinding.ItemHomeOptionsSepartorBinding
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

class HomeOptionAdapter(internal var items: ArrayList<OptionItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Invoked with the new item count after addWithPriority inserts or replaces a row; the early
     * return for TOUCH_MAPPING and TUTORIAL skips it.
     */
    private var onDashboardItemAddedRemoved: ((Int) -> Unit)? = null
    /**
     * When null, rows are kept in ascending Features order and several lookups stop early. When
     * set, a feature's row targets its index in this list minus one, clamped to 0, so for [A, B,
     * C] a C row targets position 1.
     */
    var forcedOrder: List<Features>? = null
    /**
     * Built from the current thread's looper, so the adapter must be created on a looper thread,
     * or the !! throws. Both the switch restore and the batched switch events run on it.
     */
    var uiHandler = Handler(Looper.myLooper()!!)
    // Restores the switch callback once list changes have settled
    private val setSwitchListenerRunnable: Runnable = Runnable {
        // Reads the copy at run time, so a callback set through setOnItemSwitch in the meantime is
        // the one restored.
        onItemSwitch = onItemSwitchCopy
    }


    /**
     * When true, the switch listener drops checked changes entirely, without updating the item or
     * posting an event.
     */
    @Volatile
    var ignoreEvents = false

    /**
     * Gates row taps and switch clickability; the setter rebinds every row so bindData applies the
     * new switchRight.isClickable.
     */
    var isIntractable: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The live switch callback, nulled during list edits; onItemSwitchCopy keeps the value to
     * restore.
     */
    @Volatile
    private var onItemSwitch: ((OptionItem) -> Unit)? = null
    @Volatile
    var onItemSwitchCopy: ((OptionItem) -> Unit)? = null
    var onItemClick: ((OptionItem) -> Unit)? = null
    var onItemDisabledClick: ((OptionItem) -> Unit)? = null
    var onButtonClick: ((OptionItem) -> Unit)? = null


    /**
     * Appends at the end whatever the ordering mode, and rebinds the whole list.
     */
    fun add(addItem: OptionItem) {
        items.add(addItem)
        notifyDataSetChanged()
    }

    /**
     * Sets both fields so the delayed restore after an edit brings back this callback, not an
     * older one.
     */
    fun setOnItemSwitch(onItemSwitch: ((OptionItem) -> Unit)?) {
        this.onItemSwitch = onItemSwitch
        onItemSwitchCopy = onItemSwitch
    }

    /**
     * Removes the first row with this id. With no forcedOrder, rows A, C and target B stop the
     * scan at C, and nothing is removed.
     */
    fun removeFeature(eqSettings: Features) {

        var index = 0
        var found = false
        for (i in items) {
            // This early exit assumes items are kept sorted by the ordering of Features, so it is
            // skipped when a forced order is set.
            if (forcedOrder == null && i.id > eqSettings) break
            if (i.id == eqSettings) {
                found = true
                break
            }
            index++
        }
        if (found) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun addWithPriority(addItem: OptionItem) {
        // Cancels a restore still pending from an earlier edit so it cannot re-enable switch
        // events during this one.
        uiHandler.removeCallbacks(setSwitchListenerRunnable)
        onItemSwitch = null
        if (forcedOrder == null) {
            // Walks the sorted rows to the first id at or past the new one: for rows A, C, E and a
            // new D it stops at E with indexToAdd 2.
            var indexToAdd = 0
            var found = false
            for (i in items) {
                if (i.id > addItem.id) break
                if (i.id == addItem.id) {
                    found = true
                    break
                }
                indexToAdd++
            }
            if (found) {
                // An existing TOUCH_MAPPING or TUTORIAL row is left as it is. The return still
                // schedules the restore because onItemSwitch was nulled above.
                when (addItem.id) {
                    Features.TOUCH_MAPPING, Features.TUTORIAL -> {
                        uiHandler.postDelayed(setSwitchListenerRunnable, 150)
                        return
                    }

                    else -> {

                    }
                }
            }
            // A match is replaced at the same position so only that row is rebound.
            if (found) {
                items.removeAt(indexToAdd)
                items.add(indexToAdd, addItem)
                notifyItemChanged(indexToAdd)
            } else {
                items.add(indexToAdd, addItem)
                notifyItemInserted(indexToAdd)
            }
        } else {
            // indexOf gives -1 for a feature missing from forcedOrder, so the target becomes -2
            // and is clamped to 0, putting the row first.
            var indexToAdd = forcedOrder!!.indexOf(addItem.id) - 1
            if (indexToAdd < 0) indexToAdd = 0
            var indexToRemove = -1
            var index = 0
            // There is no early exit, so with duplicate ids the last matching row is the one
            // removed.
            for (i in items) {
                if (i.id == addItem.id) {
                    indexToRemove = index
                }
                index++
            }
            if (indexToRemove > -1) {
                items.removeAt(indexToRemove)
                // Removal shrinks the list first, so the target is checked against the new size; a
                // target past the end appends, e.g. size 2 and target 5 gives 2.
                if(indexToAdd > items.size-1) indexToAdd = items.size
                items.add(indexToAdd, addItem)
                // The row may have moved from any position, so the whole list is rebound.
                notifyDataSetChanged()
            } else {
                if(indexToAdd > items.size-1) indexToAdd = items.size
                items.add(indexToAdd, addItem)
                notifyItemInserted(indexToAdd)
            }

        }
        onDashboardItemAddedRemoved?.invoke(this.items.size)
        uiHandler.postDelayed(setSwitchListenerRunnable, 150)

    }

    /**
     * The button state also drives enablement: isBlock true disables the row and makes ItemHolder
     * ignore taps. A null description keeps the old text, and exceptions are printed, not thrown.
     */
    fun updateButton(eqSettings: Features, btText: String, isBlock: Boolean, description: String? = null) {
        try {

            var pos = -1
            for ((i, item) in items.withIndex()) {
                if (item.id == eqSettings) {
                    pos = i
                    break
                }
            }
            if (pos != -1) {
                items[pos].buttonText = btText
                items[pos].isBlocked = isBlock
                items[pos].isOptionEnabled = !isBlock
                if (description != null) {
                    items[pos].optionDescription = description
                }
                notifyItemChanged(pos)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Searches the whole list, so it finds the row under either ordering; an empty description
     * keeps the old one.
     */
    fun setDisableFeature(eqSettings: Features, isEnable: Boolean, description: String) {
        val item = items.find { it.id == eqSettings }
        if (item != null) {
            item.isOptionEnabled = isEnable
            if (description.isNotEmpty()) {
                item.optionDescription = description
            }
            notifyItemChanged(items.indexOf(item))
        }

    }

    /**
     * Updates the model and rebinds. bindData writes the same value to the switch, so the
     * checked-change listener sees no difference and posts no event.
     */
    fun changeSwitch(eqSettings: Features, isChecked: Boolean) {
        var index = 0
        var found = false
        for (i in items) {
            if (forcedOrder == null && i.id > eqSettings) break
            if (i.id == eqSettings) {
                found = true
                break
            }
            index++
        }
        if (found) {
            items[index].isSwitchChecked = isChecked
            notifyItemChanged(index)
        }
    }

    /**
     * Unlike removeFeature and changeSwitch, this scan stops at the first larger id even when
     * forcedOrder is set, so it relies on rows being in Features order.
     */
    fun changeDescription(eqSettings: Features, description: String) {

        var index = 0
        var found = false
        for (i in items) {
            if (i.id > eqSettings) break
            if (i.id == eqSettings) {
                found = true
                break
            }
            index++
        }
        if (found) {
            items[index].optionDescription = description
            notifyItemChanged(index)
        }
    }

    /**
     * Same sorted scan as changeDescription. On rebind, bindData fades a disabled row's controls
     * to 0.3 alpha and disables them.
     */
    fun enableFeature(eqSettings: Features, isEnable: Boolean) {

        var index = 0
        var found = false
        for (i in items) {
            if (i.id > eqSettings) break
            if (i.id == eqSettings) {
                found = true
                break
            }
            index++
        }
        if (found) {
            items[index].isOptionEnabled = isEnable
            notifyItemChanged(index)
        }
    }

    fun clear() {
        items.clear()

    }

    /**
     * A separator takes precedence: a row marked both isSeparator and isThx gets
     * TYPE_HORIZONTAL_LINE.
     */
    override fun getItemViewType(position: Int): Int {

        return when {
            items[position].isSeparator -> TYPE_HORIZONTAL_LINE
            items[position].isThx||items[position].isChromaDownLoad-> TYPE_CHROMA
            else -> TYPE_NORMAL
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CHROMA -> {
                val binding = ItemHomeDownloadChromaBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemChromaHolder(binding)
            }
            TYPE_HORIZONTAL_LINE -> {
                val binding = ItemHomeOptionsSepartorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemSeparatorHolder(binding)
            }
            else -> {
                val binding = ItemHomeOptionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                ItemHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Set for every holder type before binding. Listeners read this tag rather than a captured
        // position, so a recycled view reports the item it now shows.
        holder.itemView.tag = items[position]
        when (holder) {
            is ItemHolder -> {
                holder.bindData(items[position])
            }
            is ItemChromaHolder -> {
                // Chroma rows show only image, title and description; switch, button and
                // enablement flags are not applied to them.
                holder.binding.ivOptionLeft.setImageResource(items[position].optionImage)
                holder.binding.tvOptionTitle.text = items[position].optionTitle
                holder.binding.tvOptionDescription.text = items[position].optionDescription

            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_CHROMA = 1
        private const val TYPE_HORIZONTAL_LINE = 3

    }

    inner class ItemHolder(val binding: ItemHomeOptionsBinding) :
        RecyclerView.ViewHolder(binding.root) {


        // Delayed switch event, so rapid toggles only report the last state
        var checkBoxEventBatch : BatchedCheckBoxEvent = BatchedCheckBoxEvent(null,false)
        /**
         * The same instance is posted and cancelled on each toggle, which lets removeCallbacks
         * find and drop the earlier post.
         */
        inner class BatchedCheckBoxEvent(
            var optionItem: OptionItem?,
            var checked: Boolean
        ) : Runnable {
            override fun run() {
                // Dropped if the switch was disabled meanwhile, if the button text equals the
                // R.string.control string, or if onItemSwitch is null mid-edit. Only the item is
                // passed, and its isSwitchChecked was already updated.
                if (optionItem != null
                    && (optionItem as OptionItem).isSwitchEnabled
                    && !(optionItem as OptionItem).buttonText.equals(
                        itemView.context.getString(R.string.control)
                    )
                )
                    onItemSwitch?.invoke(optionItem as OptionItem)
            }
        }
        init {
            binding.root.setSingleOnClickListener { v ->
                try {

                    Log.e("Homeadapter ","setOnClickListener "+adapterPosition)
                    val item = v.tag as OptionItem
                    // Blocked rows, and all rows while the adapter is not interactable, ignore
                    // taps.
                    if (item.isBlocked || !isIntractable) return@setSingleOnClickListener
                    if (binding.switchRight.isVisible) {
                        // With a visible switch, a row tap is forwarded only for these four
                        // features; for other switch rows only the switch reacts.
                        if (
                            item.id == Features.SMART_LINK || item.id == Features.CHROMA_SETTINGS ||
                            item.id == Features.MIC_SIDE_TONE || item.id == Features.LIGHTING_SETTINGS) {
                            onItemClick?.invoke(item)
                            return@setSingleOnClickListener
                        }
                    } else {
                        onItemClick?.invoke(item)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.switchRight.setOnCheckedChangeListener { _, isChecked ->
                try {
                    // The model update is skipped too, so the item keeps its old isSwitchChecked.
                    if (ignoreEvents) return@setOnCheckedChangeListener
                    uiHandler.removeCallbacks(checkBoxEventBatch)
                    Log.e("Homeadapter ","setOnCheckedChangeListener "+adapterPosition)
                    val  item = itemView.tag as OptionItem
                    // Programmatic writes from bindData match the model and stop here, so only
                    // user toggles update the item and post an event.
                    if (item.isSwitchChecked != isChecked) {
                        // The model changes at once, not after the delay, so a rebind within the
                        // 200 ms keeps the new switch position.
                        item.isSwitchChecked = isChecked
                        checkBoxEventBatch.checked = isChecked
                        checkBoxEventBatch.optionItem = item
                        uiHandler.postDelayed(checkBoxEventBatch, 200)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.btOption.setSingleOnClickListener {
                // This reads the list at click time. A click while the row is animating out can
                // give NO_POSITION (-1), which is ignored.
                items.getOrNull(absoluteAdapterPosition)?.let { onButtonClick?.invoke(it) }
            }
            (itemView as? FeatureMaterialCardView)?.setOnDisabledClickListener {
                try {
                    // A tag that is not an OptionItem makes the cast throw; the exception is
                    // caught and printed.
                    val item = it.tag as OptionItem
                    onItemDisabledClick?.invoke(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }


        fun bindData(optionItem: OptionItem) {
            // getItemViewType routes separator rows to ItemSeparatorHolder, so this holder does
            // not normally receive them.
            if (optionItem.isSeparator) return
            binding.container.isClickable = optionItem.isOptionTappable
            binding.ivOptionLeft.setImageResource(optionItem.optionImage)
            binding.tvOptionTitle.text = optionItem.optionTitle
            binding.tvOptionDescription.text = optionItem.optionDescription
            binding.tvOptionDescription.isVisible = optionItem.optionDescription.isNotEmpty()
            binding.switchRight.isVisible = optionItem.isSwitchEnabled
            binding.switchRight.isChecked = optionItem.isSwitchChecked
            // The option button is excluded by setAllEnabledAndAlpha, so it stays opaque and
            // enabled on a disabled row.
            binding.clContainer.setAllEnabledAndAlpha(
                optionItem.isOptionEnabled,
                if (optionItem.isOptionEnabled) 1.0f else 0.3f
            )
            itemView.apply {
                isEnabled = optionItem.isOptionEnabled
            }
            binding.btOption.isVisible = optionItem.buttonText.isNotEmpty()
            // Overrides the visibility set above: the switch shows only when there is no button
            // text, so a row never shows both.
            binding.switchRight.isVisible = optionItem.buttonText.isEmpty() && optionItem.isSwitchEnabled
            binding.btOption.text = optionItem.buttonText
            // A buttonTint of -1 leaves the button's current tint list unchanged.
            if (optionItem.buttonTint != -1)
                binding.btOption.backgroundTintList = ColorStateList.valueOf(optionItem.buttonTint)

            // Only clicks are blocked; the switch stays visible and still shows its checked state.
            binding.switchRight.isClickable = isIntractable
            // True when the row is tappable and has either a switch or a button.
            binding.actionSeparator.isVisible =
                (optionItem.isOptionTappable && optionItem.isSwitchEnabled) || (optionItem.isOptionTappable && optionItem.buttonText.isNotEmpty())

        }

    }

    inner class ItemChromaHolder(val binding: ItemHomeDownloadChromaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
                // Chroma rows forward every tap, regardless of isBlocked or isIntractable.
                binding.root.setSingleOnClickListener { v ->
                    val item = v.tag as OptionItem
                    onItemClick?.invoke(item)
                }
        }
    }

    inner class ItemSeparatorHolder(val binding: ItemHomeOptionsSepartorBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Changes only this view and its direct children. The view itself gets the enabled state but
     * no alpha, and any view with id btOption is skipped.
     */
    fun View.setAllEnabledAndAlpha(isEnable: Boolean, alpha: Float = 1f) {
        if (id != R.id.btOption) isEnabled = isEnable
        if (this is ViewGroup) {
            for (view in this) {
                if (view.id != R.id.btOption) {
                    view.alpha = alpha
                    view.isEnabled = isEnable
                }
            }
        }

    }

    /**
     * Moves existing rows to their forcedOrder targets in one pass; with no forcedOrder it only
     * pauses and reschedules the switch callback.
     */
    fun updateItemOrder() {
        onItemSwitch = null
        uiHandler.removeCallbacks(setSwitchListenerRunnable)
        forcedOrder?.let { priority ->
            if (items.size < 2) return@let
            // Iterates a snapshot because items is edited inside the loop.
            val list = ArrayList(items)
            for (item in list) {
                var indexToAdd = priority.indexOf(item.id) - 1
                if (indexToAdd < 0) indexToAdd = 0
                // A target beyond the list size ends the pass, leaving that item and every later
                // one in place.
                if (indexToAdd > items.size) break
                val indexToRemove = items.indexOf(item)
                if (indexToAdd == indexToRemove) continue
                items.removeAt(indexToRemove)
                // Clamps to the snapshot size, one more than the list holds after removal. With 4
                // rows and target 4, the target stays 4 while 3 rows remain, add throws, and the
                // catch appends the item.
                if (indexToAdd > list.size -1) indexToAdd =list.size
                try {
                    items.add(indexToAdd, item)

                }catch (e:IndexOutOfBoundsException){
                    items.add(item)
                }
            }
            // Rows can move in any pattern, so the whole list is rebound, but only when the pass
            // ran.
            notifyDataSetChanged()
        }

         // Every path, including lists under 2 items, restores the switch callback here.
         uiHandler.postDelayed(setSwitchListenerRunnable, 150)
    }
}
