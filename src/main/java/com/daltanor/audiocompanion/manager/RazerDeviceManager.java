/*
 * Keeps the app's list of known earbud and controller devices, stores it in an ObjectBox database,
 * and routes every connect, disconnect, forget and setting call to a BLE adapter for each device
 * type. The singleton is built once through createInstance. It loads stored rows into
 * allAudioDevices, and each later call looks up or lazily creates the adapter keyed by the
 * device's device_id. Closing methods are refused for 2000 ms after switchToActive or
 * prepareForAddingNewDevice stamps lastSwitch. Connect methods set each device's connectionStatus,
 * and the resume methods report completion through a weakly held ConnectionListener.
 */
package com.daltanor.audiocompanion.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.Pair;

import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.model.AIMicSettings;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.AncVoicePromptSettings;
import com.daltanor.audiocompanion.model.AudioReactiveSettings;
import com.daltanor.audiocompanion.model.AutoPauseSettings;
import com.daltanor.audiocompanion.model.ConnectionState;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.FirmwareTutorial;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.ObjectBox;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.RangeBoosterSettings;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.audiocompanion.model.devices.AudioController;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.model.devices.AudioTws;
import com.daltanor.audiocompanion.model.devices.Kitty;
import com.daltanor.audiocompanion.recievers.AccountModifyReceiver;
import com.daltanor.audiocompanion.utils.C;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;
import com.daltanor.commonbluetooth.base.ble.RazerBleConfig;
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener;
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener;
import com.daltanor.commonbluetooth.base.model.SharedResourceUtil;

import timber.log.Timber;
import io.objectbox.Box;

