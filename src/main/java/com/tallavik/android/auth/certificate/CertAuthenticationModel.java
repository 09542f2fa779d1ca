/*
 * Manages certificate-based sign-in on the device. Each certificate, its key pair and the cached
 * profile are stored as user data on system accounts of the cert account type, with one anon
 * account and any number of user accounts marked active or inactive. Key pairs and CSRs are made
 * here and signed certs come from CertAuthentication; buildJwtFromCert then turns the chosen
 * account's cert and private key into a signed JWT that most SDK calls carry. getLoggedInJWTToken
 * is the common entry: it creates an anon cert when no cert account is active, renews an expired
 * cert in getJWTToken, and signs or reuses the cached JWT. initialize must run before getInstance,
 * and the network-backed methods expect a background thread.
 */
package com.tallavik.android.auth.certificate;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallavik.android.auth.Constants;
import com.tallavik.android.auth.R;
import com.tallavik.android.auth.base.CommonConstants;
import com.tallavik.android.auth.certificate.exceptions.CustomRuntimeException;
import com.tallavik.android.auth.model.InvalidEmailException;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationConfig;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.core.AuthenticationException;
import com.tallavik.android.core.BadRequestException;
import com.tallavik.android.core.CopException;
import com.tallavik.android.core.Encryptor;
import com.tallavik.android.core.HttpUtility;
import com.tallavik.android.core.InvalidAccessTokenException;
import com.tallavik.android.core.InvalidOtpCode;
import com.tallavik.android.core.InvalidTokenException;
import com.tallavik.android.core.LoginIDNotVerifiedException;
import com.tallavik.android.core.LoginType;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.RazerUser;
import com.tallavik.android.core.Requires2FaException;
import com.tallavik.android.core.RequiresTOSException;
import com.tallavik.android.core.ServerErrorException;
import com.tallavik.android.core.SmsOtpLimitExeededException;
import com.tallavik.android.core.SynapseSDK;
import com.tallavik.android.core.TFAFailed;
import com.tallavik.android.core.TfaNotSetupException;
import com.tallavik.android.core.UnauthorizedException;
import com.tallavik.android.core.UnknownException;
import com.tallavik.android.core.UsageException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.core.UserProfileProcessor;
import com.tallavik.android.core.WSException;
import com.tallavik.android.core.cert.CertAuthentication;
import com.tallavik.android.core.cop.OAuthRequest;
import com.tallavik.android.core.cop.SSILoginResponse;
import com.tallavik.android.core.cop.Token;
import com.tallavik.android.core.models.AuthData;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.jcajce.provider.asymmetric.util.EC5Util;

import unnamed.UnreachableCode;
import unnamed.CopRequestText;
import com.facebook.login.LoginManager;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.jwk.Curve;
import unnamed.AccountStrings;
import okhttp3.Request;
import okhttp3.FormBody;

/**
 * Shared through one static instance built by initialize. Several methods compare the current
 * thread with the main looper's thread. Some throw there, and others report through
 * UnreachableCode and return null or false.
 */
public class CertAuthenticationModel {

	/**
	 * Set by initialize and replaced on every later call; getInstance returns null until the first
	 * call.
	 */
	private static CertAuthenticationModel instance;

	private Context mContext;

	/**
	 * Last serialized JWT. buildJwtFromCert reuses it while cachedJWTCert still equals the model's
	 * signed cert and less than 22 hours have passed since lastJWTGenerate; logout clears it.
	 */
	private String cachedJWT = null;
	private String cachedJWTCert = null;
	private long lastJWTGenerate;
	private AccountManager accountManager;
	/**
	 * Last parsed profile, overwritten by getCachedLoggedInUserData, getAndSaveLoggedInUserData
	 * and the update methods. It is static and volatile, so a write made on a background thread is
	 * seen by other threads.
	 */
	private static volatile UserDataV7 mUserDataV7;
	/**
	 * Values for algorithmToUse, chosen in initialize; generateNewKeyPair handles only these two
	 * and reports any other value.
	 */
	public static final int ALGO_EC=0;
	public static final int ALGO_RSA=1;
    private String mUuid;
	private static final String TAG = "CertAuthenticationModel";
	private int algorithmToUse=ALGO_EC;
	/**
	 * Appended after the salt and ANDROID_ID in getHashedDeviceId, so any change here changes
	 * every hashed device id sent in JWT claims.
	 */
	private String tlas="rzr";

	private SynapseSDK synapseSDK;



