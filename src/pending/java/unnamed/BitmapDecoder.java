/*
 * Decodes a bitmap source into a resource handle in the requested Bitmap.Config, optionally with a
 * file type code and a target ColorSpace.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public interface BitmapDecoder {
    ResourceHandle decode(BitmapSource dataSource, Bitmap.Config requestedFormat);

    ResourceHandle decodeWithColorSpace(BitmapSource dataSource, Bitmap.Config requestedFormat, int fileType, ColorSpace colorSpace);
}
