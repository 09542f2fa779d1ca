/*
 * Defines a Bluetooth LE earbud model. The no-argument constructor fills inherited fields with
 * fixed identity values, GATT UUIDs and lists of supported EQ, feature, chroma, ANC and language
 * settings. The Parcel constructor instead rebuilds the object through the superclass.
 * updateFromDevice reads in a fixed order: superclass settings, then quick settings, the current
 * chroma effect, ANC (only when isPrimary() is true) and the power-off timeout, and it stops at
 * the first failed read. Chroma reads and writes go through ChromaEffectHelperHammerheadT2v2.
 * initTouchMappingValues writes static TouchFunction fields, so its effect is shared by every
 * device object.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseIntArray;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT2V2;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.ChromaSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.RangeBoosterSettings;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectData;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelper;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelperHammerheadT2v2;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectProperties;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class HammerheadT2V2Base extends HammerheadT3Base {
  /**
   * Android uses this creator to rebuild instances from a Parcel; createFromParcel defers every
   * field to the superclass Parcel constructor.
   */
  public static Parcelable.Creator<HammerheadT2V2Base> CREATOR =
      new Parcelable.Creator<HammerheadT2V2Base>() {
        public HammerheadT2V2Base createFromParcel(Parcel in) {
          return new HammerheadT2V2Base(in);
        }

        public HammerheadT2V2Base[] newArray(int size) {
          return new HammerheadT2V2Base[size];
        }
      };
  public HammerheadT2V2Base(Parcel in) {
    super(in);
  }

  /**
   * Sets this model's values on fields declared in the superclass; createInstance depends on this
   * constructor to produce a fully configured object.
   */
  public HammerheadT2V2Base() {
    device_id = 9000050;
    device_key = "hammerhead_tws_t2_v2_black";
    name = "Hammerhead True Wireless";

    deviceNameResource = R.string.device_name_hammerhead_t2_base;
    deviceImageResource = -1;
    deviceImageListResource = -1;
    deviceNameImageResource = -1;
    deviceNameListImageResource = -1;
    deviceImageLeftResource = -1;
    deviceImageRightResource = -1;
    deviceImageLeftBackResource = -1;
    deviceImageRightBackResource = -1;
    deviceImageDeviceInfoResource = -1;
    deviceNameHeaderResource = R.string.device_name_hammerhead_t2_base_header;
    deviceNameListResource = R.string.device_name_hammerhead_t2_base_list;
    deviceEditionResource = R.string.edition_t2v2;

    // The scan service and service UUID strings differ only in the case of their hex letters.
    scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";
    serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
    writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
    readUuid = "416d0001-2d52-617a-6572-424c4501f40a";

    productType = 7;
    maxMtu = 240;

    modelId = 4;

    // Arrays.asList returns fixed-size lists, so code that later tries to add or remove entries in
    // these lists would throw UnsupportedOperationException.
    supportedEQ = Arrays.asList(
        EQSettings.AMELIA_T2_V2_DEFAULT,
        EQSettings.AMELIA_T2_V2_AMPLIFIED,
        EQSettings.AMELIA_T2_V2_VOCAL,
        EQSettings.AMELIA_T2_V2_ENHANCED_BASS,
        EQSettings.AMELIA_T2_V2_ENHANCED_CLARITY,
        EQSettings.AMELIA_T2_V2_CUSTOM
    );

    features = Arrays.asList(
        Features.TUTORIAL,
        Features.EQ_SETTINGS,
        Features.FIRMWARE_UPDATE,
        Features.TOUCH_MAPPING,
        Features.LANGUAGE_CHANGE,
        Features.GAMING_MODE,
        Features.CHROMA_SETTINGS,
        Features.ANC_SETTINGS,
        Features.SMART_LINK
    );

    supportedChromaSettings = Arrays.asList(
        ChromaSettings.CHROMA_OFF,
        ChromaSettings.CHROMA_SPECTRUM,
        ChromaSettings.CHROMA_BREATHING,
        ChromaSettings.CHROMA_STATIC,
        ChromaSettings.CHROMA_AUDIO_REACTIVE,
        ChromaSettings.CHROMA_STREAM
    );

    supportedAncSettings = Arrays.asList(
        AncSettings.AMELIA_ANC_0FF,
        AncSettings.AMELIA_ANC_0N,
        AncSettings.AMELIA_ANC_AMBIENT
    );

    firmwarePath = "hammer_t2v2";

    supportedLanguage = Arrays.asList(
        LanguageSettings.GERMAN,
        LanguageSettings.ENGLISH,
        LanguageSettings.SPANISH,
        LanguageSettings.FRENCH,
        LanguageSettings.JAPANESE,
        LanguageSettings.CHINESE,
        LanguageSettings.KOREAN
    );

    tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT2v2Tutorial";

    firmwareUpdateAdapter = new FirmwareUpdateAmeliaT2V2(firmwarePath, ".zip");

    supportedRangeBoosterSettings = Arrays.asList(RangeBoosterSettings.OFF, RangeBoosterSettings.ON);
    supportedRangeBoosterSettings = null;
    minimum_chroma_versionResource = 100002001;
    lateMtuChange = false;
    variantColor = "#000000";

    // There is a single chroma zone with id 0; the name, supported-effect, zone-effect and
    // zone-brightness lists below each hold exactly one entry for it.
    chromaZoneIds = Collections.singletonList(0);
    chromaZoneNameResourceIds = Collections.singletonList(R.string.profile_primary);

    chromaSupportedEffects = Collections.singletonList(Arrays.asList(
        ChromaEffectType.Static,
        ChromaEffectType.BreathingWithFirmare,
        ChromaEffectType.Spectrum,
        ChromaEffectType.AudioReactiveFirmware));
    // Only the element is changed afterwards, not the list: its intensities field is replaced by a
    // one-element array holding 127.
    chromaZones = Arrays.<ChromaEffect>asList(ChromaEffectFactory.createStaticEffect(-1));
    chromaSupportedProperties = Arrays.<ChromaEffectProperties>asList();
    // singletonList is immutable; updateCurrentChromaEffectV2 later replaces it with a mutable
    // ArrayList copy.
    chromaZoneBrightness = Collections.singletonList(255);

    chromaZones.get(0).intensities = new int[1];
    chromaZones.get(0).intensities[0] = 127;

    chromaWaveRows = 1;
    chromaRows = 1;
    chromaWaveColumns = 2;
    chromaColumns = 2;
  }


  /**
   * The result is built by the default constructor, not copied from this object.
   */
  @Override
  public AudioDevice createInstance() {
    System.out.println();
    return new HammerheadT2V2Base();
  }

  /**
   * Builds the command with createSetAncsettings and sends it to this device's address, passing
   * 1000L and 2 through unchanged. ancValue is updated only if the send returns without throwing;
   * any exception is printed and reported as false.
   */
  @Override
  public boolean setANCValue(RazerBleAdapter bleAdapter, AncSettings targetAnc) {
    byte[] ancCommand = createSetAncsettings(targetAnc);
    try {
      bleAdapter.sendSchronizedCommandByAddress(address, ancCommand, 1000L, 2, "setanccommand");
      ancValue = (byte) targetAnc.value;
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * A new three-byte array is created on each call, so a caller that modifies the returned array
   * does not affect later requests.
   */
  @Override
  public byte[] createGetAncCommand() {
    return new byte[]{(byte) 0x12, (byte) 0x00, (byte) 0x00};
  }

  /**
   * Sends a freshly constructed ChromaEffectData through the generic ChromaEffectHelper, not the
   * T2v2 helper used by the other chroma methods, and returns its success flag.
   */
  @Override
  public boolean setChromaEffectOn(RazerBleAdapter bleAdapter) {
    ChromaEffectData data = new ChromaEffectData();
    return ChromaEffectHelper.INSTANCE.setChromaEffectOn(bleAdapter, address, data).isSuccess();
  }

  @Override
  public byte[] createSetChromaCommand(ChromaSettings chromaSettings) {
    byte[] setChroma = super.createSetChromaCommand(chromaSettings);
    return setChroma;
  }

  /**
   * Returns the helper's result directly; local chroma fields are not updated here.
   */
  @Override
  public boolean setChromaEffectV2(RazerBleAdapter bleAdapter, ChromaEffect effect) {
    return ChromaEffectHelperHammerheadT2v2.INSTANCE.setChromaEffect(bleAdapter, address, effect);
  }

  /**
   * Seeds a ChromaEffectData with the cached brightness (rounded to an int), zone brightness and
   * chroma value, asks the helper for the device's current effect, then copies results back into
   * the fields.
   */
  @Override
  public boolean updateCurrentChromaEffectV2(RazerBleAdapter bleAdapter) {
    ChromaEffectData currentData = new ChromaEffectData();
    currentData.setBrightness(Math.round(chromaBrightness));
    currentData.setZoneBrightness(chromaZoneBrightness);
    currentData.setValue(chromaValue);

    ChromaEffectData result = ChromaEffectHelperHammerheadT2v2.INSTANCE.getCurrentEffect(bleAdapter, address, currentData);

    // Brightness values are copied back even when the read failed, so on failure they take
    // whatever the helper put in the result.
    chromaBrightness = result.getBrightness();
    chromaZoneBrightness = new ArrayList<>(result.getZoneBrightness());
    // Value and zone effects are overwritten only on success, or when nothing is cached yet
    // (chromaValue 0 or chromaZones null). For example, a failed read while chromaValue is 3 keeps
    // 3 and the old zones.
    if (result.isSuccess() || (chromaValue == 0x00) || (chromaZones == null)) {
      chromaValue = result.getValue();
      chromaZones = new ArrayList<>(result.getZoneEffects());
    }

    return result.isSuccess();
  }

  /**
   * The && short-circuits, so brightness is read only after a successful effect read.
   */
  @Override
  public boolean updateCurrentChromaV2(RazerBleAdapter bleAdapter) {
    return updateCurrentChromaEffectV2(bleAdapter) &&
        updateCurrentChromaBrightnessV2(bleAdapter);
  }

  /**
   * Rebuilds this model's gesture and function lists, writes its default mappings and
   * value-to-index maps into static TouchFunction fields, and then calls initGestureList. Because
   * the fields are static, the last device to run this method sets the mapping for all devices.
   */
  @Override
  public void initTouchMappingValues() {
    supportedTouchGestures = new ArrayList<>();
    supportedTouchGestures.addAll(Arrays.asList(
        TapEvent.SINGLETAP,
        TapEvent.DOUBLETAP,
        TapEvent.TRIPLETAP,
        TapEvent.HOLD2SEC,
        TapEvent.DOUBLEHOLD,
        TapEvent.TRIPLEHOLD
    ));

    supportedStreamMappingFunctions = new ArrayList<>();
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_NEXT_TRACK);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_STOP);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.VOLUME_UP);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.VOLUME_DOWN);
    supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.DISABLE);

    supportedCallMappingFunctions = new ArrayList<>();
    supportedCallMappingFunctions.add(TouchFunction.CallFunction.ANSWER);
    supportedCallMappingFunctions.add(TouchFunction.CallFunction.END_CALL);
    supportedCallMappingFunctions.add(TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL);
    supportedCallMappingFunctions.add(TouchFunction.CallFunction.SWITCH_CALL);
    supportedCallMappingFunctions.add(TouchFunction.CallFunction.REJECT);
    supportedCallMappingFunctions.add(TouchFunction.CallFunction.VOLUME_UP);
    supportedCallMappingFunctions.add(TouchFunction.CallFunction.VOLUME_DOWN);
    supportedCallMappingFunctions.add(TouchFunction.CallFunction.DISABLE);

    TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsT2V2Left();
    TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsT2V2Right();


    // Several call values share one index: ANSWER and END_CALL both map to 0, and DISABLE and
    // NOT_AVAILABLE both map to 3. This map is added to rather than replaced, so entries put by an
    // earlier call remain.
    TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.ANSWER.value, 0);
    TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.END_CALL.value, 0);
    TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value, 1);
    TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.REJECT.value, 2);
    TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.DISABLE.value, 3);
    TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.NOT_AVAILABLE.value, 3);

    // A new SparseIntArray replaces the old one, dropping earlier stream entries; VOLUME_UP and
    // VOLUME_DOWN are left out here and indexed in streamDoubleTapHoldValueIndexMap instead.
    TouchFunction.streamValueToIndexMap = new SparseIntArray();
    TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE.value, 0);
    TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_NEXT_TRACK.value, 1);
    TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK.value, 2);
    TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_STOP.value, 3);
    TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value, 4);
    TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE.value, 5);
    TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY.value, 6);
    TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.DISABLE.value, 7);

    // The volume functions and DISABLE get their own index range, 0 to 2, in separate call and
    // stream maps.
    TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.VOLUME_UP.value, 0);
    TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.VOLUME_DOWN.value, 1);
    TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.DISABLE.value, 2);

    TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.VOLUME_UP.value, 0);
    TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.VOLUME_DOWN.value, 1);
    TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.DISABLE.value, 2);
    initGestureList();
  }

  /**
   * Returns false at the first failed step and logs which step failed, leaving later settings
   * unread.
   */
  @Override
  public boolean updateFromDevice(Context context, RazerBleAdapter bleAdapter) {
    if (!super.updateFromDevice(context, bleAdapter)) {
      Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading some base settings");
      return false;
    }

    // updateQuickSettings signals failure by returning null.
    if (updateQuickSettings(bleAdapter) == null) {
      Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick settings");
      return false;
    }

    isPrimary();
    if (!updateCurrentChromaEffectV2(bleAdapter)) {
      Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading chroma settings");
      return false;
    }

    // On a device where isPrimary() is false, the ANC read is skipped and cannot fail the update.
    if (isPrimary() && !updateAnc(bleAdapter)) {
      Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading ANC");
      return false;
    }

    if (!updateTimeout(bleAdapter)) {
      Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading auto power off");
      return false;
    }

    return true;
  }

  @Override
  public void setScanData(byte[] scanData) {
    // The superclass handles the advertisement bytes first, and then the last byte goes to setGrs;
    // an empty array would throw ArrayIndexOutOfBoundsException.
    super.setScanData(scanData);
    setGrs(scanData[scanData.length - 1]);
  }

}