	/**
	 * Set once in the constructor. When true, generateRazerIdTokenInjection refuses to run and
	 * getJWTToken renews the cert whenever more than an hour has passed since the last staging
	 * renewal.
	 */
	boolean isStaging=false;
	public boolean removeTrustedDevice(String uuid, String token,String deviceId) throws IOException {
		return synapseSDK.removeTrustedDevice(uuid,token,deviceId);
	}
	/**
	 * Checks the account that getCertLoggedInAccount picks, which can be the anon account, and can
	 * mark that account active as a side effect.
	 */
	public boolean isAppAllowedToUseThisApp(){
		Account account=getCertLoggedInAccount();
		return isAppAllowedToUseThisApp(account);
	}
	/**
	 * Uses the first primary email of the cached profile. A NullPointerException, for instance
	 * when there is no primary email, becomes InvalidEmailException. Every other exception,
	 * including NotLoggedInException and the InvalidEmailException from the one-argument overload,
	 * is swallowed and yields false.
	 */
	public boolean ResendVerificationEmail() throws NotLoggedInException, InvalidTokenException,
			InvalidEmailException, CopException, IOException {

		try {
			String email = getCachedLoggedInUserData().getFirstPrimaryEmail().Login;
			return ResendVerificationEmail(email);
		}
		catch(NullPointerException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			throw new InvalidEmailException();
		}
		catch(Exception e) {
			return false;
		}
	}
	/**
	 * Accepts a Base64 PKCS#8 EC private key only, since the KeyFactory is fixed to EC. Any decode
	 * or key error is printed and gives null, as does a null CSR from the overload.
	 */
	public String generateCSRFromPrivateKey(String privateKey){
		try {
			KeyFactory kf = KeyFactory.getInstance("EC");
			byte[] privateKeyBytes= Base64.decode(privateKey,Base64.NO_PADDING);
			// the private key in PKCS#8 form, as CertModel stores it
			PrivateKey privateKey2 = kf.generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
			return generateCSRFromPrivateKey(privateKey2);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	public String getLoggedInJWTToken(boolean renew) throws NetworkOnMainThreadException, IOException, UsageException, UnauthorizedException, WSException {
		return getLoggedInJWTToken(renew,null);
	}
	/**
	 * get jwt token for the current logged in user or logged in as anon.
	 */
	public String getLoggedInJWTToken() throws NetworkOnMainThreadException, IOException, UsageException, UnauthorizedException, WSException {
		return getLoggedInJWTToken(false);
	}

	/**
	 * Signs straight from the account's stored cert, without the expiry check and renewal that the
	 * three-argument overload does, so it may return a cached JWT or one built on an expired cert.
	 */
	public synchronized String getJWTToken(Account account){
		if(account==null) return null;
		CertModel certModel=new CertModel(accountManager,account);
		return buildJwtFromCert(certModel,false,false,null);
	}

	/**
	 * Private so that only initialize can build an instance; the application context is kept so
	 * the instance does not hold an activity.
	 */
	private CertAuthenticationModel(Context context,int algo,boolean isStaging) {
		mContext = context.getApplicationContext();
		accountManager= (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

		// CertAuthentication must be initialized here because anonLogin, login and updateCert all
		// go through CertAuthentication.getInstance().
		CertAuthentication.initialize(isStaging,null,null,SynapseAuthenticationConfig.getFormattedServiceCode());
		algorithmToUse=algo;
		synapseSDK=SynapseAuthenticationConfig.createSdk(context,isStaging);
		this.isStaging=isStaging;
	}
    private Account[] getAuthAccounts(){
        Account [] accounts=accountManager.getAccountsByType(CommonConstants.getAccountType(mContext));
        return accounts;
    }

    /**
     * Same account type as getAccountsWithCert, but without its synchronization; the account name
     * generators and getAnonAccount use it.
     */
    private Account[] getCertAcounts(){
        Account [] accounts=accountManager.getAccountsByType(CommonConstants.getAccountTypeCert(mContext));
        return accounts;
    }
	/**
	 * Returns null after reporting when initialize has not run, so callers chaining on the result
	 * get a NullPointerException.
	 */
	public static CertAuthenticationModel getInstance(){
		if(CertAuthenticationModel.instance!=null) return instance;
		UnreachableCode.report("please call initialize");
		return null;
	}


	/**
	 * Each call replaces the instance, which drops the cached JWT and re-runs
	 * CertAuthentication.initialize.
	 */
	public static void initialize(Context context,int algo,boolean isStaging){
		instance=new CertAuthenticationModel(context,algo,isStaging);
	}
	/**
	 * The flag is stored as the text "true" or "false"; a missing value parses as false, so an
	 * account without the key counts as inactive.
	 */
	private static boolean isActiveAccount(AccountManager aManager, Account account){
		return  Boolean.parseBoolean(aManager.getUserData(account, "com.tallavik.account.sso.active"));
	}

	/**
	 * Marks the single anonymous cert account written by saveAnonCert; a missing value counts as
	 * non-anon.
	 */
	public static boolean isAnonAccount(AccountManager aManager, Account account){
		return  Boolean.parseBoolean(aManager.getUserData(account,"com.tallavik.account.sso.cert.anon"));
	}
	/**
	 * Removes every cert account except anon ones, so after logout the anon cert stays available
	 * for anonymous JWTs.
	 */
	private void removeAllCerts(){
		Account[] accounts=getAccountsWithCert();
		for(Account account:accounts){
			if(isAnonAccount(accountManager,account)) continue;
			accountManager.removeAccountExplicitly(account);
		}
	}
	/**
	 * Writes the active flag and a refresh timestamp in epoch milliseconds into the bundle passed
	 * in and returns that same bundle.
	 */
	private Bundle setBundleData(Bundle bundle, boolean active){
		bundle.putString("com.tallavik.account.sso.active", Boolean.toString(active));

		String longLastCertRefresh=String.valueOf(System.currentTimeMillis());
		bundle.putString("com.tallavik.cux.base.LONG_LAST_CERT_REFRESH",longLastCertRefresh);
		return bundle;
	}
	/**
	 * request a new verification mail for the given email of the logged in user.
	 */
	public boolean ResendVerificationEmail(String email) throws InvalidEmailException,
			NotLoggedInException, IOException, CopException, InvalidTokenException,
			UnauthorizedException, UsageException, JSONException, WSException {
		// Checks for null or empty before any network work, so no JWT is generated for an empty
		// address.
		if (TextUtils.isEmpty(email)) {
			throw new InvalidEmailException();
		}
		// May create and save an anon cert when no cert account is active, since
		// getLoggedInJWTToken does so before signing.
		String jwt =  getLoggedInJWTToken();
		String uuid = getCachedLoggedInUserData().getUUID();
		RazerUser user= new RazerUser(uuid,jwt,null,null,null);
		// throws CopException
		synapseSDK.RequestVerification(user,email, LoginType.Email);
		return true;
	}
	/**
	 * Sends the request with the registration tag rather than a JWT. A CopException whose message
	 * mentions a failed server connection is turned into IOException so callers can treat it as a
	 * network error.
	 */
	public boolean ResendVerificationEmailWithRegistrationKey(String tag) throws CopException,
			InvalidTokenException, IOException, NotLoggedInException, InvalidEmailException {
		try {
			String email = getCachedLoggedInUserData().getFirstPrimaryEmail().Login;
			synapseSDK.RequestVerification(email,LoginType.Email, tag);
		}
		catch(NullPointerException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			throw new InvalidEmailException();
		} catch (CopException e) {
			if(e.getMessage() != null && e.getMessage().contains("Could not connect to server")) {
				throw new IOException();
			}
			throw e;
		}
		return true;
	}
	/**
	 * Converts SDK failures into the two declared exceptions where it can. Anything left over
	 * becomes UnknownError, which is an Error and not an Exception, so a catch of Exception will
	 * not stop it.
	 */
	public boolean ResetPassword(String email) throws IOException, InvalidEmailException {
		try {
			synapseSDK.resetPassword(email);
		}
		catch(CopException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			// The first error code 9999 and the connection message both count as network failures;
			// the checks run in order, so a 9999 code wins over an "Invalid Email" message.
			if (e.GetErrors().size() > 0
					&& e.GetErrors().get(0) == 9999) {
				throw new IOException();
			}

			if (e.getMessage() != null && e.getMessage().contains("Could not connect to server")) {
				throw new IOException();
			}

			if (e.getMessage() != null && e.getMessage().contains("Invalid Email")) {
				throw new InvalidEmailException();
			}

			throw new UnknownError(e.getMessage());

		}
		return true;
	}
	/*
	*this app should be allowed to use by the given account
	 */
	public void allowAccountToUseThisApp(Account account){
		// The allowed list is stored as one string. A null value starts from empty, and each call
		// adds the package name followed by ", ".
		String appsInfo=accountManager.getUserData(account,"com.tallavik.account.allowed_apps");
		if(appsInfo==null){
			appsInfo="";
		}
		String packageName=mContext.getPackageName();
		StringBuilder sb=AccountStrings.wrap(appsInfo);
		sb.append(packageName);
		sb.append(", ");
		accountManager.setUserData(account,"com.tallavik.account.allowed_apps",sb.toString());
	}

	/*
	 *this app should be allowed to use by the currently logged in account
	 */
	public void allowToUseThisApp(){

		// getCertLoggedInAccount can return null when no cert account exists; that null is passed
		// straight to allowAccountToUseThisApp.
		Account account=getCertLoggedInAccount();
		allowAccountToUseThisApp(account);
	}

	/**
	 * Thin pass-through; the caller supplies the CSR and expiry, while generateAonCertAndSave
	 * shows the full flow of key pair, CSR, login and save.
	 */
	public String anonLogin(String csr,long expiry) throws IOException, UsageException, UnauthorizedException, WSException, Requires2FaException{
		return CertAuthentication.getInstance().anonLogin(csr,expiry);

	}

	/**
	 * Returns the cached JWT unless a rebuild is needed: ignoreparams is set, nothing is cached,
	 * 22 hours (79200000 ms) have passed, a device id or extra claims are requested, or the
	 * model's signed cert differs from the one last signed. Requests with device id or extra
	 * claims always re-sign and then become the cached token. If signing throws, the error is only
	 * logged: the previous cachedJWT, which is null when ignoreparams was set, is returned, and
	 * lastJWTGenerate still moves to now.
	 */
	public synchronized String buildJwtFromCert(CertModel certModel,boolean ignoreparams,boolean includeDeviceId,Map<String,String> extraMeta){
		long now = System.currentTimeMillis();
		if(ignoreparams) cachedJWT=null;
		if(cachedJWT==null || ((now-lastJWTGenerate)>=79200000) || includeDeviceId||extraMeta!=null
				|| !TextUtils.equals(cachedJWTCert, certModel.getSignedCert())) {
			try {
				JSONObject claims=new JSONObject();
				String needForKTHX = SynapseAuthenticationConfig.APP_SCOPE;
				// Turns the comma-separated app scope into the space-separated form of OAuth
				// scopes, for example "a, b,c" becomes "a b c".
				if (needForKTHX != null) {
					String[] arras = needForKTHX.split(",");
					StringBuilder breturn = new StringBuilder();
					for (String astr : arras) {
						breturn.append(astr.trim()).append(" ");

					}
					needForKTHX = breturn.toString().trim();
				}

				// exp is 23 hours ahead in epoch seconds, for example now = 1,000,000,000 ms gives
				// (1,000,000,000 + 82,800,000) / 1000 = 1,082,800. Because the cache expires after
				// 22 hours, a reused token always has at least an hour left.
				long exp = (now + (1000 * 60 * 60 * 23)) / 1000;
				claims.put("scope",needForKTHX);
				claims.put("client_id",SynapseAuthenticationConfig.APP_CLIENT_ID);
				claims.put("service_code",SynapseAuthenticationConfig.getFormattedServiceCode());
				claims.put("exp", exp);
				claims.put("typ", "JWT");
				// Records whether the test server setting is on, so the server can tell test
				// clients apart.
				claims.put("isQA",ConfigurationHelper.getInstance(mContext).getBoolean("KEY_BOOLEAN_USE_TEST_SERVER"));
				claims.put("uuid",certModel.getUUid());
				// A failure to compute the device id only drops this claim; the JWT is still
				// signed.
				if(includeDeviceId){
					try{
						claims.put("device_id",getHashedDeviceId());
					}
					catch (Exception e){}
				}
				// Extra claims are written after the standard ones, so a key such as "scope" or
				// "exp" in extraMeta overwrites the value set above.
				if(extraMeta!=null){
					for(String key:extraMeta.keySet()){
						claims.put(key,extraMeta.get(key));
					}
				}
				// The key type chooses the algorithm: an RSA key signs RS256 and any other key is
				// treated as an EC key and signs ES256 on P-256, matching what generateNewKeyPair
				// can produce.
				PrivateKey signingKey = certModel.getKeyPair().getPrivate();
				JWSHeader.Builder headerBuilder = new JWSHeader.Builder(signingKey instanceof RSAPrivateKey ? JWSAlgorithm.RS256 : JWSAlgorithm.ES256);


				// The signed cert goes into the x5c header as a one-entry chain, so the server can
				// check the signature against the key in that cert without a separate lookup.
				List<com.nimbusds.jose.util.Base64> certs = new ArrayList<>();
				com.nimbusds.jose.util.Base64 certificateEntry = new com.nimbusds.jose.util.Base64(certModel.getSignedCert());
				certs.add(certificateEntry);
				headerBuilder.x509CertChain(certs);

				// Repeats exp in the header as a string, next to the numeric claim in the payload.
				headerBuilder.customParam("exp", Long.toString(exp));

				JWSHeader header = headerBuilder.build();
				JWSObject builder = new JWSObject(header, new Payload(claims.toString()));
				if (signingKey instanceof RSAPrivateKey) {
					builder.sign(new RSASSASigner(signingKey));
				} else {
					builder.sign(new ECDSASigner(signingKey, Curve.P_256));
				}
				// The serialized token and the cert it was signed with are cached together; the
				// cert is what the next call compares to decide on reuse.
				this.cachedJWT = builder.serialize();
				this.cachedJWTCert = certModel.getSignedCert();
			} catch (Exception ex) {
				Log.e(TAG, Log.getStackTraceString(ex));
				Log.e(TAG, ex.getMessage());
			}
			this.lastJWTGenerate = now;
		}
		return cachedJWT;
	}

	/**
	 * Needs a logged-in profile and a JWT. After the change is posted, the profile is fetched
	 * again so the cached data shows the new email; the server's revert code is returned as is.
	 */
	public String changeEmail(String email) throws WSException,
			UsageException, UnauthorizedException, IOException,
			NotLoggedInException, CopException, InvalidTokenException {
		UserDataV7 userDataV7=getCachedLoggedInUserData();
		String jwt=getLoggedInJWTToken();
		RazerUser user= new RazerUser(userDataV7.getUUID(),jwt, null, null, null);
		// throws CopException
		String revertCode=synapseSDK.postEmailChange(user,email);
		getAndSaveLoggedInUserData();
		return revertCode;
	}
	/**
	 * Passes the current time in milliseconds so the SDK can check the result code against the
	 * clock.
	 */
	public Token decryptOauth(String resultCode){
		return synapseSDK.ValidateAndGetRefreshToken(resultCode,System.currentTimeMillis());
	}
	/**
	 * Adds one space per existing auth account, so names stay distinct: with two accounts the name
	 * is the label, " Auth" and two trailing spaces.
	 */
	public String generatAuthAcountName(){
        StringBuilder sb=new StringBuilder();
        Account [] accounts=getAuthAccounts();
        for(int i=0;i<accounts.length;i++) {
            sb.append(" ");
        }
        return mContext.getString(R.string.razer_account_type_name_label)+" Auth"+sb.toString();
    }

	/**
	 * Same scheme for cert accounts: with no cert accounts the name is the label plus " Cert", and
	 * each existing account adds one more trailing space.
	 */
	public String generatCertAcountName(){
		StringBuilder sb=new StringBuilder();
		Account [] accounts=getCertAcounts();
		for(int i=0;i<accounts.length;i++) {
			sb.append(" ");
		}
		return mContext.getString(R.string.razer_account_type_name_label)+" Cert"+sb.toString();
	}
    /**
     * Creates the auth account that holds OAuth tokens obtained for a cert JWT. It runs only off
     * the main thread and returns null if an auth account already exists. userDataV7 must not be
     * null, since its UUID is read before the empty-JWT check. An empty insaneJwt means a JWT with
     * device id is built from the logged-in cert and its UUID is used instead.
     */
    public Account generateAndSaveTokensFromJwt(String insaneJwt, UserDataV7 userDataV7,String appsinfo) throws IOException, GeneralSecurityException, UnauthorizedException, WSException, UsageException {
        if(!Looper.getMainLooper().getThread().equals(Thread.currentThread())){
            Account [] myAccounts=accountManager.getAccountsByType(CommonConstants.getAccountType(mContext));
            // Only one auth account is kept, so a second call leaves the first tokens in place and
            // returns null.
            if(myAccounts.length>0){
                Log.d(TAG,"generateAndSaveTokensFromJwt. oauth tokens already present");
                return null;
            }


            String jwt = insaneJwt;
            String uuid = userDataV7.getUUID();
            if (TextUtils.isEmpty(insaneJwt)) {
                CertModel certModel = getLoggedInAccountCertModel();
                uuid = certModel.getUUid();
                jwt = buildJwtFromCert(certModel, false, true,null);
            }
            // The token JSON is encrypted with Encryptor before it goes into AuthData, so the
            // account stores only the encrypted form in its OAuth credentials.
            Token token = synapseSDK.getOauthTokensByJwt(jwt);
            AuthData ssoAuthData = new AuthData(uuid, null, null, null, Encryptor.Encrypt(token.getJsonString()), LoginType.OAUTH.name(), System.currentTimeMillis());
            String accountType = CommonConstants.getAccountType(mContext);

            // create the auth account holding the oauth tokens
            String fullname = ""+generatAuthAcountName();
            // generatAuthAcountName gives a name unused by current auth accounts, so
            // addAccountExplicitly does not clash with an existing account.
            Account account = new Account(fullname, accountType);
            android.os.Bundle userData = new android.os.Bundle();

            String ssoCreds = ssoAuthData.getSSOCredentials();
            String ssoToken = ssoAuthData.getSessionToken();

            // Null session token and SSO credentials are stored as empty strings; the optional
            // OAuth fields are skipped when null.
            userData.putString("com.tallavik.account.session_token", ssoToken == null ? "" : ssoToken);
            userData.putString("com.tallavik.cux.base.SSO_CREDENTIALS", ssoCreds == null ? "" : ssoCreds);
            if (ssoAuthData.getOAuthCredentials() != null) {
                userData.putString("com.tallavik.account.oauth.credentials", ssoAuthData.getOAuthCredentials());
            }
            if (ssoAuthData.getOAuthLoginType() != null) {
                userData.putString("com.tallavik.account.oauth.type", ssoAuthData.getOAuthLoginType());
            }
            if (ssoAuthData.getRegistrationKey() != null) {
                userData.putString("com.tallavik.account.registration_key", ssoAuthData.getRegistrationKey());
            }
            userData.putString("com.tallavik.account.uuid", uuid);
            userData.putString("com.tallavik.account.user_data_xml.last_update", Long.toString(System.currentTimeMillis()));
            userData.putString("com.tallavik.cux.base.LAST_LOGIN_TIME", Long.toString(ssoAuthData.getLastLoginTimeMs()));
            userData.putString("com.tallavik.account.oauth.client_id", SynapseAuthenticationConfig.APP_CLIENT_ID);
            // Stored with spaces in place of commas, without the trimming that buildJwtFromCert
            // applies to each scope.
            userData.putString("com.tallavik.account.oauth.scope", SynapseAuthenticationConfig.APP_SCOPE.replace(",", " "));
            userData.putString("com.tallavik.account.oauth.service_code", SynapseAuthenticationConfig.getFormattedServiceCode());
            userData.putString("com.tallavik.account.user_data_xml", userDataV7.GetRawUserData());
            userData.putString("com.tallavik.account.sso.nickname", userDataV7.GetNickname());
            userData.putString("com.tallavik.account.sso.id", userDataV7.GetRazerId());
            // The allowed-apps list is stored only when given, which isAppAllowedToUseThisApp
            // later reads.
            if(!TextUtils.isEmpty(appsinfo)){
                userData.putString("com.tallavik.account.allowed_apps",appsinfo);
            }
            accountManager.addAccountExplicitly(account, null, userData);
            return account;
        }
        else{
            UnreachableCode.report("cannot call in main ui thread");
        }
        return null;
    }

	/**
	 * Makes a fresh key pair and CSR, has the server sign it through anonLogin with a fixed expiry
	 * value, takes the "cert" field of the JSON reply and stores the result as the anon account. A
	 * reply without "cert" throws JSONException and nothing is saved.
	 */
	public CertModel generateAonCertAndSave() throws WSException, UsageException, UnauthorizedException, IOException, JSONException, SecurityException {
		CertModel certModel = getInstance().getnewCSR();
		long expiry = 30758400L;
		String response = CertAuthentication.getInstance().anonLogin(certModel.getCsr(), expiry);
		certModel.setSignedCert(new JSONObject(response).getString("cert"));
		getInstance().saveAnonCert(certModel);
		return certModel;

	}
	/**
	 * Pass-through to the SDK; the caller supplies the uuid, JWT and app id.
	 */
	public List<String> generateBackupCodes(String uuid,String jwt,String appid) throws IOException, AuthenticationException, WSException {
		return synapseSDK.generateBackupCodes(uuid,jwt,appid);
	}
	/**
	 * generate a CSR for generating cert
	 * @param publicKey base64 encoded
	 * @param privateKey base64 encoded
	 */
	public String generateCSR(String publicKey,String privateKey){
		// Both keys must be Base64 EC keys, the public key in X.509 form and the private key in
		// PKCS#8 form; any failure is printed and gives null.
		try {
			KeyFactory kf = KeyFactory.getInstance("EC");
			byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_PADDING);
			PublicKey publicKey2 = kf.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
			byte[] privateKeyBytes = Base64.decode(privateKey, Base64.NO_PADDING);
			PrivateKey privateKey2 = kf.generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
			KeyPair keyPair = new KeyPair(publicKey2, privateKey2);
			return getCSRFromKeypair(keyPair);
		}
		catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * Rebuilds the public key from the private key alone, so a CSR can be made for a stored key
	 * whose public half is not at hand. An EC key gives the point Q = G·s. Any failure is printed
	 * and gives null.
	 */
	public String generateCSRFromPrivateKey(PrivateKey privateKey){
		try {
			if (privateKey instanceof ECPrivateKey) {
				// derive the public point: the curve's generator times the private value
				ECPrivateKey ecPrivateKey = (ECPrivateKey) privateKey;
				// normalize gives affine coordinates, which ECPoint needs for its x and y values.
				org.spongycastle.math.ec.ECPoint q = EC5Util.convertSpec(ecPrivateKey.getParams(), false).getG().multiply(ecPrivateKey.getS()).normalize();
				PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
						new ECPoint(q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()), ecPrivateKey.getParams()));
				return getCSRFromKeypair(new KeyPair(publicKey, privateKey));
			}
			// Otherwise only an RSA CRT key works here; any other key type throws
			// ClassCastException, which is caught and gives null.
			RSAPrivateCrtKey rsaPrivateCrtKey = (RSAPrivateCrtKey)privateKey;
			// derive the public key from the private key's modulus and public exponent
			RSAPublicKeySpec publicKeySpec = new java.security.spec.RSAPublicKeySpec(
					rsaPrivateCrtKey.getModulus(), rsaPrivateCrtKey.getPublicExponent());

			// With an RSA CRT key, the public key needs only the modulus and the public exponent,
			// both held in the private key.
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");

			PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);
			KeyPair keyPair = new KeyPair(publicKey, privateKey);
			return getCSRFromKeypair(keyPair);
		}
		catch (Exception e){
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * Returns a new pair for the algorithm chosen in initialize. When generation fails, the
	 * failure is reported and null is returned, so getnewCSR and CSR building then get null.
	 */
	public KeyPair generateNewKeyPair(){
		if(algorithmToUse==ALGO_EC){
			try {
				// prime256v1 is the same curve as P-256, which buildJwtFromCert passes to
				// ECDSASigner.
				ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec("prime256v1");

				KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
				g.initialize(ecGenParameterSpec, new SecureRandom());
				return g.generateKeyPair();
			}
			catch (Exception e) {
				Log.e(TAG, Log.getStackTraceString(e));
				UnreachableCode.report("Unsupported  algorithm for device");
			}
		}
		else if(algorithmToUse==ALGO_RSA) {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(2046, new SecureRandom());
				return generator.generateKeyPair();
			} catch (NoSuchAlgorithmException e) {
				Log.e(TAG, Log.getStackTraceString(e));
				Log.e(TAG, e.getMessage());
			}
			// Reached only after NoSuchAlgorithmException, since a successful generation returns
			// inside the try.
			UnreachableCode.report("Unsupported  algorithm for device");
		}
		else{
			UnreachableCode.report("Unsupported  algorithm for device[only supports,RSA,EC]");
		}
		return null;
	}

	/**
	 * @param redirectUrl: the return url
	 */
	public String generateRazerIdTokenInjection(String redirectUrl) throws UsageException, UnauthorizedException, WSException, IOException {
		// Network work follows, so the main thread gets NetworkOnMainThreadException before
		// anything else is checked.
		if(Looper.getMainLooper().getThread().equals(Thread.currentThread())){


				throw new NetworkOnMainThreadException();


		}
		// The checks run in order: there must be an active cert, it must not be the anon one, and
		// the instance must not be in staging.
		if(!isCertLoggedIn())
		{
			throw new UsageException("not logged in");
		}

		if(isCertLoggedInAnon()){
			throw new UnauthorizedException("not for anon user");
		}
		if(isStaging){
			throw new UsageException("this is only for production");
		}

        // The JWT goes into the Authorization header as a bearer token, so the server identifies
        // the user from the cert.
        String jwtTokenSelf=getLoggedInJWTToken();

        // Form fields for the code exchange; the redirect URL is sent as given.
        FormBody.Builder params = new FormBody.Builder();
        params.add("grant_type","razer_jwt_bearer");
        params.add("redirect_uri",redirectUrl);
        FormBody body = params.build();

		String url = "https://oauth2.auth-service.example/services/code_sso";
		Request.Builder request = OAuthRequest.createRequestBuilder();
        request.addHeader("Authorization", "Bearer " + jwtTokenSelf);
		request.url(url);
		request.method("POST", body);
        // A non-JSON reply or one without "code" ends in the catch below, which turns it into
        // WSException with code 11.
        String json = HttpUtility.getInstance().getStringResponse(request.build());
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The code is appended to a fixed login address, and that address is returned for the
			// caller to open.
			String code = jsonObject.getString("code");
			return "https://accountid.auth-service.example/token-login?c="+code;
		}
		catch (Exception e){
			throw new WSException(11, CopRequestText.describe(e,new StringBuilder("format uknown:")));
		}
	}
	/**
	 * get all accounts that ever have a cert
	 */
    public synchronized Account[] getAccountsWithCert(){
        // Includes the anon account; synchronized with the other synchronized methods of this
        // instance.
        Account [] accounts=accountManager.getAccountsByType(CommonConstants.getAccountTypeCert(mContext));
        return accounts;
    }
	/**
	 * get active account that has cert
	 */
    public Account getActiveAccountWithCert(){
		// Returns the first cert account whose active flag is "true", anon included; accounts
		// without the flag are skipped.
		Account[] accounts=getAccountsWithCert();
		for(Account account:accounts){
			String value=accountManager.getUserData(account,"com.tallavik.account.sso.active");
			if(value==null) continue;
			else{
				boolean lol=Boolean.valueOf(value);
				if(lol) return account;
			}
		}
		return null;
	}

