/*
 * Contract for a device manifest store covering per-device lookups of details, string and image
 * resources and variants. It also covers an allowed-device check, cache clearing, and refreshing
 * from a server.
 */
package com.daltanor.cloudmanifest;

import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

public interface DevicesManifest {
    boolean clearCache2();

    boolean clearCacheall();

    DeviceDetails getDeviceDetails(String deviceName);

    List<DeviceDetails> getDeviceDetailsList();

    Map<String, String> getImageResources(String deviceName);

    String getManifestList();

    StringResources getStringResource(String deviceName);

    String getVariants(String deviceName);

    boolean hasCache();

    /**
     * Loads into a Fresco SimpleDraweeView, while injectSVGImage targets a plain ImageView.
     */
    boolean injectImage(String deviceName, String imageKey, SimpleDraweeView simpleDraweeView);

    boolean injectSVGImage(String deviceName, String imageKey, ImageView imageView);

    boolean isAllowedDevice(String deviceName);

    boolean updateFromServer();

    boolean updateServerTime();
}
