/*
 * Produces UUIDs from one process-wide instance. A random base UUID is drawn once, and each
 * nextUuid XORs it with 128 bits from a lock-free 48-bit generator seeded from SecureRandom.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class RandomUuidGenerator {
    public static final RandomUuidGenerator INSTANCE;
    public final UUID base;
    public final AtomicLong seed;

    static {
        // allowThreadDiskReads returns the previous thread policy, which finally restores even if
        // construction throws.
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            INSTANCE = new RandomUuidGenerator(UUID.randomUUID(), new SecureRandom().nextLong());
        } finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }

    public RandomUuidGenerator(UUID uuid, long seedValue) {
        this.base = uuid;
        // The seed is scrambled with the multiplier and masked to its low 48 bits (281474976710655
        // is 2^48 − 1).
        this.seed = new AtomicLong((seedValue ^ 25214903917L) & 281474976710655L);
    }

    // Advances a 48-bit linear congruential generator twice and combines the high bits of both steps.
    public final long nextRandomLong() {
        AtomicLong atomicLong;
        long current;
        long first;
        long second;
        do {
            atomicLong = this.seed;
            current = atomicLong.get();
            first = (current * 25214903917L) + 11 & 281474976710655L;
            second = (25214903917L * first) + 11 & 281474976710655L;
        } while (!atomicLong.compareAndSet(current, second));
        return ((((long) ((int) (first >>> 16))) << 32) + ((long) ((int) (second >>> 16))));
    }

    public final UUID nextUuid() {
        // -61441 is ~0xF000, so this clears bits 12–15, and >>> 2 below clears the top two bits.
        // XOR then leaves those bits equal to base's, so every result keeps randomUUID's version
        // and variant bits.
        long nextRandomLong = nextRandomLong() & -61441;
        long nextRandomLong2 = nextRandomLong() >>> 2;
        UUID uuid = this.base;
        return new UUID(nextRandomLong ^ uuid.getMostSignificantBits(), nextRandomLong2 ^ uuid.getLeastSignificantBits());
    }
}
