/*
 * Keeps a registry that maps a name to its own LorvevelLogger, with all access guarded by the
 * map's monitor. getLogger with a printer creates and registers a new logger for an unknown name,
 * then attaches the printer outside the lock. The one-argument getLogger never registers anything.
 * For an unknown name it returns the shared LorvevelLogger singleton, which is never put in the
 * map, so removeLogger and destroy do not affect it.
 */
package com.lorvevel.liblogger;

import com.lorvevel.liblogger.printer.IPrinter;

import java.util.HashMap;

public class LorvevelLoggerMgr
{
    static final String TAG = "LorvevelLoggerMgr";
    private static LorvevelLoggerMgr gSingletonInstance = new LorvevelLoggerMgr();
    HashMap<String, LorvevelLogger> mBdaLoggerMap;

    private LorvevelLoggerMgr()
    {
        this.mBdaLoggerMap = new HashMap<String, LorvevelLogger>();
    }

    public static LorvevelLoggerMgr getInstance()
    {
        return gSingletonInstance;
    }

    public final void destroy()
    {
        synchronized (this.mBdaLoggerMap)
        {
            for (LorvevelLogger logger : this.mBdaLoggerMap.values())
            {
                // Each logger may wait about 110 ms per printer while draining, all while the map
                // lock is held.
                logger.destroy();
            }
            this.mBdaLoggerMap.clear();
        }
    }

    public final LorvevelLogger getLogger(String bdaName)
    {
        synchronized (this.mBdaLoggerMap)
        {
            LorvevelLogger logger = null;
            if (this.mBdaLoggerMap.containsKey(bdaName))
            {
                logger = this.mBdaLoggerMap.get(bdaName);
            }
            else
            {
                // Fallback only. Later calls with the same name still miss the map.
                logger = LorvevelLogger.getInstance();
            }
            return logger;
        }
    }

    public final LorvevelLogger getLogger(String bdaName, IPrinter printer)
    {
        LorvevelLogger logger;
        synchronized (this.mBdaLoggerMap)
        {
            if (this.mBdaLoggerMap.containsKey(bdaName))
            {
                logger = this.mBdaLoggerMap.get(bdaName);
            }
            else
            {
                logger = new LorvevelLogger();
                this.mBdaLoggerMap.put(bdaName, logger);
            }
        }
        // Runs for existing loggers too. A printer whose name is already attached is ignored by
        // addPrinter.
        logger.addPrinter(printer);
        return logger;
    }

    public final void removeLogger(String bdaName)
    {
        synchronized (this.mBdaLoggerMap)
        {
            if (this.mBdaLoggerMap.containsKey(bdaName))
            {
                LorvevelLogger logger = this.mBdaLoggerMap.get(bdaName);
                // Destroyed before removal, so the logger's queue is drained or cleared and its
                // thread stopped.
                logger.destroy();
                this.mBdaLoggerMap.remove(bdaName);
            }
        }
    }
}
