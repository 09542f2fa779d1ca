/*
 * Measurement callback contract in which layout and density changes both default to invalidate,
 * passthrough defaults to false, reset does nothing and getFrameTime returns
 * FrameTiming.defaultTime.
 */
package unnamed;

public interface MeasureCallbacks extends DensityListener {
  void invalidate();

  void measureAndPlace(ModifierData modifierData, PhaseType phaseType, long frameTime);

  default void onLayoutChanged() {
    invalidate();
  }

  default boolean isPassthrough() {
    return false;
  }

  default void onReset() {
  }

  default long getFrameTime() {
    int highBits = FrameTiming.highBits;
    return FrameTiming.defaultTime;
  }

  @Override
  default void onDensityChange()
  {
    invalidate();
  }
}
