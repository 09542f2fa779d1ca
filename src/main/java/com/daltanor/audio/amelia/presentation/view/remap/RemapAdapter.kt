/*
 * Shows a list of remap items as buttons in a RecyclerView, with every row except the last using
 * item_remap and the last row using item_unassign. The selected row is kept as an index, not in
 * the items themselves. On each bind, the item at that index is marked selected and all others are
 * marked unselected. Calling selectedIndex() moves the selection and rebinds all rows. Row taps
 * are passed to an OnItemClick registered through setOnClickListner, together with the row's
 * position and its item.
 */
package com.daltanor.audio.amelia.presentation.view.remap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener
import java.util.ArrayList

class RemapAdapter(private val context: Context, var itemlist: ArrayList<RemapItem>, private val selectedPosition : Int) :
    RecyclerView.Adapter<RemapAdapter.ViewHolder>() {
    /**
     * Starts from the constructor's selectedPosition and is compared against each bound position;
     * a value outside 0 until itemCount leaves no row selected.
     */
    private var selectedIndex =selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val vh: ViewHolder
        // The viewType comes from getItemViewType, which returns only 0 or 1, so the else branch
        // is a fallback that reuses the regular layout.
        when (viewType) {
            0 -> vh = ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_remap,
                    parent,
                    false
                )
            )
            1 -> vh = ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_unassign,
                    parent,
                    false
                )
            )

            else -> vh = ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_remap,
                    parent,
                    false
                )
            )
        }
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Writes the flag into the list's own item, so every bind overwrites it; with
        // selectedIndex 2, binding position 0 sets false and position 2 sets true.
        itemlist.get(position).isSelected = position == selectedIndex
        holder.populate(itemlist.get(position))

    }

    override fun getItemCount(): Int = itemlist.size

    // the last item gets the unassign layout
    override fun getItemViewType(position: Int): Int {
        // With 5 items, positions 0 to 3 get type 0 and position 4 gets type 1; with a single
        // item, that item gets the unassign layout.
        return if (position != itemCount - 1)
            0
        else
            1
    }
    fun selectedIndex(selectedIndex:Int){
        this.selectedIndex=selectedIndex
        // A full refresh is needed so the previously selected row is rebound with false as well as
        // the new one with true.
        notifyDataSetChanged()
    }
    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun populate(item: RemapItem) {

            // Both layouts must contain a RazerButton with id btRemap, since this lookup runs for
            // either view type.
            view.findViewById<RazerButton>(R.id.btRemap).setIconResource(item.imageId)
            view.findViewById<RazerButton>(R.id.btRemap).setText(context.getString(item.actionName))
            view.findViewById<RazerButton>(R.id.btRemap).isSelected =item.isSelected
        }

        init {
            // The listener covers the whole row, and adapterPosition is read at tap time, so the
            // index reflects the row's current position rather than its position at bind time;
            // with no listener set, taps do nothing.
            view.setSingleOnClickListener{
                onItemItemClick?.run {
                    val index: Int = adapterPosition
                    val item: RemapItem = itemlist[index]
                    onItemClicked(index, item)
                }
            }
        }
    }

    /**
     * Stays null until setOnClickListner is called.
     */
    private var onItemItemClick : RemapAdapter.OnItemClick?=null
    interface OnItemClick{
        fun onItemClicked(index: Int,item: RemapItem)
    }
    fun setOnClickListner(onItemClick: RemapAdapter.OnItemClick){
        onItemItemClick = onItemClick
    }

}
