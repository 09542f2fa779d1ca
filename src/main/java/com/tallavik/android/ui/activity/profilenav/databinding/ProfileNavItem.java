/*
 * Holds the data for one row of a profile navigation list: title, optional icon, click listener,
 * id and elevation, plus flags for whether the title and icon are shown and whether the icon is
 * drawn round. Every constructor ends in init, which stores the values and sets each visibility
 * flag from whether its value is non-null. Once a view holder sits in the public viewHolder field,
 * the title, icon and elevation setters both store the value and push it to that holder, so a
 * bound row updates in place.
 */
package com.tallavik.android.ui.activity.profilenav.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import com.tallavik.android.ui.activity.profilenav.ProfileNavAdapter;

public class ProfileNavItem
{
    private static final String TAG = "ProfileNavItem";

    /**
     * Set only by the resource-id constructors, and only when they receive a non-null context;
     * otherwise it stays null.
     */
    protected Context mContext = null;
    protected View.OnClickListener mListener = null;
    private Drawable iconDrawable = null;
    private SpannableString title;
    /**
     * Nothing in this class assigns it; the setters forward changes to it only while it is
     * non-null.
     */
    public ProfileNavAdapter.ProfileNavViewHolder viewHolder;
    /**
     * Stays -1 until setElevation is called; getElevation returns the stored number unchanged.
     */
    private float elevation = -1;

    public static final int DEFAULT_ID = -1;
    public int mItemId = DEFAULT_ID;

    public boolean isTitleVisible = false;

    public boolean isIconVisible = false;

    public boolean isIconRound = false;

    public ProfileNavItem(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick)
    {
        init(title, iconDrawable, onClick, false);
    }

    public ProfileNavItem(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick, boolean isIconRound)
    {
        init(title, iconDrawable, onClick, isIconRound);
    }

    public ProfileNavItem(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick, int id)
    {
        // The id is stored before init, which never touches it; overloads without an id keep
        // DEFAULT_ID.
        mItemId = id;
        init(title, iconDrawable, onClick, false);
    }

    public ProfileNavItem(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick, boolean isIconRound, int id)
    {
        mItemId = id;
        init(title, iconDrawable, onClick, isIconRound);
    }

    public ProfileNavItem(Context context, int title, int icon, View.OnClickListener onClick)
    {
        if(context != null)
        {
            mContext = context;

            // A title id of 0 becomes an empty string rather than null, so init still marks the
            // title visible; an icon id of 0 becomes null, so the icon is marked hidden.
            SpannableString spannableStringTitle = SpannableString.valueOf(title == 0 ? "" : mContext.getString(title));
            Drawable drawableIcon = (icon == 0) ? null : mContext.getResources().getDrawable(icon);

            init(spannableStringTitle, drawableIcon, onClick, false);
        }
        else
        {
            // Without a context no resources can be read, so title and icon are both null and both
            // flags end up false; the listener and round flag are still kept.
            init(null, null, onClick, false);
        }
    }

    public ProfileNavItem(Context context, int title, int icon, View.OnClickListener onClick, boolean isIconRound)
    {
        if(context != null)
        {
            mContext = context;

            SpannableString spannableStringTitle = SpannableString.valueOf(title == 0 ? "" : mContext.getString(title));
            Drawable drawableIcon = (icon == 0) ? null : mContext.getResources().getDrawable(icon);

            init(spannableStringTitle, drawableIcon, onClick, isIconRound);
        }
        else
        {
            init(null, null, onClick, isIconRound);
        }
    }
    public ProfileNavItem(Context context, int title, int icon, View.OnClickListener onClick, int id)
    {
        mItemId = id;

        if(context != null)
        {
            mContext = context;

            SpannableString spannableStringTitle = SpannableString.valueOf(title == 0 ? "" : mContext.getString(title));
            Drawable drawableIcon = (icon == 0) ? null : mContext.getResources().getDrawable(icon);

            init(spannableStringTitle, drawableIcon, onClick, false);
        }
        else
        {
            init(null, null, onClick, false);
        }
    }

    public ProfileNavItem(Context context, int title, int icon, View.OnClickListener onClick, boolean isIconRound, int id)
    {
        mItemId = id;

        if(context != null)
        {
            mContext = context;

            SpannableString spannableStringTitle = SpannableString.valueOf(title == 0 ? "" : mContext.getString(title));
            Drawable drawableIcon = (icon == 0) ? null : mContext.getResources().getDrawable(icon);

            init(spannableStringTitle, drawableIcon, onClick, isIconRound);
        }
        else
        {
            init(null, null, onClick, isIconRound);
        }
    }

    /**
     * The visibility flags are set only here; the later setters change the values but leave the
     * flags as they are. A null title leaves the field at its earlier value, which is null for a
     * new item.
     */
    private void init(SpannableString title, Drawable iconDrawable, View.OnClickListener onClick, boolean isIconRound)
    {
        if(title != null)
        {
            // Stores a new SpannableString built from the argument rather than the argument
            // itself; setTitle, by contrast, stores the caller's object directly.
            this.title = new SpannableString(title);
            isTitleVisible = true;
        }
        else
        {
            isTitleVisible = false;
        }

        if(iconDrawable != null)
        {
            this.iconDrawable = iconDrawable;
            isIconVisible = true;
        }
        else
        {
            isIconVisible = false;
        }

        mListener = onClick;

        this.isIconRound = isIconRound;
    }

    public float getElevation()
    {
        return elevation;
    }

    public Drawable getIconDrawable()
    {
        return iconDrawable;
    }

    public int getId()
    {
        return mItemId;
    }

    public View.OnClickListener getListener()
    {
        return mListener;
    }

    public SpannableString getTitle()
    {
        return title;
    }

    public void setElevation(float elevation)
    {
        this.elevation = elevation;

        // With no holder attached the value is only stored in this item.
        if(viewHolder != null)
            viewHolder.setElevation(elevation);
    }

    public void setIconDrawable(Drawable iconDrawable)
    {
        this.iconDrawable = iconDrawable;

        if(viewHolder != null)
            viewHolder.setIcon(iconDrawable);
    }

    public void setId(int id)
    {
        mItemId = id;
    }

    public void setTitle(SpannableString title)
    {
        this.title = title;

        if(viewHolder != null)
            viewHolder.setTitle(title);
    }
}
