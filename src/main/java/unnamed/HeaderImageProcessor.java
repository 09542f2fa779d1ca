package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Turns the user's avatar into the profile header's background: blurred (drawn down to an eighth
 * of its size and back up) and darkened so that the header's white text stays readable.
 */
public class HeaderImageProcessor extends BasePostprocessor {
    private final Context context;

    public HeaderImageProcessor(Context context) {
        this.context = context;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8), Math.max(1, source.getHeight() / 8), true);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(small, null, new Rect(0, 0, dest.getWidth(), dest.getHeight()), paint);
        canvas.drawColor(Color.argb(102, 0, 0, 0));
        small.recycle();
    }
}
