/*
 * Callback run with a Realm instance that applies one of two RealmManager update transactions to
 * the captured known-device entity, passing the captured deviceId.
 */
package unnamed;

import com.daltanor.data.entity.realm.RealmManager;
import com.daltanor.data.entity.realm.cloudmanifest.RealmKnownDeviceEntity;

import kotlin.jvm.functions.Function1;

public final class RealmKnownDeviceAction implements Function1 {
    public final int mode;
    public final RealmKnownDeviceEntity entity;
    public final String deviceId;

    public RealmKnownDeviceAction(RealmKnownDeviceEntity entity, String deviceId, int mode) {
        this.mode = mode;
        this.entity = entity;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        String deviceId = this.deviceId;
        RealmKnownDeviceEntity entity = this.entity;
        // The cast requires a Realm argument; mode 0 selects the classic MAC address update and
        // any other mode the device name update.
        Realm realm = (Realm) value;
        switch (mode) {
            case 0:
                return RealmManager.updateClassicMacAddressTransaction(entity, deviceId, realm);
            default:
                return RealmManager.updateDeviceNameTransaction(entity, deviceId, realm);
        }
    }
}
