/*
 * Declares a manager class that has no fields or methods.
 */
package com.daltanor.audiocompanion.manager;

public class RazerBluetoothManager
{
}
