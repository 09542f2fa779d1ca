/*
 * Dialog that edits a list of device keys stored as the string set "overrides" in the default
 * SharedPreferences. onViewCreated wires the add button and dismissal, and onResume reloads the
 * set and rebuilds the adapter. The add and long-press paths each update the adapter, the
 * in-memory set and preferences together. The sets field is null until onResume runs, and adding
 * relies on it being loaded. Dismissing the dialog calls finishAffinity, closing the host activity
 * and those below it with the same affinity.
 */
package com.daltanor.cloudmanifest;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.HashSet;

public final class AddDeviceToManifest extends DialogFragment implements MyStringRecyclerViewAdapter.LongPress {
    public MyStringRecyclerViewAdapter adapter;
    private HashSet<String> sets;

    // Adds the typed device key to the list and persists it in the "overrides" preference set.
    private static final void addDeviceKey(AddDeviceToManifest addDeviceToManifest, View view) {
        // Keys are lowercased before storage, so "ABC" and "abc" collapse to one set entry; empty
        // input is ignored.
        String lowerCase = String.valueOf(((AppCompatEditText) addDeviceToManifest.getView().findViewById(R.id.device_key)).getText()).toLowerCase();
        if (!TextUtils.isEmpty(lowerCase)) {
            addDeviceToManifest.getAdapter().add(lowerCase);
            ((AppCompatEditText) addDeviceToManifest.getView().findViewById(R.id.device_key)).setText("");
            HashSet<String> hashSet = addDeviceToManifest.sets;
            hashSet.add(lowerCase);
            // commit writes synchronously, so the stored set matches the list before the method
            // returns.
            PreferenceManager.getDefaultSharedPreferences(addDeviceToManifest.requireContext()).edit().putStringSet("overrides", addDeviceToManifest.sets).commit();
        }
    }

    private static final void onDialogDismissed(AddDeviceToManifest addDeviceToManifest, DialogInterface dialogInterface) {
        addDeviceToManifest.requireActivity().finishAffinity();
    }

    public final MyStringRecyclerViewAdapter getAdapter() {
        MyStringRecyclerViewAdapter myStringRecyclerViewAdapter = this.adapter;
        if (myStringRecyclerViewAdapter != null) {
            return myStringRecyclerViewAdapter;
        }
        // Reading the adapter before onResume assigns it throws instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final HashSet<String> getSets() {
        return this.sets;
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_overrider_list, viewGroup, false);
    }

    @Override // com.daltanor.cloudmanifest.MyStringRecyclerViewAdapter.LongPress
    public void onLongPress(String key) {
        // Removes the key from both the adapter and the set, then writes the whole set back so
        // preferences lose the key too.
        getAdapter().delete(key);
        HashSet<String> hashSet = this.sets;
        if (hashSet != null) {
            hashSet.remove(key);
        }
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putStringSet("overrides", this.sets).commit();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onResume() {
        super.onResume();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The stored set is copied because the instance returned by getStringSet must not be
        // modified; later add and remove calls mutate this copy.
        this.sets = new HashSet<>(defaultSharedPreferences.getStringSet("overrides", new HashSet()));
        // The adapter gets a list snapshot of the set, so its order follows HashSet iteration, not
        // insertion order.
        setAdapter(new MyStringRecyclerViewAdapter(new ArrayList(this.sets), this));
        ((RecyclerView) getView().findViewById(R.id.list)).setAdapter(getAdapter());
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((AppCompatButton) getView().findViewById(R.id.add)).setOnClickListener(view1 -> addDeviceKey(this, view1));
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touching outside does not dismiss the dialog, since dismissal also closes the
            // activity.
            dialog.setCanceledOnTouchOutside(false);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setOnDismissListener(dialogInterface -> onDialogDismissed(this, dialogInterface));
        }
    }

    public final void setAdapter(MyStringRecyclerViewAdapter myStringRecyclerViewAdapter) {
        this.adapter = myStringRecyclerViewAdapter;
    }

    public final void setSets(HashSet<String> hashSet) {
        this.sets = hashSet;
    }
}
