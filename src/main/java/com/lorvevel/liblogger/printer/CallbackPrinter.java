/*
 * Forwards log records to a callback supplied by the caller instead of writing them anywhere
 * itself. The constructor stores the callback, the init and destroy methods hold no resources, and
 * print passes each text record on as a single line.
 */
package com.lorvevel.liblogger.printer;

import com.lorvevel.liblogger.LogInfo;

import java.util.HashMap;

public class CallbackPrinter implements IPrinter
{
    private ILogCallback mLogCallback;
    final static String TAG = "CallbackPrinter";

    @Override
    public void destroy() {
    }

    @Override
    final public String getPrinterName() {
        return TAG;
    }

    @Override
    final public boolean init(HashMap<String, String> logSettings) {
        return true;
    }

    @Override
    final public boolean init(String logPath, HashMap<String, String> logSettings) {
        return true;
    }

    @Override
    final public void print(LogInfo li) {
        // Only TEXT records reach the callback, formatted as tag, colon, text and a newline; every
        // other log type is dropped without output.
        switch (li.getLogType())
        {
            case TEXT:
            {
                String text = li.getTag() + ":" + li.getText() + "\n";
                mLogCallback.outputLog(text);
                break;
            }
            default:
            {
                break;
            }
        }
    }

    public CallbackPrinter(ILogCallback callback) { mLogCallback = callback; }

    public interface ILogCallback
    {
        void outputLog(String logText);
    }
}
