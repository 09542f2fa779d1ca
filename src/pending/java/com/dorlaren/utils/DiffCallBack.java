package com.dorlaren.utils;

import androidx.recyclerview.widget.l_2;

import com.dorlaren.model.ChromaKitMode;

import hc.y_2;

import java.util.ArrayList;

/**
 * Both lists must be set before diffing; the null checks fail on an unset list.
 */
public final class DiffCallBack extends l_2 {
    private ArrayList<ChromaKitMode> newItems;
    private ArrayList<ChromaKitMode> oldItems;

    /**
     * Contents count as equal when chroma names match.
     */
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ArrayList<ChromaKitMode> oldList = this.oldItems;
        y_2.d(oldList);
        String chromaName = oldList.get(oldItemPosition).getChromaName();
        ArrayList<ChromaKitMode> newList = this.newItems;
        y_2.d(newList);
        return y_2.a(chromaName, newList.get(newItemPosition).getChromaName());
    }

    /**
     * Items are identified by mode id, so a renamed mode with the same id is an update, not a
     * move.
     */
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ArrayList<ChromaKitMode> oldList = this.oldItems;
        y_2.d(oldList);
        int modeId = oldList.get(oldItemPosition).getModeId();
        ArrayList<ChromaKitMode> newList = this.newItems;
        y_2.d(newList);
        return modeId == newList.get(newItemPosition).getModeId();
    }

    public final ArrayList<ChromaKitMode> getNewItems() {
        return this.newItems;
    }

    public int getNewListSize() {
        ArrayList<ChromaKitMode> newList = this.newItems;
        y_2.d(newList);
        return newList.size();
    }

    public final ArrayList<ChromaKitMode> getOldItems() {
        return this.oldItems;
    }

    public int getOldListSize() {
        ArrayList<ChromaKitMode> oldList = this.oldItems;
        y_2.d(oldList);
        return oldList.size();
    }

    public final void setNewItems(ArrayList<ChromaKitMode> newItems) {
        this.newItems = newItems;
    }

    public final void setOldItems(ArrayList<ChromaKitMode> oldItems) {
        this.oldItems = oldItems;
    }
}
