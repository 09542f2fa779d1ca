/*
 * Talks to a controller over BLE through RazerBleAdapter, addressing this device. Each command is
 * an 8-byte header (rolling transaction id, flags, status, byte 3, bytes 4 and 5 that vary per
 * command, reserved, control), sometimes followed by a payload. updateFromDevice reads the
 * firmware, then pairing slots 1 to 3 with each slot's button mappings into savedDevices, then the
 * active profile, and writes savedDevices to ConfigDB. assignMacLInk and saveMapping write pairing
 * records and button mappings back, and setMode backs the master and bootloader switches. Where a
 * reply is checked, byte 7 equal to 0x02 counts as success, and every command takes its id from
 * one static counter.
 */
package com.daltanor.audiocompanion.model.devices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.model.ConfigDB;
import com.daltanor.audiocompanion.model.LaylaButtonMapping;
import com.daltanor.audiocompanion.model.LaylaConnectedDevice;
import com.daltanor.audiocompanion.model.LaylaSupportedDevice;
import com.daltanor.audiocompanion.ui.dashboard.LaylaDashboardActivityV2;
import com.daltanor.audiocompanion.ui.layla.LaylaPairingInstructionsActivity;
import com.daltanor.audiocompanion.utils.ByteArrayHelper;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bytes.ByteChunker;

public class AudioController extends AudioDevice {

    /**
     * Set from response byte 8 by updateActiveProfileIndex whenever the reply is long enough to
     * have that byte, even if the status check after it fails.
     */
    public int activeIndex =0;
    public AudioController() {
        super();
    }

    public AudioController(Parcel p) {
        super(p);
    }

    @Override
    public boolean supportGetFirmware() {
        return false;
    }


    @Override
    public boolean unconnectedUseCase() {
        return true;
    }

    @Override
    public boolean supportGetQuickConnectHosts() {
        return false;
    }
    @Override
    public boolean supportScanRazerDevices() {
        return true;
    }

    @Override
    public byte[] getBatteries(RazerBleAdapter bleAdapter) {
        return new byte[0];
    }

    @Override
    public Class<? extends Activity> deviceActivity() {
        return LaylaDashboardActivityV2.class;
    }

    /**
     * Pairing slots read from the controller by updatePairInformation; it is null until that runs
     * or until updateBeforeConnection resets it, and updateFromDevice iterates it.
     */
    public ArrayList<LaylaConnectedDevice> savedDevices;



