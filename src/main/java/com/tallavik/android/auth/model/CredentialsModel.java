/*
 * Static checks for login input: email format, a non-blank identifier, and passwords. A password
 * is checked either against a fixed minimum length or against a set of regex rules. The rule
 * variant can also return fresh copies of the rules, each flagged as kept or broken, for showing
 * in a rule list.
 */
package com.tallavik.android.auth.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

/** A class to represent login credentials and possibly validate them.*/
public class CredentialsModel {

    /** Checks only that the trimmed password has the minimum length. */
    public static boolean ValidatePassword(String password) {
        // Trimming comes first, so "  abc12345  " passes with 8 characters while eight spaces
        // fail.
        return ((password != null) && (password.trim().length() >= MIN_PASSWORD_LENGTH));
    }

      private static final int MIN_PASSWORD_LENGTH = 8;

    public static boolean ValidateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Null text counts as empty, and with no rules only non-emptiness matters. Each regex must
     * match the whole text, because String.matches anchors both ends. The first failing rule
     * returns false.
     */
    public static boolean ValidatePassword(String passwordText, PasswordRuleModel[] rules){
           if(passwordText==null) passwordText="";
         if (rules==null){
             return !TextUtils.isEmpty(passwordText);
        }
        for ( PasswordRuleModel rule : rules ) {
            if(!passwordText.matches(rule.getRegex())) return false;
        }
        return true;
    }

    /**
     * Builds new models instead of flagging the inputs, so the caller's rule objects stay
     * unchanged. The rules array must be non-null.
     */
    public static PasswordRuleModel[] ValidatePasswordAndGetReasons(Context context,String passwordText, PasswordRuleModel[] rulesAndReasons) {
        PasswordRuleModel[] ret = new PasswordRuleModel[rulesAndReasons.length];
        if(passwordText==null) passwordText="";
        for ( int i = 0; i < rulesAndReasons.length; i++ ) {
            PasswordRuleModel pass = rulesAndReasons[i];
            ret[i] = new PasswordRuleModel(context.getApplicationContext(),pass.getRegex(),pass.getReason());
            ret[i].setRuleBroken(!passwordText.matches(pass.getRegex()));
        }
        return ret;
    }

       public static boolean ValidateRazerId(String razerId) {
        return !TextUtils.isEmpty(razerId.trim());
       }
}
