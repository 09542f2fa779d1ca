/*
 * Drives a RecyclerView from a list of ProfileNavItem objects, choosing one of ten row layouts
 * from each item's class. getItemViewType maps an item to a type constant, onCreateViewHolder
 * inflates the matching layout into one of the nested holders, and onBindViewHolder casts the
 * holder back to that class, passes the item to setData and attaches the item's click listeners.
 * Each holder's setData stores the holder on the item before filling in its views. Three padding
 * values live in static fields: onCreateViewHolder loads them and NormalViewHolder reads them
 * while binding. The add methods reject duplicate ids other than -1, and every list change is
 * reported to RecyclerView.
 */
package com.tallavik.android.ui.activity.profilenav;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItem;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemHeader;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemLeftIcon;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemRazerIdWebsite;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemRightIcon;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemSignout;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemSpacer;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemSubtitle;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemSubtitleRightText;
import com.tallavik.android.ui.activity.profilenav.databinding.ProfileNavItemSwitch;

import java.util.ArrayList;

import unnamed.ErrorLogger;

public class ProfileNavAdapter extends RecyclerView.Adapter {

    /**
     * Row for items that match no more specific type: one label plus a square and a round icon
     * view that both receive the same drawable, with at most one of them shown.
     */
    public class NormalViewHolder extends ProfileNavViewHolder
    {
        public View root;
        private ImageView profile_nav_item_icon;
        private ImageView profile_nav_item_icon_round;
        private AppCompatTextView profile_nav_item_label;

        public NormalViewHolder(View root) {
            super(root);
            this.root = root;
            profile_nav_item_icon = root.findViewById(R.id.profile_nav_item_icon);
            profile_nav_item_icon_round = root.findViewById(R.id.profile_nav_item_icon_round);
            profile_nav_item_label = root.findViewById(R.id.profile_nav_item_label);
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {
            // Gives the item a reference to the holder that now displays it; when this holder is
            // later rebound to another item, the earlier item still holds the same reference.
            data.viewHolder = this;

            // Only runs when the item has a drawable, so an item without one leaves both icon
            // views as the previous bind left them. For a round, visible icon the square view is
            // GONE and the round view is VISIBLE; for a square, visible icon it is the reverse;
            // when isIconVisible is false both are GONE.
            if (data.getIconDrawable() != null) {
                setIcon(data.getIconDrawable());
                profile_nav_item_icon.setVisibility(data.isIconRound || !data.isIconVisible ? View.GONE : View.VISIBLE);
                profile_nav_item_icon_round.setVisibility(data.isIconRound && data.isIconVisible ? View.VISIBLE : View.GONE);
            }
            setTitle(data.getTitle());
            // Left padding follows the icon: visible and round gives the round padding, visible
            // and square gives the square padding, and hidden gives the plain item padding. These
            // static values are filled in onCreateViewHolder, which always runs before a holder
            // can be bound.
            profile_nav_item_label.setPadding(data.isIconVisible ? data.isIconRound ? profile_nav_item_title_padding_left_round : profile_nav_item_title_padding_left : profile_nav_item_padding,
                            profile_nav_item_label.getPaddingTop(),
                            profile_nav_item_label.getPaddingRight(),
                            profile_nav_item_label.getPaddingBottom());
        }

        /**
         * Normal rows have no elevation container, subtitle or subtext, so this override and the
         * next two do nothing.
         */
        @Override
        public void setElevation(float elevation) {

        }

        @Override
        public void setIcon(Drawable icon) {
            // A null drawable hides both icon views and returns before any drawable is set, so the
            // views keep their old images while hidden.
            if (icon == null) {
                profile_nav_item_icon_round.setVisibility(View.GONE);
                profile_nav_item_icon.setVisibility(View.GONE);
                return;
            }
            profile_nav_item_icon_round.setImageDrawable(icon);
            profile_nav_item_icon.setImageDrawable(icon);
        }

        @Override
        public void setSubText(SpannableString text) {

        }

        @Override
        public void setSubTitleVisible(boolean visible) {

        }

        @Override
        public void setTitle(SpannableString title) {
            profile_nav_item_label.setText(title);
        }

    }

