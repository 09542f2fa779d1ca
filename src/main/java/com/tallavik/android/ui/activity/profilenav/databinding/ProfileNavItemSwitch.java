/*
 * Builds a switch row for a profile navigation list on top of ProfileNavItemSubtitle. Each
 * constructor first forwards icon, text, enabled state and an optional click listener to the
 * superclass. It then calls init to store a checked-change listener and the initial checked state.
 * init always hides the subtitle, so the constructors taking a visibility flag write that flag
 * back after init. Callers then read the listener, the initial state and a row height that depends
 * on subtitle visibility.
 */
package com.tallavik.android.ui.activity.profilenav.databinding;

import android.content.Context;
import android.text.SpannableString;
import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.tallavik.android.ui.R;

public class ProfileNavItemSwitch extends ProfileNavItemSubtitle {

    /**
     * Initial checked state reported by isCheckedDefault; it stays false unless a constructor
     * receives an explicit checkedDefault argument.
     */
    private boolean checkedDefault = false;
    /**
     * Set only by constructors that take an OnCheckedChangeListener, and those pass null as the
     * superclass click listener. A row built by any constructor here therefore carries at most one
     * of the two listener kinds.
     */
    private OnCheckedChangeListener mCheckListener;

    /**
     * Must run after the superclass constructor, because it overwrites isSubtitleVisible with
     * false whatever the superclass set. Constructors that keep a visible subtitle have to assign
     * the flag again after this call.
     */
    private void init(OnCheckedChangeListener mCheckListener, boolean checkedDefault) {
        this.checkedDefault = checkedDefault;
        this.mCheckListener = mCheckListener;
        this.isSubtitleVisible = false;
    }


