/*
 * Feeds a RecyclerView from an ordered list of AccountItem objects, choosing a row layout and
 * holder class by each item's runtime class. On every bind the holder's setData stores the holder
 * back on the item, so later setter calls on the item repaint that row directly. Items may carry
 * an ID: addItem refuses a second item whose non-default ID is already present, and the lookups by
 * ID or position read the same list that getItemCount reports. Because mListItems is public, any
 * change made to it outside these methods needs its own notify call.
 */
package com.tallavik.android.ui.activity.account;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.account.databinding.AccountItem;
import com.tallavik.android.ui.activity.account.databinding.AccountItemEditable;
import com.tallavik.android.ui.activity.account.databinding.AccountItemSpacer;
import com.tallavik.android.ui.activity.account.databinding.AccountItemSubtitle;

import java.util.ArrayList;

import unnamed.ErrorLogger;

public class AccountAdapter extends RecyclerView.Adapter
{
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; each code pairs one layout with one holder class.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_SUBTITLE = 2;
    private static final int TYPE_EDITABLE = 3;
    private static final int TYPE_SPACER = 4;
    /**
     * Backing list whose order is the on-screen row order.
     */
    public ArrayList<AccountItem> mListItems = new ArrayList<AccountItem>();

    /**
     * Common surface that AccountItem calls through its viewHolder field; a holder whose row lacks
     * a given view implements that setter as a no-op.
     */
    public abstract class AccountViewHolder extends RecyclerView.ViewHolder
    {
        public AccountViewHolder(View v)
        {
            super(v);
        }

        public abstract View getRoot();
        public abstract void setData(AccountItem item);
        public abstract void setElevation(float elevation);
        public abstract void setSubTitle(SpannableString subTitle);
        public abstract void setTitle(String title);
        public abstract void setVisibility(boolean visible);
    }
    /**
     * Spacer rows show no text, so every setter is empty and the row height comes from the item in
     * setUi.
     */
    public class SpacerViewHolder extends AccountViewHolder
    {
        private View root;

        public SpacerViewHolder(View v)
        {
            super(v);
            root = v;
        }

        @Override
        public View getRoot() { return root; }

        @Override
        public void setData(AccountItem item)
        {
            // The holder must be stored first, because setUi does nothing while the item's
            // viewHolder is null.
            item.viewHolder = this;
            ((AccountItemSpacer) item).setUi();
        }

        @Override
        public void setElevation(float elevation) {}
        @Override
        public void setSubTitle(SpannableString subTitle) {}
        @Override
        public void setTitle(String title) {}
        @Override
        public void setVisibility(boolean visible) {}
    }

    public class NormalViewHolder extends AccountViewHolder
    {
        private View root;
        /**
         * Each view is looked up once per holder and may be null if a layout lacks that id, which
         * is why every setter below checks for null.
         */
        private AppCompatTextView account_item_maintext;
        private AppCompatTextView account_item_subtext;
        private LinearLayout account_item_container;

        public NormalViewHolder(View v)
        {
            super(v);
            root = v;
            account_item_container = (LinearLayout) root.findViewById(R.id.account_item_container);
            account_item_maintext = (AppCompatTextView) root.findViewById(R.id.account_item_maintext);
            account_item_subtext = (AppCompatTextView) root.findViewById(R.id.account_item_subtext);
        }

        @Override
        public View getRoot() { return root; }

        @Override
        public void setData(AccountItem item)
        {
            item.viewHolder = this;
            // An elevation of -1 means the item never set one. For example, 0 is applied, while -1
            // leaves whatever elevation the layout gives the container.
            if(item.getElevation() > -1.0F) setElevation(item.getElevation());
            setSubTitle(item.getSubText());
            setTitle(item.getTitle());
        }

        @Override
        public void setElevation(float elevation)
        {
            if(account_item_container != null) account_item_container.setElevation(elevation);
        }

