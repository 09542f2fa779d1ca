/*
 * Pairs an owner with state created by hy5.C, starting from gk2.a.
 */
package unnamed;

public final class LazyHolder {
   public final q86 state;
   public final ax2 owner;

   public LazyHolder(ax2 owner) {
      this.owner = owner;
      this.state = hy5.C(gk2.a);
   }
}
