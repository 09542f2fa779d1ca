/*
 * Keeps one untyped state object that each constructor fills differently and each method casts
 * back to the one type it needs. An instance therefore serves only the methods that match how it
 * was built, and calling any other fails with ClassCastException. obtain and recycle keep a pool
 * of up to five spare instances, linked through state and guarded by poolLock.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function1;

public class DataHolder2 implements yu0, ca8, ja, j56, b27 {

    public Object state;

    /**
     * Head of the free list, linked through each pooled holder's state, and its length; both are
     * touched only inside synchronized(poolLock).
     */
    public static DataHolder2 instance = null;
    public static int poolSize = 0;

    public static final Object poolLock = new Object();

    /**
     * Pops the head under the lock, so no two callers get the same instance, and clears the link
     * left in state. Example: pool A→B of size 2 returns A and leaves B as head with size 1. An
     * empty pool allocates a new holder.
     */
    public static DataHolder2 obtain() {
        synchronized (poolLock) {
            if (instance != null) {
                DataHolder2 pooled = instance;
                instance = (DataHolder2) pooled.state;
                pooled.state = null;
                poolSize--;
                return pooled;
            }
        }
        return new DataHolder2();
    }

    public DataHolder2() {

    }

    public DataHolder2(Object object) {
        this.state = object;
    }

    /**
     * Code 8 stores u29.a(l09.b), 11 an empty LinkedHashMap used by putInitializer and
     * createSnapshot, and 22 an empty LinkedHashSet. Any other code, 0 included, stores a j8 built
     * around this holder.
     */
    public DataHolder2(int i) {
        switch (i) {
            case 8:
                this.state = u29.a(l09.b);
                break;
            default:
                this.state = new j8(this);
                break;
            case 11:
                this.state = new LinkedHashMap();
                break;
            case 22:
                this.state = new LinkedHashSet();
                break;
        }
    }

    /**
     * If bit 0 of table.b is set, entries from position table.d onward are rebuilt with bit 2 of d
     * and f set, and af0 is thrown when a rebuilt entry fails d(). Example: d = 2 with four
     * entries rebuilds entries 2 and 3. Otherwise table.c is stored unchanged.
     */
    public DataHolder2(qo6 table) {
        Iterable entries = table.c;
        if ((table.b & 1) == 1) {
            int firstIndex = table.d;
            ArrayList list = new ArrayList<>(l81.T(entries, 10));
            int index = 0;
            for (Object item : entries) {
                int nextIndex = index + 1;
                if (index < 0) {
                    yz.P();
                    throw null;
                }
                ko6 entry = (ko6) item;
                // Entries from the given index onwards are rebuilt with the extra flag set
                if (index >= firstIndex) {
                    jo6 builder = ko6.r(entry);
                    builder.d |= 2;
                    builder.f = true;
                    entry = builder.i();
                    if (!entry.d()) {
                        throw new af0();
                    }
                }
                list.add(entry);
                index = nextIndex;
            }
            entries = list;
        }
        this.state = entries;
    }

    @Override
    public void accept(Object target, Object taskSource) {
        try {
            oe0 client = (kk9) target;
            cg8 completion = (cg8) taskSource;
            cj9 service = (gk9) client.s();
            lg8 request = (lg8) state;
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken(service.f);
            int i = qj9.a;
            if (request == null) {
                parcelObtain.writeInt(0);
            } else {
                parcelObtain.writeInt(1);
                request.writeToParcel(parcelObtain, 0);
            }
            try {
                service.e.transact(1, parcelObtain, null, 1);
            } finally {
                parcelObtain.recycle();
            }
            completion.a.l(null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * State must be the map from code 11. The first initializer for a key wins: a duplicate leaves
     * the map unchanged and passes a message naming qg.k() to fx2.q.
     */
    public void putInitializer(gd4 qg, Function1 initializer) {
        Map map = (LinkedHashMap) this.state;
        if (!map.containsKey(qg)) {
            map.put(qg, new u99(qg, initializer));
            return;
        }
        fx2.q("A `initializer` with the same `clazz` has already been added: ", 46, qg.k());
    }

    /**
     * Copies the values, in the map's insertion order, into a fresh array for za, so initializers
     * added later do not reach it.
     */
    public za createSnapshot() {
        Collection<u99> values = ((LinkedHashMap<gd4, u99>) this.state).values();
        u99[] initializers = (u99[]) values.toArray(new u99[0]);
        return new za(2, (u99[]) Arrays.copyOf(initializers, initializers.length));
    }

    public i8 getPrimary(int index) {
        return null;
    }

    public i8 getSecondary(int index) {
        return null;
    }

    /**
     * Zip is chosen when the MIME type names a zip type or the URL path before any '?' ends in
     * .lottie. Gzip needs no zip match plus a gzip MIME type or a .tgs path, and anything else is
     * JSON. Example: "a/b.tgs?v=1" with "text/plain" becomes "a/b.tgs" and goes gzip. A non-null
     * resolvedTheme turns on caching: cache.T writes the stream to a file that is then read back,
     * and url becomes the l45 key; otherwise the stream is read directly with a null key.
     */
    public f55 parseAnimation(Context context, String url, InputStream inputStream, String mimeType, String resolvedTheme) throws IOException {
        f55 result;
        zr5 cache = (zr5) state;

        // Default to JSON when no MIME type is given
        if (mimeType == null) mimeType = "application/json";

        // Detect format from MIME type OR file extension
        boolean isZip = mimeType.contains("application/zip") || mimeType.contains("application/x-zip")
                || mimeType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie");

        boolean isGzipped = !isZip && (mimeType.contains("application/gzip")
                || mimeType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs"));

        cv2 type;

        if (isZip) {
            a25.a();
            type = cv2.ZIP;

            // Write the stream to a temporary cache file and read it back from there
            InputStream cachedStream = null;
            if (resolvedTheme != null) {
                File cacheFile = cache.T(url, inputStream, type);
                cachedStream = new FileInputStream(cacheFile);
            }

            result = l45.d(context, new ZipInputStream(cachedStream != null ? cachedStream : inputStream), resolvedTheme != null ? url : null);

        } else if (isGzipped) {
            a25.a();
            type = cv2.GZIP;
            InputStream gzipInput = resolvedTheme != null ? new GZIPInputStream(new FileInputStream(cache.T(url, inputStream, type))) : new GZIPInputStream(inputStream);

            HashMap cacheMap = l45.a;
            result = l45.c(ox3.N(gzipInput), resolvedTheme != null ? url : null);

        } else {
            a25.a();
            type = cv2.JSON;
            InputStream jsonInput = resolvedTheme != null ? new FileInputStream(cache.T(url, inputStream, type).getAbsolutePath()) : inputStream;

            HashMap cacheMap = l45.a;
            result = l45.c(ox3.N(jsonInput), resolvedTheme != null ? url : null);
        }

        // Rename cache file if needed
        if (resolvedTheme != null && result.a != null) {
            String cachedFile = zr5.F(url, type, true);
            File tempFile = new File(cache.O(), cachedFile);
            File finalFile = new File(tempFile.getAbsolutePath().replace(".temp", ""));
            boolean renamed = tempFile.renameTo(finalFile);

            a25.a();
            if (!renamed) {
                a25.b("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }

        return result;
    }

    @Override
    public Type g() {
        return (Type) state;
    }

    @Override
    public Object get() {
        Context context = ((la2) state).j;
        Context applicationContext = context.getApplicationContext();
        return applicationContext.getCacheDir();
    }

    public ko6 getItemAt(int index) {
        return (ko6) ((List) state).get(index);
    }

    public v38 currentValue() {
        return (v38) ((a48) state).getValue();
    }

    public boolean onExtraEvent(int arg1, int arg2, Bundle result) {
        return false;
    }

    @Override
    public void onActivityResult(Object o) {
        ia result = (ia) o;
        androidx.fragment.app.t manager = (androidx.fragment.app.t) state;
        ga3 request = (ga3) manager.C.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String str = request.a;
        int i = request.b;
        androidx.fragment.app.l fragment = manager.c.c(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
            return;
        }
        fragment.onActivityResult(i, result.a, result.b);
    }

    /**
     * Returns true only when zh9.a gives a package manager and the queried package's version code
     * is at least 80837300. A missing manager or any exception is logged via host.f and returns
     * false.
     */
    public boolean checkPlayStoreVersion() {
        b2a host = (b2a) state;
        try {
            zr5 packageManager = zh9.a(host.a);
            if (packageManager != null) {
                return packageManager.J(128, "com.android.vending").versionCode >= 80837300;
            }
            rz9 logger = host.f;
            b2a.g(logger);
            logger.t.a("Failed to get PackageManager for Install Referrer Play Store compatibility check");
            return false;
        } catch (Exception e) {
            rz9 logger = host.f;
            b2a.g(logger);
            logger.t.b(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }

    /**
     * A nested class is looked up by name in the i0() scope of its recursively resolved outer
     * class. For A.B.C this resolves A, then B in A, then C in B, and only a yh5 result is
     * returned. A top-level class with an fqName goes to the resolver of the wq4 found through the
     * xq4 in state.
     */
    public yh5 findClassDescriptor(pz6 javaClass) {
        m93 fqName = javaClass.c();
        if (fqName == null || lw4.SOURCE != null) {
            Class declaringClass = javaClass.a.getDeclaringClass();
            pz6 outerClass = declaringClass != null ? new pz6(declaringClass) : null;
            if (outerClass != null) {
                // Nested class: look it up in the scope of its outer class
                yh5 outerDescriptor = findClassDescriptor(outerClass);
                ma5 scope = outerDescriptor != null ? outerDescriptor.i0() : null;
                h51 descriptor = scope != null ? scope.c(javaClass.e(), ht5.FROM_JAVA_LOADER) : null;
                if (descriptor instanceof yh5) {
                    return (yh5) descriptor;
                }
            } else if (fqName != null) {
                wq4 fragment = (wq4) k81.k0(yz.C(((xq4) state).c(fqName.b())));
                if (fragment != null) {
                    cr4 resolver = fragment.n.d;
                    return resolver.v(javaClass.e(), javaClass);
                }
            }
        }
        return null;
    }

    public void onSessionResult(int sessionId, i8 workspaceId, String error, Bundle reason) {
    }

    /**
     * Retries until flow.h accepts the write. A vs6, or a value equal to l09.b, is replaced. An
     * nv1 is replaced only by a larger a, so with current a = 5 a new a = 5 is ignored. An xw2 is
     * kept, and any other value calls ar0.l() and returns without writing.
     */
    public void updateState(v38 newState) {
        a48 flow = (a48) state;
        Object current;
        v38 next;
        do {
            current = flow.getValue();
            next = (v38) current;
            if (!(next instanceof vs6) && !o04.c(next, l09.b)) {
                if (!(next instanceof nv1)) {
                    // Keep the current value
                    if (next instanceof xw2) {
                        // continue jumps to the while test with next equal to current, so
                        // flow.h(current, current) is tried, and the loop repeats whenever that
                        // returns false.
                        continue;
                    }
                    ar0.l();
                    return;
                }
                // Only replace with a newer state
                if (newState.a <= next.a) {
                    continue;
                }
            }
            next = newState;
        } while (!flow.h(current, next));
    }

    @Override
    public Object m(lz5 initialValue) {
        cb1 cb1VarC = new cb1(initialValue);
        initialValue.p(new zr5(6, cb1VarC));
        return cb1VarC;
    }

    @Override
    public Object U(nt item) {
        return ((k56) this.state).d.J(item);
    }

    /**
     * Segment i runs from times[i] to times[i+1] and from points[i] to points[i+1], with one t10
     * per coordinate pair. So points needs one entry more than there are segments, and modes needs
     * one per segment. Example: times {0, 1, 2} with four-value points gives two segments of two
     * t10 each.
     */
    public DataHolder2(int[] modes, float[] times, float[][] points) {
        int segmentCount = times.length - 1;
        t10[][] segments = new t10[segmentCount][];
        int previousMode = 1;
        int mode = 1;
        int next;
        for (int index = 0; index < segmentCount; index = next) {
            // Codes 0, 4 and 5 give modes 3, 4 and 5, and codes 1 and 2 give themselves. Code 3
            // flips between 1 and 2, starting from the last of those chosen (1 at first), so modes
            // {3, 3, 1, 3} give 2, 1, 1, 2. Other codes keep the previous mode.
            switch (modes[index]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    previousMode = 1;
                    mode = previousMode;
                    break;
                case 2:
                    previousMode = 2;
                    mode = previousMode;
                    break;
                case 3:
                    // Alternate between modes 1 and 2
                    previousMode = previousMode == 1 ? 2 : 1;
                    mode = previousMode;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                default:
                    break;
            }
            float[] from = points[index];
            next = index + 1;
            float[] to = points[next];
            float start = times[index];
            float end = times[next];
            int half = from.length / 2;
            int count = (from.length % 2) + half;
            t10[] parts = new t10[count];
            for (int j = 0; j < count; j++) {
                int k = j * 2;
                parts[j] = new t10(mode, start, end, from[k], from[k + 1], to[k], to[k + 1]);
            }
            segments[index] = parts;
        }
        this.state = segments;
    }

    /**
     * Writes, in this order: a header for fieldNumber with 2 and then the size from
     * subject.c(writer), both through the ao9 in state, and then the body via writer.b, with this
     * holder passed along.
     */
    public void writeField(int fieldNumber, Object value, sp9 writer) throws IOException {
        ao9 fieldEncoder = (ao9) state;
        ln9 subject = (ln9) value;

        fieldEncoder.d(fieldNumber, 2);
        int messageSize = subject.c(writer);
        fieldEncoder.r(messageSize);

        writer.b(subject, this);
    }

    /**
     * Pushes only while fewer than five are pooled; otherwise nothing changes. After a push,
     * methods reading state would see another holder or null.
     */
    public void recycle() {
        synchronized (poolLock) {
            if (poolSize < 5) {
                poolSize++;
                // The old state gives way to the pool link, which is null when the pool is empty.
                this.state = instance;
                instance = this;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception propagates unchanged. The return type lets callers write
        // throw.
        throw (T) thrown;
    }

}
