/*
 * Gives a layout modifier its four intrinsic-size queries by reusing its own measure_3p2s80s. Each
 * query wraps the child in an IntrinsicWrapper tagged with Min or Max and the axis asked for, and
 * builds constraints from the given size on the other axis. It then measures through an adapter
 * that keeps the scope's layout direction and reads back the result's width or height.
 */
package unnamed;

public interface IntrinsicSizeMeasurer extends LayoutModifierBase {
    LayoutResult measure_3p2s80s(MeasuringScope scope, MeasurableNode measurable, long constraints);

    default int minIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int height) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, IntrinsicBound.Min, IntrinsicAxis.Width, 2);
        // Width queries pass height as the second constraint argument and read getWidth(); the
        // height queries below pass width as the first argument and read getHeight().
        long constraints = ConstraintsFactory.create(0, height, 7);
        return measure_3p2s80s(new IntrinsicScopeAdapter(scope, scope.getLayoutDirection()), wrapper, constraints).getWidth();
    }

    default int maxIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int width) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, IntrinsicBound.Max, IntrinsicAxis.Height, 2);
        long constraints = ConstraintsFactory.create(width, 0, 13);
        return measure_3p2s80s(new IntrinsicScopeAdapter(scope, scope.getLayoutDirection()), wrapper, constraints).getHeight();
    }

    default int minIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int width) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, IntrinsicBound.Min, IntrinsicAxis.Height, 2);
        long constraints = ConstraintsFactory.create(width, 0, 13);
        return measure_3p2s80s(new IntrinsicScopeAdapter(scope, scope.getLayoutDirection()), wrapper, constraints).getHeight();
    }

    default int maxIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int height) {
        IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, IntrinsicBound.Max, IntrinsicAxis.Width, 2);
        long constraints = ConstraintsFactory.create(0, height, 7);
        return measure_3p2s80s(new IntrinsicScopeAdapter(scope, scope.getLayoutDirection()), wrapper, constraints).getWidth();
    }
}
