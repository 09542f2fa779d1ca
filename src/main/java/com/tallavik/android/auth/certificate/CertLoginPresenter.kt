/*
 * Runs certificate-based login steps for an onboarding login view. Network and signing work runs
 * on the IO dispatcher, and results are passed to the view on the main dispatcher. One path
 * fetches a URL and reports either a requirement message or an error. The suspend login override
 * signs a certificate from email and password, then records the sign-in method. Failures on every
 * path are captured as values rather than rethrown.
 */
package com.tallavik.android.auth.certificate

import android.content.Context
import android.util.Log
import com.tallavik.android.auth.presenter.OOBELoginPresenter
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEView
import com.tallavik.android.core.ApiRequestHelper
import com.tallavik.android.core.WSException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CertLoginPresenter(context: Context?, view: OOBEView?) :
    OOBELoginPresenter(context, view) {
    companion object {
        private const val TAG = "CertLoginPresenter"
    }

    /**
     * A String result goes to onNonSDKSSI; any other result is reported to the view as a general
     * failure through its message.
     */
    fun getRazerTokenFromResponse(getUrl: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            var result: Any? = null
            try {
                result = ApiRequestHelper.rawGet(getUrl, 200, null, null)
                println("")
            } catch (e: WSException) {
                e.printStackTrace()

                // For example, a 202 whose message contains "tos_required" makes the message
                // string the result. A 202 with any other message, or any other code, keeps the
                // exception itself.
                if (e.code == 202) // SSI Required
                {
                    result = if (e.message!!.contains("linking_required")
                        || e.message!!.contains("tos_required")
                    ) {
                        e.message
                    } else {
                        e
                    }
                } else result = e
            } catch (e: Exception) {
                result = e
            }
            withContext(Dispatchers.Main) {
                // Nothing is reported when loginView is null.
                loginView?.let { view ->
                    if (result is String) {
                        view.onNonSDKSSI(result as String)
                    } else {
                        view.onLoginFailedGeneral((result as Exception).message)
                    }
                }
            }
        }
    }

    override suspend fun onExecuteLogin(
        email: String?,
        password: String?,
        machineId: String?,
        tosReadToken: String?,
        tosConsentToken: String?,
        linkKey: String?
    ): Any
    {
        // Signing runs before the preference write, so a failed signing returns early and leaves
        // AUTHENTICATION_METHOD unchanged.
        val result: Any =
            try {
                createSignedCertEmailPassword(
                    email,
                    password,
                    linkKey,
                    tosReadToken,
                    tosConsentToken
                )
            } catch (e: java.lang.Exception) {
                Log.e(TAG, Log.getStackTraceString(e))
                return e
            }
        try
        {
            // commit() writes synchronously, so the stored method is saved before the signed
            // result is returned.
            ConfigurationHelper
                .getInstance(mContext)
                .getPreferences()
                .edit()
                .putString("AUTHENTICATION_METHOD", AUTHENTICATION_METHOD.SIGNIN.toString())
                .commit()
        } catch (e: java.lang.Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
            return e
        }
        return result
    }

    /**
     * Returns true as soon as the coroutine is launched; the login outcome arrives later through
     * respondBasedOnReturn.
     */
    fun startLoginUsingCop(cop: String?, uuid: String?): Boolean {
        GlobalScope.launch(Dispatchers.IO) {
            // The view is told that login has started before signing begins.
            withContext(Dispatchers.Main) { loginView?.onLoginStart() }
            var result: Any? = null
            try {
                result = createSignedCertCopToken(
                    cop,
                    uuid,
                    null,
                    "",
                    "",
                    ""
                )
                print("")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                result = e
            }
            withContext(Dispatchers.Main) {
                // The result is dropped if the activity can no longer accept UI changes.
                if (canActivityAcceptUIChanges()) {
                    respondBasedOnReturn(result)
                }
            }
        }
        return true
    }
}
