package unnamed;

import android.os.StrictMode;
import android.util.Log;

/**
 * Loads libraries through System.loadLibrary instead of from a directory of its own.
 */
public final class SystemLibraryLoader extends SoSource {
    @Override
    public final String name() {
        throw null;
    }

    @Override
    public final int loadLibrary(String soName, int flags, StrictMode.ThreadPolicy threadPolicy) {
        try {
            // strips the "lib" prefix and ".so" suffix before handing the name to the system loader
            System.loadLibrary(soName.substring(3, soName.length() - 3));
            return 1;
        } catch (Exception e) {
            Log.e("SoLoader", "Error loading library: " + soName, e);
            return 0;
        }
    }

    @Override
    public final String toString() {
        return "SystemLoadWrapperSoSource[" + ClassLoaderHelper.getClassLoaderLdLoadLibrary() + "]";
    }
}
