/*
 * Watches incoming SMS broadcasts for a message whose body contains both expected keywords. It
 * takes the first run of digits in that body and rebroadcasts it as the "nip" extra under action
 * SMS_NIP, limited to this app's package.
 */
package com.tallavik.android.auth.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReceiver extends BroadcastReceiver {
    public static final String KEY_FILTER = "SMS_NIP";

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.print("");
        BaseBundle myBundle = intent.getExtras();

        if (myBundle != null) {
            try {
                // A missing "pdus" extra makes this null; the resulting exception lands in the
                // empty catch, and any failure also skips the remaining parts.
                Object[] pdus = (Object[]) myBundle.get("pdus");

                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);

                    String senderNum = sms.getDisplayOriginatingAddress();
                    String message = sms.getDisplayMessageBody();
                    // The keyword checks are case-sensitive. In a matching body such as "... pin
                    // 123456 ...", the first digit run, "123456", becomes the code. An earlier
                    // number in the text would win instead.
                    if (message != null && message.contains("pin") && message.contains("Razer")) {
                        String regex = "\\d+";
                        String code = null;
                        Pattern pattern = Pattern.compile(regex);
                        Matcher matcher = pattern.matcher(message);
                        if (matcher.find())
                            code = matcher.group();
                        if (code != null) {
                            Intent intentNip = new Intent(KEY_FILTER);
                            // Setting the package restricts delivery to receivers in this app.
                            intentNip.setPackage(context.getPackageName());
                            intentNip.putExtra("nip", code);
                            context.sendBroadcast(intentNip);
                        }

                    }
                    // The sender is logged for every part, including non-matching ones.
                    Log.i("SmsReceiver", "senderNum: " + senderNum);

                } // end for loop
            }

            catch (Exception e) {

            }
        }
    }
}
