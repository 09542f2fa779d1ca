/*
 * Holds one accepted credential type and algorithm pair, printable for logging.
 */
package com.tallavik.android.auth.model;

public class WebauthnPublicKeyParam {

    public String type;
    public int alg;

    @Override
    public String toString() {
        return "type:" + type + " alg:" + alg;
    }
}
