package com.daltanor.audiocompanion.model.devices;

//row for each category
final public class DeviceListCategory extends AudioDevice {

}
