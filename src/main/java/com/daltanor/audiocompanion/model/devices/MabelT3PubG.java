/*
 * Defines an edition of MabelT3Black with edition id 131: super() applies the base T3 setup and
 * the constructor resets identity and clears the resource ids to -1. variantColor is not assigned,
 * so it keeps the parent's "#000000", and the device read delegates to the parent but always
 * returns true.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.adapters.FirmwareUpdateMabelT1T2T3;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public class MabelT3PubG extends MabelT3Black {

  public static Parcelable.Creator<MabelT3PubG> CREATOR = new Parcelable.Creator<MabelT3PubG>() {
    public MabelT3PubG createFromParcel(Parcel in) {
      return new MabelT3PubG(in);
    }

    public MabelT3PubG[] newArray(int size) {
      return new MabelT3PubG[size];
    }
  };

  /**
   * The firmware adapter and language list repeat the parent's arguments, so this edition uses the
   * same "mabel_t3" and ".zip" values.
   */
  public MabelT3PubG() {
    super();

    device_id = 9000112;
    name = "MabelT3PubG";
    device_key = "mabel_t3_pubg";

    editionId = 131;

    deviceNameResource = -1;

    deviceImageResource = -1;
    deviceNameImageResource = -1;
    deviceNameListImageResource = -1;
    deviceEditionResource=-1;

    editionCirclesResource = -1;

    deviceImageListResource = -1;

    deviceNameHeaderResource = -1;

    deviceNameListResource = -1;

    deviceImageDeviceInfoResource = -1;

    firmwareUpdateAdapter=new FirmwareUpdateMabelT1T2T3("mabel_t3",".zip");
    supportedLanguage = Arrays.asList(LanguageSettings.MABEL_ENGLISH, LanguageSettings.MABEL_CHINESE,LanguageSettings.MABEL_FRENCH,LanguageSettings.MABEL_GERMAN,LanguageSettings.MABEL_JAPANESE,LanguageSettings.MABEL_KOREAN,LanguageSettings.MABEL_SPANISH);
    isCfuUpdateSupported=true;
  }

  public MabelT3PubG(Parcel in) {
    super(in);
  }

  @Override
  public AudioDevice createInstance() {
    System.out.println();
    return new MabelT3PubG();
  }

  @Override
  public boolean hasLanguageChangeSupport() {
    return super.hasLanguageChangeSupport() && getFirmwareVersionPadded().compareTo("01.04.00.00") >= 0;
  }

  @Override
  public boolean updateFromDevice(Context context, RazerBleAdapter razerBleAdapter) {
    // A false from the parent, such as a failed battery read, is discarded.
    super.updateFromDevice(context, razerBleAdapter);


    return true;
  }
}
