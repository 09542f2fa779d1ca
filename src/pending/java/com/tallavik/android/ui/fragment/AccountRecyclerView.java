/*
 * Adapts a list of AccountModel rows, each showing an id, an email and an avatar, and tracks the
 * selected account through each model's selected flag. The list passed in is used directly.
 * addAccount, removeAccount and clear therefore change the caller's list and then send the
 * matching notify call so only the affected rows redraw. onBindViewHolder styles each row by its
 * flag and sends row taps and menu taps to the AccountListFragment listener. selected leaves
 * exactly one account flagged, while setSelected flags the first account with a matching email and
 * leaves the others as they are.
 */
package com.tallavik.android.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tallavik.android.ui.R;

import java.util.List;

import unnamed.ThemeUtils;

public class AccountRecyclerView extends RecyclerView.Adapter<AccountRecyclerView.ViewHolder> {

    private final AccountListFragment.OnListFragmentInteractionListener mListener;

    private final List<AccountModel> mValues;

    public AccountRecyclerView(List<AccountModel> items, AccountListFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    /**
     * The size is read before add, so it equals the new item's position. With 3 items, the new one
     * lands at index 2.
     */
    public void addAccount(AccountModel account){
        int index = mValues.size();
        mValues.add(account);
        notifyItemInserted(index);
    }

    public void clear(){
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Returns the first flagged account, or null when none is flagged or the list is empty.
     */
    public AccountModel getSelectedIAccount() {
        for (AccountModel account: mValues) {
            if(account.selected) return account;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder so click listeners report the item bound at that moment
        // rather than a captured position.
        holder.mItem = mValues.get(position);
        final AccountModel mAccount = mValues.get(position);

        holder.menu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Context context = v.getContext();

                int themeId = ThemeUtils.resolveTheme(context, 0);
                themeId = ThemeUtils.resolveTheme(context, themeId);
                LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(context, themeId)
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                ArrayAdapter<String> ad = new ArrayAdapter<String>(v.getContext()
                        , android.R.layout.simple_list_item_single_choice, new String[] { "Remove" });

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(v.getContext(), R.string.remove_account_singular, Toast.LENGTH_SHORT).show();
                    }
                };
            }
        });

        holder.mIdView.setText(mValues.get(position).razerId);
        holder.mContentView.setText(mValues.get(position).email);

        // A null or empty avatar URL falls back to a res: URI built from the drawable's resource
        // id, which the drawee view loads like any other URI.
        if(TextUtils.isEmpty(mValues.get(position).avatarUrl)) holder.mAvatar.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_account_circle_white)).build());
        else holder.mAvatar.setImageURI(mValues.get(position).avatarUrl);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });

        // Both branches set the background and alpha because holders are recycled. Without the
        // else branch, a reused row would keep an earlier selected look.
        if(mAccount.selected) {
            holder.mView.setBackgroundResource(R.drawable.selectable_dark_bg);
            holder.menu.setAlpha(1.0f);
        }else{
            holder.mView.setBackgroundResource(0);
            holder.menu.setAlpha(0.5f);
        }

        // This replaces any listener already set on menu, so a menu tap only calls onListMenuOpen.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mListener) {
                    mListener.onListMenuOpen(v, holder.mItem);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_accountitem, parent, false);
        return new ViewHolder(view);
    }

    public void removeAccount(AccountModel account) {
        // indexOf uses AccountModel.equals. A result of -1 means the account is absent, and then
        // nothing changes.
        int removeIndex = mValues.indexOf(account);
        if(removeIndex > -1){
            mValues.remove(removeIndex);
            notifyItemRemoved(removeIndex);
        }
    }

    /**
     * Clears every flagged row and notifies each by its index, then flags the given account.
     * Example: with row 1 flagged and the account at index 3, rows 1 and 3 are notified. An
     * account that is not in the list still gets its flag set, but no row is refreshed.
     */
    public void selected(AccountModel account){
        int i = 0;
        for (AccountModel model:mValues) {
            if(model.selected){
                model.selected = false;
                notifyItemChanged(i);
            }
            i++;
        }
        account.selected = true;
        int index = mValues.indexOf(account);
        if(index > -1) notifyItemChanged(index);
    }

    /**
     * Matches by email rather than by object identity, so an account from elsewhere can mark the
     * stored copy. Stops at the first match.
     */
    public void setSelected(AccountModel account){
        int i = 0;
        for(AccountModel existing:mValues){
            if(existing.email.equals(account.email)){
                existing.selected = true;
                notifyItemChanged(i);
                break;
            }
            i++;
        }
    }

    /**
     * Looks up the row's views once per inflated layout; the menu button is the view with id
     * remove.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final AppCompatTextView mIdView;
        public final AppCompatTextView mContentView;
        public final SimpleDraweeView mAvatar;
        /**
         * Not final because every bind assigns it again.
         */
        public AccountModel mItem;
        public final ImageButton menu;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (AppCompatTextView) view.findViewById(R.id.id);
            mContentView = (AppCompatTextView) view.findViewById(R.id.content);
            mAvatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
            menu = (ImageButton) view.findViewById(R.id.remove);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
