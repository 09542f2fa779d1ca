/*
 * A blank navigation row sized by a dimension resource. It is built with no title, icon or
 * listener. setHeightRes converts the resource to pixels and, once a view holder is attached,
 * setUi writes that height into the holder's root view layout params.
 */
package com.tallavik.android.ui.activity.profilenav.databinding;

import android.content.Context;
import android.view.ViewGroup;

import com.tallavik.android.ui.activity.profilenav.ProfileNavAdapter;

public class ProfileNavItemSpacer extends ProfileNavItem
{
    public static final int DEFAULT_HEIGHT = 1;
    /**
     * Holds a pixel size after setHeightRes; the default 1 stays only with the one-argument
     * constructor.
     */
    private int heightRes = DEFAULT_HEIGHT;

    public ProfileNavItemSpacer(Context context)
    {
        super(context, 0, 0, null);
    }

    public ProfileNavItemSpacer(Context context, int heightRes)
    {
        super(context, 0, 0, null);
        setHeightRes(heightRes);
    }

    public ProfileNavItemSpacer(Context context, int heightRes, int id)
    {
        super(context, 0, 0, null, id);
        setHeightRes(heightRes);
    }

    public int getHeightRes()
    {
        return heightRes;
    }

    public void setHeightRes(int heightRes)
    {
        // Needs the context given to the constructor; getDimension returns a float, so the cast
        // drops any fraction, e.g. 2.75 becomes 2.
        this.heightRes = (int)mContext.getResources().getDimension(heightRes);

        if(viewHolder != null)
            setUi();
    }

    public void setUi()
    {
        if(viewHolder != null)
        {
            ViewGroup.LayoutParams layoutParams = viewHolder.getRootView().getLayoutParams();
            layoutParams.height = heightRes;
            viewHolder.getRootView().setLayoutParams(layoutParams);
        }
    }
}
