/*
 * Defines another colour edition of MabelT2: after super() sets up the base model, the constructor
 * swaps only identity, edition id 128, resource ids and variantColor, leaving UUIDs, settings
 * lists, firmware adapter and device read inherited.
 */
package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class MabelT2Quartz extends MabelT2 {


  public static Parcelable.Creator<MabelT2Quartz> CREATOR = new Parcelable.Creator<MabelT2Quartz>() {

    @Override
    public MabelT2Quartz[] newArray(int size) {
      return new MabelT2Quartz[size];
    }

    @Override
    public MabelT2Quartz createFromParcel(Parcel source) {
      return new MabelT2Quartz(source);
    }
  };
  public MabelT2Quartz(Parcel parcel) {
    super(parcel);
  }

  /**
   * Each assignment follows super(), so it replaces the MabelT2 value; the -1 entries also replace
   * its resource ids.
   */
  public MabelT2Quartz()
  {
    super();

    device_id=9000110;
    name = "MabelT2Quartz";
    device_key = "mabel_t2_quartz";
    editionId = 128;

    deviceNameResource = -1;
    deviceImageResource = -1;
    deviceNameImageResource = -1;
    deviceEditionResource = -1;
    editionCirclesResource = -1;
    deviceNameHeaderResource = -1;
    deviceNameListResource = -1;
    deviceImageDeviceInfoResource = -1;
    variantColor="#F8A9B8";
    isCfuUpdateSupported=true;
  }

  @Override
  public AudioDevice createInstance() {
    return new MabelT2Quartz();
  }
}
