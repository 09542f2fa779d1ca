/*
 * An abstract base screen for profile navigation with two modes, chosen once in onCreate by
 * whether CertAuthenticationModel holds an authenticated certificate. Guests get a static layout
 * with links and an upgrade button. Authenticated users get a header filled from cached user data,
 * a list of items that subclasses add, inline and sticky banners, and a collapsing app bar that
 * switches swipe-to-close on and off. Cached data reaches the header through updateUiFromCache,
 * which reads it off the main thread and then applies it on the main thread. updateProfileTask
 * fetches from the server at most once per minute: 2 s after creation, on pubsub profile changes
 * and on email verification. Most methods dereference views with !!, so they need onCreate to have
 * run first, and the flag isAuthenticateduser decides which of them do anything.
 */
package com.tallavik.android.ui.activity.profilenav

import android.accounts.Account
import android.app.Activity
import android.app.LoaderManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.core.CopException
import com.tallavik.android.core.InvalidTokenException
import com.tallavik.android.core.NotLoggedInException
import com.tallavik.android.core.UserDataV7
import com.tallavik.android.ui.R
import com.tallavik.android.ui.UiCore
import com.tallavik.android.ui.activity.ProfileBase
import com.tallavik.android.ui.activity.WebLogin
import com.tallavik.android.ui.activity.account.AccountActivity
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItem
import com.tallavik.android.ui.base.IntentFactory
import com.tallavik.android.ui.components.SwipeBackLayoutMod
import com.tallavik.android.ui.presenter.Presenter
import com.tallavik.android.auth.services.ProfilePubsubListener
import com.tallavik.android.ui.widgets.navbar.AppBarStateChangeListener
import org.json.JSONObject
import java.io.Serializable
import kotlin.math.abs
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequestBuilder
import unnamed.HeaderImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses provide the list items, the guest FAQ and About actions, the reaction to loaded user
 * data and the cleanup for unauthorized users. As an IProfileChange observer, the pubsub listener
 * can call onProfileUpdate, onEmailVerify, onAccountDeleted and onLoggedOut.
 */
abstract class ProfileNavActivity : ProfileBase(), ProfilePubsubListener.IProfileChange {
    private var back: View? = null
    private var gotoRazerID: View? = null
    /**
     * Swipe edge that is restored on later resumes and when the web view is dismissed. Null means
     * swipe-to-close is off. It becomes TOP only after the app bar has stayed at position 0 for
     * 500 ms, and any other position clears it.
     */
    private var lastDragEdge: SwipeBackLayoutMod.DragEdge? = null
    private var mSwipeBackLayout: SwipeBackLayoutMod? = null
    private var home: MenuItem? = null
    private var parentScroll: View? = null
    var profile_nav_header_nickname: AppCompatTextView? = null
    private var profile_nav_header_razer_id: AppCompatTextView? = null
    private var profile_nav_header_background: SimpleDraweeView? = null
    private var profile_nav_header_avatar: SimpleDraweeView? = null
    private var profile_nav_header_camera_button: View? = null
    private var profile_nav_recycler: RecyclerView? = null
    private var banner: View? = null
    private var stickyBanner: View? = null
    /**
     * True from showBanner until hideBanner or setHasBanner(false). The collapse handler reads it
     * to decide whether to show the sticky copy of the banner.
     */
    private var hasBanner = false
    private var hasBeenLoaded = false
    private var bannerText: AppCompatTextView? = null
    private var stickyBannerText: AppCompatTextView? = null
    private var nestedBanner: NestedScrollView? = null
    private var bannerClose: ImageView? = null
    private var stickyBannerClose: ImageView? = null

    private var mAppBarLayout: AppBarLayout? = null
    private var mCloseButton: ImageView? = null
    private var mAppBarTitle: AppCompatTextView? = null

    var lastScrollState = 0
    private var expandedHeight = 0

