/*
 * Saves a new ID and/or nickname for the logged-in user in the background and reports the outcome
 * as a Status with a code and a message. loadInBackground writes the non-null values onto the
 * cached user data, pushes the record through CertAuthenticationModel, and maps each failure type
 * to its own code. deliverResult works with it by clearing both fields after a delivery, so a
 * later load finds nothing to save.
 */
package com.tallavik.android.ui.loaders;

import android.content.Context;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.InvalidTokenException;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.RazerArgumentException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.ui.R;

import java.io.IOException;

public class RazerIDNicknameLoader extends BaseTaskLoader<SynapseAuthenticationModel.Status>
{
    /**
     * Null means leave that field unchanged.
     */
    private String mID;
    private String mNickname;

    public RazerIDNicknameLoader(Context context, String id, String nickname)
    {
        super(context);
        this.mID = id;
        this.mNickname = nickname;
    }

    @Override
    public void deliverResult(SynapseAuthenticationModel.Status data) {
        if (data != null)
        {
            // Delivers only once per request: the fields are cleared after delivery, so a reload then
            // returns null and is not delivered again.
            if (mID != null || mNickname != null)
            {
                super.deliverResult(data);
                mID = null;
                mNickname = null;
            }
        }
    }

    @Override
    public SynapseAuthenticationModel.Status loadInBackground()
    {
        // Returns null when there is nothing to save, and deliverResult ignores null.
        if (mID == null && mNickname == null) return null;
        try
        {
            UserDataV7 userData = CertAuthenticationModel.getInstance().getCachedLoggedInUserData();

            // Only the supplied fields are overwritten; the other keeps its cached value before
            // the whole record is sent.
            if (mID != null) userData.SetRazerId(mID);
            if (mNickname != null) userData.SetNickname(mNickname);
            CertAuthenticationModel.getInstance().updateLoggedInUserData(userData);
            return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.OK, "Saved Razer ID and/or nickname correctly");
        }
        catch (NotLoggedInException e)
        {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.NOT_LOGGED_IN,"not logged in");
        }
        catch (InvalidTokenException e)
        {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            // An invalid token gets its own code but the same message text as the not-logged-in
            // case.
            return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.INVALID_REFRESH_TOKEN,"not logged in");
        }
        catch (IOException e)
        {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.NO_NETWORK, "no network");
        }
        catch (RazerArgumentException e)
        {
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.RAZER_ID_LENGTH_ERROR, getContext().getString(R.string.cux_v4_razer_id_must_be_between));
        }
        catch(Exception e)
        {
            // Other failures are classified by phrases in the exception message, checked in order,
            // so a message containing the first phrase is reported as unavailable even if it also
            // matches a later one. Example: a message containing "between 5" yields the
            // length-error code, the same one the argument exception above gets.
            Log.e("exceptionCaught", "exception:" + e.getMessage());
            String message = e.getMessage();
            // An unmatched message is passed through unchanged with UNKNOWN; a null message falls
            // back to the generic string resource.
            if (message != null) {
                if (message.contains("ID is not available"))
                    return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.RAZER_ID_NOT_AVAILABLE, getContext().getString(R.string.cux_v4_razerid_notavailable));
                else if(message.contains("between 5"))
                    return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.RAZER_ID_LENGTH_ERROR, getContext().getString(R.string.cux_v4_razer_id_must_be_between));
                else if(message.contains("Razer ID can only contain letters"))
                    return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.INVALID_RAZERID_CHARS, getContext().getString(R.string.cux_razer_id_can_only_contain));
                else return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.UNKNOWN, message);
            } else
                return new SynapseAuthenticationModel.Status(SynapseAuthenticationModel.Code.UNKNOWN, getContext().getString(R.string.cux_v5_something_went_wrong));
        }
    }
}
