/*
 * Derives a rotation angle and a downsampling factor from decoded EXIF data, treating the
 * orientations in INVERTED_EXIF_ORIENTATIONS specially. Each field read is preceded by
 * getPresetThumbnail on the same ExifData.
 */
package unnamed;

import java.util.Collections;

public abstract class ExifOrientationUtils {
    public static final IntegerList INVERTED_EXIF_ORIENTATIONS;

    /**
     * Returns the list entry at the orientation's index. Since indexOf is always below size, the
     * modulo leaves the index unchanged. An orientation outside the list logs an error and yields
     * 0.
     */
    public static final int rotationFromInvertedOrientation(PipelineConfig pipelineConfig, ExifData exifData) {
        exifData.getPresetThumbnail();
        Integer object = exifData.orientation;
        IntegerList list = INVERTED_EXIF_ORIENTATIONS;
        int n = list.indexOf(object);
        if (n >= 0) {
            int n2 = n % list.size();
            return ((Number) list.get(n2)).intValue();
        }
        ErrorLogger.logError("Only accepts inverted exif orientations");
        return 0;
    }

    /**
     * Only 90, 180 and 270 pass through; any other angle, such as 0 or 45, gives 0.
     */
    public static final int getRotationAngle(PipelineConfig pipelineConfig, ExifData exifData) {
        int n;
        exifData.getPresetThumbnail();
        int n2 = exifData.angle;
        boolean bl = true;
        int n3 = 0;
        if (n2 != 90) {
            n = 180;
            if (n2 != n) {
                n = 270;
                if (n2 != n) {
                    bl = false;
                }
            }
        }
        if (bl) {
            exifData.getPresetThumbnail();
            n3 = exifData.angle;
        }
        return n3;
    }

    /**
     * Without bl or an image request, the result is 8.
     */
    public static final int computeSampleSize(PipelineConfig pipelineConfig, ImageRequest imageRequest, ExifData exifData, boolean bl) {
        if (bl && imageRequest != null) {
            int n2 = ExifOrientationUtils.getRotationAngle(pipelineConfig, exifData), n3 = 0, n4 = 1;
            exifData.getPresetThumbnail();
            Integer orientation = exifData.orientation;
            boolean contains = INVERTED_EXIF_ORIENTATIONS.contains(orientation);
            int n5 = n3;
            if (contains) {
                n5 = ExifOrientationUtils.rotationFromInvertedOrientation(pipelineConfig, exifData);
            }
            // Width and height are swapped for a 90 or 270 rotation, or for an inverted
            // orientation of 5 or 7.
            if (n2 != 90 && n2 != 270 && n5 != 5 && n5 != 7) {
                n4 = 0;
            }
            if (n4 != 0) {
                exifData.getPresetThumbnail();
                n3 = exifData.height;
            } else {
                exifData.getPresetThumbnail();
                n3 = exifData.width;
            }
            if (n4 != 0) {
                exifData.getPresetThumbnail();
                n4 = exifData.width;
            } else {
                exifData.getPresetThumbnail();
                n4 = exifData.height;
            }
            float f = n3;
            float f2 = n4;
            // The scale makes the shorter side 150, then is lowered so no side exceeds 2048. The
            // result is scale times 8, plus 0.6666667, truncated and clamped to 1..8. For 300 by
            // 600 the scale is 0.5, giving 4.667 and so 4; for 100 by 100 it is 1.5, giving
            // 12.667, clamped to 8.
            float f3 = Math.max(150.0f / f, 150.0f / f2);
            n3 = f * f3 > 2048.0f ? 1 : 0;
            if (n3 != 0) {
                f3 = 2048.0f / f;
            }
            n3 = f2 * f3 > 2048.0f ? 1 : 0;
            if (n3 != 0) {
                f3 = 2048.0f / f2;
            }
            n3 = (int)((f3 *= 8.0f) + (float)0.6666667f);
            if (n3 > 8) {
                return 8;
            }
            if (n3 < 1) {
                return 1;
            }
            return n3;
        }
        return 8;
    }

    static {
        Integer[] integers = new Integer[]{2, 7, 4, 5};
        IntegerList list = new IntegerList(4);
        Collections.addAll(list, integers);
        INVERTED_EXIF_ORIENTATIONS = list;
    }
}
