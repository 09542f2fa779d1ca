/*
 * Immutable three-part version number with value equality, where DEFAULT holds 256 in every part.
 */
package unnamed;

public final class Version2 {
    public static final Version2 DEFAULT = new Version2(256, 256, 256);
    public final int major;
    public final int minor;
    public final int patch;

    public Version2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version2)) {
            return false;
        }
        Version2 version2 = (Version2) obj;
        return this.major == version2.major && this.minor == version2.minor && this.patch == version2.patch;
    }

    public final int hashCode() {
        // Combines major, minor and patch in that order with factor 31, with LogFormatter.hashStep
        // mixing in minor.
        return Integer.hashCode(this.patch) + LogFormatter.hashStep(this.minor, Integer.hashCode(this.major) * 31, 31);
    }

    public final String toString() {
        int minor = this.minor;
        int patch = this.patch;
        int major = this.major;
        // A zero patch is dropped from the text: 1.2.0 prints as 1.2, while 1.2.3 prints in full.
        if (patch == 0) {
            return major + "." + minor;
        }
        return major + "." + minor + "." + patch;
    }
}
