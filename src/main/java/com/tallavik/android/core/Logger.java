/*
 * Thin wrapper over android.util.Log that writes only when the package-private flag enableLOG is
 * true, which it is not by default, and passes each message through Utility.buildString first. The
 * two-string e routes through longInfo so long messages are split, and every e overload logs at
 * error level.
 */
package com.tallavik.android.core;

import android.util.Log;

 public class Logger {
     static boolean enableLOG = false;

     // error
     public static void e(String tag, String msg) {
         if (enableLOG)
             longInfo(tag, Utility.buildString(msg));

     }

     public static void e(String tag, String msg, Throwable exception) {
         if (enableLOG)
             Log.e(tag, Utility.buildString(msg), exception);

     }

     public static void e(String tag, int msg) {
         if (enableLOG)
             Log.e(tag, Utility.buildString(msg));

     }


     public static void e(String msg) {
         if (enableLOG)
             Log.e("LOG", Utility.buildString(msg));

     }


     public static void e(int msg) {
         if (enableLOG)
             Log.e("LOG", Utility.buildString(msg));

     }

     // debug
     public static void d(String tag, String msg) {
         if (enableLOG)
             Log.d(tag, Utility.buildString(msg));

     }


     public static void e(String tag, boolean msg) {
         if (enableLOG)
             Log.e(tag, Utility.buildString(msg + ""));
     }

     public static void i(String tag, String msg)
     {
         if (enableLOG)
             Log.i(tag, Utility.buildString(msg));
     }

     /**
      * Splits the text into 4000-character pieces and logs each at error level by recursing on the
      * remainder, so 9000 characters log as 4000, 4000 and 1000; unlike the other methods, it does
      * not check enableLOG.
      */
     public static void longInfo(String tag, String longString) {
         if(longString.length() > 4000) {
             Log.e(tag, longString.substring(0, 4000));
             longInfo(tag, longString.substring(4000));
         }
         else
             Log.e(tag, longString);
     }

 }
