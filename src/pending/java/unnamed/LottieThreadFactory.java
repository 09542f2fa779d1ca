/*
 * ThreadFactory that makes named, non-daemon, maximum-priority threads in one thread group chosen
 * when the factory is built.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
	public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

	public final ThreadGroup group;
	public final AtomicInteger threadNumber = new AtomicInteger(1);
	public final String namePrefix;

	public LottieThreadFactory() {
		SecurityManager securityManager = System.getSecurityManager();
		// Uses the security manager's thread group when one is installed, and otherwise the
		// creating thread's group.
		this.group = securityManager == null ? Thread.currentThread().getThreadGroup() : securityManager.getThreadGroup();
		// POOL_NUMBER is shared by every factory, so each factory gets the next pool number, and
		// its threads count from 1: pool 2, thread 3 ends in "2-thread-3".
		this.namePrefix = "lottie-" + POOL_NUMBER.getAndIncrement() + "-thread-";
	}

	@Override
	public final Thread newThread(final Runnable r) {
		String stringBuilder = this.namePrefix + this.threadNumber.getAndIncrement();
		Thread thread = new Thread(this.group, r, stringBuilder, 0L);
		thread.setDaemon(false);
		thread.setPriority(10);
		return thread;
	}
}
