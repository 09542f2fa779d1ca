package com.tallavik.android.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Resizes itself so that its content area follows the aspect ratio of the
// video dimensions it was given.
public class AspectFrameLayout
    extends FrameLayout
{
  private static final String TAG = "-AFL";

  // Target aspect ratio.
  private double mTargetAspect = -1.0;
  private double videoHeight = 0;
  private double videoWidth = 0;

  public AspectFrameLayout(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
  }


  public AspectFrameLayout(Context context)
  {
    super(context);
  }


  /**
   * With no dimensions set (either one 0 or less), the incoming specs pass through unchanged.
   * Otherwise the padded box is shrunk along one axis to match mTargetAspect and both sizes are
   * forced EXACTLY.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if(videoHeight > 0 && videoWidth > 0)
    {
      int initialHeight = MeasureSpec.getSize(heightMeasureSpec);
      int initialWidth = MeasureSpec.getSize(widthMeasureSpec);

      // Compute padding offsets.
      final int paddingWidth = getPaddingLeft() + getPaddingRight();
      final int paddingHeight = getPaddingTop() + getPaddingBottom();

      int width = initialWidth - paddingWidth;
      int height = initialHeight - paddingHeight;

      // If padding uses up the whole height, height is 0 and windowAspect becomes infinite;
      // aspectDiff then equals -1 and the width branch is taken.
      final double windowAspect = (double) width / height;
      final double aspectDiff = mTargetAspect / windowAspect - 1.0;

      // Only adjust when the aspect ratios differ by at least 1%.
      if(!(Math.abs(aspectDiff) < 0.01))
      {
        // A positive diff means the target is wider than the box, so the height shrinks. Example:
        // target 16/9 ≈ 1.778, box 1000x1000 gives diff 0.778, so width stays 1000 and height
        // becomes 1000 / 1.778 = 562. A negative diff (a narrower target) shrinks the width.
        if(aspectDiff > 0)
        {
          height = (int) (width / mTargetAspect);
        }
        else
        {
          width = (int) (height * mTargetAspect);
        }

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + paddingWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + paddingHeight, MeasureSpec.EXACTLY);
      }
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }


  /**
   * Sets the video dimensions used to compute the target aspect ratio.
   * When upscaleVideo is set, 100 is added to both stored dimensions; the
   * aspect ratio is always taken from the values passed in.
   */
  public void setVideoDimension(double videoWidth, double videoHeight, boolean upscaleVideo)
  {
    // The early return compares against the stored values. After an upscale, those hold the +100
    // sizes, so a repeat call with the same raw dimensions is not skipped.
    if(this.videoHeight == videoHeight && this.videoWidth == videoWidth)
    {
      return;
    }
    this.videoHeight = videoHeight;
    this.videoWidth = videoWidth;
    if(upscaleVideo)
    {
      this.videoHeight = videoHeight + 100;
      this.videoWidth = videoWidth + 100;
    }

    // Uses the parameters, not the fields, so the +100 upscale never changes the ratio.
    mTargetAspect = videoWidth / videoHeight;
    requestLayout();
  }

}
