/*
 * Declares an AudioDevice subclass that adds nothing to what it inherits.
 */
package com.daltanor.audiocompanion.model.devices;

public class Divider extends AudioDevice {
}
