/*
 * Carries the details of a pending two-factor login: transaction and authenticator ids, the phone
 * alias, the recovery code count and which backup methods are offered. The string constructor
 * unwraps an optional JSON "message" field, then reads the result as XML. Each field is filled by
 * its own guarded lookup, so a missing element leaves only that field at its default. A second
 * constructor copies from a parsed SSI login response. The Parcel constructor and writeToParcel
 * let the exception pass between Android components.
 */
package com.tallavik.android.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.tallavik.android.core.cop.SSILoginResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.json.JSONObject;

import unnamed.AccountStrings;
import unnamed.LogFormatter;

public class Requires2FaException extends Exception implements Parcelable
{
	/**
	 * Holds TYPE_PHONE or TYPE_AUTHENTICATOR and selects which code-entry path applies.
	 */
	public int type = 0;//0:phone,1:authenticator
	private String transactionId;
	private String authId;
	private String authGenerateId;
	private String phoneGeneratedId;
	private int remainingCodes;
	private long timestamp;
	/**
	 * Shadows the Throwable message. getMessage returns this field, not the string given to super,
	 * so it is null when RequestStatus/Message was absent or the SSI constructor was used.
	 */
	private String message;
	private String phone;
	private String email;
	private boolean hasBackupTFAAUTH;
	private boolean hasBackupTFASMS;
        
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_AUTHENTICATOR = 1;

	public Requires2FaException (String message, String email)
	{
		super (message);
		// If the input is JSON with a message field, that text becomes the XML parsed below.
		// Otherwise the input is parsed as it is, and the JSON error is only logged.
		try
		{
			JSONObject m = new JSONObject (message);
			String text = m.getString("message");
            message = new String(text.getBytes("UTF8"));
		}
		catch (Exception e)
		{
			LogFormatter.logException(e, new StringBuilder("exception:"), "exceptionCaught");
		}
        this.email = email;
        SAXBuilder builder = new SAXBuilder();
        try
        {	        	
        	StringReader reader = new StringReader(message);
			Document doc = builder.build(reader);
			Element rootNode = doc.getRootElement();
			// JDOM getChild returns null for a missing element, and the resulting exception is
			// swallowed. Timestamp is read first, so a missing or non-numeric Timestamp also
			// leaves the message null.
			try{
				Element requestNode = rootNode.getChild("RequestStatus");	
				  timestamp = Long.parseLong(requestNode.getChild("Timestamp").getText());
				  this.message = requestNode.getChild("Message").getText();
				  
			}
			catch(Exception e)
			{
				
			}
			
			// transactionId is assigned before phone. If only the tfa/method/phone path is
			// missing, the id survives and phone falls back to the alias of the first tfa-methods
			// method.
			try{
				transactionId = rootNode.getChild("auth-opts").getChild("transaction").getChild("id").getText();
				phone=rootNode.getChild("auth-opts").getChild("tfa").getChild("method").getChild("phone").getText();
			}
			catch(Exception e)
			{
				try{
				phone=rootNode.getChild("auth-opts").getChild("tfa-methods").getChild("method").getChild("alias").getText();
				}catch(Exception excepttion){}
			}
			
			try{
				// Stays 0 when the recovery block is absent or its value is not an integer.
				remainingCodes = Integer.parseInt( rootNode.getChild("auth-opts").getChild("recovery").getChild("remaining_codes").getText() );
			}
			catch(Exception e)
			{
				
			}
			
			try{
				authId = rootNode.getChild("auth-opts").getChild("authenticator").getChild("auth_id").getText();
			}
			catch(Exception e)
			{
				
			}
			
		
			// When RequestStatus/Message was absent, the type falls back to phone.
			type = this.message != null && this.message.contains("authenticator") ? TYPE_AUTHENTICATOR : TYPE_PHONE;
			
			System.out.print("");
			
			// Each tfa-methods/method whose type is authenticator or phone (case-insensitive) sets
			// that backup flag and takes its id. A phone entry also replaces the phone read above
			// with its alias. If an entry fails, flags set by earlier entries remain.
			try {
				Element requestStatus = rootNode.getChild("auth-opts").getChild("tfa-methods");
				List<Element> children = requestStatus.getChildren("method");
				
				for (Element child : children)
				{
					String text = child.getChild("type").getText();

					if (text.equalsIgnoreCase("authenticator")) {
	                    hasBackupTFAAUTH = true;
	                    authGenerateId = child.getChild("id").getText();
	                }
	                if (text.equalsIgnoreCase("phone")) {
	                    hasBackupTFASMS = true;
	                    phone =  child.getChild("alias").getText();
	                    phoneGeneratedId = child.getChild("id").getText();
	                }						
				}
			} catch (Exception e) {
				Log.e("exceptionCaught","exception:"+e.getMessage());
			} 
        }
         catch (JDOMException e)
         {
        	 Log.e("exceptionCaught","exception:"+e.getMessage());
         }
         catch (IOException e)
         {
        	 Log.e("exceptionCaught","exception:"+e.getMessage());
         }
	}
	
	
	private String unicodeConverter(String str)
	{
		String text="";
		text = str.split(" ")[0];
		String result = "";
		text = text.replace("\\","");
		String[] values = text.split("u");
		for (int i=1; i < values.length; i++) {
		    int code = Integer.parseInt(values[i], 16);
		    result = AccountStrings.newBuilder(result).append((char) code).toString();
		}

		return result;
	}
	
	
        public String getAuthGenerateId() {
        return authGenerateId;
    }
        
