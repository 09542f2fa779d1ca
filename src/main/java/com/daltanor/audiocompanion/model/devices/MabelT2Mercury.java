/*
 * Defines a colour edition of MabelT2 that inherits its UUIDs, settings lists, features, firmware
 * adapter and device read, and changes only identity, edition id, resource ids and variantColor
 * after super() configures the base model.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class MabelT2Mercury extends MabelT2 {


  public static Parcelable.Creator<MabelT2Mercury> CREATOR = new Parcelable.Creator<MabelT2Mercury>() {

    @Override
    public MabelT2Mercury[] newArray(int size) {
      return new MabelT2Mercury[size];
    }

    @Override
    public MabelT2Mercury createFromParcel(Parcel source) {
      return new MabelT2Mercury(source);
    }
  };
  public MabelT2Mercury(Parcel parcel) {
    super(parcel);
  }

  /**
   * super() runs MabelT2's setup first; the -1 values below replace the resource ids it assigned.
   */
  public MabelT2Mercury()
  {
    super();

    device_id=9000109;
    name = "MabelT2Mercury";
    device_key = "mabel_t2_mercury";
    editionId = 129;

    deviceNameResource = -1;
    deviceImageResource = -1;
    deviceNameImageResource = -1;
    deviceEditionResource = -1;
    editionCirclesResource = -1;
    deviceNameHeaderResource = -1;
    deviceNameListResource = -1;
    deviceImageDeviceInfoResource = -1;
    variantColor="#F4F4F4";
    isCfuUpdateSupported=true;
  }

  /**
   * Returns a new default-configured edition, not a copy of this one.
   */
  @Override
  public AudioDevice createInstance() {
    return new MabelT2Mercury();
  }
}
