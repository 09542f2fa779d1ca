/*
 * Configures one headset model on top of SimoneT1: the no-argument constructor replaces the
 * inherited identity, BLE UUIDs, setting lists and features, and two overrides narrow language
 * support by firmware and extend the device read. Every step of updateFromDevice reads through the
 * passed adapter, so it needs an open connection. The Parcel constructor restores state without
 * this configuration, while createInstance builds a freshly configured object.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateMabelT1T2T3;
import com.daltanor.audiocompanion.model.AIMicSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public class MabelT2 extends SimoneT1 {

  public static Parcelable.Creator<MabelT2> CREATOR = new Parcelable.Creator<MabelT2>() {
    public MabelT2 createFromParcel(Parcel in) {
      return new MabelT2(in);
    }

    public MabelT2[] newArray(int size) {
      return new MabelT2[size];
    }
  };

  /**
   * super runs first, so each assignment below overrides SimoneT1's value; anything not assigned
   * here keeps it.
   */
  public MabelT2() {
    super();

    device_id=9000103;

    name = "MabelT2";
    device_key = "mabel_t2_black";

    family="Barracuda";
    deviceNameResource = R.string.device_name_mabel_t2;

    deviceImageResource = -1;
    deviceImageListResource = -1;
    deviceNameImageResource = -1;
    deviceNameListImageResource = -1;
    deviceImageDeviceInfoResource = -1;
    deviceNameHeaderResource = R.string.device_name_mabel_t2_header;

    deviceNameListResource = R.string.device_name_mabel_t2_list;
    deviceEditionResource = R.string.device_edition_name_mabel_t1_black;
    // Same UUID strings as MabelT3Black; the two models differ in productType, 65 here and 81
    // there.
    scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";
    serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
    writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
    readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
    productType = 65;
    maxMtu = 240;

    modelId = 5;
    requirePair=false;

    isNewQuickSetting = true;
    // Arrays.asList gives fixed-size lists, so a later add or remove on any of these throws
    // UnsupportedOperationException.
    supportedEQ = Arrays.asList(EQSettings.MABEL_T2_DEFAULT, EQSettings.MABEL_T2_GAME, EQSettings.MABEL_T2_MUSIC, EQSettings.MABEL_T2_MOVIE, EQSettings.CUSTOM);

    supportedLanguage = Arrays.asList(LanguageSettings.MABEL_ENGLISH, LanguageSettings.MABEL_CHINESE, LanguageSettings.MABEL_FRENCH, LanguageSettings.MABEL_GERMAN, LanguageSettings.MABEL_JAPANESE, LanguageSettings.MABEL_KOREAN, LanguageSettings.MABEL_SPANISH);
    features = Arrays.asList(Features.LANGUAGE_CHANGE, Features.AI_MIC_SETTINGS, Features.GAMING_MODE, Features.TIMEOUT_SETTINGS, Features.EQ_SETTINGS, Features.NEW_QUICK_CONNECT);

    // No ANC on mabels
    supportedAiMicSettings = Arrays.asList(AIMicSettings.OFF, AIMicSettings.LOW, AIMicSettings.HIGH);
    supportedQuickSettings = Arrays.asList(QUICKSettings.OFF, QUICKSettings.GAMING_MODE_ON_QC_OFF, QUICKSettings.QC_ON_GAMING_MODE_OFF);
    supportedGamingModeSettings = Arrays.asList(GamingModeSettings.OFF, GamingModeSettings.ON);

    lateMtuChange=true;

    supportedAncSettings = null;
    timeoutSettingsValue = (byte)TimeoutSettings.SIMONE_15MIN.value;


    editionCirclesResource=-1;
    firmwareUpdateAdapter=new FirmwareUpdateMabelT1T2T3("mabel_T2",".zip");
    variantColor = "#000000";
    isCfuUpdateSupported=true;
  }

  public MabelT2(Parcel in)
  {
    // Only the superclass Parcel constructor runs, so none of the values set in the no-argument
    // constructor are assigned here.
    super(in);
  }

  @Override
  public boolean hasLanguageChangeSupport() {
    return super.hasLanguageChangeSupport() && getFirmwareVersionPadded().compareTo("01.00.23.00") >= 0;
  }
  @Override
  public boolean updateFromDevice(Context context, RazerBleAdapter razerBleAdapter) {
    // The result of this call and of the next two is discarded, so only the AI reads below can
    // make this return false.
    super.updateFromDevice(context, razerBleAdapter);

    updateQuickSettings(razerBleAdapter);
    updateQuickConnectHostHistory(context, razerBleAdapter);

    // Short-circuits: a failed AI version read skips the mic mode read entirely.
    if (!updateAiVersion(razerBleAdapter)) {
      return false;
    }

    if (!updateAiMicMode(razerBleAdapter)) {
      return false;
    }

    return true;
  }

  /**
   * Returns a new default-configured MabelT2; no state is copied from this instance.
   */
  @Override
  public AudioDevice createInstance() {
    System.out.println();
    return new MabelT2();
  }

}
