/*
 * Models one Bluetooth LE audio device as a persisted ObjectBox entity and an Android Parcelable,
 * holding its identity, scan data, UI resource ids and the last settings read from the hardware.
 * Device input and output follows one shape: a create* method builds a byte command,
 * sendSchronizedCommandByAddress on the BLE adapter exchanges it, and the caller either caches the
 * value it sent or re-reads it through the matching update* method, which takes byte 3 of the
 * response. updateFromDevice chains the firmware, battery and EQ reads in a fixed order. The
 * inject* methods fill views from local resource ids or, when an id is unset, from the manifest
 * keyed by device_key.
 */
package com.daltanor.audiocompanion.model.devices;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bytes.ByteChunker;

import com.dorlaren.model.ChromaConfiguration;
import com.dorlaren.model.ChromaKitMode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.daltanor.audiocompanion.adapters.FirmwareUpdaterLaylaAdapter;
import com.daltanor.audiocompanion.adapters.besupdater.ArrayUtil;
import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.model.AIMicSettings;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.AncVoicePromptSettings;
import com.daltanor.audiocompanion.model.Audio3DPresetSettings;
import com.daltanor.audiocompanion.model.AudioInputSourceSettings;
import com.daltanor.audiocompanion.model.AudioReactiveSettings;
import com.daltanor.audiocompanion.model.AutoPauseSettings;
import com.daltanor.audiocompanion.model.AutoSwitchSettings;
import com.daltanor.audiocompanion.model.BrightnessSettings;
import com.daltanor.audiocompanion.model.ChromaAudioReactiveSettings;
import com.daltanor.audiocompanion.model.ChromaSettings;
import com.daltanor.audiocompanion.model.ConfigDB;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.ExtraConfig;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.FirmwareUpdateInfo;
import com.daltanor.audiocompanion.model.FitTest;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.LowPowerSettings;
import com.daltanor.audiocompanion.model.MediaControlsSettings;
import com.daltanor.audiocompanion.model.MicEqSettings;
import com.daltanor.audiocompanion.model.MicSettings;
import com.daltanor.audiocompanion.model.ObjectBox;
import com.daltanor.audiocompanion.model.OutputSourceSettings;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.QuickConnectHost;
import com.daltanor.audiocompanion.model.RangeBoosterSettings;
import com.daltanor.audiocompanion.model.RemapItem;
import com.daltanor.audiocompanion.model.SoundNormalizationSettings;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectProperties;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType;
import com.daltanor.audiocompanion.quickconnect.ShortcutHelper;
import com.daltanor.audiocompanion.ui.dashboard.DashboardActivityV2;
import com.daltanor.audiocompanion.utils.ByteArrayHelper;
import com.daltanor.audiocompanion.utils.ChromaPickerUtils;
import com.daltanor.cloudmanifest.RazerManifest;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import io.objectbox.Box;
import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ObjectBox entity: the long id starting at 0 marks an object that has not been stored yet, and
 * ObjectBox assigns the real id on put. Most behaviour sits in public, overridable methods, and
 * createInstance and cloneAndUpcast build objects of the runtime class, so a device class can
 * change command bytes or parsing without touching the send-and-cache logic here.
 */
@Entity
public class AudioDevice implements Parcelable {
    static int connectionCount = 0;
    /**
     * The standard Bluetooth client characteristic configuration descriptor UUID (short form
     * 0x2902 inside the Bluetooth base UUID).
     */
    public static final String NOTIFY_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * Zero until ObjectBox stores the entity; getPrimaryId turns it into a decimal string, so an
     * unsaved device yields "0".
     */
    public long id = 0;
    public String name;
    public String address;
    public int device_id;
    /**
     * Fallback service UUID for createScanFilter when scanningService is empty; an empty value in
     * both makes UUID.fromString throw.
     */
    public String serviceUUID = "";
    public String writeUuid = "";
    public String readUuid = "";
    /**
     * Volatile because it is read and written from different threads; nothing in this class
     * changes it after construction.
     */
    volatile public int connectionStatus = 0;
    /**
     * Filled by updateBatteries with an unsigned byte, so it holds 0 to 255 after a successful
     * read; it is volatile for readers on other threads.
     */
    public volatile int battery;
    /**
     * Signal strength copied from the last scan result in initFromScanResult, before the
     * advertisement is validated.
     */
    public int lastRssi = 0;
    /**
     * Written by setMediaControl for the sleep, wake-up and standby settings and by
     * updateSleepStatus from byte 3 of its response.
     */
    public int audioSleepStatusValue;
    protected int deviceNameResource = 0;
    protected int deviceNameHeaderResource = 0;
    protected int deviceNameListResource = 0;
    protected int deviceEditionResource;
    /**
     * The image resource ids default to -1; any of them left at -1 or 0 makes the matching inject*
     * method load the image from the manifest instead of from local resources.
     */
    protected int deviceImageResource = -1;
    protected int deviceImageListResource = -1;
    protected int deviceImageDeviceInfoResource = -1;
    protected int deviceImageLeftResource = -1;
    protected int deviceImageRightResource = -1;
    protected int deviceImageLeftBackResource = -1;
    protected int deviceImageRightBackResource = -1;
    protected int deviceNameImageResource = -1;
    protected int deviceNameListImageResource = -1;
    protected int deviceImageTutorialResource = -1;
    public int minimum_chroma_versionResource = -1;
    /**
     * Three-way switch for injectEditionIndicator: -1 loads an SVG from the manifest, 0 shows
     * nothing and returns false, any other value is a local drawable id.
     */
    public int editionCirclesResource = 0;
    /**
     * Set by updateTakeOverState from byte 3 of its response, as a signed byte widened to int.
     */
    public int synapseTakeOverState = 0;
    public int[] noahNonOffEffectID = new int[]{
            0x3
    };

