/*
 * Screen for viewing and reassigning gesture mappings on the audio device passed in with the
 * intent. onCreate builds the presenter, reads the device, lays out the earbud images and sets up
 * an empty gesture list. The presenter then fills that list through onMappingListWithHeader and
 * reports edits through hasChanges, which enables and tints the reset menu item. Choosing reset
 * opens a confirmation dialog, and its proceed button asks the presenter to reset the mapping.
 * Tapping a list row either shows a snackbar or opens a RemapAssignDialog, and closing that dialog
 * makes the presenter recheck the mapping values.
 */
package com.daltanor.audiocompanion.ui.remap.latest

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.ActivityRemapLatestBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.RemapLatestPresenter
import com.daltanor.audiocompanion.ui.base.SkinnableBaseActivity
import com.daltanor.audiocompanion.ui.remap.RemapAssignDialog
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView

/**
 * Implements RemapLatestView, so the presenter drives the screen through the override methods
 * below, such as showProgress, onMappingListWithHeader and hasChanges.
 */
class RemapActivityLatest : SkinnableBaseActivity(), RemapLatestView {

    /**
     * Both lateinit fields are assigned in onCreate, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioDevice: AudioDevice
    private lateinit var remapItemAdapter: RemapItemAdapter

    private lateinit var binding: ActivityRemapLatestBinding
    /**
     * Holds the assign dialog that is open now, and is set back to null when it is dismissed, so
     * the next single-tap can build a new one.
     */
    var remapDialog: RemapAssignDialog? = null
    /**
     * Kept as a field so its own close action and a later single-tap row click can both dismiss
     * it.
     */
    var snackBar: Snackbar? = null
    private var alertDialog: AlertDialog? = null

    lateinit var presenter: RemapLatestPresenter

    /**
     * The reset menu item stays null until onCreateOptionsMenu runs, so hasChanges and
     * tintMenuIcon reach it only through safe calls.
     */
    private var item: MenuItem? = null

