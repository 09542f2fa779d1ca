/*
 * Wraps a Runnable in a daemon thread named after the given device and set to maximum priority, so
 * it does not keep the process alive. An uncaught exception is rethrown from the handler as a
 * RuntimeException. Each interrupt is logged before the normal interrupt runs.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.util.Log;

import com.daltanor.audiocompanion.model.devices.AudioDevice;

public class AnimationThread extends Thread
{
    public AnimationThread(Runnable r, AudioDevice device)
    {
        super(r);
        this.setDaemon(true);
        this.setName("animation Thread for:" + device.getName());
        this.setPriority(Thread.MAX_PRIORITY);
        this.setUncaughtExceptionHandler(new UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread t, Throwable e)
            {
                throw new RuntimeException("wtf" + e.toString());
            }
        });
    }

    public AnimationThread()
    {
    }

    @Override
    public void interrupt()
    {
        Log.e("AnimationThread", "interrupt");
        super.interrupt();
    }
}
