/*
 * Account row with its own click handler: on every bind the adapter sets mOnClickListener on the
 * row's root view.
 */
package com.tallavik.android.ui.activity.account.databinding;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

public class AccountItemSubtitle extends AccountItem
{
    public View.OnClickListener mOnClickListener;

    public AccountItemSubtitle(Context context, String mainText, SpannableString subText, int id, View.OnClickListener listener)
    {
        super(context, mainText, subText, id);
        mOnClickListener = listener;
    }
    public AccountItemSubtitle(Context context, int mainText, int subText, int id, View.OnClickListener listener)
    {
        super(context, mainText, subText, id);
        mOnClickListener = listener;
    }
}
