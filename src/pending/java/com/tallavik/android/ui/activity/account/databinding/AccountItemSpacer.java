/*
 * Empty row whose height in pixels is pushed into the bound holder's layout params. Its texts are
 * built from resource 0, so both are empty.
 */
package com.tallavik.android.ui.activity.account.databinding;

import android.content.Context;
import android.view.ViewGroup;

public class AccountItemSpacer extends AccountItem
{
    public final static int DEFAULT_HEIGHT = 1;
    private int heightRes = DEFAULT_HEIGHT;

    public AccountItemSpacer(Context context, int heightResDimension)
    {
        super(context, 0, 0);
        setHeightRes(heightResDimension);
    }
    /**
     * Passing 0 as the dimension resource keeps the default height.
     */
    public AccountItemSpacer(Context context) { this(context, 0); }

    public int getHeightRes() { return heightRes; }
    public void setHeightRes(int res)
    {
        // Resource 0 keeps the 1-pixel default; otherwise the dimension is converted to pixels and
        // truncated, so 12.7 becomes 12.
        heightRes = res == 0 ? DEFAULT_HEIGHT : (int)mContext.getResources().getDimension(res);
        if(viewHolder != null) setUi();
    }
    public void setUi()
    {
        if(viewHolder != null)
        {
            ViewGroup.LayoutParams params = viewHolder.getRoot().getLayoutParams();
            params.height = heightRes;
            viewHolder.getRoot().setLayoutParams(params);
        }
    }
}
