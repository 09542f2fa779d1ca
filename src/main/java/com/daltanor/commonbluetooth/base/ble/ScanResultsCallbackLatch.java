/*
 * Single-count latch that collects scan results keyed by device address until a waiter is released
 * by forceReturn or by its own timeout. With a SmartScan, the scanner asks possibeFoundMatch after
 * each result whether the collected set already matches a bonded device. getResults returns a
 * snapshot sorted by address string.
 */
package com.daltanor.commonbluetooth.base.ble;

import android.bluetooth.le.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class ScanResultsCallbackLatch extends CountDownLatch {
    private HashSet<String> bondedAddress;
    private Map<String, ScanResult> resultHashMap;
    private SmartScan smartScan;

    public ScanResultsCallbackLatch() {
        super(1);
        // Synchronized map, because results are added from the scan callback while the scanning
        // thread reads them.
        this.resultHashMap = Collections.synchronizedMap(new HashMap());
    }

    public ScanResultsCallbackLatch(SmartScan smartScan) {
        this();
        this.smartScan = smartScan;
        // Loads the bonded addresses now, so each new latch sees the current bonded devices.
        smartScan.initialize();
    }

    /**
     * Keeps one entry per address; a repeated sighting replaces the earlier result with the newest
     * one.
     */
    public void addResult(ScanResult scanResult) {
        String address = scanResult.getDevice().getAddress();
        if (this.resultHashMap.containsKey(address)) {
            this.resultHashMap.remove(address);
        }
        this.resultHashMap.put(address, scanResult);
    }

    /**
     * Counting down from one releases the waiter; any further calls leave the count at zero, so
     * repeated calls do no harm.
     */
    public synchronized void forceReturn() {
        countDown();
    }

    public int getCurrentSize() {
        return this.resultHashMap.size();
    }

    public List<ScanResult> getResults() {
        List synchronizedList = Collections.synchronizedList(new ArrayList());
        // The map has to be locked by hand while its key set is walked, because the synchronized
        // wrapper does not lock iteration.
        synchronized (this.resultHashMap) {
            for (String address : this.resultHashMap.keySet()) {
                synchronizedList.add(this.resultHashMap.get(address));
            }
        }
        Collections.sort(synchronizedList, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult scanResult, ScanResult other) {
                return scanResult.getDevice().getAddress().compareTo(other.getDevice().getAddress());
            }
        });
        return synchronizedList;
    }

    /**
     * Always false without a SmartScan, so such a scan only ends by timeout, failure or
     * cancellation.
     */
    public synchronized boolean possibeFoundMatch() {
        SmartScan smartScan = this.smartScan;
        if (smartScan == null) {
            return false;
        }
        return smartScan.matchesFound(this.resultHashMap);
    }
}
