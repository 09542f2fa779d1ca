/*
 * Moves a point along a quarter of an ellipse or along a straight line, driven by time.
 * updateAngle turns a time into an angle by scaling a sampled curve value by π/2, and caches its
 * sine and cosine. getCenterX/Y and getTangentX/Y read that cache, so updateAngle must run first
 * for a given time. getLinearX/Y interpolate straight from the start point to the end point and do
 * not touch the cache.
 */
package unnamed;

public final class ArcMotion {
    public static final double[] sharedTable = new double[91];
    public double[] curve;
    public double angle;
    public double startTime;
    public double endTime;
    public double startX;
    public double endX;
    public double startY;
    public double endY;
    public double timeScale;
    public double radiusX;
    public double radiusY;
    public double offsetX;
    public double offsetY;
    public double arcLength;
    public double sinAngle;
    public double cosAngle;
    public boolean reversed;
    public boolean enabled;

    public final double getTangentX() {
        double dx = radiusX * cosAngle;
        double dy = -radiusY * sinAngle;
        // The vector (radiusX·cos, −radiusY·sin) is rescaled to length arcLength; if both
        // components are zero, hypot is 0 and the result is NaN.
        double scale = arcLength / Math.hypot(dx, dy);
        if (reversed) {
            return -dx * scale;
        }
        return dx * scale;
    }

    public final double getTangentY() {
        double dx = radiusX * cosAngle;
        double dy = -radiusY * sinAngle;
        double scale = arcLength / Math.hypot(dx, dy);
        if (reversed) {
            return -dy * scale;
        }
        return dy * scale;
    }

    public final double getLinearX(double time) {
        // progress is not clamped, so times outside the span extrapolate: startX 10, endX 30 and
        // progress 0.25 give 15.
        double progress = (time - startTime) * timeScale;
        double startX = this.startX;
        return (endX - startX) * progress + startX;
    }

    public final double getLinearY(double time) {
        double progress = (time - startTime) * timeScale;
        double startY = this.startY;
        return (endY - startY) * progress + startY;
    }

    public final double getCenterX() {
        double offsetX = this.offsetX;
        return radiusX * sinAngle + offsetX;
    }

    public final double getCenterY() {
        double offsetY = this.offsetY;
        return radiusY * cosAngle + offsetY;
    }

    public final void updateAngle(double time) {
        // When reversed, progress is measured back from endTime instead of forward from startTime.
        double progress = (reversed ? this.endTime - time : time - startTime) * this.timeScale;
        double interpolation = 0.0;
        if (!(progress <= 0.0)) {
            interpolation = 1.0;
            if (!(progress >= 1.0)) {
                // Linear interpolation between neighbouring samples of the curve.
                double[] curve = this.curve;
                // The curve needs at least two samples; since progress is below 1, index is at
                // most length − 2. Example: with 5 samples and progress 0.3, position is 1.2 and
                // the result is curve[1] + 0.2·(curve[2] − curve[1]).
                double position = progress * (curve.length - 1);
                int index = (int) position;
                double lower = curve[index];
                interpolation = (curve[index + 1] - lower) * (position - index) + lower;
            }
        }
        double radians = interpolation * 1.5707963267948966;
        sinAngle = Math.sin(radians);
        cosAngle = Math.cos(radians);
    }
}
