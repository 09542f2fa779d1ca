/*
 * Pairs a password regex with a string resource explaining it, and can drive one row of a rule
 * list. setView binds the row's icon and text views. After that, setRuleBroken updates them;
 * before it, only the flag is stored.
 */
package com.tallavik.android.auth.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.auth.R;

public class PasswordRuleModel {
   private Context mContext;
   private String mRegex;
   private int mReasonRes;
   private boolean ruleBroken=false;
   private ImageView imageView;
   private AppCompatTextView password_single_rule_text;

    public PasswordRuleModel(Context context, String regex, int res_reason){
        mContext=context;
        mRegex=regex;
        mReasonRes=res_reason;
    }

    public int getReason(){
        return mReasonRes;
    }

    public String getRegex() {
        return mRegex;
    }

    /**
     * True shows the red exclamation icon and false the green check. The reason text is set again
     * either way.
     */
    public void setRuleBroken(boolean ok){
        this.ruleBroken=ok;
        if(imageView!=null) imageView.setImageResource(ok?R.drawable.red_circle_exclamation:R.drawable.green_circle_check);
        if(password_single_rule_text!=null) password_single_rule_text.setText(mReasonRes);
    }

 public void setView(View item) {
        imageView=(ImageView)item.findViewById(R.id.password_single_rule_icon);
        password_single_rule_text=(AppCompatTextView)item.findViewById(R.id.password_single_rule_text);
    }
}
