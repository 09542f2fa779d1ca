/*
 * Defines a colour edition of MabelT3Black: super() applies the base T3 setup, then the
 * constructor changes identity, edition id 129, resource ids and variantColor. Its device read
 * delegates to MabelT3Black but always reports success, and its scan data override only logs the
 * bytes.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateMabelT1T2T3;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public class MabelT3Mercury extends MabelT3Black {
  public static Parcelable.Creator<MabelT3Mercury> CREATOR = new Parcelable.Creator<MabelT3Mercury>() {
    public MabelT3Mercury createFromParcel(Parcel in) {
      return new MabelT3Mercury(in);
    }

    public MabelT3Mercury[] newArray(int size) {
      return new MabelT3Mercury[size];
    }
  };

  /**
   * The firmware adapter and language list are rebuilt with the same arguments MabelT3Black
   * already used.
   */
  public MabelT3Mercury() {
    super();

    device_id = 9000107;
    name = "MabelT3Mercury";
    device_key = "mabel_t3_mercury";

    editionId = 129;
    deviceNameResource = R.string.device_name_mabel_t3_mercury;

    deviceImageResource = -1;
    deviceNameImageResource = -1;
    deviceImageDeviceInfoResource = -1;
    deviceEditionResource=R.string.device_edition_name_mabel_t3_mercury;
    deviceNameHeaderResource = -1;

    deviceNameListResource = -1;

    editionCirclesResource = -1;

    firmwareUpdateAdapter=new FirmwareUpdateMabelT1T2T3("mabel_t3",".zip");
    supportedLanguage = Arrays.asList(LanguageSettings.MABEL_ENGLISH, LanguageSettings.MABEL_CHINESE,LanguageSettings.MABEL_FRENCH,LanguageSettings.MABEL_GERMAN,LanguageSettings.MABEL_JAPANESE,LanguageSettings.MABEL_KOREAN,LanguageSettings.MABEL_SPANISH);
    variantColor="#F4F4F4";
    isCfuUpdateSupported=true;
  }

  public MabelT3Mercury(Parcel in) {
    super(in);
  }

  @Override
  public AudioDevice createInstance() {
    System.out.println();
    return new MabelT3Mercury();
  }

  @Override
  public boolean hasLanguageChangeSupport() {
    return super.hasLanguageChangeSupport() && getFirmwareVersionPadded().compareTo("01.04.00.00") >= 0;
  }

  /**
   * Logs the scan bytes as a flat string at error level and does not call super, so any parent
   * handling of scan data is skipped.
   */
  @Override
  public void setScanData(byte[] scanData) {
    Log.e("ORLA","ORLA ALOHA scanDATA = "+ ByteArrayhelper.toStringFlat(scanData));
  }

  @Override
  public boolean updateFromDevice(Context context, RazerBleAdapter razerBleAdapter) {

    // The parent's result, including an EQ or battery failure, is discarded.
    super.updateFromDevice(context, razerBleAdapter);
    return true;
  }
}
