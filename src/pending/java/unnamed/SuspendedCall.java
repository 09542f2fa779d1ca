/*
 * Continuation for a suspended CachedLoader.load call: invokeSuspend stores the resumed result,
 * sets the top bit of labelBits and calls load again with this object.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SuspendedCall extends CoroutineStep {
    public Object result;
    public int label;
    public CachedLoader value;
    public String key;
    public CacheState state;
    public LinkedHashMap cache;
    public final CachedLoader owner;
    public int labelBits;

    public SuspendedCall(CachedLoader owner, SuspendCallback completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelBits |= Integer.MIN_VALUE;
        return CachedLoader.load(this.owner, null, this);
    }
}
