package com.daltanor.bluetooth.data.datasource.common.scan

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context

import com.daltanor.bluetooth.data.mapper.BleDeviceMapper
import com.daltanor.bluetooth.domain.repository.ScanRepository
import com.daltanor.bluetooth.utils.BleAddressUtils
import com.daltanor.common.R
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.RazerDevice.SingleDevice
import com.daltanor.common.domain.model.RazerDevice.TWSDevice
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache

import java.nio.ByteBuffer
import java.util.ArrayList

import timber.log.Timber

class ScanRepositoryImpl constructor(
  context: Context,
  private val bleDeviceMapper: BleDeviceMapper,
  private val cloudDeviceDiskCache: CloudDeviceDiskCache,
  private val bleAddressUtils: BleAddressUtils,
  private val localeUtils: LocaleUtils,
  private val textUtils: TextUtils,
  private val pairingHelper: PairingHelper,
) : BaseScanRepositoryImpl(context), ScanRepository {

  @Volatile
  private var _razerDevice: RazerDevice? = null
  @Volatile
  private var currentScanCallback: ScanCallback? = null
  // Track current scan parameters for this scan session
  private val _scanParams = mutableListOf<ScanParam>()
  private val scannedList = mutableSetOf<BleDevice>()
  private val callbackLock = Any()
  @Volatile
  private var _deviceList: MutableList<RazerDevice> = mutableListOf()

  /**
   * The use custom scan
   */
  override suspend fun startScan() {
    // Scanning always requires parameters; without them, every result would fail the match in
    // handleScanResult.
    throw UnsupportedOperationException("Use startScan(scanParams: List<ScanParam>) instead")
  }

  /**
   * Adds bonded Amelia T2V3 devices that were not found in the scan results
   */
  private fun addBondedAmeliaT2V3DevicesToScanList(cloudDevice: CloudDevice) {
    pairingHelper.getBondedDevices()
      .filter { it.name.startsWith("RZR HHV3") && !it.name.startsWith("RZR HHV3X") }
      .forEach { bondedDevice ->
        logBondedDeviceInfo(bondedDevice)

        // Check if this bonded device is already in our scan results
        val deviceAddress = bondedDevice.address
        // A bonded device is added only when scannedList holds no entry with its address.
        if (synchronized(scannedList) { scannedList.none { it.address == deviceAddress } }) {
          // Add the bonded device to our scan list
          addBondedDeviceToScanList(deviceAddress, cloudDevice)
        }
      }
  }

  /**
   * Adds bonded Amelia T3V3 devices that were not found in the scan results
   */
  private fun addBondedAmeliaT3V3DevicesToScanList(cloudDevice: CloudDevice) {
    pairingHelper.getBondedDevices()
      .filter { it.name.startsWith("RZR HHV3X") || it.name.startsWith("HHV3X XBX") || it.name.startsWith("HHV3X PS") }
      .forEach { bondedDevice ->
        logBondedDeviceInfo(bondedDevice)

        // Check if this bonded device is already in our scan results
        val deviceAddress = bondedDevice.address
        if (synchronized(scannedList) { scannedList.none { it.address == deviceAddress } }) {
          // Add the bonded device to our scan list
          addBondedDeviceToScanList(deviceAddress, cloudDevice)
        }
      }
  }

  private fun addBondedDeviceToScanList(address: String, layla: CloudDevice) {
    try {
      // Build a BLE device for the bonded device from the cloud device's advertisement bytes

      val adbytes = ByteBuffer.allocate(layla.scanParams[0].advertisementLength).put(layla.scanParams[0].manufacturerBytes).array()
      synchronized(scannedList) {
        val bleDevice = bleDeviceMapper.mapFromBytes(
          address,
          -30,
          adbytes
        )
        scannedList.add(bleDevice)
      }
      Timber.d("[stopScan] Added bonded device to scanned list: $address")
    } catch (e: Exception) {
      Timber.e(e, "[stopScan] Error adding bonded device to scanned list")
    }
  }

  private fun addBondedLaylaDevicesToScanList(layla: CloudDevice) {
    pairingHelper.getBondedDevices()
      .filter { it?.name == "Razer Wireless Control Pod" }
      .forEach { bondedDevice ->
        logBondedDeviceInfo(bondedDevice)

        // Check if this bonded device is already in our scan results
        val deviceAddress = bondedDevice.address
        if (synchronized(scannedList) { scannedList.none { it.address == deviceAddress } }) {
          // Add the bonded device to our scan list
          addBondedDeviceToScanList(deviceAddress, layla)
        }
      }
  }

  /**
   * The matches address.
   */
  private fun matchesAddress(
    scanResult: ScanResult,
    other: ScanResult
  ) = other.device.address == scanResult.device.address

  /**
   * The handles scan result.
   * Validates incoming scan results against configured scan parameters and adds supported devices to scanResults list.
   */
  private fun handleScanResult(scanRepositoryImpl: ScanRepositoryImpl, scanResult: ScanResult) {

    // Results that have no manufacturer data are dropped before any parameter comparison.
    val manufacturerData = scanRepositoryImpl.getManufacturerData(scanResult) ?: return

    Timber.d("[onScanResult] Device Scan: =========================================================================")

    // Check if the device's manufacturer data matches our scan parameters
    val isSupported = synchronized(scanRepositoryImpl._scanParams) {
      scanRepositoryImpl._scanParams.any { param ->
        try {
          // Safely compare manufacturer data subsets
          if (manufacturerData.size < param.manufacturerBytes.size) {
            Timber.d("[onScanResult] Device Scan -> Data too short: ${manufacturerData.size} < ${param.manufacturerBytes.size}")
            return@any false
          }

          val deviceSubset = manufacturerData.sliceArray(IntRange(0, param.manufacturerBytes.size - 1))
          Timber.d("[onScanResult] Device Scan -> SCANNING -> address: ${scanResult.device.address} | data: ${manufacturerData.toHexString()} (${manufacturerData.size})")
          // A result matches only when its manufacturer data is exactly advertisementLength bytes
          // long and starts with the parameter's manufacturerBytes. For example, with 4 parameter
          // bytes and a length of 20, a 20-byte payload with the same first 4 bytes matches, but a
          // 21-byte payload with the same prefix does not.
          param.advertisementLength == manufacturerData.size && param.manufacturerBytes.contentEquals(deviceSubset)
        } catch (e: Exception) {
          Timber.e(e, "Error comparing scan parameters for device ${scanResult.device?.address}")
          false
        }
      }
    }

    if (isSupported) {
      Timber.d("[onScanResult] Device Scan -> SUPPORTED -> address: ${scanResult.device.address} | data: ${manufacturerData.toHexString()}")
      synchronized(scanRepositoryImpl.scanResults) {
        // Any earlier result from the same address is removed first, so scanResults keeps at most
        // one entry per address: the latest one seen.
        scanRepositoryImpl.scanResults.removeIf { it -> matchesAddress(scanResult, it) }
        scanRepositoryImpl.scanResults.add(scanResult)
      }
    } else {
      Timber.e("[onScanResult] Device Scan -> NOT SUPPORTED -> address: ${scanResult.device.address} | data: ${manufacturerData.toHexString()}")
    }
  }

  /**
   * The create single device
   */
  private fun createSingleDevice(bleDevice: BleDevice): SingleDevice {
    val device = cloudDeviceDiskCache.getDevice(bleDevice.deviceKey)
    val nameInfo = device.getProductAndEditionName(localeUtils)

    return SingleDevice(
      checkNotNull(DeviceManagerKey.fromString(cloudDeviceDiskCache.getDeviceManagerKey(bleDevice.deviceKey))) { "No device manager for this device key" },
      bleDevice.deviceKey,
      nameInfo.first,
      nameInfo.second.orEmpty(),
      bleDevice.rssi,
      bleDevice.address.hashCode(),
      device.scanParams,
      false,
      0L,
      "",
      "",
      device.bluetoothName,
      bleDevice = bleDevice
    )
  }

  /**
   * The create TWS device
   */
  private fun createTwsDevice(bleDevice: BleDevice, alreadyFoundPair: ArrayList<String>, twsListSize: Int): TWSDevice {
    val pairAddresses = bleAddressUtils.getPairAddresses(bleDevice.address)
    val pairBleDevice = findPairDevice(bleDevice, pairAddresses.first, pairAddresses.second, twsListSize)
    val errorMessage = getErrorMessages(bleDevice, pairBleDevice)
    pairBleDevice?.let { alreadyFoundPair.add(it.address) }
    val device = cloudDeviceDiskCache.getDevice(bleDevice.deviceKey)
    val nameInfo = device.getProductAndEditionName(localeUtils)
    val (primaryDevice, secondaryDevice) = getDevices(bleDevice, pairBleDevice)
    val deviceKeyFromCloudServer = cloudDeviceDiskCache.getDeviceManagerKey(bleDevice.deviceKey)
    val isTwsConnectable = cloudDeviceDiskCache.isTwsConnectable(deviceKeyFromCloudServer)
    return TWSDevice(
      checkNotNull(DeviceManagerKey.fromString(deviceKeyFromCloudServer)) { "No device manager for this device key" },
      bleDevice.deviceKey,
      nameInfo.first,
      nameInfo.second.orEmpty(),
      bleDevice.rssi,
      primaryDevice.address.hashCode() + (secondaryDevice?.address?.hashCode() ?: 0),
      device.scanParams,
      false,
      0L,
      "",
      "",
      device.bluetoothName,
      primaryDevice = primaryDevice,
      secondaryDevice = secondaryDevice,
      hasError = !isTwsConnectable && errorMessage.first != null,
      errorTitleUIText = errorMessage.first,
      errorDescriptionUIText = errorMessage.second
    )
  }

  /**
   * The finalizes device list and returns results.
   */
  private fun finalizeDeviceList(): List<RazerDevice> {
    val devices = getRazerDeviceList()
    synchronized(_deviceList) {
      // _deviceList was emptied in startScan, so after a stop it holds only this session's
      // devices.
      _deviceList.addAll(devices)
    }

    synchronized(_scanParams) {
      // Once the parameters are cleared, any scan result that arrives after stop matches nothing,
      // because any over an empty list is false.
      _scanParams.clear()
    }

    Timber.d("Scan completed: ${devices.size} devices found")
    return devices
  }

  /**
   * The find the pair ble device
   *
   * @param bleDevice
   * @param pairPrimaryAddress
   * @param pairSecondaryAddress
   * @return The pair ble device
   */
  private fun findPairDevice(
    bleDevice: BleDevice,
    pairPrimaryAddress: String?,
    pairSecondaryAddress: String?,
    twsListSize: Int
  ): BleDevice? {
    // When only one TWS device was found, it cannot have a partner, so the search is skipped.
    if (twsListSize == 1) return null
    synchronized(scannedList) {
      return scannedList.find {
        // A partner must have the same deviceKey and one of the two addresses derived from this
        // device's address.
        it.deviceKey == bleDevice.deviceKey && (it.address == pairPrimaryAddress || it.address == pairSecondaryAddress)
      }
    }
  }

  /**
   * The get the devices
   *
   * @param bleDevice
   * @param pairBleDevice
   * @return The devices
   */
  private fun getDevices(bleDevice: BleDevice, pairBleDevice: BleDevice?): Pair<BleDevice, BleDevice?> {
    return when {
      pairBleDevice == null -> {
        Timber.d("[getDevices] Only one device found: ${bleDevice.address}, isPrimary: ${bleDevice.isPrimary}")
        Pair(bleDevice, null)
      }
      // The device whose isPrimary flag is set becomes primary; otherwise the partner is treated
      // as primary.
      bleDevice.isPrimary -> {
        Timber.d("[getDevices] Primary: ${bleDevice.address}, Secondary: ${pairBleDevice.address}")
        Pair(bleDevice, pairBleDevice)
      }
      else -> {
        Timber.d("[getDevices] Primary: ${pairBleDevice.address}, Secondary: ${bleDevice.address}")
        Pair(pairBleDevice, bleDevice)
      }
    }
  }

  /**
   * The get the error messages
   *
   * @param bleDevice
   * @param pairBleDevice
   * @return The error messages
   */
  private fun getErrorMessages(bleDevice: BleDevice, pairBleDevice: BleDevice?): Pair<String?, String?> {
    return when {
      // No error message is produced when a partner exists. For any other device, the "anzu" key
      // prefix, matched case-insensitively, selects the glasses wording over the earbud wording.
      pairBleDevice != null -> Pair(null, null)
      bleDevice.deviceKey.startsWith("anzu", ignoreCase = true) -> Pair(
        textUtils.getString(R.string.unable_to_connect_glasses),
        textUtils.getString(R.string.only_one_temple_detected)
      )
      else-> Pair(
        textUtils.getString(R.string.missing_earbud),
        textUtils.getString(R.string.missing_earbud_description)
      )
    }
  }

  /**
   * The gets razer devices from discovered BLE devices.
   *
   * @return List of RazerDevice objects
   */
  private fun getRazerDeviceList(): List<RazerDevice> {
    // Only emptiness is checked on this snapshot. The processing steps below take their own copies
    // of scannedList.
    val currentList = synchronized(scannedList) { scannedList.toList() }
    if (currentList.isEmpty()) {
      Timber.d("[getRazerDeviceList] No devices found in scan")
      return emptyList()
    }

    val razerDevices = arrayListOf<RazerDevice>()
    processSingleDevices(razerDevices)
    processTwsDevices(razerDevices)

    return razerDevices.sortDevicesBySignalStrength()
  }

  /**
   * The logs bonded device information
   *
   * @param bondedDevice
   */
  private fun logBondedDeviceInfo(bondedDevice: BluetoothDevice) {
    val deviceAddress = bondedDevice.address
    val deviceClass = bondedDevice.bluetoothClass
    val deviceType = bondedDevice.type
    Timber.d("[stopScan] Found bonded device: $deviceAddress $deviceType $deviceClass")
    Timber.d("[stopScan] Bonded device name: ${bondedDevice.name}")

    bondedDevice.uuids?.forEach { uuid ->
      Timber.d("[stopScan] Bonded device UUID: ${uuid.uuid}")
    }
  }

  /**
   * The log scan completion analytics
   */
  private fun logScanCompletionAnalytics(devices: List<RazerDevice>, processingDuration: Long) {
    try {
      // Any failure while gathering or logging these figures is caught, so it never fails
      // stopScan.
      val singleDevicesCount = devices.filterIsInstance<SingleDevice>().size
      val twsDevicesCount = devices.filterIsInstance<TWSDevice>().size
      val deviceKeys = devices.map { it.deviceKey }.toSet()

      Timber.i("=== RAZER SCAN RESULTS ===")
      Timber.i("Total devices found: ${devices.size}")
      Timber.i("Single devices: $singleDevicesCount")
      Timber.i("TWS devices: $twsDevicesCount")
      Timber.i("Processing duration: ${processingDuration}ms")
      Timber.i("Device keys: ${deviceKeys.joinToString(", ")}")

      // Log individual device details
      devices.forEach { device ->
        when (device) {
          is SingleDevice -> {
            Timber.i("Single Device: ${device.deviceKey} (RSSI: ${device.bleDevice.rssi})")
          }
          is TWSDevice -> {
            Timber.i("TWS Device: ${device.deviceKey} (RSSI: ${device.primaryDevice.rssi}, Has Error: ${device.hasError})")
            if (device.hasError) {
              Timber.w("TWS Device Error: ${device.errorTitleUIText} - ${device.errorDescriptionUIText}")
            }
          }
        }
      }

      Timber.i("=== END SCAN RESULTS ===")

    } catch (e: Exception) {
      Timber.e(e, "Error logging scan completion analytics")
    }
  }

  /**
   * The handles bonded Amelia T2V3 devices during scan processing.
   * Adds them when their scan params are part of the current scan parameters.
   */
  private fun processBondedAmeliaT2V3Devices() {
    try {
      val cloudDevice = cloudDeviceDiskCache.deviceList.find { it.deviceKey == "hammerhead_tws_t2v3" } ?: return

      // Check if ameliaT2V3 scan params are in our current scan parameters
      if (cloudDevice.scanParams.isNotEmpty() && _scanParams.containsAll(cloudDevice.scanParams)) {
        Timber.d("[stopScan] Checking for bonded ameliaT2V3 devices")
        addBondedAmeliaT2V3DevicesToScanList(cloudDevice)
      } else {
        Timber.d("[stopScan] ameliaT2V3 scan params not found in current scan parameters")
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  private fun processBondedAmeliaT3V3Devices() {
    try {
      val cloudDevice = cloudDeviceDiskCache.deviceList.find { it.deviceKey == "hammerhead_tws_t3v3" } ?: return

      // Check if ameliaT3V3 scan params are in our current scan parameters
      if (cloudDevice.scanParams.isNotEmpty() && _scanParams.containsAll(cloudDevice.scanParams)) {
        Timber.d("[stopScan] Checking for bonded ameliaT3V3 devices")
        addBondedAmeliaT3V3DevicesToScanList(cloudDevice)
      } else {
        Timber.d("[stopScan] ameliaT3V3 scan params not found in current scan parameters")
      }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  /**
   * The processes bonded Layla devices during scan stop.
   * Adds bonded devices named "Razer Wireless Control Pod" that are missing from the scan results.
   */
  private fun processBondedLaylaDevices() {
    try {
      val cloudDevice = cloudDeviceDiskCache.deviceList.find { it.deviceKey == "layla_t3" } ?: return

      // Check if Layla T3 scan params are in our current scan parameters
      if (cloudDevice.scanParams.isNotEmpty() && _scanParams.containsAll(cloudDevice.scanParams)) {
        Timber.d("[stopScan] Checking for bonded Layla T3 devices")
        addBondedLaylaDevicesToScanList(cloudDevice)
      } else {
        Timber.d("[stopScan] Layla T3 scan params not found in current scan parameters")
      }
    } catch (e: Exception) {
      Timber.e(e, "[stopScan] Error processing bonded devices")
    }
  }

  /**
   * The processes all scan results and converts them to BLE devices.
   */
  private fun processScanResults() {
    try {
      val newDevices = mutableListOf<BleDevice>()

      synchronized(scanResults) {
        scanResults.forEach { result ->
          try {
            getManufacturerData(result)?.let {
              Timber.i("[stopScan] Manufacturer data = ${it.toHexString()}")
            }
            val bleDevice = bleDeviceMapper.mapFromEntity(result)
            bleDevice?.let { newDevices.add(it) }
          } catch (e: Exception) {
            Timber.e(e, "Error mapping device ${result.device?.address}")
            Timber.w("Device mapping failed for ${result.device?.address}: ${e.message}")
          }
        }
        // Results are cleared once they are mapped, so a later stop does not map them again.
        scanResults.clear()
      }

      synchronized(scannedList) {
        scannedList.addAll(newDevices)
      }
    } catch (e: Exception) {
      Timber.e(e, "[stopScan] Error processing scan results")
    }
  }

  /**
   * The process single [BleDevice]
   *
   * @param razerDevices
   */
  private fun processSingleDevices(razerDevices: ArrayList<RazerDevice>) {
    val singleDevices = synchronized(scannedList) {
      scannedList.filter { !it.isTWS }
    }
    if (singleDevices.isEmpty()) return
    Timber.d("[processSingleDevices] Processing ${singleDevices.size} single devices")
    razerDevices.addAll(singleDevices.map { createSingleDevice(it) })
  }

  /**
   * Processes [BleDevice]
   *
   * @param razerDevices
   */
  private fun processTwsDevices(razerDevices: ArrayList<RazerDevice>) {
    val twsList = synchronized(scannedList) {
      scannedList.filter { it.isTWS }
    }
    if (twsList.isEmpty()) return

    Timber.d("[processTwsDevices] Processing ${twsList.size} TWS devices")
    // Partners that have already been paired are recorded here. When the loop reaches them, they
    // are skipped, so each pair produces a single TWSDevice.
    val alreadyFoundPair = arrayListOf<String>()
    twsList.forEach { bleDevice ->
      if (!alreadyFoundPair.contains(bleDevice.address)) {
        razerDevices.add(createTwsDevice(bleDevice, alreadyFoundPair, twsList.size))
      }
    }
  }

  private fun List<RazerDevice>.sortDevicesBySignalStrength(): List<RazerDevice> {
    // Devices are sorted strongest signal first. TWS devices are ranked by the RSSI of their
    // primary side.
    return sortedByDescending { device ->
      when (device) {
        is SingleDevice -> device.bleDevice.rssi
        is TWSDevice -> device.primaryDevice.rssi
      }
    }
  }
  /**
   * The clear device list.
   */
  override suspend fun clearDeviceList() {
    Timber.d("[clearDeviceList] Clearing device list")
    synchronized(_deviceList) {
      _deviceList.clear()
    }
  }

  /**
   * The create scan callback.
   *
   * @return The scan callback
   */
  override fun createScanCallback(): ScanCallback {
    return createBaseScanCallback { result -> handleScanResult(this@ScanRepositoryImpl, result) }
  }

  /**
   * The find scanned device.
   *
   * @param scanParams
   * @return The find scanned device
   */
  override fun findScannedDevice(scanParams: List<ScanParam>): RazerDevice? {
    synchronized(_deviceList) {
      // This returns the first stored device that shares at least one parameter with the given
      // list, or null if none does.
      return _deviceList.find { device ->
        device.scanParams.any { param -> scanParams.contains(param) }
      }
    }
  }

  /**
   * The current selected razer device
   */
  override fun getCurrentSelectedDevice(): RazerDevice? = _razerDevice

  /**
   * The device list
   */
  override val deviceList: List<RazerDevice> get() {
    return synchronized(_deviceList) {
      // Callers get a snapshot copy, so later scans that clear or refill the list do not change
      // it.
      _deviceList.toList() // Defensive copy for thread safety
    }
  }

  /**
   * The run is device bonded.
   *
   * @param address
   * @return The is device bonded
   */
  override fun isDeviceBonded(address: String): Boolean {
    return pairingHelper.containsBondedDevice(address)
  }

  /**
   * The set selected razer device
   *
   * @param device The RazerDevice to set, or null to clear
   */
  override fun setSelectedDevice(device: RazerDevice?) {
    _razerDevice = device
  }

  /**
   * The start scan.
   *
   * @param scanParams
   */
  override suspend fun startScan(scanParams: List<ScanParam>) {
    try {
      Timber.d("[startScan] Device Scan: =========================================================================")
      scanParams.forEach { param ->
        Timber.d("[startScan] Device Scan -> supported device manufacturerBytes: ${param.manufacturerBytes.toHexString()} (${param.manufacturerBytes.size}) | advertisementLength: ${param.advertisementLength}")
      }

      val callback: ScanCallback
      synchronized(callbackLock) {
        // A new scan is refused while a callback is still held or the base reports that a scan is
        // running. Only one session is allowed at a time.
        if (currentScanCallback != null || isScanning) {
          Timber.w("[startScan] Scan already in progress, ignoring start request")
          return
        }

        // Store the scan parameters for this scan session
        synchronized(_scanParams) {
          _scanParams.clear()
          _scanParams.addAll(scanParams)
        }

        // Clear previous scan results
        synchronized(scannedList) {
          scannedList.clear()
        }
        synchronized(_deviceList) {
          _deviceList.clear()
        }

        callback = createScanCallback()
        currentScanCallback = callback
      }

      // The BLE scan is started outside callbackLock so the lock is not held during the platform
      // call.
      startBleScan(callback)
    } catch (e: Exception) {
      Timber.e(e, "[startScan] Error starting Razer BLE scan")
      // The callback is released on failure so a later startScan is not refused. The exception is
      // still rethrown to the caller.
      synchronized(callbackLock) {
        currentScanCallback = null
      }
      throw e
    }
  }

  /**
   * The stop scan.
   */
  override suspend fun stopScan() {
    try {
      val analyticsStartTime = System.currentTimeMillis()

      // The callback is read under the lock, and the scan is stopped outside it. When no callback
      // is held, result processing still runs.
      val callbackToStop = synchronized(callbackLock) {
        currentScanCallback.also {
          if (it == null) {
            Timber.w("[stopScan] No scan callback to stop")
          }
        }
      }
      callbackToStop?.let { stopBleScan(it) }

      // Process all collected scan results
      processScanResults()
      processBondedLaylaDevices()
      processBondedAmeliaT2V3Devices()
      processBondedAmeliaT3V3Devices()

      val devices = finalizeDeviceList()
      val processingDuration = System.currentTimeMillis() - analyticsStartTime

      logScanCompletionAnalytics(devices, processingDuration)
    } catch (e: Exception) {
      Timber.e(e, "Error stopping Razer BLE scan")
      throw e
    } finally {
      // The callback is cleared even when processing throws, so the next startScan can proceed.
      synchronized(callbackLock) {
        currentScanCallback = null
      }
    }
  }
}
