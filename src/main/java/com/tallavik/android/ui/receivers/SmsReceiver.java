/*
 * Listens for incoming SMS broadcasts and decodes each PDU in the intent. When a message body
 * contains both keywords, it takes the first run of digits as a PIN. The PIN is rebroadcast under
 * the SMS_NIP action in a "nip" extra, to this app's own package.
 */
package com.tallavik.android.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Action of the rebroadcast intent; receivers register for it and read the "nip" extra.
     */
    public static final String KEY_FILTER = "SMS_NIP";

    @Override
    public void onReceive(Context context, Intent intent) {
        String senderNum;
        String message ;
        System.out.print("");
        BaseBundle extras = intent.getExtras();
        if (extras != null)
        {
            try
            {
                // The "pdus" extra holds one byte array per PDU, and each is decoded and checked
                // on its own.
                Object[] smsextras  = (Object[]) extras.get("pdus");
                for (int i = 0; i < smsextras.length; i++)
                {
                    SmsMessage smsmsg = SmsMessage.createFromPdu((byte[])smsextras[i]);
                    senderNum = smsmsg.getDisplayOriginatingAddress();
                    message = smsmsg.getDisplayMessageBody();
                    // The keyword match is case-sensitive, and both substrings must appear.
                    if(message!=null && message.contains("pin") && message.contains("Razer")) {
                        String nip = null;
                        // Takes only the first run of digits. For example, "pin: 4821 then 77"
                        // gives "4821", and "pin 12-34" gives "12".
                        Pattern p = Pattern.compile("\\d+");
                        Matcher m = p.matcher(message);
                        if (m.find()) {
                            nip = m.group();
                        }
                        if (nip != null) {
                            Intent intent1 = new Intent(KEY_FILTER);
                            // Setting the package limits delivery of the PIN to this app's
                            // receivers.
                            intent1.setPackage(context.getPackageName());
                            intent1.putExtra("nip", nip);
                            context.sendBroadcast(intent1);
                        }
                    }
                    // The message body may carry the PIN, so it is not logged
                    Log.i("SmsReceiver", "senderNum: "+ senderNum);
                }
            }
            catch (Exception e)
            {
            }
        }

    }
}
