/*
 * Bundles an elliptic-curve key pair, its certificate signing request and the signed PEM
 * certificate, plus the expiry and uuid parsed from that certificate. A model can be built from a
 * fresh key pair and CSR, from a Parcel, or from AccountManager user data. setSignedCert is the
 * step that fills expiry, uuid and the verified flag. toBundle writes the keys as Base64, and the
 * expiry padded by 45 days, under the same account keys the AccountManager constructor reads back.
 * Parceling carries only the CSR, the key pair and the signed cert.
 */
package com.tallavik.android.auth.certificate;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import com.tallavik.android.auth.base.CommonConstants;
import com.tallavik.android.auth.certificate.exceptions.CustomRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.UnreachableCode;

public class CertModel implements Parcelable {
    /**
     * Set by setSignedCert from the certificate's notAfter date; in the account constructor it is
     * then replaced by the stored expiry value.
     */
    Date expiry;
    private static final String TAG = "CertModel";
    private String mCsr;
    private KeyPair mKeyPair;
    private String mSignedCert;
    private String uuid;
    private boolean emailVerifiedCert = false;

    public CertModel(KeyPair keyPair, String csr) {
        mKeyPair = keyPair;
        mCsr = csr;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: CSR, serialized key pair, signed
     * cert. Changing one order without the other mixes up the values.
     */
    public CertModel(Parcel in) {
        mCsr = in.readString();
        mKeyPair = (KeyPair) in.readSerializable();
        mSignedCert = in.readString();
    }

    public CertModel(AccountManager cuxAccountManager, Account account) {

        if (account != null) {
            String priv = cuxAccountManager.getUserData(account, CommonConstants.ACCOUNT_CERT_PRIVATE_KEY);
            String pub = cuxAccountManager.getUserData(account, CommonConstants.ACCOUNT_CERT_PUBLIC_KEY);

            // Any decode or key-spec failure, including a missing stored key, is logged and
            // rethrown wrapped in CustomRuntimeException, so no half-built model is returned.
            try {


                // Both stored keys must be EC: the public key in X.509 SubjectPublicKeyInfo
                // encoding and the private key in PKCS#8, the forms getEncoded yields for these
                // keys.
                KeyFactory keyFactory = KeyFactory.getInstance("EC");

                byte[] publicKey = Base64.decode(pub, Base64.DEFAULT);
                byte[] privateKey = Base64.decode(priv, Base64.DEFAULT);

                X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKey);
                PublicKey publicKey1 = keyFactory.generatePublic(publicKeySpec);

                PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKey);
                PrivateKey privateKey1 = keyFactory.generatePrivate(privateKeySpec);
                KeyPair keyPair = new KeyPair(publicKey1, privateKey1);

                mKeyPair = keyPair;
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                throw new CustomRuntimeException(e);
            }
            mCsr = cuxAccountManager.getUserData(account, CommonConstants.ACCOUNT_CERT_CSR);
            String cert = cuxAccountManager.getUserData(account, CommonConstants.ACCOUNT_CERT_SIGNED_CERT);
            // setSignedCert sets expiry from the certificate, but the lines below overwrite it, so
            // the stored value wins.
            setSignedCert(cert);
            String expiry = cuxAccountManager.getUserData(account, CommonConstants.ACCOUNT_LONG_CERT_EXPIRY);
            // The stored text must be a decimal millisecond count; a missing or non-numeric value
            // throws NumberFormatException. toBundle stores the padded expiry under this key.
            this.expiry = new Date(Long.parseLong(expiry));
        } else {
            UnreachableCode.fail("come on...");
        }
    }

    public String getUUid() {
        return uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null when no key pair is held; Base64.DEFAULT output is wrapped with newlines.
     */
    public String getBase64Privatekey() {
        if (mKeyPair == null) {
            return null;
        }
        PrivateKey key = getKeyPair().getPrivate();
        String result = Base64.encodeToString(key.getEncoded(), Base64.DEFAULT);
        return result;
    }

    public String getBase64PublicKey() {
        if (mKeyPair == null) {
            return null;

        }
        PublicKey key = getKeyPair().getPublic();
        String result = Base64.encodeToString(key.getEncoded(), Base64.DEFAULT);
        return result;

    }

    public String getCsr() {
        return mCsr;
    }

    public Date getExpiry() {
        return expiry;
    }

    public KeyPair getKeyPair() {
        return mKeyPair;
    }

    /**
     * Moves the expiry 45 calendar days earlier, leaving a margin before the real expiry. For
     * example, an expiry on day 100 gives day 55, returned in epoch milliseconds.
     */
    public long getPaddedExpiry() {

        Date parsedDate = getExpiry();
        // we want to pad some time
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsedDate);
        calendar.add(Calendar.DATE, -45);
        return calendar.getTimeInMillis();
    }

    public PrivateKey getPrivateKey() {

        return mKeyPair.getPrivate();

    }

    public PublicKey getPublicKey() {
        return mKeyPair.getPublic();
    }

    public String getSignedCert() {
        return mSignedCert;
    }

    public boolean isEmailVerifiedCert() {
        return emailVerifiedCert;
    }

    /**
     * Set signed public key cert and read its expiry time and uuid
     *
     * @param cert the signed cert in PEM form
     */
    public void setSignedCert(String cert) {
        this.mSignedCert = cert;

        // Strips the PEM header, footer and newlines to leave bare Base64. cert must not be null,
        // since replace is called on it before the try.
        cert = cert.replace("-----END CERTIFICATE-----", "").replace("-----BEGIN CERTIFICATE-----", "").replaceAll("\n", "");

        InputStream in;
        try {
            in = new ByteArrayInputStream(Base64.decode(cert, Base64.DEFAULT));
            java.security.cert.CertificateFactory certFactory = java.security.cert.CertificateFactory.getInstance("X509");
            // On CertificateException only a log is written, so expiry, uuid and the flag keep
            // their earlier values while mSignedCert already holds the new text.
            X509Certificate certificate = (X509Certificate) certFactory.generateCertificate(in);
            expiry = certificate.getNotAfter();
            emailVerifiedCert = true;
            // the uuid is the value of the CN entry of the subject DN
            String dn = certificate.getSubjectDN().toString();
            // Takes the first comma-separated part containing CN= and keeps everything after its
            // first '='. For example, 'CN=abc-123, O=Org' gives uuid 'abc-123'. With no such part,
            // uuid is left unchanged.
            String[] split = dn.split(",");
            for (String str : split) {
                str = str.trim();
                if (str.contains("CN=")) {
                    int i = str.indexOf('=');
                    this.uuid = str.substring(i + 1);
                    break;
                }
            }
        } catch (CertificateException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * The private and public key entries are null when no key pair is held, and the expiry written
     * is the padded one, not the raw value.
     */
    public Bundle toBundle() {

        Bundle bundle = new Bundle();
        bundle.putString(CommonConstants.ACCOUNT_UUID, uuid);
        bundle.putString(CommonConstants.ACCOUNT_CERT_PUBLIC_KEY, getBase64PublicKey());
        bundle.putString(CommonConstants.ACCOUNT_CERT_PRIVATE_KEY, getBase64Privatekey());
        bundle.putString(CommonConstants.ACCOUNT_CERT_SIGNED_CERT, getSignedCert());
        bundle.putString(CommonConstants.ACCOUNT_LONG_CERT_EXPIRY, String.valueOf(getPaddedExpiry()));

        return bundle;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UUID: " + uuid + "\n");
        SimpleDateFormat ds = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        sb.append("client Padded expiry: " +  ds.format(expiry) + "\n");
        sb.append("signedCert: " + mSignedCert + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCsr);
        dest.writeSerializable(mKeyPair);
        dest.writeString(mSignedCert);
    }

    /**
     * Required by Parcelable; createFromParcel goes through the Parcel constructor.
     */
    public static final Parcelable.Creator<CertModel> CREATOR = new Creator<CertModel>() {

        @Override
        public CertModel[] newArray(int size) {
            return new CertModel[size];
        }

        @Override
        public CertModel createFromParcel(Parcel in) {
            return new CertModel(in);
        }
    };
}
