/*
 * Password-reset reply; its Parse registers no listeners and stores no fields.
 */
package com.tallavik.android.core.cop;

import android.sax.RootElement;

public class PasswordResetResponse extends CopResponse{
    @Override
    public void Parse(RootElement root) {}
}
