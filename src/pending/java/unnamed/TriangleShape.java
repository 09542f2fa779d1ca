package unnamed;

public final class TriangleShape implements ShapeValue {
    public final long size;

    public TriangleShape(long j) {
        this.size = j;
    }

    @Override // unnamed.ShapeValue
    public final MathUtils2 createOutline(long j, LayoutDirection layoutDirection, Density density) {
        PathBuilder pathBuilderA = PathFactory.create();
        long j2 = this.size;
        float fJ0 = density.toPx(Sizes.width(j2));
        float fJ02 = density.toPx(Sizes.height(j2));
        pathBuilderA.moveTo(0.0f, 0.0f);
        // Traces a triangle the full stored width wide and the full height tall, starting at the
        // origin. For example, a width of 20px and height of 10px gives a 20×10 outline.
        pathBuilderA.relativeLineTo(fJ0 / 2.0f, fJ02);
        pathBuilderA.relativeLineTo(fJ0 / 2.0f, -fJ02);
        pathBuilderA.close();
        return new PathOutline(pathBuilderA);
    }
}
