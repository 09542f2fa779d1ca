/*
 * Extends a navigation row with a second line of text and a flag for showing it. Each constructor
 * first runs a ProfileNavItem constructor for title, icon, listener and id, then this class's own
 * init for the subtitle. This init is private and does not override the parent's, so both run. As
 * in the parent, the setters store the value and forward it to the attached view holder when there
 * is one.
 */
package com.tallavik.android.ui.activity.profilenav.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import com.tallavik.android.ui.activity.profilenav.ProfileNavAdapter;

public class ProfileNavItemSubtitle extends ProfileNavItem
{
    /**
     * Stays null when no subtitle is given, since init ignores a null argument.
     */
    protected SpannableString subtitle = null;

    protected boolean isSubtitleVisible = false;

    public ProfileNavItemSubtitle(SpannableString title, Drawable iconDrawable, SpannableString subtitle, View.OnClickListener onClick)
    {
        // Every constructor here marks the icon round except the one taking the drawable first,
        // which passes false.
        super(title, iconDrawable, onClick, true);

        init(subtitle, true);
    }

    /**
     * Passes a null icon, so isIconVisible is false for this and the other overloads without a
     * drawable.
     */
    public ProfileNavItemSubtitle(SpannableString title, SpannableString subtitle, boolean isSubtitleVisible, View.OnClickListener onClick)
    {
        super(title, null, onClick, true);

        init(subtitle, isSubtitleVisible);
    }

    public ProfileNavItemSubtitle(SpannableString title, SpannableString subtitle, View.OnClickListener onClick, int id)
    {
        super(title, null, onClick, true, id);

        init(subtitle, true);
    }

    public ProfileNavItemSubtitle(Drawable iconDrawable, SpannableString title, SpannableString subtitle, View.OnClickListener onClick, boolean isSubtitleVisible, int id)
    {
        super(title, iconDrawable, onClick, false, id);

        init(subtitle, isSubtitleVisible);
    }

    public ProfileNavItemSubtitle(SpannableString title, SpannableString subtitle, View.OnClickListener onClick, boolean isSubtitleVisible, int id)
    {
        super(title, null, onClick, true, id);

        init(subtitle, isSubtitleVisible);
    }

    public ProfileNavItemSubtitle(Context context, int title, int icon, int subtitle, boolean isSubtitleVisible, View.OnClickListener onClick)
    {
        super(context, title, icon, onClick, true);

        // The parent constructor already handled a null context for the title and icon; this
        // branch does the same for the subtitle, reading resource id 0 as an empty string.
        if(context != null)
        {
            SpannableString subtitleSpannable = SpannableString.valueOf(subtitle == 0 ? "" : context.getString(subtitle));
            init(subtitleSpannable, isSubtitleVisible);
        }
        else
        {
            // With no context the subtitle stays null, but the requested visibility flag is still
            // kept.
            init(null, isSubtitleVisible);
        }
    }

    public ProfileNavItemSubtitle(Context context, int title, int icon, int subtitle, boolean isSubtitleVisible, View.OnClickListener onClick, int id)
    {
        super(context, title, icon, onClick, true, id);

        if(context != null)
        {
            SpannableString subtitleSpannable = SpannableString.valueOf(subtitle == 0 ? "" : context.getString(subtitle));
            init(subtitleSpannable, isSubtitleVisible);
        }
        else
        {
            init(null, isSubtitleVisible);
        }
    }

    public ProfileNavItemSubtitle(Context context, int title, int icon, int subtitle, View.OnClickListener onClick)
    {
        super(context, title, icon, onClick, true);

        if(context != null)
        {
            SpannableString subtitleSpannable = SpannableString.valueOf(subtitle == 0 ? "" : context.getString(subtitle));
            init(subtitleSpannable, true);
        }
        else
        {
            init(null, true);
        }
    }

    public ProfileNavItemSubtitle(Context context, int title, int icon, int subtitle, View.OnClickListener onClick, int id)
    {
        super(context, title, icon, onClick, true, id);

        if(context != null)
        {
            SpannableString subtitleSpannable = SpannableString.valueOf(subtitle == 0 ? "" : context.getString(subtitle));
            init(subtitleSpannable, true);
        }
        else
        {
            init(null, true);
        }
    }

    public ProfileNavItemSubtitle(Context context, int title, int icon, int subtitle, View.OnClickListener onClick, boolean isSubtitleVisible, int id)
    {
        super(context, title, icon, onClick, true, id);

        if(context != null)
        {
            SpannableString subtitleSpannable = SpannableString.valueOf(subtitle == 0 ? "" : context.getString(subtitle));
            init(subtitleSpannable, isSubtitleVisible);
        }
        else
        {
            init(null, isSubtitleVisible);
        }
    }

    /**
     * The visibility flag is set separately from the text, so a subtitle can be marked visible
     * while null, or hidden while present.
     */
    private void init(SpannableString subtitle, boolean isSubtitleVisible)
    {
        if(subtitle != null)
            this.subtitle = subtitle;

        this.isSubtitleVisible = isSubtitleVisible;
    }

    public SpannableString getSubtitle()
    {
        return subtitle;
    }

    public boolean isSubtitleVisible()
    {
        return isSubtitleVisible;
    }

    /**
     * Only the flag changes; the stored subtitle text is left as it is.
     */
    public void setIsSubtitleVisible(boolean isSubtitleVisible)
    {
        this.isSubtitleVisible = isSubtitleVisible;

        if(viewHolder != null)
            viewHolder.setSubTitleVisible(isSubtitleVisible);
    }

    /**
     * Unlike init, this stores null as well, and it leaves isSubtitleVisible unchanged.
     */
    public void setSubtitle(SpannableString subtitle)
    {
        this.subtitle = subtitle;

        if(viewHolder!= null)
            viewHolder.setSubText(subtitle);
    }
}
