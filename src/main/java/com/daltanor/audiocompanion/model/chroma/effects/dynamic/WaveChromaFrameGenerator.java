/*
 * Scrolls a fixed color gradient across the device on its own thread. start() builds waveGrid,
 * where each row spans mColors from left to right, and launches an AnimationThread that runs
 * animationRunnable. That loop queues one task on nonUIExecutor every 66 ms. Each task shifts the
 * grid by the step number in the chosen direction, writes the result into frame and passes it to
 * the listener. The loop ends when forceStop is set, the executor shuts down, or a later start()
 * replaces thread, so only the newest thread keeps sending frames.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import com.daltanor.audiocompanion.model.devices.AudioDevice;

public class WaveChromaFrameGenerator extends ChromaFrameGenerator {

    public enum DIRECTION {
        // Left to Right
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
    }

    /**
     * Gradient lookup table read by every frame task; start() rebuilds it before launching a new
     * thread.
     */
    public int[][] waveGrid;
    /**
     * Volatile so a running loop sees at once that start() or stop() has replaced or cleared it,
     * and exits.
     */
    public volatile AnimationThread thread;
    private volatile boolean forceStop = false;
    private DIRECTION mDirection;
    /**
     * Loops until forceStop is set, the running thread is no longer the current one, or the
     * executor shuts down; each pass queues one frame for offset i.
     */
    private Runnable animationRunnable = () -> {
        // Step counter; each pass shifts the wave one grid column further.
        int i = 0;
        while (!(forceStop || Thread.currentThread() != thread || nonUIExecutor.isTerminated() || nonUIExecutor.isTerminating() || nonUIExecutor.isShutdown())) {
            // Copied into a per-pass local so the queued lambda keeps this step's value rather
            // than reading the changing counter.
            int position = i;
            nonUIExecutor.execute(() -> {
                for (int row = 0; row < mRows; row++) {
                    for (int col = 0; col < mColumns; col++) {
                        int value;
                        if (mDirection == DIRECTION.RIGHT_TO_LEFT) {
                            // Java's % keeps the dividend's sign, hence Math.abs; e.g. with 5
                            // columns the divisor is 4, and LEFT_TO_RIGHT at step 1, column 3
                            // gives |-2 % 4| = 2. mColumns must exceed 1, or the divisor is zero.
                            value = Math.abs((position + col) % (mColumns - 1));
                        } else {
                            value = Math.abs((position - col) % (mColumns - 1));
                        }
                        // The mapped grid column always lies between 0 and mColumns - 2.
                        value = waveGrid[row][value];
                        frame[row][col] = value;
                    }
                }

                if (mlistener != null && mlistener.get() != null) {
                    // Exceptions thrown by the listener are ignored, so a failing callback ends
                    // only that frame's task.
                    try {
                        mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                    } catch (Exception e) {
                    }
                }
            });
            i++;

            try {
                // 66 ms is about 15 frames a second; an interrupt only cuts a sleep short, and the
                // loop goes on until forceStop is true or this thread has been replaced.
                Thread.sleep(66);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    public WaveChromaFrameGenerator(AudioDevice device, DIRECTION direction, int rows, int columns, int... colors) {
        super(device, rows, columns, colors);
        mDirection = direction;
    }

    @Override
    public ChromaFrameGenerator start() {
        super.start();
        log("wave start");
        // Interrupts the old thread without setting forceStop, which is reset to false below; the
        // old thread ends once it sees that thread no longer refers to it.
        if (thread != null) {
            log("wave interrupt");
            thread.interrupt();
        }

        // Rebuilt on every start so the gradient matches the current mColors, rows and columns.
        waveGrid = createChromaWaveGrid(mRows, mColumns);
        thread = new AnimationThread(animationRunnable, device) {
            @Override
            public void interrupt() {
                super.interrupt();
            }
        };
        // An exception escaping the animation thread is only logged.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                log("uncaughtException exception " + e.toString());
            }
        });
        forceStop = false;
        thread.start();
        return this;
    }

    @Override
    public void stop() {
        // forceStop makes the loop exit at its next check; the interrupt cuts short a sleep in
        // progress.
        super.stop();
        forceStop = true;
        if (thread != null) {
            thread.interrupt();
        }
        // Cleared so the next start() does not interrupt a thread that has already been stopped.
        thread = null;
    }

    /**
     * Fills each cell with the mColors blend at col / columnsInput; with 4 columns the steps are
     * 0, 0.25, 0.5 and 0.75, the same in every row.
     */
    private int[][] createChromaWaveGrid(final int rowInput, final int columnsInput) {
        int[][] result = new int[rowInput][columnsInput];
        for (int row = 0; row < rowInput; row++) {
            for (int col = 0; col < columnsInput; col++) {
                float step = ((float) col) / columnsInput;
                result[row][col] = ColorInterpolator.interpolate(step, mColors);
            }
        }
        return result;
    }

    private void updateFrame(final int position) {
        for (int row = 0; row < mRows; row++) {
            for (int col = 0; col < mColumns; col++) {
                int value;
                if (mDirection == DIRECTION.RIGHT_TO_LEFT) {
                    value = Math.abs((position + col) % (mColumns - 1));
                } else {
                    value = Math.abs((position - col) % (mColumns - 1));
                }
                value = waveGrid[row][value];
                frame[row][col] = value;
            }
        }

        if (mlistener != null && mlistener.get() != null) {
            try {
                mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
            } catch (Exception e) {
            }
        }
    }

    private void runAnimation() {
        int i = 0;
        while (!(forceStop || nonUIExecutor.isTerminated() || nonUIExecutor.isTerminating() || nonUIExecutor.isShutdown())) {
            int position = i;
            nonUIExecutor.execute(() -> {
                for (int row = 0; row < mRows; row++) {
                    for (int col = 0; col < mColumns; col++) {
                        int value;
                        if (mDirection == DIRECTION.RIGHT_TO_LEFT) {
                            value = Math.abs((position + col) % (mColumns - 1));
                        } else {
                            value = Math.abs((position - col) % (mColumns - 1));
                        }
                        value = waveGrid[row][value];
                        frame[row][col] = value;
                    }
                }

                if (mlistener != null && mlistener.get() != null) {
                    try {
                        mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                    } catch (Exception e) {
                    }
                }
            });

            i++;

            try {
                Thread.sleep(66);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
