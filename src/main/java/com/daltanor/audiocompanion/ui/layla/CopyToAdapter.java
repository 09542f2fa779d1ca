/*
 * RecyclerView adapter that always presents one "copy to" row, inflated from its binding.
 * updateList replaces the device list and the disabled flag together and redraws. Each bind puts
 * the current list into the row view's tag, attaches the shared click listener and dims the row to
 * half opacity when disabled. CopyToListItemHolder wraps the row's binding and exposes its
 * action-name text view as label.
 */
package com.daltanor.audiocompanion.ui.layla;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltanor.audiocompanion.databinding.LaylaMappingItemCopyToItemBinding;
import com.daltanor.audiocompanion.model.LaylaConnectedDevice;


import java.util.ArrayList;
import java.util.List;

public final class CopyToAdapter extends RecyclerView.Adapter<CopyToListItemHolder> {
    private final View.OnClickListener copyToListener;
    private boolean disabled;
    /**
     * Starts empty. updateList swaps in a copy, while setList stores the given reference as is.
     */
    private List<LaylaConnectedDevice> list;



    public CopyToAdapter(View.OnClickListener onClickListener) {
        this.copyToListener = onClickListener;
        this.list = new ArrayList();
    }

    public final View.OnClickListener getCopyToListener() {
        return this.copyToListener;
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    public final List<LaylaConnectedDevice> getList() {
        return this.list;
    }

    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public final void setList(List<LaylaConnectedDevice> list) {
        this.list = list;
    }

    /**
     * Copying keeps later changes to the caller's list out of the adapter. notifyDataSetChanged is
     * needed here because setList and setDisabled do not trigger a redraw on their own.
     */
    public final void updateList(List<LaylaConnectedDevice> list, boolean disabled) {
        this.list = new ArrayList(list);
        this.disabled = disabled;
        notifyDataSetChanged();
    }

    // The adapter always shows a single "copy to" row.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CopyToListItemHolder copyToListItemHolder, int position) {
        // Tagging the row with the list lets the click listener reach the current devices through
        // the clicked view.
        copyToListItemHolder.itemView.setTag(this.list);
        copyToListItemHolder.itemView.setOnClickListener(this.copyToListener);
        // Disabled only changes opacity; the click listener is attached in both cases.
        if (this.disabled) {
            copyToListItemHolder.itemView.setAlpha(0.5f);
        } else {
            copyToListItemHolder.itemView.setAlpha(1.0f);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CopyToListItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CopyToListItemHolder(LaylaMappingItemCopyToItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}

/**
 * One row of CopyToAdapter.
 */
final class CopyToListItemHolder extends RecyclerView.ViewHolder {
    private final LaylaMappingItemCopyToItemBinding binding;
    public TextView label;

    public final LaylaMappingItemCopyToItemBinding getBinding() {
        return this.binding;
    }

    /**
     * Throws UninitializedPropertyAccessException when label is null. The constructor sets it from
     * actionName, so this happens only if that view was null or setLabel(null) was called.
     */
    public final TextView getLabel() {
        TextView textView = this.label;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("label");
        throw null;
    }

    public final void setLabel(TextView textView) {
        this.label = textView;
    }

    public CopyToListItemHolder(LaylaMappingItemCopyToItemBinding laylaMappingItemCopyToItemBinding) {
        super(laylaMappingItemCopyToItemBinding.getRoot());
        this.binding = laylaMappingItemCopyToItemBinding;
        AppCompatTextView appCompatTextView = laylaMappingItemCopyToItemBinding.actionName;
        setLabel(appCompatTextView);
    }

    public final void update(LaylaConnectedDevice laylaConnectedDevice) {
    }
}
