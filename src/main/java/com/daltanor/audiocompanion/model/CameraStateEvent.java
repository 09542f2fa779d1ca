/*
 * Carries one int camera state, set at construction and kept in a public field.
 */
package com.daltanor.audiocompanion.model;

public class CameraStateEvent {

    public int state;

    public CameraStateEvent(int state) {
        this.state = state;
    }
}
