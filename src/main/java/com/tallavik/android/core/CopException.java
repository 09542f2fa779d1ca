package com.tallavik.android.core;

import com.tallavik.android.core.cop.CopResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception thrown by the authentication service.
 */
public class CopException extends Exception
{
	//Description:	Specifies the serial version ID
	private static final long serialVersionUID = -4067068257653169547L;

	//Description:	A list of Errors associated with the error called
	private List<Integer> m_errorCodes;


	//Description:	Defines error values sent by the service with regards to unsuccessfully performed COP methods
	public enum CopError
	{
		//Description:	The UUID is invalid
		INVALID_UUID(4001),

		//Description:	The Token is invalid
		INVALID_TOKEN(4002),

		//Description:	The Username or Account is invalid
		INVALID_USERNAME_OR_ACCOUNT(4003),

		//Description:	The Password is invalid
		INVALID_PASSWORD(4004),

		//Description:	The Security Question is invalid
		INVALID_SECURITY_QUESTION(4005),

		//Description:	The Security Answer is invalid
		INVALID_SECURITY_ANSWER(4006),

		//Description:	The Last Name is invalid
		INVALID_LAST_NAME(4007),

		//Description:	The First Name is invalid
		INVALID_FIRST_NAME(4008),

		//Description:	The Birthday is invalid
		INVALID_BIRTHDAY(4009),

		//Description:	The Gender is invalid
		INVALID_GENDER(4010),

		//Description:	The Mouse Hand is invalid
		INVALID_MOUSE_HAND(4011),

		//Description:	The Mouse Grip is invalid
		INVALID_MOUSE_GRIP(4012),

		//Description:	The Email is invalid
		INVALID_EMAIL(4013),

		//Description:	The Phone Number is invalid
		INVALID_PHONE_NUMBER(4014),

		//Description:	The Address is invalid
		INVALID_ADDRESS(4015),

		//Description:	The City is invalid
		INVALID_CITY(4016),

		//Description:	The Zip Code is invalid
		INVALID_ZIPCODE(4017),

		//Description:	The State is invalid
		INVALID_STATE(4018),

		//Description:	The Country is invalid
		INVALID_COUNTRY(4019),

		//Description:	The Language is invalid
		INVALID_LANGUAGE(4020),

		//Description:	The Locale is invalid
		INVALID_LOCALE(4021),

		//Description:	The Download URL is invalid
		INVALID_DOWNLOAD_URL(4022),

		//Description:	The Setting Name is invalid
		INVALID_SETTING_NAME(4023),

		//Description:	The Setting Path is invalid
		INVALID_SETTING_PATH(4024),

		//Description:	The Setting In Bytes is invalid
		INVALID_SETTING_ORIGINAL_SIZE(4027),

		//Description:	The Serial Number is invalid
		INVALID_SERIAL_NUMBER(4028),

		//Description:	The Setting Data is invalid
		INVALID_SETTING_DATA(4029),

		//Description:	The Invitation Message is invalid
		INVALID_INVITATION_MESSAGE(4030),

		//Description:	The Invitee Name is invalid
		INVALID_INVITEE_NAME(4031),

		//Description:	The Invitee Email is invalid
		INVALID_INVITEE_EMAIL(4032),

		//Description:	The User Language is invalid
		INVALID_USER_LANGUAGE(4033),

		//Description:	The Avatar Type is invalid
		INVALID_AVATAR_TYPE(4034),

		//Description:	The AboutMe is invalid
		INVALID_ABOUT_ME(4035),

		//Description:	The Nick Name is too long
		NICK_NAME_TOO_LONG(4036),

		//Description:	The Nick Name is too short
		NICK_NAME_TOO_SHORT(4037),

		//Description:	The Service Code is invalid
		INVALID_SERVICE_CODE(4039),

		//Description:	Service not available
		SERVICE_NOT_FOUND2(4040),
		
		//Description:	The GetSettingList Id is invalid
		GET_SETTING_LIST_FAILED(4040),

		//Description:	The Login Type is invalid
		INVALID_LOGIN_TYPE(4041),

		//Description:	The Login Status is invalid
		INVALID_LOGIN_STATUS(4042),

		//Description:	The Verified State is invalid
		INVALID_VERIFIED_STATE(4043),

		//Description:	The Account Status is invalid
		INVALID_ACCOUNT_STATUS(4044),

		//Description:	Registration Key is invalid
		INVALID_REGISTRATION_KEY(4045),

		//Description:	Verification Key is invalid
		INVALID_VERIFICATION_KEY(4046),


		//Description:	An active Account already exists
		ACTIVE_ACCOUNT_ALREADY_EXISTS(4110),

		//Description:	The password does not matched
		PASSWORD_MISMATCH(4111),

		//Description:	The Nick Name is in use
		NICKNAME_IN_USE(4112),

		//Description:	The AddUser Stored Procedure Failed
		UNABLE_TO_CREATE_ACCOUNT(4113),

		//Description:	No User was authenticated using the given credentials
		AUTHENTICATION_FAILED(4114),

		//Description:	No User was found by the given credentials
		USER_NOT_FOUND(4115),

		//Description:	Unable to retrieve all settings (Ex: Max Size of setting)
		GET_SETTING_FAILED(4116),

		//Description:	Unable to delete all settings
		DELETE_SETTING_FAILED(4117),

		//Description:	Unsupported OS (e.g., BeOS, OS/2, etc) or OS version
		UNSUPPORTED_OS(4121),

