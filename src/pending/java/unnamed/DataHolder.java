/*
 * A thin subclass that passes its td9 argument straight to the x92 constructor.
 */
package unnamed;

public final class DataHolder extends x92 {
   public DataHolder(td9 run) {
      super(run);
   }
}
