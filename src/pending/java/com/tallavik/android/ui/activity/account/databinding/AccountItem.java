/*
 * Holds the data for one account row: a title, an optional subtitle, an optional elevation and an
 * ID, plus a link to the holder that currently shows it. Setters update the stored value and, when
 * a holder is linked, push the change to the visible row at once.
 */
package com.tallavik.android.ui.activity.account.databinding;

import android.content.Context;
import android.text.SpannableString;

import com.tallavik.android.ui.activity.account.AccountAdapter;

public class AccountItem
{
    /**
     * Marks an item with no ID; the adapter lets any number of such items coexist.
     */
    public final static int DEFAULT_ID = -1;

    private int mItemId;
    /**
     * Set by the adapter's setData on each bind and null until then, so setter calls made before
     * binding only store the value.
     */
    public AccountAdapter.AccountViewHolder viewHolder;
    public String mainText = null;
    private SpannableString subText = null;
    /**
     * -1 means unset, and NormalViewHolder then skips applying it.
     */
    private float elevation  = -1;

    protected Context mContext;

    public AccountItem(Context context, String mainText, SpannableString subText, int id)
    {
        mContext = context;
        init(mainText, subText, id);
    }
    private void init(String mainText, SpannableString subText, int id)
    {
        this.mainText = mainText;
        this.subText = subText;
        mItemId = id;
    }

    public AccountItem(Context context, String mainText, SpannableString subText) { this(context, mainText, subText, DEFAULT_ID); }

    /**
     * A resource ID of 0 means no text. For example, (R.string.x, 0) gives the string for x as the
     * title and an empty subtitle, which the row then hides.
     */
    public AccountItem(Context context, int mainText, int subText, int id)
    {
        this(
                context,
                (mainText == 0) ? "" : context.getString(mainText),
                (subText == 0) ? SpannableString.valueOf("") : SpannableString.valueOf(context.getString(subText)),
                id
        );
    }
    public AccountItem(Context context, int mainText, int subText) { this(context, mainText, subText, DEFAULT_ID); }

    public int getId() { return mItemId; }

    public float getElevation() { return elevation; }
    public void setElevation(float elevation)
    {
        this.elevation = elevation;
        if(viewHolder != null) viewHolder.setElevation(elevation);
    }

    public void setTitle(String title)
    {
        mainText = title;
        if(viewHolder != null) viewHolder.setTitle(mainText);
    }
    public void setSubText(SpannableString sub)
    {
        subText = sub;
        if(viewHolder != null) viewHolder.setSubTitle(sub);
    }
    public SpannableString getSubText() { return subText; }
    public String getTitle() { return mainText; }
}
