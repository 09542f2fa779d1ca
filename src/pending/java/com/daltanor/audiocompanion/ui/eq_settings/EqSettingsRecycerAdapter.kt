/*
 * RecyclerView adapter that lists EQSettings by resource name and reports row clicks to
 * EqListListener. The selected entry is colored red and the others white. setSelectedEq changes
 * the selection and rebinds every row.
 */
package com.daltanor.audiocompanion.ui.eq_settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.EQSettings

class EqSettingsRecycerAdapter(
    private val mValues: List<EQSettings>,
    private val mListener: EqListListener,
    private var slectedEQSettings: EQSettings? = null
) :
    RecyclerView.Adapter<EqSettingsRecycerAdapter.ViewHolder>() {


    /**
     * All rows share one listener. It reads the item from the row's tag, which onBindViewHolder
     * sets on each bind, so a recycled row reports the item it currently shows.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        val item = v.tag as EQSettings
        mListener.onListClick(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.eq_settings_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.mIdView.setText(item.resourceName)
        // This is an identity comparison, so an equal but distinct EQSettings object is not
        // highlighted. The selection must be the same instance as an entry of mValues.
        if (item === slectedEQSettings) {
            holder.mIdView.setTextColor(Color.RED);
        } else {
            holder.mIdView.setTextColor(Color.WHITE);
        }
        with(holder.mView) {
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount() = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mIdView: TextView = mView.findViewById(R.id.item_number)
        val mContentView: TextView = mView.findViewById(R.id.content)

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }

    fun setSelectedEq(eqSettings: EQSettings) {
        slectedEQSettings = eqSettings
        notifyDataSetChanged()
    }
}
