/*
 * A navigation row with only a title: every constructor passes a null icon or an icon id of 0, so
 * isIconVisible is always false, and each leaves isIconRound false.
 */
package com.tallavik.android.ui.activity.profilenav.databinding;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

public class ProfileNavItemHeader extends ProfileNavItem
{
    private static final String TAG = "ProfileNavItemHeader";

    public ProfileNavItemHeader(SpannableString title, View.OnClickListener onClick)
    {
        super(title, null, onClick);
    }

    public ProfileNavItemHeader(SpannableString title, View.OnClickListener onClick, int id)
    {
        super(title, null, onClick, id);
    }

    public ProfileNavItemHeader(Context context, int title, View.OnClickListener onClick)
    {
        // A title id of 0 still yields a visible empty title when the context is non-null.
        super(context, title, 0, onClick);
    }

    public ProfileNavItemHeader(Context context, int title, View.OnClickListener onClick, int id)
    {
        super(context, title, 0, onClick, id);
    }
}
