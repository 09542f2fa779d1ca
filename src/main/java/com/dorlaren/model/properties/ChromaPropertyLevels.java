/*
 * Three levels, each holding display text equal to its constant name, read through getText.
 */
package com.dorlaren.model.properties;

public enum ChromaPropertyLevels {
    LOW("LOW"),
    MEDIUM("MEDIUM"),
    HIGH("HIGH");

    private final String text;

    ChromaPropertyLevels(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
