/*
 * Binder stub that receives incoming calls for several callback interfaces, with the kind chosen
 * at construction deciding how onTransact decodes them. Every kind first offers system transaction
 * codes to Binder and checks the interface token on the rest. Kinds 0, 1 and 3 then pass the
 * parcel to a subclass method, and kind 2 completes a review-flow task. Any other kind reads a
 * status and a pending intent and calls handleCompletion. The no-argument constructor sets kind 4
 * and registers the FIDO2 app callbacks descriptor.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class Fido2CallbackStub extends Binder implements IInterface {

    /**
     * Set once by a constructor and used only to pick the onTransact branch.
     */
    public final int kind;

    public abstract void handleCompletion(Status completionStatus, PendingIntent pendingIntent);

    @Override
    public final IBinder asBinder() {
        int kind = this.kind;
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int opcodeThing) throws RemoteException {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Codes above IBinder.LAST_CALL_TRANSACTION (16777215) are system transactions and
                // go to Binder first; if Binder does not handle one, it still reaches the handler
                // below. Codes in the app range must carry this interface's token, which
                // enforceInterface checks.
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, opcodeThing)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleFirstCall(code, data, reply);
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, opcodeThing)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleSecondCall(code, data, reply);
            case 2: {
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, opcodeThing)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // Kind 2 casts this to LaunchReviewFlowCallback, so only that subclass can be
                // built with kind 2, and code 2 is the only code it accepts.
                LaunchReviewFlowCallback callback = (LaunchReviewFlowCallback) this;
                if (code != 2) {
                    return false;
                }
                Parcelable.Creator<Bundle> bundleCreator = Bundle.CREATOR;
                int bundleMarker = BundleParcels.marker;
                // A nonzero int signals that a Bundle follows; zero means no bundle.
                BaseBundle bundle = data.readInt() != 0 ? bundleCreator.createFromParcel(data) : null;
                int dataAvail = data.dataAvail();
                // Leftover bytes after the expected fields fail the call with
                // BadParcelableException instead of being ignored.
                if (dataAvail > 0) {
                    throw new BadParcelableException(Messages.withCount(dataAvail,
                            "Parcel data not fully consumed, unread size: "));
                }
                ReviewServiceClient client = callback.serviceHolder.client;
                if (client != null) {
                    ReviewTaskSource taskSource = callback.taskSource;
                    // The task leaves the client's pending set under the client's lock, and then a
                    // ClientRunnable for that client is posted to its handler.
                    synchronized (client.lock) {
                        client.pendingTasks.remove(taskSource);
                    }
                    ClientRunnable runnable = new ClientRunnable(0, client);
                    client.getHandler().post(runnable);
                }
                callback.logger.info("onGetLaunchReviewFlowInfo");
                // The bundle's confirmation_intent and is_review_no_op values form the
                // ReviewInfoResult that completes the task.
                PendingIntent confirmationIntent = (PendingIntent) bundle.get("confirmation_intent");
                boolean reviewNoOp = bundle.getBoolean("is_review_no_op");
                ReviewInfoResult reviewInfo = new ReviewInfoResult(confirmationIntent, reviewNoOp);
                callback.taskSource.trySetResult(reviewInfo);
                return true;
            }
            case 3:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, opcodeThing)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleThirdCall(code, data, reply);
            default: {
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, opcodeThing)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // Only code 1 is decoded. The Status and then the PendingIntent are each read
                // after their own presence int and stay null when it is zero.
                if (code != 1) {
                    return false;
                }
                Parcelable.Creator<Status> statusCreator = Status.CREATOR;
                int statusMarker = StatusParcels.marker;
                Status completionStatus = data.readInt() == 0 ? null : statusCreator.createFromParcel(data);
                Parcelable.Creator<PendingIntent> intentCreator = PendingIntent.CREATOR;
                PendingIntent completionIntent = data.readInt() != 0 ? intentCreator.createFromParcel(data) : null;
                int dataAvail = data.dataAvail();
                if (dataAvail > 0) {
                    throw new BadParcelableException(Messages.withCount(dataAvail,
                            "Parcel data not fully consumed, unread size: "));
                }
                handleCompletion(completionStatus, completionIntent);
                return true;
            }
        }
    }

    public abstract boolean handleFirstCall(int i, Parcel parcel, Parcel parcel2);

    /**
     * Kind 3 subclasses that do not override this reject every code.
     */
    public boolean handleThirdCall(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    public abstract boolean handleSecondCall(int i, Parcel parcel, Parcel parcel2);

    public Fido2CallbackStub(int i) {
        this.kind = i;
    }

    /**
     * Both branches attach the descriptor the same way.
     */
    public Fido2CallbackStub(String interfaceDescriptor, int i) {
        this.kind = i;
        switch (i) {
            case 3:
                attachInterface(this, interfaceDescriptor);
                break;
            default:
                attachInterface(this, interfaceDescriptor);
                break;
        }
    }

    public Fido2CallbackStub() {
        this(4);
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }
}
