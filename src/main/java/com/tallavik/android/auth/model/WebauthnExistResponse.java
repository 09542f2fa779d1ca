/*
 * Holds whether WebAuthn credentials exist, plus their fingerprint ids.
 */
package com.tallavik.android.auth.model;

import java.util.List;

public class WebauthnExistResponse {

    public List<String> fingerprintIds;
    public boolean exists;
}
