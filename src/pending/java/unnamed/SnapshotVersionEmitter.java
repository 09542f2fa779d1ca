/*
 * Sets up its superclass from a repository state's config, store and dispatcher, and keeps that
 * state. Each emitSnapshot refreshes the snapshot and then pushes the current version into the
 * state's versionFlow.
 */
package unnamed;

public final class SnapshotVersionEmitter extends RealmConfigBuilder {
    public final RepositoryState holder;

    public SnapshotVersionEmitter(RepositoryState repositoryState) {
        super(repositoryState.config, (StoreHandle) repositoryState.config.store, repositoryState.dispatcher);
        this.holder = repositoryState;
    }

    @Override
    public final void emitSnapshot() {
        refreshSnapshot();
        // refreshSnapshot runs first, so the emitted version reflects the refresh. When tryEmit
        // returns false, the failure goes to Assertions.report and the version is not retried.
        if (this.holder.versionFlow.tryEmit(currentVersion())) {
            return;
        }
        Assertions.report("Failed to emit snapshot version");
    }
}