    /**
     * initTouchMappingValues is overridable and runs inside this constructor, so an override
     * executes before the subclass's own field initializers. languageTag takes the default locale
     * as a BCP 47 tag, for example "en-US".
     */
    public AudioDevice() {
        initTouchMappingValues();
        languageTag = Locale.getDefault().toLanguageTag();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side must
     * be added to the other at the same position, or every later read is shifted. Unlike the
     * no-argument constructor it neither calls initTouchMappingValues nor sets languageTag, and
     * fields absent from the parcel, such as chromaZones or firmwareUpdateAdapter, keep their
     * declared defaults.
     */
    public AudioDevice(Parcel in) {
        id = in.readLong();
        serviceUUID = in.readString();
        writeUuid = in.readString();
        readUuid = in.readString();
        isActive = in.readByte() != 0;
        deviceNameResource = in.readInt();
        deviceNameHeaderResource = in.readInt();
        deviceNameListResource = in.readInt();
        deviceEditionResource = in.readInt();
        deviceImageResource = in.readInt();
        deviceImageListResource = in.readInt();
        deviceImageDeviceInfoResource = in.readInt();
        deviceImageLeftResource = in.readInt();
        deviceImageRightResource = in.readInt();
        deviceImageLeftBackResource = in.readInt();
        deviceImageRightBackResource = in.readInt();
        deviceNameImageResource = in.readInt();
        deviceNameListImageResource = in.readInt();
        deviceImageTutorialResource = in.readInt();
        device_id = in.readInt();
        name = in.readString();
        address = in.readString();
        scanData = in.createByteArray();
        device_firmware_version = in.createIntArray();
        device_ai_version = in.createIntArray();
        // Setting lists travel as int arrays and are rebuilt by each enum's getByOrdinalArray, so
        // the reader and the toIntArray writer must agree on what each int means.
        supportedEQ = EQSettings.getByOrdinalArray(in.createIntArray());
        supportedMicSettings = MicSettings.getByOrdinalArray(in.createIntArray());
        supportedTimeout = TimeoutSettings.getByOrdinalArray(in.createIntArray());
        tutorial = in.readString();
        touchMapping = in.readString();
        productType = in.readByte();
        modelId = in.readByte();
        eqValue = in.readByte();
        isPrimary = in.readByte() != 0;
        isLeft = in.readByte() != 0;
        isCfuUpdateSupported = in.readByte() != 0;
        battery = in.readInt();
        requirePair = in.readByte() != 0;
        newAncDialog = in.readByte() != 0;
        isScaleUp = in.readByte() != 0;
        isNewQuickSetting = in.readByte() != 0;
        isDifferentAmbientValue = in.readByte() != 0;
        audioStatus = in.createByteArray();
        lastRssi = in.readInt();
        isStandalone = in.readByte() != 0;
        maxMtu = in.readInt();
        connectionTimeout = in.readInt();
        serial = in.readString();
        timeoutSettingsValue = in.readByte();
        supportedAutoPauseSettings = AutoPauseSettings.getByOrdinalArray(in.createIntArray());
        autoPauseValue = in.readByte();
        ancVoicePromptValue = in.readInt();
        features = Features.getByOrdinalArray(in.createIntArray());
        touchFunction = TouchFunction.createByInt(in.createIntArray());
        ancValue = in.readByte();
        supportedAncSettings = AncSettings.getByOrdinalArray(in.createIntArray());
        supportedGamingModeSettings = GamingModeSettings.getByOrdinalArray(in.createIntArray());
        gamingModeValue = in.readByte();
        autoSystemPair = in.readByte() != 0;
        autoSystemPairMinus1 = in.readByte() != 0;
        // Languages use getByValueArray instead of the ordinal decoder used for the neighbouring
        // lists; it must pair with LanguageSettings.toIntArray in writeToParcel.
        supportedLanguage = LanguageSettings.getByValueArray(in.createIntArray());
        supportedRangeBoosterSettings = RangeBoosterSettings.getByOrdinalArray(in.createIntArray());
        rangeBoosterValue = in.readByte();
        faqUrl = in.readString();
        masterGuide = in.readString();
        scanningService = in.readString();
        firmwarePath = in.readString();
        family = in.readString();
        bandValues = in.createByteArray();
        micEqValue = in.readByte();
        micAiValue = in.readByte();
        sideToneStatus = in.readInt();
        sideToneVolume = in.readInt();
        retries = in.readInt();
        bandTimeout = in.readInt();
        chromaValue = in.readByte();
        chromaBrightness = in.readFloat();
        chromaMaxBrightness = in.readFloat();
        chromaAudioReactive = in.readInt();
        uiListNameImageLines = in.readInt();
        System.out.println();
        disconnectOnBackground = in.readByte() != 0;
        editionId = in.readInt();
        quickSettingsValue = in.readByte();
        masterGuideResource = in.readInt();
        optionalClassicMac = in.createByteArray();
        minVolumeControlFWVersion = in.readString();
        initialScanTimeMS = in.readLong();
        minimum_chroma_versionResource = in.readInt();
        device_key = in.readString();
        canReadWriteOnStandbyMode = in.readByte() != 0;
        synapseControlledFeatures = Features.getByOrdinalArray(in.createIntArray());
        isSpeakerProduct = in.readByte() != 0;
        isGlassesProduct = in.readByte() != 0;
        isEarbudsProduct = in.readByte() != 0;
        isHeadsetProduct = in.readByte() != 0;
        lastSuccessFulConnection = in.readLong();
        isFromBond = in.readByte() != 0;
        reachedEndOfConnection = in.readByte() != 0;
        timeConnected = in.readLong();
        eqGroup = in.readByte();
        micSideToneVolume = in.readFloat();
        micSideToneState = in.readByte();
        micState = in.readByte();
        micEq = in.readByte();
        supportedMicEq = MicEqSettings.getByOrdinalArray(in.createIntArray());
        micEqBands = in.createByteArray();
        isCollab = in.readByte() != 0;
    }

    public volatile byte eqValue;
    public volatile byte micEq;
    /**
     * -1 disables the edition check in initFromScanResult, which compares the advertised edition
     * byte only when editionId is greater than -1.
     */
    public int editionId = -1;
    public int maxMtu = 90;
    public int connectionTimeout = 10000;
    /**
     * productType and modelId are compared with bytes 0 and 1 of the advertised manufacturer data
     * in initFromScanResult, and both appear in createShownTutorialKey.
     */
    public byte productType;
    public byte modelId;

    /**
     * Speaker and glasses products get 25 dp padding on the sides only, every other product 50 dp
     * on all four sides, and requestLayout applies it before the image is set. A local id wins;
     * with the id at -1 or 0 the result is whatever the manifest lookup for "ic_product_image"
     * returns, so false can mean the manifest had no image.
     */
    public boolean injectProductImage(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }

        if (isSpeakerProduct || isGlassesProduct) {
            imageView.setPadding(getDpSize(25, imageView), getDpSize(0, imageView), getDpSize(25, imageView), getDpSize(0, imageView));
        } else {
            imageView.setPadding(getDpSize(50, imageView), getDpSize(50, imageView), getDpSize(50, imageView), getDpSize(50, imageView));
        }
        imageView.requestLayout();

        if (deviceImageResource == -1 || deviceImageResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "ic_product_image", imageView);
        }
        imageView.setImageResource(this.deviceImageResource);
        return true;
    }

    /**
     * Same flow as injectProductImage with different padding: 45 dp on the sides for speakers and
     * glasses, 15 dp sides and 25 dp top and bottom otherwise.
     */
    public boolean injectProductImageCSScreen(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }

        if (isSpeakerProduct || isGlassesProduct) {
            imageView.setPadding(getDpSize(45, imageView), getDpSize(0, imageView), getDpSize(45, imageView), getDpSize(0, imageView));
        } else {
            imageView.setPadding(getDpSize(15, imageView), getDpSize(25, imageView), getDpSize(15, imageView), getDpSize(25, imageView));
        }
        imageView.requestLayout();

        if (deviceImageResource == -1 || deviceImageResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "ic_product_image", imageView);
        }
        imageView.setImageResource(this.deviceImageResource);
        return true;
    }

    /**
     * Converts a dp value to pixels with the view's display metrics and rounds to the nearest
     * pixel, e.g. 25 dp at density 2.0 gives 50 px and at density 2.625 gives 65.625, rounded to
     * 66.
     */
    private int getDpSize(float sp, ImageView imageView) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sp, imageView.getResources().getDisplayMetrics()));
    }

    /**
     * Left-pads single digits so version parts line up, e.g. 7 becomes "07" and 12 stays "12";
     * values of 100 or more keep all their digits.
     */
    private static String paddInt(short value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + (int) value;
    }

    /**
     * Picks the image the same way as injectProductImage but leaves the view's padding and layout
     * untouched.
     */
    public boolean injectProductImageNoBSPadding(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        if (deviceImageResource == -1 || deviceImageResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "ic_product_image", imageView);
        }

        imageView.setImageResource(this.deviceImageResource);
        return true;
    }

    public boolean injectHeaderName(ImageView leftIcon, TextView nameText, TextView editionText) {
        // Passing an empty custom name makes the four-argument overload show the manifest name.
        return injectHeaderName(leftIcon, nameText, editionText, "");
    }

    /**
     * Three outcomes: a custom name shows alone with edition and icon hidden; without one, the
     * upper-cased manifest name shows, the edition shows only if the manifest has one, and the
     * icon stays hidden; with neither name, the name view is gone and the icon appears instead.
     * The custom name keeps its own case.
     */
    public boolean injectHeaderName(ImageView leftIcon, TextView nameText, TextView editionText, String customDeviceName) {
        if (leftIcon == null || nameText == null || editionText == null) {
            return false;
        }

        String deviceName = getDeviceNameFromManifest().toUpperCase();
        String deviceEdition = getEditionNameFromManifest().toUpperCase();
        boolean isCustomDeviceNameEmpty = TextUtils.isEmpty(customDeviceName);
        boolean isDeviceNameEmpty = TextUtils.isEmpty(deviceName);
        boolean isDeviceEditionEmpty = TextUtils.isEmpty(deviceEdition);

        nameText.setText(isCustomDeviceNameEmpty ? deviceName : customDeviceName);
        editionText.setText(isDeviceEditionEmpty ? "" : deviceEdition);

        nameText.setVisibility(isCustomDeviceNameEmpty && isDeviceNameEmpty ? View.GONE : View.VISIBLE);
        editionText.setVisibility(isCustomDeviceNameEmpty && !isDeviceEditionEmpty ? View.VISIBLE : View.GONE);
        leftIcon.setVisibility(isCustomDeviceNameEmpty && isDeviceNameEmpty ? View.VISIBLE : View.GONE);
        return true;
    }

    /**
     * Unlike the product images, 0 here means no indicator and returns false, while only -1 falls
     * back to the manifest SVG.
     */
    public boolean injectEditionIndicator(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        if (editionCirclesResource == -1) {
            return RazerManifest.getInstance().injectSVGImage(device_key, "ic_edition_indicator", imageView);
        }
        if (editionCirclesResource == 0) {
            return false;
        }
        imageView.setImageResource(this.editionCirclesResource);
        return true;
    }

    /**
     * This and the following product image methods share one rule: a local id other than -1 and 0
     * is set directly and returns true, otherwise the manifest image under the named key is used
     * and its result returned.
     */
    public boolean injectProductImageRight(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        if (deviceImageRightResource == -1 || deviceImageRightResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "product_image_right", imageView);
        }
        imageView.setImageResource(this.deviceImageRightResource);
        return true;
    }

    public boolean injectProductImageLeft(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        if (deviceImageLeftResource == -1 || deviceImageLeftResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "product_image_left", imageView);
        }
        imageView.setImageResource(this.deviceImageLeftResource);
        return true;
    }

    public boolean injectProductImageRightBack(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }

        if (deviceImageRightBackResource == -1 || deviceImageRightBackResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "product_image_right_back", imageView);
        }
        imageView.setImageResource(this.deviceImageRightBackResource);
        return true;
    }

    public boolean injectProductImageLeftBack(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }

        if (deviceImageLeftBackResource == -1 || deviceImageLeftBackResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "product_image_left_back", imageView);
        }
        imageView.setImageResource(this.deviceImageLeftBackResource);
        return true;
    }

    public boolean injectProductImageTutorial(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        if (deviceImageTutorialResource == -1 || deviceImageTutorialResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "product_image_tutorial", imageView);
        }
        imageView.setImageResource(this.deviceImageTutorialResource);
        return true;
    }

    public boolean injectProductListImage(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        if (deviceImageListResource == -1 || deviceImageListResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "product_list_image", imageView);
        }
        imageView.setImageResource(this.deviceImageListResource);
        return true;
    }

    public boolean injectProductImageDeviceInfo(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        if (deviceImageDeviceInfoResource == -1 || deviceImageDeviceInfoResource == 0) {
            return RazerManifest.getInstance().injectImage(device_key, "device_info_image", imageView);
        }
        imageView.setImageResource(this.deviceImageDeviceInfoResource);
        return true;
    }

    /**
     * The trademark and known-device images have no local resource field, so they always come from
     * the manifest.
     */
    public boolean injectProductTrademarkImage(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        return RazerManifest.getInstance().injectImage(device_key, "trademark_image", imageView);
    }

    public boolean injectKnownDeviceHorizImage(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        return RazerManifest.getInstance().injectImage(device_key, "known_device_horiz_image", imageView);
    }

    public boolean injectKnownDeviceGridImage(SimpleDraweeView imageView) {
        if (imageView == null) {
            return false;
        }
        return RazerManifest.getInstance().injectImage(device_key, "known_device_grid_image", imageView);
    }

    public int getDeviceNameResource() {
        return deviceNameResource;
    }

    public int getDeviceNameHeaderResource() {
        return deviceNameHeaderResource;
    }

    public int getDeviceNameListResource() {
        return deviceNameListResource;
    }

    /**
     * Boxed Booleans: the is* getters unbox them, so a null value, for example from deserialized
     * data, makes those getters throw.
     */
    protected Boolean newAncDialog = false;
    public Boolean isScaleUp = false;
    /**
     * Number of leading version parts needsUpdate compares.
     */
    public int firmwareVersionLength = 4;
    /**
     * Filled by updateFirmwareVersion from the response payload; the formatting methods read
     * indices 0 to 3, and getFirmwareVersionPadded(int) reads four entries per row.
     */
    public int[] device_firmware_version;
    public int[] device_ai_version;
    public Boolean isActive = true;
    /**
     * languageValue is the last byte of the firmware version response and feeds the language
     * lookup in checkFirmware; languageValueV2 holds the two-byte value read by updateVpLanguage.
     */
    public byte languageValue = 0x00;
    public short languageValueV2 = 0x00;

    public volatile FirmwareUpdateInfo firmwareUpdateInfo = null;
    /**
     * Transient, so Gson skips it and an object produced by cloneAndUpcast always starts with
     * false.
     */
    public transient boolean saveToSharedStorage = false;
    public byte chromaValue = 0x00;
    public byte autoSwitchValue = 0x00;
    /**
     * Passed to createKitDataFromNotification truncated to int, so 127.6 becomes 127.
     */
    public float chromaBrightness = 255f;
    public float chromaMaxBrightness = 255f;
    /**
     * -1 until setChromaAudioReactive, updateChromaAudioReactiveSettings or updateAudioReactive
     * stores a value; the two update methods read it with different commands.
     */
    public int chromaAudioReactive = -1;

    public int uiListNameImageLines = 1;
    public String faqUrl = "https://help.example/app/answers/detail/a_id/4092/";
    public int masterGuideResource = 0;
    public boolean autoSystemPair = false;
    public boolean autoSystemPairMinus1 = false;
    public Boolean requirePair = false;
    /**
     * -1 until setSubsVolume caches a level or updateSubsVolume reads one.
     */
    public int subWooferLevel = -1;
    /**
     * Key into the manifest for images, names, editions and variants; an empty key makes every
     * manifest lookup use "". cloneAndUpcast drops it so the target class keeps its own key.
     */
    public String device_key = "";
    /**
     * Holds the whole response of the audio status command, header bytes included.
     */
    public byte[] audioStatus;
    public boolean isMuted = false;
    public boolean lateMtuChange = false;
    public int maxBand = 10;
    public int minBand = 0;

    /**
     * Frame layout is opcode 0x95, a zero byte, the band count, then one byte per band, each int
     * truncated to its low byte. Example: {3, -2, 5} becomes 95 00 03 03 FE 05. A count above 255
     * wraps in the length byte.
     */
    public static byte[] createSetEqBands(int[] bands) {
        ArrayList<Byte> bytes = new ArrayList<Byte>();
        bytes.add(Byte.valueOf((byte) 0x95));
        bytes.add(Byte.valueOf((byte) 0x00));
        bytes.add(Byte.valueOf((byte) bands.length));
        for (int i = 0; i < bands.length; i++) {
            bytes.add(Byte.valueOf((byte) bands[i]));
        }
        return ByteChunker.fromList(bytes).bytes;
    }

    public static byte[] createSetMicEqBands(int[] bands) {
        return new byte[]{
                0x00, 0x00, 0x00
        };
    }

    /**
     * The band scale hooks are overridable together. bandMid is derived from bandRange while
     * bandOffset is a separate constant, so overriding bandRange to 12 moves bandMid to 6 but
     * leaves bandOffset at 5 unless it is overridden too; eqBandModifier returns its input
     * unchanged here.
     */
    public int bandRange() {
        return 10;
    }

    public int bandSteps() {
        return 2;
    }

    public int bandMid() {
        return bandRange() / 2;
    }

    public int bandOffset() {
        return 5;
    }

    public int eqBandModifier(int value) {
        return value;
    }

    public int micEqBandOffset() {
        return 5;
    }

    public int micEqBandRange() {
        return 10;
    }

    public byte quickSettingsValue = 0x00;
    /**
     * Null until assigned elsewhere; volatile so readers on other threads see the latest list.
     */
    public volatile List<TapEvent> supportedTouchGestures = null;
    /**
     * Filled by updateEqBandValues with the payload of the bands response; setEqBandValues writes
     * into this same array, so it must already exist and be long enough for every band sent.
     */
    public byte[] bandValues;
    public byte ancValue;
    public int ancVoicePromptValue;
    public String ancVoicePromptSupportedFwVersion;
    /**
     * Each supported-settings list stays null until the device class fills it;
     * hasLanguageChangeSupport treats null and empty alike.
     */
    public List<EQSettings> supportedEQ;
    public List<AutoSwitchSettings> supportedAutoSwitchSettings;
    public List<AutoPauseSettings> supportedAutoPauseSettings;
    public List<AncSettings> supportedAncSettings;
    public List<AncVoicePromptSettings> supportedAncVoicePromptSettings;
    public List<GamingModeSettings> supportedGamingModeSettings;
    public List<Audio3DPresetSettings> supported3Dpreset;
    public List<AudioInputSourceSettings> supportedAudioInputSource;
    public List<AIMicSettings> supportedAiMicSettings;
    public List<ChromaAudioReactiveSettings> supportedChromaAudioReactive;
    public List<ChromaSettings> supportedChromaSettings;
    public List<MediaControlsSettings> supportedMediaControls;
    public List<SoundNormalizationSettings> supportedNormalizationSettings;
    public List<OutputSourceSettings> supportedOutputSourceSettings;
    public List<QUICKSettings> supportedQuickSettings;
    public List<TouchFunction.CallFunction> supportedCallMappingFunctions;
    public List<TouchFunction.StreamFunction> supportedStreamMappingFunctions;
    public List<LanguageSettings> supportedLanguage;
    public List<RangeBoosterSettings> supportedRangeBoosterSettings;
    public List<MicEqSettings> supportedMicEq;
    public byte rangeBoosterValue;
    public byte gamingModeValue;
    public volatile TouchFunction touchFunction;
    public byte timeoutSettingsValue;
    public int audio3DPresetValue;
    public volatile int audioInputSourceValue;
    public int specialSettingsValue;
    /**
     * These values start at -1 and change only when the matching set method caches a value or the
     * update method reads byte 3 of the response.
     */
    public int soundNormalizationValue = -1;
    public int outputSourceValue = -1;
    public int headsetPlugged = -1;
    public int lowPowerMode = 0;
    public byte autoPauseValue;
    public List<Features> features;
    public List<Features> featuresSort = null;

    public byte micState;
    public byte micSideToneState;
    public float micSideToneVolume;
    public byte micEqValue;
    public byte[] micEqBands;
    public int micEqMinBand = 0;
    public byte eqGroup;
    public int volumeLevel;
    public List<MicSettings> supportedMicSettings;
    public String tutorial;
    public String touchMapping;
    public String masterGuide;
    public String serial;
    public String variantColor;
    public String languageTag;
    /**
     * Payload of the camera tracker response, sized by the response's length byte.
     */
    public byte[] cameraTrackerBytes;
    /**
     * Six address bytes copied from the classic address response; getOptionalClassicAddress
     * formats them.
     */
    public byte[] optionalClassicMac;

    public List<TimeoutSettings> supportedTimeout;
    public Boolean isNewQuickSetting = false;
    public Boolean isDifferentAmbientValue = false;

    public Boolean isUpdatedFromDevice = true;
    /**
     * Manufacturer-specific advertisement bytes stored only after initFromScanResult has validated
     * them.
     */
    public byte[] scanData;
    /**
     * Up to six rows of four version parts each, filled by updateLanguageValueAndCompleteFirmwares
     * and formatted by paddedCompleteFirmwares.
     */
    public int[][] complete_firmwares;
    /**
     * isPrimary, isStandalone and isLeft are all set together by setGrs from one status byte.
     */
    public boolean isPrimary = true;
    public boolean isStandalone = true;

    /**
     * The last scan result that passed initFromScanResult; it is not written to the parcel.
     */
    public ScanResult tempScanResult;

    public boolean isLeft = true;
    /**
     * When non-empty, createScanFilter filters on this UUID instead of serviceUUID.
     */
    public String scanningService = "";

    public String firmwarePath;
    public String family;
    public Boolean canReadWriteOnStandbyMode = true;

    public List<Features> synapseControlledFeatures;
    public boolean isCfuUpdateSupported = false;
    public boolean reachedEndOfConnection = false;
    public boolean disconnectOnBackground = false;
    public boolean isCollab = false;

    public boolean isCfuUpdateSupported() {
        return isCfuUpdateSupported;
    }

    public boolean hasLowerHSPowerMode() {
        return false;
    }

    public boolean hasLowerPowerDefault() {
        return false;
    }

    public boolean isSpeakerProduct = false;
    public boolean isGlassesProduct = false;
    public boolean isEarbudsProduct = false;
    public boolean isHeadsetProduct = false;

    public boolean isFromBond = false;

    public void systemPair(RazerBleAdapter b) {

    }

    public long getTimeConnected() {
        return timeConnected;
    }

    public byte getTimeoutSettingsValue() {
        return timeoutSettingsValue;
    }

    /**
     * Always throws in this class, so only a class that overrides it can be built from a bonded
     * device.
     */
    public void initFromBonded(BluetoothDevice bondedDevice) {
        throw new RuntimeException("Not this device");
    }

    /**
     * address and lastRssi are written before any check, so they stay set even when validation
     * fails. Only the first manufacturer-specific entry (keyAt(0)) is read. Every failure,
     * including the mismatch exceptions below, a missing scan record or data shorter than three
     * bytes, reaches the catch and is rethrown as "Unexpected advertisement data:" plus the inner
     * message.
     */
    public void initFromScanResult(ScanResult sr) {
        try {
            address = sr.getDevice().getAddress();
            lastRssi = sr.getRssi();
            int lastSpecialDataKey = sr.getScanRecord().getManufacturerSpecificData().keyAt(0);
            byte[] data = sr.getScanRecord().getManufacturerSpecificData().get(lastSpecialDataKey);

            // Masking and casting back to byte yields the same bits as data[0], so pt compares
            // directly with the byte field productType, e.g. data[0] of 0x07 gives pt 7.
            byte pt = (byte) (data[0] & 0xff);
            byte mi = (byte) (data[1] & 0xff);

            Log.e("AudioDevice", "[initFromScanResult] Scan -> manufacturer data: " + ByteArrayhelper.toStringFlat(data));

            /**
             * data[0]: product type
             * data[1]: model id
             * data[2]: edition id
             * */
            if (pt != productType
                    || mi != modelId) {

                // The only tolerated mismatch: when the runtime class is HammerheadT1 and the
                // advertisement has type byte 7, model byte 1 and exactly ten data bytes, matching
                // continues.
                if (this.getClass().getName().equals(HammerheadT1.class.getName())
                        && pt == 7
                        && mi == 1
                        && data.length == 10
                ) {
                    System.out.println();
                } else {
                    throw new RuntimeException("[AudioDevice] Scan -> advertisement product type/model NOT MATCH: productType:" + (int) productType + " vs " + (int) data[0]
                            + " | modelId: " + (int) modelId + " vs " + (int) data[1]
                    );
                }
            }
            // The edition byte is compared unsigned against editionId, e.g. editionId 2 passes
            // only when data[2] is 0x02.
            if (editionId > -1) {
                if ((data[2] & 0xff) != editionId) {
                    throw new RuntimeException("[AudioDevice] Scan -> advertisement edition NOT MATCH: editionId: " + editionId + " vs data[2]: " + (int) data[2]);
                }
            }
            Log.d("AudioDevice", "[initFromScanResult] DEBUG-SCAN: matched -> productType: " + (int) productType + " | modelId: " + (int) modelId + " | editionId: " + editionId + " | data[0]: " + (int) data[0] + " | data[1]: " + (int) data[1] + " | data[2]: " + (int) data[2]);
            setScanData(data);
            tempScanResult = sr;

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Unexpected advertisement data:" + e.getMessage());
        }
    }

    public boolean isPrimary() {
        return isPrimary;
    }


    public int retries = 2;


    /**
     * True only within 1500 ms of lastSuccessFulConnection; with the initial -1 the difference is
     * the whole current time, so it is false.
     */
    public boolean isDataRecent() {
        return (System.currentTimeMillis() - lastSuccessFulConnection < 1500);
    }

    public int bandTimeout = 1000;
    public byte micAiValue;

    public int sideToneStatus;

    public int sideToneVolume;

    public long volumeFrequency() {
        return 200;
    }

    public boolean isBottomCustomEq() {
        return true;
    }

    /**
     * Builds a filter matching one service UUID; UUID.fromString throws IllegalArgumentException
     * for an empty or malformed string, which happens when both UUID fields are empty.
     */
    public ScanFilter createScanFilter() {
        String uuid;
        if (!TextUtils.isEmpty(scanningService)) {
            uuid = scanningService;
        } else {
            uuid = serviceUUID;
        }
        return new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString(uuid))).build();
    }

    /**
     * Byte 3 of the response is signed, so only 0x01 to 0x7F count as success; 0x80 to 0xFF and 0
     * return false. Timeouts and interrupts propagate to the caller.
     */
    public boolean cancelFitTest(RazerBleAdapter ab) throws BleDeviceTimeoutException, InterruptedException {
        byte[] r = ab.sendSchronizedCommandByAddress(address, createCancelFitTestCommand(), 1000, 2, "cancel fit test command");
        return r[3] > 0;
    }

    public boolean useEqDefaultSort() {
        return true;
    }

    public boolean useMicEqDefaultSort() {
        return true;
    }


    /**
     * Same success rule as cancelFitTest: byte 3 must be positive as a signed byte.
     */
    public boolean startFitTest(RazerBleAdapter ab) throws BleDeviceTimeoutException, InterruptedException {
        byte[] r = ab.sendSchronizedCommandByAddress(address, createStartFiTestCommand(), 1000, 2, "start fit test command");
        return r[3] > 0;
    }

    /**
     * Reads wear status first and fit status second on the same device; if either command fails
     * the exception propagates and no partial FitTest is returned.
     */
    public FitTest getFitStatus(RazerBleAdapter ab) throws BleDeviceTimeoutException, InterruptedException {
        FitTest fitTest = new FitTest();
        fitTest.setWearData(ab.sendSchronizedCommandByAddress(address, createGetWearStatusCommand(), 500, 2, "get wear status command"));
        fitTest.setFitData(ab.sendSchronizedCommandByAddress(address, createGetFitStatusCommand(), 500, 2, "get fit status command"));
        return fitTest;
    }

    /**
     * Only the wear part of the FitTest is filled; its fit data is left as FitTest's default.
     */
    public FitTest getWearStatus(RazerBleAdapter ab) throws BleDeviceTimeoutException, InterruptedException {
        FitTest fitTest = new FitTest();
        fitTest.setWearData(ab.sendSchronizedCommandByAddress(address, createGetWearStatusCommand(), 500, 2, "get wear status command"));
        return fitTest;
    }

    public boolean isGestureEnabled(TapEvent event) {
        return true;
    }

    public boolean forceEnableAncSwitching() {
        return false;
    }

    /**
     * Does nothing without a firmware update adapter. Copying assets and loading into memory share
     * one try, so a failure in assetsToCache skips loadToMemory, but the web check still runs.
     * Every failure, including a language lookup for an unknown languageValue, is printed and
     * swallowed, so nothing reaches the throws clause from this body.
     */
    public void checkFirmware(Context ctx) throws Exception {
        if (firmwareUpdateAdapter != null) {
            try {
                firmwareUpdateAdapter.assetsToCache(ctx);
                firmwareUpdateAdapter.loadToMemory(ctx, LanguageSettings.getByIntValue(languageValue).languageCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                firmwareUpdateAdapter.checkForFirmwareUpdateFromWeb(ctx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Intent pairingInstructions(Context ctx) {
        return null;
    }

    public boolean hasFitTest() {
        return false;
    }

    public List<Features> getFeatures() {
        return features;
    }

    /**
     * Package-private and -1 until set; isDataRecent and the parcel read it.
     */
    long lastSuccessFulConnection = -1l;

    public long getLastSuccessFulConnection() {
        return lastSuccessFulConnection;
    }

    public boolean isAutoSystemPair() {
        return autoSystemPair;
    }

    /**
     * Rebuilds all five remap lists from scratch, so after this call they are non-null, possibly
     * empty. Within each list, functions are de-duplicated by icon: the first function with a
     * given icon wins, and a function is kept only when its value is a key of the matching static
     * TouchFunction map. Two stream functions sharing an icon therefore yield one RemapItem.
     */
    public void initGestureList() {
        touchMappingStreamItems = new ArrayList<>();
        touchMappingCallItems = new ArrayList<>();
        touchMappingDoubleTapHoldCallItems = new ArrayList<>();
        touchMappingDoubleTapStreamItems = new ArrayList<>();
        touchMappingDoubleTapHoldStreamItems = new ArrayList<>();

        HashSet<Integer> added;
        // The single-tap lists require a non-empty supported list, while the three lists below
        // instead require a non-empty static map.
        if (supportedStreamMappingFunctions != null && supportedStreamMappingFunctions.size() > 0) {
            added = new HashSet<>();
            for (TouchFunction.StreamFunction function : supportedStreamMappingFunctions) {
                if (!added.contains(function.resourceIcon)) {
                    if (TouchFunction.streamValueToIndexMap.indexOfKey((int) function.value) > -1) {
                        added.add(function.resourceIcon);
                        touchMappingStreamItems.add(new RemapItem(function.resourceIcon, function.resourceLabel, false));
                    }
                }
            }
        }

        if (supportedCallMappingFunctions != null && supportedCallMappingFunctions.size() > 0) {
            added = new HashSet<>();
            for (TouchFunction.CallFunction function : supportedCallMappingFunctions) {
                if (!added.contains(function.resourceIcon)) {
                    if (TouchFunction.callValueToIndexMap.indexOfKey((int) function.value) > -1) {
                        added.add(function.resourceIcon);
                        touchMappingCallItems.add(new RemapItem(function.resourceIcon, function.resourceLabel, false));
                    }
                }
            }
        }

        // These three lists filter on the static double-tap maps and are built only when the
        // matching supported list is present.
        if (supportedCallMappingFunctions != null && TouchFunction.callDoubleTapHoldValueIndexMap != null && TouchFunction.callDoubleTapHoldValueIndexMap.size() > 0) {
            added = new HashSet<>();
            for (TouchFunction.CallFunction function : supportedCallMappingFunctions) {
                if (!added.contains(function.resourceIcon)) {
                    if (TouchFunction.callDoubleTapHoldValueIndexMap.indexOfKey((int) function.value) > -1) {
                        added.add(function.resourceIcon);
                        touchMappingDoubleTapHoldCallItems.add(new RemapItem(function.resourceIcon, function.resourceLabel, false));
                    }
                }
            }
        }

        if (supportedStreamMappingFunctions != null && TouchFunction.streamDoubleTapValueIndexMap != null && TouchFunction.streamDoubleTapValueIndexMap.size() > 0) {
            added = new HashSet<>();
            for (TouchFunction.StreamFunction function : supportedStreamMappingFunctions) {
                if (!added.contains(function.resourceIcon)) {
                    if (TouchFunction.streamDoubleTapValueIndexMap.indexOfKey((int) function.value) > -1) {
                        added.add(function.resourceIcon);
                        touchMappingDoubleTapStreamItems.add(new RemapItem(function.resourceIcon, function.resourceLabel, false));
                    }
                }
            }
        }

        if (supportedStreamMappingFunctions != null && TouchFunction.streamDoubleTapHoldValueIndexMap != null && TouchFunction.streamDoubleTapHoldValueIndexMap.size() > 0) {
            added = new HashSet<>();
            for (TouchFunction.StreamFunction function : supportedStreamMappingFunctions) {
                if (!added.contains(function.resourceIcon)) {
                    if (TouchFunction.streamDoubleTapHoldValueIndexMap.indexOfKey((int) function.value) > -1) {
                        added.add(function.resourceIcon);
                        touchMappingDoubleTapHoldStreamItems.add(new RemapItem(function.resourceIcon, function.resourceLabel, false));
                    }
                }
            }
        }


    }

    public boolean unconnectedUseCase() {
        return false;
    }

    public boolean isOkayToAcceptCommand() {
        return true;
    }

    public boolean isAudioReactiveEnabled() {
        return true;
    }


    public List<RemapItem> touchMappingCallItems = null;
    public List<RemapItem> touchMappingStreamItems = null;
    public List<RemapItem> touchMappingDoubleTapStreamItems = null;
    public List<RemapItem> touchMappingDoubleTapHoldStreamItems = null;
    public List<RemapItem> touchMappingDoubleTapHoldCallItems = null;


    public boolean showANCLevel() {
        return true;
    }

    public boolean hasLanguageSwitch() {
        return false;
    }

    /**
     * Parses the six colon-separated hex octets, adds one to the last and prints them upper-case.
     * Example: "aa:bb:cc:dd:ee:0f" gives "AA:BB:CC:DD:EE:10", and "...:ff" gives "...:00" because
     * the wrap does not carry into the fifth octet. An address with fewer than six parts throws.
     */
    public String macPlusOne() {
        String[] mac = address.split(":");
        int lsb = 0x0;
        int[] macbase = new int[mac.length];
        for (int i = 0; i < mac.length; i++) {
            macbase[i] = Integer.parseInt(mac[i], 16);
        }
        lsb = macbase[5];
        lsb++;
        // wrap the last byte back to 0 after FF
        if (lsb > 255) lsb = 0;
        macbase[5] = lsb;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mac.length; i++) {
            sb.append(String.format("%02X", macbase[i]));
            sb.append(":");
        }
        String addr2 = sb.toString();
        // Drops the trailing colon appended after the last octet.
        addr2 = addr2.substring(0, addr2.length() - 1);
        return addr2;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    /**
     * The entity id as a decimal string, "0" before ObjectBox stores it.
     */
    public String getPrimaryId() {
        return "" + id;
    }

    public byte getModelId() {
        return modelId;
    }

    public byte getProductType() {
        return productType;
    }

    public byte[] getScanData() {
        return scanData;
    }

    public void setScanData(byte[] scanData) {
        this.scanData = scanData;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public String getReadUuid() {
        return readUuid;
    }

    public String getWriteUuid() {
        return writeUuid;
    }

    public boolean supportGetQuickConnectHosts() {
        return true;
    }

    public boolean supportGetFirmware() {
        return true;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDifferentAmbientValue() {
        return isDifferentAmbientValue;
    }

    public boolean isNewAncDialog() {
        return newAncDialog;
    }

    public boolean isScaleUp() {
        return isScaleUp;
    }

    public boolean isNewQuickSetting() {
        return isNewQuickSetting;
    }

    public boolean isNordicUpdater() {
        return firmwareUpdateAdapter != null && firmwareUpdateAdapter instanceof FirmwareUpdaterLaylaAdapter;
    }

    public ChromaConfiguration chromaConfig;
    public volatile IFirmwareUpdateAdapter firmwareUpdateAdapter;

    public IFirmwareUpdateAdapter getFirmwareUpdateAdapter() {
        return firmwareUpdateAdapter;
    }

    public String getTouchMapping() {
        return touchMapping;
    }

    public TouchFunction getTouchFunction() {
        return touchFunction;
    }


    /**
     * chromaZones must be non-null, and chromaZoneDefaultIndex must be below its size or get
     * throws.
     */
    public ChromaEffect getChromaPrimaryEffect() {
        if (chromaZones.size() > 0) {
            return chromaZones.get(chromaZoneDefaultIndex);
        }
        return null;
    }

    /**
     * Returns null for data shorter than four bytes. zoneIndex selects the effect list in
     * chromaSupportedEffects, so it must be valid there; the property list is copied into a new
     * ArrayList before being passed.
     */
    public ChromaKitMode createChromaKitModeFromBa(Context context, byte[] data, int zoneIndex) {
        if (data != null && data.length >= 4) {
            return ChromaPickerUtils.INSTANCE.createKitDataFromNotification(context, data, chromaSupportedEffects.get(zoneIndex),
                    new ArrayList<>(chromaSupportedProperties), (int) chromaBrightness, this);
        }
        return null;
    }

    public List<ChromaEffectProperties> chromaSupportedProperties;

    public List<List<ChromaEffectType>> chromaSupportedEffects;
    public List<ChromaEffect> chromaZones;
    public List<Integer> chromaZoneIds;
    public List<Integer> chromaZoneNameResourceIds;
    public List<Integer> chromaZoneBrightness;
    public int chromaZoneDefaultIndex = 0;

    public boolean isChromaDeviceAwake = false;
    public int chromaRows = 0;
    public int chromaColumns = 0;
    public int chromaWaveRows = 0;
    public int chromaWaveColumns = 0;
    /**
     * Empty rather than null, so readers can take its length without a null check.
     */
    public byte[] chromaLastEffectData = new byte[0];


    public int[] getDevice_firmware_version() {
        return device_firmware_version;
    }

    public List<QuickConnectHost> quickConnectHostHistory;

    public long initialScanTimeMS = 2500;
    public String minVolumeControlFWVersion = "09.09.09.09";

    public List<AncSettings> getSupportedAncSettings() {
        return supportedAncSettings;
    }

    public List<EQSettings> getSupportedEQ() {
        return supportedEQ;
    }

    public List<MicSettings> getSupportedMicSettings() {
        return supportedMicSettings;
    }

    /**
     * For sleep, wake-up and standby the sleep status field is updated before sending, so it keeps
     * the new value even when the send fails and the method returns false.
     */
    public boolean setMediaControl(RazerBleAdapter ab, MediaControlsSettings mediaControl) {
        try {
            if (mediaControl == MediaControlsSettings.SLEEP
                    || mediaControl == MediaControlsSettings.WAKEUP
                    || mediaControl == MediaControlsSettings.STANDBY) {
                audioSleepStatusValue = mediaControl.value;
            }
            ab.sendSchronizedCommandByAddress(address, createSetMediaControl(mediaControl), 300, 2, "setMediaControl");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean supportScanRazerDevices() {
        return false;
    }

    public boolean isRequirePair() {
        return requirePair;
    }

    public Class<? extends Activity> deviceActivity() {
        return DashboardActivityV2.class;
    }

    /**
     * Returns a plain AudioDevice; a device class needs its own override to produce instances of
     * its type.
     */
    public AudioDevice createInstance() {
        return new AudioDevice();
    }

    public boolean hasLanguageChangeSupport() {
        // False for both a null and an empty language list.
        return supportedLanguage != null && supportedLanguage.size() > 0;
    }

    /**
     * Stores the chroma configuration with Java serialization. A null configuration becomes an
     * empty array, and reading an empty or null array returns null, so null round-trips. A failed
     * write, for example a NotSerializableException, also yields an empty array and therefore
     * reads back as null.
     */
    public static class DataToDBConverter implements PropertyConverter<ChromaConfiguration, byte[]> {
        public DataToDBConverter() {

        }

        @Override
        public byte[] convertToDatabaseValue(ChromaConfiguration entityProperty) {
            try {
                if (entityProperty == null) {
                    return new byte[0];
                }
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                ObjectOutputStream o = new ObjectOutputStream(b);
                o.writeObject(entityProperty);
                o.flush();
                byte[] test = b.toByteArray();
                Log.e("databaseconfig", "save probably successful");
                return test;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("databaseconfig", "save errror" + e.getMessage());
                return new byte[0];
            }
        }

        @Override
        public ChromaConfiguration convertToEntityProperty(byte[] databaseValue) {
            Log.e("databaseconfig", "retrieve 1");
            if (databaseValue == null || databaseValue.length == 0) {
                return null;
            }

            try {
                ByteArrayInputStream bis = new ByteArrayInputStream(databaseValue);
                ObjectInputStream ois = new ObjectInputStream(bis);
                ChromaConfiguration test = (ChromaConfiguration) ois.readObject();
                Log.e("databaseconfig", "retrieve success:" + test);
                return test;
            } catch (Exception i) {
                Log.e("databaseconfig", "retrieve error:" + i.getMessage());
                i.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Stores integers with a leading comma, e.g. [10, 20] becomes ",10,20"; on read, split gives
     * "", "10", "20" and the empty part is skipped. An empty list is stored as "" and reads back
     * as null rather than an empty list. The write side expects a non-null list.
     */
    public static class BrightnessTypeConverter implements PropertyConverter<List<Integer>, String> {

        @Override
        public String convertToDatabaseValue(List<Integer> entityProperty) {
            StringBuffer sb = new StringBuffer();
            for (Integer s : entityProperty) {
                sb.append(",");
                sb.append(s.intValue());
            }
            return sb.toString();
        }

        @Override
        public List<Integer> convertToEntityProperty(String databaseValue) {

            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }

            String[] zone = databaseValue.split(",");
            int[] zoningint = new int[zone.length];
            List<Integer> zset = new ArrayList<>();
            for (int j = 0; j < zone.length; j++) {
                if (TextUtils.isEmpty(zone[j])) {
                    continue;
                }
                // An entry that does not parse as an int is printed and skipped, so the returned
                // list can be shorter than the stored one.
                try {
                    zset.add(Integer.parseInt(zone[j]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return zset;
        }
    }

    /**
     * Stores enum ordinals in the same leading-comma format, so reordering or inserting
     * ChromaEffectProperties constants changes what stored rows mean. On read, an ordinal with no
     * matching constant is dropped, while a non-numeric entry throws NumberFormatException out of
     * the converter.
     */
    public static class PropertyEffectTypeConverter implements PropertyConverter<List<ChromaEffectProperties>, String> {

        @Override
        public String convertToDatabaseValue(List<ChromaEffectProperties> entityProperty) {
            StringBuffer sb = new StringBuffer();
            for (ChromaEffectProperties s : entityProperty) {
                sb.append(",");
                sb.append(s.ordinal());
            }
            return sb.toString();
        }

        @Override
        public List<ChromaEffectProperties> convertToEntityProperty(String databaseValue) {

            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }

            String[] zone = databaseValue.split(",");
            int[] zoningint = new int[zone.length];
            List<ChromaEffectProperties> zset = new ArrayList<>();
            for (int j = 0; j < zone.length; j++) {
                if (TextUtils.isEmpty(zone[j])) {
                    continue;
                }
                zoningint[j] = Integer.parseInt(zone[j]);

                for (ChromaEffectProperties p : ChromaEffectProperties.values()) {
                    if (p.ordinal() == zoningint[j]) {
                        zset.add(p);
                    }
                }
            }
            return zset;
        }
    }

    /**
     * Stores each effect as a JSON object inside one JSON array; an effect whose string from
     * ChromaEffectFactory is not valid JSON is skipped, so the stored array can hold fewer effects
     * than the list.
     */
    public static class EffectListConverter implements PropertyConverter<List<ChromaEffect>, String> {

        @Override
        public String convertToDatabaseValue(List<ChromaEffect> entityProperty) {
            // Create a JSONArray for the outer array
            JSONArray jsonArray = new JSONArray();

            for (ChromaEffect s : entityProperty) {
                try {
                    String json = ChromaEffectFactory.toDatabaseString(s);
                    // toDatabaseString returns a JSON object as a string, so parse it into a JSONObject
                    JSONObject jsonObject = new JSONObject(json);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Return the entire JSONArray as a string
            String any = jsonArray.toString();
            Log.e("database", "zone to db" + any);
            return any;

        }

        @Override
        public List<ChromaEffect> convertToEntityProperty(String databaseValue) {

            Log.e("database", "zone from db:" + databaseValue);
            List<ChromaEffect> result = new ArrayList<>();

            try {
                JSONArray arr = new JSONArray(databaseValue);
                for (int i = 0; i < arr.length(); i++) {
                    result.add(ChromaEffectFactory.createEffectFromDatabaseString(arr.get(i).toString()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    public List<BrightnessSettings> supportedBrightnessSettings;

    public long timeConnected;

    public boolean isAsleep() {
        return false;
    }


    public boolean isLeft() {
        return isLeft;
    }

    public void initTouchMappingValues() {
    }

    /**
     * Looks up the extra config by this device's address and, when none exists, creates and saves
     * a new one, so the first call writes to the database. It runs database calls on the calling
     * thread.
     */
    public ExtraConfig getConfig() {
        ConfigDB.Companion companion = ConfigDB.Companion;
        ExtraConfig _c = companion.getInstance().extraConfigDao().getConfigByMac(this.address);
        if (_c == null) {
            _c = new ExtraConfig(address);
            companion.getInstance().extraConfigDao().save(_c);
        }
        return _c;
    }

    public boolean saveExtraConfig(ExtraConfig c) {
        ConfigDB.Companion.getInstance().extraConfigDao().save(c);
        return true;
    }

    /**
     * Round-trips the given device through Gson JSON into the receiver's runtime class. Pairing
     * flags, mtu-change and timeout values, device_key, and any key containing "resource" whose
     * int value is 0 or -1 are removed, so the target keeps its own defaults for them; a nonzero
     * real resource id is copied over. Transient fields are lost, chromaZones is then shared by
     * reference, and if the JSON editing fails the unfiltered JSON is used.
     */
    public AudioDevice cloneAndUpcast(AudioDevice device) {
        Gson jsonHelper = new Gson();
        String json = jsonHelper.toJson(device);
        try {
            // strip pairing flags, unset resource ids and per-class settings so the target class keeps its own defaults
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            List<String> toRemove = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.contentEquals("autoSystemPair") || key.contentEquals("autoSystemPairMinus1")) {
                    toRemove.add(key);
                }
                // The match is case-insensitive, so editionCirclesResource and
                // minimum_chroma_versionResource qualify too; a matching key whose value is not a
                // number makes getInt throw, and that key is kept.
                if (key.toLowerCase().contains("resource")) {
                    try {
                        if (object.getInt(key) != 0 && object.getInt(key) != -1) {
                            continue;
                        }
                        toRemove.add(key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            for (String key : toRemove) {
                object.remove(key);
            }
            if (object.has("lateMtuChange")) {
                object.remove("lateMtuChange");
            }
            if (object.has("connectionTimeout")) {
                object.remove("connectionTimeout");
            }
            if (object.has("device_key")) {
                object.remove("device_key");
            }
            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson instantiates getClass() of the receiver, not of the argument, so calling it on a
        // subclass instance upcasts the data into that subclass.
        AudioDevice clone = (AudioDevice) jsonHelper.fromJson(json, getClass());
        clone.chromaZones = device.chromaZones;
        return clone;
    }

    public String createShownTutorialKey() {
        // Bytes print as signed decimals, e.g. modelId 3 and productType 7 give
        // "shown_tutorial_p:3,cat:7".
        return "shown_tutorial_p:" + modelId + ",cat:" + productType;
    }

    public String getFirmwareVersionPadded() {
        if (device_firmware_version == null) {
            return ("00.00.00.00");
        }
        return paddInt((short) device_firmware_version[0]) + "." + paddInt((short) device_firmware_version[1]) + "." + paddInt((short) device_firmware_version[2]) + "." + paddInt((short) device_firmware_version[3]);
    }

    public String getFirmwareVersionPretty() {
        if (device_firmware_version == null) {
            return null;
        }
        return device_firmware_version[0] + "." + device_firmware_version[1] + "." + device_firmware_version[2] + "." + device_firmware_version[3];
    }

    /**
     * Returns an empty string when the AI version was never read, unlike getFirmwareVersionPretty
     * which returns null.
     */
    public String getAiVersionPretty() {
        if (device_ai_version == null) {
            return "";
        }
        return device_ai_version[0] + "." + device_ai_version[1] + "." + device_ai_version[2] + "." + device_ai_version[3];
    }

    /**
     * One padded string per row of complete_firmwares; a null array or a row shorter than four
     * entries makes the catch return null for the whole result.
     */
    public String[] paddedCompleteFirmwares() {
        try {
            String[] r = new String[complete_firmwares.length];
            for (int j = 0; j < complete_firmwares.length; j++) {
                r[j] = paddInt((short) complete_firmwares[j][0]) + "." + paddInt((short) complete_firmwares[j][1]) + "." + paddInt((short) complete_firmwares[j][2]) + "." + paddInt((short) complete_firmwares[j][3]);

            }
            return r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getFirmwareVersionPadded(int rowNumber) {
        if (device_firmware_version == null) {
            return ("00.00.00.00");
        }
        try {
            return paddInt((short) device_firmware_version[0 + (rowNumber * 4)]) + "." + paddInt((short) device_firmware_version[1 + (rowNumber * 4)]) + "." + paddInt((short) device_firmware_version[2 + (rowNumber * 4)]) + "." + paddInt((short) device_firmware_version[3 + (rowNumber * 4)]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ("00.00.00.00");
    }

    /**
     * Each byte is printed as two upper-case hex digits; for a negative Byte the formatter adds
     * 256, so (byte) 0xAB prints "AB". A null array or an empty one, whose substring would get a
     * negative end, returns null.
     */
    public String getOptionalClassicAddress() {
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < optionalClassicMac.length; i++) {
                sb.append(String.format("%02X", optionalClassicMac[i]));
                sb.append(":");
            }
            String addr = sb.toString();
            return addr.substring(0, addr.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean needsUpdate(int[] version) {
        for (int i = 0; i < firmwareVersionLength; i++) {
            if (device_firmware_version[i] != version[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty string when the manifest has no name for device_key, so callers such as
     * injectHeaderName can upper-case the result without a null check.
     */
    public String getDeviceNameFromManifest() {
        String r = RazerManifest.getInstance().getStringResource(device_key).getKey("key_device_name");
        if (!TextUtils.isEmpty(r)) {
            return r;
        } else {
            return "";
        }
    }

    public String getEditionNameFromManifest() {
        String r = RazerManifest.getInstance().getStringResource(device_key).getKey("key_device_edition_name");
        if (!TextUtils.isEmpty(r)) {
            return r;
        } else {
            return "";
        }
    }

    public int getDeviceEditionResource() {
        return deviceEditionResource;
    }

    public String getTrademarkFromManifest() {
        String r = RazerManifest.getInstance().getStringResource(device_key).getKey("key_device_trademark");
        if (!TextUtils.isEmpty(r)) {
            return r;
        } else {
            return "";
        }
    }

    /**
     * If the manifest has no variants, the resulting exception gives an empty list, as does an
     * empty value (which split would give as one empty key).
     */
    public List<String> getDeviceVariants() {
        String value = RazerManifest.getInstance().getVariants(device_key);
        try {
            // A non-empty value like "black,white" yields ["black", "white"]; the emptiness check
            // guards against the single empty key that splitting "" would give.
            String[] _variant = value.split(",");
            List<String> variant = new ArrayList<>();
            if (!value.isEmpty())
                Collections.addAll(variant, _variant);
            return variant;
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * A user-defined name is returned as stored; otherwise the upper-cased manifest name is used,
     * with the upper-cased edition on a second line when there is one, e.g. "HEADSET\nPRO".
     */
    public String getDeviceNameForEditNameFeature() {
        String userDefinedDeviceName = getLocalDeviceNameFromConfig();
        String deviceName = getDeviceNameFromManifest().toUpperCase();
        String deviceEdition = getEditionNameFromManifest().toUpperCase();
        if (TextUtils.isEmpty(userDefinedDeviceName)) {
            if (!TextUtils.isEmpty(deviceEdition)) {
                userDefinedDeviceName = deviceName + "\n" + deviceEdition;
            } else {
                userDefinedDeviceName = deviceName;
            }
        }
        return userDefinedDeviceName;
    }

    /**
     * On the main thread it returns "" without touching the database; elsewhere it calls
     * getConfig, which can create and save a config row. The thread check compares thread names,
     * not thread objects.
     */
    public String getLocalDeviceNameFromConfig() {
        if (!Thread.currentThread().getName().equals(Looper.getMainLooper().getThread().getName())) {
            ExtraConfig config = getConfig();
            if (config != null && !TextUtils.isEmpty(config.getLocalDeviceName())) {
                return config.getLocalDeviceName();
            }
        }
        return "";
    }

    /**
     * When isOkayToAcceptCommand is false, this and the other gated update methods return true
     * without sending anything, so true means the value was read or the read was skipped.
     */
    public boolean update3dPreset(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] audio3DPresetData = ab.sendSchronizedCommandByAddress(address, createGetAudio3DPreset(), 300, 2, "get3dPreset");
            audio3DPresetValue = audio3DPresetData[3];
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean updateSleepStatus(RazerBleAdapter ab) {
        try {
            byte[] audioSleepStatusData = ab.sendSchronizedCommandByAddress(address, createGetSleepStatus(), 300, 2, "getSleepStatus");
            audioSleepStatusValue = audioSleepStatusData[3];
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Byte 2 of the response gives the payload length and the payload starts at byte 3; a response
     * shorter than that length makes arraycopy throw and the method return false.
     */
    public boolean updateCameraTracker(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] packet = ab.sendSchronizedCommandByAddress(address, createGetCameraTrackerStatus(), 200, 2);
            cameraTrackerBytes = new byte[packet[2]];
            System.arraycopy(packet, 3, cameraTrackerBytes, 0, cameraTrackerBytes.length);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Setters come in two styles: this one and several others send and then re-read the value
     * through the matching update* method, ignoring that read's result, while others cache the
     * value they sent only after the send succeeds.
     */
    public boolean setGamingMode(RazerBleAdapter ab, GamingModeSettings gamingModeSettings) {
        byte[] cmd = createSetGamingMode(gamingModeSettings);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setGamingModeCommand");
            updateGamingMode(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setQuickSettings(RazerBleAdapter ab, QUICKSettings setting) {
        try {
            byte[] cmd = createSetQuickSettings(setting);
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setQuickSettings");
            // Quick settings and gaming mode are coupled: quick setting value 1 sets
            // gamingModeValue to 1 and any other value, e.g. 2, sets it to 0.
            this.quickSettingsValue = (byte) setting.value;
            this.gamingModeValue = (byte) ((setting.value == 1) ? 1 : 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setAudioReactive(RazerBleAdapter ab, AudioReactiveSettings setting) {
        byte[] cmd = createSetAudioReactive(setting.value == 1);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setAudioReactive");
            updateAudioReactive(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setSideToneStatus(RazerBleAdapter ab, int sideToneStatusValue) {
        byte[] cmd = createSetSideToneStatus(sideToneStatusValue);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setSideToneStatus");
            updateSideToneStatus(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setSideToneVolume(RazerBleAdapter ab, int sideToneVolumeValue) {
        byte[] cmd = createSetSideToneVolume(sideToneVolumeValue);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setSideToneVolume");
            updateSideToneVolume(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setAiMicMode(RazerBleAdapter ab, AIMicSettings aiMicSettings) {
        byte[] cmd = createSetAiMicMode(aiMicSettings);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setAiMicMode");
            updateAiMicMode(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setAncVoicePrompt(RazerBleAdapter ab, AncVoicePromptSettings setting) {
        byte[] cmd = createSetAncVoicePromptCommand(setting.value == 1);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setAncVoicePromptCommand");
            updateAncVoicePrompt(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setChromaAudioReactive(RazerBleAdapter ab, ChromaAudioReactiveSettings setting) {
        try {
            byte cmd[] = createSetChromaReactive(setting);
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2);
            chromaAudioReactive = setting.value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setVpLanguage(RazerBleAdapter ab, LanguageSettings setting) {
        byte[] cmd = createSetVpLanguageCommand(setting);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setVpLanguage");
            updateVpLanguage(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setAutoPauseValue(RazerBleAdapter ab, AutoPauseSettings setting) {
        byte[] cmd = createSetAutoPauseCommand(setting.value == 1);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setAutoPauseCommand");
            updateAutoPause(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The cached ANC value is updated only after the send returns without an exception.
     */
    public boolean setANCValue(RazerBleAdapter ab, AncSettings settings) {
        byte[] cmd = createSetAncsettings(settings);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setanccommand");
            ancValue = (byte) settings.value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setEqValue(RazerBleAdapter ab, EQSettings setting) {
        byte[] cmd = createSetEqCommand(setting);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 2000, 2, "setEQCommand");
            updateEq(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike the other setters, timeouts and interrupts propagate to the caller. Byte 3 of the
     * response equal to 0 means accepted; then the bands are copied into the existing bandValues,
     * e.g. {1, 2, 3} fills indices 0 to 2. If bandValues is null or too short the copy stops
     * silently, and the returned status depends only on the response.
     */
    public boolean setEqBandValues(RazerBleAdapter ab, int[] bands) throws BleDeviceTimeoutException, InterruptedException {
        System.currentTimeMillis();
        byte[] resp = ab.sendSchronizedCommandByAddress(address, createSetEqBands(bands), 300, 3);
        if (resp[3] == 0) {
            try {
                for (int i = 0; i < bands.length; i++) {
                    bandValues[i] = (byte) bands[i];
                }
            } catch (Exception e) {
            }
        }
        return resp[3] == 0;
    }

    /**
     * The mic EQ and side tone setters report false in this class without sending anything.
     */
    public boolean setMicEqBand(RazerBleAdapter ab, int[] bands) throws BleDeviceTimeoutException, InterruptedException {
        return false;
    }

    public boolean setMicEqValue(RazerBleAdapter ab, MicEqSettings setting) {
        return false;
    }

    public boolean setMicSideToneState(RazerBleAdapter ab, boolean status) {
        return false;
    }

    public boolean setMicSideToneVolume(RazerBleAdapter ab, int volumeLevel) {
        return false;
    }

    public boolean setSoundNormalization(RazerBleAdapter ab, SoundNormalizationSettings soundNormalizationValue) {
        try {
            byte[] getSN = createSetNormalization(soundNormalizationValue);
            ab.sendSchronizedCommandByAddress(address, getSN, 200, 2);
            this.soundNormalizationValue = soundNormalizationValue.value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The cached value is 1 or 0 and is stored only after the send succeeds.
     */
    public boolean setAutoSwitch(RazerBleAdapter ab, boolean enabled) {
        byte value = (byte) (enabled ? 1 : 0);
        byte[] cmd = createSetAutoSwitch(value);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 1000, 3, "setAutoSwitch");
            autoSwitchValue = value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setAudioInputSource(RazerBleAdapter ab, AudioInputSourceSettings memory) {
        try {
            byte[] cmd = createSeAudioInputSource(memory);
            ab.sendSchronizedCommandByAddress(address, cmd, 300, 3, "setAudioSourceInput");
            audioInputSourceValue = memory.value;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setLowPowerSettings(RazerBleAdapter ab, LowPowerSettings lowPowerSettingsMemory) {
        try {
            byte[] cmd = createSetLowPowerSettings(lowPowerSettingsMemory);
            ab.sendSchronizedCommandByAddress(address, cmd, 300, 2);
            lowPowerMode = lowPowerSettingsMemory.value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setTimeoutValue(RazerBleAdapter ab, TimeoutSettings setting) {
        byte[] cmd = createSetTimeoutCommand(setting);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 600, 2, "setTimeoutCommand");
            updateTimeout(ab);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setOutputSourceSettings(RazerBleAdapter ab, OutputSourceSettings memory) {
        try {
            byte[] cmd = createSetOutputSourceSettings(memory);
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2);
            outputSourceValue = memory.value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setAudio3DPreset(RazerBleAdapter ab, Audio3DPresetSettings preset) {
        try {
            byte[] cmd = createSetAudio3DPreset(preset);
            ab.sendSchronizedCommandByAddress(address, cmd, 300, 2, "set3dPreset");
            audio3DPresetValue = preset.value;
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public boolean setRangeBooster(RazerBleAdapter ab, RangeBoosterSettings setting) {
        byte[] cmd = createRangeBooster(setting);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setGamingModeCommand");
            rangeBoosterValue = (byte) setting.value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The command carries only the low byte of volValue, so callers keep levels within 0 to 255;
     * the cache stores the int as given.
     */
    public boolean setVolume(RazerBleAdapter ab, int volValue) {
        try {
            byte[] volData = createSetVolume(volValue);
            ab.sendSchronizedCommandByAddress(address, volData, 180, 3, "setVolume");
            volumeLevel = volValue;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setSubsVolume(RazerBleAdapter ab, int subsValue) {
        try {
            byte[] subsVolData = createSubsSetVolume(subsValue);
            ab.sendSchronizedCommandByAddress(address, subsVolData, 180, 3, "setSubsVolume");
            subWooferLevel = subsValue;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public byte[] createRangeBooster(RangeBoosterSettings setting) {
        return null;
    }

    public boolean mute(RazerBleAdapter ab, boolean isMuted) {
        try {
            byte[] cmd = createSetMute(isMuted);
            ab.sendSchronizedCommandByAddress(address, cmd, 300, 2, "setMute");
            this.isMuted = isMuted;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On a successful read, any positive signed byte 3 means muted; on failure it returns the
     * previously cached state instead of false.
     */
    public boolean getIsMuted(RazerBleAdapter ab) {
        try {
            byte[] cmd = createGetMute();
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 200, 3, "getMute");
            isMuted = resp[3] > 0;
            return isMuted;
        } catch (Exception e) {
            return isMuted;
        }
    }

    /**
     * Sends a fixed three-byte command and ignores the response; the result only says whether the
     * exchange completed.
     */
    public boolean getPid(RazerBleAdapter ab) {
        try {
            ab.sendSchronizedCommandByAddress(address, new byte[]{
                    0x03, 0x00, 0x00
            }, 200, 1, "getGRS");
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println();
            return false;
        }
    }

    /**
     * Secondary devices return true without reading. The stored hosts and their shortcuts are
     * deleted right after the command returns and before parsing, so an empty or failed parse
     * leaves the store empty. An empty list (length byte 0) returns true with an empty history.
     */
    public boolean updateQuickConnectHostHistory(Context applicationContext, RazerBleAdapter ab) {
        if (!isPrimary()) {
            return true;
        }
        try {
            byte[] cmd = createGetQuickConnectHostHistoryCommand();
            byte[] result = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getconnected host history");
            List<QuickConnectHost> history = Collections.synchronizedList(new ArrayList<QuickConnectHost>());
            Box<QuickConnectHost> hostBox = ObjectBox.get().boxFor(QuickConnectHost.class);
            List<QuickConnectHost> results = hostBox.getAll();
            ArrayList<QuickConnectHost> toRemove = new ArrayList<QuickConnectHost>();
            toRemove.addAll(results);
            hostBox.removeAll();
            ShortcutHelper.removeAllTiles(applicationContext);
            ShortcutHelper.removeShortCut(applicationContext, toRemove);
            if (result[2] == 0) {
                quickConnectHostHistory = Collections.synchronizedList(new ArrayList<QuickConnectHost>());
                return true;
            }
            List<Byte> macs = null;
            List<Byte> nameS = null;
            int nameLen = 0;
            int firmwareSize = 0;
            boolean connected = false;
            try {
                // Each entry is a length byte L, a connected byte, six address bytes and L-7 name
                // bytes decoded as UTF-8. Example: 0A 01 m1 m2 m3 m4 m5 m6 54 61 62 is a connected
                // host named "Tab". A parse exception keeps the hosts completed before it.
                for (int k = 3; k < result.length; k++) {
                    if (macs == null) {
                        firmwareSize = result[k];
                        //first byte is the entry length
                        macs = new ArrayList<>();
                        nameLen = firmwareSize - 7;
                        //6 bytes for mac, 1 byte to hold the name size
                        nameS = new ArrayList<Byte>(nameLen);
                        k++;
                        // next byte is the connection state
                        connected = result[k] > 0;
                    } else {
                        if (macs.size() < 6) {
                            macs.add(Byte.valueOf(result[k]));
                        } else {
                            nameS.add(result[k]);
                            if (nameS.size() == nameLen) {
                                //ready for next item in the list
                                byte[] mac = new byte[]{
                                        macs.get(0), macs.get(1), macs.get(2), macs.get(3), macs.get(4), macs.get(5)
                                };
                                byte[] _name = new byte[nameLen];
                                for (int i = 0; i < nameLen; i++) {
                                    _name[i] = nameS.get(i);
                                }
                                String resolevedName = new String(_name, "UTF-8");
                                QuickConnectHost host = new QuickConnectHost(resolevedName, mac, this);
                                if (connected) {
                                    host.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED;
                                } else {
                                    host.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_IDLE;
                                }
                                history.add(host);
                                macs = null;
                                nameS = null;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            quickConnectHostHistory = history;
            try {
                // If storing fails, the RuntimeException thrown from its catch is caught by the
                // outer catch, which sets the history to null and returns false.
                hostBox.put(history);
                // Shortcut creation runs on a new thread after a 100 ms pause, so the method
                // returns before shortcuts exist.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ShortcutHelper.createHostShortcut(applicationContext, history);
                    }
                }.start();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("morgan fix");
            }
        } catch (Exception e) {
            quickConnectHostHistory = null;
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The command is built outside the try, so a mac array with fewer than six bytes, or null,
     * throws to the caller instead of returning false.
     */
    public boolean quickConnect(RazerBleAdapter ab, byte[] macTo) {
        byte[] cmd = createSetQuickConnectDevice(macTo);
        try {
            ab.sendSchronizedCommandByAddress(address, cmd, 1000, 2, "connecttohost");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Takes the own side's byte first (index 3 for left, 4 for right) and switches to the other
     * side's byte when it reads 0xFF. Example: a left device with byte 3 = 0xFF and byte 4 = 0x50
     * gets 80. A response too short for index 4 falls back to byte 3; a null response from
     * getBatteries fails both reads and returns false.
     */
    public boolean updateBatteries(RazerBleAdapter ab) {
        try {
            byte[] batteryRaw = getBatteries(ab);
            Log.e("c", "isLEft" + this.isLeft + ", " + ByteArrayhelper.toString(batteryRaw));
            try {
                battery = (batteryRaw[this.isLeft ? 3 : 4] & 0xff);
                if (battery >= 0xff) {
                    battery = (batteryRaw[this.isLeft ? 4 : 3] & 0xff);
                }
            } catch (Exception e) {
                // fall back to the first battery byte
                battery = (batteryRaw[3] & 0xff);
            }
            if (battery == -1) {
                battery = 100;
            }
            System.out.println();
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    public boolean updateBeforeConnection(Context context) {
        return true;
    }

    /**
     * Synchronized so two full refreshes of one device do not interleave. A firmware read failure
     * returns false before anything else; an exception escaping checkFirmware is rethrown
     * unchecked. The final && short-circuits, so EQ is not read when the battery read fails.
     */
    public synchronized boolean updateFromDevice(Context context, RazerBleAdapter ab) {
        if (!updateFirmwareVersion(ab)) {
            return false;
        }
        try {
            checkFirmware(context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("firmware file format issue:" + e.getMessage());
        }
        initTouchMappingValues();
        return updateBatteries(ab) && updateEq(ab);
    }

    public boolean updateOutputSourceSettings(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] getOutputSourceSettings = createGetOutputSource();
            byte[] response = ab.sendSchronizedCommandByAddress(address, getOutputSourceSettings, 500, 3);
            // Response bytes are signed, so 0xFF is stored as -1 in these int fields.
            outputSourceValue = response[3];
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bit 0 of grs clear means left, bit 2 clear means primary, bit 1 clear means standalone.
     * Example: grs 0x05 gives isLeft false, isPrimary false, isStandalone true.
     */
    public void setGrs(byte grs) {
        // Each flag is a single bit: shift it into the byte's sign bit, then sign-extend back
        isLeft = (byte) ((byte) (grs << 7) >> 7) == 0x00;
        isPrimary = (byte) ((byte) (grs << 5) >> 7) == 0x00;
        isStandalone = (byte) ((byte) (grs << 6) >> 7) == 0x00;

        System.out.println();
    }

    public boolean updateAudioSourceInput(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] response = ab.sendSchronizedCommandByAddress(address, createGetAudioInputSource(), 500, 3);
            audioInputSourceValue = response[3];
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updatePluggedState(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] getHeadsetState = createGetHeadsetState();
            byte[] response = ab.sendSchronizedCommandByAddress(address, getHeadsetState, 300, 2);
            headsetPlugged = response[3];
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateSoundNormalization(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] getSN = createGetNormalization();
            byte[] vals = ab.sendSchronizedCommandByAddress(address, getSN, 200, 2);
            soundNormalizationValue = vals[3];
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * In this class the timeout and voice-prompt language getters send the same 0x24 command;
     * timeout reads byte 3 of the response and updateVpLanguage reads bytes 3 and 4.
     */
    public boolean updateTimeout(RazerBleAdapter ab) {
        byte[] cmd = createGetTimeoutCommand();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getTimeOut");
            timeoutSettingsValue = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;

    }

    public boolean updateTakeOverState(RazerBleAdapter ab) {
        byte[] cmd = createGetSynapseConnectionStatus();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getSynapseConnectionStatus");
            synapseTakeOverState = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    /**
     * Copies everything from byte 3 onward into a fresh six-byte array: fewer than six payload
     * bytes leave trailing zeros, while more than six throw after the first six are stored and
     * return false.
     */
    public boolean updateClassicMac(RazerBleAdapter ab) {
        try {
            byte[] mac = ab.sendSchronizedCommandByAddress(address, createGetClassicMacAddress(), 200, 2);
            byte[] val = new byte[mac[2]];
            optionalClassicMac = new byte[6];
            int idx = 0;
            for (int k = 3; k < mac.length; k++) {
                optionalClassicMac[idx] = mac[k];
                idx++;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param ab a connected bluetooth adapter
     * @return true if EQ was obtained, otherwise false
     */
    public boolean updateEq(RazerBleAdapter ab) {
        // The same three zero bytes also serve as the serial request in createGetSerial.
        byte[] cmd = createGetEqCommand();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getEQcommand");
            eqValue = (byte) (resp[3] & 0xff);
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads with getEqBands (0x15), not createGetEqBands. bandValues is replaced only after the
     * whole payload is copied, so a length byte that does not fit the response, or a negative one,
     * leaves the old bands in place and returns false.
     */
    public boolean updateEqBandValues(RazerBleAdapter ab) {
        byte[] cmd = getEqBands();
        try {
            byte[] bands = ab.sendSchronizedCommandByAddress(address, cmd, 200, 2);
            byte[] val = new byte[bands[2]];
            int idx = 0;
            for (int k = 3; k < bands.length; k++) {
                val[idx] = (byte) (bands[k] & 0xff);
                idx++;
            }
            bandValues = val;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateAiMicMode(RazerBleAdapter ab) {
        byte[] cmd = createGetAiMicMode();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getAiMicMode");
            micAiValue = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    public boolean updateSideToneStatus(RazerBleAdapter ab) {
        byte[] cmd = createGetSideToneStatus();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getSideToneStatus");
            sideToneStatus = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    public boolean updateSideToneVolume(RazerBleAdapter ab) {
        byte[] cmd = createGetSideToneVolume();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getSideToneVolume");
            sideToneVolume = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    public boolean updateAnc(RazerBleAdapter ab) {
        byte[] cmd = createGetAncCommand();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getANCcommand");
            ancValue = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateAncVoicePrompt(RazerBleAdapter ab) {
        byte[] cmd = createGetAncVoicePromptCommand();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getAncVoicePrompt");
            ancVoicePromptValue = resp[3];
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateAutoPause(RazerBleAdapter ab) {
        byte[] cmd = createGetAutoPauseCommand();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getAutoPause");
            autoPauseValue = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    public boolean updateGamingMode(RazerBleAdapter ab) {
        byte[] cmd = createGetGamingMode();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getGamingModeCommand");
            gamingModeValue = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    /**
     * Returns the QUICKSettings constant whose value matches byte 3, or OFF on failure or when
     * nothing matches; quickSettingsValue keeps the raw byte even when no constant matches.
     */
    public QUICKSettings updateQuickSettings(RazerBleAdapter ab) {
        try {
            byte[] cmd = createGetQuickSettings();
            quickSettingsValue = ab.sendSchronizedCommandByAddress(address, cmd, 200, 2, "setQuickSettings")[3];
            for (QUICKSettings setting : QUICKSettings.values()) {
                if (setting.value == quickSettingsValue) {
                    return setting;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return QUICKSettings.OFF;
    }

    public boolean updateRangeBooster(RazerBleAdapter ab) {
        byte[] cmd = createGetRangeBooster();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getRangeBoostercommand");
            rangeBoosterValue = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    /**
     * Uses the overload without a retry count and stores the whole response, header bytes
     * included, decoded with the platform default charset.
     */
    public boolean updateSerial(RazerBleAdapter ab) {
        try {
            System.out.println();
            serial = new String(ab.sendSchronizedCommandByAddress(address, createGetSerial(), 200, "getSerialCommand"));
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean updateChromaAudioReactiveSettings(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] packet = ab.sendSchronizedCommandByAddress(address, createGetChromaReactiveState(), 500, 3);
            chromaAudioReactive = packet[3];
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bytes 3 and 4 are combined with ArrayUtil, the same helper class that encodes the value in
     * createSetVpLanguageCommand, so reads and writes share its byte order.
     */
    public boolean updateVpLanguage(RazerBleAdapter ab) {
        byte[] cmd = createGetVpLanguageCommand();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getVpLanguage");
            languageValueV2 = (short) ArrayUtil.getIntFrom2ByteArray(new byte[]{
                    resp[3], resp[4]
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateAudioReactive(RazerBleAdapter ab) {
        byte[] cmd = createGetAudioReactive();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 500, 2, "getAudioReactiveCommand");
            chromaAudioReactive = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    /**
     * The EQ group and mic reads in this class report false without sending; startBootloaderMode
     * below reports true without sending.
     */
    public boolean updateEqGroup(RazerBleAdapter ab) {
        return false;
    }

    public boolean setEqGroup(RazerBleAdapter ab, int group) {
        return false;
    }

    public boolean updateMicEq(RazerBleAdapter ab) {
        return false;
    }

    public boolean updateMicEqBands(RazerBleAdapter ab) {
        return false;
    }

    public boolean updateMicSideToneState(RazerBleAdapter ab) {
        return false;
    }

    public boolean updateMicSideToneVolume(RazerBleAdapter ab) {
        return false;
    }

    public boolean updateMicState(RazerBleAdapter ab) {
        return false;
    }

    public boolean startBootloaderMode(RazerBleAdapter ab) {
        return true;
    }

    public boolean updateSubsVolume(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] subVData = createGetSubsVolume();
            byte[] resp = ab.sendSchronizedCommandByAddress(address, subVData, 300, 1, "getSubsVolume");
            subWooferLevel = resp[3];
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean updateVolume(RazerBleAdapter ab) {
        if (!isOkayToAcceptCommand()) {
            return true;
        }
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, createGetVolume(), 300, 2, "getVolume");
            volumeLevel = resp[3];
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean updateAutoSwitch(RazerBleAdapter ab) {
        byte[] cmd = createGetAutoSwitch();
        try {
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 100, 3, "getAutoSwitch");
            autoSwitchValue = resp[3];
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println();
        return false;
    }

    /**
     * Copies references, so after this call both devices share the same chromaZones and
     * chromaZoneBrightness lists.
     */
    public boolean updateChromaFields(AudioDevice sourceData) {
        chromaBrightness = sourceData.chromaBrightness;
        chromaMaxBrightness = sourceData.chromaMaxBrightness;
        chromaZoneBrightness = sourceData.chromaZoneBrightness;
        chromaValue = sourceData.chromaValue;
        chromaZones = sourceData.chromaZones;
        return true;
    }

    /**
     * The version array is sized from the response but only bytes 3 to 6 are copied, as signed
     * values; the last byte becomes languageValue. Example: a payload of 01 02 0A 00 03 gives
     * version {1, 2, 10, 0, 0} and languageValue 3.
     */
    public boolean updateFirmwareVersion(RazerBleAdapter ab) {
        try {
            System.out.println();
            byte[] fw = ab.sendSchronizedCommandByAddress(address, createGetFirmwareVersion(), 400, 5, "getFirmwareversionCommand");
            device_firmware_version = new int[fw.length - 3];
            languageValue = fw[fw.length - 1];
            int idx = 0;
            for (int k = 3; k < 7; k++) {
                device_firmware_version[idx] = fw[k];
                idx++;
            }
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same read as updateFirmwareVersion except languageValue, which takes each version byte in
     * turn and so ends as byte 6.
     */
    public boolean updateAllFirmwareVersion(RazerBleAdapter ab) {
        byte[] cmd = createGetFirmwareVersion();
        try {
            System.out.println();
            byte[] fw = ab.sendSchronizedCommandByAddress(address, cmd, 400, 5, "getFirmwareversionCommand");
            device_firmware_version = new int[fw.length - 3];
            int idx = 0;
            for (int k = 3; k < 7; k++) {
                device_firmware_version[idx] = fw[k];
                languageValue = fw[k];
                idx++;
            }
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires device_firmware_version to already hold at least four entries, otherwise the
     * exception returns false. Payload bytes are grouped into rows of four, stored unsigned, with
     * row 0 also copied into device_firmware_version; a trailing group shorter than four is
     * ignored. Example: 25 payload bytes fill six rows and leave the last byte, which is also
     * languageValue.
     */
    public boolean updateLanguageValueAndCompleteFirmwares(RazerBleAdapter ab) {
        byte[] cmd = createGetFirmwareVersion();
        try {
            System.out.println();
            byte[] fw = ab.sendSchronizedCommandByAddress(address, cmd, 400, 2, "getFirmwareversionCommand");
            languageValue = fw[fw.length - 1];
            complete_firmwares = new int[6][4];
            List<Byte> fwversionlist = new ArrayList<>();
            int row = 0;
            for (int k = 3; k < fw.length; k++) {
                int col = row;
                fwversionlist.add(fw[k]);
                if (fwversionlist.size() == 4) {
                    byte[] bfw = ByteChunker.fromList(fwversionlist).bytes;
                    for (int c = 0; c < 4; c++) {
                        complete_firmwares[col][c] = bfw[c] & 0xff;
                        if (col == 0) {
                            device_firmware_version[c] = complete_firmwares[col][c];
                        }
                    }
                    fwversionlist = new ArrayList<Byte>();
                    row++;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Returns false without sending when hasLowerHSPowerMode is false, which is always the case in
     * this class.
     */
    public boolean updateLowPowerMode(RazerBleAdapter ab) {
        if (!hasLowerHSPowerMode())
            return false;
        try {
            byte[] getLowPowerStatus = createGetLowPowerStatus();
            byte[] vals = ab.sendSchronizedCommandByAddress(address, getLowPowerStatus, 500, 3);
            lowPowerMode = vals[3];
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Stores the full response, header included, and swallows failures without logging.
     */
    public boolean updateAudioStatus(RazerBleAdapter ab) {
        try {
            byte[] cmd = createGetAudioStatus();
            byte[] resp = ab.sendSchronizedCommandByAddress(address, cmd, 300, 2, "getAudioStatusCommand");
            audioStatus = resp;
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public byte[] getAudioStatus() {
        return audioStatus;
    }

    /**
     * Same parsing as updateFirmwareVersion, without the language byte.
     */
    public boolean updateAiVersion(RazerBleAdapter ab) {
        byte[] cmd = createGetAiVersion();
        try {
            System.out.println();
            byte[] fw = ab.sendSchronizedCommandByAddress(address, cmd, 400, 5, "getAiVersionCommand");
            device_ai_version = new int[fw.length - 3];
            int idx = 0;
            for (int k = 3; k < 7; k++) {
                device_ai_version[idx] = fw[k];
                idx++;
            }
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Command layout throughout this class is opcode, a zero byte, payload length, payload. In the
     * getter and setter pairs here, the setter's opcode is the getter's with bit 7 set, e.g. input
     * source 0x62 and 0xE2, volume 0x11 and 0x91.
     */
    public byte[] createSeAudioInputSource(AudioInputSourceSettings audioinputSourceSettings) {
        return new byte[]{
                (byte) 0xe2, 0, 1, (byte) audioinputSourceSettings.value
        };
    }

    public byte[] createSetMicSideToneState(boolean status) {
        return new byte[]{
                0x0, 0x0, 0x0
        };
    }

    public byte[] createSetMicSideToneVolume(int volumeLevel) {
        return new byte[]{
                0x0, 0x0, 0x0
        };
    }

    public byte[] createSetSideToneStatus(int sideToneStatusValue) {
        return new byte[]{
                (byte) (0x98), 0x0, 0x1, (byte) sideToneStatusValue
        };
    }

    public byte[] createSetSideToneVolume(int sideToneVolumeValue) {
        return new byte[]{
                (byte) (0x99), 0x0, 0x1, (byte) sideToneVolumeValue
        };
    }

    public byte[] createGetSideToneVolume() {
        return new byte[]{
                (byte) 0x19, 0, 0x0
        };
    }

    public byte[] createGetSideToneStatus() {
        return new byte[]{
                (byte) 0x18, 0, 0x0
        };
    }

    public byte[] createGetAudioStatus() {
        return new byte[]{
                (byte) 0x10, 0, 0x0
        };
    }

    public byte[] createSetLowPowerSettings(LowPowerSettings setting) {
        return new byte[]{
                (byte) 0xAf, 0, 1, (byte) setting.value
        };
    }


    /**
     * Decimal 47 is 0x2F, the getter paired with the 0xAF low power setter above.
     */
    public byte[] createGetLowPowerStatus() {
        return new byte[]{
                (byte) 47, 0, 0
        };
    }

    public byte[] createGetAiVersion() {
        return new byte[]{
                53, 0, 0
        };
    }

    public byte[] createGetFitStatusCommand() {
        return new byte[]{
                0x51, 0, 0
        };
    }

    public byte[] createGetWearStatusCommand() {
        return new byte[]{
                0x50, 0, 0
        };
    }

    public byte[] createGetChromaReactiveState() {
        return new byte[]{
                (byte) 103, 0, 0
        };
    }

    public byte[] createGetHeadsetState() {
        return new byte[]{
                0x64, 0, 0
        };
    }

    /**
     * Several builders return null in this class, and the setters and updaters that use them pass
     * that null straight to the adapter.
     */
    public byte[] createGetEqGroup() {
        return null;
    }

    public byte[] createSetEqGroup(int group) {
        return null;
    }

    public byte[] createGetOutputSource() {
        return new byte[]{
                0x65, 0, 0
        };
    }

    public byte[] createGetSynapseConnectionStatus() {
        return new byte[]{
                0x63, 0, 0
        };
    }

    public byte[] createSetOutputSourceSettings(OutputSourceSettings memory) {
        return new byte[]{
                (byte) 0xE5, 0, 1, (byte) memory.value
        };
    }

    public byte[] createSetAudioReactive(boolean val) {
        return null;
    }

    public byte[] createGetAudioInputSource() {
        return new byte[]{
                (byte) 0x62, 0, 0
        };
    }

    public byte[] createSetAiMicMode(AIMicSettings aiMicSettings) {
        return new byte[]{
                (byte) (0xd6), 0x0, 0x1, (byte) aiMicSettings.value
        };
    }

    public byte[] createSetAncVoicePromptCommand(boolean value) {
        return null;
    }

    public byte[] createSetAncsettings(AncSettings settings) {
        return null;
    }

    public byte[] createSetGamingMode(GamingModeSettings settings) {
        return null;
    }

    /**
     * Play/pause has no payload; next and previous share opcode 0xE1, and sleep and wake-up share
     * 0xA0, each told apart by the setting's value byte. Any other setting gets an empty array.
     */
    public byte[] createSetMediaControl(MediaControlsSettings setting) {
        if (setting == MediaControlsSettings.MEDIA_PLAY_PAUSE) {
            return new byte[]{
                    (byte) (0xe0), 0x0, 0x0
            };
        } else if (setting == MediaControlsSettings.MEDIA_NEXT) {
            return new byte[]{
                    (byte) (0xe1), 0x0, 0x1, (byte) setting.value
            };
        } else if (setting == MediaControlsSettings.MEDIA_PREVIOUS) {
            return new byte[]{
                    (byte) (0xe1), 0x0, 0x1, (byte) setting.value
            };
        } else if (setting == MediaControlsSettings.SLEEP) {
            return new byte[]{
                    (byte) (0xA0), 0x0, 0x1, (byte) setting.value
            };
        } else if (setting == MediaControlsSettings.WAKEUP) {
            return new byte[]{
                    (byte) (0xA0), 0x0, 0x1, (byte) setting.value
            };
        }
        return new byte[]{

        };
    }

    public byte[] createSetMicEq(MicEqSettings setting) {
        return null;
    }

    public byte[] createGetMicEq() {
        return new byte[]{
                0x0, 0x0, 0x0
        };
    }

    public byte[] createGetMicEqBands() {
        return new byte[]{
                0x0, 0x0, 0x0
        };
    }

    public byte[] createGetMicSideToneState() {
        return new byte[]{
                0x0, 0x0, 0x0
        };
    }

    public byte[] createGetMicSideToneVolume() {
        return new byte[]{
                0x0, 0x0, 0x0
        };
    }

    public byte[] createGetMicState() {
        return new byte[]{
                0x0, 0x0, 0x0
        };
    }

    public byte[] createGetRazerEditionId() {
        return new byte[]{
                0x01, 0, 0
        };
    }

    public byte[] createGetAudioReactive() {
        return null;
    }

    public byte[] createGetAiMicMode() {
        return new byte[]{
                (byte) 86, 0, 0
        };
    }

    public byte[] createGetAncVoicePromptCommand() {
        return null;
    }

    public byte[] createGetAncStatus() {
        return null;
    }

    public byte[] createGetGamingMode() {
        return null;
    }

    /**
     * Shares opcode 0xA4 with createSetTimeoutCommand but declares a two-byte payload, holding the
     * language value encoded by ArrayUtil.
     */
    public byte[] createSetVpLanguageCommand(LanguageSettings setting) {
        return ArrayUtil.concat2BytesArray(new byte[]{
                (byte) 0xa4, 0x0, 0x2
        }, ArrayUtil.get2BytesFromInteger(setting.value));
    }

    public byte[] createGetAncCommand() {
        return null;
    }

    public byte[] createGetRangeBooster() {
        return null;
    }

    public byte[] createStartFiTestCommand() {
        return new byte[]{
                (byte) (0xd0), 0x0, 0x0
        };
    }

    public byte[] createCancelFitTestCommand() {
        return new byte[]{
                (byte) (0xd1), 0x0, 0x0
        };
    }

    public byte[] createLaylaWriteMacDevice(String macString) {
        return ByteArrayHelper.extractMacBytesFromMacString(macString);
    }

    /**
     * Reads exactly six bytes from mac and declares a six-byte payload.
     */
    public byte[] createSetQuickConnectDevice(byte[] mac) {
        return new byte[]{
                (byte) 0xad, 0x0, 0x6, mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]
        };
    }

    /**
     * Returns null on any failure, including the null command from createGetBatteryCommand in this
     * class, so updateBatteries must cope with null.
     */
    public byte[] getBatteries(RazerBleAdapter ab) {
        try {
            byte[] batteryCmd = createGetBatteryCommand();
            byte[] resp = ab.sendSchronizedCommandByAddress(address, batteryCmd, 500, 3, "getBatteryCommand");
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] createGetBatteryCommand() {
        return null;
    }

    public byte[] createSetTimeoutCommand(TimeoutSettings setting) {
        return new byte[]{
                (byte) (0xa4), 0x0, 0x1, (byte) setting.value
        };
    }

    public byte[] createGetVpLanguageCommand() {
        return new byte[]{
                (byte) (0x24), 0, 0x00
        };
    }

    public byte[] createGetQuickConnectHostHistoryCommand() {
        return new byte[]{
                0x2D, 0, 0x00
        };
    }

    public byte[] createGetClassicMacAddress() {
        return new byte[]{
                (byte) 0x26, 0, 0x00
        };
    }

    public byte[] createGetQuickSettings() {
        return new byte[]{
                (byte) 0x2B, 0, 0x00
        };
    }

    public byte[] createGetSerial() {
        return new byte[]{
                (byte) (0x00), 0, 0
        };
    }

    public byte[] createGetTimeoutCommand() {
        return new byte[]{
                (byte) (0x24), 0, 0x00
        };
    }

    public byte[] createGetSleepStatus() {
        return new byte[]{
                (byte) 32, 0, 0x00
        };
    }

    public byte[] createGetCameraTrackerStatus() {
        return new byte[]{
                (byte) 0x66, 0, 0x00
        };
    }

    public byte[] createGetAutoPauseCommand() {
        return null;
    }

    public byte[] createGetAudio3DPreset() {
        return new byte[]{
                (byte) (0x1c), 0, 0
        };
    }

    public byte[] createSetAudio3DPreset(Audio3DPresetSettings preset) {
        return new byte[]{
                (byte) (0x9c), 0, 1, (byte) preset.value
        };
    }

    public byte[] createSetAutoPauseCommand(boolean value) {
        return null;
    }

    public byte[] createGetSubsVolume() {
        return new byte[]{
                (byte) (0x1b), 0, 0
        };
    }

    public byte[] createSetAutoSwitch(byte value) {
        return new byte[]{
                (byte) (0xa7), 0x0, 0x1, value
        };
    }

    public byte[] createGetAutoSwitch() {
        return new byte[]{
                (byte) (0x27), 0, 0
        };
    }

    public byte[] createGetFirmwareVersion() {
        return new byte[]{
                (byte) (0x2), 0, 0
        };
    }

    public byte[] createGetNormalization() {
        return new byte[]{
                (byte) (0x1d), 0x0, 0
        };
    }

    public byte[] createSetNormalization(SoundNormalizationSettings soundNormalizationSettings) {
        return new byte[]{
                (byte) (0x9d), 0, 1, (byte) soundNormalizationSettings.value
        };
    }

    public byte[] createGetFirmware() {
        return new byte[]{
                (byte) (0x02), (byte) (0x00), (byte) (0x00)
        };
    }

    public byte[] createGetMute() {
        return new byte[]{
                (byte) (0x1a), (byte) (0x00), (byte) (0x00)
        };
    }

    public byte[] createSetMute(boolean mutevalue) {
        return new byte[]{
                (byte) (0x9a), (byte) (0x00), (byte) (0x01), (byte) (mutevalue ? 1 : 0)
        };
    }

    public byte[] createSetVolume(int volLevel) {
        return new byte[]{
                (byte) (0x91), (byte) (0x00), (byte) (0x01), (byte) (volLevel)
        };
    }

    public byte[] createSubsSetVolume(int volLevel) {
        return new byte[]{
                (byte) (0x9b), (byte) (0x00), (byte) (0x01), (byte) (volLevel)
        };
    }

    public byte[] createGetVolume() {
        return new byte[]{
                (byte) (0x11), (byte) (0x00), (byte) (0x00)
        };
    }

    public byte[] createGetEqBands() {
        return new byte[]{
                (byte) (0x17), (byte) (0x00), (byte) (0x00)
        };
    }

    public byte[] createSetQuickSettings(QUICKSettings order) {
        return new byte[]{
                (byte) (0xab), (byte) (0x00), (byte) (0x01), (byte) order.value
        };
    }

    public byte[] createGetEqCommand() {
        return new byte[]{
                (byte) (0x00), (byte) (0x00), (byte) (0x00)
        };
    }

    public byte[] createSetEqCommand(EQSettings setting) {
        return null;
    }

    public byte[] createSetChromaReactive(ChromaAudioReactiveSettings setting) {
        return new byte[]{
                (byte) 0xe7, 0, 1, (byte) setting.value
        };
    }

    /**
     * Opcode 0x15, distinct from createGetEqBands (0x17); updateEqBandValues sends this one.
     */
    public byte[] getEqBands() {
        return new byte[]{
                0x15, 0, 0
        };
    }

    /**
     * Required by Parcelable so the platform can rebuild instances through the Parcel constructor.
     */
    public static final Creator<AudioDevice> CREATOR = new Creator<AudioDevice>() {
        @Override
        public AudioDevice createFromParcel(Parcel in) {
            return new AudioDevice(in);
        }

        @Override
        public AudioDevice[] newArray(int size) {
            return new AudioDevice[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(serviceUUID);
        dest.writeString(writeUuid);
        dest.writeString(readUuid);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeInt(deviceNameResource);
        dest.writeInt(deviceNameHeaderResource);
        dest.writeInt(deviceNameListResource);
        dest.writeInt(deviceEditionResource);
        dest.writeInt(deviceImageResource);
        dest.writeInt(deviceImageListResource);
        dest.writeInt(deviceImageDeviceInfoResource);
        dest.writeInt(deviceImageLeftResource);
        dest.writeInt(deviceImageRightResource);
        dest.writeInt(deviceImageLeftBackResource);
        dest.writeInt(deviceImageRightBackResource);
        dest.writeInt(deviceNameImageResource);
        dest.writeInt(deviceNameListImageResource);
        dest.writeInt(deviceImageTutorialResource);
        dest.writeInt(device_id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeByteArray(scanData);
        dest.writeIntArray(device_firmware_version);
        dest.writeIntArray(device_ai_version);
        dest.writeIntArray(EQSettings.toIntArray(this.supportedEQ));
        dest.writeIntArray(MicSettings.toIntArray(this.supportedMicSettings));
        dest.writeIntArray(TimeoutSettings.toIntArray(this.supportedTimeout));
        dest.writeString(tutorial);
        dest.writeString(touchMapping);
        dest.writeByte(productType);
        dest.writeByte(modelId);
        dest.writeByte(eqValue);
        dest.writeByte((byte) (isPrimary ? 1 : 0));
        dest.writeByte((byte) (isLeft ? 1 : 0));
        dest.writeByte((byte) (isCfuUpdateSupported ? 1 : 0));
        dest.writeInt(battery);
        dest.writeByte((byte) (requirePair ? 1 : 0));
        dest.writeByte((byte) (newAncDialog ? 1 : 0));
        dest.writeByte((byte) (isScaleUp ? 1 : 0));
        dest.writeByte((byte) (isNewQuickSetting ? 1 : 0));
        dest.writeByte((byte) (isDifferentAmbientValue ? 1 : 0));
        dest.writeByteArray(audioStatus);
        dest.writeInt(lastRssi);
        dest.writeByte((byte) (isStandalone ? 1 : 0));
        dest.writeInt(maxMtu);
        dest.writeInt(connectionTimeout);
        dest.writeString(serial);
        dest.writeByte(timeoutSettingsValue);
        dest.writeIntArray(AutoPauseSettings.toIntArray(this.supportedAutoPauseSettings));
        dest.writeByte(autoPauseValue);
        dest.writeInt(ancVoicePromptValue);
        dest.writeIntArray(Features.toIntArray(features));
        dest.writeIntArray(TouchFunction.toIntArray(touchFunction));
        dest.writeByte(ancValue);
        dest.writeIntArray(AncSettings.toIntArray(this.supportedAncSettings));
        dest.writeIntArray(GamingModeSettings.toIntArray(this.supportedGamingModeSettings));
        dest.writeByte(gamingModeValue);
        dest.writeByte((byte) (autoSystemPair ? 1 : 0));
        dest.writeByte((byte) (autoSystemPairMinus1 ? 1 : 0));
        dest.writeIntArray(LanguageSettings.toIntArray(this.supportedLanguage));
        dest.writeIntArray(RangeBoosterSettings.toIntArray(this.supportedRangeBoosterSettings));
        dest.writeByte(rangeBoosterValue);
        dest.writeString(faqUrl);
        dest.writeString(masterGuide);
        dest.writeString(scanningService);
        dest.writeString(firmwarePath);
        dest.writeString(family);
        dest.writeByteArray(bandValues);
        dest.writeByte(micEqValue);
        dest.writeByte(micAiValue);
        dest.writeInt(sideToneStatus);
        dest.writeInt(sideToneVolume);
        dest.writeInt(retries);
        dest.writeInt(bandTimeout);
        dest.writeByte(chromaValue);
        dest.writeFloat(chromaBrightness);
        dest.writeFloat(chromaMaxBrightness);
        dest.writeInt(chromaAudioReactive);
        dest.writeInt(uiListNameImageLines);
        dest.writeByte((byte) (disconnectOnBackground ? 1 : 0));
        dest.writeInt(editionId);
        dest.writeByte(quickSettingsValue);
        dest.writeInt(masterGuideResource);
        dest.writeByteArray(optionalClassicMac);
        dest.writeString(minVolumeControlFWVersion);
        dest.writeLong(initialScanTimeMS);
        dest.writeInt(minimum_chroma_versionResource);
        dest.writeString(device_key);
        dest.writeByte((byte) (canReadWriteOnStandbyMode ? 1 : 0));
        dest.writeIntArray(Features.toIntArray(synapseControlledFeatures));
        dest.writeByte((byte) (isSpeakerProduct ? 1 : 0));
        dest.writeByte((byte) (isGlassesProduct ? 1 : 0));
        dest.writeByte((byte) (isEarbudsProduct ? 1 : 0));
        dest.writeByte((byte) (isHeadsetProduct ? 1 : 0));
        dest.writeLong(lastSuccessFulConnection);
        dest.writeByte((byte) (isFromBond ? 1 : 0));
        dest.writeByte((byte) (reachedEndOfConnection ? 1 : 0));
        dest.writeLong(timeConnected);
        dest.writeByte(eqGroup);
        dest.writeFloat(micSideToneVolume);
        dest.writeByte(micSideToneState);
        dest.writeByte(micState);
        dest.writeByte(micEq);
        dest.writeIntArray(MicEqSettings.toIntArray(this.supportedMicEq));
        dest.writeByteArray(micEqBands);
        dest.writeByte((byte) (isCollab ? 1 : 0));
    }

    public boolean needFirmwareUpdate(Context context) {
        if (firmwareUpdateAdapter == null) return false;
        String firmwareVersion = firmwareUpdateAdapter.getLoadedVersion(context);
        if (TextUtils.isEmpty(firmwareVersion)) {
            return false;
        }
        return firmwareVersion.compareTo(getFirmwareVersionPadded()) > 0;
    }

    public boolean supportGetAudioInputSource() {
        return false;
    }

    public boolean layLaWriteMac(String macString) {
        return false;
    }

}
