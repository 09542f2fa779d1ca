/*
 * Configures the base T3 model as a SimoneT1 and replaces the inherited device read with its own
 * sequence. updateFromDevice may pause, reads and checks the firmware version, then reads quick
 * settings, host history, EQ, auto switch, band values, timeout and batteries through the adapter,
 * failing only on the EQ or battery read. Four edition classes extend this one and reuse that
 * sequence through super. The Parcel constructor restores state without this configuration, while
 * createInstance builds a fresh one.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateMabelT1T2T3;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public class MabelT3Black extends SimoneT1 {
  public static Parcelable.Creator<MabelT3Black> CREATOR = new Parcelable.Creator<MabelT3Black>() {
    public MabelT3Black createFromParcel(Parcel in) {
      return new MabelT3Black(in);
    }

    public MabelT3Black[] newArray(int size) {
      return new MabelT3Black[size];
    }
  };

  /**
   * Unlike MabelT2, supportedAiMicSettings, supportedAncSettings and timeoutSettingsValue are not
   * assigned, so they keep SimoneT1's values, and the features list has no AI mic entry.
   */
  public MabelT3Black() {
    super();

    device_id = 9000104;
    name = "MabelT3Black";
    device_key = "mabel_t3_black";

    family = "Barracuda";
    editionId = 0;
    deviceNameResource = R.string.device_name_mabel_t3_black;
    deviceEditionResource=R.string.device_edition_name_mabel_t3_black;

    deviceImageResource = -1;
    deviceImageListResource = -1;
    deviceNameImageResource = -1;
    deviceNameListImageResource = -1;


    deviceNameHeaderResource = R.string.device_name_mabel_t3_black_header;

    deviceNameListResource = R.string.device_name_mabel_t3_black_list;
    deviceImageDeviceInfoResource = -1;

    scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";
    serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";

    writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
    readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
    productType = 81;
    maxMtu = 240;

    modelId = 5;
    requirePair = false;

    isNewQuickSetting = true;
    supportedEQ = Arrays.asList(EQSettings.MABEL_T3_DEFAULT, EQSettings.MABEL_T3_GAME, EQSettings.MABEL_T3_MUSIC, EQSettings.MABEL_T3_MOVIE, EQSettings.CUSTOM);

    // No ANC on mabels
    features = Arrays.asList(Features.LANGUAGE_CHANGE, Features.GAMING_MODE, Features.TIMEOUT_SETTINGS, Features.EQ_SETTINGS, Features.NEW_QUICK_CONNECT);
    supportedQuickSettings = Arrays.asList(QUICKSettings.OFF, QUICKSettings.GAMING_MODE_ON_QC_OFF, QUICKSettings.QC_ON_GAMING_MODE_OFF);
    supportedGamingModeSettings = Arrays.asList(GamingModeSettings.OFF, GamingModeSettings.ON);

    lateMtuChange = true;
    // Only this base edition keeps the editions drawable; all four subclasses reset it to -1.
    editionCirclesResource = R.drawable.ic_black_quartz_mercury_editions;
    device_key = "mabel_t3_black";
    firmwareUpdateAdapter=new FirmwareUpdateMabelT1T2T3("mabel_t3",".zip");
    supportedLanguage = Arrays.asList(LanguageSettings.MABEL_ENGLISH, LanguageSettings.MABEL_CHINESE,LanguageSettings.MABEL_FRENCH,LanguageSettings.MABEL_GERMAN,LanguageSettings.MABEL_JAPANESE,LanguageSettings.MABEL_KOREAN,LanguageSettings.MABEL_SPANISH);
    variantColor="#000000";
    isCfuUpdateSupported=true;
  }

  public MabelT3Black(Parcel in) {
    super(in);
  }

  @Override
  public AudioDevice createInstance() {
    System.out.println();
    return new MabelT3Black();
  }

  @Override
  public boolean hasLanguageChangeSupport() {
    return super.hasLanguageChangeSupport() && getFirmwareVersionPadded().compareTo("01.04.00.00") >= 0;
  }

  /**
   * Does not call super, so SimoneT1's own device read is skipped entirely.
   */
  @Override
  public boolean updateFromDevice(Context context, RazerBleAdapter razerBleAdapter) {
    try
    {

      // On phones whose manufacturer name contains the checked text, waits 2 s before the first
      // read; any exception, including an interrupt, is swallowed so the read continues.
      if (Build.MANUFACTURER.toLowerCase().contains("samsung"))
      {
        Thread.sleep(2000);
        System.out.println("");
      }

    }catch (Exception ex){

    }

    updateFirmwareVersion(razerBleAdapter);
    // A failed firmware check is printed and ignored so the setting reads still run.
    try {
      checkFirmware(context);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Failures of these reads are only logged; the EQ and battery reads are the two that return
    // false.
    if(updateQuickSettings(razerBleAdapter)==null){
      Log.e("audio", "FAILED to update quick settings:"+getClass().getSimpleName());
    }
    if(!updateQuickConnectHostHistory(context, razerBleAdapter)){
      Log.e("audio", "FAILED to update quick settings history:" + getClass().getSimpleName());
    }
    // Returning here also skips the auto switch, band value, timeout and battery reads.
    if (!updateEq(razerBleAdapter)) {
      return false;
    }
    if(!updateAutoSwitch(razerBleAdapter)){
      Log.e("audio", "FAILED to update auto switch" + getClass().getSimpleName());
    }
    if (!updateEqBandValues(razerBleAdapter)) {
      Log.e("audio", "FAILED to update band values:" + getClass().getSimpleName());
    }
    if (!updateTimeout(razerBleAdapter)) {
      Log.e("audio", "FAILED to update timeout:" + getClass().getSimpleName());
    }
    if (!updateBatteries(razerBleAdapter)) {
      Log.e("audio", "FAILED to update batteries:" + getClass().getSimpleName());
      return false;
    }

    return true;
  }
}
