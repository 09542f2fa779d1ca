package unnamed;

/**
 * process takes a value together with its source, and wrap takes the value alone.
 */
public interface ValueProcessor {

   public abstract Object process(ValueSource source, Object value);

   public abstract Object wrap(Object value);
}
