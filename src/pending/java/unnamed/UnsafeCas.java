/*
 * Compare-and-swap of an object field that retries failures while the field still holds the
 * expected value. It returns false only once the field holds something else.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCas {

    public static boolean compareAndSwapRef(Unsafe unsafe, SettableResult target, long offset, ResultListener expected, ResultListener update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
