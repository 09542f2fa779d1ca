/*
 * Final AudioDevice subclass that adds no fields or behaviour of its own.
 */
package com.daltanor.audiocompanion.model.devices;

final public class DeviceListDefault extends AudioDevice {

}
