/*
 * Declares the callbacks a sign-in screen receives through a third-party sign-in flow: one start
 * callback per provider, then success, a failure case for each provider or cause, a conflict
 * carrying email, full name and token, or a token-acquired hook that returns a boolean.
 */
package com.tallavik.android.auth.view;

public interface OOBEiSSIView extends OOBETOSCommonView
{
    void onFacebookStart();

    void onGoogleStart();

    void onWechatStart();

    void onTwitchStart();

    void onSSIStart();

    void onSSISuccess();

    void onSSIFailedFacebookAppNotPublishedPublicly();

    void onSSIFailedEmailNotPresent();

    void onSSIFailedToGetGoogleAccount();

    void onSSIFailedToGetWechatAccount();

    void onSSIFailedToGetTwitchAccount();

    void onSSIFailedGeneral(String err);

    void onSSIConflict(String err, String email, String fullname, String token);

    boolean onSSITokenAquired(String err, String email, String fullname, String token);

    void onSSIFailedUserDeclined();

    void onSSIFailedUnverifiedProvider();
}