    /**
     * Row for spacer items. It looks up no child views because the item configures the row itself
     * in setUi.
     */
    public class SpacerViewHolder extends ProfileNavViewHolder
    {
        private View root;

        public SpacerViewHolder(View root) {
            super(root);
            this.root = root;
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {
            // Assigned before setUi is called, so the item already refers to this holder when
            // setUi runs. The cast requires a ProfileNavItemSpacer, which getItemViewType
            // guarantees for this row type.
            data.viewHolder = this;
            ((ProfileNavItemSpacer)data).setUi();
        }

        @Override
        public void setElevation(float elevation) {

        }

        @Override
        public void setIcon(Drawable icon) {

        }

        @Override
        public void setSubText(SpannableString text) {

        }

        @Override
        public void setSubTitleVisible(boolean visible) {

        }

        @Override
        public void setTitle(SpannableString title) {

        }

    }

    /**
     * Row with a title, an optional subtitle, an icon view and a container that can take an
     * elevation.
     */
    public class SubtitleViewHolder extends ProfileNavViewHolder
    {
        private View root;

        private LinearLayout profile_nav_item_container;
        private SimpleDraweeView profile_nav_item_icon;
        private AppCompatTextView profile_nav_item_title;
        private AppCompatTextView profile_nav_item_subtitle;

