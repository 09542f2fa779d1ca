/*
 * Declares an equalizer adapter class that adds no members to IEqAdapter.
 */
package com.daltanor.audiocompanion.adapters;

import com.daltanor.audiocompanion.adapters.interfaces.IEqAdapter;

public class EqV1Adatper implements IEqAdapter
{
}
