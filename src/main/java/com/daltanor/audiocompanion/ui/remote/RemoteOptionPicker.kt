/*
 * A bottom sheet shows a title, an optional description and a list of options, and reports which
 * option the user taps. All display values come from the argument bundle built by newInstance and
 * are read again each time the view is created. The inner adapter keeps selection state by setting
 * isSelected on the RemoteOptionData objects themselves; the selected row is drawn bold with its
 * right icon. Taps go through the adapter's onItemClick to the fragment's private onOptionClick,
 * which may dismiss the sheet before calling the public onOptionClick callback. A caller can use
 * updateIndex to move the selection while the view exists.
 */
package com.daltanor.audiocompanion.ui.remote

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentRemoteOptionPickerBinding
import com.daltanor.audiocompanion.databinding.ItemRemoteOptionsBinding
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

class RemoteOptionPicker : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(
            title: String,
            description: String? = null,
            optionList: ArrayList<RemoteOptionData>,
            selectAndClose: Boolean = true
        ): RemoteOptionPicker = RemoteOptionPicker().apply {
            // The values travel in the arguments, which a recreated fragment gets back. The
            // callback cannot: a recreated picker has none until its caller sets it again.
            arguments = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putParcelableArrayList("optionList", optionList)
                putBoolean("selectAndClose", selectAndClose)
            }
        }
    }

    private var _binding: FragmentRemoteOptionPickerBinding? = null
    /**
     * This only works between onCreateView and onDestroyView; using it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Each of these getters reads the arguments again and throws if the fragment was created
     * without them. A missing title becomes empty, and a missing selectAndClose counts as true.
     */
    private val title: String get() = requireArguments().getString("title", "")
    private val description: String? get() = requireArguments().getString("description")
    private val optionList: ArrayList<RemoteOptionData>? get() = requireArguments().getParcelableArrayList("optionList")
    private val selectAndClose get() = requireArguments().getBoolean("selectAndClose", true)
    /**
     * The call inside the adapter's onItemClick lambda resolves to the private member function of
     * the same name, not to this property.
     */
    var onOptionClick: ((RemoteOptionData) -> Unit)? = null


    private fun onOptionClick(data: RemoteOptionData) {
        // The sheet is dismissed before the callback runs. When selectAndClose is false, the sheet
        // stays open and shows the newly selected row.
        if (selectAndClose) dismiss()
        onOptionClick?.invoke(data)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemoteOptionPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the reference to the destroyed view hierarchy. Calling updateIndex after this
        // point throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.apply {
            tvTitle.text = title
            // A null or empty description sets the view to GONE, so it takes up no space.
            if (description.isNullOrEmpty()) tvDescription.isGone = true
            else {
                tvDescription.isVisible = true
                tvDescription.text = description
            }

            rvRemoteOptions.layoutManager = LinearLayoutManager(context)
            rvRemoteOptions.addItemDecoration(
                VerticalItemDecoration(
                    resources.getDimensionPixelSize(R.dimen._4dp)
                )
            )
            rvRemoteOptions.adapter =
                RemoteOptionAdapter(optionList ?: arrayListOf()).apply {
                    onItemClick = {
                        onOptionClick(it)
                    }
                }

        }

    }

    /**
     * The view must exist and index must be in 0 until the list size, or this throws. The cast
     * relies on the adapter set in onViewCreated.
     */
    fun updateIndex(index: Int) {
        (binding.rvRemoteOptions.adapter as RemoteOptionAdapter).updateSelectionIndex(index)
    }

    inner class RemoteOptionAdapter(private val optionList: ArrayList<RemoteOptionData>) :
        RecyclerView.Adapter<RemoteOptionAdapter.ViewHolder>() {
        var onItemClick: ((RemoteOptionData) -> Unit)? = null
        /**
         * This is the full screen width in pixels, used by bind to decide whether to split a long
         * title.
         */
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        inner class ViewHolder(val binding: ItemRemoteOptionsBinding) :
            RecyclerView.ViewHolder(binding.root) {
            var title: TextView = binding.tvSettingsTitle
            var rightIcon: ImageView = binding.ivOptionRight
            var leftIcon: AppCompatImageView? = binding.optionalIcon

            init {
                binding.root.setSingleOnClickListener {
                    // NO_POSITION means the row is being removed or a layout is pending, so the
                    // tap is ignored.
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                    // Only the first selected entry is cleared, and indexOf finds its row so it
                    // can be redrawn without bold.
                    optionList.firstOrNull { item -> item.isSelected }?.let {
                        it.isSelected = false
                        notifyItemChanged(optionList.indexOf(it))
                    }
                    // The tapped row is marked and redrawn before the callback fires, which
                    // matters when the sheet stays open.
                    optionList[absoluteAdapterPosition].isSelected = true
                    notifyItemChanged(absoluteAdapterPosition)
                    onItemClick?.invoke(optionList[absoluteAdapterPosition])
                }
            }

            fun bind(data: RemoteOptionData) {
                title.text = data.optionTitle
                // Put the two parts of a combined title on separate lines when it is too wide for the screen
                if (data.optionTitle.contains(" · ")){
                    // Measuring with 0 for both sizes means no limit, which gives the natural
                    // one-line width. For example, with a 1080-pixel screen the limit is 1050, so
                    // a title that measures 1100 is split onto two lines.
                    title.measure(0, 0)
                    if (title.measuredWidth > displayWidth - 30){
                        title.text = data.optionTitle.replace(" · ", "\n")
                    }
                }
                leftIcon?.apply {
                    // Rows are recycled, so both branches set visibility explicitly. A value of -1
                    // means the row has no left icon.
                    if (data.leftIcon == -1) isGone = true
                    else {
                        setImageResource(data.leftIcon)
                        isVisible = true
                    }
                }
                if (data.isSelected){
                title.typeface = Typeface.DEFAULT_BOLD}
                else title.typeface = Typeface.DEFAULT
                // Resource 0 clears the image, so unselected rows show no right icon.
                rightIcon.setImageResource(if (data.isSelected) data.rightIcon else 0)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteOptionAdapter.ViewHolder  = ViewHolder(
            ItemRemoteOptionsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(optionList[position])
        }

        override fun getItemCount(): Int = optionList.size

        fun updateSelectionIndex(index: Int) {
            optionList.forEach {
                it.isSelected = false
            }
            optionList[index].isSelected = true
            // Every row is redrawn because any row may have lost its selection.
            notifyDataSetChanged()
        }

    }
}
