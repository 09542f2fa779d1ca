/*
 * Parses a dotted version string into numeric components and a text suffix, then derives a release
 * stage and a pre-release number from that suffix. The constructor does all parsing once.
 * compareTo, equals and isAtLeast all go through compareVersions, which reads significantParts,
 * stage and preReleaseNumber, and hashCode hashes those same three values so equal versions hash
 * alike.
 */
package unnamed;

import java.util.ArrayList;

public final class Version implements Comparable<Version> {
    /**
     * Each leading part that begins with digits adds one entry, in order; parts after the suffix
     * begins add none.
     */
    public final ArrayList<Long> numericParts = new ArrayList<>();
    public final ReleaseStage stage;
    /**
     * numericParts with trailing zeros removed, so "1.0.0" and "1" both hold [1] and compare and
     * hash alike.
     */
    public final ArrayList<Long> significantParts = new ArrayList<>();
    public final String preReleaseSuffix;
    /**
     * Digits that follow the stage keyword in the suffix, or 0 when there are none or the stage is
     * STABLE or SNAPSHOT.
     */
    public final long preReleaseNumber;
    public final String versionString;

    public Version(String version) {
        String suffix;
        this.versionString = version;
        // Null, blank, or text whose first non-space character is not a digit skips parsing. It
        // gets no components, an empty suffix, STABLE and number 0, so it compares equal to "0".
        if (version == null || version.trim().length() <= 0 || !Character.isDigit(version.trim().charAt(0))) {
            suffix = "";
        } else {
            String[] parts = version.replaceAll("", "").split("\\.");
            boolean suffixStarted = false;
            StringBuilder suffixBuilder = null;
            // Trace for parts "1", "2", "3-beta2", "1": the first two are all digits and are
            // added. "3-beta2" adds 3 and starts the suffix "-beta2", and the last part is
            // appended. The result is [1, 2, 3] with suffix "-beta2.1".
            for (String part : parts) {
                if (!suffixStarted) {
                    int len = part.length();
                    if (len > 0) {
                        boolean isNumeric = true;
                        int i = 0;
                        while (true) {
                            if (i >= len) {
                                break;
                            } else if (Character.isDigit(part.charAt(i))) {
                                i++;
                            } else {
                                suffixStarted = true;
                                isNumeric = false;
                                break;
                            }
                        }
                        if (isNumeric) {
                            this.numericParts.add(Long.valueOf(PacketParser.parseLong(part)));
                        }
                    }
                    // After an all-digit part this finds no non-digit and does nothing; a mixed
                    // part is split at its first non-digit, and any leading digits become a
                    // component.
                    int i2 = 0;
                    while (true) {
                        if (i2 >= part.length()) {
                            break;
                        } else if (!Character.isDigit(part.charAt(i2))) {
                            suffixBuilder = new StringBuilder();
                            if (i2 > 0) {
                                this.numericParts.add(Long.valueOf(PacketParser.parseLong(part.substring(0, i2))));
                                suffixBuilder.append(part.substring(i2));
                            } else {
                                suffixBuilder.append(part);
                            }
                            suffixStarted = true;
                            break;
                        } else {
                            i2++;
                        }
                    }
                } else {
                    // Once the suffix has begun, every remaining part is rejoined to it with its
                    // dot restored.
                    suffixBuilder.append(".");
                    suffixBuilder.append(part);
                }
            }
            suffix = suffixBuilder != null ? suffixBuilder.toString() : "";
            this.significantParts.addAll(this.numericParts);
            // drop trailing zero components
            while (!this.significantParts.isEmpty()) {
                if (this.significantParts.lastIndexOf(0L) != this.significantParts.size() - 1) {
                    break;
                }
                ArrayList<Long> arrayList = this.significantParts;
                arrayList.remove(arrayList.lastIndexOf(0L));
            }
        }
        this.preReleaseSuffix = suffix;
        String lowerSuffix = suffix.toLowerCase();
        // Only the lowercased suffix decides the stage; an empty suffix is STABLE.
        if (lowerSuffix.length() <= 0) {
            this.stage = ReleaseStage.STABLE;
        } else if (lowerSuffix.contains("")) {
            this.stage = ReleaseStage.RC;
        } else if (lowerSuffix.contains("beta")) {
            this.stage = ReleaseStage.BETA;
        } else if (lowerSuffix.contains("alpha")) {
            this.stage = lowerSuffix.substring(0, lowerSuffix.indexOf("alpha")).contains("") ? ReleaseStage.PRE_ALPHA : ReleaseStage.ALPHA;
        } else if (lowerSuffix.contains("snapshot")) {
            this.stage = ReleaseStage.SNAPSHOT;
        } else {
            this.stage = ReleaseStage.STABLE;
        }
        int startIndex = 0;
        long localPreReleaseNum = 0;
        if (this.stage != ReleaseStage.STABLE && this.stage != ReleaseStage.SNAPSHOT
                && (startIndex = getReleaseStageStartIndex(lowerSuffix, this.stage)) < suffix.length()) {
            // A number is taken only when one of the two characters after the keyword is a digit,
            // so "beta2" and "beta-2" qualify but "beta--2" does not.
            String nextTwoChars = suffix.substring(startIndex, Math.min(startIndex + 2, suffix.length()));
            int len2 = nextTwoChars.length();
            if (len2 > 0) {
                boolean foundDigit = false;
                int j = 0;
                while (true) {
                    if (j >= len2) {
                        break;
                    } else if (!Character.isDigit(nextTwoChars.charAt(j))) {
                        j++;
                    } else {
                        foundDigit = true;
                        break;
                    }
                }
                if (foundDigit) {
                    StringBuilder numStr = new StringBuilder();
                    // A non-digit is skipped only at startIndex itself, and the first later
                    // non-digit ends the number, so "beta.2" yields 2 and "beta2.1" yields 2.
                    for (int j2 = startIndex; j2 < suffix.length(); j2++) {
                        char c = suffix.charAt(j2);
                        if (Character.isDigit(c)) {
                            numStr.append(c);
                        } else if (j2 != startIndex) {
                            break;
                        }
                    }
                    localPreReleaseNum = PacketParser.parseLong(numStr.toString());
                }
            }
        }
        this.preReleaseNumber = localPreReleaseNum;
    }