import androidx.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RazerDeviceManager implements RazerBleConnectionListener,RazerBleDataListener {
    /**
     * Time in milliseconds of the last connectTws attempt, shared by all instances. connectTws
     * compares it against a 30 second window to choose the third argument it passes to the
     * adapter.
     */
    private static volatile long lastConnection = 0l;

    /**
     * Set only by createInstance, so getInstance returns null until that has run.
     */
    private static RazerDeviceManager instance = null;
    /**
     * One adapter for each device_id, created on first use by getAdapterByAudioDevice. Devices
     * with the same device_id share one adapter and the configuration built from the first of them
     * seen.
     */
    private final Map<Integer, RazerBleAdapter> razerBleAdapterSparseArray = Collections.synchronizedMap(new HashMap<>());
    private final Context context;
    private final Box<AudioDevice> audioDeviceBox;
    /**
     * A fixed pool with a single thread, so tasks submitted to it run one at a time in submission
     * order.
     */
    public ExecutorService singlePoolExecutor;
    /**
     * In-memory mirror of the stored devices. Its order matters: the pairing methods match
     * pair-requiring devices by adjacency in this list.
     */
    public volatile List<AudioDevice> allAudioDevices = Collections.synchronizedList(new ArrayList<>());
    /**
     * Held weakly so the manager does not keep a listener alive; resumeConnection and
     * resumeConnectionWithoutForceDisconnection call onFinished on it if it is still reachable.
     */
    private WeakReference<ConnectionListener> mListener;
    /**
     * A boxed Boolean, so it is null until setUpdatedFromServer is called.
     */
    private Boolean isUpdatedFromServer;
    /**
     * Stamped by switchToActive and prepareForAddingNewDevice; isRecentlySwitched measures the
     * 2000 ms guard window from it.
     */
    private long lastSwitch = 0l;

    /**
     * Keeps the application context rather than the caller's, because the singleton outlives any
     * single screen. Stored devices are loaded into allAudioDevices before the constructor
     * returns.
     */
    private RazerDeviceManager(Context context) {
        this.context = context.getApplicationContext();
        audioDeviceBox = ObjectBox.get().boxFor(AudioDevice.class);
        singlePoolExecutor = Executors.newFixedThreadPool(1);
        upcastDbItems();
    }

    /**
     * Only the first call builds the manager. Later calls are ignored even when given a different
     * context.
     */
    public static void createInstance(Context context) {
        if (instance == null)
            instance = new RazerDeviceManager(context);
    }

    public static RazerDeviceManager getInstance() {
        return instance;
    }

    /**
     * Enables or disables the AccountModifyReceiver manifest component at runtime; DONT_KILL_APP
     * keeps the process running while the state changes.
     */
    private void setAccountListener(Context context, boolean isVisible) {
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, com.daltanor.audiocompanion.recievers.AccountModifyReceiver.class);
        pm.setComponentEnabledSetting(componentName, isVisible ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Cancels pending adapter work before closing. Returns true even when cancelPendingAndClose
     * skips the close because a switch happened within the last 2000 ms.
     */
    public boolean cancelAndCloseFromUI() {
        for (RazerBleAdapter adapter : razerBleAdapterSparseArray.values()) {
            adapter.cancelPendingOperations();
        }
        cancelPendingAndClose();
        return true;

    }

    /**
     * Same cancel step as cancelAndCloseFromUI, but closes through closeAllConnections. It also
     * returns true whether or not the close was skipped by the switch window.
     */
    public boolean cancelAndcloseAllConnections() {
        for (RazerBleAdapter adapter : razerBleAdapterSparseArray.values()) {
            adapter.cancelPendingOperations();
        }
        closeAllConnections();
        return true;

    }

    /**
     * Returns false and touches nothing inside the 2000 ms switch window. Otherwise it
     * force-closes every adapter first and then cancels their pending operations.
     */
    public boolean cancelPendingAndClose() {
        if (isRecentlySwitched()) {
            return false;
        }
        for (RazerBleAdapter adapter : razerBleAdapterSparseArray.values()) {
            adapter.forceClose();
        }
        for (RazerBleAdapter adapter : razerBleAdapterSparseArray.values()) {
            adapter.cancelPendingOperations();
        }
        return true;
    }

    /**
     * Does nothing inside the switch window. Otherwise it closes every adapter; with hardReset it
     * then ends the whole process with System.exit(1).
     */
    public void cleanup(boolean hardReset) {
        if (!isRecentlySwitched()) {
            closeAllConnections();
            if (hardReset) {
                System.exit(1);
            }
        }
    }

    /**
     * The guarded form of justClose: returns false without closing during the 2000 ms after a
     * switch.
     */
    public boolean closeAllConnections() {
        if (isRecentlySwitched()) {
            return false;
        }
        justClose();
        return true;
    }

    /**
     * Marks the device connecting, prepares it, and asks its adapter to connect the single
     * address; the returned GATT list sets the status. It returns false when nothing connected or
     * when updateFromDevice fails. For the primary bud it also loads firmware and language data
     * and initializes touch mapping.
     */
    public synchronized boolean connect(AudioDevice device,boolean isFromCall) throws InterruptedException {
        Log.e("RazerBleAdapter","connecting to:"+device.getClass().getName());
        // connection status: 1 = connecting, 2 = connected, 0 = disconnected
        device.connectionStatus = ConnectionState.CONNECTION_CONNECTING;
        // Looked up before anything else because the adapter is created here on first use, with
        // this device's UUIDs, timeout and retries.
        RazerBleAdapter adapter = getAdapterByAudioDevice(device);
        device.updateBeforeConnection(context);
        List<BluetoothGatt> bluetoothGatt=adapter.connectDeviceListString(Arrays.asList(device.address),0,true , isFromCall);
        // The adapter returns one GATT per connected address, so with one requested address a size
        // of 1 means connected and 0 means idle.
        device.connectionStatus = bluetoothGatt.size()>0?ConnectionState.CONNECTION_CONNECTED:ConnectionState.CONNECTION_IDLE;
        // getAdapterByAudioDevice skips setMaxMtu for lateMtuChange devices, so their MTU is
        // requested here after connecting, between 300 ms and 1000 ms pauses. This block runs
        // before the empty-result check below, so it also runs when no GATT came back.
        if(device.lateMtuChange||device instanceof Kitty){
            Thread.sleep(300);
            adapter.changeMtu(device.maxMtu);
            Thread.sleep(1000);
        }
        if(bluetoothGatt.size()==0)
            return false;
        // Reads the device state through the adapter. A false result ends the connect with false,
        // even though connectionStatus was already set to connected above.
        if(!device.updateFromDevice(context,adapter)) {
            return false;
        }

        // Only the primary bud loads firmware and language data. Any exception there is printed
        // and ignored, so the connect still returns true.
        if(device.isPrimary) {
            try{
                if(device.supportGetFirmware()){
                    device.updateLanguageValueAndCompleteFirmwares(adapter);
                    // The language code comes from the languageValue read on the line above, so
                    // the two calls must stay in this order.
                    device.firmwareUpdateAdapter.loadToMemory(context, LanguageSettings.getByIntValue(device.languageValue).languageCode);
                }

            }catch (Exception e)
            {
                e.printStackTrace();
            }
            // Placed outside the try so touch mapping is initialized even when firmware loading
            // threw.
            device.initTouchMappingValues();
        }
        return true;
    }

    //can connect without updating all info from earbuds
    public synchronized boolean connectOnly(AudioDevice device) throws InterruptedException {
        if (device == null)
            return false;
        Log.e("RazerBleAdapter","connecting to:"+device.getClass().getName());
        device.connectionStatus = ConnectionState.CONNECTION_CONNECTING;
        RazerBleAdapter adapter = getAdapterByAudioDevice(device);
        List<BluetoothGatt> bluetoothGatt=adapter.connectDeviceListString(Arrays.asList(device.address),4000l,true,true);
        device.connectionStatus = bluetoothGatt.size()>0?ConnectionState.CONNECTION_CONNECTED:ConnectionState.CONNECTION_IDLE;
        return bluetoothGatt.size()==0?false:true;

    }

    /**
     * Connects several devices in one adapter call, using the adapter of the first device, so the
     * list must not be empty. Each device is marked connecting and prepared before the call.
     */
    public synchronized boolean connectTws(List<AudioDevice> audioDevices,boolean isfromCall) throws InterruptedException {
        RazerBleAdapter adapter = getAdapterByAudioDevice(audioDevices.get(0));
        List<String> strings = new ArrayList<>();
        for(AudioDevice audioDevice:audioDevices){
            audioDevice.connectionStatus=ConnectionState.CONNECTION_CONNECTING;
            strings.add(audioDevice.address);
            audioDevice.updateBeforeConnection(context);
        }
        // Falls back to 4 if the processor count cannot be read; 4 is below the threshold of 5
        // used below.
        int availableProcessors=4;
        try {
            availableProcessors=Runtime.getRuntime().availableProcessors();
        } catch (Exception e) {
        }
        // The third argument is true on phones with fewer than 5 cores or when the previous TWS
        // connect started under 30 s ago. Example: 8 cores with the last attempt 10 s ago gives
        // true; 8 cores with it 60 s ago gives false.
        List<BluetoothGatt> bluetoothGattList=adapter.connectDeviceListString(strings,0,availableProcessors<5||(System.currentTimeMillis()-lastConnection<30000), isfromCall);
        // Stamped after every attempt, successful or not, so a quick retry after a failure also
        // falls in the 30 s window.
        lastConnection=System.currentTimeMillis();
        // Every address must yield a GATT. If two earbuds are requested and only one connects, the
        // whole call fails, and every requested bud is disconnected.
        if (bluetoothGattList.size()!=audioDevices.size()) {
            for(AudioDevice audioDevice:audioDevices)
                disconnect(audioDevice);
            return false;
        }
        // Each bud is marked connected and then read from the device. The first bud whose update
        // fails makes the method return false at once, so any buds after it are not read.
        for(AudioDevice audioDevice:audioDevices) {
            audioDevice.connectionStatus = ConnectionState.CONNECTION_CONNECTED;
            if (!audioDevice.updateFromDevice(context,adapter)) {
                return false;
            }
            if(audioDevice.isPrimary){
                try{
                    // Unlike connect, there is no supportGetFirmware check here; an exception from
                    // a bud without that support is caught and printed below.
                    audioDevice.updateLanguageValueAndCompleteFirmwares(adapter);
                    audioDevice.firmwareUpdateAdapter.loadToMemory(context, LanguageSettings.getByIntValue(audioDevice.languageValue).languageCode);

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                audioDevice.initTouchMappingValues();
            }
        }
        return true;
    }




    /**
     * Cancels and closes through the adapter for this device's type, then marks the device idle.
     * It always returns true.
     */
    public boolean disconnect(AudioDevice audioDevice) {
        audioDevice.connectionStatus = ConnectionState.CONNECTION_DISCONNECTING;
        RazerBleAdapter razerBleAdapter = getAdapterByAudioDevice(audioDevice);
        razerBleAdapter.cancelPendingOperations();
        razerBleAdapter.closeConnections();
        audioDevice.connectionStatus = ConnectionState.CONNECTION_IDLE;
        return true;
    }

    /**
     * When no primary is active, getPrimary returns null; the resulting exception is caught and
     * the method returns false.
     */
    public boolean endTutorial() {
        try {
            return FirmwareTutorial.stopTutorial(getPrimary().address, getAdapterByActiveAudioDevice());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Forgets the given devices, plus one sibling found in allAudioDevices when the first two
     * entries compare equal. That sibling is the first device related to the first address by
     * AudioTws.isRelated and having a different address. For each device, shared resources, the
     * database row and the connection are removed in three steps, each caught on its own so one
     * failure does not stop the rest. The list must not be empty, because its first address is
     * unbonded afterwards.
     */
    public void forgetDevices(Context context,List<AudioDevice> forgetDevices) {
        ArrayList<AudioDevice> forgetAudioDevices = new ArrayList<AudioDevice>();
        forgetAudioDevices.addAll(forgetDevices);
        try {
            if(forgetDevices.size()>1) {
                System.out.println("");
                if (forgetDevices.get(0).equals(forgetDevices.get(1))) {
                    for (AudioDevice audioDevice : RazerDeviceManager.getInstance().allAudioDevices) {
                        if (!AudioTws.isRelated(forgetDevices.get(0).address, audioDevice.address)) {
                            continue;
                        }
                        if (audioDevice.address.contentEquals(forgetDevices.get(0).address)) {
                            continue;
                        }
                        forgetAudioDevices.add(audioDevice);
                        System.out.println("");
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        for (AudioDevice forgetDevice:forgetAudioDevices) {
            try {
                SharedResourceUtil.removeByAddress(context,  forgetDevice.address);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                audioDeviceBox.remove(forgetDevice.id);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            try{
                disconnect(forgetDevice);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Only the first device's address is unbonded, not that of any sibling added above.
        removeBond(context, forgetDevices.get(0).address);
        // Removes the whole collection from the box in one call, after the per-id removals in the
        // loop, then drops the same objects from the in-memory list.
        audioDeviceBox.remove(forgetAudioDevices);
        allAudioDevices.removeAll(forgetAudioDevices);
        System.out.println();
    }

    /**
     * Closes connections, which is skipped inside the switch window, with the result ignored. For
     * each device it clears shared resources and broadcasts an intent carrying the address.
     * commit() removes the tutorial flag synchronously before the list and database are emptied.
     */
    public void forgetDevices() {
        closeAllConnections();
        for (AudioDevice audioDevice : allAudioDevices) {
            try {
                SharedResourceUtil.removeByAddress(context,  audioDevice.address);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent("com.daltanor.device.remove");
            intent.putExtra("address", audioDevice.address);
            context.sendBroadcast(intent);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("isFirstTimetutorial").commit();
        allAudioDevices.clear();
        audioDeviceBox.removeAll();

    }

    /**
     * Disables the account receiver component while everything is forgotten and enables it
     * afterwards, whatever its state was before.
     */
    public void forgetEarbuds() {
        setAccountListener(context, false);
        forgetDevices();
        setAccountListener(context, true);
    }

    /**
     * Builds a fresh list in allAudioDevices order, so callers may change the result without
     * touching the stored list.
     */
    public List<AudioDevice> getActiveAudioDevices(){
        List<AudioDevice> list=new ArrayList<>();
        for (AudioDevice audioDevice : allAudioDevices) {
            if (audioDevice.isActive) {
                list.add(audioDevice);
            }
        }
        return list;
    }

    /**
     * Skips inactive devices, and devices that are neither controllers nor connected. A device
     * that does not need a pair is paired with itself. A pair-requiring device is held until the
     * next related one arrives; an unrelated one is skipped and the held device keeps waiting.
     * Example: [L, X, R] with L and R related and X unrelated gives (L, R). A held device with no
     * partner is left out.
     */
    public List<Pair<AudioDevice,AudioDevice>> getActiveDevicesPair(){
        List<Pair<AudioDevice,AudioDevice>> list=new ArrayList<>();
        AudioDevice previousDevice=null;
        for (AudioDevice audioDevice : allAudioDevices) {
            if (!audioDevice.isActive||!(audioDevice instanceof AudioController||isConnected(audioDevice))) {
                continue;
            }
            if(!audioDevice.isRequirePair()){
                list.add(new Pair<>(audioDevice,audioDevice));
                continue;
            }
            if(previousDevice==null){
                previousDevice=audioDevice;
            }else{
                if(!AudioTws.isRelated(previousDevice.address,audioDevice.address))
                    continue;
                list.add(new Pair<>(previousDevice,audioDevice));
                previousDevice=null;
            }
        }
        return list;
    }

    /**
     * Returns the adapter of the first active device. If none is active it falls back to the first
     * stored device, and returns null when the list is empty because the index error is caught.
     */
    public RazerBleAdapter getAdapterByActiveAudioDevice() {
        for (AudioDevice audioDevice : getActiveAudioDevices()) {
            return getAdapterByAudioDevice(audioDevice);
        }
        try {
            return getAdapterByAudioDevice(allAudioDevices.get(0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the configuration from the device's service, notify and write UUIDs, timeout and
     * retries, and registers this manager as connection and data listener. The result is cached
     * under device_id, so later devices of the same type reuse the first device's settings.
     */
    public RazerBleAdapter getAdapterByAudioDevice(AudioDevice device) {
        if (!this.razerBleAdapterSparseArray.containsKey(device.device_id)) {
            RazerBleConfig.Builder builder = new RazerBleConfig.Builder();
            if(!device.lateMtuChange)
                builder.setMaxMtu(device.maxMtu);
            builder.setServiceUUID(UUID.fromString(device.getServiceUUID()));
            builder.setNotifyUUid(UUID.fromString(device.getReadUuid()));
            builder.setWriteUUid(UUID.fromString(device.getWriteUuid()));
            builder.setTimeout(device.connectionTimeout);
            builder.setRetries(device.retries);
            RazerBleAdapter adapter = new RazerBleAdapter(context, builder.build(), true);
            adapter.addRazerConnectionListener(this);
            adapter.addRazerDataListener(this);
            this.razerBleAdapterSparseArray.put(device.device_id, adapter);
            Log.e("morgan","creating new instance of adapter");
            return adapter;
        }
        return this.razerBleAdapterSparseArray.get(device.device_id);
    }

    /**
     * Returns the active devices, not every stored one.
     */
    public List<AudioDevice> getAudioDevices() {
        return getActiveAudioDevices();
    }
    /**
     * Only devices that are both active and connected are skipped, so inactive devices and active
     * devices that dropped their link are listed. Pairing follows the same adjacency rules as
     * getActiveDevicesPair.
     */
    public List<Pair<AudioDevice,AudioDevice>> getNonActiveDevicesPair(){
        List<Pair<AudioDevice,AudioDevice>> list=new ArrayList<>();
        AudioDevice previousDevice=null;
        for (AudioDevice audioDevice : allAudioDevices) {
            if (audioDevice.isActive&&isConnected(audioDevice)) {
                continue;
            }
            if(!audioDevice.isRequirePair()){
                list.add(new Pair<>(audioDevice,audioDevice));
                continue;
            }
            if(previousDevice==null){
                previousDevice=audioDevice;
            }else{
                if(!AudioTws.isRelated(previousDevice.address,audioDevice.address))
                    continue;
                list.add(new Pair<>(previousDevice,audioDevice));
                previousDevice=null;
            }
        }
        return list;
    }

    /**
     * Returns the first active device reporting isPrimary(), or null when none does.
     */
    public AudioDevice getPrimary() {
        for (AudioDevice audioDevice : getActiveAudioDevices()) {
            if (audioDevice.isPrimary()) return audioDevice;
        }
        return null;
    }

    /**
     * Needs an active bud on the requested side, since getTws returns null otherwise.
     */
    public TouchFunction getTouchFunction(boolean isLeft) {
        return getTws(isLeft).getTouchFunction();
    }

    /**
     * Returns the first active device whose isLeft() matches the side, cast to AudioTws, so that
     * device must be an AudioTws. Returns null when no active device matches.
     */
    public AudioTws getTws(boolean isLeft) {
        for (AudioDevice audioDevice : getActiveAudioDevices()) {
            if (isLeft) {if(audioDevice.isLeft())return ((AudioTws) audioDevice);}
            else {if (!audioDevice.isLeft()) return ((AudioTws) audioDevice);}
        }
        return null;
    }

    public Boolean getUpdatedFromServer() {
        return this.isUpdatedFromServer;
    }

    public boolean hasActiveEarbuds() {
        return !getActiveAudioDevices().isEmpty();
    }

    public boolean hasPairedEarbuds() {
        return !allAudioDevices.isEmpty();
    }

    /**
     * Compares the address with each bonded device using an exact, case-sensitive String.equals.
     * Any exception, such as a missing adapter, gives false.
     */
    @SuppressLint("MissingPermission")
    public boolean isBonded(Context context,String address) {
        try {
            BluetoothAdapter mBluetoothAdapter;
            mBluetoothAdapter = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
            for (BluetoothDevice bluetoothDevice : mBluetoothAdapter.getBondedDevices()) {
                if (bluetoothDevice.getAddress().equals(address)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when at least one device is active and the adapter reports every active device
     * connected; an empty stored list or no active devices gives false.
     */
    public boolean isConnected() {
        if(allAudioDevices.isEmpty())
            return false;
        if(getActiveAudioDevices().isEmpty()) {
            return false;
        }
        for(AudioDevice t:getActiveAudioDevices()){
            if (!isConnected(t)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the adapter rather than connectionStatus, and creates the adapter if this device type
     * has none yet.
     */
    public boolean isConnected(AudioDevice audioDevice) {
        return getAdapterByAudioDevice(audioDevice).isConnected(audioDevice.address);

    }

    /**
     * Checks the stored connectionStatus, not the adapter, and returns true if any active device
     * is in the connecting state.
     */
    public boolean isConnecting() {
        boolean isConnecting = false;
        for (AudioDevice audioDevice : getActiveAudioDevices()) {
            if (audioDevice.connectionStatus == ConnectionState.CONNECTION_CONNECTING) {
                isConnecting = true;
            }
        }
        return isConnecting;
    }

    /**
     * Reads a static flag from the firmware adapter interface, shared by every device.
     */
    public boolean isFirmwareUpdateRunning() {
        return IFirmwareUpdateAdapter.isBusy;
    }

    /**
     * Example: a switch at t = 10000 ms makes a call at 11500 ms true (1500 < 2000) and a call at
     * 12000 ms false.
     */
    public boolean isRecentlySwitched() {
        return System.currentTimeMillis() - lastSwitch < 2000l;
    }

    /**
     * Closes each adapter with a 300 argument and then cancels pending work. It ignores the switch
     * window and always returns true.
     */
    public boolean justClose() {
        for (RazerBleAdapter adapter : razerBleAdapterSparseArray.values()) {
            adapter.closeConnections(300);
        }
        for (RazerBleAdapter adapter : razerBleAdapterSparseArray.values()) {
            adapter.cancelPendingOperations();
        }
        return true;
    }

    /**
     * This manager is registered on every adapter it creates, but the callbacks below do nothing
     * with the events.
     */
    @Override
    public void onConnected(BluetoothGatt bluetoothGatt) {}

    @Override
    public void onServicesDiscovered() {}

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, byte[] data) {}

    @Override
    public void onCharacteristicNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {}

    @Override
    public void onMtuChange(BluetoothGatt gatt, int status) {

    }
    @Override
    public void onDisconnected(BluetoothGatt gatt) {}

    @Override
    public void onException(Exception e) {}

    @Override
    public void onLogs(String logs, boolean isError) {}

    /**
     * Returns the first active device with a different address, compared by contentEquals, without
     * checking that it is related; null when none.
     */
    public AudioDevice otherpair(AudioDevice device) {
        for (AudioDevice audioDevice : getActiveAudioDevices()) {
            if (!audioDevice.address.contentEquals(device.address)) {
                return audioDevice;
            }
        }
        return null;
    }

    /**
     * Opens the 2000 ms window during which closeAllConnections, cancelPendingAndClose and cleanup
     * do nothing.
     */
    public void prepareForAddingNewDevice() {
        this.lastSwitch = System.currentTimeMillis();
    }

    public boolean quickConnectHost(AudioDevice audioDevice, byte[] macAddress) {
        return audioDevice.quickConnect(getAdapterByAudioDevice(audioDevice), macAddress);
    }

    /**
     * Calls the device's removeBond method by reflection. Any failure, including an invalid
     * address passed to getRemoteDevice, is only logged.
     */
    public void removeBond(Context context, String address) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            BluetoothDevice mDevice = mBluetoothAdapter.getRemoteDevice(address);
            mDevice.getClass().getMethod("removeBond", null).invoke(mDevice, null);
            System.out.println("");
            Log.e("bluetoothBond", "bond removed for" + address);
        } catch (Exception e) {
            Log.e("bluetoothBond", new StringBuilder("error").append(e).toString());
        }
    }

    /**
     * Resets each side that has an active bud; a missing side is skipped. The final argument is
     * true for the left bud and false for the right.
     */
    public void resetMapping() {
        AudioTws leftDevice = this.getTws(true);
        AudioTws rightDevice = this.getTws(false);
        if(leftDevice!=null){
            RazerBleAdapter adapter = getAdapterByAudioDevice(leftDevice);
            leftDevice.getTouchFunction().resetTouchMapping(leftDevice.address, adapter, true);
        }
        if(rightDevice!=null) {
            RazerBleAdapter adapter = getAdapterByAudioDevice(rightDevice);
            rightDevice.getTouchFunction().resetTouchMapping(rightDevice.address, adapter, false);
        }
    }

    /**
     * Connects each active device in order with the call flag set, and stops at the first failure.
     * After a failure every active device is disconnected. The listener is notified in both cases,
     * but not when an InterruptedException escapes.
     */
    public boolean resumeConnection() throws InterruptedException {
        boolean status = true;

        for (AudioDevice audioDevice : getAudioDevices()) {
            if(!connect(audioDevice,true)){
                status = false;
                Log.e("razer","failed to resume connection");
                break;
            }
        }

        if (!status) {
            for (AudioDevice audioDevice : getAudioDevices()) {
                disconnect(audioDevice);
            }
        }

        if (this.mListener != null && this.mListener.get() != null) {
            this.mListener.get().onFinished();
        }
        return status;
    }
    /**
     * Keeps going after a failed device instead of disconnecting the rest. An interruption is
     * caught for each device, and that device does not change the status, so an interrupted
     * connect still counts as success in the result.
     */
    public boolean resumeConnectionWithoutForceDisconnection() throws InterruptedException {
        boolean status = true;

        for (AudioDevice audioDevice : getAudioDevices()) {
            try {
                if (!connect(audioDevice,true)) {
                    status = false;
                    Log.e("razer", "failed to resume connection");
                    continue;
                }
                System.out.println();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (this.mListener != null && this.mListener.get() != null) {
            this.mListener.get().onFinished();
        }
        return status;
    }

    /**
     * Writes every given device to the box, then adds to memory only those whose address is not
     * already present. Example: with A stored and [A', B] saved, B is appended but the existing A
     * object stays in place of A'.
     */
    public boolean saveAudioDevice(List<AudioDevice> audioDevices) {
        audioDeviceBox.put(audioDevices);
        if(allAudioDevices.isEmpty())
            allAudioDevices.addAll(audioDevices);
        else{
            for(AudioDevice audioDevice:audioDevices){
                boolean newDevice=true;
                for(AudioDevice audioDevice1:allAudioDevices){
                    if(!audioDevice.address.contentEquals(audioDevice1.address))
                        continue;
                    newDevice=false;
                    break;
                }

                if(newDevice){
                    allAudioDevices.add(audioDevice);
                }


            }

        }
        return true;
    }

    public boolean setAiMicMode(AudioDevice audioDevice, AIMicSettings setting) {
        return audioDevice.setAiMicMode(getAdapterByAudioDevice(audioDevice), setting);
    }

    /**
     * Saves devices one at a time, so each write goes to the box separately.
     */
    public boolean setAllToInactive() {
        for (AudioDevice audioDevice : allAudioDevices) {
            audioDevice.isActive=false;
            saveAudioDevice(Arrays.asList(audioDevice));
        }
        return true;
    }

    /**
     * Returns true whatever setANCValue does.
     */
    public boolean setAnc(AudioDevice audioDevice, AncSettings settings) {
        audioDevice.setANCValue(getAdapterByAudioDevice(audioDevice), settings);
        return true;
    }

    public boolean setAncVoicePrompt(AudioDevice audioDevice, AncVoicePromptSettings setting) {
        return audioDevice.setAncVoicePrompt(getAdapterByAudioDevice(audioDevice), setting);
    }

    public boolean setAudioReactive(AudioDevice audioDevice, AudioReactiveSettings setting) {
        return audioDevice.setAudioReactive(getAdapterByAudioDevice(audioDevice), setting);
    }

    public boolean setAutoPause(AudioDevice audioDevice, AutoPauseSettings setting) {
        return audioDevice.setAutoPauseValue(getAdapterByAudioDevice(audioDevice), setting);
    }

    /**
     * These touch setters need an active bud on the chosen side, because they use getTws directly
     * with no null check.
     */
    public void setCallDoubleHold2Sec(TouchFunction.CallFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCallDoubleHold2Sec(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    public void setCallDoubleTap(TouchFunction.CallFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCallDoubleTap(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }


    public void setCallHold2Sec(TouchFunction.CallFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCallHold2Sec(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    public void setCallHold4Sec(TouchFunction.CallFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCallHold4Sec(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }


    public void setCallSingleTap(TouchFunction.CallFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCallSingleTap(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }


    public void setCallTrippleHold2Sec(TouchFunction.CallFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCallTrippleHold2Sec(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    public void setCallTrippleTap(TouchFunction.CallFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCallTrippleTap(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    public void setCommonDoubleHold2Sec(TouchFunction.StreamFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCommonDoubleHold2Sec(audioTws.address,getAdapterByAudioDevice(audioTws),func);


    }

    public void setCommonDoubleTap(TouchFunction.StreamFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCommonDoubleTap(audioTws.address,getAdapterByAudioDevice(audioTws),func);

    }

    public void setCommonHold2Sec(TouchFunction.StreamFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCommonHold2Sec(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    public void setCommonHold4Sec(TouchFunction.StreamFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCommonHold4Sec(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    public void setCommonSingleTap(TouchFunction.StreamFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCommonSingleTap(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    public void setCommonTrippleHold2Sec(TouchFunction.StreamFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCommonTrippleHold2Sec(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    public void setCommonTrippleTap(TouchFunction.StreamFunction func, boolean isLeft) {
        AudioTws audioTws=getTws(isLeft);
        audioTws.getTouchFunction().setCommonTrippleTap(audioTws.address,getAdapterByAudioDevice(audioTws),func);
    }

    /**
     * Passing null clears the listener; otherwise only a weak reference is kept.
     */
    public void setConnectionListener(ConnectionListener listener) {
        if (listener == null) {
            this.mListener = null;
        } else {
            this.mListener = new WeakReference<>(listener);
        }
    }

    public boolean setEq(AudioDevice audioDevice, EQSettings settings) {
        return audioDevice.setEqValue(getAdapterByAudioDevice(audioDevice), settings);
    }

    public boolean setGamingModeSettings(AudioDevice audioDevice, GamingModeSettings setting) {
        return audioDevice.setGamingMode(getAdapterByAudioDevice(audioDevice), setting);
    }

    public boolean setQuickSettings(AudioDevice audioDevice, QUICKSettings settings) {
        return audioDevice.setQuickSettings(getAdapterByAudioDevice(audioDevice), settings);
    }

    public boolean setRangeBooster(AudioDevice audioDevice, RangeBoosterSettings setting) {
        return audioDevice.setRangeBooster(getAdapterByAudioDevice(audioDevice), setting);
    }

    public void setUpdatedFromServer(Boolean updatedFromServer) {
        this.isUpdatedFromServer = updatedFromServer;
    }

    /**
     * Returns true whatever setVpLanguage does.
     */
    public boolean setVpLanguage(AudioDevice audioDevice, LanguageSettings setting) {
        audioDevice.setVpLanguage(getAdapterByAudioDevice(audioDevice), setting);
        return true;
    }

    /**
     * Needs an active primary device; without one, the exception is caught and false is returned.
     */
    public boolean startTutorial() {
        try {
            return FirmwareTutorial.startTutorial(getPrimary().address, getAdapterByActiveAudioDevice());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stamps lastSwitch first so closes during the switch are refused. It deactivates and saves
     * every device, then activates and saves the given ones. A given device whose address is not
     * stored yet is appended by saveAudioDevice.
     */
    public void switchToActive(List<AudioDevice> audioDevices) {
        this.lastSwitch = System.currentTimeMillis();
        for (AudioDevice audioDevice : allAudioDevices) {
            audioDevice.isActive=false;
        }
        saveAudioDevice(allAudioDevices);
        for (AudioDevice audioDevice : audioDevices) {
            audioDevice.isActive=true;
        }
        saveAudioDevice(audioDevices);
    }

    /**
     * Rebuilds each stored row as the concrete type picked by its device_id and adds it to the
     * in-memory list. Any exception or Error is printed and ends the loop, so rows after the
     * failing one are not loaded.
     */
    public void upcastDbItems() {
        try {
            List<AudioDevice> audioDeviceList = audioDeviceBox.getAll();
            for (AudioDevice audioDevice : audioDeviceList) {
                AudioDevice instance = C.getMapDeviceId().get(audioDevice.device_id).createInstance();
                AudioDevice upcastAudio = instance.cloneAndUpcast(audioDevice);

                this.allAudioDevices.add(upcastAudio);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (Error e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads quick settings from the device through its adapter and returns what the device
     * reports.
     */
    public QUICKSettings updateQuickSettings(AudioDevice audioDevice) {
        return audioDevice.updateQuickSettings(getAdapterByAudioDevice(audioDevice));
    }

    /**
     * Within the code shown, only onFinished is called, by the two resume methods.
     */
    public interface ConnectionListener {
        void onConnecting();

        void onFinished();
    }
}
