/*
 * Shows a list of strings in a RecyclerView, one TextView row per entry, and passes a row's string
 * to a LongPress callback when that row is long-pressed. The adapter keeps the list it was given
 * rather than a copy, so add, delete and getValues all work on the caller's list. add and delete
 * refresh the whole view only when the list actually changed. The listener is read at press time,
 * so it can be set or replaced after rows are bound.
 */
package com.daltanor.cloudmanifest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltanor.cloudmanifest.databinding.FragmentOverriderBinding;


import java.util.ArrayList;

public final class MyStringRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Kept by reference, so edits the caller makes outside add and delete only appear after some
     * notify call.
     */
    private final ArrayList<String > values;
    private LongPress longpressListener;

    public MyStringRecyclerViewAdapter(ArrayList<String > values, LongPress longpressListener) {
        this.values = values;
        this.longpressListener = longpressListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentOverriderBinding binding = FragmentOverriderBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String item = this.values.get(position);

        holder.getContentView().setText((CharSequence) item);
        // The item is captured per bind, so a recycled holder gets a fresh listener carrying its
        // current string.
        holder.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            public final boolean onLongClick(View it) {
                if (MyStringRecyclerViewAdapter.this.longpressListener != null){
                    MyStringRecyclerViewAdapter.this.longpressListener.onLongPress(item);

                }

                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public final void add(String  newKey) {
        // Duplicates are detected with equals, so adding "a" twice leaves one row and skips the
        // second refresh.
        if (!this.values.contains(newKey)) {
            this.values.add(newKey);
            this.notifyDataSetChanged();
        }

    }

    public final void delete(String  key) {
        if (this.values.contains(key)) {
            // A String argument selects ArrayList.remove(Object), which drops the first equal
            // entry and not an index.
            this.values.remove(key);
            this.notifyDataSetChanged();
        }

    }

    public final LongPress getLongpressListener() {
        return this.longpressListener;
    }

    public final ArrayList<String > getValues() {
        return this.values;
    }

    public interface LongPress{
        void onLongPress(String key);
    }

    public final void setLongpressListener(LongPress  longpressListener) {
        this.longpressListener = longpressListener;
    }



}

/**
 * One row of MyStringRecyclerViewAdapter.
 */
final class ViewHolder extends RecyclerView.ViewHolder {

    private final TextView contentView;


    public ViewHolder(FragmentOverriderBinding binding) {
        super(binding.getRoot());
        // The layout's content view holds the row text, and the binding root becomes the holder's
        // itemView.
        TextView content = binding.content;
        this.contentView = content;

    }

    public final TextView getContentView() {
        return this.contentView;
    }

    public String toString() {
        // Appends the row text in quotes, for example "... 'alpha'".
        return super.toString() + " '" + this.contentView.getText() + '\'';
    }
}
