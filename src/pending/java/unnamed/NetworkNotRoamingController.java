/*
 * Reports work that needs a non-roaming network as blocked whenever the tracked network state is
 * disconnected or roaming. Only specs whose required network type is NOT_ROAMING are matched, and
 * they are matched under constraint id 7.
 */
package unnamed;

public final class NetworkNotRoamingController extends ConstraintController {
    public final int constraintId;

    static {
        LogTags.createTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
        this.constraintId = 7;
    }

    @Override
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState2 value = (NetworkState2) obj;
        return !value.isConnected || !value.isNotRoaming;
    }

    @Override
    public final boolean matchesConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }
}
