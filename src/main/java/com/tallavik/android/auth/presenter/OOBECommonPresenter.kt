/*
 * Base presenter for a sign-in flow that shows a terms-of-service screen, reads its result, and
 * then creates a device account in one of two ways. The first way obtains a signed certificate
 * through CertAuthenticationModel. The second stores OAuth credentials from AuthData in
 * AccountManager. The three createSignedCert* variants all call createSignedCert, each leaving
 * different inputs empty or null. Read and consent tokens from the terms screen are kept in
 * mReadToken and mConsentToken, and then the subclass's onTOSAccepted continues the flow. onStop
 * cancels lastTask only when the hosting activity is finishing.
 */
package com.tallavik.android.auth.presenter

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.tallavik.android.auth.base.CommonConstants
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.auth.model.ConflictWithAccountManagerStorageException
import com.tallavik.android.auth.model.CustomAccountLatch
import com.tallavik.android.auth.model.MarketingItem
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.auth.model.SynapseAuthenticationModel
import com.tallavik.android.auth.services.TOSGetIntentService
import com.tallavik.android.auth.utils.AuthUtils
import com.tallavik.android.auth.view.OOBECommonView
import com.tallavik.android.auth.view.OOBETOSCommonView
import com.tallavik.android.auth.view.OOBETFASCommonView
import com.tallavik.android.auth.view.OOBEView
import com.tallavik.android.core.AuthenticationException
import com.tallavik.android.core.UserDataV7
import com.tallavik.android.core.UserProfileProcessor
import com.tallavik.android.core.cop.Token
import com.tallavik.android.core.models.AuthData
import com.tallavik.android.ui.activity.TermsOfConditionGDPRSimple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.UnreachableCode
import java.util.concurrent.TimeUnit

