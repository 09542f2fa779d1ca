/*
 * Stateless marker value that equals every other Retry instance. equals checks only the exact
 * runtime class, and hashCode is taken from the class name, so equal instances always hash alike.
 */
package unnamed;

public final class Retry extends AbstractRetry {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other != null) {
                Class otherClass = other.getClass();
                if (Retry.class == otherClass) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Retry.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
