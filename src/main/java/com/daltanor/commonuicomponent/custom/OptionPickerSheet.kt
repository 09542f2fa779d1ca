/*
 * Shows a bottom sheet with a title, an optional subtitle and a single-choice list of options, and
 * reports the chosen option to the caller only when the sheet is dismissed. newInstance stores the
 * texts and the list in fields, and onViewCreated binds them and builds a RemoteOptionAdapter over
 * that same list. A row tap changes isSelected on the list items in place, then hands the item
 * through onItemClick to the internal onOptionClick, which only remembers it. onDismiss then
 * passes the remembered item to the public onOptionClick callback. The bottom button is reached
 * only through setButtonCallBack and showButton, which need the view to exist.
 */
package com.daltanor.commonuicomponent.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.commonuicomponent.utils.visible
import com.daltanor.commonuicomponents.R
import com.daltanor.commonuicomponents.databinding.UiItemOptionPickerBinding
import com.daltanor.commonuicomponents.databinding.UiSheetRemoteOptionPickerBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.ArrayList

class OptionPickerSheet : BottomSheetDialogFragment() {

    /**
     * Last option tapped. It stays null until a row is tapped, and while it is null, dismissing
     * the sheet reports nothing.
     */
    private var selectedData: CheckableOptionData? = null

    private var title = ""
    private var subtitle = ""
    private var optionList: ArrayList<CheckableOptionData>? = null

    /**
     * Set by the caller. It is invoked once per dismissal rather than once per tap, and not at all
     * if no row was tapped.
     */
    var onOptionClick: ((CheckableOptionData) -> Unit)? = null

       private var _binding: UiSheetRemoteOptionPickerBinding? = null
    /**
     * Valid only between onCreateView and the destruction of the view; reading it outside that
     * span throws because of the !!.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UiSheetRemoteOptionPickerBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        if (selectedData != null) onOptionClick?.invoke(selectedData!!)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(title)
        binding.tvSubTitle.setText(subtitle)
        // An empty subtitle hides its view instead of leaving a blank line.
        binding.tvSubTitle.visible(subtitle.isNotEmpty())

        binding.rvRemoteOptions.layoutManager = LinearLayoutManager(context)
        binding.rvRemoteOptions.addItemDecoration(
            VerticalItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen._2dp
                )
            )
        )
        // A null list gives an empty adapter instead of a crash. The adapter receives the same
        // list object, so the selection flags it changes are visible to whoever built the list.
        binding.rvRemoteOptions.adapter =
            RemoteOptionAdapter(optionList ?: arrayListOf()).apply {
                // This call resolves to the internal method below, not to the callback property of
                // the same name, so a tap is only recorded here.
                onItemClick = { data ->
                    onOptionClick(data)
                }
            }
    }

    internal fun onOptionClick(selectedData: CheckableOptionData) {
        this.selectedData = selectedData
    }

    inner class RemoteOptionAdapter(private val optionList: ArrayList<CheckableOptionData>) :
        RecyclerView.Adapter<RemoteOptionAdapter.ViewHolder>() {



        inner class ViewHolder(binding: UiItemOptionPickerBinding) : RecyclerView.ViewHolder(binding.root) {

            var title: TextView = binding.tvSettingsTitle
            var subTitle: TextView = binding.tvSettingsSubTitle
            var rightIcon: ImageView = binding.ivOptionRight

            init {
                // Move the selection mark from the previously selected row to the tapped one
                binding.root.setSingleOnClickListener {
                    // A holder that is being removed or recycled has no position, and indexing the
                    // list with NO_POSITION would throw.
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                    // For example, with row 2 selected and row 4 tapped, row 2 is cleared and
                    // redrawn, then row 4 is marked, redrawn and reported. Tapping the row that is
                    // already selected clears it and marks it again, so it ends up selected. Only
                    // the first selected item is cleared, so the list is expected to hold at most
                    // one.
                    optionList.firstOrNull { it.isSelected }?.let {
                        it.isSelected = false
                        notifyItemChanged(optionList.indexOf(it))
                    }
                    optionList[absoluteAdapterPosition].isSelected = true
                    notifyItemChanged(absoluteAdapterPosition)
                    onItemClick?.invoke(optionList[absoluteAdapterPosition])
                }
            }

            fun bind(data: CheckableOptionData) {
                title.setText(data.optionTitle)
                subTitle.setText(data.optionSubTitle)
                subTitle.visible(data.optionSubTitle.isNotEmpty())

                // Resource 0 clears the image, so only the selected row shows its icon.
                rightIcon.setImageResource(if (data.isSelected) data.rightIcon else 0)
            }
        }

        var onItemClick: ((CheckableOptionData) -> Unit)? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                UiItemOptionPickerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(optionList[position])

        }

        override fun getItemCount(): Int {
            return optionList.size
        }

    }

    companion object {

        fun newInstance(
            title: String,
            subtitle: String,
            optionList: ArrayList<CheckableOptionData>
        ): OptionPickerSheet {
            // The Bundle stays empty, and title, subtitle and list live only in the fields set
            // here.
            val args = Bundle()
            val fragment = OptionPickerSheet()
            fragment.arguments = args
            fragment.title = title
            fragment.subtitle = subtitle
            fragment.optionList = optionList

            return fragment
        }
    }

    /**
     * This must be called after the view exists, since it goes through binding.
     */
    fun setButtonCallBack(callback: () -> Unit) {
        binding.btDialog.setSingleOnClickListener { callback.invoke()}
    }

    /**
     * Like setButtonCallBack, this needs a live view, because it reads binding.
     */
    fun showButton(show: Boolean) {
        binding.btDialog.visible(show)
    }
}
