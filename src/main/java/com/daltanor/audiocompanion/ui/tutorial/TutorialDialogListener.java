/*
 * Callbacks a tutorial dialog fires for its close and menu actions.
 */
package com.daltanor.audiocompanion.ui.tutorial;

public interface TutorialDialogListener {
    void onClose();

    void onMenu();
}