    /**
     * Builds one assign record per connected device, numbered from slot 1 in list order, joins
     * them after a single 8-byte header and sends the block in one synchronized command. Any
     * exception while building or sending gives false.
     */
    public boolean assignMacLInk(List<LaylaConnectedDevice> connectedDevices,RazerBleAdapter bleAdapter){
        try{
            ByteChunker temp=ByteChunker.EMPTY;
            int index=1;
            for(LaylaConnectedDevice connectedDevice:connectedDevices){
                LaylaSupportedDevice supportedDevice=connectedDevice.getDeviceDefinition();
                byte[] macBytes=ByteArrayHelper.extractMacBytesFromMacString(connectedDevice.getMacAddress());
                ByteChunker macTypeEdition=ByteChunker.wrap(macBytes);
                // The record takes its own copy of the MAC bytes.
                byte[] togetherBytes=Arrays.copyOf(macTypeEdition.array, macTypeEdition.length);
                new ByteChunker(togetherBytes, macTypeEdition.order);
                byte[] assignCommand=createLaylaAssignCommandData(togetherBytes,
                        supportedDevice.getName(),
                        (byte)supportedDevice.getProductType(),
                        (byte)supportedDevice.getModelId(),
                        (byte)supportedDevice.getEditionId(),
                        (byte)index++
                );
                temp=temp.append(assignCommand);
            }
            if(connectedDevices.isEmpty()){
                // An empty list clears the pairing list: a zeroed MAC record is sent for each slot
                byte[] macBytes={0x00,0x00,0x00,0x00,0x00,0x00};
                for(int slot = 1; slot <= 3; slot++){
                    byte[] assignCommand=createLaylaAssignCommandData(macBytes,
                            "", (byte)0x00, (byte)0x00, (byte)0x00, (byte)slot);
                    temp=temp.append(assignCommand);
                }
            }
            byte[] assignCommandData=temp.array;
            int payloadLength=assignCommandData.length;
            // Header byte 3 holds payloadLength in one byte, so only its low 8 bits are sent. In
            // the cleared case, this is 3 records of 4+6+1+0 = 11 bytes, 33 in all.
            ByteChunker personalAssignCommandData=ByteChunker.wrap(ByteChunker.wrap(new byte[]{
                        getTransactionId(),
                        0x00, //flags
                        0x00, //status
                        (byte) payloadLength,
                        0x01,
                            0x18,
                        0x00, //reserved
                        0x00 //control
            }).array).append(assignCommandData);

            try{
                byte[] resp = bleAdapter.sendSchronizedCommandByAddress(address,
                        personalAssignCommandData.array, 1000L,2, "PairDeviceCommand");
                // Success needs a reply of at least 8 bytes whose byte 7 is 0x02; a null or
                // shorter reply counts as failure.
                return resp!=null&&resp.length>=8&&resp[7]==0x02;
            }catch (Exception e){
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Builds the command that reads the assignment of one button in a profile.
     */
    public byte[] createGetButtonAssignment(byte paramIndex,byte buttonIndex) {
        // A header-only request in which the profile and button indexes go in bytes 6 and 7, the
        // slots labelled reserved and control in other commands.
        byte cmd[] = new byte[8];
        cmd[0] = getTransactionId();
        cmd[1] = 0x00; //flags
        cmd[2] = 0x00; //status
        cmd[3] = 0x00;
        cmd[4] = 0x08;
        cmd[5] = (byte)0x84;
        cmd[6] = paramIndex;
        cmd[7] = buttonIndex;
        return cmd;
    }


    /**
     * Builds a header with flags 0x02, followed by a 2-byte payload of the mode value and 0x00;
     * startBootloaderMode passes 4 and startMasterMode passes 0.
     */
    public byte[] setMode(byte modePerSpec){
        ByteChunker test=ByteChunker.wrap(new byte[]{
                getTransactionId(),
                0x02, //flags
                0x00, //status
                0x00,
                0x01,
                    0x02,
                0x00, //reserved
                0x00 //control
        });
        return test.append(new byte[]{
            modePerSpec,0x00
        }).array;
    }

    @Override
    public boolean startBootloaderMode(RazerBleAdapter bleAdapter){
        try {
           byte[] resp= bleAdapter.sendSchronizedCommandByAddress(address,
                    setMode((byte) 4),400L,5,"setToDfuMode"
            );
            System.out.println("");
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Same flow as startBootloaderMode, but sending mode 0.
     */
    public boolean startMasterMode(RazerBleAdapter bleAdapter){
        try {
            byte[] resp =bleAdapter.sendSchronizedCommandByAddress(address,
                    setMode((byte) 0),400L,5,"setToMasterMode"
            );
            System.out.println("");
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Sends the 0x82 query and returns true only when reply byte 7 is 0x02. A null or short reply
     * throws, the exception is swallowed, and the result is false.
     */
    public boolean updateActiveProfileIndex(RazerBleAdapter bleAdapter){
        boolean indexFound=false;
        byte[] getActiveProfileIndexCMD=new byte[]{
                getTransactionId(),
                0x00, //flags
                0x00, //status
                0x00,
                0x03,
                    (byte)0x82,
                0x00, //reserved
                0x00 //control
        };
        try {
            byte[] resp=bleAdapter.sendSchronizedCommandByAddress(address,
                    getActiveProfileIndexCMD,200L,"getActiveProfileIndex"
            );
            activeIndex=resp[8];
          indexFound=resp.length>7&&resp[7]==0x02;
        } catch (Exception e) {
        }
        return indexFound;
    }

    /**
     * Asks for one pairing slot, with the slot number in byte 7; getDevicePairInformation calls
     * this for slots 1, 2 and 3.
     */
    public byte[] createGetDevicePairingInformation(byte index) {
        ByteChunker getDeviceFirmwareVersionCMD= ByteChunker.wrap(new byte[]{
                getTransactionId(),
                0x00, //flags
                0x00, //status
                0x00,
                0x01,
                    (byte)0x98,
                0x00, //reserved
                index
        });
        return getDeviceFirmwareVersionCMD.array;
    }

    /**
     * Reads slots 1 to 3 and skips a slot when both tries throw. Each slot that answers becomes a
     * LaylaConnectedDevice with the slot as its profile and order and this controller's address as
     * owner. It is saved to ConfigDB and then gets one mapping per LayLaButton value. With
     * clearCachedDevices, the stored connected devices are wiped first.
     */
    public ArrayList<LaylaConnectedDevice> getDevicePairInformation(RazerBleAdapter bleAdapter,boolean clearCachedDevices){
        ArrayList<LaylaConnectedDevice> resultDevices=new ArrayList<>();

        if(clearCachedDevices){
            ConfigDB.Companion.getInstance().laylaConnectedDeviceDao().clearALl();
        }
        for(int index = 1; index < 4; index++){
            try {
                byte[] resp=null;
                for(int i = 0; i < 2; i++){
                    try {
                        resp= bleAdapter.sendSchronizedCommandByAddress(address,
                                createGetDevicePairingInformation((byte) index), 500L,
                                "get pairedDevice"
                        );
                        // Leaves the retry loop on the first reply that does not throw, so a
                        // second try happens only after an exception.
                        break;
                    }catch (Exception e){

                    }
                }
                if(resp==null) continue;
                LaylaConnectedDevice device=LaylaConnectedDevice.Companion.createInstance(resp);
                device.setProfile(index);
                device.setOrderIndex(index);
                device.setLaylaOwner(address);
                device.setSelected(true);
                device.setFromDevice(true);
                ConfigDB.Companion.getInstance().laylaConnectedDeviceDao().save(device);

                // Mappings saved earlier for this MAC. When more than one exists, the hold-rotate
                // and press-source values of the first are copied onto every mapping read now.
                List<LaylaButtonMapping> cachedButtonMapping=ConfigDB.Companion.getDatabase().laylaButtonMappingDao().getAllButtonMappingsByMac(device.getMacAddress());
                for(int i = 0; i < LaylaButtonMapping.LayLaButton.values().length; i++){
                    try {
                        int buttonPosition= LaylaButtonMapping.LayLaButton.values()[i].getId();

                        byte[] buttonResp=bleAdapter.sendSchronizedCommandByAddress(address,
                                createGetButtonAssignment((byte) index,(byte)buttonPosition), 800L,
                        2,"buttonAssignment:"+buttonPosition+":proifle:"+index
                        );
                        LaylaButtonMapping laylaButtonMapping=new LaylaButtonMapping((byte) buttonPosition);
                        laylaButtonMapping.setOwner(device.getMacAddress());
                        laylaButtonMapping.initByBytes(buttonResp);
                        if(cachedButtonMapping!=null&&cachedButtonMapping.size()>1){
                            laylaButtonMapping.setHoldRotate(cachedButtonMapping.get(0).getHoldRotate());
                            laylaButtonMapping.setPressSource(cachedButtonMapping.get(0).getPressSource());
                        }
                        // Reached only when the read and initByBytes both succeed, so a button
                        // that fails is simply missing from the list while the others still load.
                        device.getMapping().add(laylaButtonMapping);
                    }catch (Exception e){

                    }
                }

                // The mappings are saved on a separate thread, so the method does not wait and the
                // write may finish after the caller already holds the device.
                new Thread("savingButtons:"+device.getMacAddress()){
                    @Override
                    public void run() {
                        super.run();
                        ConfigDB.Companion.getDatabase().laylaButtonMappingDao().save(device.getMapping());
                    }
                }.start();
                resultDevices.add(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultDevices;
    }

    @Override
    public boolean updateFirmwareVersion(RazerBleAdapter bleAdapter){
        try {
            System.out.println();
              byte[] resp= bleAdapter.sendSchronizedCommandByAddress(address,
                    createGetFirmwareVersion(), 1000L,2,"getFirmwareversionCommand"
            );
            device_firmware_version=new int[4];
            languageValue=resp[resp.length - 1];
            for (int rptr=8,tptr=0; rptr <12; rptr++){
                device_firmware_version[tptr]= resp[rptr];
                tptr++;
            }
            System.out.println();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public byte[] createGetFirmwareVersion() {
        // Header-only query with 0x81 in byte 5; updateFirmwareVersion parses its reply.
        byte getLaylaActiveProfileCMD[] = new byte[]{
                getTransactionId(),
                0x00, //flags
                0x00, //status
                0x00,
                0x00,
                    (byte)0x81,
                0x00, //reserved
                0x00 //control
        };
        return getLaylaActiveProfileCMD;

    }

    public boolean saveMapping(RazerBleAdapter bleAdapter,byte[] buttonBytesArray,
                               byte buttonIndex){
        // Byte 3 carries the mapping's byte count and byte 6 the button index, and the raw mapping
        // bytes follow the header. True means only that the send did not throw.
        byte[] getActiveProfileIndexCMD=ByteChunker.wrap(new byte[]{
                getTransactionId(),
                0x00, //flags
                0x00, //status
                (byte)buttonBytesArray.length,
            0x08,
                0x04,
                buttonIndex,
                0x00 //control
        }).append(buttonBytesArray).array;
        try {
            bleAdapter.sendSchronizedCommandByAddress(address,
                    getActiveProfileIndexCMD,700L,3,"saveButtonMapping"
            );
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Sends two unsynchronized commands that differ only in the last byte, 0x01 then 0x04. Each
     * send's exception is swallowed separately so the second still goes out, and the method always
     * reports true.
     */
    public boolean factoryReset (RazerBleAdapter bleAdapter){
        try {
                byte[] cmdReset = new byte[]{getTransactionId(),0, 0, 0, 0x01, 0x01, 0x00, 0x01};
                bleAdapter.sendUnSychronizedCommandByAddress(address,cmdReset,true);
        } catch (Exception e) {

        }
        try {
            byte[] cmdReset = new byte[]{getTransactionId(),0, 0, 0, 0x01, 0x01, 0x00, 0x04};
            bleAdapter.sendUnSychronizedCommandByAddress(address,cmdReset,true);
        } catch (Exception e) {

        }
        return true;
    }

    @Override
    public synchronized boolean updateFromDevice(Context context, RazerBleAdapter bleAdapter) {
        try {
            Thread.sleep(1500L);
        } catch (InterruptedException e) {
        }
        boolean firmwareVersionFlag=updateFirmwareVersion(bleAdapter);
        if (firmwareUpdateAdapter != null) {
            try {
                firmwareUpdateAdapter.assetsToCache(context);
                firmwareUpdateAdapter.checkForFirmwareUpdateFromWeb(context);
            } catch (Exception e) {
            }
        }

        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
        }
        updatePairInformation(bleAdapter,true);
        updateActiveProfileIndex(bleAdapter);
        // getDevicePairInformation has already saved each slot; clearing and saving again here
        // makes the stored list match savedDevices.
        ConfigDB.Companion.getDatabase().laylaConnectedDeviceDao().clearALl();
        for(LaylaConnectedDevice connectedDevice:savedDevices){
            ConfigDB.Companion.getDatabase().laylaConnectedDeviceDao().save(connectedDevice);
        }
        // battery is set to a fixed 200 rather than read, and getBatteries sends no command.
        battery=200;
        isFromBond=true;
        return firmwareVersionFlag;
    }



    @Override
    public boolean updateBeforeConnection(Context context) {
        try {
            savedDevices=new ArrayList<LaylaConnectedDevice>();
            for(LaylaConnectedDevice connectedDevice:savedDevices){
                List<LaylaButtonMapping> buttonMappings=ConfigDB.Companion.getDatabase().laylaButtonMappingDao().getAllButtonMappingsByMac(connectedDevice.getMacAddress());
                connectedDevice.setMapping(new ArrayList<>(buttonMappings));
                String deviceName=connectedDevice.getDeviceName();
            }
        } catch (Exception e) {
        }

        return true;
    }


    @Override
    public boolean updateQuickConnectHostHistory(Context context, RazerBleAdapter bleAdapter) {
        quickConnectHostHistory=new ArrayList<>();
        return false;
    }

    /**
     * Replaces savedDevices entirely, so slots that did not answer this time are absent rather
     * than kept from an earlier read.
     */
    public void updatePairInformation(RazerBleAdapter bleAdapter,boolean clearCache){
        savedDevices = getDevicePairInformation(bleAdapter,clearCache);
    }

    /**
     * Returns a new list without entries whose MAC contains "00:00:00:00", such as slots holding
     * zeroed MACs; a null or empty savedDevices gives an empty list.
     */
    public ArrayList<LaylaConnectedDevice> getFilteredSavedDevices() {
        ArrayList<LaylaConnectedDevice> filterdDevicses=new ArrayList<>();
        if(savedDevices!=null&&!savedDevices.isEmpty())
        for(LaylaConnectedDevice connectedDevice:savedDevices){
            if(connectedDevice.getMacAddress().contains("00:00:00:00")){
                continue;
            }
            filterdDevicses.add(connectedDevice);
        }
        return filterdDevicses;
    }
    /**
     * Parcelable factory that rebuilds the controller through the Parcel constructor.
     */
    public static final Parcelable.Creator<AudioController> CREATOR = new Parcelable.Creator<AudioController>() {
        @Override
        public AudioController createFromParcel(Parcel in) {
            return new AudioController(in);
        }

        @Override
        public AudioController[] newArray(int size) {
            return new AudioController[size];
        }
    };
    /**
     * One counter shared by every AudioController, so ids keep advancing across instances.
     */
    private static int transId = 5;

    /**
     * Increments before returning, so the first id is 6. After 254 it wraps to 0, giving ids 0 to
     * 254 and never 255.
     */
    private static byte getTransactionId()
    {
        transId++;
        if(transId>254){
            transId=0;
        }
        return (byte) transId;
    }

    @Override
    public Intent pairingInstructions(Context context){
        Intent intent = new Intent(context, LaylaPairingInstructionsActivity.class);
        intent.putExtra("data",new ArrayList<AudioDevice>(Arrays.asList(this)));
        intent.putExtra("lottieURL",context.getString(R.string.lottie_switching_between_modes));
        intent.putExtra("pairingTitle", context.getString(R.string.toggling_between_modes));
        intent.putExtra("pairingInstruction", context.getString(R.string.switching_between_modes_instruction));

        return intent;
    }

    /**
     * Lays out one record: slot, device type, model id and edition bytes, then the MAC, then a
     * length byte and the UTF-8 name. The length byte comes from String.length() cast to a byte,
     * so it matches the appended bytes only when each character encodes to one UTF-8 byte. Java
     * always supports UTF-8, so the checked exception is only rewrapped.
     */
    private byte[] createLaylaAssignCommandData(byte[] mac,
                                                String devceName,
                                                byte deviceType,
                                                byte modelID,
                                                byte internalEdition,
                                                byte pinIndex){
        String fileFriendlyName = devceName;
        try {
            byte[] record =  ByteChunker.wrap(new byte[]{pinIndex,deviceType,modelID,internalEdition}).append(mac)
                    .append(ByteChunker.from(new byte[]{(byte) fileFriendlyName.length()}).array).append(fileFriendlyName.getBytes("utf-8")).array;

            return record;
        } catch (UnsupportedEncodingException e) {
          throw new RuntimeException(e);
        }
    }

}
