/*
 * Callbacks a flashing process uses to request reconnection and report progress and outcome.
 */
package com.daltanor.commonbluetooth.base.ota;

public interface FlashListener {
	public boolean reconnectionRequest();
    public void onTotalProgress(float progress);
    public void onSuccess();
    public void onFailedToRecon();
    public void onError(Exception e);
}