    /**
     * Absolute app bar offset from the last onOffsetChanged. It equals totalScrollRange only when
     * the bar is fully collapsed: an offset of -300 with a range of 300 gives 300, which matches.
     */
    private var lastScroll = 0
    private var mAdapter: ProfileNavAdapter? = null
    private var mLoaderManager: LoaderManager? = null
    /**
     * Registered only when okayToRunPubsub holds. When the service broadcasts on its filter, this
     * activity is added as a profile-change observer, provided the listener singleton already
     * exists; otherwise the broadcast is ignored.
     */
    private var pubsubServiceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ProfilePubsubListener.getInstance() != null) {
                ProfilePubsubListener.getInstance().addProfileChangeObserver(
                    this@ProfileNavActivity
                )
            }
        }
    }

    private var mUserData: UserDataV7? = null
    /**
     * Filled in onCreate from the intent extra or from UiCore. It stays null if neither supplies a
     * class.
     */
    protected var mAccountClass: Class<out AccountActivity>? = null

    /**
     * Attached to the close button once, in onCreate. Replacing it through the setter afterwards
     * does not reattach it.
     */
    private var mCloseButtonOnClick = View.OnClickListener { onBackPressed() }

    /**
     * Collapses the app bar without animation and marks it as not activated. appBarOpen does the
     * reverse.
     */
    private fun appBarLock() {
        mAppBarLayout!!.setExpanded(false, false)
        mAppBarLayout!!.isActivated = false
        val params = mAppBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
    }

    private fun appBarOpen() {
        mAppBarLayout!!.setExpanded(true, false)
        mAppBarLayout!!.isActivated = true
        val params = mAppBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
    }

    /**
     * onCreate registers whichever instance is held at that moment. Setting a new listener later
     * does not register it with the app bar.
     */
    fun getMAppBarStateChangeListener(): AppBarStateChangeListener {
        return mAppBarStateChangeListener
    }

    fun setMAppBarStateChangeListener(mAppBarStateChangeListener: AppBarStateChangeListener) {
        this.mAppBarStateChangeListener = mAppBarStateChangeListener
    }

    //region appbar event listener
    private var mAppBarStateChangeListener: AppBarStateChangeListener =
        object : AppBarStateChangeListener() {
            // The super call lets the base class work out the state before the offset is stored
            // for showBanner.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                lastScroll = abs(verticalOffset)
            }

            // Each state change cancels any pending re-enable of swipe-to-close. At position 0 the
            // re-enable is scheduled 500 ms later, so it only happens if no other change arrives
            // in between. Any other position turns swiping off at once and forgets the edge, so
            // resumes keep it off.
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarStateChangeListener.State,
                position: Int
            ) {
                listenToSwipeToDismis.removeCallbacks(listenToSwipeToDisimissRunnable)
                if (position == 0) {
                    listenToSwipeToDismis.postDelayed(listenToSwipeToDisimissRunnable, 500)
                } else {
                    lastDragEdge = null
                    mSwipeBackLayout!!.setDragEdge(lastDragEdge)
                }
                // The arrow icon is fetched again and tinted white in both branches. States other
                // than COLLAPSED and EXPANDED leave the title, icon and banners as they are.
                val img = getDrawable(R.drawable.ic_arrow_down_white)
                // Collapsed: show the title and stop swipe-to-close, since the sticky header now
                // sits at the top. The sticky banner appears only if a banner is active and the
                // layout has one.
                if (state === AppBarStateChangeListener.State.COLLAPSED) {
                    mAppBarTitle!!.visibility = View.VISIBLE
                    img!!.setTint(Color.WHITE)
                    mCloseButton!!.setImageDrawable(img)
                    disableSwipeClose()
                    if (hasBanner && stickyBanner != null) {
                        stickyBanner!!.visibility = View.VISIBLE
                    }
                } else if (state === AppBarStateChangeListener.State.EXPANDED) {
                    if (stickyBanner != null) {
                        stickyBanner!!.visibility = View.GONE
                    }
                    mAppBarTitle!!.visibility = View.GONE
                    img!!.setTint(Color.WHITE)
                    mCloseButton!!.setImageDrawable(img)
                    enableSwipeClose()
                }
            }
        }
    //endregion

    private val listenToSwipeToDismis = Handler()

    /**
     * Posted 2000 ms after onCreate and removed in onDestroy. The destroyed and finishing checks
     * also stop a late run from starting a refresh for a dying activity.
     */
    private val deleyGetUserRunnable = Runnable { runDelayedGetUser() }
    private fun runDelayedGetUser() {
        if (!this.isDestroyed && !this.isFinishing){
            updateProfileTask()
        }
    }

    /**
     * Called once from onCreate in authenticated mode, after the adapter is attached, so addItem
     * calls from here land in the list.
     */
    abstract fun createNavItems()
    abstract fun guestFaqClicked()
    abstract fun guestAboutClicked()
    /**
     * Called on the main thread, both by runProfileUpdate and by updateUiFromCache, with the
     * cached user data.
     */
    abstract fun onUserDataLoaded(userData: UserDataV7?)
    /**
     * Also records TOP in lastDragEdge, so onResume and onBackPressed bring the edge back later.
     */
    private fun runSwipeToDismissListen() {
        lastDragEdge = SwipeBackLayoutMod.DragEdge.TOP
        mSwipeBackLayout!!.setDragEdge(lastDragEdge)
    }

    /**
     * Unlike runSwipeToDismissListen, this and enableSwipeClose change only the live edge and
     * leave lastDragEdge as it is.
     */
    fun disableSwipeClose() {
        mSwipeBackLayout!!.setDragEdge(null)
    }

    fun enableSwipeClose() {
        mSwipeBackLayout!!.setDragEdge(SwipeBackLayoutMod.DragEdge.TOP)
    }

    /**
     * Debounces the profile update after list changes. Three addItem calls 30 ms apart cancel each
     * other's post, so runProfileUpdate runs once, 100 ms after the last call. onPause drops any
     * pending run.
     */
    private val profileUpdateHandler = Handler()
    private val profileUpdateRunnable = Runnable { runProfileUpdate() }
    private val listenToSwipeToDisimissRunnable = Runnable { runSwipeToDismissListen() }
    /**
     * Hands the cached data to the subclass at once, then fetches fresh data on IO. A
     * NotLoggedInException thrown before the launch goes to the outer catch. Failures inside the
     * coroutine are handled inside it.
     */
    private fun runProfileUpdate() {
        try {
            onUserDataLoaded(CertAuthenticationModel.getInstance().cachedLoggedInUserData)
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    CertAuthenticationModel.getInstance().andSaveLoggedInUserData
                    println()
                } catch (ex: CopException) {
                    // Only messages containing one of these two phrases trigger cleanup, and
                    // cleanup is switched to the main thread. Other CopExceptions and all other
                    // exceptions in this block are dropped silently.
                    if (ex.message!!.contains("certificate is revoked") || ex.message!!.contains("unauthorized")) {
                        withContext(Dispatchers.Main) { userUnauthorized_cleanup_time() }
                    }
                } catch (ex: Exception) {
                }
            }
        } catch (ex: NotLoggedInException) {
            // Reached when reading the cached data or onUserDataLoaded throws
            // NotLoggedInException. Cleanup is still posted to the main thread, not run inline.
            Log.e(TAG,Log.getStackTraceString(ex))
            Log.e("exceptionCaught", "exception:" + ex.message)
            GlobalScope.launch(Dispatchers.Main) {
                userUnauthorized_cleanup_time()
            }
        }
    }

    /**
     * Subclass hook run on the main thread when the user is not logged in or the server reports a
     * revoked certificate or unauthorized access.
     */
    abstract fun userUnauthorized_cleanup_time()
    /**
     * The background loads the avatar URL through a low-priority Fresco request post-processed by
     * HeaderImageProcessor, while the avatar view loads the same URL directly. Null data empties
     * all three header views. Any exception, including a null header view, is logged and not
     * rethrown.
     */
    fun setImage(data: UserDataV7?) {
        try {
            if (data != null) {
                if (data.GetAvatarUrl() != null) {
                    val imageUri = Uri.parse(data.GetAvatarUrl())
                    val cr = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    cr.setRequestPriority(Priority.LOW)
                    cr.setImageDecodeOptions(ImageDecodeOptions.defaults())
                    cr.setPostprocessor(HeaderImageProcessor(this))
                    val ar = cr.build()
                    val s = Fresco.newDraweeControllerBuilder()
                    s.setImageRequest(ar)
                    val controller = s.build()
                    profile_nav_header_background!!.controller = controller
                } else
                    profile_nav_header_background!!.setImageURI("")
                profile_nav_header_avatar!!.setImageURI(data.GetAvatarUrl())
                profile_nav_header_razer_id!!.text = data.GetRazerId()
            } else {
                profile_nav_header_background!!.setImageURI("")
                profile_nav_header_avatar!!.setImageURI("")
                profile_nav_header_razer_id!!.text = ""
            }
        } catch (ex: Exception) {
            Log.e(TAG,Log.getStackTraceString(ex))
        }
    }

    /**
     * The first onResume follows onCreate, which has already set the TOP edge. Skipping the
     * restore there keeps that edge. Later resumes restore lastDragEdge because onPause turned
     * swiping off.
     */
    private var isFirstcall = true
    public override fun onResume() {
        super.onResume()
        // Only authenticated users refresh the header from cache on every resume and start the
        // pubsub service. onDestroy stops the service under the same condition.
        if (isAuthenticateduser) {
            updateUiFromCache()
            if (okayToRunPubsub()) {
                startService(Intent(this, ProfilePubsubListener::class.java))
            }
        }
        if (isFirstcall) {
            isFirstcall = false
            return
        }
        // If the app bar never reported position 0, lastDragEdge is still null here, so
        // swipe-to-close stays off after returning.
        mSwipeBackLayout!!.setDragEdge(lastDragEdge)
    }

    /**
     * Pubsub callback: re-runs the throttled refresh, so a change inside the one-minute window
     * only reloads the cache.
     */
    public override fun onProfileUpdate() {
        updateProfileTask()
    }

    /**
     * The cache is read on the Default dispatcher, and three separate main-thread launches then
     * set the image, the nickname (from the first primary email's Login) and the subclass
     * callback. The try covers only the cache read and the launching. If the read throws, for
     * example because nobody is logged in, nothing is updated.
     */
    fun updateUiFromCache() {
        GlobalScope.launch(Dispatchers.Default) {
            try {
                var dataV7: UserDataV7 = CertAuthenticationModel.getInstance().cachedLoggedInUserData
                GlobalScope.launch(Dispatchers.Main) {
                    setImage(dataV7)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    profile_nav_header_nickname!!.text = dataV7.firstPrimaryEmail.Login
                }
                GlobalScope.launch(Dispatchers.Main) {
                    onUserDataLoaded(dataV7)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches from the server only if more than 60000 ms have passed since lastProfileUpdate. At
     * 45 s the fetch is skipped but the UI is still refreshed from cache; at 61 s the fetch runs
     * first. The property read is used only for its effect, and its value is discarded.
     */
    private fun updateProfileTask(isFromResume: Boolean = false) {
        GlobalScope.launch(Dispatchers.IO) {
            val timeNow = System.currentTimeMillis()
            try {
                try {
                    if (timeNow - CertAuthenticationModel.getInstance().lastProfileUpdate > 60000) CertAuthenticationModel.getInstance().andSaveLoggedInUserData
                } catch (ex: NotLoggedInException) {
                    CertAuthenticationModel.getInstance().logout()
                    return@launch
                } catch (ex: InvalidTokenException) {
                    CertAuthenticationModel.getInstance().logout()
                    return@launch
                }
                updateUiFromCache()
            } catch (ex: Exception) {
                Log.e(TAG,Log.getStackTraceString(ex))
                Log.e("exceptionCaught", "exception:" + ex.message)
                CertAuthenticationModel.getInstance().logout()
            }
        }
    }

    /**
     * Email verification changes the profile, so the throttled refresh runs afterwards.
     */
    public override fun onEmailVerify() {
        if (isOkayToInjectCookes()) injectNewCookies()
        updateProfileTask()
    }

    /**
     * Logout runs on its own thread so it does not block the main thread. The splash screen starts
     * and the task's activities finish straight away, without waiting for logout to complete.
     */
    public override fun onAccountDeleted() {
        object : Thread() {
            override fun run() {
                super.run()
                CertAuthenticationModel.getInstance().logout()
            }
        }.start()
        startActivity(CertAuthenticationModel.getInstance().applicationSplashIntent)
        finish()
        finishAffinity()
    }

    /**
     * Closes only this activity. Other screens are left for their own handling.
     */
    public override fun onLoggedOut() {
        finish()
    }

    private fun isOkayToInjectCookes(): Boolean {
        return false
    }

    /**
     * Packs the logged-in uuid and JWT into JSON and hands it to the page's callJSFromClient
     * function through a javascript: URL. If a put fails, the fields added before it are still
     * sent.
     */
    private fun injectToken() {
        val loginData = JSONObject()
        try {
            loginData.put("uuid", CertAuthenticationModel.getInstance().loggedInUUid)
            loginData.put("jwt", CertAuthenticationModel.getInstance().loggedInJWTToken)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val str_loaded_script =
            "javascript:callJSFromClient('SET_LOGIN_SUCCESS'," + loginData + ");"
        webView!!.loadUrl(str_loaded_script)
    }

    public override fun getPresenter(): Presenter<*>? =
        null

    /**
     * Does nothing for guests, whose adapter is never created. The adapter returns -1 for an
     * unknown id, which is ignored here.
     */
    fun removeItemById(id: Int) {
        if (!isAuthenticateduser) return
        val index = mAdapter!!.getItemPositionById(id)
        if (index != -1) {
            mAdapter!!.removeItem(index)
        }
    }

    /**
     * Has no guest check, so it needs authenticated mode, where the adapter exists.
     */
    fun getItemById(itemId: Int): ProfileNavItem {
        return mAdapter!!.getItemById(itemId)
    }

    /**
     * After adding, the pending profile update is replaced, so a burst of adds yields one run 100
     * ms after the last.
     */
    fun addItem(item: ProfileNavItem?) {
        if (!isAuthenticateduser) return
        mAdapter!!.addItem(item)
        profileUpdateHandler.removeCallbacks(profileUpdateRunnable)
        profileUpdateHandler.postDelayed(profileUpdateRunnable, 100)
    }

    /**
     * Unlike addItem, this does not cancel the pending run, so each call schedules its own update
     * 100 ms later.
     */
    fun addItemAt(index: Int, item: ProfileNavItem?) {
        if (!isAuthenticateduser) return
        mAdapter!!.addItemAt(index, item)
        profileUpdateHandler.postDelayed(profileUpdateRunnable, 100)
    }

    /**
     * Returns null for an unknown id or when the item's row is not currently bound in the
     * RecyclerView.
     */
    fun getViewHolderByItemId(itemId: Int): RecyclerView.ViewHolder? {
        val recyclerView = findViewById<View>(R.id.profile_nav_recycler) as RecyclerView
        val index = mAdapter!!.getItemPositionById(itemId)
        return if (index != -1) {
            recyclerView.findViewHolderForAdapterPosition(index)
        } else null
    }

    private fun upgradeGuest() {
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(IntentFactory.createAuthGuestSigninSignUpIntent(this), 100)
    }

    fun launchWcri() {
        startActivity(Intent(this, WebLogin::class.java))
    }

    /**
     * Starts true and is set to false only in onCreate when there is no authenticated certificate.
     * It then holds for the activity's lifetime and gates the list, banner, resume and pubsub
     * logic.
     */
    private var isAuthenticateduser = true

    /**
     * A successful guest upgrade passes RESULT_OK and its data back to this activity's caller and
     * closes this screen. Other results leave it open.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }


    /**
     * Both branches fall through to a shared tail that looks up the swipe layout, app bar, title
     * and close button with unchecked casts. Both layouts must therefore contain those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!CertAuthenticationModel.getInstance()
                .hasAuthenticatedCert()
        ) {
            isAuthenticateduser = false
            setContentView(R.layout.cux_activity_profile_guest)
            findViewById<View>(R.id.connect).setOnClickListener {
                upgradeGuest()
            }
            findViewById<View>(R.id.feedback).setOnClickListener {
                startActivity(IntentFactory.CreateFeedbackIntent(this, null))
            }
            findViewById<View>(R.id.faq).setOnClickListener {
                guestFaqClicked()
            }
            findViewById<View>(R.id.about).setOnClickListener {
                guestAboutClicked()
            }
            findViewById<View>(R.id.customerSupport).setOnClickListener {
                startActivity(IntentFactory.createCustomerSupportIntent(this))
            }
            // Cleared here and filled by the HTML append at the end of the guest branch.
            val guestUpgradeReason =
                findViewById<AppCompatTextView>(R.id.guestUpgradeReasonTextView)
            guestUpgradeReason.text = ""
            val mainDesc = findViewById<AppCompatTextView>(R.id.mainDesc)
            val tos = getString(R.string.cux_terms_of_service)
            val mainDescStr = getString(
                R.string.you_re_using_a_guest_account_for_your_razer_software_n_nhere_are_the_exclusive_benefits_you_r_getting_when_signing_up,
                tos
            )
            // The terms text is located inside the formatted description. If it appears at index
            // 40 with length 16, the link covers 40 to 56. If it is absent (-1), the description
            // shows as plain text with no link handling.
            val tosIndex = mainDescStr.indexOf(tos)
            val tv = SpannableString(mainDescStr)
            if (tosIndex > -1) {
                val tosIndexEnd = tosIndex + tos.length
                tv.setSpan(object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.cux_terms_of_service_2))
                        )
                        startActivity(browserIntent)
                    }
                }, tosIndex, tosIndexEnd, 0)
                tv.setSpan(ForegroundColorSpan(Color.parseColor("#888888")), tosIndex, tosIndexEnd, 0)
                // Without LinkMovementMethod, taps never reach the ClickableSpan.
                mainDesc.movementMethod = LinkMovementMethod.getInstance()
            }

            mainDesc.text = tv


            val viewAllBenefits = findViewById<AppCompatTextView>(R.id.viewAllBenefits)
            val viewAllBenefitsStr = getString(R.string.view_all_razer_benifits)
            val tv2 = SpannableString(viewAllBenefitsStr)
            // The whole label is one link that opens the guest FAQ URL string resource.
            tv2.setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.guest_faq))
                    )
                    startActivity(browserIntent)

                }
            }, 0, viewAllBenefitsStr.length, 0)
            tv2.setSpan(
                ForegroundColorSpan(Color.parseColor("#888888")),
                0,
                viewAllBenefitsStr.length,
                0
            )
            viewAllBenefits.movementMethod = LinkMovementMethod.getInstance()
            viewAllBenefits.text = tv2



            // Legacy HTML mode turns the resource's markup into styled text, appended to the
            // now-empty view.
            guestUpgradeReason.append(
                Html.fromHtml(
                    getString(R.string.guest_profile_upgrade_reason_html_format),
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            setContentView(R.layout.cux_activity_profile_nav)
            banner = findViewById(R.id.bannerHolder)
            gotoRazerID = findViewById(R.id.gotoRazerID)
            webView = findViewById<View>(R.id.webView) as WebView
            mAdapter = ProfileNavAdapter()
            profile_nav_recycler = findViewById<View>(R.id.profile_nav_recycler) as RecyclerView
            profile_nav_recycler!!.adapter = mAdapter
            profile_nav_header_background = findViewById<View>(R.id.profile_nav_header_background) as SimpleDraweeView
            profile_nav_header_avatar = findViewById<View>(R.id.profile_nav_header_avatar) as SimpleDraweeView
            profile_nav_header_camera_button = findViewById(R.id.profile_nav_header_camera_button)
            profile_nav_header_camera_button!!.visibility = View.GONE
            // The list does not dispatch nested scrolls itself; it scrolls as part of its parent.
            profile_nav_recycler!!.isNestedScrollingEnabled = false
            profile_nav_recycler!!.layoutManager = object : LinearLayoutManager(this) {
            }

            stickyBanner = findViewById<View>(R.id.stickyBanner)!!
            nestedBanner = findViewById<View>(R.id.nestedBanner) as NestedScrollView
            // Once the nested content is back at the top, the inline banner is in view, so the
            // sticky copy is hidden. Showing it again is left to the collapse handler and
            // showBanner.
            nestedBanner!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY == 0) stickyBanner!!.visibility = View.GONE
            })
            profile_nav_recycler!!.isFocusable = false
            profile_nav_header_nickname = findViewById<View>(R.id.profile_nav_header_nickname) as AppCompatTextView
            profile_nav_header_nickname!!.visibility = View.GONE

            // Uses the intent extra when present, otherwise UiCore's class. The cast checks only
            // that the value is a Class; its type parameter is not verified.
            val accountClass: Serializable? =
                if (intent.hasExtra("com.tallavik.cux.activity.profilenav.ACCOUNT_CLASS_EXTRA")) {
                        intent.getSerializableExtra("com.tallavik.cux.activity.profilenav.ACCOUNT_CLASS_EXTRA")
                } else {
                    UiCore.getAccountClass()
                }
            if (accountClass != null) {
                mAccountClass = accountClass as Class<out AccountActivity>
            } else {
                Log.e(
                    TAG,
                    "ProfileNavActivity was launched without valid AccountActivity class!"
                )
            }
            mLoaderManager = loaderManager
            // Prefills the nickname from cache. Not being logged in is only logged, and the header
            // stays empty.
            try {
                mUserData = CertAuthenticationModel.getInstance().cachedLoggedInUserData
                val primaryEmail = mUserData!!.GetPrimaryEmail()
                if (primaryEmail != null) profile_nav_header_nickname!!.text =
                    primaryEmail.Login
            } catch (ex: NotLoggedInException) {
                Log.e(TAG,Log.getStackTraceString(ex))
                Log.e("exceptionCaught", "exception:" + ex.message)
            }

            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver. onDestroy
            // unregisters it under the same condition.
            if (okayToRunPubsub()) {
                registerReceiver(
                    pubsubServiceReceiver,
                    IntentFilter(ProfilePubsubListener.KEY_SERVICE_FILTER),
                    Context.RECEIVER_NOT_EXPORTED
                )
            }



            createNavItems()

            try {
                // The first server refresh runs 2000 ms after creation on the main looper.
                // onDestroy removes it if it has not run yet.
                delayGetUser.postDelayed(deleyGetUserRunnable, 2000)
            } catch (ex: Exception) {
                Log.e(TAG,Log.getStackTraceString(ex))
            }
        }
        // WebView remote debugging is switched on only when the app is built debuggable.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) WebView.setWebContentsDebuggingEnabled(true)
        // Optional views, which the guest layout may lack. The first failed cast skips every
        // lookup after it, so later fields can stay null even when their views exist.
        try {
            bannerClose = findViewById<View>(R.id.bannerClose) as ImageView
            stickyBannerClose = findViewById<View>(R.id.stickyBannerClose) as ImageView
            bannerText = findViewById<View>(R.id.bannerText) as AppCompatTextView
            stickyBannerText = findViewById<View>(R.id.stickyBannerText) as AppCompatTextView
            profile_nav_header_razer_id = findViewById<View>(R.id.profile_nav_header_razer_id) as AppCompatTextView
        } catch (ex: Exception) { /* ignore null references */
        }
        mSwipeBackLayout = findViewById<View>(R.id.swipeBackLayout) as SwipeBackLayoutMod
        // Swipe-to-close starts on with the TOP edge, even though lastDragEdge is still null at
        // this point.
        mSwipeBackLayout!!.setDragEdge(SwipeBackLayoutMod.DragEdge.TOP)
        parentScroll = findViewById(R.id.parentScroll)

        //region new appbar
        mAppBarLayout = findViewById<View>(R.id.profile_nav_appbar) as AppBarLayout
        mAppBarLayout!!.isNestedScrollingEnabled = true

        mAppBarTitle = findViewById<View>(R.id.profile_nav_appbar_title) as AppCompatTextView
        // The state listener receives every offset change and drives the title, close icon, sticky
        // banner and swipe edge.
        mAppBarLayout!!.addOnOffsetChangedListener(mAppBarStateChangeListener)
        mCloseButton = findViewById<View>(R.id.profile_nav_close) as ImageView
        mCloseButton!!.setOnClickListener(mCloseButtonOnClick)
        parentScroll!!.requestFocus()
        mAppBarTitle!!.setText(R.string.profile_section_title)
        //endregion
    }

    /**
     * onCreate registers the receiver held at that moment, and onDestroy unregisters the one held
     * then. If the two differ, unregisterReceiver throws and the error is logged.
     */
    fun getPubsubServiceReceiver(): BroadcastReceiver {
        return pubsubServiceReceiver
    }

    fun setPubsubServiceReceiver(pubsubServiceReceiver: BroadcastReceiver) {
        this.pubsubServiceReceiver = pubsubServiceReceiver
    }

    fun getMCloseButtonOnClick(): View.OnClickListener {
        return mCloseButtonOnClick
    }

    fun setMCloseButtonOnClick(mCloseButtonOnClick: View.OnClickListener) {
        this.mCloseButtonOnClick = mCloseButtonOnClick
    }

    /**
     * Does nothing for guests. Both the inline and sticky copies get the same text, colours and
     * listeners. The inline banner is always shown. The sticky one is shown only if the app bar is
     * fully collapsed, when lastScroll equals totalScrollRange. With animate set, only the inline
     * banner fades in, over 200 ms.
     */
    fun showBanner(
        spannableString: SpannableString?,
        backgroundColor: Int,
        closeColor: Int,
        onClickListener: View.OnClickListener?,
        onCloseClick: View.OnClickListener?,
        animate: Boolean
    ) {
        if (isAuthenticateduser) {
            hasBanner = true
            banner!!.setOnClickListener(onClickListener)
            stickyBanner!!.setOnClickListener(onClickListener)
            bannerText!!.text = spannableString
            stickyBannerText!!.text = spannableString
            banner!!.setBackgroundColor(backgroundColor)
            stickyBanner!!.setBackgroundColor(backgroundColor)
            bannerClose!!.imageTintList = ColorStateList.valueOf(closeColor)
            stickyBannerClose!!.imageTintList = ColorStateList.valueOf(closeColor)
            bannerClose!!.setOnClickListener(onCloseClick)
            stickyBannerClose!!.setOnClickListener(onCloseClick)
            if (animate) {
                banner!!.visibility = View.VISIBLE
                if (lastScroll == mAppBarLayout!!.totalScrollRange) stickyBanner!!.visibility =
                    View.VISIBLE
                val fadeIn: Animation = AlphaAnimation(0f, 1f)
                fadeIn.duration = 200
                fadeIn.interpolator = AccelerateDecelerateInterpolator()
                banner!!.startAnimation(fadeIn)
            } else {
                banner!!.visibility = View.VISIBLE
                if (lastScroll == mAppBarLayout!!.totalScrollRange) stickyBanner!!.visibility =
                    View.VISIBLE
            }
        }
    }

    fun hasBanner(): Boolean {
        return hasBanner
    }

    /**
     * Changes only the flag, not the banner views. It affects whether the next collapse shows the
     * sticky banner.
     */
    fun setHasBanner(hasBanner: Boolean) {
        this.hasBanner = hasBanner
    }

    /**
     * Does nothing for guests. Without animation both copies go GONE at once. With animation, each
     * copy that is currently VISIBLE fades out over 200 ms and becomes GONE when its fade ends;
     * copies not visible are left as they are.
     */
    fun hideBanner(animate: Boolean) {
        if (isAuthenticateduser) {
            hasBanner = false
            if (!animate) {
                banner!!.visibility = View.GONE
                stickyBanner!!.visibility = View.GONE
                return
            }
            if (stickyBanner!!.visibility == View.VISIBLE) {
                val fadeOut: Animation = AlphaAnimation(1f, 0f)
                fadeOut.duration = 200
                fadeOut.interpolator = AccelerateDecelerateInterpolator()
                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        stickyBanner!!.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                stickyBanner!!.startAnimation(fadeOut)
            }
            if (banner!!.visibility == View.VISIBLE) {
                val fadeOut: Animation = AlphaAnimation(1f, 0f)
                fadeOut.duration = 200
                fadeOut.interpolator = AccelerateDecelerateInterpolator()
                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        banner!!.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                banner!!.startAnimation(fadeOut)
            }
        }
    }

    /**
     * A visible web view is dismissed first and the saved swipe edge restored, without closing the
     * screen. Otherwise the activity finishes with a slide-down exit transition, applied to this
     * finish.
     */
    override fun onBackPressed() {
        if (webView != null && webView!!.visibility == View.VISIBLE) {
            webView!!.visibility = View.GONE
            mSwipeBackLayout!!.setDragEdge(lastDragEdge)
            return
        }
        finish()
        overridePendingTransition(
            R.anim.cux_no_movement,
            R.anim.cux_slide_down_to_bottom
        )
    }

    /**
     * Unregistering and stopping the service are guarded by the same check used to register and
     * start them. The delayed first refresh is also removed so it cannot fire after destruction.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (okayToRunPubsub()) {
            try {
                unregisterReceiver(pubsubServiceReceiver)
            } catch (ex: Exception) {
                Log.e(TAG,Log.getStackTraceString(ex))
            }
            val intent = Intent(this, ProfilePubsubListener::class.java)
            stopService(intent)
        }
        delayGetUser.removeCallbacks(deleyGetUserRunnable)
    }

    /**
     * Pubsub runs only when the base class asks for it and the user is authenticated.
     */
    private fun okayToRunPubsub(): Boolean {
        return requiresProfilePubsub() && isAuthenticateduser
    }

    private val delayGetUser = Handler(Looper.getMainLooper())

    fun getHome(): MenuItem? {
        return home
    }

    fun setHome(home: MenuItem?) {
        this.home = home
    }

    override fun onAccountRemoved(removedAccount: Account) {}
    /**
     * A fragment can attach during super.onCreate, before the swipe layout is looked up, hence the
     * null check. Any attached fragment turns swipe-to-close off.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout!!.setDragEdge(null)
        }
    }

    /**
     * Turns swiping off while paused but keeps lastDragEdge for the next resume. It also drops any
     * pending debounced profile update.
     */
    override fun onPause() {
        super.onPause()
        mSwipeBackLayout!!.setDragEdge(null)
        profileUpdateHandler.removeCallbacks(profileUpdateRunnable)
    }

    companion object {
        private const val TAG = "ProfileNavActivity"
        private const val FILECHOOSER_RESULTCODE = 1
    }
}
