/*
 * A subtitle row that also carries an extra text, rightText. The two shorter constructors fill in
 * DEFAULT_ID and a null icon and end in the six-argument one. That one builds the row through
 * ProfileNavItemSubtitle with the icon flagged round, then rewrites the subtitle state here.
 */
package com.tallavik.android.ui.activity.profilenav.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

public class ProfileNavItemSubtitleRightText extends ProfileNavItemSubtitle
{
    private SpannableString rightText = null;
    /**
     * Hides the parent's field of the same name. The parent's flag comes from
     * !TextUtils.isEmpty(subtitle), this one from subtitle != null, so an empty subtitle gives
     * false there and true here; isSubtitleVisible() returns this one.
     */
    private boolean isSubtitleVisible = false;
    public ProfileNavItemSubtitleRightText(SpannableString title, SpannableString subtitle, SpannableString rightText, View.OnClickListener onClick) {
        this(title, subtitle, rightText, onClick, ProfileNavItem.DEFAULT_ID);
    }
    public ProfileNavItemSubtitleRightText(SpannableString title, SpannableString subtitle, SpannableString rightText, View.OnClickListener onClick, int id) {
        this(null, title, subtitle, rightText, onClick, id);
    }

    public ProfileNavItemSubtitleRightText(Drawable iconDrawable, SpannableString title, SpannableString subtitle, SpannableString rightText, View.OnClickListener onClick, int id) {
        super(title, subtitle, onClick, !TextUtils.isEmpty(subtitle), id);
        // The parent call received no icon, so isIconVisible stays false even when a drawable is
        // set here; no holder is attached yet, so nothing is forwarded.
        setIconDrawable(iconDrawable);
        init(subtitle, rightText);
    }
    private void init(SpannableString subtitle, SpannableString rightText) {
        this.subtitle = subtitle;
        this.rightText = rightText;
        this.isSubtitleVisible = subtitle != null;
    }
    public SpannableString getRightText() {
        return rightText;
    }

    @Override
    public SpannableString getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean isSubtitleVisible() {
        return isSubtitleVisible;
    }
}
