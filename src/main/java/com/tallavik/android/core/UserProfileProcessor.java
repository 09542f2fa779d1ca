package com.tallavik.android.core;

import com.tallavik.android.core.cop.DeleteUserProfileRequest;
import com.tallavik.android.core.cop.DeleteUserRequest;
import com.tallavik.android.core.cop.GetUserDataRequest;
import com.tallavik.android.core.cop.GetUserDataRequestV7;
import com.tallavik.android.core.cop.GetUserDataResponseV7;
import com.tallavik.android.core.cop.GetUserProfileRequest;
import com.tallavik.android.core.cop.PutUserDataRequest;
import com.tallavik.android.core.cop.PutUserDataRequestV7;
import com.tallavik.android.core.cop.PutUserProfileRequest;

import java.io.IOException;

import unnamed.SessionErrorHandler;

/**
 * Wraps the user data and profile requests, turning failed calls into a CopException or the
 * fallback handler.
 */
public class UserProfileProcessor {
    private static UserProfileProcessor instance;
    private UserProfileProcessor() {
    }

    /**
     * singleton
     * 
     * @return UserProfileProcessor
     */
    public static synchronized UserProfileProcessor getInstance() {
	if (instance == null)
	    instance = new UserProfileProcessor();
	return instance;
    }

    /**
     * Deletes a user profile.
     * 
     * @param user
     *            user information
     * @param profileName
     *            profile name
     * @throws CopException
     *             cop exception
     * @throws InvalidTokenException
     *             Invalid token
     */
    public void DeleteUserProfile(IRazerUser user, String profileName)
	    throws CopException, InvalidTokenException, IOException {
	final DeleteUserProfileRequest req = new DeleteUserProfileRequest(user,
		profileName);
	// On failure a valid token means the server refused the request, so CopException is thrown; an
	// invalid token goes to SessionErrorHandler.handle instead.
	if (!req.Execute()) {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    return;
	}
    }

    /**
     * Gets the user data.
     * 
     * @param user
     *            user information
     * @return the user data
     * @throws CopException
     *             cop exception
     * @throws InvalidTokenException
     *             Invalid token
     */
    public UserData GetUserData(IRazerUser user) throws CopException,
	    InvalidTokenException, NotLoggedInException, IOException {
	final GetUserDataRequest req = new GetUserDataRequest(user);
	if (req.Execute()) {
	    return req.GetResponse().GetUserData();
	} else {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    // Reached only when SessionErrorHandler.handle returns, so callers must expect null.
	    return null;
	}
    }

    public UserDataV7 GetUserDataV7(String userId, String jwt)
	    throws CopException, InvalidTokenException, IOException {
	final GetUserDataRequestV7 req = new GetUserDataRequestV7(userId, jwt);
	if (req.Execute()) {
	    return req.GetResponse().GetUserDataV7();
	} else {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    return null;
	}
    }

    public UserDataV7 GetUserDataV7(IRazerUser user) throws CopException,
	    InvalidTokenException, NotLoggedInException, IOException {
	final GetUserDataRequestV7 req = new GetUserDataRequestV7(user);
	if (req.Execute()) {
	    return req.GetResponse().GetUserDataV7();
	} else {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    return null;
	}
    }
    /**
     * Parses a response string already received, with no network call; a null input gives null.
     */
    public UserDataV7 GetUserDataV7FromString(String response){
	if(response != null){
	    GetUserDataResponseV7 resp = new GetUserDataResponseV7();
	    resp.Parse(response);
	    return resp.GetUserDataV7();	    
	}
	return null;
    }

    /**
     * Gets the user profile.
     * 
     * @param user
     *            user information
     * @return the user profile
     * @throws CopException
     *             cop exception
     * @throws InvalidTokenException
     *             Invalid token
     */
    public UserProfile GetUserProfile(IRazerUser user) throws CopException,
	    InvalidTokenException, IOException {
	final GetUserProfileRequest req = new GetUserProfileRequest(user);
	if (req.Execute()) {
	    return req.GetResponse().GetUserProfile();
	} else {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	}
	// Reached when the fallback handler returns, so callers must handle a null profile.
	return null;
    }

    /**
     * Updates the user data.
     * 
     * @param user
     *            user information
     * @param data
     *            User data object.
     * @throws CopException
     *             cop exception
     * @throws InvalidTokenException
     *             Invalid token
     */
    public void PutUserData(IRazerUser user, UserData data)
	    throws NotLoggedInException, CopException, InvalidTokenException, IOException {
	final PutUserDataRequest req = new PutUserDataRequest(user, data);
	if (!req.Execute()) {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    return;
	}
    }

    public boolean PutUserDataV7(IRazerUser user, String destLocale,
	    String firstName, UserDataV7 userData) throws NotLoggedInException,
	    CopException, InvalidTokenException, IOException {
	final PutUserDataRequestV7 req = new PutUserDataRequestV7(user,
		destLocale, firstName, userData);
	if (!req.Execute()) {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    // False is returned only when the token was invalid and the fallback handler returned;
	    // other failures throw.
	    return false;
	}
	return true;
    }

    /**
     * Updates the user profile.
     * 
     * @param user
     *            user information.
     * @param profile
     *            user profile
     * @throws CopException
     *             cop exception
     * @throws InvalidTokenException
     *             Invalid token
     */
    public void PutUserProfile(IRazerUser user, UserProfile profile)
	    throws CopException, InvalidTokenException, IOException {
	final PutUserProfileRequest req = new PutUserProfileRequest(user,
		profile);
	if (!req.Execute()) {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    return;
	}
    }

    /**
     * Deletes the user account.
     * 
     * @param user
     * @param password
     * @return true if successful
     */
    public boolean deleteAccount(IRazerUser user, String password)
	    throws IOException, CopException, InvalidTokenException {
	final DeleteUserRequest req = new DeleteUserRequest(user, password);
	if (req.Execute()) {
	    return true;
	} else {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    return false;
	}
    }

    public UserDataV7 jwtGetUserDataV7(String userId, String jwt)
	    throws IOException, CopException, InvalidTokenException {
	final GetUserDataRequestV7 req = new GetUserDataRequestV7(userId, jwt);
	if (req.Execute()) {
	    return req.GetResponse().GetUserDataV7();
	} else {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	    return null;
	}
    }

    public void jwtUpdateUserDataV7(String userId, String jwt, UserDataV7 userData) throws IOException, CopException, InvalidTokenException {
	final PutUserDataRequest req = new PutUserDataRequest(userId, jwt, userData);
	if (req.Execute()) {
	    // Unlike the other calls, an executed request is also checked for success, and a failed
	    // response throws even though Execute succeeded.
	    if (!req.GetResponse().IsSucces()) {
	        throw new CopException(req.GetResponse());
	    }
	} else {
	    if (req.GetResponse().IsTokenValid())
		throw new CopException(req.GetResponse());
	    else
		SessionErrorHandler.handle();
	}
    }

    public String postEmailChange(IRazerUser user, String newEmail)
	    throws IOException, UsageException, UnauthorizedException, WSException {
	// Delegates to the static helper; this instance holds no state of its own.
	return PutUserDataRequestV7.postEmailChange(user, newEmail);
    }

    public String postRemoveEmail(IRazerUser user, String email)
	    throws IOException, UsageException, UnauthorizedException, WSException {
	return PutUserDataRequestV7.postRemoveEmail(user, email);
    }

}
