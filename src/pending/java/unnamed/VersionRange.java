/*
 * Holds a dotted version number. The first three numbers become major, minor and patch, or -1
 * where absent, and any numbers after them are kept as a list of extra components. isAtLeast
 * compares only major, minor and patch. equals and hashCode also use the extra components, and
 * equals requires the same runtime class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class VersionRange {

    public final int[] numbers;
    public final int major;
    public final int minor;
    public final int patch;
    public final List components;

    public VersionRange(int... numbers) {
        List list;
        this.numbers = numbers;
        Integer integer = ByteArraysKt.getOrNull(0, numbers);
        this.major = integer != null ? integer.intValue() : -1;
        Integer integer2 = ByteArraysKt.getOrNull(1, numbers);
        this.minor = integer2 != null ? integer2.intValue() : -1;
        Integer integer3 = ByteArraysKt.getOrNull(2, numbers);
        this.patch = integer3 != null ? integer3.intValue() : -1;
        // Three or fewer numbers give an empty components list.
        if (numbers.length <= 3) {
            list = EmptyList.INSTANCE;
        } else {
            // More than 1024 numbers are refused: ErrorLogger.fail is called and construction does
            // not complete.
            if (numbers.length > 1024) {
                ErrorLogger.fail(IteratorFailure.appendAndBuild(new StringBuilder("BinaryVersion with length more than 1024 are not supported. Provided length "), numbers.length, '.'));
                throw null;
            }
            // Components after major, minor and patch
            IntArrayReader reader = new IntArrayReader(1, numbers);
            list = ByteCollectionsKt.toList(new IntRangeSequence(reader, 3, numbers.length));
        }
        this.components = list;
    }

    public final boolean isAtLeast(int major, int minor, int patch) {
        int currentMajor = this.major;
        if (currentMajor > major) {
            return true;
        }
        if (currentMajor < major) {
            return false;
        }
        int currentMinor = this.minor;
        if (currentMinor > minor) {
            return true;
        }
        // Equal majors fall through to minor, then patch. For example, 1.4.2 is at least 1.4.0 and
        // 1.3.9, but not 1.4.3 or 1.5.0.
        return currentMinor >= minor && this.patch >= patch;
    }

    @Override
    public final boolean equals(Object other) {
        // A subclass instance never equals an instance of a different class, even with the same
        // numbers.
        if (other == null || !getClass().equals(other.getClass())) {
            return false;
        }
        VersionRange version = (VersionRange) other;
        return this.major == version.major && this.minor == version.minor && this.patch == version.patch && Intrinsics.areEqual(this.components, version.components);
    }

    @Override
    public final int hashCode() {
        int majorValue = this.major;
        // Each step multiplies by 31 and adds the field plus the running value again; major 1 and
        // minor 2 give 1*31+2+1 = 34.
        int withMinor = majorValue * 31 + this.minor + majorValue;
        int withPatch = ((withMinor * 31) + this.patch + withMinor);
        // Continuing that example with patch 3 gives 34*31+3+34 = 1091. The result is then 1091 +
        // 1091*31 + the components hash.
        return withPatch + ((withPatch * 31) + this.components.hashCode());
    }

    @Override
    public final String toString() {
        ArrayList arrayList = new ArrayList();
        for (int version : this.numbers) {
            // Output stops at the first -1, so everything after a missing part is dropped. Numbers
            // {1, -1, 3} print as 1, and an empty array prints unknown.
            if (version == -1) {
                break;
            }
            arrayList.add(Integer.valueOf(version));
        }
        if (arrayList.isEmpty()) {
            return "unknown";
        }
        return ByteCollectionsKt.joinToString(arrayList, ".", null, null, null, 62);
    }
}
