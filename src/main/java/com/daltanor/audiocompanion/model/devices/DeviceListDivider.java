package com.daltanor.audiocompanion.model.devices;

//row for blank separator
public class DeviceListDivider extends AudioDevice {

}
