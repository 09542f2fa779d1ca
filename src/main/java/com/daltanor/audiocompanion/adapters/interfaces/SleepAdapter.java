/*
 * Implements ISleepAdapter with a class that declares no members of its own.
 */
package com.daltanor.audiocompanion.adapters.interfaces;

public class SleepAdapter implements ISleepAdapter
{
}
