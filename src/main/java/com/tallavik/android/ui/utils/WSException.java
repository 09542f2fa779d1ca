/*
 * Checked exception that pairs an integer status code with a message. The no-argument form leaves
 * the code at 0, and toString prints both.
 */
package com.tallavik.android.ui.utils;

public class WSException extends Exception{

    public int code;

    public WSException(){
        super();
    }

    public WSException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String toString() {
        return "StatusCode:" + code + ", message:" + getMessage();
    }
}
