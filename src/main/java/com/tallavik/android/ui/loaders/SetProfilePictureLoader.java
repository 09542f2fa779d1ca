/*
 * Uploads a bitmap as the logged-in user's avatar in the background, delivering true on success or
 * the caught exception on failure.
 */
package com.tallavik.android.ui.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.core.CopException;
import com.tallavik.android.core.InvalidTokenException;

import java.io.IOException;

public class SetProfilePictureLoader extends BaseTaskLoader<Object> {

    private Bitmap mPicture;

    public SetProfilePictureLoader(Context context, Bitmap picture) {
        super(context);
        mPicture = picture;
    }

    @Override
    public void deliverResult(Object data) {
        if (data != null) super.deliverResult(data);
    }

    @Override
    public Object loadInBackground() {
        if (mPicture != null) {
            try {
                CertAuthenticationModel.getInstance().updateLoggedInUserAvatar(mPicture);
                return true;
            } catch (InvalidTokenException | IOException | CopException e) {
                Log.e("exceptionCaught", "exception:" + e.getMessage());
                return e;
            } catch (Exception e) {
                e.printStackTrace();
                return e;
            }
        }
        // Without a picture the result is null, which deliverResult drops, so nothing is
        // delivered.
        return null;
    }
}