	/**
	 * Needs a background thread, a JWT and a UUID; an empty JWT or UUID throws
	 * NotLoggedInException. The fetched profile is written to the active cert account with a save
	 * time. The return value is then parsed again from the account, so it matches what was stored.
	 */
	public synchronized UserDataV7 getAndSaveLoggedInUserData() throws InvalidTokenException, IOException, CopException, NotLoggedInException, UnauthorizedException, UsageException, WSException {
        if(Looper.getMainLooper().getThread().equals(Thread.currentThread())){
            throw new CustomRuntimeException("cannot call in UI thread");
        }
        // May create an anon cert first, so this can fetch the profile of an anon user.
        String jwt = getLoggedInJWTToken();

        if (TextUtils.isEmpty(jwt)) {
            throw new NotLoggedInException();
        }
        String uuid= getLoggedInUUid();
        if (TextUtils.isEmpty(uuid)) {
            throw new NotLoggedInException();
        }
            // Replaces the static cached profile before the account is updated.
            mUserDataV7 = UserProfileProcessor.getInstance().jwtGetUserDataV7(uuid, jwt);

        // This is the same account the JWT was built for, so the profile is stored next to the
        // cert that fetched it.
        Account account= getCertLoggedInAccount();
		accountManager.setUserData(account,"com.tallavik.account.sso.cert.userdata", mUserDataV7.GetRawUserData());
		accountManager.setUserData(account,"com.tallavik.account.sso.cert.userdata.savetime", Long.toString(System.currentTimeMillis()));
        return getCachedLoggedInUserData();
    }

