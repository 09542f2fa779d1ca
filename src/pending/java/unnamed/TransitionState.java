/*
 * Holds the observable state of a two-sided transition. The source starts visible with alpha 0,
 * the target starts hidden with alpha 1, and each side has its own animator labelled with the
 * given label plus " source" or " target". The four timing fields start at -1 until they are
 * assigned.
 */
package unnamed;

public final class TransitionState {
   public final q86 sourceVisible = hy5.C(Boolean.TRUE);
   public final q86 targetVisible = hy5.C(Boolean.FALSE);
   public final m86 sourceAlpha = new m86(0.0F);
   public final o86 sourceOffset = new o86(0L);
   public final m86 targetAlpha = new m86(1.0F);
   public final ew3 sourceAnimator;
   public final ew3 targetAnimator;
   public long startTime;
   public long duration;
   public long delay;
   public long endTime;

   public TransitionState(String label) {
      this.sourceAnimator = new ew3(label.concat(" source"));
      this.targetAnimator = new ew3(label.concat(" target"));
      this.startTime = -1L;
      this.duration = -1L;
      this.delay = -1L;
      this.endTime = -1L;
   }
}
