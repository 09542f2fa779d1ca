/*
 * Keyframe between two points that also keeps a ready-made Path from start value to end value. The
 * constructor copies values, interpolators and frames from the given keyframe, keeps it for its
 * control points, and builds the path at once; updatePath draws a cubic curve when control points
 * are present and not both zero, and a straight line otherwise.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

public final class CurvedPathSegment
        extends KeyframeData {
    /**
     * Stays null, or keeps its previous path, when either value is null or both points are equal.
     */
    public Path curvePath;
    public final KeyframeData segment;

    public CurvedPathSegment(CompositionData composition, KeyframeData keyframe) {
        super(composition, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.segment = keyframe;
        this.updatePath();
    }

    public final void updatePath() {
        Object endValue = this.endValue;
        Object startValue = this.startValue;
        boolean samePoint;
        if (endValue != null && startValue != null) {
            PointF start = (PointF) startValue;
            PointF end = (PointF) endValue;
            samePoint = start.equals(end.x, end.y);
        } else {
            samePoint = false;
        }
        if (startValue != null) {
            Object currentEnd = this.endValue;
            if (currentEnd != null && !samePoint) {
                PointF start = (PointF) startValue;
                PointF end = (PointF) currentEnd;
                KeyframeData segment = this.segment;
                PointF controlPoint1 = segment.controlPoint1;
                PointF controlPoint2 = segment.controlPoint2;
                Matrix matrix = PathUtils.SHARED_MATRIX;
                Path path = new Path();
                path.moveTo(start.x, start.y);
                // a curve only when at least one control point is non-zero
                if (controlPoint1 != null && controlPoint2 != null && (controlPoint1.length() != 0.0F || controlPoint2.length() != 0.0F)) {
                    // Control points are offsets: the first is added to the start, the second to
                    // the end. Example: start (0,0), end (10,0) and offsets (2,3) and (−2,3) give
                    // controls (2,3) and (8,3).
                    float startX = start.x;
                    float control1X = controlPoint1.x + startX;
                    float control1Y = start.y + controlPoint1.y;
                    float endX = end.x;
                    float control2X = endX + controlPoint2.x;
                    float endY = end.y;
                    path.cubicTo(control1X, control1Y, control2X, endY + controlPoint2.y, endX, endY);
                } else {
                    path.lineTo(end.x, end.y);
                }
                this.curvePath = path;
            }
        }
    }
}
