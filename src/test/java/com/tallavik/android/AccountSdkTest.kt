package com.tallavik.android

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.nimbusds.jose.JWSObject
import com.tallavik.android.auth.AuthCore
import com.tallavik.android.auth.base.BaseAuthConfig
import com.tallavik.android.auth.base.CommonConstants
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.auth.certificate.Legacy2_4Loader
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.core.ApiRequestHelper
import com.tallavik.android.core.CustomerSupport
import com.tallavik.android.core.NotAFeedbackException
import com.tallavik.android.core.NotLoggedInException
import com.tallavik.android.core.Requires2FaException
import com.tallavik.android.core.SynapseSDK
import com.tallavik.android.core.UnauthorizedException
import com.tallavik.android.core.UserProfileProcessor
import com.tallavik.android.core.cert.CertAuthentication
import com.tallavik.android.core.interceptor.HostSettingInterceptor
import com.tallavik.android.core.models.AuthData
import com.tallavik.android.core.models.RequireTFA
import java.io.ByteArrayInputStream
import java.io.StringReader
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import com.tallavik.android.ui.R
import com.tallavik.android.ui.UiCore
import com.tallavik.android.ui.activity.ContactPermissionGDPR
import com.tallavik.android.ui.activity.CustomerSupportActivity
import com.tallavik.android.ui.activity.CuxPrimerCSFeedbackActivity
import com.tallavik.android.ui.activity.CuxV2ActivityTFAInput
import com.tallavik.android.ui.activity.CuxV2SendFeedback
import com.tallavik.android.ui.activity.StartActivityV4
import com.tallavik.android.ui.activity.TermsOfConditionGDPRSimple
import com.tallavik.android.ui.base.IntentFactory
import com.tallavik.android.ui.components.ListenableWebView
import com.tallavik.android.ui.fragment.PlaceholderFragment
import com.tallavik.android.ui.fragment.TOSWebViewFragmentNative
import com.tallavik.android.ui.utils.LoginUtils
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import javax.xml.parsers.SAXParserFactory
import standin.account.AccountDirectory
import standin.account.TokenRoute
import standin.cloud.CloudServer
import standin.cloud.FeedbackRoute

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [AccountSdkTest.JdkXml::class])
class AccountSdkTest {
    private lateinit var server: CloudServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = CloudServer().start()
        System.setProperty(HostSettingInterceptor.SETTING, server.baseUrl)
        // as AudioApp and AudioApplication start the SDK
        AuthCore.init(app, BaseAuthConfig.Builder().setIsStaging(true).build())
        UiCore.init(app, null, null)
    }

    @After
    fun stop() {
        // A snackbar still shown holds the material library's queue, which lives for the whole run,
        // until it times out; the looper's reset between tests would drop that timeout, and the next
        // test's snackbars would wait behind it: let it time out and leave first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // the SDK keeps its accounts for the whole run (ModelCache holds the first test's context): sign out
        offMain { CertAuthenticationModel.getInstance().logout() }
        System.clearProperty(HostSettingInterceptor.SETTING)
        server.close()
    }

    /** The SDK's network calls refuse the main thread, as on a device. */
    private fun <T> offMain(call: () -> T): T =
        Executors.newSingleThreadExecutor().submit(Callable { call() }).get()

    /** Runs the main looper, its clock going on with the time, until the condition holds (the SDK's tasks finish on other threads). */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the services that the screens started as Android does, one after the other, each to its end. */
    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val service = Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(Service::class.java), intent)
                .create().startCommand(0, 1)
            idleUntil { shadowOf(service.get()).isStoppedBySelf }
            service.destroy()
        }
    }

    private fun startScreen() =
        Robolectric.buildActivity(StartActivityV4::class.java, IntentFactory.createStartIntent(app)).setup().get()

    /** The screen's button (sign in, sign up, send), which takes its clicks on its label. */
    private fun press(start: Activity) =
        start.findViewById<ViewGroup>(R.id.actual_signup_signin).findViewById<View>(R.id.textView).performClick()

    /** The texts on the screen, snackbars and dialogs included. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `init reads the app's registration, and the anonymous certificate signs the token`() {
        assertEquals(1107, SynapseSDK.GetInstance().GetServiceCode())
        assertTrue(UiCore.hasBeenInitialized && Fresco.hasBeenInitialized())

        val jwt = offMain { CertAuthenticationModel.getInstance().loggedInJWTToken }
        val token = JWSObject.parse(jwt)
        // the x5c header carries the signed certificate (PEM) whose key signed the token
        val pem = (token.header.toJSONObject()["x5c"] as List<*>)[0] as String
        val certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(pem.toByteArray())) as X509Certificate
        val uuid = CertAuthenticationModel.getInstance().loggedInUUid
        assertEquals("CN=$uuid", certificate.subjectX500Principal.name)
        assertEquals(uuid, token.payload.toJSONObject()["uuid"])
        assertEquals("1107", token.payload.toJSONObject()["service_code"])
    }

    @Test
    fun `customer-support feedback reaches the feedback service, and a report without a description is refused`() {
        val model = ModelCache.getInstance(app).authenticationModel
        val id = offMain {
            model.submitCustomerSupportFeedback(
                CustomerSupport.Category.CUSTOMER_SUPPORT, "RZR-1", "me@example.com",
                "Left bud silent", "No sound from the left bud after the update", false, "device-7"
            )
        }
        val report = FeedbackRoute.reports.last()
        assertEquals("FB-${FeedbackRoute.reports.size}", id)
        assertEquals("4", report["category"])
        assertEquals("1107", report["product"])
        assertEquals("me@example.com", report["email"])
        assertEquals("Left bud silent", report["title"])
        assertEquals("device-7", report["device_id"])

        val refused = assertThrows(java.util.concurrent.ExecutionException::class.java) {
            offMain {
                model.submitCustomerSupportFeedback(CustomerSupport.Category.GENERAL, "", "me@example.com", "Hi", "", false, "")
            }
        }
        assertEquals(NotAFeedbackException::class.java, refused.cause!!.javaClass)
        assertEquals("A report needs a description", refused.cause!!.message)
    }

    @Test
    fun `a signed-in account is added to the device once, with its id, and each sign-in is told`() {
        val accounts = AccountManager.get(app)
        val type = CommonConstants.getAccountType(app)
        val before = accounts.getAccountsByType(type).size
        val auth = AuthData("5b1e0c9a-2f4d-4e8a-9c1b-7d3e6f0a8b21", "session-1", null, null, "oauth-1", null, System.currentTimeMillis())
        var told = 0
        // as VerifyExpiredPresenter does after a sign-in, twice for the same account
        repeat(2) { assertTrue(LoginUtils.addNewAccount(app, accounts, null, auth) { added, _ -> if (added) told++ }) }

        assertEquals(2, told)
        val added = accounts.getAccountsByType(type)
        assertEquals(before + 1, added.size)
        assertEquals(1, added.count { accounts.getUserData(it, "com.tallavik.account.uuid") == auth.uuid })
    }

    @Test
    fun `email sign-in, the right password certifies the account's key and a wrong one is refused`() {
        val uuid = AccountDirectory.add("ana@example.com", "Correct-horse-1")
        val model = CertAuthenticationModel.getInstance()
        // as the sign-in presenters do: a new key and CSR, sent with the email and password
        fun signIn(password: String) = offMain {
            val certModel = model.getnewCSR()
            val json = model.login("ana@example.com", password, null, null, certModel.csr, 30758400L, true, true, false, null, null, null)
            certModel.signedCert = JSONObject(json).getString("cert")
            certModel
        }

        assertEquals(uuid, signIn("Correct-horse-1").uUid)
        val refused = assertThrows(java.util.concurrent.ExecutionException::class.java) { signIn("correct-horse-1") }
        assertEquals(UnauthorizedException::class.java, refused.cause!!.javaClass)
    }

    /** As the sign-in presenters do: the account's key certified by its email and password, then its token and record. */
    private fun certify(email: String, password: String) = offMain {
        val model = CertAuthenticationModel.getInstance()
        val certModel = model.getnewCSR()
        val json = model.login(email, password, null, null, certModel.csr, 30758400L, true, true, false, null, null, null)
        certModel.signedCert = JSONObject(json).getString("cert")
        val jwt = model.buildJwtFromCert(certModel, true, true, null)
        jwt to UserProfileProcessor.getInstance().jwtGetUserDataV7(certModel.uUid, jwt)
    }

    @Test
    fun `the access token of a signed-in account that names no OAuth client is refreshed`() {
        val uuid = AccountDirectory.add("eva@example.com", "Tall-pine-58", "evapine")
        val (jwt, data) = certify("eva@example.com", "Tall-pine-58")
        val account = offMain { CertAuthenticationModel.getInstance().generateAndSaveTokensFromJwt(jwt, data, null) }
        val model = ModelCache.getInstance(app).authenticationModel
        model.mAccountManager.setUserData(account, CommonConstants.ACCOUNT_OAUTH_CLIENTID, null)   // as an account stored without one
        val token = offMain { model.refreshAndGetAccessToken() }
        assertEquals(uuid, TokenRoute.issued[token])
    }

    @Test
    fun `an account that keeps its refresh token only as its password is told it is not signed in when its access token is refreshed`() {
        AccountDirectory.add("oda@example.com", "Blue-harbour-7", "odaharbour")
        val (jwt, data) = certify("oda@example.com", "Blue-harbour-7")
        val account = offMain { CertAuthenticationModel.getInstance().generateAndSaveTokensFromJwt(jwt, data, null) }
        val model = ModelCache.getInstance(app).authenticationModel
        // isLoggedIn reads the password as the refresh token when the OAuth credentials entry is absent
        val accounts = model.mAccountManager
        accounts.setPassword(account, accounts.getUserData(account, "com.tallavik.account.oauth.credentials"))
        accounts.setUserData(account, "com.tallavik.account.oauth.credentials", null)
        val refused = assertThrows(java.util.concurrent.ExecutionException::class.java) { offMain { model.refreshAndGetAccessToken() } }
        assertEquals(NotLoggedInException::class.java, refused.cause!!.javaClass)
    }

    @Test
    fun `the legacy loader certifies an account from its access token and lets it use the app`() {
        val uuid = AccountDirectory.add("ivo@example.com", "Red-canyon-14", "ivocanyon")
        val (jwt, data) = certify("ivo@example.com", "Red-canyon-14")
        // signed in by the older SDK: OAuth tokens, no certificate of the account
        offMain { CertAuthenticationModel.getInstance().generateAndSaveTokensFromJwt(jwt, data, null) }
        var result: Any? = null
        Legacy2_4Loader(app).apply { registerListener(0) { _, loaded -> result = loaded } }.startLoading()
        idleUntil { result != null }
        assertEquals(uuid, offMain { CertAuthenticationModel.getInstance().loggedInUUid })
        assertTrue(CertAuthenticationModel.getInstance().isAppAllowedToUseThisApp(result as Account))
    }

    @Test
    fun `a cert endpoint given to initialize is where the certificate request goes`() {
        System.clearProperty(HostSettingInterceptor.SETTING)   // nothing redirected: the request goes where the SDK sends it
        CertAuthentication.initialize(true, null, server.baseUrl.trimEnd('/'), "1107")
        val signed = runCatching { offMain { CertAuthentication.getInstance().anonLogin(CertAuthenticationModel.getInstance().getnewCSR().csr, 86400L) } }
        System.setProperty(HostSettingInterceptor.SETTING, server.baseUrl)
        assertTrue(JSONObject(signed.getOrThrow()).has("cert"))
    }

    @Test
    fun `a logged request payload masks its password under either key`() {
        ApiRequestHelper.log("coreAPI-payload:{\"PASSWORD\":\"Correct-horse-1\",\"credential\":{\"PASSWORD\":\"Correct-horse-1\"}}")
        val logged = ShadowLog.getLogsForTag("coreAPI").last().msg
        assertFalse(logged, "Correct-horse-1" in logged)
        assertEquals(2, Regex("OBFUSCATEDPASSWORD").findAll(logged).count())
    }

    @Test
    fun `the feedback screens that the companion app opens send their report to the feedback service`() {
        fun send(activity: Activity, description: String) {
            val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<PlaceholderFragment>().first()
            fragment.view!!.findViewById<EditText>(R.id.editText).setText(description)
            shadowOf(activity).clickMenuItem(R.id.action_settings)
        }
        val sent = FeedbackRoute.reports.size
        // the primer, for the connected device, hands on to the support form
        val primer = Robolectric.buildActivity(CuxPrimerCSFeedbackActivity::class.java,
            IntentFactory.CreatePrimerCSFeedbackIntent(app).putExtra(CuxPrimerCSFeedbackActivity.KEY_DEVICE_ID, "device-7")).setup().get()
        val form = shadowOf(primer).nextStartedActivity
        // the guest gives the address that support answers to
        val support = Robolectric.buildActivity(CustomerSupportActivity::class.java, form).setup().get()
        support.onEmailSaved("me@example.com")
        send(support, "No sound from the left bud")
        idleUntil { FeedbackRoute.reports.size > sent }
        assertEquals("No sound from the left bud", FeedbackRoute.reports.last()["description"])
        assertEquals("device-7", FeedbackRoute.reports.last()["device_id"])
        // then the form (as general feedback: the primer was not opened for customer support) says so
        val sentNotice = support.getString(R.string.feedback_sent)
        idleUntil { sentNotice in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).toString(),
            sentNotice in texts(ShadowDialog.getLatestDialog().window!!.decorView))

        val feedback = Robolectric.buildActivity(CuxV2SendFeedback::class.java, IntentFactory.CreateFeedbackIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        send(feedback, "Please add a louder preset")
        // no address known: the form asks for one first
        shadowOf(Looper.getMainLooper()).idle()
        val ask = feedback.supportFragmentManager.findFragmentByTag("email")!!.requireView()
        ask.findViewById<EditText>(R.id.email).setText("me@example.com")
        ask.findViewById<View>(R.id.ok).findViewById<View>(R.id.textView).performClick()
        idleUntil { FeedbackRoute.reports.size > sent + 1 }
        assertEquals("Please add a louder preset", FeedbackRoute.reports.last()["description"])
    }

    @Test
    fun `the feedback form, turned with the phone, still takes its report`() {
        val sent = FeedbackRoute.reports.size
        val feedback = Robolectric.buildActivity(CuxV2SendFeedback::class.java, IntentFactory.CreateFeedbackIntent(app)).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        feedback.supportFragmentManager.fragments.filterIsInstance<PlaceholderFragment>().first()
            .requireView().findViewById<EditText>(R.id.editText).setText("The preset is lost on restart")
        // Send, as a tap takes it: not while it is disabled
        assertTrue(feedback.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val ask = feedback.supportFragmentManager.findFragmentByTag("email")!!.requireView()
        ask.findViewById<EditText>(R.id.email).setText("me@example.com")
        ask.findViewById<View>(R.id.ok).findViewById<View>(R.id.textView).performClick()
        idleUntil { FeedbackRoute.reports.size > sent }
        assertEquals("The preset is lost on restart", FeedbackRoute.reports.last()["description"])
    }

    @Test
    fun `the sign-in screen refuses a wrong password and signs the account in with the right one`() {
        val uuid = AccountDirectory.add("rui@example.org", "Blue-kettle-77", "ruikettle")
        val start = Robolectric.buildActivity(StartActivityV4::class.java, IntentFactory.createStartIntent(app)).setup().get()
        start.findViewById<View>(R.id.signIn).performClick()
        start.findViewById<EditText>(R.id.email).setText("rui@example.org")
        // the button takes its clicks on its label
        fun signIn(password: String) {
            start.findViewById<EditText>(R.id.password).setText(password)
            start.findViewById<ViewGroup>(R.id.actual_signup_signin).findViewById<View>(R.id.textView).performClick()
        }

        signIn("blue-kettle-77")
        val refusal = start.getString(R.string.cux_auth_error_msg)
        idleUntil { refusal in texts(start.window.decorView) }
        assertTrue(texts(start.window.decorView).toString(), refusal in texts(start.window.decorView))

        // signed in, the screen asks for the marketing consent, then returns to the app
        signIn("Blue-kettle-77")
        idleUntil { shadowOf(start).peekNextStartedActivity() != null }
        val consent = shadowOf(start).nextStartedActivity
        assertEquals(ContactPermissionGDPR::class.java.name, consent.component!!.className)
        shadowOf(start).receiveResult(consent, Activity.RESULT_OK, null)
        assertTrue(start.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(start).resultCode)
        assertEquals(uuid, offMain { CertAuthenticationModel.getInstance().loggedInUUid })
    }

    @Test
    fun `the other ways to sign in, turned with the phone, still switch to a backup code`() {
        // the account service asks for the authenticator's code (5 backup codes left)
        val required = Requires2FaException("<COP><RequestStatus><Timestamp>0</Timestamp><Message>Requires authenticator</Message>" +
            "</RequestStatus><auth-opts><authenticator><auth_id>auth-1</auth_id></authenticator>" +
            "<recovery><remaining_codes>5</remaining_codes></recovery></auth-opts></COP>", "ana@example.com")
        val screen = Robolectric.buildActivity(CuxV2ActivityTFAInput::class.java,
            CuxV2ActivityTFAInput.createAuthenticatorUi(app, RequireTFA(required), null, required)).setup()
        // "Choose a different method", which takes its clicks on its label
        screen.get().findViewById<ViewGroup>(R.id.chooseAdifferentMethod).findViewById<View>(R.id.textView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tfa = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // "Use a backup code" in the recreated list of the other ways
        @Suppress("DEPRECATION")
        tfa.fragmentManager.findFragmentByTag("recover").view!!.findViewById<View>(R.id.magicCode).performClick()
        assertEquals(tfa.getString(R.string.cux_tfa_enter_a_backup_code_generated),
            tfa.findViewById<TextView>(R.id.instructions).text.toString())
    }

    @Test
    fun `sign-up agrees to the terms, is refused an email that has an account, and registers and signs in a new one`() {
        AccountDirectory.add("ana@example.com", "Correct-horse-1")
        val start = startScreen()
        start.findViewById<View>(R.id.signUp).performClick()
        start.findViewById<EditText>(R.id.email).setText("ana@example.com")
        start.findViewById<EditText>(R.id.password).setText("Quiet-river-42x")
        start.findViewById<EditText>(R.id.razerId).setText("meiriver")
        // the screen checks that the id is free
        idleUntil { start.findViewById<View>(R.id.razerIdCheck).isShown && start.findViewById<View>(R.id.actual_signup_signin).isEnabled }
        press(start)

        // the terms, fetched by the service that the screens start, are agreed to
        val terms = shadowOf(start).nextStartedActivity
        val tos = Robolectric.buildActivity(TermsOfConditionGDPRSimple::class.java, terms).setup().get()
        runStartedServices()
        idleUntil { tos.findViewById<View>(R.id.agree).isEnabled }
        tos.findViewById<View>(R.id.agree).performClick()
        shadowOf(start).receiveResult(terms, shadowOf(tos).resultCode, shadowOf(tos).resultIntent)
        val taken = start.getString(R.string.cux_v4_email_already_in_use)
        idleUntil { taken in texts(start.window.decorView) }
        assertTrue(texts(start.window.decorView).toString(), taken in texts(start.window.decorView))

        // a new address: the account is added and signed in, and asked for its marketing consent
        start.findViewById<EditText>(R.id.email).setText("mei@example.net")
        press(start)
        idleUntil { shadowOf(start).peekNextStartedActivity() != null }
        assertEquals(ContactPermissionGDPR::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        val uuid = AccountDirectory.check("mei@example.net", "Quiet-river-42x")
        assertEquals(uuid, offMain { CertAuthenticationModel.getInstance().loggedInUUid })
    }

    @Test
    fun `a link in the terms that no app on the phone opens leaves the terms to agree to`() {
        shadowOf(app).checkActivities(true)   // no app here takes a mailto: link
        val tos = Robolectric.buildActivity(TermsOfConditionGDPRSimple::class.java, IntentFactory.createTermsOfServiceRazerID(app, null)).setup().get()
        runStartedServices()
        idleUntil { tos.findViewById<View>(R.id.agree).isEnabled }
        // the user taps the link: the web view asks its client
        val page = tos.supportFragmentManager.fragments.filterIsInstance<TOSWebViewFragmentNative>().first().requireView() as ListenableWebView
        val tap = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:privacy@example.com")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, tap))
        tos.findViewById<View>(R.id.agree).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(tos).resultCode)
    }

    @Test
    fun `password recovery sends a known address its link, and does not know another`() {
        AccountDirectory.add("ana@example.com", "Correct-horse-1")
        val start = startScreen()
        start.findViewById<View>(R.id.signIn).performClick()
        start.findViewById<View>(R.id.forgetPass).performClick()
        fun send(email: String, notice: Int) {
            start.findViewById<EditText>(R.id.email).setText(email)
            press(start)
            val text = start.getString(notice)
            idleUntil { text in texts(start.window.decorView) }
            assertTrue(texts(start.window.decorView).toString(), text in texts(start.window.decorView))
        }
        send("ana@example.com", R.string.cux_forget_password_toast_text_sent_activity_forgot_password)
        send("nobody@example.com", R.string.cux_v7_user_not_found)
    }

    @Test
    fun `the consent screen saves a chosen newsletter, and no declines`() {
        val uuid = AccountDirectory.add("lin@example.org", "Green-field-31", "linfield")
        val start = startScreen()
        start.findViewById<View>(R.id.signIn).performClick()
        start.findViewById<EditText>(R.id.email).setText("lin@example.org")
        start.findViewById<EditText>(R.id.password).setText("Green-field-31")
        press(start)
        idleUntil { shadowOf(start).peekNextStartedActivity() != null }
        val ask = shadowOf(start).nextStartedActivity
        fun answer(choice: Int): ContactPermissionGDPR {
            val consent = Robolectric.buildActivity(ContactPermissionGDPR::class.java, ask).setup().get()
            runStartedServices()
            consent.findViewById<View>(choice).performClick()
            consent.findViewById<View>(R.id.next).findViewById<View>(R.id.textView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return consent
        }

        // yes: the second page lists the newsletters; one is chosen and saved
        val yes = answer(R.id.yes)
        val list = yes.findViewById<ViewGroup>(R.id.recyclerView)
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.checkbox).performClick()
        yes.findViewById<View>(R.id.next).findViewById<View>(R.id.textView).performClick()
        idleUntil { yes.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(yes).resultCode)
        assertTrue(AccountDirectory.byUuid(uuid)!!.consent)

        // no: the screen closes declined, and the decline reaches the service
        val no = answer(R.id.no)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).resultCode)
        runStartedServices()
        idleUntil { !AccountDirectory.byUuid(uuid)!!.consent }
        assertFalse(AccountDirectory.byUuid(uuid)!!.consent)
    }

    /** The platform's XML parser is native (Expat), which Robolectric does not ship: the JDK's SAX parser reads the same. */
    @Implements(Xml::class)
    class JdkXml {
        companion object {
            @JvmStatic
            @Implementation
            fun parse(xml: String, contentHandler: ContentHandler) {
                val reader = SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().xmlReader
                reader.contentHandler = contentHandler
                reader.parse(InputSource(StringReader(xml)))
            }
        }
    }
}
