/*
 * Shows a fixed, scrollable guide to the device's indicator states. The activity builds a list of
 * header and entry rows, passes it to a nested RecyclerView adapter, and makes the toolbar's up
 * arrow close the screen. Each row's isHeader flag picks its view type, which decides the layout
 * inflated and the holder that binds it. Entry rows show either a Lottie animation or a plain
 * drawable in the same view, chosen by isLottie.
 */
package com.daltanor.audiocompanion.ui.layla

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityLaylaIndicatorGuideBinding

class LaylaIndicatorGuideActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLaylaIndicatorGuideBinding


    /**
     * Rows render in list order, and headers hold no link to their entries, so each header must
     * come directly before its own entries. The list holds 16 rows: 4 headers and 12 entries.
     * Header rows pass -1 as the image resource, which is never read because headers bind only
     * text. isLottie must match the kind of resource given, since it decides which loader gets the
     * id.
     */
    private fun prepareData(): List<IndicatorItem> {
        return listOf(
            IndicatorItem(true, getString(R.string.low_battery_warning), null, null, null, -1),
            IndicatorItem(false, null, null, getString(R.string.indicator), getString(R.string.low_battery_5_percent), R.raw.lottie_indicator_low_battery, true),

            IndicatorItem(true, getString(R.string.command_mode), getString(R.string.command_mode_description2), null, null,-1),
            IndicatorItem(false, null, null, getString(R.string.indicator),  getString( R.string.connecting_slow), R.raw.ic_indicator_connecting, true),
            IndicatorItem(false, null, null, getString(R.string.indicator),  getString(R.string.paired), R.drawable.ic_command_mode),

            IndicatorItem(true, getString( R.string.audio_mode), getString(R.string.audio_mode_description2),   null, null, -1),
            IndicatorItem(false, null, null, getString(R.string.indicator),   getString( R.string.linking_to_speakers), R.raw.ic_indicator_linking_speakers, true),
            IndicatorItem(false, null, null, getString(R.string.indicator), getString( R.string.linked_to_speakers), R.drawable.ic_indicator_linked_speakers),
            IndicatorItem(false, null, null, getString(R.string.indicator), getString( R.string.usb_input_source), R.drawable.ic_usb_input_indicator),
            IndicatorItem(false, null, null, getString(R.string.indicator), getString( R.string.bluetooth_input), R.drawable.ic_indicator_bluetooth),

            IndicatorItem(true, getString(R.string.indicator_eq_presets), null, null, null,-1),
            IndicatorItem(false, null, null,getString(R.string.indicator),  getString(R.string.indicator_flat), R.drawable.ic_indicator_flat),
            IndicatorItem(false, null, null, getString(R.string.indicator), getString(R.string.indicator_music), R.drawable.ic_indicator_music),
            IndicatorItem(false, null, null, getString(R.string.indicator), getString(R.string.indicator_movie), R.drawable.ic_indicator_movie),
            IndicatorItem(false, null, null, getString(R.string.indicator), getString(R.string.indicator_game), R.drawable.ic_indicator_game),
            IndicatorItem(false, null, null,getString(R.string.indicator),  getString(R.string.indicator_custom), R.drawable.ic_indicator_custom)
        )
    }
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it has to be assigned here before the toolbar and list below use
        // it.
        binding = ActivityLaylaIndicatorGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set the toolbar
        setSupportActionBar(binding.incToolbar.toolbar)

        // Enable the back arrow (up navigation)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set a custom icon (using drawable resource ID)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)

        // Set the title
        binding.incToolbar.tvTitle.text = getString(R.string.indicator_guide)

        // prepareData calls getString, so it runs here, where the activity's resources are
        // available.
        val data = prepareData()
        val adapter = CustomAdapter(data)
        // A LinearLayoutManager lays out the headers and entries as one vertical column.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

    }

    // Handle back navigation
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the id sent for the up arrow enabled in onCreate. Returning true
        // marks the click as handled, and other ids fall through to the superclass.
        return when (item.itemId) {
            android.R.id.home -> {
                // Handle the back arrow click
                finish() // Close the current activity
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Header rows use only headerText and headerDescriptionText. Entry rows use the title,
     * description and image fields. isLottie defaults to false, so drawable entries can leave it
     * out.
     */
    data class  IndicatorItem(val isHeader: Boolean,  val headerText: String?, val headerDescriptionText: String?, val indicatorTitleText: String?, val indicatorDescriptionText: String?, val indicatorImageResource: Int, val isLottie:Boolean=false)

    class CustomAdapter(private val indicatorItemList: List<IndicatorItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            const val TYPE_HEADER = 0
            const val TYPE_ITEM = 1
        }

        /**
         * For example, position 0 (the low-battery header) returns TYPE_HEADER, or 0, and position
         * 1 returns TYPE_ITEM, or 1.
         */
        override fun getItemViewType(position: Int): Int {
            return if (!indicatorItemList[position].isHeader) TYPE_ITEM else TYPE_HEADER
        }

        /**
         * viewType is the value from getItemViewType, and any value other than TYPE_HEADER gets
         * the entry layout. attachToRoot is false because the RecyclerView attaches the view
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.indicator_header_layout, parent, false)
                HeaderViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_indicator_item, parent, false)
                ItemViewHolder(view)
            }
        }


        /**
         * findViewById runs once when a holder is created, and the result is reused each time the
         * holder is recycled.
         */
        class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val headerTextView: TextView = view.findViewById(R.id.headerTextView)
            val headerDescriptionTextView: TextView  = view.findViewById(R.id.headerDescTextView)
        }

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val indicatorTitleTextView: TextView = view.findViewById(R.id.indicatorTitleTextView)
            val indicatorDescriptionTextView: TextView  = view.findViewById(R.id.indicatorDescriptionTextView)
            /**
             * A LottieAnimationView is used so one view can show both animations and static
             * drawables.
             */
            val indicatorImageView: LottieAnimationView  = view.findViewById(R.id.indicatorImageView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val currentItem = indicatorItemList[position]

                when (holder) {
                    is HeaderViewHolder -> {
                        // Set the text for the header TextView
                        holder.headerTextView.text = currentItem.headerText
                        // Holders are recycled, so both branches set visibility. The low-battery
                        // header has no description and gets GONE, while the command-mode header
                        // has one and gets VISIBLE.
                        if (currentItem.headerDescriptionText!=null){
                            holder.headerDescriptionTextView.visibility = View.VISIBLE
                           holder.headerDescriptionTextView.text = currentItem.headerDescriptionText
                        }else holder.headerDescriptionTextView.visibility = View.GONE
                    }
                   is ItemViewHolder -> {
                        // Set the data for the ItemViewHolder
                       holder.indicatorTitleTextView.text = currentItem.indicatorTitleText
                       holder.indicatorDescriptionTextView.text = currentItem.indicatorDescriptionText
                        // setAnimation loads the raw Lottie resource by id, while setImageResource
                        // loads a drawable.
                        if (currentItem.isLottie)holder.indicatorImageView.setAnimation(currentItem.indicatorImageResource) else holder.indicatorImageView.setImageResource(currentItem.indicatorImageResource)
                    }
                }
        }
        override fun getItemCount(): Int {
            // The count includes header rows, because headers and entries share one list.
            return indicatorItemList.size
        }
    }
}