    /**
     * Gets the session cookie for the user from the SDK and puts it into the WebView CookieManager
     * for the OAuth host. It returns the cookie text that was set, or null when the reply is not
     * the expected JSON. Holds the instance lock for the whole call.
     */
    public String getAndsetUserBrowerCookies(String jwt,String uuid) throws UsageException, WSException, IOException, Requires2FaException, InvalidAccessTokenException, UnauthorizedException {
        synchronized (this) {
            Log.e("cookie", "cookie refresh");
            CookieManager cookieManager = CookieManager.getInstance();
            String cookies = synapseSDK.getUserSessionCookie(jwt, SynapseAuthenticationConfig.APP_CLIENT_ID, uuid);
            try {
                JSONObject jsonObject = new JSONObject(cookies);
                HashMap<String, String> mapCookies = new HashMap<>();
                // The reply must contain a "_rzru" object; each of its fields becomes a map entry.
                JSONObject rzJsonObject = jsonObject.getJSONObject("_rzru");
                Iterator<String> iterator = rzJsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = rzJsonObject.getString(key);
                    // the cookie value comes under "value"; store it under the cookie name _rzru
                    if (key.equalsIgnoreCase("value")) {
                        // The cookie value comes as "value" and is stored under the cookie's own
                        // name, so that key is used when the cookie text is built.
                        key = "_rzru";
                        mapCookies.put(key, value);
                    } else
                        mapCookies.put(key, value);
                }
                // A missing field turns into the text "null"; for example
                // {"_rzru":{"value":"abc","path":"/"}} gives "_rzru=abc;" then "expires=null;" and
                // so on, and "path=/;".
                String _rzru = "_rzru=" + mapCookies.get("_rzru") + ";\n";
                String expires = "expires=" + mapCookies.get("expires") + ";\n";
                String maxage = "maxage=" + mapCookies.get("maxage") + ";\n ";
                String domain = "domain=" + mapCookies.get("domain") + ";\n";
                String path = "path=" + mapCookies.get("path") + ";\n";
                String same = "SameSite=Lax; ";
                cookieManager.setAcceptCookie(true);
                // All attributes are joined into one string that is set as a single cookie.
                cookies = _rzru + expires + maxage + domain + path + same;
                // Two legacy base URLs are mapped to their current hosts, so the cookie lands on
                // the host the WebView loads.
                String baseurl = OAuthRequest.URL;
                if (baseurl.equalsIgnoreCase("https://oauth2.legacy-auth.example")) {
                    baseurl = "https://oauth2.auth-service.example";
                }
                if (baseurl.equalsIgnoreCase("https://oauth2-staging.legacy-auth.example")) {
                    baseurl = "https://oauth2-staging.auth-api.example";
                }

                String hostdomain = Uri.parse(baseurl).getHost();
                Log.e("razerAPI", "cookie injecting:" + hostdomain);
                cookieManager.setCookie(hostdomain, cookies);
                // The production host also gets the same cookie on a second domain.
                if (hostdomain.equals("oauth2.auth-service.example")) {
                    cookieManager.setCookie("oauth2.auth-zone.example", cookies);
                }
                // Writes the cookies to storage at once rather than waiting for the periodic save.
                cookieManager.flush();
            } catch (JSONException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                Log.e(TAG, e.getMessage());
                return null;
            }
            return cookies;
        }
    }

	/**
	 * get anon account
	 */
	public Account getAnonAccount(){
		// Returns the first anon cert account, or null when none exists.
		Account[] accounts=getCertAcounts();
		for(Account account:accounts){
			if(!isAnonAccount(accountManager,account)) continue;
			return account;

		}
		return null;
	}

	/**
	 * get anon cert model
	 */
	public CertModel getAnonCert(){
		// Null when there is no anon account; otherwise the model is read from that account's
		// stored data.
		Account account=getAnonAccount();
		if(account==null) return null;
		return new CertModel(accountManager,account);
	}

	/**
	 * this method will return an intent that restarts the client app instead
	 * of just refreshing an activity.
	 */
	public Intent getApplicationSplashIntent(){
		Context kthx = this.mContext;
		// Builds a restart intent for the app's launch activity; getLaunchIntentForPackage must
		// not return null, or getComponent throws.
		Intent intent =
				Intent.makeRestartActivityTask(
						kthx.getPackageManager()
								.getLaunchIntentForPackage(kthx.getPackageName())
								.getComponent());
		return intent;
	}

	public AUTHENTICATION_METHOD getAuthenticationMethod(){
		String value=ConfigurationHelper.getInstance(mContext).getString("AUTHENTICATION_METHOD");
		// An anon login or an unset value gives NONE; after that, only SIGNIN is matched
		// case-insensitively, and every other non-empty value gives SIGNUP.
		if(isCertLoggedInAnon()||TextUtils.isEmpty(value)) return AUTHENTICATION_METHOD.NONE;
		else if(value.equalsIgnoreCase(AUTHENTICATION_METHOD.SIGNIN.toString())){
			return AUTHENTICATION_METHOD.SIGNIN;
		}
		return AUTHENTICATION_METHOD.SIGNUP;
	}
	/**
	 * Both arguments come from the logged-in cert, and the JWT call may create an anon cert first.
	 */
	public List<JSONObject> getAvailableTFaMethod() throws WSException, UsageException, UnauthorizedException, IOException, TfaNotSetupException {
		return synapseSDK.getTFAAvailableMethods(getLoggedInUUid(),getLoggedInJWTToken());
	}

	public String getCSRFromKeypair(KeyPair keyPair){
		try {
			// Frames the DER CSR in PEM markers. Base64.DEFAULT wraps lines and ends with a
			// newline, so the END marker starts its own line.
			return "-----BEGIN CERTIFICATE REQUEST-----" +"\n"+Base64.encodeToString(CsrHelper.generateCSR(keyPair).getEncoded(), Base64.DEFAULT)+"-----END CERTIFICATE REQUEST-----";
		} catch (Exception ex) {
			Log.e(TAG, Log.getStackTraceString(ex));
			Log.e(TAG, ex.getMessage());
		}
		return null;
	}
	public String getCSr(){
		// Reuses the logged-in key pair when one can be read; otherwise a new pair is made and not
		// stored.
		KeyPair keyPair=getNewOrExistingGuestKeypair();
		String csr=getCSRFromKeypair(keyPair);
		return csr;
	}
	/**
	 * get user data from cache.
	 * @throws NotLoggedInException
	 */
	public synchronized UserDataV7 getCachedLoggedInUserData() throws NotLoggedInException {
		// Needs a cert account and stored profile data; if either is missing, NotLoggedInException
		// is thrown. Each call parses the stored text again and replaces the static cache.
		Account account = getCertLoggedInAccount();
		if (account == null)
		{
			throw new NotLoggedInException();
		}

		mUserDataV7 = getUserDataFromAccount(account);

		if (mUserDataV7 == null) {
			throw new NotLoggedInException();
		}
		return mUserDataV7;
	}
	/**
	 * this will return current active (logged in) account, or the anon account if no other account is active.
	 */
	public Account getCertLoggedInAccount(){
		// Prefers an active non-anon account. Otherwise it falls back to the last anon account
		// seen, which is returned whether or not it is active.
		Account account=null;
		Account[] accounts=getAccountsWithCert();
		for(Account aaccount:accounts){
			if(isAnonAccount(accountManager,aaccount)) {
				account=aaccount;
				continue;
			}
			else {
				if(isActiveAccount(accountManager,aaccount)){
					return aaccount;
				}
			}

		}
		// When the anon account is the only cert account, it is marked active, so isCertLoggedIn
		// becomes true after this call.
		if(accounts.length==1&&account!=null){
			accountManager.setUserData(account,"com.tallavik.account.sso.active", Boolean.toString(true));
		}
		return account;
	}
	/**
	 * Hashes salt, ANDROID_ID and tlas with MD5 into 32 lowercase hex characters. If anything
	 * throws, the plain unhashed concatenation is returned instead.
	 */
	public String getHashedDeviceId(){
		try {
			String android_id = Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			String compiledId=Constants.salt+android_id+tlas;
			byte[] bytesOfMessage = compiledId.getBytes("UTF-8");

			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] theMD5digest = md.digest(bytesOfMessage);
			// Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a digest
			// starting with byte 0x0a gives 31 characters.
			BigInteger bigInt = new BigInteger(1,theMD5digest);
			String hashtext = bigInt.toString(16);
			// zero pad to the full 32 chars
			while(hashtext.length() < 32 ){
				// Pads back to 32 characters, for example that 31-character text gets one "0" in
				// front.
				hashtext = "0"+hashtext;
			}
			return hashtext;
		}
		catch(Exception e){
			return Constants.salt+Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID)+tlas;
		}
	}
	/**
	 * get jwt token for the given account, renewing its cert first when it has expired.
	 */
	public synchronized String getJWTToken(Account account,boolean deviceId,HashMap<String,String> claims) throws UnauthorizedException {
		// The account must hold a numeric cert expiry in epoch milliseconds; a missing value makes
		// parseLong throw NumberFormatException.
		if(account==null) return null;
		AccountManager accountManager= (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
		// Renewal happens when now is past this expiry, or in staging when lastStagingCertRenew (0
		// if unset) is more than 3,600,000 ms (one hour) old.
		long lastExpiry=Long.parseLong(accountManager.getUserData(account,"com.tallavik.cux.base.LONG_LAST_CERT_EXPIRY"));
		long now=System.currentTimeMillis();
		long lastStagingCertRenew=PreferenceManager.getDefaultSharedPreferences(mContext).getLong("lastStagingCertRenew",0);
		/**
		 * renew if the cert is expired, or in staging if it was renewed over 60 min ago.
		 */
		if (now > lastExpiry || (isStaging && (now - lastStagingCertRenew) > (60 * 60 * 1000))) {
			CertModel certModel=new CertModel(accountManager, account);
			try {
				// The renewal request is signed with the current cert, which must still be
				// accepted by the server.
				String jwt=buildJwtFromCert(new CertModel(accountManager, account),false,deviceId,claims);
				// Renews with a fixed expiry value, accepting the terms and with debug on.
				String response=updateCert(jwt,30758400L,true,true,false,null);
				if (isStaging) {
					Log.e("cert", "renewed Cert:" + response);
				}
				// The new cert, its padded expiry, the refresh time and the staging renewal time
				// are stored, so the next check compares against the new expiry.
				certModel.setSignedCert(new JSONObject(response).getString("cert"));
				accountManager.setUserData(account, "com.tallavik.account.sso.cert.signedcert", certModel.getSignedCert());
				accountManager.setUserData(account, "com.tallavik.cux.base.LONG_LAST_CERT_EXPIRY", String.valueOf(certModel.getPaddedExpiry()));
				accountManager.setUserData(account, "com.tallavik.cux.base.LONG_LAST_CERT_REFRESH", String.valueOf(System.currentTimeMillis()));
				// commit writes at once, so a concurrent check sees the new staging time.
				PreferenceManager.getDefaultSharedPreferences(mContext).edit().putLong("lastStagingCertRenew", System.currentTimeMillis()).commit();
				try {
					// Waits 1.5 seconds after renewing, before the JWT is built from the new cert.
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}catch (WSException | JSONException | IOException e) {
				// Network, format and web-service errors leave the old cert in place, and a JWT is
				// still built from it below.
				Log.e(TAG, Log.getStackTraceString(e));
				Log.e(TAG,"continue with the old cert");
			} catch (UsageException e) {
				Log.e(TAG,Log.getStackTraceString(e));
				// A UsageException during renewal becomes an unchecked CustomRuntimeException,
				// while UnauthorizedException is rethrown as is.
				throw new CustomRuntimeException("Taronga dong");
			} catch ( UnauthorizedException e) {
				Log.e(TAG,Log.getStackTraceString(e));
				throw e;
			}
		}
		// The model is read again from the account, so a renewed cert is used. Its signed cert
		// differs from cachedJWTCert, which forces buildJwtFromCert to sign again.
		CertModel certModel=new CertModel(accountManager,account);
		String jwt=buildJwtFromCert(certModel,false,deviceId,claims);
		if (isStaging) {
			Log.e("cert", "jwt generated");
		}
		return jwt;
	}
	/**
	 * get the lastUpdate for the cached userdata;
	 */
	public long getLastProfileUpdate() throws NotLoggedInException {
		// Returns the stored profile save time in epoch milliseconds, or 0 when nothing was saved.
		Account account= getCertLoggedInAccount();
        if (account == null)
        {
            throw new NotLoggedInException();
        }
		// A non-numeric stored value would throw NumberFormatException.
		if(!TextUtils.isEmpty(accountManager.getUserData(account,"com.tallavik.account.sso.cert.userdata.savetime"))) return Long.parseLong(accountManager.getUserData(account, "com.tallavik.account.sso.cert.userdata.savetime"));
		else return 0;
	}


	/**
	 * Same choice as getCertLoggedInAccount but without marking anything active: an active
	 * non-anon account, else the last anon account.
	 */
	public CertModel getLoggedInAccountCertModel(){
		Account account=null;
		Account[] accounts=getAccountsWithCert();
		for(Account aaccount:accounts){
			if(isAnonAccount(accountManager,aaccount)) {
				account=aaccount;
				continue;
			}
			else {
				if(isActiveAccount(accountManager,aaccount)){
					return new CertModel(accountManager,aaccount);
				}
			}

		}
		// With no anon account this builds the model from a null account.
		return new CertModel(accountManager,account);
	}
	/**
	 * get jwt token for the current logged in user or logged in as anon.
	 * @param refresh
	 * @param extraClaims
	 * @throws NetworkOnMainThreadException
	 * @throws IOException
	 * @throws UsageException
	 * @throws UnauthorizedException
	 * @throws WSException
	 */
	public String getLoggedInJWTToken(boolean refresh,HashMap<String,String> extraClaims) throws NetworkOnMainThreadException, IOException, UsageException, UnauthorizedException, WSException {
		// When no cert account is active, an anon cert is created first; that needs network
		// access, so the main thread gets NetworkOnMainThreadException.
		if(!isCertLoggedIn()){
            if(Looper.getMainLooper().getThread().equals(Thread.currentThread())){


                    throw new NetworkOnMainThreadException();


            }
			try {
				// A reply that cannot be parsed becomes UsageException; the other failures of
				// generateAonCertAndSave pass straight through.
				generateAonCertAndSave();
			} catch ( JSONException e) {
				Log.e(TAG,Log.getStackTraceString(e));
				throw new UsageException("invalid response format");
			}
		}
		// refresh is passed as getJWTToken's deviceId flag. True adds the hashed device_id claim,
		// and through buildJwtFromCert it also forces a newly signed token.
		return getJWTToken(getCertLoggedInAccount(),refresh,extraClaims);
	}
	/**
	 * current uuid of user currently logged in.
	 */
	public String getLoggedInUUid(){
        // Read from the chosen cert model each time and kept in mUuid, which logout clears.
        mUuid= getLoggedInAccountCertModel().getUUid();
		return mUuid;

	}
    /**
     * Prefers the key pair of the logged-in cert. If reading it throws, a new pair is made instead
     * and is not saved.
     */
    public KeyPair getNewOrExistingGuestKeypair() {

        boolean isIn=isCertLoggedIn();
        if(isIn){
            try {
                return getLoggedInAccountCertModel().getKeyPair();
            }
            catch (Exception e){
                Log.e(TAG,Log.getStackTraceString(e));
                Log.e(TAG, e.getMessage());
                isIn=false;
            }
        }
        if(!isIn){
            return generateNewKeyPair();
        }

        UnreachableCode.report("cannot get or generate new Keypair");
        return null;
    }

	/**
	 * The OTP request runs with the logged-in UUID and a JWT, which may come from a newly created
	 * anon cert.
	 */
	public String getOtpTokenAuthenticator(final String verificationCode) throws TfaNotSetupException, WSException, IOException, UnauthorizedException, UsageException, InvalidOtpCode {
		return synapseSDK.getOtpTokenAuthenticator(getLoggedInUUid(),getLoggedInJWTToken(),verificationCode);
	}

	/**
	 * Same as the authenticator variant, but with a token and a channel for email or SMS codes.
	 */
	public String getOtpTokenEmailOrSMS(final String token, final String channel) throws WSException, InvalidOtpCode, TfaNotSetupException, IOException, UnauthorizedException, UsageException {
		return synapseSDK.getOtpTokenEmailOrSMS(getLoggedInUUid(),getLoggedInJWTToken(),token,channel);
	}


	/**
	 * wrapper for account manager.
	 * read a string stored in the auth account.
	 * @param key
	 */
	public String getStringFromAccountManager(String key){
		// Targets the stored auth account, or the name a new one would get when none exists.
		String accountType = CommonConstants.getAccountType(mContext);
		// When no auth account exists, the account built here was never added, so getUserData has
		// no stored data to read for it.
		String fullname = ""+generatAuthAcountName();
		Account[] authAccounts = getAuthAccounts();
		Account account = authAccounts.length>0 ? authAccounts[0] : new Account(fullname, accountType);
		return accountManager.getUserData(account,key);
	}


	/**
	 * Exchanges the logged-in JWT for tokens of another client; scope and return URL are passed as
	 * given.
	 */
	public String getThirdPartyTokens(String clientId,String[] scope,String returnUrl) throws IOException, UnauthorizedException, UsageException, WSException {
		String jwt =  getLoggedInJWTToken();
		return synapseSDK.getThirdPartyTokens(jwt, clientId, scope, returnUrl);
	}

	/**
	 * get user data from account.
	 * @throws NotLoggedInException
	 */
	public synchronized UserDataV7 getUserDataFromAccount(Account account) throws NotLoggedInException {
		// Empty or missing profile text throws NotLoggedInException rather than returning an empty
		// profile.
		String rawUserData=accountManager.getUserData(account,"com.tallavik.account.sso.cert.userdata");
		if (TextUtils.isEmpty(rawUserData))
		{
			throw new NotLoggedInException();
		}
		UserDataV7 userDataV7=new UserDataV7();
		userDataV7.SetRawUserData(rawUserData);
		return userDataV7;
	}

	/**
	 * Pairs a new key pair with its CSR; the model holds no signed cert until the server returns
	 * one.
	 */
	public CertModel getnewCSR(){
		KeyPair keyPair=generateNewKeyPair();
		String csr=getCSRFromKeypair(keyPair);
		return new CertModel(keyPair,csr);
	}


	/**
	 * check if there is any active account with cert.
	 */
	public boolean hasActiveAuthenticatedCert(){
		// True only for an active non-anon account; an active anon account does not count.
		Account [] accounts= getAccountsWithCert();
		if(accounts.length==0) return false;
		else{
			for(Account account:accounts){
				if(Boolean.parseBoolean(accountManager.getUserData(account,"com.tallavik.account.sso.active"))
						&& !isAnonAccount(accountManager,account)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * any anon cert saved ?
	 */
	public boolean hasAnon(){
		// True as soon as one anon cert account is found.
		Account [] accounts= getAccountsWithCert();
		if(accounts.length==0) return false;
		else{
			for(Account account:accounts){
				if(!isAnonAccount(accountManager,account)) continue;
				return true;
			}
		}
		return false;
	}
	/**
	 * With one account, the result depends on whether it is anon. With two or more accounts the
	 * result is true without checking them, even if they are all anon.
	 */
	public boolean hasAuthenticatedCert(){
		Account [] accounts= getAccountsWithCert();
		if(accounts.length==0) return false;
		else if (accounts.length==1){
			if(isAnonAccount(accountManager,accounts[0])) return false;
			else return true;
		}
		else{
			return true;
		}
	}
	/**
	 * check if has cert signed in before, but have no valid cert now.
	 */
	public boolean hasAuthenticatedCertNoActive(){
		// Any active non-anon account gives false at once; otherwise the result is true when at
		// least one inactive non-anon account was counted.
		int numValid=0;

		Account [] accounts= getAccountsWithCert();

		if(accounts.length==0) return false;
		else {
			for(Account account:accounts){
				if(isAnonAccount(accountManager,account)) continue;
				if(isActiveAccount(accountManager,account)){
					return false;
				}
				else{
					numValid++;
				}
			}
		}
		if(numValid>0){
			return true;
		}

		return false;
	}
	/**
	 * Runs the JWT, profile and cookie work on the thread pool. The result is the cookie string or
	 * the exception caught. On the main thread, if the task was not cancelled, the WebView is
	 * configured and the listener gets onComplete or failed.
	 */
	public AsyncTask<String,String,Object> injectCookiesToWebview(final WebView webview, final SynapseAuthenticationModel.CompleteListener completeListener){
        return new AsyncTask<String, String, Object>(){

            @Override
            public Object doInBackground(String... params) {
                try{
                    // May create an anon cert, but getCachedLoggedInUserData then needs stored
                    // profile data, or NotLoggedInException ends up as the result.
                    String jwt=getLoggedInJWTToken();
                    UserDataV7 userDataV7= getCachedLoggedInUserData();
                    return getAndsetUserBrowerCookies(jwt,userDataV7.getUUID());
                }
                catch (Exception e){
                    Log.e(TAG,Log.getStackTraceString(e));
                    Log.e(TAG, e.getMessage());
                    // Returning the exception instead of throwing lets onPostExecute pass it to
                    // the listener.
                    return e;
                }

            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                if(!isCancelled()){
                    try{
                        // Runs on the main thread, as WebView calls need; third-party cookies and
                        // DOM storage are turned on for the loaded pages.
                        CookieManager.getInstance().setAcceptThirdPartyCookies(webview,true);
                        webview.getSettings().setDomStorageEnabled(true);
                        webview.getSettings().setAllowContentAccess(true);
                        webview.getSettings().setAllowFileAccess(true);
                        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        webview.getSettings().setJavaScriptEnabled(true);
                        WebViewClient webViewClient=new WebViewClient();
                        webview.setWebViewClient(webViewClient);
                        // Keeps an existing chrome client and adds a default one only when none is
                        // set.
                        if(webview.getWebChromeClient() == null){
                            webview.setWebChromeClient(new WebChromeClient());
                        }
                        if(completeListener!=null){
                            // A null result from the cookie call, on a JSON error, is not a
                            // String, so failed receives null.
                            if(o instanceof String){
                                completeListener.onComplete((String)o);
                            }
                            else{
                                completeListener.failed((Exception)o);
                            }
                        }
                    }
                    catch (Exception e){
                        Log.e(TAG,Log.getStackTraceString(e));
                    }
                }

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * will not do auth,just this is valid account of the app or not according to this account
	 * @param account
     */
	public boolean isAppAllowedToUseThisApp(Account account){
		// Checks only the stored list: null account or null list gives false. Otherwise the
		// package name is matched case-insensitively as a substring.
		if(account==null) return false;
		String apps=accountManager.getUserData(account,"com.tallavik.account.allowed_apps");
		if(apps==null){
			return false;
		}
		if(apps.toLowerCase().contains(mContext.getPackageName().toLowerCase())){
			return true;
		}
		return false;
	}

	/**
	 * whether the cert of the logged in account was issued for a verified email.
     */
	public boolean isCertEmailVerified(){
		// Reads the email-verified flag of the cert chosen by getLoggedInAccountCertModel.
		CertModel certModel=getLoggedInAccountCertModel();
		if(certModel==null) return false;
		return certModel.isEmailVerifiedCert();

	}
	/**
	 * whether any cert account (anon included) is active.
	 */

	public boolean isCertLoggedIn(){
		// Counts an active anon account as logged in, unlike isLoggedIn.
		Account [] accounts= getAccountsWithCert();
		if(accounts.length==0) return false;
		else{
			for(Account account:accounts){
				if(isActiveAccount(accountManager,account)) {

					return true;
				}
			}
		}
		return false;
	}
	/**
	 * May mark the anon account active through getCertLoggedInAccount, and returns true for it.
	 */
	public boolean isCertLoggedInAnon(){
		Account account=getCertLoggedInAccount();
		if(account==null) return false;
		return isAnonAccount(accountManager,account);
	}

	/**
	 * True only for an active non-anon cert account.
	 */
	public boolean isLoggedIn(){
		Account [] accounts= getAccountsWithCert();
		if(accounts.length==0) return false;
		else{
			for(Account account:accounts){
				if(isActiveAccount(accountManager,account)){
					if(!isAnonAccount(accountManager,account)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * True when the other authentication model reports a login while the cert side has no active
	 * account or only the anon one.
	 */
	public boolean isLoggedInAndNoActiveAuthCert(){
		if(ModelCache.getInstance(mContext).getAuthenticationModel().isLoggedIn()){
			if(isCertLoggedIn()){
				if(isCertLoggedInAnon())
					return true;
				else
					return false;
			}
			else{
				return true;
			}
		}
		return false;
	}

	/**
	 * The app's client id is added; other arguments go to the SDK unchanged.
	 */
	public SSILoginResponse linkAccount(String providerName, String token, String clientSecret, String scope) throws WSException, CopException, UnauthorizedException, IOException {
		return synapseSDK.linkAccount(providerName, token, clientSecret, SynapseAuthenticationConfig.APP_CLIENT_ID,scope);
	}

	/**
	 * Pass-through to CertAuthentication. The signed cert and its use are left to the caller, for
	 * example saveAuthenticatedCert.
	 */
	public String login(String service, String email, String password, String clientId, String code, long certExpiry, boolean debug, boolean forceRenew, boolean tncAccepted,String[] appScope,String fullServiceCode,String thirdPartyRedirect) throws WSException, UsageException, UnauthorizedException, IOException, Requires2FaException, RequiresTOSException, TFAFailed {
		return CertAuthentication.getInstance().login(service,email,password,clientId,code,certExpiry,debug,forceRenew,tncAccepted,appScope,fullServiceCode,thirdPartyRedirect);
	}

	/**
	 * Unknown, bad-request, invalid-token and server errors are logged and give null; the declared
	 * exceptions pass through.
	 */
	public AuthData login2FAAuthenticator(boolean adf, String lifespan, String verificationCode, String tfa, String pin) throws LoginIDNotVerifiedException, Requires2FaException, AuthenticationException, IOException {
		try {
			return synapseSDK.Login2FAAuthenticator(adf, lifespan, verificationCode, tfa, pin);
		} catch (UnknownException | BadRequestException | InvalidTokenException | ServerErrorException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			return null;
		}
	}
	/**
	 * Same error handling as the authenticator variant.
	 */
	public AuthData login2FASMS(boolean adf, String lifespan, String verificationCode, String tfa, String pin) throws LoginIDNotVerifiedException, Requires2FaException, AuthenticationException, IOException {
		try {
			return synapseSDK.Login2FASMS(adf, lifespan, verificationCode, tfa, pin);
		} catch (UnknownException | BadRequestException | InvalidTokenException | ServerErrorException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			return null;
		}
	}


	/**
	 * The JWT cache and UUID are cleared before the thread check, so even a refused call on the
	 * main thread drops the cached token.
	 */
	public boolean logout(){
		mUuid =null;
		cachedJWT = null;

		lastJWTGenerate = 0;
		if(!Looper.getMainLooper().getThread().equals(Thread.currentThread())){
            try{
                // Errors from the LoginManager logout are ignored, so the remaining cleanup still
                // runs.
                LoginManager.getInstance().logOut();
            }
            catch (Exception e){}
            CookieManager.getInstance().removeAllCookie();
			ModelCache.getInstance(mContext).getAuthenticationModel().internalLogout();
			// Only non-anon cert accounts go; the anon cert stays for later anonymous use.
			removeAllCerts();
			SharedPreferences prefs=mContext.getSharedPreferences("CACHE_KEY_MARKETING",0);
            prefs.edit().clear().commit();
			// Resets the stored method to NONE, which getAuthenticationMethod also returns for an
			// empty value.
			ConfigurationHelper.getInstance(mContext).getPreferences().edit().putString("AUTHENTICATION_METHOD", AUTHENTICATION_METHOD.NONE.toString()).commit();
		}
		else{
			UnreachableCode.report("Please call outside the ui thread. don't be a noob.");
			// Returns false here without removing accounts or cookies.
			return false;
		}
		return true;
	}
	/**
	 * Removes every anon cert account and returns true even when none existed.
	 */
	public boolean removeAnonCert(){
		Account[] accounts=getAccountsWithCert();
		for(Account account:accounts){
			if(!isAnonAccount(accountManager,account)) continue;
			accountManager.removeAccountExplicitly(account);
		}
		return true;
	}
	/**
	 * Same sequence as changeEmail: post the removal, fetch the profile again, return the server's
	 * revert code.
	 */
	public String removeEmail(String email) throws WSException,
			UsageException, UnauthorizedException, IOException,
			NotLoggedInException, CopException, InvalidTokenException {
		UserDataV7 userDataV7=getCachedLoggedInUserData();
		String jwt=getLoggedInJWTToken();
		RazerUser user= new RazerUser(userDataV7.getUUID(),jwt, null, null, null);
		// throws CopException
		String revertCode=synapseSDK.postRemoveEmail(user,email);
		// Refreshes the stored profile so the removed address no longer shows up.
		getAndSaveLoggedInUserData();
		return revertCode;
	}
	/**
	 * Uses the cached profile's UUID and a JWT; the overload above forwards to the SDK.
	 */
	public boolean removeTrustedDevice(String deviceid) throws IOException, NotLoggedInException, UnauthorizedException, UsageException, WSException {
		UserDataV7 userDataV7= getCachedLoggedInUserData();
		String jwt = getLoggedInJWTToken();
		return removeTrustedDevice(userDataV7.getUUID(),jwt,deviceid);
	}
	/**
	 * Needs a logged-in UUID and a JWT; the SDK may throw SmsOtpLimitExeededException when the SMS
	 * limit is reached.
	 */
	public String requestForOTPCode() throws WSException, UsageException, UnauthorizedException, IOException, TfaNotSetupException, SmsOtpLimitExeededException {
		return synapseSDK.requestForOTPCode(getLoggedInUUid(),getLoggedInJWTToken());
	}
    /**
     * Needs no JWT; the token and lifespan from the 2FA step are passed as given.
     */
    public String resend2FA(final String token,final String lifespan) throws IOException, UsageException {
        return synapseSDK.resend2FA(token, lifespan);
    }


	/**
	 * Adds the anon account under the name "Anon", flagged anon and active, from the model's
	 * bundle.
	 */
	public boolean saveAnonCert(CertModel certModel) throws  SecurityException {
        // A second anon account with the same name and type would not be added, since
        // addAccountExplicitly fails for an existing account.
        Account anon = new Account("Anon", CommonConstants.getAccountTypeCert(mContext));
        Bundle bundle=certModel.toBundle();
        bundle.putString("com.tallavik.account.sso.cert.anon",Boolean.toString(true));
        Bundle bundle2=setBundleData(bundle,true);
        accountManager.addAccountExplicitly(anon, null, bundle2);
        return true;
    }
	/**
	 * Replaces any cert accounts of the same user, compared by case-insensitive UUID. It then adds
	 * a new cert account holding the cert, the active flag and optionally the profile and primary
	 * email. The account is returned.
	 */
	public Account saveAuthenticatedCert(CertModel certModel,boolean active,UserDataV7 userDataV7){
		Account [] accounts=getAccountsWithCert();
		// The name is generated after the old accounts are removed, so the trailing-space count
		// reflects the accounts that remain.
		if(accounts.length>0){
			for(Account account:accounts) {
				String uuid = accountManager.getUserData(account, "com.tallavik.account.uuid");
				// An account with no stored uuid is not the same user and is kept.
				if(uuid==null||certModel.getUUid().compareToIgnoreCase(uuid)!=0) continue;
				accountManager.removeAccountExplicitly(account);
			}
		}
		Account nameuser=new Account(generatCertAcountName(), CommonConstants.getAccountTypeCert(mContext));
        Bundle bundle=certModel.toBundle();
        Bundle bundle2=setBundleData(bundle,active);
		// With profile data present, getCachedLoggedInUserData works at once without a network
		// fetch.
		if(userDataV7!=null) {
			bundle2.putString("com.tallavik.account.sso.cert.userdata", userDataV7.GetRawUserData());
			bundle2.putString("com.tallavik.account.sso.cert.userdata.savetime", Long.toString(System.currentTimeMillis()));
			if (userDataV7.getFirstPrimaryEmail()!=null&&!TextUtils.isEmpty(userDataV7.getFirstPrimaryEmail().Login)) {
				bundle2.putString("com.tallavik.account.sso.cert.user_email", userDataV7.getFirstPrimaryEmail().Login);
			}
		}
        accountManager.addAccountExplicitly(nameuser,null,bundle2);
		return nameuser;
	}
	/*
	* generic, put string in account manager (saved)
	 */
	public boolean saveStringToAccountManager(String key,String value){
		// Writes to the first auth account; when none exists, the Account built here was never
		// added to the account manager.
		String accountType = CommonConstants.getAccountType(mContext);
		String fullname = ""+generatAuthAcountName();
		Account[] authAccounts = getAuthAccounts();
		Account account = authAccounts.length>0 ? authAccounts[0] : new Account(fullname, accountType);
		accountManager.setUserData(account,key,value);
		return true;
	}
	/**
	 * Describes the cert of getCertLoggedInAccount, using CertModel's toString.
	 */
	public String signedInCertTificateInformation(){
		CertModel certModel=new CertModel(accountManager,getCertLoggedInAccount());
		return certModel.toString();
	}

	/**
	 * Pass-through to CertAuthentication; getJWTToken calls it to renew an expired cert.
	 */
	public String updateCert(String jwt, long expiryPeriod, boolean acceptTnC, boolean debug, boolean forceRenew,String[] appScope) throws UsageException, WSException, UnauthorizedException, IOException {
		return CertAuthentication.getInstance().updateCert(jwt,expiryPeriod,acceptTnC,debug,forceRenew,appScope);
	}

	/**
	 * Sets the bitmap on the cached profile, uploads the whole profile and returns the avatar URL
	 * from the fetched result.
	 */
	public synchronized String updateLoggedInUserAvatar(Bitmap bitmap) throws NotLoggedInException, InvalidTokenException, IOException, CopException, UnauthorizedException, UsageException, JSONException, WSException {
		UserDataV7 userDataV7 = getCachedLoggedInUserData();
		userDataV7.SetAvatar(bitmap);
		mUserDataV7= updateLoggedInUserData(userDataV7);
		return mUserDataV7.GetAvatarUrl();
	}

	public synchronized UserDataV7 updateLoggedInUserData(UserDataV7 userDataV7) throws NotLoggedInException, IOException, CopException, InvalidTokenException, UsageException, UnauthorizedException, WSException {
		// The network calls below must not run on the main thread, so that thread gets a
		// CustomRuntimeException.
		if(Looper.getMainLooper().getThread().equals(Thread.currentThread())){
			throw new CustomRuntimeException("Cannot call in UI thread");
		}
        String jwt = getLoggedInJWTToken();
        if (TextUtils.isEmpty(jwt)) {
            throw new NotLoggedInException();
        }
        String uuid= getLoggedInUUid();
        if (TextUtils.isEmpty(uuid)) {
            throw new NotLoggedInException();
        }
        // Sends the full profile object, not just changed fields.
        UserProfileProcessor.getInstance().jwtUpdateUserDataV7(uuid,jwt,userDataV7);
        // Fetches again after the update so the stored and cached profile shows the server's
        // state.
        mUserDataV7 = getAndSaveLoggedInUserData();
        return mUserDataV7;
    }
}
