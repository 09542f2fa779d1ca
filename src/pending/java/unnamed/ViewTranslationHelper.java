/*
 * Static wrappers around Android ContentInfo builders, view translation requests and responses,
 * and WindowInsets rounded corners. Each method makes a single platform call and adds no logic of
 * its own.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewTranslationHelper {
    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void doNothing() {
    }

    /**
     * The int is the content source passed straight to the builder, and flags, extras and link URI
     * are set afterwards through the setters below.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    /**
     * The long is the virtual child id paired with the autofill id of the view.
     */
    public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId autofillId, long j) {
        return new ViewTranslationRequest.Builder(autofillId, j);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // The "android:text" key must match the one read in getTranslatedText, or the translated
        // text cannot be found.
        builder.setValue("android:text", translationRequestValue);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // Positions 0 and 1 are the platform's top-left and top-right corners. The result can be
        // null when the display reports no rounded corner there.
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        // Reads back the value stored under the same "android:text" key used by
        // setTranslationText.
        return viewTranslationResponse.getValue("android:text");
    }
}
