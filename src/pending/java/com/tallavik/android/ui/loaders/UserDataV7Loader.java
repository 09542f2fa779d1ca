/*
 * Background loader that fetches the user's account data through the authentication model and
 * returns either that data or the exception that stopped it, which is why its result type is
 * Object. An optional argument Bundle picks a behaviour: CACHED calls getUserDataCached for the
 * model's own account, FORCE_REFRESH always queries with the given id and session token, and
 * anything else takes the default choice. A non-null result is also stored in the shared
 * Constants.cachedAccountData, and its avatar image is prefetched to the disk cache.
 */
package com.tallavik.android.ui.loaders;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.CopException;
import com.tallavik.android.core.InvalidRefreshTokenException;
import com.tallavik.android.core.InvalidTokenException;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.ServerErrorException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.ui.utils.Constants;

import java.io.IOException;

import unnamed.CacheChoice;
import unnamed.Checks;
import unnamed.ExceptionLogger;
import unnamed.ImagePipeline;
import unnamed.ImagePipelineProvider;
import unnamed.ImageRequestBuilder;

public class UserDataV7Loader extends BaseTaskLoader<Object> {
    private static final String TAG = UserDataV7Loader.class.getSimpleName();

    public static final String BEHAVIOR_KEY = "com.tallavik.cux.userdatav7loader.behavior";
    private String mSessionToken;
    private Bundle mArgs;
    private String mRazerId;
    private SynapseAuthenticationModel mAuthModel;
    private String mAccessToken;
    private UserDataLoaderBehavior mBehavior;

    public enum UserDataLoaderBehavior{
        DEFAULT, FORCE_REFRESH, CACHED;
    }

    /**
     * Leaves mBehavior and mArgs null, so loadInBackground takes the default branch.
     */
    public UserDataV7Loader(Context context, SynapseAuthenticationModel authModel, String razerId, String sessionToken) {
        super(context);
        init(authModel, razerId, sessionToken);
    }

    public UserDataV7Loader(Context context, SynapseAuthenticationModel authModel, String razerId, String sessionToken, Bundle args) {
        super(context);

        if (args != null) {
            mArgs = args;
            // A missing key yields null and falls back to DEFAULT; when args itself is null,
            // mBehavior stays null, which loadInBackground also treats as the default branch.
            mBehavior = (UserDataLoaderBehavior) args.getSerializable(UserDataV7Loader.BEHAVIOR_KEY);

            if (mBehavior == null) {
                mBehavior = UserDataLoaderBehavior.DEFAULT;
            }
        }

        init(authModel, razerId, sessionToken);
    }

    private void init(SynapseAuthenticationModel authModel, String razerId, String sessionToken) {
        mAuthModel = authModel;
        mRazerId = razerId;
        mSessionToken = sessionToken;
    }

    @Override
    public void deliverResult(Object obj) {
        super.deliverResult(obj);
    }

    public Bundle getArguments() {
        return mArgs;
    }

    @Override
    public Object loadInBackground() {
        // With no authentication model the result is null, the same as a load that returned no
        // data.
        if (mAuthModel == null) {
            return null;
        }

        try {
            UserDataV7 userDataV7 = null;

            if (mBehavior == UserDataLoaderBehavior.CACHED) {
                userDataV7 = this.mAuthModel.getUserDataCached(this.mAuthModel.getOwnAccount());
            } else {
                if (mBehavior == UserDataLoaderBehavior.FORCE_REFRESH) {
                    userDataV7 = this.mAuthModel.getUserDataV7(mRazerId, mSessionToken);
                } else {
                    // In the default branch, if either the id or the token is null or empty (for
                    // example an id of "" with any token), the no-argument call is used instead of
                    // querying with the pair.
                    if (mRazerId == null || mRazerId.isEmpty() || mSessionToken == null || mSessionToken.isEmpty()) {
                        userDataV7 = this.mAuthModel.getUserDataV7();
                    } else {
                        userDataV7 = this.mAuthModel.getUserDataV7(mRazerId, mSessionToken);
                    }
                }
            }


            if (userDataV7 != null) {
                Constants.cachedAccountData = userDataV7;

                // The avatar prefetch is best-effort: any exception, including a failed provider
                // check, is swallowed so the loaded data is still returned.
                try {
                    if (userDataV7.GetAvatarUrl() != null) {
                        Uri uri = Uri.parse(userDataV7.GetAvatarUrl());
                        ImagePipelineProvider provider = ImagePipelineProvider.instance;
                        Checks.checkNotNull(provider, "ImagePipelineFactory was not initialized!");
                        ImagePipeline imagePipeline = provider.getImagePipeline();
                        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                        requestBuilder.cacheChoice = CacheChoice.DISK_CACHE;
                        imagePipeline.prefetchToDiskCache(requestBuilder.build(), getContext());
                    }
                } catch (Exception ex) {
                }
            }

            return userDataV7;

        } catch (IOException e) {
            // Network failures come back as the result object instead of being thrown, so callers
            // must check the result's type.
            return (IOException) e;
        } catch (Exception e) {
            // An invalid token triggers a refresh, but this load still returns the original
            // exception; the method does not retry the fetch itself.
            if (e instanceof InvalidTokenException) {
                try {
                    this.mAuthModel.refreshAndGetAccessToken();

                } catch (NotLoggedInException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (InvalidRefreshTokenException e1) {
                    e1.printStackTrace();
                    System.out.print("");
                } catch (ServerErrorException e1) {
                    e1.printStackTrace();
                }catch (NullPointerException e1) {
                    ExceptionLogger.logException(e, new StringBuilder("exception:"), "exceptionCaught");
                }
            }

            // Report a failed server connection as an IOException

            if (e instanceof CopException) {
                // A CopException carrying this message is turned into an IOException, so callers
                // see the same type as for other network failures.
                if (e.getMessage() != null && e.getMessage().contains("Could not connect to server")) {

                    return new IOException("could not connect to server");
                }
            }

            return e;
        }

    }

    public void setAccessToken(String string){
        mAccessToken = string;
    }

}
