/*
 * Advances the task queue of the connection held by its GattCallback owner each time it runs. The
 * task type is fixed at construction. Every type, including any unlisted value, ends by calling
 * runNextTask on that connection. Only type 4 first writes a debug line under the transport's own
 * tag.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final GattCallback owner;

    public TaskRunnable(final GattCallback owner, final int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Types 0 to 3 and the default branch do the same thing. Only case 4 differs, and only by
        // its log call.
        switch (this.taskType) {
            default: {
                this.owner.connection.runNextTask();
                return;
            }
            case 4: {
                final LorvevelGattTransport transport = this.owner.connection;
                transport.logger.d(transport.tag, "onCharacteristicWrite, run() - runNextTask2()");
                transport.runNextTask();
                return;
            }
            case 3: {
                this.owner.connection.runNextTask();
                return;
            }
            case 2: {
                this.owner.connection.runNextTask();
                return;
            }
            case 1: {
                this.owner.connection.runNextTask();
                return;
            }
            case 0: {
                this.owner.connection.runNextTask();
            }
        }
    }
}
