/*
 * Builds, once at class load, a map from packed id pairs to the three transitions among the base
 * and alternate nodes: base to itself, base to alternate, and alternate to base.
 */
package unnamed;

public abstract class FlowTransitionTable {
    public static final IntKeyedMap transitions;

    static {
        TransitionNode base = TransitionNodes.base;
        int baseId = base.id;
        SelfTransition aa = new SelfTransition(base, base, 1);
        int baseId2 = base.id;
        TransitionNode alternate = TransitionNodes.alternate;
        // For example, base.id 1 and alternate.id 2 give key 65 for aa, 129 for ab and 66 for ba;
        // keys stay distinct only while ids fit in six bits.
        int abKey = (alternate.id << 6) | baseId2;
        NodeTransition ab = new NodeTransition(base, alternate, 0);
        int baKey = (baseId2 << 6) | alternate.id;
        NodeTransition ba = new NodeTransition(alternate, base, 0);
        IntKeyedMap shared = IntKeyedMaps.shared;
        IntKeyedMap table = new IntKeyedMap();
        // Keys pack the source id and the target id into six bits each.
        table.put((baseId << 6) | baseId, aa);
        table.put(abKey, ab);
        table.put(baKey, ba);
        transitions = table;
    }
}