abstract class OOBECommonPresenter(context: Context?, view: OOBEView?) :
    OOBEPresenter<Any?>(context, view) {
    /**
     * Set together with mConsentToken in onActivityResult just before onTOSAccepted is called.
     * Both stay null until the terms screen returns RESULT_OK.
     */
    protected var mReadToken: String? = null
    protected var mConsentToken: String? = null

    /**
     * onStop cancels this job if it is still active when the hosting Activity is finishing.
     */
    protected var lastTask: Job? = null



    fun startTOSFlow(activity: Activity) {
        // The service is started before the ui library check, so it still starts even when that
        // check fails.
        activity.startService(Intent(activity, TOSGetIntentService::class.java))
        try{
            // touching the ui library class checks that the library is included
            TermsOfConditionGDPRSimple.INITIAL_INDEX
            // The result comes back through onActivityResult with TOS_REQUEST_CODE. It is acted on
            // only when the view reports handleTosAutomatically.
            activity.startActivityForResult(
                Intent(
                    activity,
                    TermsOfConditionGDPRSimple::class.java
                ), TOS_REQUEST_CODE)
        }catch (e: ClassNotFoundException) {
            // A missing ui library surfaces here as UnreachableCode.throwException with this
            // message, instead of as the ClassNotFoundException.
            UnreachableCode.throwException("you cannot use Handle automatically if you havent included the ui")
        }
    }

    @Throws(Exception::class)
    suspend fun createSignedCertAccessToken(
        accessToken: String?,
        linkKey: String?,
        totp: String?
    ): Account {
        // Email and password are empty strings, and uuid, read token and consent token are null,
        // so login depends on the access token alone.
        return createSignedCert(
            "",
            "",
            accessToken,
            null,
            linkKey,
            null,
            null,
            totp
        )
    }

    /**
     * Open so subclasses can override the cop-token path. Every argument is passed through
     * unchanged.
     */
    @Throws(Exception::class)
    open suspend fun createSignedCertCopToken(
        copToken: String?,
        uuid: String?,
        linkKey: String?,
        readToken: String?,
        consentToken: String?,
        totp: String?

    ): Account {
        return createSignedCert(
            "",
            "",
            copToken,
            uuid,
            linkKey,
            readToken,
            consentToken,
            totp

        )
    }

    @Throws(Exception::class)
    suspend fun createSignedCertEmailPassword(
        pemail: String?,
        ppassword: String?,
        plinkKey: String?,
        preadToken: String?,
        pconsentToken: String?
    ): Account {
        // No access token, uuid or totp is given, so any account link made from this path carries
        // a null one-time code.
        return createSignedCert(
            pemail, ppassword, null, null, plinkKey,
            preadToken, pconsentToken,null
        )
    }

    /**
     * Runs in order: a fresh CSR, a login that returns the signed cert, then a JWT built from that
     * cert. Linking, the marketing-consent lookup and token saving then run as IO jobs, while user
     * data is fetched on the calling coroutine. Failures in the CSR, login, cert parsing or
     * user-data steps propagate to the caller. Failures inside the jobs are only logged.
     */
    @Throws(Exception::class)

    suspend fun createSignedCert(
        email: String?,
        password: String?,
        accessOrCop: String?,
        uuid: String?,
        linkKEY: String?,
        readToken: String?,
        consentToken: String?,
        totp: String?
    ): Account {
        val certModel = CertAuthenticationModel.getInstance().getnewCSR()
        val json = CertAuthenticationModel.getInstance().login(
            email,
            password,
            accessOrCop,
            uuid,
            certModel.csr,
            30758400L,
            true,
            true,
            false,
            null,
            readToken,
            consentToken
        )
        // The login response must be JSON with a "cert" string. Otherwise getString throws before
        // any background job is launched.
        certModel.signedCert = JSONObject(json).getString("cert")
        // This one JWT is shared by the link, user-data, consent and token steps.
        val StringJwt = CertAuthenticationModel.getInstance().buildJwtFromCert(certModel, true, true, null)
        val tasks = ArrayList<Job>()

        // A link job is added only when a link key is given, so tasks holds between one and three
        // jobs.
        if (linkKEY != null) {
            tasks.add(
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        CertAuthenticationModel.getInstance()
                            .linkAccount(linkKEY, StringJwt, certModel.uUid, totp)
                    } catch (ex: Exception) {
                        Log.e(TAG, Log.getStackTraceString(ex))
                    }
                }
            )
        }

        // Runs while the link job may already be in flight. The token job needs dataV7, so it is
        // launched only after this call returns.
        val dataV7: UserDataV7 = UserProfileProcessor.getInstance().jwtGetUserDataV7(certModel.uUid, StringJwt)

        try {
            // The server is asked only when nothing is cached yet. If the cache read itself
            // throws, the outer catch skips this job, and the account is still saved.
            if (MarketingItem.hasBeenShownMarketingConsentCache(mContext) == null) {
                tasks.add(
                    GlobalScope.launch(Dispatchers.IO) {

                        try {
                            MarketingItem.hasBeenShownMakertingConsent(mContext, StringJwt)
                        } catch (ex: Exception) {
                            Log.e(TAG, Log.getStackTraceString(ex))
                        }
                    }
                )
            }
        } catch (ex: Exception) {

        }
        tasks.add(
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    CertAuthenticationModel.getInstance().generateAndSaveTokensFromJwt(
                        StringJwt,
                        dataV7,
                        null
                    )
                } catch (ex: Exception) {
                    Log.e(TAG, Log.getStackTraceString(ex))
                }
            }
        )
        // Waits for the link, marketing-consent and token jobs together, so the cert account is
        // saved only after all three finish. A link or token failure is logged inside its job and
        // never stops the save.
        tasks.joinAll()
        // Saved only after joinAll, so the account is stored after the background jobs have
        // finished, whether they succeeded or not.
        val account: Account = CertAuthenticationModel.getInstance().saveAuthenticatedCert(
            certModel,
            true,
            dataV7
        )
        CertAuthenticationModel.getInstance().allowAccountToUseThisApp(account)
        return account
    }

    /**
     * Registers an account from credentials already held in AuthData. It links first if a link key
     * is given, then fetches user data with the session token, adds the account to AccountManager
     * and waits for the callback. It then marks the account active for this package and records
     * the access token. It returns true or throws.
     */
    fun getAndSaveUserCredential(authData: AuthData, linkKey: String?): Boolean {
        val authenticationModel: SynapseAuthenticationModel =
            ModelCache.getInstance(mContext).authenticationModel
        try {
            CertAuthenticationModel.getInstance()
                .decryptOauth(authData.getOAuthCredentials())
        } catch (e: Exception) {
        }
        if (linkKey != null) {
            // This decrypt is outside the try below, so a decrypt failure propagates as its own
            // exception, not as "Failed to Link".
            val tokens: Token =
                CertAuthenticationModel.getInstance()
                    .decryptOauth(authData.getOAuthCredentials())
            try {
                CertAuthenticationModel.getInstance()
                    .linkAccount(linkKey, tokens.accessToken, authData.uuid, authData.getOTPToken())
            } catch (ignored: java.lang.Exception) {
                // Any link error is replaced by this AuthenticationException, and the original
                // cause is dropped. No account is added afterwards.
                throw AuthenticationException("Failed to Link")
            }
        }
        val userdata = authenticationModel.getUserDataV7(authData.uuid, authData.sessionToken)
        val latch: CustomAccountLatch = CustomAccountLatch()

        val accountManager: AccountManager =
            mContext.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        // A false return from addNewAccount throws at once, without waiting on the latch.
        if (!AuthUtils.addNewAccount(
                mContext, accountManager, userdata, authData,
                { _, account -> latch.success(account) })
        ) {
            throw ConflictWithAccountManagerStorageException()
        }
        // The wait is capped at 3000 ms. The account is checked afterwards rather than trusting
        // the wait, and a missing account is treated as the same storage conflict.
        latch.await(3000, TimeUnit.MILLISECONDS)
        if (latch.account == null) {
            throw ConflictWithAccountManagerStorageException()
        }
        // The account is marked active for this app's package name only.
        AuthUtils.setAccountIsActive(
            accountManager,
            latch.account,
            true,
            mContext.packageName
        )
        val tokens: Token =
            authenticationModel.decryptOauth(authData.getOAuthCredentials())
        // Once the account is stored, the decrypted access token is written to
        // SynapseAuthenticationModel's static state.
        SynapseAuthenticationModel.setTokenRefreshed()
        SynapseAuthenticationModel.lastAcessToken = tokens.accessToken
        return true
    }

    /**
     * Returns false only when mContext is an Activity that is finishing or destroyed. Any other
     * context returns true.
     */
    fun canActivityAcceptUIChanges(): Boolean {
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing || (mContext as Activity).isDestroyed) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the package of the first authenticator whose type matches this app's account type,
     * or null if none matches.
     */
    private val authenticatorPackage: String?
        get() {
            val mAccountManager = AccountManager.get(mContext)
            for (t in mAccountManager.authenticatorTypes) {
                if (CommonConstants.getAccountType(mContext) == t.type) {
                    return t.packageName
                }
            }
            return null
        }
    /**
     * Null when no matching authenticator exists or its package is not installed. An application
     * with no label yields "Unknown".
     */
    val authenticatorPackageLabel: CharSequence?
        get() {
            val authPack = authenticatorPackage
            var packageLbl: CharSequence? = null

            if (authPack != null) {
                val pm = mContext.packageManager

                try {
                    val ai = pm.getApplicationInfo(authPack, 0)
                    packageLbl = pm.getApplicationLabel(ai)
                    if (packageLbl == null) {
                        packageLbl = "Unknown"
                    }
                } catch (ignore: PackageManager.NameNotFoundException) {
                }
            }

            return packageLbl
        }


    override fun onStart() {
        // When the view handles TOS automatically, the ui library check runs at start, so a
        // missing library fails here rather than when the terms screen is launched.
        if(this.getTOSCommonView()!=null && this.getTOSCommonView()!!.handleTosAutomatically()){
            try{
                // touching the ui library class checks that the library is included
                TermsOfConditionGDPRSimple.INITIAL_INDEX
                print("")
            }catch (e:ClassNotFoundException){
                UnreachableCode.throwException("you cannot use handleTosAutomatically()=true if you haven't included the ui library -marlow")
            }
        }
    }

    override fun onCreate() {
    }

    override fun onStop() {

        // Cancels only when the Activity is finishing. A stop without finishing leaves lastTask
        // running.
        if(mContext is Activity){
            if((mContext as Activity).isFinishing){
                if(lastTask!=null){
                    if(lastTask!!.isActive) {
                        lastTask!!.cancel("")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only handled when the view implements OOBETOSCommonView. getTOSCommonView returns null
        // otherwise, and the result is ignored.
        if(getTOSCommonView()?.handleTosAutomatically() == true){
            // Other request codes are ignored here.
            if(requestCode == TOS_REQUEST_CODE){
                if(resultCode == Activity.RESULT_OK){
                    mReadToken = AuthUtils.extractReadToken(data)
                    mConsentToken = AuthUtils.extractConsentToken(data)
                    onTOSAccepted()
                }else{
                    // Any result other than RESULT_OK, including a cancel, counts as a decline,
                    // and the returned data is not read.
                    getTOSCommonView()!!.onTosDecline()
                }
            }
        }
    }

    /**
     * Called after mReadToken and mConsentToken have been set from the terms screen result.
     */
    abstract fun onTOSAccepted()

    fun getCommonView(): OOBECommonView {
        // An unchecked cast. It throws if the view does not implement OOBECommonView, which
        // getTFACommonView also does for its own type.
        return mView as OOBECommonView
    }

    fun getTFACommonView(): OOBETFASCommonView {
        return mView as OOBETFASCommonView
    }

    fun getTOSCommonView(): OOBETOSCommonView? {
        // Unlike the other getters, this turns a null or non-matching view into null, which
        // callers test with ?. or != null.
        return try {
            mView as OOBETOSCommonView
        } catch (e:Exception){
            null
        }
    }

    companion object {
        /**
         * The same value is used for startActivityForResult and to match the result in
         * onActivityResult.
         */
        const val TOS_REQUEST_CODE: Int = 115
        const val TAG: String = "OOBECommonPresenter"

    }
}
