/*
 * Singleton module named FallbackBuiltIns that uses the shared default candidate filter.
 */
package unnamed;

public final class FallbackBuiltInsModule extends TypeParameterOwner {
    public static final FallbackBuiltInsModule INSTANCE;

    static {
        FallbackBuiltInsModule fallbackBuiltInsModule = new FallbackBuiltInsModule(new DebugName("FallbackBuiltIns"));
        fallbackBuiltInsModule.initialize();
        INSTANCE = fallbackBuiltInsModule;
    }

    @Override
    public final CandidateFilter getCandidateFilter() {
        return SharedDefaults.CANDIDATE_FILTER;
    }

    public FallbackBuiltInsModule(DebugName name) {
        super(name);
    }
}
