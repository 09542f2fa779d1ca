/*
 * Sends log calls to Android's Log and also queues them as LogInfo entries, which a background
 * PrintThread drains and passes to every registered IPrinter. State shared by the callers and that
 * thread is the concurrent queue, the printer list and the volatile running flag. Adding the first
 * printer starts the thread. Removing the last printer, or calling destroy, clears the flag so the
 * thread stops. Entries offered while no printer is registered are dropped, not kept. The leveled
 * methods pass only when their level is at or above mLogLevel.
 */
package com.lorvevel.liblogger;

import android.os.SystemClock;
import android.util.Log;

import com.lorvevel.liblogger.printer.IPrinter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.ChipMessageUtils;

public class LorvevelLogger {
    static final String TAG = "LorvevelLogger";
    public static final int LOG_LEVEL_V = 1;
    public static final int LOG_LEVEL_D = 2;
    public static final int LOG_LEVEL_I = 3;
    public static final int LOG_LEVEL_W = 4;
    public static final int LOG_LEVEL_E = 5;
    /**
     * Higher than every level, so setLogLevel(LOG_OFF) blocks all leveled calls. raw() never
     * checks the level.
     */
    public static final int LOG_OFF = 6;
    /**
     * Shared fallback instance. The constructor is public, and LorvevelLoggerMgr builds separate
     * instances.
     */
    private static LorvevelLogger gSingletonInstance = new LorvevelLogger();
    private ConcurrentLinkedQueue<LogInfo> mLogQueue;
    private PrintThread mPrintThread;
    /**
     * Serialises addPrinter, removePrinter and destroy. The printer list's own monitor is taken
     * only briefly, around a mutation or around printing one entry.
     */
    private Object mFlowLock = new Object();
    /**
     * Volatile so the print thread sees stopThread from another thread.
     */
    private volatile boolean mIsRunning = false;
    /**
     * With the default of E, only the e methods log until setLogLevel lowers it. For example, d
     * (2) is rejected because 2 >= 5 is false.
     */
    private int mLogLevel = LOG_LEVEL_E;
    private ArrayList<IPrinter> mPrinterList;
    /**
     * True by default, so leveled calls produce STRUCTED_LOG entries.
     */
    private boolean mIsNewFormat = true;

    /**
     * Builds a thread-id prefix for the calling thread. A tid of 1234 gives "thread_id = 1234, ".
     */
    private final String TID() {
        StringBuilder sbr = new StringBuilder();
        sbr.append("thread_id = ");
        sbr.append(android.os.Process.myTid());
        sbr.append(", ");
        return sbr.toString();

    }

    public LorvevelLogger() {
        mLogQueue = new ConcurrentLinkedQueue<LogInfo>();
        mPrinterList = new ArrayList<IPrinter>();
    }

    public static LorvevelLogger getInstance() {
        return gSingletonInstance;
    }

    public final void addLogToQueue(int logLevel, String tag, String message) {
        // This check is not synchronized. An entry that arrives with no printers is discarded, not
        // saved for a later printer.
        if (mPrinterList.isEmpty()) {
            return;
        }
        if (mIsNewFormat) {
            mLogQueue.add(new LogInfo(logLevel, tag, message, mIsNewFormat));
        } else {
            mLogQueue.add(new LogInfo(logLevel, tag, message));
        }


    }

    public final void addLogToQueue(String targetPrinterName, String tag, String message) {
        if (mPrinterList.isEmpty()) {
            return;
        }
        mLogQueue.add(new LogInfo(targetPrinterName, tag, message));
    }

    public final void addLogToQueue(String targetPrinterName, String tag, byte[] buff) {
        if (mPrinterList.isEmpty()) {
            return;
        }
        mLogQueue.add(new LogInfo(targetPrinterName, tag, buff));
    }

