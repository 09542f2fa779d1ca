/*
 * Builds an open peak path running from the lower left vertex up to an apex at center and down to
 * the lower right vertex.
 */
package unnamed;

public final class TriangleShape2 extends ClassIntrospector {
    public final float radius;

    public TriangleShape2(float size) {
        super(0);
        this.radius = size - (1.0f / 1000.0f);
    }

    @Override
    public final void buildPath(float length, float center, float interpolation, EdgePath path) {
        double d = this.radius;
        float side = (float) (Math.sqrt(2.0d) * d / 2.0d);
        // height always equals side, since r² − r²/2 = r²/2; radius 1 gives side ≈ 0.707 and top ≈
        // −0.414.
        float height = (float) Math.sqrt(Math.pow(d, 2.0d) - Math.pow(side, 2.0d));
        float top = (float) -(Math.sqrt(2.0d) * d - d);
        path.start(center - side, top + height, 270.0f, 0.0f);
        path.lineTo(center, top);
        path.lineTo(center + side, top + height);
    }
}
