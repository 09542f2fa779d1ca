package com.daltanor.audiocompanion.model.devices;

//header row of a device table
public class DeviceListHeader extends AudioDevice {

}
