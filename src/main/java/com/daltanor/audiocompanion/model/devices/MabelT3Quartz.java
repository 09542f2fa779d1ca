/*
 * Defines a colour edition of MabelT3Black with edition id 128 and variantColor "#F8A9B8", keeping
 * its own name and edition string resources while clearing the header, list and image resource ids
 * to -1. It inherits the base T3 UUIDs, settings lists and update sequence, but its device read
 * always reports success.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateMabelT1T2T3;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public class MabelT3Quartz extends MabelT3Black {


  public static Parcelable.Creator<MabelT3Quartz> CREATOR = new Parcelable.Creator<MabelT3Quartz>() {
    public MabelT3Quartz createFromParcel(Parcel in) {
      return new MabelT3Quartz(in);
    }

    public MabelT3Quartz[] newArray(int size) {
      return new MabelT3Quartz[size];
    }
  };


  /**
   * Assignments follow super(), so each one replaces MabelT3Black's value; fields not listed keep
   * it.
   */
  public MabelT3Quartz() {
    super();

    device_id = 9000108;
    name = "MabelT3Quartz";
    device_key = "mabel_t3_quartz";

    editionId = 128;
    deviceNameResource = R.string.device_name_mabel_t3_quartz;

    deviceImageResource = -1;
    deviceNameImageResource = -1;
    deviceEditionResource=R.string.device_edition_name_mabel_t3_quartz;
    deviceImageDeviceInfoResource = -1;
    deviceNameHeaderResource = -1;

    deviceNameListResource = -1;

    editionCirclesResource = -1;

    firmwareUpdateAdapter=new FirmwareUpdateMabelT1T2T3("mabel_t3",".zip");
    supportedLanguage = Arrays.asList(LanguageSettings.MABEL_ENGLISH, LanguageSettings.MABEL_CHINESE,LanguageSettings.MABEL_FRENCH,LanguageSettings.MABEL_GERMAN,LanguageSettings.MABEL_JAPANESE,LanguageSettings.MABEL_KOREAN,LanguageSettings.MABEL_SPANISH);
    variantColor="#F8A9B8";
    isCfuUpdateSupported=true;
  }

  public MabelT3Quartz(Parcel parcel) {
    super(parcel);
  }

  @Override
  public AudioDevice createInstance() {
    System.out.println();
    return new MabelT3Quartz();
  }

  @Override
  public boolean hasLanguageChangeSupport() {
    // Same threshold as the parent check, so this adds no further condition.
    return super.hasLanguageChangeSupport() && getFirmwareVersionPadded().compareTo("01.04.00.00") >= 0;
  }

  @Override
  public boolean updateFromDevice(Context context, RazerBleAdapter razerBleAdapter) {
    // Ignores the parent's result, so an EQ or battery failure still returns true.
    super.updateFromDevice(context, razerBleAdapter);


    return true;
  }
}
