/*
 * Serves as a zero-argument function whose invoke returns the value of one of thirty static
 * accessors on ComposableSingletons$SpeechRecognitionCardKt. The accessor is chosen by the index
 * fixed at construction: 0 to 28 each name one accessor, and any other index gives onProfileClick.
 */
package unnamed;

import com.daltanor.audio.ui.components.ComposableSingletons$SpeechRecognitionCardKt;

import kotlin.jvm.functions.Function0;

public final class SingletonAccessor implements Function0 {
    /**
     * The index is final, so each instance always returns the same accessor's value. Each accessor
     * needs its own instance.
     */
    public final int index;

    public SingletonAccessor(int i) {
        this.index = i;
    }

    /**
     * Each invoke calls the accessor again, with no caching in this class, and returns the result
     * as a plain Object.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The mapping from numbers to accessors is purely positional. Renumbering or inserting a
        // case silently changes what existing callers receive for their index.
        switch (this.index) {
            case 0:
                return ComposableSingletons$SpeechRecognitionCardKt.onRetryClick();
            case 1:
                return ComposableSingletons$SpeechRecognitionCardKt.onCancelClick();
            case 2:
                return ComposableSingletons$SpeechRecognitionCardKt.onDismissClick();
            case 3:
                return ComposableSingletons$SpeechRecognitionCardKt.onEditSettingsClick();
            case 4:
                return ComposableSingletons$SpeechRecognitionCardKt.onStartListeningClick();
            case 5:
                return ComposableSingletons$SpeechRecognitionCardKt.onPauseClick();
            case 6:
                return ComposableSingletons$SpeechRecognitionCardKt.onResumeClick();
            case 7:
                return ComposableSingletons$SpeechRecognitionCardKt.onConfirmClick();
            case 8:
                return ComposableSingletons$SpeechRecognitionCardKt.onCopyResultClick();
            case 9:
                return ComposableSingletons$SpeechRecognitionCardKt.onShareResultClick();
            case 10:
                return ComposableSingletons$SpeechRecognitionCardKt.onSaveResultClick();
            case 11:
                return ComposableSingletons$SpeechRecognitionCardKt.onRepeatClick();
            case 12:
                return ComposableSingletons$SpeechRecognitionCardKt.onDeleteResultClick();
            case 13:
                return ComposableSingletons$SpeechRecognitionCardKt.onRefreshClick();
            case 14:
                return ComposableSingletons$SpeechRecognitionCardKt.onMoreClick();
            case 15:
                return ComposableSingletons$SpeechRecognitionCardKt.onCollapseClick();
            case 16:
                return ComposableSingletons$SpeechRecognitionCardKt.onLanguageClick();
            case 17:
                return ComposableSingletons$SpeechRecognitionCardKt.onMicToggleClick();
            case 18:
                return ComposableSingletons$SpeechRecognitionCardKt.onRestartClick();
            case 19:
                return ComposableSingletons$SpeechRecognitionCardKt.onVolumeClick();
            case 20:
                return ComposableSingletons$SpeechRecognitionCardKt.onEditClick();
            case 21:
                return ComposableSingletons$SpeechRecognitionCardKt.onSaveClick();
            case 22:
                return ComposableSingletons$SpeechRecognitionCardKt.onDeleteClick();
            case 23:
                return ComposableSingletons$SpeechRecognitionCardKt.onHelpClick();
            case 24:
                return ComposableSingletons$SpeechRecognitionCardKt.onExitClick();
            case 25:
                return ComposableSingletons$SpeechRecognitionCardKt.onClearTextClick();
            case 26:
                return ComposableSingletons$SpeechRecognitionCardKt.onShareLogClick();
            case 27:
                return ComposableSingletons$SpeechRecognitionCardKt.onCopyClick();
            case 28:
                return ComposableSingletons$SpeechRecognitionCardKt.onMicClick();
            // Default covers 29, every larger index and any negative index, all giving
            // onProfileClick.
            default:
                return ComposableSingletons$SpeechRecognitionCardKt.onProfileClick();
        }
    }
}
