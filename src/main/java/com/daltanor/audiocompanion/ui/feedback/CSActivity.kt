/*
 * Hosts the customer-support and feedback flow, showing either a product list or, when a device is
 * connected, the feedback form for the primary device. Both form text watchers send the current
 * email and message to the presenter's validateForm, which answers through onFormSendEnabled or
 * onFormSendDisabled. A send collects the form fields and passes them to the presenter. On success
 * the cached form is cleared and the done screen replaces the back stack. On failure the entered
 * values are cached so a reopened form is prefilled. While the presenter reports
 * isSendingFeedback, both back navigation and resending are ignored.
 */
package com.daltanor.audiocompanion.ui.feedback

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityCsBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ProductListItem
import com.daltanor.audiocompanion.presenters.CSFeedbackPresenter
import com.daltanor.audiocompanion.utils.AnalyticsHelper

class CSActivity : AppCompatActivity(),
    CSProductListFragment.CSListListener,
    CSFeedbackFragment.CSFeedbackListener,
    CSFeedbackDone.CSFeedbackDoneListener,
    CSFeedbackView {

    private lateinit var binding: ActivityCsBinding
    /**
     * Chooses bug-report mode over feature-request mode; it is passed to every fragment, to the
     * presenter and to the toolbar title.
     */
    private var isCS = false

    /**
     * When true, the product list is skipped and the form opens for RazerDeviceManager's primary
     * device.
     */
    private var hasConnectedDevice = false

    private var csFeedbackDone: CSFeedbackDone? = null
    private var csFeedbackFragment: CSFeedbackFragment? = null

    lateinit var csFeedbackPresenter: CSFeedbackPresenter
    /**
     * Pairs the newly typed email with the message currently held by the form, using "" when no
     * form exists, so every change revalidates both fields.
     */
    private var emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            csFeedbackPresenter.validateForm(isCS, s.toString(), csFeedbackFragment?.formMessage ?: "")
        }
    }
    private var messageTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            csFeedbackPresenter.validateForm(isCS, csFeedbackFragment?.formEmail ?: "", s.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be created before any fragment is shown, because the watchers and callbacks use
        // this lateinit field.
        csFeedbackPresenter = CSFeedbackPresenter(this)

        // Fetch args
        val bundle = intent
        // With no extras both flags stay false, so the activity opens the product list in feedback
        // mode.
        if (bundle?.extras != null) {
            isCS = bundle.extras!!.getBoolean(ARG_IS_CS, false)
            hasConnectedDevice = bundle.extras!!.getBoolean(ARG_HAS_CONNECTED_DEVICE, false)
        }

        // Setup Toolbar
        setupToolbar()

        // Show Product List - or Feedback Form
        if (savedInstanceState == null) {
            // Fragments are added only on first creation; after recreation the FragmentManager
            // restores the fragments it already holds.
            if (hasConnectedDevice) {
                showFeedbackForm()
            }
            else {
                showProductList()
            }
        }

        AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", 0, if (isCS) "CustomerSupportScreen" else "FeedbackScreen", null)
    }

    /**
     * popBackStack is asynchronous, so the count is read once and one pop is queued for each
     * entry.
     */
    private fun clearBackStack() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        for (i in 0 until backStackCount) {
            supportFragmentManager.popBackStack()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)

        binding.incToolbar.tvTitle.text = if (isCS) getString(R.string.cs_report_bug) else getString(
            R.string.feedback_feature_request)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
        }
    }

    /**
     * CSListListener Interface
     */
    override fun onListToolbarSetTitle(title: String) {
        binding.incToolbar.tvTitle.text = title
    }


    /**
     * CSFeedbackListener Interface
     */
    override fun onFormToolbarSetTitle(title: String) {
        binding.incToolbar.tvTitle.text = title
    }

    override fun onFormSendEnabled() {
        csFeedbackFragment?.enableSendForm()
    }

    override fun onFormSendDisabled() {
        csFeedbackFragment?.disableSendForm()
    }

    /**
     * Caches the typed email and message so showFeedbackForm can prefill them as defEmail and
     * defMessage.
     */
    override fun onFormSendFailed() {
        val errorMessage = getString(R.string.submit_report_error)
        showToast(errorMessage)

        csFeedbackFragment?.formEmail?.let { csFeedbackPresenter.setCacheEmail(it) }
        csFeedbackFragment?.formMessage?.let { csFeedbackPresenter.setCacheMessage(it) }
    }

    override fun onFormSendFeedback() {
        // Blocks a second submission while one is in progress, whether it comes from the menu
        // action or elsewhere.
        if (csFeedbackPresenter.isSendingFeedback) {
            return
        }

        // Get Form Info
        val deviceId = csFeedbackFragment?.selectedDevice?.device_id ?: 0
        // With no selected device, the device id becomes 0 and the name falls back to a string
        // resource.
        val deviceName = csFeedbackFragment?.selectedDevice?.deviceNameFromManifest ?: getString(com.tallavik.android.ui.R.string.cux_app)
        val deviceEdition = csFeedbackFragment?.selectedDevice?.editionNameFromManifest ?: ""
        val email = csFeedbackFragment?.formEmail ?: ""
        // For example, app "Audio", device "X" and an empty edition give "[Audio] : X ", ending in
        // a space.
        val subject = "[" + getAppName(this) + "] : " + deviceName + " " + deviceEdition
        val message = csFeedbackFragment?.formMessage ?: ""
        val isAttachLogs = csFeedbackFragment?.isSendLogs ?: false


        csFeedbackPresenter.sendFeedback(
            isCS,
            email,
            subject,
            message,
            deviceId,
            isAttachLogs
        )
        csFeedbackFragment?.hideSoftKeyboard()
    }

    /**
     * The cache is cleared first, so a later form opens empty.
     */
    override fun onFormSendSuccess() {
        csFeedbackPresenter.clearCachedForm()
        showFeedbackDone()
    }

    /**
     * Shows a Snackbar anchored to clCS rather than a Toast. Its blank-labelled action only
     * dismisses it, and its text is bold and limited to five lines.
     */
    private fun showToast(text: String) {
        val snackBar = Snackbar.make(context, binding.clCS, text, Snackbar.LENGTH_SHORT)
        snackBar.setAction(" ") { snackBar.dismiss() }
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round, null)
        val snackbarLayout = snackBar.view
        snackbarLayout.background = drawable
        val tvSnackbar = snackbarLayout.findViewById(R.id.snackbar_text) as AppCompatTextView?
        tvSnackbar?.setTypeface(tvSnackbar.typeface, Typeface.BOLD)
        tvSnackbar?.maxLines = 5
        val tvButton = snackbarLayout.findViewById(R.id.snackbar_action) as MaterialButton?
        tvButton?.setTypeface(tvButton.typeface, Typeface.BOLD)
        (snackbarLayout.findViewById(R.id.snackbar_action) as TextView?)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        snackBar.show()
    }

    override fun hideProgressBar() {
        csFeedbackFragment?.hideProgress()
    }

    override fun showProgressBar() {
        csFeedbackFragment?.showProgress()
    }

    /**
     * Back presses are ignored during a send. finish() only marks the activity to close, so the
     * fragment checks below still run when a device is connected.
     */
    override fun onBackPressed() {
        if (csFeedbackPresenter.isSendingFeedback) {
            return
        }
        csFeedbackFragment?.hideSoftKeyboard()
        if(hasConnectedDevice){
            finish()
        }
        // Handle at fragment level
        if (supportFragmentManager.backStackEntryCount > 0) {
            // When we only have one backstack and that backstack has Product List or Feedback Form, it should end
            if (supportFragmentManager.fragments.size == 1) {
                // Tags are set in the show methods with this same javaClass.name expression, so
                // the comparison matches them. A lone list or form closes the activity instead of
                // popping to an empty container.
                val fFragment = supportFragmentManager.fragments[0]
                val tag = fFragment.tag
                if (tag == CSProductListFragment.javaClass.name || tag == CSFeedbackFragment.javaClass.name) {
                    finish()
                    return
                }
            }

            // Pop backstack
            supportFragmentManager.popBackStack()
            return
        }

        // Default Handler
        super.onBackPressed()
    }

    /**
     * The form is added on top of the list, so back returns to the list.
     */
    override fun onListSelectedItem(item: ProductListItem.Product) {
        showFeedbackForm(item)
    }

    /**
     * The home arrow follows the same rules as the back key. The send action falls through to the
     * superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        } else if (id == R.id.action_cs_feedback) {
            onFormSendFeedback()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fragment Related
     */
    private fun showFeedbackForm(selectedProduct: ProductListItem.Product? = null) {
        // With no product, the primary device is used. Its manifest name and edition must be
        // non-null, or the !! throws a NullPointerException.
        var selectedProductTmp = selectedProduct
        if (selectedProduct == null) {
            val lastStatus = RazerDeviceManager.getInstance().primary
            selectedProductTmp = ProductListItem.Product(
                lastStatus.device_id.toString(),
                lastStatus.deviceNameFromManifest!!,
                lastStatus.editionNameFromManifest!!,
                lastStatus
            )
        }

        // Create Frag
        csFeedbackFragment = null
        // The same activity-owned watcher instances are handed to each new form.
        csFeedbackFragment = CSFeedbackFragment.newInstance(
            emailTextWatcher, messageTextWatcher
        )

        // Put Product and cached form into arguments
        val args = Bundle()
        args.putBoolean(ARG_IS_CS, isCS)
        args.putString("selectedDeviceName", selectedProductTmp!!.name)
        args.putString("selectedDeviceEdition", selectedProductTmp.edition)
        args.putParcelable("selectedDevice", selectedProductTmp.device)
        // Either value may be null when nothing has been cached by a failed send.
        args.putString("defEmail", csFeedbackPresenter.cachedEmail)
        args.putString("defMessage", csFeedbackPresenter.cachedMessage)
        // The form is added rather than replacing the list and recorded on the back stack, so
        // popping it reveals the list again.
        csFeedbackFragment!!.arguments = args

        // Save Current Frag to Backstack
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, csFeedbackFragment!!, CSFeedbackFragment.javaClass.name)
            .addToBackStack(null)
            .commit()
    }

    private fun showFeedbackDone() {
        // Earlier entries are queued for popping before the done fragment is added in a later
        // transaction.
        csFeedbackDone = null
        csFeedbackDone = CSFeedbackDone.newInstance()

        val args = Bundle()
        args.putBoolean(ARG_IS_CS, isCS)
        csFeedbackDone!!.arguments = args

        // Clear all Backstack
        clearBackStack()

        // Save Current Frag to Backstack
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, csFeedbackDone!!, CSFeedbackDone.javaClass.name)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The list is not added to the back stack, so it remains as the base content under later
     * fragments.
     */
    private fun showProductList() {
        val csProductListFragment: Fragment = CSProductListFragment.newInstance()

        // Put Return source into arguments
        val args = Bundle()
        args.putBoolean(ARG_IS_CS, isCS)
        csProductListFragment.arguments = args

        // Add Frag to Container
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.container,
                csProductListFragment,
                CSProductListFragment.javaClass.name
            )
            .commit()
    }

    /**
     * Satisfies CSFeedbackView; showToast also reads this as the Snackbar context.
     */
    override fun getContext(): Context {
        return this
    }

    companion object {
        const val ARG_IS_CS = "isCustomerSupport"
        const val ARG_HAS_CONNECTED_DEVICE = "hasConnectedDevice"
        /**
         * A labelRes of 0 means the label was given as a literal, so nonLocalizedLabel is used
         * instead of a resource lookup.
         */
        fun getAppName(context: Context): String {
            val applicationInfo = context.applicationInfo
            val stringId = applicationInfo.labelRes
            return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
                stringId
            )
        }
    }
}
