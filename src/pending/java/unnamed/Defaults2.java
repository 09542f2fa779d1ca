package unnamed;

public abstract class Defaults2 {
  public static final int DEFAULT_INT = 0;
  
  /**
   * Packs the three components 0, 0 and 15 into one long.
   */
  public static final long DEFAULT_LONG = PackedValues.pack(0, 0, 15);
}
