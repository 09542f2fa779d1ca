package unnamed;

public final class SnapshotVersionEmitter extends RealmConfigBuilder {
    public final RepositoryState holder;

    public SnapshotVersionEmitter(RepositoryState repositoryState) {
        this.holder = repositoryState;
        StoreConfig config = repositoryState.config;
        // The base constructor receives the store config, the store handle and the dispatcher
        // taken from the repository state.
        super(config, (StoreHandle) config.store, repositoryState.dispatcher);
    }

    @Override
    public final void emitSnapshot() {
        refreshSnapshot();
        // A failed tryEmit is reported, not retried.
        if (this.holder.versionFlow.tryEmit(currentVersion())) {
            return;
        }
        Assertions.report("Failed to emit snapshot version");
    }
}
