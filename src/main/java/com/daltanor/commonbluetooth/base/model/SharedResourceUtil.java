/*
 * Keeps a registry of Bluetooth devices as AccountManager accounts of one configured type, looked
 * up by device address. Each update finds the account with getAccountByAddress, rebuilds a
 * RazerBluetoothDevice from its user data, changes fields and writes them all back with
 * updateAcountManager. inUse holds the concatenated package names of the apps using a device;
 * forgetDevice deletes the accounts once no package is left.
 */
package com.daltanor.commonbluetooth.base.model;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tallavik.android.auth.R;

import java.util.ArrayList;
import java.util.List;

public class SharedResourceUtil {
    /**
     * Every account of the type yields one device, including accounts whose stored values fail to
     * parse; those keep default fields.
     */
    public static List<RazerBluetoothDevice> getList(Context context) throws Exception {
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] availableAccounts = am.getAccountsByType(context.getString(R.string.bluetooth_profile_type));
        List<RazerBluetoothDevice> razerBluetoothDeviceList = new ArrayList<>();
        for (Account availableAccount : availableAccounts) {
            razerBluetoothDeviceList.add(new RazerBluetoothDevice(am, availableAccount));
        }
        return razerBluetoothDeviceList;
    }

    /**
     * The lookup runs again after each removal, so every account matching the address is deleted,
     * not only the first; with no match nothing happens.
     */
    public static void removeByAddress(Context context, String address) throws Exception {
        Account account = getAccountByAddress(context, address);
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        while (account != null) {
            am.removeAccountExplicitly(account);
            account = getAccountByAddress(context, address);
        }

    }

    /**
     * An existing account is overwritten with the device as given, without adding this package to
     * inUse. Only a new account gets the package appended and is named "<type>:<address>".
     */
    public static void saveBluetoothDevice(final Context mContext, RazerBluetoothDevice device) throws Exception {
        AccountManager am = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
        Account acc = getAccountByAddress(mContext, device.address);
        if (acc != null) {
            RazerBluetoothDevice.updateAcountManager(am, acc, device);
        } else {
            if (device.inUse == null) {
                device.inUse = "";
            }
            String packageName = mContext.getPackageName();
            // Membership is a substring test on the concatenated names, and names are appended
            // with no separator.
            if (!device.inUse.contains(packageName)) {
                device.inUse = device.inUse + packageName;
            }
            Account account = new Account(mContext.getString(R.string.bluetooth_profile_type) + ":" + device.address, mContext.getString(R.string.bluetooth_profile_type));
            try {
                am.addAccountExplicitly(account, null, device.toBundle());
            } catch (Exception e) {
                try {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(mContext, "Please remove dev build apps on the phone -rowan", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns "" when there is no account for the address or the stored inUse is absent.
     */
    public static String getUsedByString(Context context, String address) throws Exception {
        Account acc = getAccountByAddress(context, address);
        if (acc != null) {
            AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            RazerBluetoothDevice device = new RazerBluetoothDevice(am, acc);
            return device.inUse == null ? "" : device.inUse;
        }
        return "";
    }

    /**
     * Stamps lastConnected with the current epoch milliseconds and registers this package before
     * writing all fields back; an unknown address changes nothing.
     */
    public static void updateConnection(Context context, String address) throws Exception {
        Account acc = getAccountByAddress(context, address);
        if (acc != null) {
            AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            RazerBluetoothDevice device = new RazerBluetoothDevice(am, acc);
            device.lastConnected = System.currentTimeMillis();
            if (device.inUse == null) {
                device.inUse = "";
            }
            if (!device.inUse.contains(context.getPackageName())) {
                device.inUse = device.inUse + context.getPackageName();
            }
            RazerBluetoothDevice.updateAcountManager(am, acc, device);
        }
    }

    /**
     * Only this package's name is removed. If inUse is then empty, every account for the address
     * is deleted; otherwise the rest is written back.
     */
    public static void forgetDevice(Context context, String address) throws Exception {
        Account acc = getAccountByAddress(context, address);
        if (acc != null) {
            AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            RazerBluetoothDevice device = new RazerBluetoothDevice(am, acc);
            if (device.inUse == null) {
                device.inUse = "";
            }
            String packageName = context.getPackageName();
            if (device.inUse.contains(packageName)) {
                device.inUse = device.inUse.replaceAll(packageName, "");
            }
            if (TextUtils.isEmpty(device.inUse)) {
                removeByAddress(context, address);
            } else {
                RazerBluetoothDevice.updateAcountManager(am, acc, device);
            }

        }
    }

    /**
     * Matches case-insensitively and returns the first hit, or null. An account with no stored
     * address makes getUserData return null, and the equalsIgnoreCase call then throws.
     */
    public static Account getAccountByAddress(Context context, String address) throws Exception {
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] availableAccounts = am.getAccountsByType(context.getString(R.string.bluetooth_profile_type));
        for (Account availableAccount : availableAccounts) {
            if (am.getUserData(availableAccount, "address").equalsIgnoreCase(address)) {
                return availableAccount;
            }
        }
        return null;
    }
}
