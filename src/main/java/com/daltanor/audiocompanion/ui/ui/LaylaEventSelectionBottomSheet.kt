/*
 * Shows a bottom sheet that lists the events a device supports for one action and lets the user
 * pick which event the action is bound to. newInstance stores the action, device definition and
 * current event, and onAttach takes the host context as the SelectionListener. onViewCreated
 * builds the adapter, loads the selectable events on the IO dispatcher, and sizes the sheet once
 * layout runs. Tapping a card reaches onClick through the event stored in the card's tag. onClick
 * asks the host to apply the change and, depending on the callback result, either repaints the two
 * affected rows or restores the previous event.
 */
package com.daltanor.audiocompanion.ui.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.LaylaEventSelectionBottomSheetBinding
import com.daltanor.audiocompanion.databinding.LaylaEventSelectionListItemBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.LaylaAction
import com.daltanor.audiocompanion.model.LaylaEvent
import com.daltanor.audiocompanion.model.LaylaSupportedDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaylaEventSelectionBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    val TYPE_SOUNDBAR = 0
    val TYPE_HEADSET = 1

    private var _binding: LaylaEventSelectionBottomSheetBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding; reading it earlier throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    lateinit var adapter: EventsListAdapter
    lateinit var currentAction: LaylaAction
    var currentEvent: LaylaEvent? = null
    lateinit var deviceDefinition: LaylaSupportedDevice

    var selectionListner: SelectionListener? = null
    var currentSelection: Int = TYPE_SOUNDBAR
    lateinit var soundbar: MaterialButton
    lateinit var headset: MaterialButton

    var soundbarHeadsetToggleListener: SoundbarHeadsetToggleListener? = null


    interface SoundbarHeadsetToggleListener {
        fun selection(index: Int)
    }

    /**
     * The host receives the tapped event, the action and a callback; passing true commits the new
     * row highlight, and false makes onClick restore the previous event.
     */
    interface SelectionListener {
        fun onChangeSelect(event: LaylaEvent, action: LaylaAction, callback: (Boolean) -> Unit)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement SelectionListener, otherwise this cast throws
        // ClassCastException.
        selectionListner = context as SelectionListener
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding =
            LaylaEventSelectionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a tap after detach reaches onClick's safe call and is ignored.
        selectionListner = null
    }

    fun initViewBySelection(thisAction: LaylaAction) {
    }

    inner class EventsListAdapter(val listener: View.OnClickListener) :
        RecyclerView.Adapter<LaylaActionViewHolder>() {
        var list = ArrayList<LaylaEvent>()

        /**
         * Copying first means later changes to the caller's list cannot alter rows already shown.
         * The swap and notifyDataSetChanged run together on the main dispatcher, so RecyclerView
         * never sees a list whose size changed without notification.
         */
        fun setList(newList: List<LaylaEvent>) {
            val copy = ArrayList(newList)
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    list = copy
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LaylaActionViewHolder {
            return LaylaActionViewHolder(
                LaylaEventSelectionListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }

        override fun onBindViewHolder(holder: LaylaActionViewHolder, i: Int) {
            var selected = false
            try {
                // When currentEvent is null the !! throws, and the empty catch leaves selected
                // false, so no row shows the check mark.
                selected = list[i].eventKey == currentEvent!!.eventKey
            } catch (e: Exception) {
            }
            holder.update(list[i], selected)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Repaints only the old and new rows, which moves the check mark without rebinding the
         * whole list; indexOf depends on LaylaEvent equality.
         */
        fun changeSelection(previous: LaylaEvent?, current: LaylaEvent?) {
            if (previous != null) {
                notifyItemChanged(list.indexOf(previous))
            }
            if (current != null) {
                notifyItemChanged(list.indexOf(current))
            }
        }

    }

    override fun onStart() {
        super.onStart()
        val d = dialog
        val bottomSheet = d!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // A downward drag from the expanded state hides the sheet directly instead of stopping at
        // the collapsed state.
        behavior.skipCollapsed = true
    }

    class LaylaActionViewHolder(val binding: LaylaEventSelectionListItemBinding, val listener: View.OnClickListener) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var icon: AppCompatImageView
        lateinit var actionname: AppCompatTextView
        lateinit var selection: AppCompatImageView
        lateinit var cardParent: CardView

        /**
         * The click listener is attached once per holder, and update later puts the bound event in
         * the card's tag for onClick to read.
         */
        init {
            icon = binding.eventIcon
            actionname = binding.title
            selection = binding.selection
            cardParent = binding.cardParent
            cardParent.setOnClickListener(listener)
        }

        fun update(event: LaylaEvent, selected: Boolean) {
            actionname.tag = event
            itemView.tag = event
            actionname.text = event.localizedLabel
            cardParent.tag = event
            // The event sets the icon on the image view itself.
            event.injectActionIconOption(icon)
            if (selected) {
                selection.visibility = View.VISIBLE
            } else {
                selection.visibility = View.GONE
            }
        }
    }

    companion object {

        // Creates a sheet for the given action, device and currently assigned event
        fun newInstance(
            laylaEvent: LaylaAction, deviceDefinition: LaylaSupportedDevice, event: LaylaEvent?
        ): LaylaEventSelectionBottomSheet {
            val fragment = LaylaEventSelectionBottomSheet()
            fragment.currentAction = laylaEvent
            fragment.deviceDefinition = deviceDefinition
            fragment.currentEvent = event
            return fragment
        }
    }

    override fun onClick(v: View) {
        // Taps are ignored while no device is connected, so the selection cannot change offline.
        if (!RazerDeviceManager.getInstance().isConnected) {
            return
        }
        val previous = currentEvent

        // The new event is applied before the host answers, and the callback's false branch rolls
        // it back; the cast relies on update having tagged the card with its LaylaEvent.
        currentEvent = v.tag as LaylaEvent
        // Records the event that was selected before this tap on the action.
        currentAction.assignedEvent = previous
        // Tapping the row that is already selected triggers no host call.
        if (previous != currentEvent) {
            selectionListner?.onChangeSelect(currentEvent!!, currentAction) { result ->
                if (result) {
                    adapter.changeSelection(previous, currentEvent)
                } else {
                    currentEvent = previous
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SmartLinkBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = EventsListAdapter(this@LaylaEventSelectionBottomSheet)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        (binding.list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Only newInstance sets currentAction; a sheet created any other way skips this block,
        // leaving the header blank and the list empty.
        if (this::currentAction.isInitialized) {
            currentAction.injectActionIcon(binding.eventIcon)
            binding.title.text = currentAction.localizedLabel
            lifecycleScope.launch(Dispatchers.IO) {
                // The filter keeps only events whose selectable flag is true.
                val finalActions =
                    LaylaEvent.getAllSupportedEvents(deviceDefinition, currentAction)
                        .filter {
                            it.selectable
                        }
                // setList replaces the backing list and calls notifyDataSetChanged together on the
                // main dispatcher, so calling it from this IO coroutine is allowed.
                adapter.setList(finalActions)
                withContext(Dispatchers.Main) {
                    // This listener runs on every layout pass, so the peek height is applied again
                    // after each relayout.
                    view.viewTreeObserver.addOnGlobalLayoutListener {
                        val d = dialog
                        val bottomSheet =
                            d!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        val behavior = BottomSheetBehavior.from(bottomSheet!!)
                        // The peek height is in pixels and depends on the event count; for
                        // example, 6 events give 1700 and 5 events give 1000.
                        if (finalActions.size > 5) {
                            behavior.setPeekHeight(1700)
                        } else {
                            behavior.setPeekHeight(1000)
                        }
                    }
                }
            }


        }

    }
}
