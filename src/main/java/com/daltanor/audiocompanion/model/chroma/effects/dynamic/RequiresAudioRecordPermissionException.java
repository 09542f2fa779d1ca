/*
 * Checked exception whose fixed message tells callers to request the RECORD_AUDIO runtime
 * permission first.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

public class RequiresAudioRecordPermissionException extends Exception {

    public RequiresAudioRecordPermissionException() {
        super("Please call  ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},123);");
    }
}
