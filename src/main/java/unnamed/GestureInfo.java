/*
 * Mutable pair linking a gesture identifier to an action identifier; the no-argument constructor
 * leaves both at zero, and toString prints both.
 */
package unnamed;

public final class GestureInfo {
    public int gestureId;
    public int actionId;

    public GestureInfo(int gestureId, int actionId) {
        this.gestureId = gestureId;
        this.actionId = actionId;
    }

    @Override
    public final String toString() {
        return "GestureInfo{" +
                "gestureId=" + gestureId +
                ", actionId=" + actionId +
                '}';
    }

    public GestureInfo() {
    }
}
