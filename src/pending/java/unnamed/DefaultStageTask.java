/*
 * Final concrete StageTask, built with or without a StageTaskOwner passed to its parent.
 */
package unnamed;

public final class DefaultStageTask extends StageTask {
    public DefaultStageTask(StageTaskOwner owner) {
        super(owner);
    }

    public DefaultStageTask() {}
}
