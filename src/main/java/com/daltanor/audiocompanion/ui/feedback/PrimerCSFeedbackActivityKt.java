/*
 * Holds the request code, 0, that PrimerCSFeedbackActivity passes to startActivityForResult and
 * then matches in onActivityResult.
 */
package com.daltanor.audiocompanion.ui.feedback;

public final class PrimerCSFeedbackActivityKt {
    public static final int REQUEST_SENT_CS_FEEDBACK = 0;
}
