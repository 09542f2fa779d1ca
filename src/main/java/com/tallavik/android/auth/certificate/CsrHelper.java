/*
 * Builds PKCS#10 certificate signing requests with Spongy Castle, picking a SHA-256 signature
 * algorithm from the key pair's algorithm. generateCSR signs the request through the library's
 * JcaContentSignerBuilder and returns it. The nested JCESigner is a separate ContentSigner that
 * collects everything written to its output stream and signs those bytes with
 * java.security.Signature when getSignature is called. It reports its algorithm identifier by
 * looking up its lowercased algorithm name in a static table.
 */
package com.tallavik.android.auth.certificate;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import unnamed.ErrorLogger;

public class CsrHelper
{
    private static final String DEFAULT_SIGNATURE_ALGORITHM = "SHA256withRSA";
    private static final String EC_SIGNATURE_ALGORITHM = "SHA256withECDSA";
    private static final String TAG = "CsrHelper";
    /**
     * Every request from generateCSR carries this same subject; only the public key differs
     * between requests.
     */
    private static final String CN_PATTERN = "CN=Example Certificate, O=Example, OU=Example APAC";

    public static PKCS10CertificationRequest generateCSR(KeyPair keypair) throws IOException, OperatorCreationException
    {
        PKCS10CertificationRequest csr;

        // An RSA key maps to SHA256withRSA and an EC key to SHA256withECDSA; any other key
        // algorithm name is passed unchanged as the signature algorithm name.
        String algo = keypair.getPrivate().getAlgorithm();
        if (algo.equalsIgnoreCase("RSA"))
        {
            algo = DEFAULT_SIGNATURE_ALGORITHM;
        }
        else if (algo.equalsIgnoreCase("EC"))
        {
            algo = EC_SIGNATURE_ALGORITHM;
        }

        ContentSigner signerBuilder = new JcaContentSignerBuilder(algo).build(keypair.getPrivate());
        JcaPKCS10CertificationRequestBuilder csrBuilder = new JcaPKCS10CertificationRequestBuilder(new X500Name(CN_PATTERN), keypair.getPublic());
        csr = csrBuilder.build(signerBuilder);
        // Re-parsing the DER encoding gives a request object built solely from its encoded bytes.
        csr = new PKCS10CertificationRequest(csr.getEncoded());
        return csr;
    }

    public static class JCESigner implements ContentSigner
    {
        /**
         * Keys are stored lowercased and mAlgo is lowercased in the constructor, so
         * "SHA256WITHRSA" and "sha256withrsa" find the same entry.
         */
        private static Map<String, AlgorithmIdentifier> ALGOS = new HashMap<>();

        private String mAlgo;
        private java.security.Signature signature;
        private ByteArrayOutputStream outputStream;
        // supported signature algorithms, keyed by lower-case name
        static
        {
            ALGOS.put("SHA256withRSA".toLowerCase(), new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11")));
            ALGOS.put("SHA1withRSA".toLowerCase(), new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.5")));
            ALGOS.put("SHA256withECDSA".toLowerCase(), new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.10045.4.3.2")));
        }

        @Override
        public AlgorithmIdentifier getAlgorithmIdentifier()
        {
            //since RSA is 1.2.840.113549.1.1.1
            //and sha256 signature is 1.2.840.113549.1.1.11
            AlgorithmIdentifier id = ALGOS.get(mAlgo);
            // An algorithm missing from the table is reported and yields null.
            if (id != null)
            {
                return id;
            }
            ErrorLogger.report("Does not support algo: " + mAlgo);
            return null;
        }

        @Override
        public ByteArrayOutputStream getOutputStream()
        {
            return outputStream;
        }

        @Override
        public byte[] getSignature()
        {
            try
            {
                // The buffer is never reset, so each call signs everything written since
                // construction.
                signature.update(outputStream.toByteArray());
                return signature.sign();
            }
            catch (GeneralSecurityException e)
            {
                Log.e(TAG, Log.getStackTraceString(e));
                return null;
            }
        }

        /**
         * Signature.getInstance receives the name in its original case, while mAlgo keeps the
         * lowercase form for the table lookup; if setup fails, throw null raises a
         * NullPointerException, so no signer is returned.
         */
        public JCESigner(PrivateKey key, String algo)
        {
            mAlgo = algo.toLowerCase();
            try
            {
                outputStream = new ByteArrayOutputStream();
                signature = Signature.getInstance(algo);
                signature.initSign(key);
            }
            catch (GeneralSecurityException e)
            {
                Log.e(TAG, Log.getStackTraceString(e));
                ErrorLogger.log(e.getMessage());
                throw null;
            }
        }
    }
}
