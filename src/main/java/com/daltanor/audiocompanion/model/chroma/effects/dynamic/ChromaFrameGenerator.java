/*
 * A base class for lighting effects that run an Android ValueAnimator and push grids of int
 * colours for one AudioDevice to a listener. A subclass builds valueAnimator in its constructor
 * and attaches an update listener. That listener fills the shared frame array on the static
 * nonUIExecutor pool and hands it on. start() and stop() here act only on that animator. stop()
 * nulls both the animator and the listener, and start() does nothing while the animator is null.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.animation.ValueAnimator;
import android.util.Log;

import com.daltanor.audiocompanion.model.devices.AudioDevice;

import java.lang.ref.WeakReference;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


/**
 * Base class for animators that generate Chroma lighting frames for an audio device.
 **/
public abstract class ChromaFrameGenerator {


    public ValueAnimator valueAnimator;
    public AudioDevice device;
    public final int FPS = 21;
    /**
     * One pool shared by every generator, created in the static block; it keeps 2 core threads and
     * grows to 10 once its 100-slot queue fills.
     */
    public static ThreadPoolExecutor nonUIExecutor;


    public int mColumns, mRows;
    /**
     * Indexed [row][column]; the same array object is refilled and passed to the listener on every
     * frame.
     */
    public int[][] frame;
    public int[] mColors;
    public WeakReference<ChromaFrameListener> mlistener;

    static {
        reinitExecutor();
    }

    public static void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
    }

    public ChromaFrameGenerator(AudioDevice device, int rows, int columns, int... frameColors) {
        this.device = device;
        mlistener = null;
        mColumns = columns;
        mRows = rows;
        mColors = frameColors;
        frame = new int[rows][columns];

    }

    public static Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setUncaughtExceptionHandler(ChromaFrameGenerator::uncaughtException);
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }

    /**
     * Runs when the pool and its queue are full; the task is dropped and only a log line is
     * written.
     */
    public static void jobRejected(final Runnable task, final ThreadPoolExecutor pool) {
        log("job rejected");
    }

    public static void log(String msg) {
        Log.e("razer animator", msg);
    }

    public boolean isRunning() {
        return valueAnimator != null && valueAnimator.isRunning();
    }

    /**
     * Held through a WeakReference so the generator does not keep the listener alive; callers must
     * check get() for a collected listener, and null clears it.
     */
    public ChromaFrameGenerator setListener(ChromaFrameListener listener) {
        if (listener != null)
            mlistener = new WeakReference<>(listener);
        else
            mlistener = null;
        return this;
    }

    public ChromaFrameGenerator start() {
        log("start");
        if (valueAnimator != null) {
            valueAnimator.start();
        }
        return this;
    }

    public void stop() {
        log("stop");
        if (valueAnimator != null) {
            // end() jumps to the final value and runs the end listeners, where subclasses decide
            // whether to restart. cancel() follows, and exceptions from either are swallowed so
            // the animator and listener are always cleared.
            try {
                if (valueAnimator.isRunning()) {
                    valueAnimator.end();
                }
            } catch (Exception e) {
            }
            try {
                valueAnimator.cancel();
            } catch (Exception e) {
            }
            valueAnimator = null;
        }
        mlistener = null;
    }

    public static void reinitExecutor() {
        // Only builds a pool when none exists, so calling it again keeps the current executor.
        if (nonUIExecutor == null) {
            java.util.concurrent.ThreadFactory threadFactory = ChromaFrameGenerator::newThread;
            nonUIExecutor = new ThreadPoolExecutor(2, 10, 400, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(100), threadFactory);
            nonUIExecutor.setRejectedExecutionHandler(ChromaFrameGenerator::jobRejected);


        }
    }


}
