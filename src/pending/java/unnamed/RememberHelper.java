package unnamed;

public abstract class RememberHelper {

    public static final BoxLayoutPolicy defaultState;

    static {
        defaultState = new BoxLayoutPolicy(ArrangementDefaults.arrangement, LayoutDefaults.alignment);
    }

    /**
     * Returns the shared default policy when both arguments are the defaults, otherwise a
     * remembered policy rebuilt only when an argument changed.
     */
    public static final BoxLayoutPolicy rememberState(ArrangementSpec initArray,
                                                      IntAccumulator sortedArray,
                                                      UiComposer composer,
                                                      int changed) {
        if (Equality.areEqual(initArray, ArrangementDefaults.arrangement)) {
            if (Equality.areEqual(sortedArray, LayoutDefaults.alignment)) {
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                composerImpl.startGroup(-1446604504);
                composerImpl.endGroup(false);
                return defaultState;
            }
        }

        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startGroup(-1446550657);
        // Each argument has a two-bit field in changed (bits 1..2 and 4..5): 4 or 32 means
        // changed, and an uncertain state asks the composer to compare.
        int invalid = ((changed & 0xe ^ 6) > 4 && composerImpl.changed(initArray) || (changed & 6) == 4 ? 1 : 0)
                | (((changed & 0x70 ^ 0x30) <= 32 || !composerImpl.changed(sortedArray)) && (changed & 0x30) != 32 ? 0 : 1);

        Object cached = composerImpl.rememberedValue();
        // The shared sentinel means nothing has been remembered yet in this group.
        if (invalid != 0 || cached == SharedValueHolder.sharedValue) {
            cached = new BoxLayoutPolicy(initArray, sortedArray);
            composerImpl.updateRememberedValue(cached);
        }

        BoxLayoutPolicy policy = (BoxLayoutPolicy) cached;
        composerImpl.endGroup(false);
        return policy;
    }
}