    /**
     * If there is no printer, that won't be any printing.
     *
     * @param printer
     */
    public final void addPrinter(IPrinter printer) {
        String printer_name = printer.getPrinterName();
        synchronized (mFlowLock) {
            for (IPrinter existedPrinter : mPrinterList) {
                // Objects.equals tolerates null names. On a duplicate name the first printer
                // stays, and the new one is neither added nor destroyed.
                if (Objects.equals(existedPrinter.getPrinterName(), printer_name)) {
                    Log.d(TAG, "addPrinter: " + printer_name + " is existed");
                    return; // do nothing
                }
            }
            synchronized (mPrinterList) {
                // The thread is started before the first add. startThread also empties the queue.
                if (mPrinterList.isEmpty()) {
                    startThread();
                }
                mPrinterList.add(printer);
            }

        }
    }

    public final void clearLog() {
        mLogQueue.clear();
    }

    public final void d(String tag, String message) {
        // Only d prefixes the thread id to its message.
        if (LOG_LEVEL_D >= mLogLevel) {
            Log.d(tag, TID() + message);
            addLogToQueue(LOG_LEVEL_D, tag,
                    ChipMessageUtils.concat(new StringBuilder(), TID(), message));
        }
    }

    public final void d(String tag, byte[] data) {
        if (LOG_LEVEL_D >= mLogLevel) {
            // The level is checked before converting, so filtered calls skip the conversion. The
            // string overload checks the level again.
            d(tag, unnamed.ByteUtil.toText("", data));
        }
    }

    /**
     * For each printer it waits for the queue to drain: i reaches 11 after eleven 10 ms sleeps, so
     * about 110 ms at most. Then it destroys and removes that printer. It holds mFlowLock but not
     * the list monitor while waiting, so the print thread can keep delivering.
     */
    public final void destroy() {
        synchronized (mFlowLock) {
            Iterator<IPrinter> iterator = mPrinterList.iterator();
            while (iterator.hasNext()) {
                IPrinter printer = iterator.next();
                int i = 0;
                while (!mLogQueue.isEmpty()) {
                    SystemClock.sleep(10);
                    i++;
                    // wait for draining the log_queue
                    if (i > 10) {
                        // we wait 100ms for draining the log_queue
                        break;
                    }
                }
                synchronized (mPrinterList) {
                    printer.destroy();
                    // Removing through the iterator keeps the loop from hitting
                    // ConcurrentModificationException.
                    iterator.remove();
                }

            }

        }
        // Entries not drained in time are discarded, then the thread is told to stop.
        clearLog();
        stopThread();
    }

    public final void e(Exception ex) {
        if (LOG_LEVEL_E >= mLogLevel) {
            StringWriter writer = new StringWriter();
            // Renders the full stack trace into a string and logs it under the tag
            // "Lorvevel-Exception".
            ex.printStackTrace(new PrintWriter(writer));
            this.e("Lorvevel-Exception", writer.toString());
        }
    }

    public final void e(String tag, byte[] data) {
        if (LOG_LEVEL_E >= mLogLevel) {
            e(tag, unnamed.ByteUtil.toText("", data));
        }
    }

    public final void e(String tag, String message) {
        if (LOG_LEVEL_E >= mLogLevel) {
            Log.e(tag, message);
            addLogToQueue(LOG_LEVEL_E, tag, message);
        }
    }

    public final void i(String tag, String message) {
        if (LOG_LEVEL_I >= mLogLevel) {
            Log.i(tag, message);
            addLogToQueue(LOG_LEVEL_I, tag, message);
        }
    }

    public final void i(String tag, byte[] data) {
        if (LOG_LEVEL_I >= mLogLevel) {
            i(tag, unnamed.ByteUtil.toText("", data));
        }
    }

    /**
     * Skips both the level filter and Android's Log and only queues the entry, tagged with the
     * target printer name.
     */
    public final void raw(String targetPrinterName, String tag, String message) {
        this.addLogToQueue(targetPrinterName, tag, message);
    }

