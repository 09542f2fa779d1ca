package com.tallavik.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.nimbusds.jose.JWSObject
import com.tallavik.android.auth.AuthCore
import com.tallavik.android.auth.base.BaseAuthConfig
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.core.CustomerSupport
import com.tallavik.android.core.NotAFeedbackException
import com.tallavik.android.core.SynapseSDK
import com.tallavik.android.core.UnauthorizedException
import com.tallavik.android.core.interceptor.HostSettingInterceptor
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.account.AccountDirectory
import standin.cloud.CloudServer
import standin.cloud.FeedbackRoute

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSdkTest {
    private lateinit var server: CloudServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = CloudServer().start()
        System.setProperty(HostSettingInterceptor.SETTING, server.baseUrl)
        // as AudioApp and AudioApplication start the SDK
        AuthCore.init(app, BaseAuthConfig.Builder().setIsStaging(true).build())
    }

    @After
    fun stop() {
        System.clearProperty(HostSettingInterceptor.SETTING)
        server.close()
    }

    /** The SDK's network calls refuse the main thread, as on a device. */
    private fun <T> offMain(call: () -> T): T =
        Executors.newSingleThreadExecutor().submit(Callable { call() }).get()

    @Test
    fun `init reads the app's registration, and the anonymous certificate signs the token`() {
        assertEquals(1107, SynapseSDK.GetInstance().GetServiceCode())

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
}
