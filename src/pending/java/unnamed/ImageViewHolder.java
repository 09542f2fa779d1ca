/*
 * Keeps one list item's image view, found once by resource id, and binds a click on the whole item
 * to an action built from the adapter and this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(ChromaModeAdapter adapter, View itemView) {
        super(itemView);
        View imageViewRef = itemView.findViewById(2131362327);
        // A layout without that view fails here with NullPointerException.
        imageViewRef.getClass();
        this.imageView = (ImageView) imageViewRef;
        ViewClickBinder.bindClick(itemView, new ViewActionThunk(itemView, adapter, this, 7));
    }
}
