/*
 * Predicate comparing each candidate ScanResult to the stored scanResult. Kind 0 delegates the
 * match to LaylaScanRepositoryImpl.matchesResult, and any other kind delegates to
 * ScanRepositoryImpl.matchesResult. The Boolean is returned unchanged.
 */
package unnamed;

import android.bluetooth.le.ScanResult;

import com.daltanor.bluetooth.data.datasource.common.scan.LaylaScanRepositoryImpl;
import com.daltanor.bluetooth.data.datasource.common.scan.ScanRepositoryImpl;

import kotlin.jvm.functions.Function1;

public final class ScanResultFilter implements Function1 {

    public final int kind;
    public final ScanResult scanResult;

    public ScanResultFilter(int kind, ScanResult scanResult) {
        this.kind = kind;
        this.scanResult = scanResult;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a ScanResult, or the cast throws.
                ScanResult it = (ScanResult) obj;
                Boolean bool = LaylaScanRepositoryImpl.matchesResult(this.scanResult, it);

                return bool;
            default:
                ScanResult it2 = (ScanResult) obj;
                Boolean bool2 = ScanRepositoryImpl.matchesResult(this.scanResult, it2);

                return bool2;
        }
    }
}
