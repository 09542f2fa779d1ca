/*
 * Account row that reports edit requests: when the row is tapped, the adapter calls the listener's
 * onEditRequested with the row's current adapter position. The constructors mirror AccountItem's,
 * taking text as strings or resource IDs, with or without an ID, and the plain-string forms wrap
 * the subtitle in a SpannableString.
 */
package com.tallavik.android.ui.activity.account.databinding;

import android.content.Context;
import android.text.SpannableString;

import com.tallavik.android.ui.activity.account.AccountItemEditableListener;

public class AccountItemEditable extends AccountItem
{
    /**
     * May be null, in which case the adapter ignores taps. It is read at click time, so
     * setListener also affects rows already bound.
     */
    private AccountItemEditableListener mListener;
    public AccountItemEditable(Context context, String mainText, SpannableString subText, int id, AccountItemEditableListener listener)
    {
        super(context, mainText, subText, id);
        mListener = listener;
    }

    public AccountItemEditable(Context context, String mainText, SpannableString subText, AccountItemEditableListener listener) {
        this(context, mainText, subText, AccountItem.DEFAULT_ID, listener);
    }
    public AccountItemEditable(Context context, String mainText, String subText, AccountItemEditableListener listener) {
        this(context, mainText, SpannableString.valueOf(subText), listener);
    }
    public AccountItemEditable(Context context, String mainText, String subText, int id, AccountItemEditableListener listener) {
        this(context, mainText, SpannableString.valueOf(subText), id, listener);
    }
    public AccountItemEditable(Context context, int mainText, int subText, int id, AccountItemEditableListener listener) {
        super(context, mainText, subText, id);
        mListener = listener;
    }

    public AccountItemEditable(Context context, int mainText, int subText, AccountItemEditableListener listener) {
        this(context, mainText, subText, AccountItem.DEFAULT_ID, listener);

    }
    public AccountItemEditableListener getListener() { return mListener; }
    public void setListener(AccountItemEditableListener listener) { mListener = listener; }
}