        public SubtitleViewHolder(View root) {
            super(root);
            this.root = root;

            profile_nav_item_container = root.findViewById(R.id.profile_nav_item_container);
            profile_nav_item_icon = root.findViewById(R.id.profile_nav_item_icon);
            profile_nav_item_title = root.findViewById(R.id.profile_nav_item_title);
            profile_nav_item_subtitle = root.findViewById(R.id.profile_nav_item_subtitle);
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {
            data.viewHolder = this;

            ProfileNavItemSubtitle item = (ProfileNavItemSubtitle) data;

            // Only this visibility flag affects the icon, because setIcon is empty in this holder
            // and the drawable is never applied.
            profile_nav_item_icon.setVisibility(item.isIconVisible ? View.VISIBLE : View.GONE);

            setSubTitleVisible(item.isSubtitleVisible());
            setSubText(item.getSubtitle());
            // A negative elevation such as -1 means no elevation was set: the container keeps its
            // current elevation, which on a recycled row may come from an earlier item.
            if (item.getElevation() > -1) {
                setElevation(item.getElevation());
            }
            setIcon(item.getIconDrawable());
            setTitle(item.getTitle());
        }

        @Override
        public void setElevation(float elevation) {
            profile_nav_item_container.setElevation(elevation);
        }

        @Override
        public void setIcon(Drawable icon) {

        }

        @Override
        public void setSubText(SpannableString text) {
            profile_nav_item_subtitle.setText(text);
        }

        @Override
        public void setSubTitleVisible(boolean visible) {
            profile_nav_item_subtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setTitle(SpannableString title) {
            profile_nav_item_title.setText(title);
        }

    }

    /**
     * Section header row. It has no click listener because onBindViewHolder binds only its data.
     */
    public class HeaderViewHolder extends ProfileNavViewHolder
    {
        View root;

        private LinearLayout parent;
        private AppCompatTextView profile_nav_item_label;

        public HeaderViewHolder(View root) {
            super(root);
            this.root = root;

            parent = root.findViewById(R.id.parent);
            profile_nav_item_label = root.findViewById(R.id.profile_nav_item_label);
            // Set once per holder, so every title bound later shows in capitals.
            profile_nav_item_label.setAllCaps(true);
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {
            data.viewHolder = this;

            if (data.getElevation() > -1) {
                setElevation(data.getElevation());
            }

            setTitle(data.getTitle());
        }

        @Override
        public void setElevation(float elevation) {
            parent.setElevation(elevation);
        }

        @Override
        public void setIcon(Drawable icon) {

        }

        @Override
        public void setSubText(SpannableString text) {

        }

        @Override
        public void setSubTitleVisible(boolean visible) {

        }

        @Override
        public void setTitle(SpannableString title) {
            profile_nav_item_label.setText(title);
        }

    }

    /**
     * Sign-out row. setData is empty; its only bound state is the click listener that
     * onBindViewHolder attaches to the root.
     */
    public class SignoutViewHolder extends ProfileNavViewHolder
    {
        private View root;


        public SignoutViewHolder(View root) {
            super(root);
            this.root = root;
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {

        }

        @Override
        public void setElevation(float elevation) {

        }

        @Override
        public void setIcon(Drawable icon) {

        }

        @Override
        public void setSubText(SpannableString text) {

        }

        @Override
        public void setSubTitleVisible(boolean visible) {

        }

        @Override
        public void setTitle(SpannableString title) {

        }

    }

    /**
     * Row with a title, optional subtitle, optional icon and a SwitchCompat. Its views are public,
     * and getSwitch lets onBindViewHolder change how the switch handles clicks.
     */
    public class SwitchViewHolder extends ProfileNavViewHolder
    {
        public View root;

        public LinearLayout profile_nav_item_container;
        public ImageView profile_nav_icon_drawable;
        public AppCompatTextView profile_nav_item_title;
        public AppCompatTextView profile_nav_item_subtitle;
        public SwitchCompat profile_nav_item_switch;

        public SwitchViewHolder(View root) {
            super(root);
            this.root = root;

            profile_nav_item_container = root.findViewById(R.id.profile_nav_item_container);
            profile_nav_icon_drawable = root.findViewById(R.id.profile_nav_icon_drawable);
            profile_nav_item_title = root.findViewById(R.id.profile_nav_item_title);
            profile_nav_item_subtitle = root.findViewById(R.id.profile_nav_item_subtitle);
            profile_nav_item_switch = root.findViewById(R.id.profile_nav_item_switch);
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {
            data.viewHolder = this;
            ProfileNavItemSwitch item = (ProfileNavItemSwitch) data;

            // Clears the listener before setChecked. Otherwise restoring the default state on a
            // recycled row would call the previous item's listener, or this item's listener, for a
            // change the user never made.
            profile_nav_item_switch.setOnCheckedChangeListener(null);
            profile_nav_item_switch.setChecked(item.isCheckedDefault());
            profile_nav_item_switch.setOnCheckedChangeListener(item.getCheckListener());

            setIcon(item.getIconDrawable());
            setSubText(item.getSubtitle());
            setTitle(item.getTitle());

            if (item.getElevation() > -1) {
                setElevation(item.getElevation());
            }

            // Rows with a subtitle use the big_row height and rows without one use small_row, so a
            // single-line switch row is not stretched to two-line height.
            profile_nav_item_container.setMinimumHeight(item.isSubtitleVisible() ?
                    (int)profile_nav_item_container.getContext().getResources().getDimension(R.dimen.big_row) :
                    (int)profile_nav_item_container.getContext().getResources().getDimension(R.dimen.small_row));
            setSubTitleVisible(item.isSubtitleVisible());
        }

        @Override
        public void setElevation(float elevation) {
            profile_nav_item_container.setElevation(elevation);
        }

        /**
         * Used by onBindViewHolder to make the switch clickable or not and to reattach the check
         * listener.
         */
        public SwitchCompat getSwitch()
        {
            return profile_nav_item_switch;
        }

        @Override
        public void setIcon(Drawable icon) {
            // Unlike the normal row, the icon visibility here depends only on whether a drawable
            // exists, and a non-null drawable always makes the icon visible.
            if (icon == null) {
                profile_nav_icon_drawable.setVisibility(View.GONE);
            } else {
                profile_nav_icon_drawable.setVisibility(View.VISIBLE);
                profile_nav_icon_drawable.setImageDrawable(icon);
            }
        }

        @Override
        public void setSubText(SpannableString text) {
            profile_nav_item_subtitle.setText(text);
        }

        @Override
        public void setSubTitleVisible(boolean visible) {
            profile_nav_item_subtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setTitle(SpannableString title) {
            profile_nav_item_title.setText(title);
        }

    }

    /**
     * Row for ProfileNavItemRightIcon items. Its square/round icon logic matches NormalViewHolder,
     * and it adds an elevation container.
     */
    public class RightIconViewHolder extends ProfileNavViewHolder
    {
        private View root;

        private ViewGroup profile_nav_item_container;
        private ImageView profile_nav_item_icon;
        private ImageView profile_nav_item_icon_round;
        private AppCompatTextView profile_nav_item_label;

        public RightIconViewHolder(View root) {
            super(root);
            this.root = root;

            profile_nav_item_container = root.findViewById(R.id.profile_nav_item_container);
            profile_nav_item_icon = root.findViewById(R.id.profile_nav_item_icon);
            profile_nav_item_icon_round = root.findViewById(R.id.profile_nav_item_icon_round);
            profile_nav_item_label = root.findViewById(R.id.profile_nav_item_label);
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {
            data.viewHolder = this;

            if (data.getIconDrawable() != null) {
                setIcon(data.getIconDrawable());
                profile_nav_item_icon.setVisibility(data.isIconRound || !data.isIconVisible ? View.GONE : View.VISIBLE);
                profile_nav_item_icon_round.setVisibility(data.isIconRound && data.isIconVisible ? View.VISIBLE : View.GONE);
            }
            if (data.getElevation() > -1) {
                setElevation(data.getElevation());
            }
            // A null title leaves the label text unchanged, so a recycled row keeps the previous
            // item's text.
            if (data.getTitle() != null) {
                setTitle(data.getTitle());
            }
        }

        @Override
        public void setElevation(float elevation) {
            profile_nav_item_container.setElevation(elevation);
        }

        /**
         * A null drawable hides both icon views. setData never passes null, though, because it
         * checks the drawable first.
         */
        @Override
        public void setIcon(Drawable icon) {
            if (icon != null){
                profile_nav_item_icon.setImageDrawable(icon);
                profile_nav_item_icon_round.setImageDrawable(icon);
            } else
            {
                profile_nav_item_icon.setVisibility(View.GONE);
                profile_nav_item_icon_round.setVisibility(View.GONE);
            }
        }

        @Override
        public void setSubText(SpannableString text) {

        }

        @Override
        public void setSubTitleVisible(boolean visible) {

        }

        @Override

        public void setTitle(SpannableString title) {
            profile_nav_item_label.setText(title);
        }

    }

    /**
     * for small icons
     */
    public class LeftIconViewHolder extends ProfileNavViewHolder
    {
        /**
         * Uses the same square/round icon scheme as the normal row. Unlike that row, setData also
         * hides both icons when the item has no drawable.
         */
        private View root;
        private ViewGroup profile_nav_item_container;
        private ImageView profile_nav_item_icon;
        private ImageView profile_nav_item_icon_round;
        private AppCompatTextView profile_nav_item_label;

        public LeftIconViewHolder(View root) {
            super(root);
            this.root = root;

            profile_nav_item_container = root.findViewById(R.id.profile_nav_item_container);
            profile_nav_item_icon = root.findViewById(R.id.profile_nav_item_icon);
            profile_nav_item_icon_round = root.findViewById(R.id.profile_nav_item_icon_round);
            profile_nav_item_label = root.findViewById(R.id.profile_nav_item_label);
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {
            data.viewHolder = this;

            if (data.getIconDrawable() != null) {
                setIcon(data.getIconDrawable());
                profile_nav_item_icon.setVisibility(data.isIconRound || !data.isIconVisible ? View.GONE : View.VISIBLE);
                profile_nav_item_icon_round.setVisibility(data.isIconRound && data.isIconVisible ? View.VISIBLE : View.GONE);
            } else {
                profile_nav_item_icon.setVisibility(View.GONE);
                profile_nav_item_icon_round.setVisibility(View.GONE);
            }

            if (data.getElevation() > -1) {
                setElevation(data.getElevation());
            }

            setTitle(data.getTitle());
        }

        @Override
        public void setElevation(float elevation) {
            profile_nav_item_container.setElevation(elevation);
        }

        @Override
        public void setIcon(Drawable icon) {
            if (icon != null){
                profile_nav_item_icon.setImageDrawable(icon);
                profile_nav_item_icon_round.setImageDrawable(icon);
            } else
            {
                profile_nav_item_icon.setVisibility(View.GONE);
                profile_nav_item_icon_round.setVisibility(View.GONE);
            }
        }

        @Override
        public void setSubText(SpannableString text) {

        }

        @Override
        public void setSubTitleVisible(boolean visible) {

        }

        @Override
        public void setTitle(SpannableString title) {
            profile_nav_item_label.setText(title);
        }

    }

    /**
     * Row for ProfileNavItemSubtitleRightText items: a title, a subtitle, a right-aligned text and
     * an optional icon.
     */
    public class ThreeTextViewHolder extends ProfileNavViewHolder
    {
        private View root;
        private LinearLayout profile_nav_item_container;
        private ImageView profile_nav_item_icon;
        private AppCompatTextView profile_nav_item_subtitle;
        private AppCompatTextView profile_nav_item_title;
        private AppCompatTextView profile_nav_item_right_text;


        public ThreeTextViewHolder(View root) {
            super(root);
            this.root = root;

            profile_nav_item_container = root.findViewById(R.id.profile_nav_item_container);
            profile_nav_item_icon = root.findViewById(R.id.profile_nav_item_icon);
            profile_nav_item_subtitle = root.findViewById(R.id.profile_nav_item_subtitle);
            profile_nav_item_title = root.findViewById(R.id.profile_nav_item_title);
            profile_nav_item_right_text = root.findViewById(R.id.profile_nav_item_right_text);

        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {

            data.viewHolder = this;
            ProfileNavItemSubtitleRightText item = (ProfileNavItemSubtitleRightText) data;

            if (item.getElevation() > -1) {
                setElevation(item.getElevation());
            }
            setSubTitleVisible(item.isSubtitleVisible());
            // setIcon runs after this line and sets the visibility again from the drawable alone.
            // An item with a drawable therefore shows its icon even when isIconVisible is false,
            // and an item without one hides it even when the flag is true.
            profile_nav_item_icon.setVisibility(item.isIconVisible ? View.VISIBLE : View.GONE);
            setIcon(item.getIconDrawable());
            setTitle(item.getTitle());
            // Sets the subtitle text directly, which gives the same result as setSubText.
            profile_nav_item_subtitle.setText(item.getSubtitle());
            profile_nav_item_right_text.setText(item.getRightText());

        }

        @Override
        public void setElevation(float elevation) {
            profile_nav_item_container.setElevation(elevation);
        }

        @Override
        public void setIcon(Drawable icon) {
            if (icon != null){
                profile_nav_item_icon.setVisibility(View.VISIBLE);
                profile_nav_item_icon.setImageDrawable(icon);
            } else {
                profile_nav_item_icon.setVisibility(View.GONE);
            }
        }

        @Override
        public void setSubText(SpannableString text) {
            profile_nav_item_subtitle.setText(text);
        }

        @Override
        public void setSubTitleVisible(boolean visible) {
            profile_nav_item_subtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setTitle(SpannableString title) {
            profile_nav_item_title.setText(title);
        }
    }

    /**
     * Row whose only interactive part is an inner view with id gotoRazerID. setData is empty, so
     * only that view's click listener depends on the item.
     */
    public class RazerIdWebsiteHolder extends ProfileNavViewHolder
    {
        private View root;



        public RazerIdWebsiteHolder(View root) {
            super(root);
            this.root = root;
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public void setData(ProfileNavItem data) {

        }

        @Override
        public void setElevation(float elevation) {
        }

        @Override
        public void setIcon(Drawable icon) {

        }

        @Override
        public void setSubText(SpannableString text) {

        }

        @Override
        public void setSubTitleVisible(boolean visible) {

        }

        @Override
        public void setTitle(SpannableString title) {

        }

        /**
         * Looks the view up with findViewById on every call rather than caching it in the
         * constructor.
         */
        public View getGotoRazerId()
        {
            return root.findViewById(R.id.gotoRazerID);
        }
    }

    /**
     * Static, so they are shared by every adapter instance and loaded once from the first parent's
     * resources; a zero value triggers another load.
     */
    static int profile_nav_item_title_padding_left;
    static int profile_nav_item_title_padding_left_round;
    static int profile_nav_item_padding;

    /**
     * Public list backing the adapter. Mutating it directly skips the duplicate-id check and the
     * notify calls that the methods below make.
     */
    public ArrayList<ProfileNavItem> mNavItems = new ArrayList<>();

    /**
     * View type codes. getItemViewType returns them, and the switches in onCreateViewHolder and
     * onBindViewHolder must cover the same set.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SUBTITLE = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_SPACER = 3;
    private static final int TYPE_SIGNOUT = 4;
    private static final int TYPE_SWITCH = 5;
    private static final int TYPE_NORMAL_RIGHT_ICON = 6;
    private static final int TYPE_NORMAL_LEFT_ICON = 7;
    private static final int TYPE_RAZERID_WEBSITE = 8;
    private static final int TYPE_3_TEXT = 9;

    private static final int TYPE_CUSTOM_OFFSET = 100;

    /**
     * The order of the instanceof tests decides the row type when an item matches more than one
     * class. Moving a test can change which layout an item gets and make the casts in setData
     * fail.
     */
    @Override
    public int getItemViewType(int position) {
        ProfileNavItem item = mNavItems.get(position);
        if (item != null)
        {
            if(item instanceof ProfileNavItemRightIcon)
                return TYPE_NORMAL_RIGHT_ICON;
            // Checked before the subtitle test, so an item that is also a ProfileNavItemSubtitle
            // gets the three-text row, whose holder casts to ProfileNavItemSubtitleRightText.
            if (item instanceof ProfileNavItemSubtitleRightText)
                return TYPE_3_TEXT;
            else if(item instanceof ProfileNavItemLeftIcon)
                return TYPE_NORMAL_LEFT_ICON;
            else if(item instanceof ProfileNavItemSubtitle && !(item instanceof ProfileNavItemSwitch))
                return TYPE_SUBTITLE;
            else if(item instanceof ProfileNavItemHeader)
                return TYPE_HEADER;
            else if(item instanceof ProfileNavItemSpacer)
                return TYPE_SPACER;
            else if(item instanceof ProfileNavItemSignout)
                return TYPE_SIGNOUT;
            else if(item instanceof ProfileNavItemSwitch)
                return TYPE_SWITCH;
            else if(item instanceof ProfileNavItemRazerIdWebsite)
            return TYPE_RAZERID_WEBSITE;

            // Items matching none of the classes, and null entries, use the normal row.
            return TYPE_NORMAL;
        } else return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Loads the padding dimensions when any of them is still zero, which in practice means on
        // the first holder creation. getDimension returns a float, and the cast truncates it to
        // whole pixels.
        if (profile_nav_item_title_padding_left_round == 0 ||
                profile_nav_item_title_padding_left == 0 ||
                profile_nav_item_padding == 0) {
            profile_nav_item_title_padding_left_round = (int) parent.getResources().getDimension(R.dimen.profile_nav_item_title_padding_left_round);
            profile_nav_item_title_padding_left = (int) parent.getResources().getDimension(R.dimen.profile_nav_item_title_padding_left);
            profile_nav_item_padding = (int) parent.getResources().getDimension(R.dimen.profile_nav_item_padding);
        }

        // Each case inflates without attaching to the parent (false), as RecyclerView requires,
        // because it attaches the row itself.
        switch (viewType) {
            case TYPE_NORMAL:
                return new NormalViewHolder(inflater.inflate(R.layout.cux_profile_nav_item, parent, false));

            case TYPE_SUBTITLE:
                return new SubtitleViewHolder(inflater.inflate(R.layout.cux_profile_nav_item_subtitle, parent, false));

            case TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.cux_profile_nav_item_header, parent, false));

            case TYPE_SPACER:
                return new SpacerViewHolder(inflater.inflate(R.layout.cux_profile_nav_item_spacer, parent, false));

            case TYPE_SIGNOUT:
                return new SignoutViewHolder(inflater.inflate(R.layout.cux_profile_nav_item_signout, parent, false));

            case TYPE_SWITCH:
                return new SwitchViewHolder(inflater.inflate(R.layout.cux_profile_nav_item_switch, parent, false));

            case TYPE_NORMAL_RIGHT_ICON:
                return new RightIconViewHolder(inflater.inflate(R.layout.cux_profile_nav_item_right_icon, parent, false));

            case TYPE_NORMAL_LEFT_ICON:
                return new LeftIconViewHolder(inflater.inflate(R.layout.cux_profile_nav_item_left_small_icon, parent, false));

            case TYPE_RAZERID_WEBSITE:
                return new RazerIdWebsiteHolder(inflater.inflate(R.layout.cux_profile_nav_item_razer_id_website, parent, false));
            case TYPE_3_TEXT:
                return new ThreeTextViewHolder(inflater.inflate(R.layout.cux_profile_nav_item_subtitle_right_text, parent, false));
        }

        // Reached only for a type code not handled above; getItemViewType returns none of those.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileNavItem navItem = mNavItems.get(position);

        // Recomputes the type for this position, so each cast below matches the holder class that
        // onCreateViewHolder created for the same code.
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                ((NormalViewHolder)holder).setData(navItem);
                ((NormalViewHolder)holder).root.setOnClickListener(navItem.getListener());
                break;

            case TYPE_SUBTITLE:
                ((SubtitleViewHolder)holder).setData((ProfileNavItemSubtitle) navItem);
                ((SubtitleViewHolder)holder).getRootView().setOnClickListener(navItem.getListener());
                break;

            case TYPE_HEADER:
                ((HeaderViewHolder)holder).setData(navItem);
                break;

            case TYPE_SPACER:
                ((SpacerViewHolder)holder).setData(navItem);
                break;

            // Only the click listener is bound; the row's text and image come from its layout.
            case TYPE_SIGNOUT:
                ((SignoutViewHolder)holder).getRootView().setOnClickListener(navItem.getListener());
                break;

            case TYPE_SWITCH:
                ((SwitchViewHolder)holder).setData((ProfileNavItemSwitch) navItem);
                // A row listener makes the switch unclickable so that taps go to the row. A check
                // listener then turns clickability back on. If an item has both, the switch stays
                // clickable and the row listener still catches taps outside it. If it has neither,
                // the switch keeps whatever clickability the holder last had.
                if (navItem.getListener() != null) {
                    ((SwitchViewHolder)holder).getSwitch().setClickable(false);
                    ((SwitchViewHolder)holder).getRootView().setOnClickListener(navItem.getListener());
                }
                if (((ProfileNavItemSwitch) navItem).getCheckListener() != null) {
                    ((SwitchViewHolder)holder).getSwitch().setClickable(true);
                    ((SwitchViewHolder)holder).getSwitch().setOnCheckedChangeListener(((ProfileNavItemSwitch) navItem).getCheckListener());
                }
                break;

            case TYPE_NORMAL_RIGHT_ICON:
                ((RightIconViewHolder)holder).setData(navItem);
                ((RightIconViewHolder)holder).getRootView().setOnClickListener(navItem.getListener());
                break;

            case TYPE_NORMAL_LEFT_ICON:
                ((LeftIconViewHolder)holder).setData(navItem);
                ((LeftIconViewHolder)holder).getRootView().setOnClickListener(navItem.getListener());
                break;

            // Only the inner link view gets the listener; taps on the rest of the row do nothing.
            case TYPE_RAZERID_WEBSITE:
                ((RazerIdWebsiteHolder)holder).getGotoRazerId().setOnClickListener(navItem.getListener());
                break;

            case TYPE_3_TEXT:
                ((ThreeTextViewHolder)holder).setData((ProfileNavItemSubtitleRightText) navItem);
                ((ThreeTextViewHolder)holder).getRootView().setOnClickListener(navItem.getListener());
                break;
        }



    }

    @Override
    public int getItemCount() {
        return mNavItems.size();
    }

    /**
     * Linear search that returns the first item with the id, or null when none matches. Asking for
     * -1, the default id, is logged and returns null straight away, because several items may
     * share that id.
     */
    public ProfileNavItem getItemById(int id) {
        if (id != -1) {
            for (ProfileNavItem navitemCurrent : mNavItems) {
                if (navitemCurrent.getId() == id) {
                    return navitemCurrent;
                }
            }
        } else {
            ErrorLogger.log("Trying to get item with default ID.");
            return null;
        }
        return null;
    }

    /**
     * A non-default id already in the list makes the add fail with only a log entry and no
     * exception. Items with id -1 skip the check, so any number of them can be added.
     */
    public void addItem (ProfileNavItem item) {
        if (item.getId() != -1) {
            for (ProfileNavItem navitemCurrent : mNavItems) {
                if (navitemCurrent.getId() == item.getId()) {
                    ErrorLogger.log("Adding ProfileNavItem failed - ID already in use.");
                    return;
                }
            }
        }
        mNavItems.add(item);
        notifyItemInserted(mNavItems.size() - 1);
    }

    /**
     * Same duplicate-id rule as addItem. i must lie between 0 and the current size inclusive, or
     * ArrayList.add throws IndexOutOfBoundsException before notifyItemInserted runs.
     */
    public void addItemAt (int i, ProfileNavItem item) {
        if (item.getId() != -1) {
            for (ProfileNavItem navitemCurrent : mNavItems) {
                if (navitemCurrent.getId() == item.getId()) {
                    ErrorLogger.log("Adding ProfileNavItem failed - ID already in use.");
                    return;
                }
            }
        }
        mNavItems.add(i, item);
        notifyItemInserted(i);
    }

    /**
     * An out-of-range position throws from ArrayList.remove before RecyclerView is notified.
     */
    public void removeItem (int position)  {
        mNavItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The size is read before clearing because it would be zero afterwards; for five items this
     * reports the removal of positions 0 to 4.
     */
    public void clear () {
        int count = mNavItems.size();
        mNavItems.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Contract shared by all row holders. onBindViewHolder reaches each row through getRootView
     * and its concrete setData, and a holder that has nothing to show for a setter leaves that
     * setter empty.
     */
    public abstract class ProfileNavViewHolder extends RecyclerView.ViewHolder
    {

        public ProfileNavViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(ProfileNavItem data);
        public abstract void setIcon(Drawable icon);
        public abstract void setTitle(SpannableString title);
        public abstract void setSubText(SpannableString text);
        public abstract void setSubTitleVisible(boolean visible);
        public abstract void setElevation(float elevation);

        public abstract View getRootView();
    }

    /**
     * Returns the index of the first item with the id, or -1 when none matches. Unlike
     * getItemById, -1 is not refused here, so searching for -1 finds the first item that still has
     * the default id.
     */
    public int getItemPositionById(int id)
    {
        for(int i = 0; i < mNavItems.size(); i++)
        {
            if(mNavItems.get(i).getId() == id)
                return i;
        }
        return -1;
    }
}
