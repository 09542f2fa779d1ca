/*
 * Tells DiffUtil how two lists of ChromaKitMode differ: entries count as the same item when their
 * modeId matches, and as unchanged when their chromaName matches. Both lists must be set through
 * the setters before the diff runs, because the size and comparison methods read them directly.
 */
package com.dorlaren.utils;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

import com.dorlaren.model.ChromaKitMode;


import java.util.ArrayList;

public final class DiffCallBack extends DiffUtil.Callback {
    private ArrayList<ChromaKitMode> newItems;
    private ArrayList<ChromaKitMode> oldItems;

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ArrayList<ChromaKitMode> oldList = this.oldItems;
        String chromaName = oldList.get(oldItemPosition).getChromaName();
        ArrayList<ChromaKitMode> newList = this.newItems;
        // Objects.equals treats two null names as equal and one null name as different, so a
        // missing name does not throw.
        return Objects.equals(chromaName, newList.get(newItemPosition).getChromaName());
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ArrayList<ChromaKitMode> oldList = this.oldItems;
        int modeId = oldList.get(oldItemPosition).getModeId();
        ArrayList<ChromaKitMode> newList = this.newItems;
        // DiffUtil asks areContentsTheSame only for pairs that pass this id check, so a mode
        // renamed under the same id is reported as changed rather than as removed and added.
        return modeId == newList.get(newItemPosition).getModeId();
    }

    public final ArrayList<ChromaKitMode> getNewItems() {
        return this.newItems;
    }

    public int getNewListSize() {
        ArrayList<ChromaKitMode> newList = this.newItems;
        return newList.size();
    }

    public final ArrayList<ChromaKitMode> getOldItems() {
        return this.oldItems;
    }

    public int getOldListSize() {
        ArrayList<ChromaKitMode> oldList = this.oldItems;
        return oldList.size();
    }

    public final void setNewItems(ArrayList<ChromaKitMode> newItems) {
        this.newItems = newItems;
    }

    public final void setOldItems(ArrayList<ChromaKitMode> oldItems) {
        this.oldItems = oldItems;
    }
}
