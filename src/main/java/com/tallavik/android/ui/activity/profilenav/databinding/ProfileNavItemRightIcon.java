/*
 * A ProfileNavItem subtype with no state or behaviour beyond the base class. All eight
 * constructors pass their arguments straight to the matching parent constructor, so title, icon,
 * listener, round flag and id are stored and flagged exactly as a plain ProfileNavItem would store
 * them.
 */
package com.tallavik.android.ui.activity.profilenav.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

public class ProfileNavItemRightIcon extends ProfileNavItem
{
    /**
     * The round flag defaults to false and the id to DEFAULT_ID in the shorter overloads.
     */
    public ProfileNavItemRightIcon(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick)
    {
        super(title, iconDrawable, onClick);
    }

    public ProfileNavItemRightIcon(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick, boolean isIconRound)
    {
        super(title, iconDrawable, onClick, isIconRound);
    }

    public ProfileNavItemRightIcon(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick, int id)
    {
        super(title, iconDrawable, onClick, id);
    }

    public ProfileNavItemRightIcon(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick, boolean isIconRound, int id)
    {
        super(title, iconDrawable, onClick, isIconRound, id);
    }

    /**
     * The title and icon are read from resources only when the context is non-null; an id of 0
     * gives an empty title or no icon.
     */
    public ProfileNavItemRightIcon(Context context, int title, int icon, View.OnClickListener onClick)
    {
        super(context, title, icon, onClick);
    }

    public ProfileNavItemRightIcon(Context context, int title, int icon, View.OnClickListener onClick, boolean isIconRound)
    {
        super(context, title, icon, onClick, isIconRound);
    }

    public ProfileNavItemRightIcon(Context context, int title, int icon, View.OnClickListener onClick, int id)
    {
        super(context, title, icon, onClick, id);
    }

    /**
     * The id is stored before the resources are looked up, so it is kept even with a null context.
     */
    public ProfileNavItemRightIcon(Context context, int title, int icon, View.OnClickListener onClick, boolean isIconRound, int id)
    {
        super(context, title, icon, onClick, isIconRound, id);
    }
}
