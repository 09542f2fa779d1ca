/*
 * Lists AI microphone options in a RecyclerView, showing each option's string resource as the row
 * label and a tick on the selected one. Selection is stored as an index into micOptions but
 * matched by label text: each row compares its label with the selected option's label. A click
 * looks the option up again by label, updates the index, redraws every row and passes the option
 * to the onItemItemClick callback if one is set.
 */
package com.daltanor.audiocompanion.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.daltanor.audiocompanion.databinding.ItemSmartLinkBinding;
import com.daltanor.audiocompanion.model.AIMicSettings;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class AiMicAdapter extends RecyclerView.Adapter {
   private final Context context;
   private List<? extends com.daltanor.audiocompanion.model.AIMicSettings> micOptions;
   /**
    * Must point at an existing entry of micOptions whenever rows are bound, because populate reads
    * that entry for every row.
    */
   private int paramSelectedIndex;
   private Function1<AIMicSettings, Unit> onItemItemClick;

   public AiMicAdapter(Context context, List<? extends com.daltanor.audiocompanion.model.AIMicSettings> micOptions, int paramSelectedIndex) {
      super();
      this.context = context;
      this.micOptions = micOptions;
      this.paramSelectedIndex = paramSelectedIndex;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // RecyclerView calls this untyped overload. The cast holds because onCreateViewHolder always
      // returns an AiMicViewHolder.
      onBindViewHolder((AiMicViewHolder) holder, position);
   }

   public void onBindViewHolder(AiMicViewHolder holder, int position) {
      String label = this.context.getString(((AIMicSettings)this.micOptions.get(position)).resource);
      holder.populate(label);
   }

   @Override
   public AiMicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemSmartLinkBinding binding = ItemSmartLinkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new AiMicViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.micOptions.size();
   }

   public final Function1<AIMicSettings, Unit> getOnItemItemClick() {
      return this.onItemItemClick;
   }

   public final void setIndex(int paramSelectedIndex) {
      this.paramSelectedIndex = paramSelectedIndex;
      // Every row is redrawn, because the ticks of both the old and the new selection change.
      this.notifyDataSetChanged();
   }

   public final void setNewList(List<? extends com.daltanor.audiocompanion.model.AIMicSettings> micOptions, int paramSelectedIndex) {
      // No change notification is sent here, so rows already bound show the old list until the
      // caller notifies the adapter.
      this.micOptions = micOptions;
      this.paramSelectedIndex = paramSelectedIndex;
   }

   public final void setOnItemItemClick(Function1<AIMicSettings, Unit> onItemItemClick) {
      this.onItemItemClick = onItemItemClick;
   }

   public final class AiMicViewHolder extends RecyclerView.ViewHolder {
      private final ItemSmartLinkBinding binding;

      public AiMicViewHolder(ItemSmartLinkBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final ItemSmartLinkBinding getBinding() {
         return this.binding;
      }

      public final void populate(String deviceName) {
         this.binding.tvAudioSource.setText(deviceName);
         String selectedLabel = AiMicAdapter.this.context.getString(((AIMicSettings)AiMicAdapter.this.micOptions.get(AiMicAdapter.this.paramSelectedIndex)).resource);
         // The comparison is by text, so if two options resolve to the same string, both rows get
         // the tick.
         if (Objects.equals(deviceName, selectedLabel)) {
            this.binding.ivTick.setAlpha(1.0F);
            this.binding.spinner.setAlpha(0.0F);
         } else {
            // The spinner is hidden in both branches, so only the tick's alpha depends on the
            // selection.
            this.binding.spinner.setAlpha(0.0F);
            this.binding.ivTick.setAlpha(0.0F);
         }

         View root = this.binding.getRoot();
         root.setOnClickListener(view -> {
            // pick the first option whose label matches the clicked item
            AIMicSettings selected = null;
            for (AIMicSettings settings : AiMicAdapter.this.micOptions) {
               if (Objects.equals(deviceName, AiMicAdapter.this.context.getString(settings.resource))) {
                  selected = settings;
                  break;
               }
            }
            // The lookup takes the first option with a matching label, so with duplicate labels
            // the index moves to the earlier option.
            AiMicAdapter.this.setIndex(CollectionsKt.indexOf(AiMicAdapter.this.micOptions, selected));
            Function1<AIMicSettings, Unit> callback = AiMicAdapter.this.getOnItemItemClick();
            if (callback != null) {
               // requireNonNull throws if no option matched the clicked label.
               callback.invoke(Objects.requireNonNull(selected));
            }
         });
      }
   }
}
