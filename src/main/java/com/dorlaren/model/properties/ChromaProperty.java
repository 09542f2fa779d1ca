/*
 * Names the adjustable chroma properties as plain constants that carry no data.
 */
package com.dorlaren.model.properties;

public enum ChromaProperty {
    COLOR_LIBRARY,
    BRIGHTNESS,
    DIRECTION_LEFT,
    DIRECTION_ALL,
    DIRECTION_IN_OUT,
    SPEED,
    SPEED_5,
    PULSESPEED;
}
