/*
 * Holds the tokens and uuid returned by a WebAuthn exchange. The class can turn them into a JSON
 * string or move them between Android components as a Parcelable. Only accessToken may be null;
 * the other four values must be non-null.
 */
package com.tallavik.android.auth.services

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

data class RazerWebauthNCredentials(
    val accessToken: String?, val otpToken: String, val uuid: String,
    val otp_token_enc: String, val rawRespnse: String
) : Parcelable {

    @Throws(JSONException::class)
    fun toJsonString(): String {
        // rawRespnse is not written to the JSON. If accessToken is null, JSONObject.put removes
        // that key, so the key is absent instead of null.
        val json = JSONObject()
        json.put("accessToken", accessToken)
        json.put("otpToken", otpToken)
        json.put("uuid", uuid)
        json.put("otp_token_enc", otp_token_enc)
        return json.toString()
    }

    /**
     * Leaves out otp_token_enc and rawRespnse.
     */
    override fun toString(): String {
        return "accessToken:$accessToken, otpToken:$otpToken, uuid:$uuid"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, because the parcel
     * stores the values by position only.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(otpToken)
        parcel.writeString(uuid)
        parcel.writeString(otp_token_enc)
        parcel.writeString(rawRespnse)
    }

    companion object CREATOR : Parcelable.Creator<RazerWebauthNCredentials> {
        override fun createFromParcel(parcel: Parcel): RazerWebauthNCredentials {
            // The !! assertions throw NullPointerException if any of the last four strings in the
            // parcel is null.
            return RazerWebauthNCredentials(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RazerWebauthNCredentials?> {
            return arrayOfNulls(size)
        }
    }
}
