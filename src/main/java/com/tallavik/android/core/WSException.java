/*
 * Checked exception carrying an integer status code with its message; toString prints both, and
 * the no-argument form leaves code 0.
 */
package com.tallavik.android.core;

public class WSException extends Exception {
    public int code;

    public WSException(){}
    public WSException(int param, String message){
        super(message);
        this.code = param;
    }
    public int getErrorCode(){
        return this.code;
    }
    public String toString(){
        return "StatusCode:"+this.code + ", message:" + getMessage();
    }
}
