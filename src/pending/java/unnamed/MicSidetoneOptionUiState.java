package unnamed;

/**
 * UI state pairing a sidetone volume item with its level.
 */
public final class MicSidetoneOptionUiState {
    public final float level;
    public final MicSidetoneOptionUiItem volume;

    public MicSidetoneOptionUiState(MicSidetoneOptionUiItem micSidetoneOptionUiItem, float f) {
        this.volume = micSidetoneOptionUiItem;
        this.level = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MicSidetoneOptionUiState)) {
            return false;
        }
        MicSidetoneOptionUiState micSidetoneOptionUiState = (MicSidetoneOptionUiState) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with hashCode.
        return this.volume.equals(micSidetoneOptionUiState.volume) && Float.compare(this.level, micSidetoneOptionUiState.level) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.level) + (this.volume.hashCode() * 31);
    }

    public final String toString() {
        return "MicSidetoneOptionUiState(volume=" + this.volume + ", level=" + this.level + ")";
    }
}