        @Override
        public void setSubTitle(SpannableString subTitle)
        {
            if(account_item_subtext == null) return;
            // A null or empty subtitle hides the line so it leaves no blank gap. For example, an
            // item built with subtitle resource 0 holds "" and ends up GONE.
            if(TextUtils.isEmpty(subTitle)) account_item_subtext.setVisibility(View.GONE);
            else
            {
                account_item_subtext.setText(subTitle);
                account_item_subtext.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setTitle(String title)
        {
            if(account_item_maintext != null) account_item_maintext.setText(title);
        }

        @Override
        public void setVisibility(boolean visible)
        {
            // GONE rather than INVISIBLE, so a hidden row also gives up its space.
            if(account_item_container != null) account_item_container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * The header, editable and subtitle holders are separate classes only so onBindViewHolder can
     * cast to the holder its view type created. All three share NormalViewHolder's binding.
     */
    public class HeaderViewHolder extends NormalViewHolder
    {
        public HeaderViewHolder(View v){ super(v); }
    }
    public class EditableViewHolder extends NormalViewHolder
    {
        public EditableViewHolder(View v){ super(v); }
    }
    public class SubtitleViewHolder extends NormalViewHolder
    {
        public SubtitleViewHolder(View v){ super(v); }
    }

    /**
     * The position must be in range, or ArrayList throws IndexOutOfBoundsException. The notify
     * call lets RecyclerView animate just the removed row.
     */
    public void removeItem(int position)
    {
        mListItems.remove(position);
        this.notifyItemRemoved(position);
    }

    public void addItem(AccountItem item, int position)
    {
        // Items with the default ID skip the uniqueness check, so any number of them may coexist.
        if(item.getId() != AccountItem.DEFAULT_ID)
        {
            for (AccountItem it : mListItems)
            {
                if(it.getId() != item.getId()) continue;

                // On a duplicate ID the item is neither inserted nor announced; the only trace is
                // the log line.
                ErrorLogger.log("Adding AccountItem failed - ID already in use.");
                return;
            }
        }
        // -1 appends at the end of the list
        if (position == -1)
        {
            // For example, with 3 items a position of -1 becomes 3 and the item lands after the
            // last row.
            position = mListItems.size();
        }
        // Any position other than -1 must lie in 0..size, or ArrayList throws.
        mListItems.add(position, item);
        this.notifyItemInserted(position);
        this.notifyDataSetChanged();
    }
    public void addItem(AccountItem item)
    {
        addItem(item, mListItems.size() - 1);
    }
    public AccountItem getItemByPosition(int position)
    {
        // Out-of-range positions give null instead of an exception.
        if(position < 0 || position >= mListItems.size()) return null;
        return mListItems.get(position);
    }
    public AccountItem getItemById(int id)
    {
        // The default ID can be shared by many items, so a lookup by it would be ambiguous and is
        // refused.
        if(id == AccountItem.DEFAULT_ID) {
            ErrorLogger.log("Trying to get item with default ID.");
            return null;
        }
        for (AccountItem item : mListItems) {
            if(item.getId() == id) return item;
        }
        return null;
    }
    /**
     * Linear scan that returns the first match, or -1 if none. There is no default-ID guard here,
     * so asking for -1 yields the first item with the default ID.
     */
    public int getItemPositionById(int id)
    {
        for (int position = 0; position < mListItems.size(); position++)
        {
            if(mListItems.get(position).getId() == id) return position;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the three subclasses get their own types; a plain AccountItem, or any other
        // subclass, falls through to TYPE_NORMAL.
        AccountItem item = mListItems.get(position);
        if(item instanceof AccountItemSubtitle) return TYPE_SUBTITLE;
        if(item instanceof AccountItemSpacer) return TYPE_SPACER;
        if(item instanceof AccountItemEditable) return TYPE_EDITABLE;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = null;

        switch (viewType)
        {
            // attachToRoot is false because RecyclerView attaches rows itself. Inflating against
            // the parent still gives the root layout params, which AccountItemSpacer.setUi edits.
            case TYPE_EDITABLE: v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cux_account_item, parent, false); return new EditableViewHolder(v);
            case TYPE_SUBTITLE: v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cux_account_item, parent, false); return new SubtitleViewHolder(v);
            case TYPE_HEADER: v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cux_account_item_header, parent, false); return new HeaderViewHolder(v);
            case TYPE_NORMAL: v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cux_account_item, parent, false); return new NormalViewHolder(v);
            case TYPE_SPACER: v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cux_account_item_spacer, parent, false); return new SpacerViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The view type is recomputed from the same item, so each cast below matches the holder
        // that onCreateViewHolder built for that type.
        final AccountItem item = mListItems.get(position);
        int viewType = getItemViewType(position);


        switch (viewType)
        {
            case TYPE_SUBTITLE:
            {
                AccountItemSubtitle it = (AccountItemSubtitle)item;
                NormalViewHolder viewHolder = (SubtitleViewHolder)holder;

                viewHolder.setData(it);
                // The listener is read from the item on every bind, so rebinding picks up a
                // replaced mOnClickListener.
                viewHolder.getRoot().setOnClickListener(it.mOnClickListener);
                break;
            }
            case TYPE_EDITABLE:
            {
                EditableViewHolder viewHolder = (EditableViewHolder)holder;
                viewHolder.setData(item);
                // Both the listener and the position are read when the click happens, not at bind
                // time. A later setListener therefore takes effect, and getAdapterPosition
                // reflects rows inserted or removed since the bind.
                viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if(((AccountItemEditable)item).getListener() != null)
                            ((AccountItemEditable) item).getListener().onEditRequested(holder.getAdapterPosition());
                    }
                });
                break;
            }
            // These three types attach no click listener to the row.
            case TYPE_HEADER: ((HeaderViewHolder)holder).setData(item); break;
            case TYPE_NORMAL: ((NormalViewHolder)holder).setData(item); break;
            case TYPE_SPACER: ((SpacerViewHolder)holder).setData(item); break;
        }
    }

    @Override
    public int getItemCount()
    {
        return mListItems.size();
    }
}
