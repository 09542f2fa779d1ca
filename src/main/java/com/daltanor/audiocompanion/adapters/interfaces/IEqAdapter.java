/*
 * Declares an equalizer adapter interface that has no methods yet.
 */
package com.daltanor.audiocompanion.adapters.interfaces;

public interface IEqAdapter
{
}
