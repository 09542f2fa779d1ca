/*
 * Registers a user through the authentication model, then creates a signed-certificate account
 * from the same email and password and records signup as the authentication method in preferences.
 * The upgrade path converts the logged-in anonymous user: it needs that user's JWT token and is
 * refused when an authenticated certificate is already active. Failures are returned, not thrown,
 * so the result is either an Account or an exception.
 */
package com.tallavik.android.auth.certificate

import android.accounts.Account
import android.content.Context
import android.text.TextUtils
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.auth.presenter.OOBECreateAccountPresenter
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEiCreateAccountView
import com.tallavik.android.core.UsageException

class CertCreateAccountPresenter(
    context: Context?,
    view: OOBEiCreateAccountView?
) :
    OOBECreateAccountPresenter(context, view) {
    override suspend fun executeCreateAccount(
        upgrade: Boolean,
        email: String?,
        password: String?,
        razerId: String?,
        tosReadToken: String?,
        tosConsentToken: String?
    ): Any? {
        val mAuthModel =
            ModelCache.getInstance(mContext).authenticationModel

        try {
            if (upgrade) {
                val currentJWTToken =
                    CertAuthenticationModel.getInstance().loggedInJWTToken
                val currentUUid =
                    CertAuthenticationModel.getInstance().loggedInUUid
                // An empty token means there is no anonymous session to upgrade; the
                // UsageException is returned as the result, not thrown.
                if (TextUtils.isEmpty(currentJWTToken)) {
                    return UsageException("this flow is only for anon user. Mkit usage problem")
                }
                if (CertAuthenticationModel.getInstance()
                        .hasActiveAuthenticatedCert()
                ) {
                    return UsageException("This flow is only for anon upgrade. mkit usage problem")
                }
                // The current UUID and JWT tie the registration to the anonymous identity; the
                // non-upgrade branch passes null for both.
                mAuthModel.v2RegisterUser(
                    email, password,
                    false, razerId, null, tosReadToken,
                    tosConsentToken, currentUUid, currentJWTToken
                )
            } else {
                mAuthModel.v2RegisterUser(
                    email, password,
                    false, razerId, null, tosReadToken,
                    tosConsentToken, null, null
                )
            }

            val account: Account = createSignedCertEmailPassword(
                email, password,
                null, tosReadToken, tosConsentToken
            )
            // commit() writes synchronously, so the method is stored before the account is
            // returned.
            ConfigurationHelper.getInstance(mContext).preferences.edit()
                .putString(
                    "AUTHENTICATION_METHOD",
                    AUTHENTICATION_METHOD.SIGNUP.toString()
                ).commit()
            return account
        } catch (e: Exception) {
            return e
        }
    }
}
