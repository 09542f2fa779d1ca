/*
 * Four directions whose value is the ordinal, IN 0 through LEFT_TO_RIGHT 3, so reordering the
 * constants changes the values.
 */
package com.dorlaren.model.properties;

public enum ChromaDirection {
    IN,
    OUT,
    RIGHT_TO_LEFT,
    LEFT_TO_RIGHT;

    private final int value = ordinal();

    public final int getValue() {
        return this.value;
    }
}
