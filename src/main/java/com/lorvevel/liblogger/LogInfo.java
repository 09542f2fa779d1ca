/*
 * Holds one log entry that LorvevelLogger queues and its print thread hands to each printer. An
 * entry is one of three kinds: a leveled text message, a text message addressed to a named
 * printer, or a raw byte buffer addressed to a named printer. Every constructor stamps the entry
 * with the current time as it is built, so the timestamp marks when the entry was queued, not when
 * a printer writes it. Fields that the chosen constructor does not set keep their defaults: null
 * for the printer name, text or raw bytes, and 0 for the level.
 */
package com.lorvevel.liblogger;

import java.util.Calendar;
import java.util.Date;

public class LogInfo
{
    public enum LOG_TYPE
    {
        TEXT, BINARY, STRUCTED_LOG;
    }

    /**
     * Fixed by the constructor: STRUCTED_LOG, TEXT or BINARY.
     */
    private LOG_TYPE LogType;
    private String Text;
    private byte[] Raw;
    private Date TimeStamp;
    private int LogLevel;
    private String TargetPrinterName;
    private String Tag;

    private boolean mIsNewFormat = false;

    public final int getLogLevel()
    {
        return this.LogLevel;
    }

    public final String getLogLevelText()
    {
        // Printer-targeted entries leave the level at 0, and LOG_OFF is 6, so both fall to the
        // default and read "Unknown".
        switch (this.LogLevel)
            {
                case LorvevelLogger.LOG_LEVEL_V:
                    {
                        return "V";
                    }
                case LorvevelLogger.LOG_LEVEL_D:
                    {
                        return "D";
                    }
                case LorvevelLogger.LOG_LEVEL_I:
                    {
                        return "I";
                    }
                case LorvevelLogger.LOG_LEVEL_W:
                    {
                        return "W";
                    }
                case LorvevelLogger.LOG_LEVEL_E:
                    {
                        return "E";
                    }
                default:
                    {
                        return "Unknown";
                    }
            }
    }

    public final LOG_TYPE getLogType()
    {
        return this.LogType;
    }

    public final byte[] getRaw()
    {
        return this.Raw;
    }

    public final String getTag()
    {
        return this.Tag;
    }

    public final String getTargetPrinterName()
    {
        return this.TargetPrinterName;
    }

    public final String getText()
    {
        return this.Text;
    }

    public final Date getTimeStamp()
    {
        return this.TimeStamp;
    }

    /**
     * Marked STRUCTED_LOG, unlike the three-argument text constructor, which yields TEXT.
     * LorvevelLogger uses this one while the new format is enabled.
     */
    public LogInfo(int logLevel, String tag, String message, boolean is_new)
    {
        this.LogType = LOG_TYPE.STRUCTED_LOG;
        this.TimeStamp = Calendar.getInstance().getTime();
        this.LogLevel = logLevel;
        this.Tag = tag;
        this.Text = message;
        this.mIsNewFormat = is_new;
    }

    /**
     * Leaves TargetPrinterName null.
     */
    public LogInfo(int logLevel, String tag, String message)
    {
        this.LogType = LOG_TYPE.TEXT;
        this.TimeStamp = Calendar.getInstance().getTime();
        this.LogLevel = logLevel;
        this.Tag = tag;
        this.Text = message;
    }

    /**
     * Keeps the caller's array reference, so changing the array before it is printed changes the
     * logged bytes. The level stays 0.
     */
    public LogInfo(String targetPrinterName, String tag, byte[] buff)
    {
        this.TargetPrinterName = targetPrinterName;
        this.TimeStamp = Calendar.getInstance().getTime();
        this.LogType = LOG_TYPE.BINARY;
        this.Tag = tag;
        this.Raw = buff;
    }

    /**
     * Same as the byte form but carries text, so the type is TEXT with level 0.
     */
    public LogInfo(String targetPrinterName, String tag, String message)
    {
        this.TargetPrinterName = targetPrinterName;
        this.TimeStamp = Calendar.getInstance().getTime();
        this.LogType = LOG_TYPE.TEXT;
        this.Tag = tag;
        this.Text = message;
    }
}
