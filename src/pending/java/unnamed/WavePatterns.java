/*
 * Serializable value pairing a selected ColorListFactory with a list of patterns. Its constructor
 * takes a bitmask of the fields seen during deserialization and fails unless both fields were
 * present. equals and hashCode cover both fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@SerializableMarker
public final class WavePatterns implements Serializable {
    @NotNull
    public static final WavePatternsCompanion Companion = new WavePatternsCompanion();

    /**
     * Two lazily built values in PUBLICATION mode, so concurrent first reads may each run the
     * initializer, but all of them see one stored result.
     */
    public static final LazyValue[] lazyValues;

    public final ArrayList patternList;
    
    public ColorListFactory selectedPattern;

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        lazyValues = new LazyValue[]{ChannelFactory.lazy(lazyThreadSafetyMode, new LazyInitializer(27)), ChannelFactory.lazy(lazyThreadSafetyMode, new LazyInitializer(28))};
    }

    public WavePatterns(int seen, ColorListFactory selectedPattern, ArrayList patternList) {
        // Bits 0 and 1 mark the two fields, so seen values of 3 or 7 pass, while 1 or 2 goes to
        // throwMissingField with the required mask 3.
        if (3 != (seen & 3)) {
            GeneratedBase.throwMissingField(WavePatternsSerializer.INSTANCE.getDescriptor(), seen, 3);
            throw null;
        }
        this.selectedPattern = selectedPattern;
        this.patternList = patternList;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WavePatterns)) {
            return false;
        }
        WavePatterns wavePatterns = (WavePatterns)other;
        // selectedPattern is compared by identity, and the list by content through
        // Intrinsics.equals.
        if (this.selectedPattern != wavePatterns.selectedPattern) {
            return false;
        }
        if (!Intrinsics.equals(this.patternList, wavePatterns.patternList)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the hashes as 31 times the selected pattern's hash plus the list's hash.
        return this.patternList.hashCode() + (this.selectedPattern.hashCode() * 31);
    }

    public final String toString() {
        return "WavePatterns(selectedPattern=" + this.selectedPattern + ", patternList=" + this.patternList + ")";
    }
}
