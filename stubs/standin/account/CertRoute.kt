/*
 * Stand-in for the account service's certificate signing (`/cert`, CertAuthentication): it signs
 * the CSR the SDK sends with its own CA key for a guest (a new anonymous id), for an account of
 * AccountDirectory whose email and password match, or for the account that an access token of
 * TokenRoute was issued to; a wrong password or an unknown token is refused (HTTP 401). Served
 * as a route of the cloud stand-in, so the SDK reaches it through the same `cloud.base.url`. The
 * account service's other routes take the SDK's token (a JWT that the certificate's key signs,
 * carrying the certificate) as proof of the account: see [holder].
 */
package standin.account

import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.crypto.ECDSAVerifier
import org.json.JSONObject
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import org.spongycastle.pkcs.PKCS10CertificationRequest
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequest
import standin.cloud.CloudAnswer
import standin.cloud.CloudRequest
import standin.cloud.CloudRoute
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.Date
import java.util.UUID

class CertRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.path != "cert") return null
        val root = JSONObject(String(request.body, Charsets.UTF_8))
        val credential = root.getJSONObject("credential")
        val payload = root.getJSONObject("payload")
        val uuid = when (credential.optString("auth_type")) {
            "guest" -> UUID.randomUUID().toString()
            "email" -> AccountDirectory.check(credential.optString("email"), credential.optString("password"))
                ?: return CloudAnswer.json("{\"message\":\"Invalid login: wrong email or password\"}", 401)
            "token" -> TokenRoute.issued[credential.optString("token")]
                ?: return CloudAnswer.json("{\"message\":\"Invalid token\"}", 401)
            else -> return CloudAnswer.json("{\"message\":\"Unsupported auth_type\"}", 400)
        }
        val cert = sign(payload.getString("csr"), uuid, payload.optLong("exp", 86400L))
        return CloudAnswer.json(JSONObject().put("cert", cert).put("uuid", uuid).toString())
    }

    /** Issues the CSR's key a certificate for CN=uuid, valid for the given seconds, as PEM. */
    private fun sign(csrPem: String, uuid: String, seconds: Long): String {
        val der = Base64.getMimeDecoder().decode(
            csrPem.replace("-----BEGIN CERTIFICATE REQUEST-----", "").replace("-----END CERTIFICATE REQUEST-----", "")
        )
        val csr = JcaPKCS10CertificationRequest(PKCS10CertificationRequest(der))
        val now = System.currentTimeMillis()
        val holder = JcaX509v3CertificateBuilder(
            ISSUER, BigInteger.valueOf(now), Date(now - 60_000), Date(now + seconds * 1000),
            X500Name("CN=$uuid"), csr.publicKey
        ).build(JcaContentSignerBuilder("SHA256withECDSA").build(CA.private))
        val body = Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(holder.encoded)
        return "-----BEGIN CERTIFICATE-----\n$body\n-----END CERTIFICATE-----"
    }

    companion object {
        private val ISSUER = X500Name("CN=Account stand-in CA")
        private val CA: KeyPair = KeyPairGenerator.getInstance("EC").apply {
            initialize(ECGenParameterSpec("secp256r1"))
        }.generateKeyPair()

        /**
         * The uuid that [token] proves: the subject of the certificate in its x5c header, when this
         * CA issued that certificate, it is current, and its key signed the token; else null.
         */
        fun holder(token: String): String? = try {
            val jws = JWSObject.parse(token)
            val cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(jws.header.x509CertChain[0].toString().byteInputStream()) as X509Certificate
            cert.verify(CA.public)
            cert.checkValidity()
            val signed = jws.verify(ECDSAVerifier(cert.publicKey as ECPublicKey))
            cert.subjectX500Principal.name.removePrefix("CN=").takeIf { signed }
        } catch (e: Exception) {
            null
        }
    }
}