    /**
     * Returns the index just past the stage keyword, for example 1 + 4 = 5 for BETA in "-beta2";
     * STABLE and SNAPSHOT give 0.
     */
    private static int getReleaseStageStartIndex(String suffix, ReleaseStage stage) {
        switch (stage) {
            case RC:
                return suffix.indexOf("") + 2;
            case BETA:
                return suffix.indexOf("beta") + 4;
            case ALPHA:
            case PRE_ALPHA:
                return suffix.indexOf("alpha") + 5;
            case STABLE:
            case SNAPSHOT:
            default:
                return 0;
        }
    }

    /**
     * Compares component by component, treating a missing component as 0, and the first difference
     * returns 1 or -1. With equal components, the ReleaseStage enum order decides, then
     * preReleaseNumber. For example, [1, 2] against [1, 2, 0, 1] ties through index 2, then 0 < 1
     * gives -1.
     */
    public final int compareVersions(Version other) {
        long a;
        long b;
        ArrayList<Long> otherParts = other.significantParts;
        ArrayList<Long> myParts = this.significantParts;
        int myLen = myParts.size();
        int otherLen = otherParts.size();
        int maxLen = Math.max(myLen, otherLen);
        int result = 0;
        for (int i = 0; i < maxLen; i++) {
            if (i < myLen) {
                a = myParts.get(i).longValue();
            } else {
                a = 0;
            }
            if (i < otherLen) {
                b = otherParts.get(i).longValue();
            } else {
                b = 0;
            }
            if (a > b) {
                return 1;
            }
            long b2 = i < otherLen ? otherParts.get(i).longValue() : 0;
            if ((i < myLen ? myParts.get(i).longValue() : 0) < b2) {
                return -1;
            }
        }
        if (result == 0) {
            int result2 = this.stage.compareTo(other.stage);
            if (result2 != 0) {
                return result2;
            }
            return Long.compare(this.preReleaseNumber, other.preReleaseNumber);
        }
        return result;
    }

    public final boolean isAtLeast(String versionStr) {
        return compareVersions(new Version(versionStr)) >= 0;
    }

    @Override
    public final int compareTo(Version other) {
        return compareVersions(other);
    }

    @Override
    public final boolean equals(Object obj) {
        // Follows compareVersions, so "1.0" equals "1" even though their versionString values
        // differ.
        if ((obj instanceof Version) && compareVersions((Version) obj) == 0) {
            return true;
        }
        return this == obj;
    }

    @Override
    public final int hashCode() {
        int result = (31 * this.significantParts.hashCode()) + this.stage.hashCode();
        return (31 * result) + ((int) (this.preReleaseNumber ^ (this.preReleaseNumber >>> 32)));
    }

    @Override
    public final String toString() {
        // Returns the unparsed input; a null input gives "null".
        return String.valueOf(this.versionString);
    }
}