    /**
     * Closes the screen when the device disconnects, playing any exit transition the activity has.
     */
    public override fun onDisconnected() {
        supportFinishAfterTransition()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Returns a one-element list, so presenter must already be assigned when this is called.
     */
    override fun getPresenters(): List<BasePresenter<out BaseView>> {
        return listOf<BasePresenter<out BaseView>>(presenter)
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
        binding.incToolbar.tvTitle.text = getString(R.string.remap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = RemapLatestPresenter(this)
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "EarbudRemapScreen"
        )

        // The presenter is created before anything else because getPresenters returns it and
        // expects it to be set.
        // The caller must pass the device under the "data" extra; the !! makes the activity crash
        // on launch without it.
        audioDevice = intent.getParcelableExtra("data")!!
        binding = ActivityRemapLatestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()

        // For product type 10 the right earbud is hidden and the left image is pinned to the
        // parent's end edge.
        if (audioDevice.productType.toInt() == 10) {
            // only the left earbud image is shown for this product type
            binding.ivRightEarBird.visibility = View.GONE

            // The same change is applied to both the start and end constraint sets. If only one of
            // them were edited, the left image would move when the layout switches between them.
            val startConstraint = binding.clRemap.getConstraintSet(R.id.start)
            startConstraint?.apply {
                getConstraint(R.id.ivLeftEarBird).layout.endToEnd = androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
                applyTo(binding.clRemap)
            }

            val endConstraint = binding.clRemap.getConstraintSet(R.id.end)
            endConstraint?.apply {
                getConstraint(R.id.ivLeftEarBird).layout.endToEnd = androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
                applyTo(binding.clRemap)
            }
            // The image comes from the parcelled audioDevice.
            audioDevice.injectProductImageLeftBack(binding.ivLeftEarBird)
        } else {
            audioDevice.injectProductImageLeftBack(binding.ivLeftEarBird)
            audioDevice.injectProductImageRightBack(binding.ivRightEarBird)
        }

        // The adapter starts empty and gets its rows only when the presenter calls
        // onMappingListWithHeader.
        remapItemAdapter = RemapItemAdapter(this, ArrayList())
        binding.rvRemap.addItemDecoration(RemapDividerItemDecoration(this))
        binding.rvRemap.layoutManager = LinearLayoutManager(this)
        binding.rvRemap.adapter = remapItemAdapter
        // Row taps reach onRemapItemClick with the event, the row item and the duplicate and
        // single-tap flags.
        remapItemAdapter.onItemItemClick = ::onRemapItemClick
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_reset, menu)
        item = menu?.findItem(R.id.action_reset)

        // The icon starts with the inactive reset tint, and hasChanges later switches it to the
        // active tint.
        tintMenuIcon(ContextCompat.getColor(this, R.color.colorResetTint))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home and reset count as handled and return true, while any other id is passed to the
        // superclass.
        var ret = true
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_reset -> {
                resetConfirm()
            }
            else -> ret = super.onOptionsItemSelected(item)
        }
        return ret
    }

    override fun onMappingListWithHeader(listWithHeader: ArrayList<RemapMultiItem>) {
        // Each call replaces the whole list instead of merging it with the rows already shown.
        remapItemAdapter.clear()
        remapItemAdapter.setItems(listWithHeader, 0)
    }

    /**
     * Both progress views are always shown together, and hideProgress hides both.
     */
    override fun showProgress() {
        binding.llProgress.visibility = View.VISIBLE
        binding.dottedCircle.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.llProgress.visibility = View.GONE
        binding.dottedCircle.visibility = View.GONE
    }

    override fun hasChanges(hasChanged: Boolean) {
        // Example: when hasChanged is true, the item is enabled and gets the active tint, and when
        // it is false the item is disabled and gets the plain tint. Nothing happens before the
        // menu exists.
        item?.isEnabled = hasChanged
        item?.let {
            if (hasChanged) {
                tintMenuIcon(ContextCompat.getColor(this, R.color.colorResetActiveTint))
            } else {
                tintMenuIcon(ContextCompat.getColor(this, R.color.colorResetTint))
            }
        }
    }

    private fun tintMenuIcon(color: Int) {
        // Tinting is skipped when the item or its icon is missing.
        if (item?.icon != null) {
            item?.iconTintList = ColorStateList.valueOf(color)
        }
    }

    private fun resetConfirm() {
        val title = getString(R.string.reset_mapping)
        val message = getString(R.string.reset_mapping_desc)
        alertDialog = AlertDialog.newInstance(title, message)
            .setBodyColor(ContextCompat.getColor(context, R.color.colorWhite))
            .setTitleTextColor(ContextCompat.getColor(context, R.color.colorDarkJungleGreen))
            .setMessageTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray))
            .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorPersianRed))
            .setPositiveTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            .setNegativeTintColor(ContextCompat.getColor(context, R.color.colorDavyGray))
            .setNegativeTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            .showNegativeButton(true)
            .setPositiveText(getString(R.string.proceed))
            .setNegativeText(getString(R.string.cancel))
        alertDialog?.onPositiveClick = ::onPositiveClick
        alertDialog?.onNegativeClick = ::onNegativeClick
        // Because the dialog can't be cancelled, it closes only through one of its two buttons,
        // and each handler below dismisses it.
        alertDialog?.isCancelable = false

        alertDialog?.show(supportFragmentManager, "wer")
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "EarbudResetMappingDialog"
        )
    }

    private fun onPositiveClick(source: String) {
        FirebaseAnalytics.getInstance(this).logEvent("GESTURE:RESET", null)
        // The reset request goes to the presenter before the dialog is dismissed.
        presenter.resetMapping()

        alertDialog?.dismiss()
    }

    private fun onNegativeClick(source: String) {
        FirebaseAnalytics.getInstance(this).logEvent("mapping_reset_cancel", null)

        alertDialog?.dismiss()
    }

    @SuppressLint("ResourceType")
    private fun onRemapItemClick(
        event: TapEvent, item: RemapMultiItem,
        isDuplicate: Boolean, isSingleTap: Boolean
    ) {
        // Gestures that are not single taps are not opened for editing. They get an indefinite
        // snackbar that explains this and stays until it is closed.
        if (!isSingleTap) {
            //snackbar with onclick dismiss
            val message = getString(R.string.tripple_tap_gesture_not_configurable, getString(event.resourceLabel))
                .toUpperCase()
            snackBar = Snackbar.make(
                context,
                binding.clRemap,
                "${message.substring(0, 1)}${message.substring(1).toLowerCase()}",
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                // The action label is a single space, so the action shows only the close icon that
                // is set further down. Tapping it dismisses the snackbar.
                setAction(" ") { snackBar?.dismiss() }
            }
            val snackBarView =
                snackBar?.view //gets the view for manipulation
            snackBarView?.background =
                ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round, null) //sets rounded background

            val textView: AppCompatTextView? =
                snackBarView?.findViewById(R.id.snackbar_text)
            // Both lookups use the snackbar_text id and make that text bold.
            textView?.setTypeface(textView.typeface,
                Typeface.BOLD); //sets text boldness
            val mTextView: MaterialTextView? =
                snackBarView?.findViewById(R.id.snackbar_text);
            mTextView?.setTypeface(mTextView.typeface,
                Typeface.BOLD); //sets text boldness
            val snackActionText: TextView? =
                snackBarView?.findViewById(R.id.snackbar_action) //gets snackbars action text
            snackActionText?.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.ic_close_snackbar_button,
                0) //sets right drawable
            snackBar?.show()
            // Returns early, so no assign dialog opens for this gesture.
            return
        } else {
            // A single tap first closes any snackbar that an earlier non-single-tap left showing.
            snackBar?.dismiss()
            // Only one assign dialog can be open at a time. While it is visible, further row taps
            // are ignored.
            if (remapDialog?.isVisible != true) {
                // The two boolean flags are true only for DOUBLETAP and DOUBLEHOLD.
                remapDialog = RemapAssignDialog.createInstance(event,
                    item.type,
                    isDuplicate,
                    event == TapEvent.DOUBLETAP,
                    event == TapEvent.DOUBLEHOLD)
                // On dismiss, the presenter rechecks the mapping values before the reference is
                // cleared. Clearing it to null allows the next dialog to be created.
                remapDialog!!.setDismissListener { di ->
                    presenter.checkRemapValues()
                    remapDialog?.onDismiss(di)
                    remapDialog?.dismiss()
                    remapDialog = null
                }
                remapDialog!!.show(supportFragmentManager, "remap")
            }
            return
        }
    }


    /**
     * Slides the remapping card out with a Slide transition on the layout before hiding it.
     */
    private fun hideRemap() {
        TransitionManager.beginDelayedTransition(binding.clRemap, Slide())
        binding.cvRemapping.visibility = View.GONE
    }


}
