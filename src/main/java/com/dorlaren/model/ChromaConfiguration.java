package com.dorlaren.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public final class ChromaConfiguration implements Serializable {
    public ArrayList<ChromaZone> chromaZoneList;
    public int selectedZoneIndex;
    public ArrayList<Integer> commonLibColorList;


    public ChromaConfiguration(ArrayList<ChromaZone> chromaZoneList, int selectedZoneIndex, ArrayList<Integer> commonLibColorList) {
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
    public static ChromaConfiguration copy(ChromaConfiguration chromaConfiguration) {
        ArrayList<ChromaZone> zones = chromaConfiguration.chromaZoneList;
        int selectedZone = chromaConfiguration.selectedZoneIndex;
        ArrayList<Integer> colorMaps = chromaConfiguration.commonLibColorList;
        chromaConfiguration.getClass();
        zones.getClass();
        colorMaps.getClass();
        return new ChromaConfiguration(zones, selectedZone, colorMaps);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChromaConfiguration)) return false;
        ChromaConfiguration chromaConfiguration = (ChromaConfiguration) other;
        if (!Objects.equals(this.chromaZoneList, chromaConfiguration.chromaZoneList) || this.selectedZoneIndex != chromaConfiguration.selectedZoneIndex || !Objects.equals(this.commonLibColorList, chromaConfiguration.commonLibColorList)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        ArrayList<ChromaZone> zones = this.chromaZoneList;
        int hash = zones.hashCode();
        int selectedZone = this.selectedZoneIndex;
        // Needs both lists non-null; the no-argument constructor leaves them null until they are
        // assigned.
        return this.commonLibColorList.hashCode() + (hash * 31 + selectedZone) * 31;
    }

    @Override
    public final String toString() {
        ArrayList<ChromaZone> zones = this.chromaZoneList;
        int selectedZone = this.selectedZoneIndex;
        ArrayList<Integer> colorMaps = this.commonLibColorList;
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
    public ChromaConfiguration() {
    }
}