        public String getPhoneGeneratedId() {
        return phoneGeneratedId;
    }
	
	public String getAuthId() {
		return authId;
	}
	
	public int getRemainingCodes() {
		return remainingCodes;
	}
	
	public long getTimestamp()
	{
		return timestamp;
	}
	
	@Override
	public String getMessage() {
		return message;
	}
	
	public String getTransactionId() {
		return transactionId;
	}
	
	public String getPhone() {
		return phone;
	}
    
	public String getEmail() {
		return email;
	}
    
    public boolean hasBackupTFAAUTH() {
		return hasBackupTFAAUTH;
	}
    
    public boolean hasBackupTFASMS() {
		return hasBackupTFASMS;
	}

	/**
	 * The type follows transactionId: present means phone, absent means authenticator. Each backup
	 * flag is set only when its generated id is non-null. The message and timestamp are not set
	 * here.
	 */
	public Requires2FaException(SSILoginResponse ssiResponse) {
    	type = TYPE_PHONE;
    	transactionId = ssiResponse.transactionId;
    	authId = ssiResponse.authId;
    	authGenerateId = ssiResponse.getGeneratedAuthId();
    	phoneGeneratedId = ssiResponse.getGeneratedPhoneId();
    	remainingCodes = ssiResponse.getRemainingCodes();
    	phone = ssiResponse.phone;
    	email = ssiResponse.email;
    	if (ssiResponse.transactionId != null) {
    		type = TYPE_PHONE;
		}
    	else {
    		type = TYPE_AUTHENTICATOR;
		}
		hasBackupTFASMS = phoneGeneratedId != null ? true : false;
		hasBackupTFAAUTH = authGenerateId != null ? true : false;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
	 * misaligns every later value.
	 */
	public Requires2FaException(Parcel in)
	{
		type = in.readInt();
		remainingCodes = in.readInt();
		timestamp = in.readLong();
		message = in.readString();
		phoneGeneratedId = in.readString();
		authGenerateId = in.readString();
		phone = in.readString();
		transactionId = in.readString();
		authId = in.readString();
        email = in.readString();
		hasBackupTFAAUTH = in.readByte() != 0 ? true : false;
		hasBackupTFASMS = in.readByte() != 0 ? true : false;
	}

	@Override
	public int describeContents() {
			
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int dest) {
		out.writeInt(type);
		out.writeInt(remainingCodes);
		out.writeLong(timestamp);
		out.writeString(message);
		out.writeString(phoneGeneratedId);
		out.writeString(authGenerateId);
		out.writeString(phone);
		out.writeString(transactionId);
		out.writeString(authId);
		out.writeString(email);
		out.writeByte((byte)(hasBackupTFAAUTH ? 1 : 0));
		out.writeByte((byte)(hasBackupTFASMS ? 1 : 0));
	}

	
	/**
	 * Parcelable needs this static CREATOR so Android can rebuild single instances and arrays from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<Requires2FaException> CREATOR = new Parcelable.Creator<Requires2FaException>() {       
		@Override
		public Requires2FaException[] newArray(int size) {
			
			return new Requires2FaException[size];
		}
		
		@Override
		public Requires2FaException createFromParcel(Parcel in) {
			return new Requires2FaException(in);
		}
	};



}
