package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@unnamed.Serializable
public final class ChromaConfig implements Serializable {
    @NotNull
    public static final ChromaConfigCompanion Companion = new ChromaConfigCompanion();
    public static final LazyValue[] serializers;
    public ArrayList chromaZoneList;
    public int selectedZoneIndex;
    public ArrayList commonLibColorList;

    static {
        // Element serializers for the two list fields; the int field needs none.
        LazyMode mode = LazyMode.PUBLICATION;
        serializers = new LazyValue[]{LazyUtils.lazy(mode, new SerializerInitializer(17)), null, LazyUtils.lazy(mode, new SerializerInitializer(18))};
    }

    public ChromaConfig(ArrayList chromaZoneList, int selectedZoneIndex, ArrayList commonLibColorList) {
        // Only commonLibColorList is null-checked here. A null there throws NullPointerException,
        // while a null chromaZoneList is stored as given.
        commonLibColorList.getClass();
        this.chromaZoneList = chromaZoneList;
        this.selectedZoneIndex = selectedZoneIndex;
        this.commonLibColorList = commonLibColorList;
    }

    /**
     * Shallow copy: the new config shares both list instances with the source, so edits to either
     * list show in both.
     */
    public static ChromaConfig copy(ChromaConfig chromaConfiguration) {
        ArrayList zones = chromaConfiguration.chromaZoneList;
        int selectedZone = chromaConfiguration.selectedZoneIndex;
        ArrayList colorMaps = chromaConfiguration.commonLibColorList;
        chromaConfiguration.getClass();
        zones.getClass();
        colorMaps.getClass();
        return new ChromaConfig(zones, selectedZone, colorMaps);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChromaConfig)) return false;
        ChromaConfig chromaConfiguration = (ChromaConfig) other;
        if (!Intrinsics.areEqual(this.chromaZoneList, chromaConfiguration.chromaZoneList) || this.selectedZoneIndex != chromaConfiguration.selectedZoneIndex || !Intrinsics.areEqual(this.commonLibColorList, chromaConfiguration.commonLibColorList)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        ArrayList zones = this.chromaZoneList;
        int hash = zones.hashCode();
        int selectedZone = this.selectedZoneIndex;
        // Needs both lists non-null; the no-argument constructor leaves them null until they are
        // assigned.
        return this.commonLibColorList.hashCode() + LogFormatter.combineHash(selectedZone, hash * 31, 31);
    }

    @Override
    public final String toString() {
        ArrayList zones = this.chromaZoneList;
        int selectedZone = this.selectedZoneIndex;
        ArrayList colorMaps = this.commonLibColorList;
        // The printed name is ChromaConfiguration, not the class name.
        StringBuilder sb = new StringBuilder("ChromaConfiguration(chromaZoneList=");
        sb.append(zones);
        sb.append(", selectedZoneIndex=");
        sb.append(selectedZone);
        sb.append(", commonLibColorList=");
        sb.append(colorMaps);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Leaves both lists null and selectedZoneIndex at 0.
     */
    public ChromaConfig() {
    }
}
