package unnamed;

/** Operation that takes two arguments and returns nothing. */
public interface PairConsumer {

  /**
   * Arguments are untyped; implementations must cast them to what they expect.
   */
  void accept(Object first, Object second);
}
