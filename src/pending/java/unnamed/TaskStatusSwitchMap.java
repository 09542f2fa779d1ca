/*
 * Switch table mapping TaskStatus ordinals to cases: RUNNING to 1 and FINISHED to 2. Other slots
 * stay 0, and a constant missing at run time is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class TaskStatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$TaskStatus = new int[TaskStatus.values().length];

    static {
        try {
            $SwitchMap$unnamed$TaskStatus[TaskStatus.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TaskStatus[TaskStatus.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
