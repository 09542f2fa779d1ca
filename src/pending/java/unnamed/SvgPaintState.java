/*
 * Paint state for SVG drawing: a fill and a stroke Paint with visibility flags, optional paint
 * servers, a style and a transform flag. The default constructor gives both paints anti-aliasing,
 * linear and subpixel text, no hinting and the default typeface; the copy constructor builds new
 * Paint and PaintServer objects from the source's instead of sharing them.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class SvgPaintState
{
	public boolean            visibleFill;
	public boolean            visibleStroke;
	public final Paint         fillPaint;
	public final Paint         strokePaint;
	public Style         style;
	public PaintServer fillPaintServer;
	public PaintServer strokePaintServer;
	public boolean            hasTransform;

	public SvgPaintState()
	{
		fillPaint = new Paint();
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		fillPaint.setHinting(Paint.HINTING_OFF);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setTypeface(Typeface.DEFAULT);
		strokePaint = new Paint();
		strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		strokePaint.setHinting(Paint.HINTING_OFF);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setTypeface(Typeface.DEFAULT);
		style = Style.create();
	}

	public SvgPaintState(SvgPaintState copy)
	{
		visibleFill = copy.visibleFill;
		visibleStroke = copy.visibleStroke;
		fillPaint = new Paint(copy.fillPaint);
		strokePaint = new Paint(copy.strokePaint);
		if (copy.fillPaintServer != null)
		{
			fillPaintServer = new PaintServer(copy.fillPaintServer);
		}
		if (copy.strokePaintServer != null)
		{
			strokePaintServer = new PaintServer(copy.strokePaintServer);
		}
		hasTransform = copy.hasTransform;
		// If the style cannot be cloned, the error is logged and a fresh default style is used, so
		// the copy does not keep the source's style values.
		try
		{
			style = (Style) copy.style.clone();
		}
		catch (CloneNotSupportedException e)
		{
			Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
			style = Style.create();
		}
	}
}