    public final void raw(String targetPrinterName, String tag, byte[] buff) {
        this.addLogToQueue(targetPrinterName, tag, buff);
    }

    public final void removePrinter(String printer_name) {
        synchronized (mFlowLock) {
            for (IPrinter printer : mPrinterList) {
                String existed_printer_name = printer.getPrinterName();
                if (existed_printer_name.equals(printer_name) == true) {
                    int i = 0;
                    while (!mLogQueue.isEmpty()) {
                        try {
                            Thread.sleep(10);
                        } catch (Exception ex) {
                            // An interrupted sleep is logged through this logger and the wait goes
                            // on.
                            e(ex);
                        }
                        i++;
                        // wait for draining the log_queue
                        if (i > 10) {
                            break;
                        }
                    }
                    synchronized (mPrinterList) {
                        printer.destroy();
                        // Removing inside the for-each works only because the break below ends the
                        // loop before the iterator advances.
                        mPrinterList.remove(printer);
                        Log.d(TAG, "removePrinter: " + printer_name);
                        if (mPrinterList.isEmpty()) {
                            // Removing the last printer stops the thread. The next addPrinter
                            // starts a new one.
                            stopThread();
                        }
                    }

                    break;
                }
            }
        }
    }

    public final void setLogLevel(int level) {
        // Not range-checked. Any value above 5 silences all leveled calls.
        mLogLevel = level;
    }

    /**
     * It stops any previous thread and waits up to 1 s for it, empties the queue, then starts a
     * fresh thread with the running flag set. An exception, such as an interrupted join, is logged
     * and no new thread is started.
     */
    public final void startThread() {
        // log_queue must be clear, before starting a new print_thread
        try {
            if (mPrintThread == null) {
                // do nothing
            } else {
                stopThread();
                mPrintThread.join(1000);
            }
            clearLog();
            mIsRunning = true;
            mPrintThread = new PrintThread();
            mPrintThread.start();
        } catch (Exception ex) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            Log.e("Lorvevel-Exception", sw.toString());
        }
    }

    public final void stopThread() {
        // Only clears the flag. The thread finishes the entry it is printing before its loops
        // exit, and nothing waits for it.
        mIsRunning = false;
    }

    public final void switchTextLogFormat(boolean is_new) {
        mIsNewFormat = is_new;
    }

    public final void v(String tag, String message) {
        if (LOG_LEVEL_V >= mLogLevel) {
            Log.v(tag, message);
            addLogToQueue(LOG_LEVEL_V, tag, message);
        }
    }

    public final void v(String tag, byte[] data) {
        if (LOG_LEVEL_V >= mLogLevel) {
            v(tag, unnamed.ByteUtil.toText("", data));
        }
    }

    public final void w(String tag, String message) {
        if (LOG_LEVEL_W >= mLogLevel) {
            Log.w(tag, message);
            addLogToQueue(LOG_LEVEL_W, tag, message);
        }
    }

    public final void w(String tag, byte[] data) {
        if (LOG_LEVEL_W >= mLogLevel) {
            w(tag, unnamed.ByteUtil.toText("", data));
        }
    }

    public class PrintThread extends Thread {
        PrintThread() {
            super();
        }

        @Override
        public final void run() {
            while (mIsRunning) {
                // When idle it polls every 1 ms.
                if (mLogQueue.isEmpty()) {
                    try {
                        Thread.sleep(1);
                    } catch (Exception ex) {
                        e(ex);
                    }
                    continue;
                }
                while (mIsRunning) {
                    if (mLogQueue.isEmpty()) {
                        break;
                    }
                    LogInfo log = mLogQueue.poll();
                    if (log == null) {
                        continue;
                    }
                    // Holding the list monitor while printing makes add, remove and destroy wait
                    // until this entry reaches every printer.
                    synchronized (mPrinterList) {
                        for (IPrinter printer : mPrinterList) {
                            printer.print(log);
                        }
                    }
                }
            }
        }
    }
}