    /**
     * Click-only variant: no checked listener, and the switch starts unchecked.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, OnClickListener clickListener) {
        super(mContext, iconRes, 0, title, clickListener);
        init(null, false);
    }

    /**
     * Checked-listener variant with a summary; the superclass gets null for its click listener, so
     * state changes reach only mCheckListener.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, OnCheckedChangeListener checkedChangeListener, @StringRes int summary) {
        super(mContext, iconRes, 0, title, null, summary);
        init(checkedChangeListener, false);
    }

    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, OnClickListener clickListener, @StringRes int summary) {
        super(mContext, iconRes, 0, title, clickListener, summary);
        init(null, false);
    }

    /**
     * This overload and the next pass title before iconRes to a five-argument superclass
     * constructor, unlike the icon-first calls in the other Context constructors. Any change to
     * either side must keep that order in step.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, @StringRes int summary, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault) {
        super(mContext, title, iconRes, summary, null);
        init(checkedChangeListener, checkedDefault);
    }

    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, @StringRes int summary, OnClickListener clickListener, boolean checkedDefault) {
        super(mContext, title, iconRes, summary, clickListener);
        init(null, checkedDefault);
    }

    /**
     * The parameter named subtitle goes into the same superclass slot that other constructors use
     * for title.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int subtitle, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault) {
        super(mContext, iconRes, 0, subtitle, null);
        init(checkedChangeListener, checkedDefault);
    }

    /**
     * Same superclass call as the click-only constructor, adding only the initial checked state.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, OnClickListener clickListener, boolean checkedDefault) {
        super(mContext, iconRes, 0, title, clickListener);
        init(null, checkedDefault);
    }

    /**
     * Same as the subtitle-plus-listener variant, with a summary string resource passed to the
     * six-argument superclass overload.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int subtitle, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault, @StringRes int summary) {
        super(mContext, iconRes, 0, subtitle, null, summary);
        init(checkedChangeListener, checkedDefault);
    }

    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, OnClickListener clickListener, boolean checkedDefault, @StringRes int summary) {
        super(mContext, iconRes, 0, title, clickListener, summary);
        init(null, checkedDefault);
    }

    /**
     * The visibility flag goes to the superclass, and since init sets isSubtitleVisible to false,
     * the flag is applied again afterwards.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, boolean visibility, OnCheckedChangeListener checkedChangeListener) {
        super(mContext, iconRes, 0, title, visibility, null);
        init(checkedChangeListener, false);
        this.isSubtitleVisible = visibility;
    }

    /**
     * Same reassignment pattern as above: without the last line, init would leave the subtitle
     * hidden even when visibility is true.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, boolean visibility, OnClickListener clickListener) {
        super(mContext, iconRes, 0, title, visibility, clickListener);
        init(null, false);
        this.isSubtitleVisible = visibility;
    }

    /**
     * visibility is passed both to the superclass and to the field. The field assignment is what
     * survives init and drives getDynamicRow.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, boolean visibility, OnCheckedChangeListener checkedChangeListener, @StringRes int summary) {
        super(mContext, iconRes, 0, title, visibility, null, summary);
        init(checkedChangeListener, false);
        this.isSubtitleVisible = visibility;
    }

    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, boolean visibility, OnClickListener clickListener, @StringRes int summary) {
        super(mContext, iconRes, 0, title, visibility, clickListener, summary);
        init(null, false);
        this.isSubtitleVisible = visibility;
    }

    /**
     * Checked-listener variant without summary or visibility flag: the subtitle ends hidden and
     * the switch starts unchecked.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, OnCheckedChangeListener checkedChangeListener) {
        super(mContext, iconRes, 0, title, null);
        init(checkedChangeListener, false);
    }

    /**
     * Combines an explicit visibility with an initial checked state. For example, visibility true
     * and checkedDefault true give a visible subtitle, a checked switch and the big_row height.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, boolean visibility, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault) {
        super(mContext, iconRes, 0, title, visibility, null);
        init(checkedChangeListener, checkedDefault);
        this.isSubtitleVisible = visibility;
    }

    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, boolean visibility, OnClickListener clickListener, boolean checkedDefault) {
        super(mContext, iconRes, 0, title, visibility, clickListener);
        init(null, checkedDefault);
        this.isSubtitleVisible = visibility;
    }

    /**
     * Fullest checked-listener form: visibility, initial state and summary. The ordering rule
     * still holds: init first, then visibility.
     */
    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, boolean visibility, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault, @StringRes int summary) {
        super(mContext, iconRes, 0, title, visibility, null, summary);
        init(checkedChangeListener, checkedDefault);
        this.isSubtitleVisible = visibility;
    }

    public ProfileNavItemSwitch(Context mContext, @DrawableRes int iconRes, @StringRes int title, boolean visibility, OnClickListener clickListener, boolean checkedDefault, @StringRes int summary) {
        super(mContext, iconRes, 0, title, visibility, clickListener, summary);
        init(null, checkedDefault);
        this.isSubtitleVisible = visibility;
    }

    /**
     * SpannableString variants take already-styled text instead of resource ids. Constructors
     * without an enabled argument always pass true to the superclass.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription, OnCheckedChangeListener checkedChangeListener) {
        super(objectName, objectDescription, true, null);
        init(checkedChangeListener, false);
    }

    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription, OnClickListener clickListener) {
        super(objectName, objectDescription, true, clickListener);
        init(null, false);
    }

    /**
     * With an icon, the superclass overload takes the listener before the enabled flag, the
     * reverse of the icon-less overload used just above.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription, OnCheckedChangeListener checkedChangeListener, @DrawableRes int objectImageURLId) {
        super(objectName, objectDescription, null, true, objectImageURLId);
        init(checkedChangeListener, false);
    }

    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription, OnClickListener clickListener, @DrawableRes int objectImageURLId) {
        super(objectName, objectDescription, clickListener, true, objectImageURLId);
        init(null, false);
    }

    /**
     * Like the first SpannableString constructor, but the switch can start checked.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault) {
        super(objectName, objectDescription, true, null);
        init(checkedChangeListener, checkedDefault);
    }

    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription, OnClickListener clickListener, boolean checkedDefault) {
        super(objectName, objectDescription, true, clickListener);
        init(null, checkedDefault);
    }

    /**
     * Icon variant with an initial checked state; enabled is still fixed to true.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault, @DrawableRes int objectImageURLId) {
        super(objectName, objectDescription, null, true, objectImageURLId);
        init(checkedChangeListener, checkedDefault);
    }

    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription, OnClickListener clickListener, boolean checkedDefault, @DrawableRes int objectImageURLId) {
        super(objectName, objectDescription, clickListener, true, objectImageURLId);
        init(null, checkedDefault);
    }

    /**
     * From here on, the enabled state is supplied by the caller instead of being fixed to true.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription,boolean enable, OnCheckedChangeListener checkedChangeListener) {
        super(objectName, objectDescription, enable, null);
        init(checkedChangeListener, false);
    }

    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription,boolean enabled, OnClickListener clickListener) {
        super(objectName, objectDescription, enabled, clickListener);
        init(null, false);
    }

    /**
     * Caller-supplied enabled flag with an icon, using the listener-before-flag superclass
     * overload.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription,boolean enabled, OnCheckedChangeListener checkedChangeListener, @DrawableRes int objectImageURLId) {
        super(objectName, objectDescription, null, enabled, objectImageURLId);
        init(checkedChangeListener, false);
    }

    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription,boolean enabled, OnClickListener clickListener, @DrawableRes int objectImageURLId) {
        super(objectName, objectDescription, clickListener, enabled, objectImageURLId);
        init(null, false);
    }

    /**
     * Caller-supplied enabled flag plus initial checked state, without an icon.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription,boolean enabled, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault) {
        super(objectName, objectDescription, enabled, null);
        init(checkedChangeListener, checkedDefault);
    }

    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription,boolean enabled, OnClickListener clickListener, boolean checkedDefault) {
        super(objectName, objectDescription, enabled, clickListener);
        init(null, checkedDefault);
    }

    /**
     * Most complete SpannableString form for a checked listener: enabled flag, initial state and
     * icon.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription,boolean enabled, OnCheckedChangeListener checkedChangeListener, boolean checkedDefault, @DrawableRes int objectImageURLId) {
        super(objectName, objectDescription, null, enabled, objectImageURLId);
        init(checkedChangeListener, checkedDefault);
    }

    /**
     * Click-listener counterpart of the previous constructor; mCheckListener stays null.
     */
    public ProfileNavItemSwitch(SpannableString objectName, SpannableString objectDescription,boolean enabled, OnClickListener clickListener, boolean checkedDefault, @DrawableRes int objectImageURLId) {
        super(objectName, objectDescription, clickListener, enabled, objectImageURLId);
        init(null, checkedDefault);
    }

    /**
     * Returns null for any row built with an OnClickListener, so callers must null-check before
     * attaching it to a switch.
     */
    public OnCheckedChangeListener getCheckListener() {
        return mCheckListener;
    }

    /**
     * Chooses big_row when the subtitle is visible and small_row otherwise. getDimension yields a
     * float pixel size and the int cast truncates it, so a dimension resolving to 72.6 px gives
     * 72. The method reads the context on every call, so the result follows the current
     * isSubtitleVisible value.
     */
    public int getDynamicRow() {
        return (int) (this.isSubtitleVisible() ? mContext.getResources().getDimension(R.dimen.big_row) : mContext.getResources().getDimension(R.dimen.small_row));
    }

    /**
     * Only the starting state given at construction; nothing in this class updates it when the
     * user toggles the switch.
     */
    public boolean isCheckedDefault() {
        return checkedDefault;
    }
}
