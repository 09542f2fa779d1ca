/*
 * A Runnable that, when run, reaches the owner's target host, binds that host's task queue and
 * posts itself there, wrapped in a TaskRunnable with code 18.
 */
package unnamed;

import java.util.Objects;

public final class DeferredCallback implements Runnable {
	public final ServiceOwner owner;
	public final long startTime;
	public final long endTime;

	public DeferredCallback(ServiceOwner owner, long startTime, long endTime) {
		Objects.requireNonNull(owner);
		this.owner = owner;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public final void run() {
		// Fails with ClassCastException unless owner.target is a ServiceTarget whose host is a
		// MeasurementHost.
		var host = (MeasurementHost) ((ServiceTarget) owner.target).host;
		var queue = host.taskQueue;
		MeasurementHost.bindQueue(queue);
		queue.post(new TaskRunnable(18, this));
	}
}