		//Description:	Banned in an account provider (Ex: Facebook) for X minutes
		TEMPORARILY_BANNED(4124),

		//Description:	An account with the RazerId already exists
		RAZER_ID_NOT_AVAILABLE(4126),

		//Description:	The RazerId is not valid
		RAZER_ID_NOT_VALID(4127),

		//Description:	RazerId is already set
		RAZER_ID_ALREADY_SET(4128),

		//Description:	An active Account already exists
		ACCOUNT_ALREADY_EXISTS(4130),

		//Description:	An active Account doesn't exist yet
		ACCOUNT_NOT_EXISTS(4131),

		//Description:	User logins an unverified account
		UNVERIFIED_LOGIN_WINDOW_EXPIRED(4133),

		//Description:	The UnitHeight is invalid
		INVALID_UNIT_HEIGHT(4134),

		//Description:	The UnitWeight is invalid
		INVALID_UNIT_WEIGHT(4135),

		//Description:	The Timezone is invalid
		INVALID_TIMEZONE(4136),

		//Description:	The PushNotificationFlag is invalid
		INVALID_PUSH_NOTIFICATION_FLAG(4137),

		//Description:	The AutomaticTimezoneFlag is invalid
		INVALID_AUTOMATIC_TIMEZONE_FLAG(4138),

		//Description:	The AutomaticLocationFlag is invalid
		INVALID_AUTOMATIC_LOCATION_FLAG(4139),


		//Description:	The Height is invalid
		INVALID_HEIGHT(4201),

		//Description:	The Weight is invalid
		INVALID_WEIGHT(4202),

		//Description:	The fitness unit is invalid
		INVALID_FITNESS_UNIT(4203),

		//Description:	The sns provider is invalid
		INVALID_SNS_PROVIDER(4204),

		//Description:	add email not supported
		ADD_EMAIL_FAILED(4205),

		//Description:	add phone not supported
		ADD_PHONE_FAILED(4206),

		//Description:	remove email not supported
		REMOVE_EMAIL_FAILED(4207),

		//Description:	remove phone not supported
		REMOVE_PHONE_FAILED(4208),

		//Description:	The request is badly formatted
		BAD_REQUEST_FORMAT(4400),

		//Description:	No authentication token or not registered
		UNAUTHORIZED(4401),

		//Description:	Not found (or a specified method is not found)
		SERVICE_NOT_FOUND(4404),

		//Description:	The Http method is not allowed for the specified resource
		METHOD_NOT_ALLOWED(4405),

		//Description:	The server responded badly (HTTP Internal Server Error or a malformed response)
		BAD_SERVER_RESPONSE(4440),

		//Description:	The server did not respond before the timeout limit
		NO_SERVER_RESPONSE(4444),

		//Description:	Registration is not allowed (Registration disabled at the moment)
		REGISTRATION_IS_NOT_ALLOWED(4500),

		//Description:	Any server error
		SERVER_ERROR(4600),

		//Description:	An undefined error, most probably thrown when below code does not exist in your app
		UNKNOWN_ERROR(9999);

		/**
		 * The numeric code sent by the service; values are not unique, as 4040 appears twice.
		 */
		private final int m_errorCode;
		
		CopError(int errorCode)
		{
			this.m_errorCode = errorCode;
		}

		public static CopError GetError(int errorCode)
		{
			// Returns the first constant in declaration order with this code, so 4040 always
			// resolves to SERVICE_NOT_FOUND2 and never to GET_SETTING_LIST_FAILED.
			for (CopError error : CopError.values())
			{
				if (error.GetErrorCode() == errorCode)
				{
					return error;
				}

			}

			// Any code with no constant, such as 4025, maps to UNKNOWN_ERROR instead of failing.
			return UNKNOWN_ERROR;
		}
		
		public int GetErrorCode()
		{
			return m_errorCode;
		}

	}

	/**
	 * Create a new instance of CopException
	 */
	public CopException()
	{
		// This constructor and the message constructor leave the code list null.
		super();
	}

	/**
	 * Create a new instance of CopException
	 * @param message			Message to attach to exception object
	 */
	public CopException(String message)
	{
		super(message);
	}
	
	public CopException(CopResponse response)
	{
		super(response.GetRequestStatus().Message);
		// The list is taken from the response as is, so later changes to the response's list show
		// through here; a null list throws on size() below.
		m_errorCodes = response.GetRequestStatus().ErrorCodes;
		// An empty error list is replaced with the single code 9999, UNKNOWN_ERROR, so
		// GetFirstError always has an element for this constructor.
		if (m_errorCodes.size() == 0)
		{
			Logger.e("CopException", "Excepion thrown with no errors"); // no errors associated with the method
			m_errorCodes = new ArrayList<Integer>();
			m_errorCodes.add(9999);

		}
	}

	/**
	 * Get the list of current error codes
	 * @return			List of associated error codes
	 */
	public List<Integer> GetErrors()
	{
		// Returns a copy so callers cannot change this exception's codes.
		return new ArrayList<Integer>(m_errorCodes);
	}

	/**
	 * Retrieve the first error code returned by the exception
	 * @return			First error associated with exception
	 */
	public CopError GetFirstError()
	{
		// Only exceptions built from a response have codes; on the message-only or no-argument
		// constructors the list is null and this throws NullPointerException.
		return CopError.GetError(m_errorCodes.get(0));
	}
}
