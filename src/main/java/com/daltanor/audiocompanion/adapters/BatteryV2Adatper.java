/*
 * Declares a second battery adapter class that adds no members to IBatteryAdapter.
 */
package com.daltanor.audiocompanion.adapters;

import com.daltanor.audiocompanion.adapters.interfaces.IBatteryAdapter;

public class BatteryV2Adatper implements IBatteryAdapter{
}
