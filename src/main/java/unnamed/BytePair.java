/*
 * Mutable holder for two bytes, both zero until assigned.
 */
package unnamed;

public final class BytePair {
    public byte firstByte;
    public byte secondByte;

    public BytePair() {
    }
}
