/*
 * Reports in the background whether the cached logged-in user already has both an ID and a
 * nickname. A field counts as present when its bit is set in
 * IntentFactory.getRequestedFieldFlags().
 */
package com.tallavik.android.ui.loaders;

import android.content.Context;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.ui.base.IntentFactory;

public class CheckRazerIdExistsLoader extends BaseTaskLoader<Boolean>
{
    @Override
    public void deliverResult(Boolean data) {
        if (data != null) super.deliverResult(data);
    }

    public CheckRazerIdExistsLoader(Context context, SynapseAuthenticationModel authModel)
    {
        super(context);
    }

    @Override
    public Boolean loadInBackground()
    {
        boolean isExisting = false;
        boolean isNicknameExisting = false;
        try
        {
            UserDataV7 userData = CertAuthenticationModel.getInstance().getCachedLoggedInUserData();

            // Check if Razer ID already exists
            String razerId = userData.GetRazerId();
            String username = userData.GetNickname();

            // Example: flags 12 sets both bits, so the result is true without reading either
            // value; flags 0 with an ID but an empty nickname gives false.
            if ((IntentFactory.getRequestedFieldFlags() & 4) != 4) isExisting = razerId != null && !razerId.isEmpty();
            else isExisting = true;

            if ((IntentFactory.getRequestedFieldFlags() & 8) != 8)
                isNicknameExisting = username != null && !username.isEmpty();
            else isNicknameExisting = true;
        }
        catch (NotLoggedInException e)
        {
            // Without a logged-in user both flags stay false, and false is returned.
            Log.e("exceptionCaught", "exception:" + e.getMessage());
        }

        return isNicknameExisting && isExisting;
    }
}
