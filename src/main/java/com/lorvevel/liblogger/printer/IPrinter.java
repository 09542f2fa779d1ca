package com.lorvevel.liblogger.printer;

import com.lorvevel.liblogger.LogInfo;

import java.util.HashMap;

/** Where a logger's queued entries go: a file, a callback, ... */
public interface IPrinter {
    String getPrinterName();

    boolean init(HashMap<String, String> logSettings);

    boolean init(String logPath, HashMap<String, String> logSettings);

    void print(LogInfo logInfo);

    void destroy();
}
