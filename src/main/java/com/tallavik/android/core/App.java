/*
 * Plain holder for an app's id, license code, license expiry, and the result code and message, all
 * kept as strings. There is no validation, so each getter returns null until its setter has been
 * called, and it returns the last value set.
 */
package com.tallavik.android.core;

public class App {
    private String m_AppId;
    private String m_License_Code;
    private String m_License_Expire;
    private String m_Result_Code;
    private String m_Result_Msg;

    public String GetLicenseCode()
    {
        return m_License_Code;
    }

    public String getAppId() {
        return m_AppId;
    }

    public String getLicenseExpiry() {
        return m_License_Expire;
    }

    public String getResultCode() {
        return m_Result_Code;
    }

    public String getResultMessage() {
        return m_Result_Msg;
    }

    public void setAppId(String appId) {
        m_AppId = appId;
    }

    public void setLicenseCode(String licenseCode) {
        m_License_Code = licenseCode;
    }

    public void setLicenseExpiry(String licenseExpiry) {
        m_License_Expire = licenseExpiry;
    }

    public void setResultCode(String resultCode) {
        m_Result_Code = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        m_Result_Msg = resultMessage;
    }
}
