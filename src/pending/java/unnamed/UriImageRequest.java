/*
 * Holds the current image request built from a Uri, together with loading and error state and the
 * loader and data source given at construction.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class UriImageRequest extends BaseImageRequest {
    public final ImageLoaderHandle imageLoader;
    public final ImagePickerDataSource dataSource;

    public UriImageRequest(Context context, ImagePickerDataSource dataSource, ImageLoaderHandle imageLoader) {
        this.request = null;
        this.loading = false;
        this.error = null;
        this.imageLoader = imageLoader;
        this.dataSource = dataSource;
    }

    public final void setUri(Uri uri) {
        // A null Uri clears the current request instead of building one.
        if(uri == null) {
            this.request = null;
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.fromUri(uri);
        // Every request built here uses RequestPolicy.DEFAULT as its cache policy.
        builder.cachePolicy = RequestPolicy.DEFAULT;
        this.request = builder.build();
    }
}
