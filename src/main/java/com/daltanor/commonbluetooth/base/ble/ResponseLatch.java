/*
 * Single-count latch that carries a byte response: returnResponse stores the bytes and then counts
 * down, so a thread released from await can read them through getResponse.
 */
package com.daltanor.commonbluetooth.base.ble;

import java.util.concurrent.CountDownLatch;

public class ResponseLatch extends CountDownLatch {
    public String command = "";
    private byte[] response;

    public ResponseLatch() {
        super(1);
    }

    public byte[] getResponse() {
        return this.response;
    }

    public void returnResponse(byte[] response) {
        this.response = response;
        countDown();
    }
}
