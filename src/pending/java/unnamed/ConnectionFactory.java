package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.liblogger.LorvevelLoggerMgr;
import com.facebook.imagepipeline.memory.AshmemMemoryChunkPool;
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool;
import com.facebook.imagepipeline.memory.NativeMemoryChunkPool;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every field is typed Object and each method casts it to what it needs, so one field holds
 * different kinds of value depending on which methods an instance is used with: hostMap is a List
 * in buildSerializer, a HashMap of hosts in connect2, and the cached MemoryPolicy in getParams.
 */
public final class ConnectionFactory {
    public Object logger;

    public Object context;

    public Object hostMap;

    public Object handler;
    public Object lock;
    public Object bluetoothManager;
    public Object bluetoothAdapter;
    public Object leAudio;
    /**
     * Returns null only when the property list is null or empty and both bluetoothAdapter and
     * handler are null; with no properties but one of those set, the serializer gets the shared
     * empty array.
     */
    public BeanSerializer buildSerializer() {
        List properties = (List) this.hostMap;
        BeanPropertyWriter[] writers;
        if (properties != null && !properties.isEmpty()) {
            List<BeanPropertyWriter> list = (List) this.hostMap;
            writers = list.toArray(new BeanPropertyWriter[list.size()]);
            // Property members are touched only when CAN_OVERRIDE_ACCESS_MODIFIERS is on;
            // OVERRIDE_PUBLIC_ACCESS_MODIFIERS then decides the value passed to setAccessible.
            if (((VisibilityConfig) this.logger).isEnabled(ConfigFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
                for (BeanPropertyWriter w : writers) {
                    w._member.setAccessible(((VisibilityConfig) this.logger).isEnabled(ConfigFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
                }
            }
        } else if ((MemberHolder) this.bluetoothAdapter == null && (Marker) this.handler == null) {
            return null;
        } else {
            writers = EMPTY_ARRAY;
        }
        BeanPropertyWriter[] filteredProps = (BeanPropertyWriter[]) this.bluetoothManager;
        // The filtered array must be null or exactly as long as the property list, e.g. 3
        // properties need 3 filtered entries.
        if (filteredProps != null && filteredProps.length != ((List) this.hostMap).size()) {
            throw new IllegalStateException(String.format("Mismatch between `properties` size (%d), `filteredProperties` (%s): should have as many (or `null` for latter)", ((List) this.hostMap).size(), ((BeanPropertyWriter[]) this.bluetoothManager).length));
        }
        MemberHolder marker = (MemberHolder) this.bluetoothAdapter;
        // The member held in bluetoothAdapter is made accessible whenever present, while the one
        // in leAudio below is only touched when CAN_OVERRIDE_ACCESS_MODIFIERS is enabled.
        if (marker != null) {
            ((AccessibleMember) marker.member).setAccessible(((VisibilityConfig) this.logger).isEnabled(ConfigFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
        }
        if (((AccessibleMember) this.leAudio) != null && ((VisibilityConfig) this.logger).isEnabled(ConfigFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
            ((AccessibleMember) this.leAudio).setAccessible(((VisibilityConfig) this.logger).isEnabled(ConfigFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
        }
        return new BeanSerializer(((BeanDescription) this.context)._type, this, writers, (BeanPropertyWriter[]) this.bluetoothManager);
    }

    /**
     * Returns the host for bdAddr, or null on an invalid address, no BluetoothManager or adapter,
     * no remote device, or a host that is already connected. All map work runs under lock, as in
     * disconnect.
     */
    public LorvevelHostConnection connect2(BtTarget btTarget, HashMap map) {
        ((LorvevelLogger) this.logger).d("LorvevelLinker", "function = connect(), variable = bdAddr: " + btTarget.address + "; linkType: " + btTarget.linkType);
        synchronized (this.lock) {
            String address = btTarget.address;
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                // The manager is fetched once and cached; the second check covers getSystemService
                // returning null.
                if (((BluetoothManager) this.bluetoothManager) == null) {
                    this.bluetoothManager = (BluetoothManager) ((Context) this.context).getSystemService("bluetooth");
                }
                if (((BluetoothManager) this.bluetoothManager) == null) {
                    ((LorvevelLogger) this.logger).e("LorvevelLinker", "error = cannot obtain BluetoothManager.");
                    return null;
                }
                BluetoothAdapter adapter = ((BluetoothManager) this.bluetoothManager).getAdapter();
                this.bluetoothAdapter = adapter;
                if (adapter == null) {
                    ((LorvevelLogger) this.logger).e("LorvevelLinker", "error = cannot obtain a BluetoothAdapter.");
                    return null;
                }
                // getProfileProxy reports through the listener asynchronously, so this call does
                // not wait for the LE Audio proxy before continuing.
                if (Build.VERSION.SDK_INT >= 33 && ((BluetoothLeAudio) this.leAudio) == null) {
                    adapter.getProfileProxy((Context) this.context, new BluetoothServiceListener(0, this), 22);
                }
                if (((BluetoothAdapter) this.bluetoothAdapter).getRemoteDevice(address) == null) {
                    ((LorvevelLogger) this.logger).e("LorvevelLinker", "error = device not found.");
                    return null;
                }
                DeviceConnection host = null;
                // Hosts are keyed by the address string, and one host object is reused for every
                // later connect to that address.
                DeviceConnection deviceConnection = (DeviceConnection) ((HashMap) this.hostMap).get(address);
                if (deviceConnection == null) {
                    ((LorvevelLogger) this.logger).d("LorvevelLinker", "state = create a new host");
                    host = new LorvevelHostConnection((Context) this.context, btTarget, (Handler) this.handler);
                    ((HashMap) this.hostMap).put(address, host);
                    Set entrySet = ((HashMap) this.hostMap).entrySet();
                    ((LorvevelLogger) this.logger).d("LorvevelLinker", "mNameHostMap cnt:" + entrySet.size());
                } else {
                    host = deviceConnection;
                    // An already connected host gives null rather than the host itself.
                    if (deviceConnection.isConnected()) {
                        ((LorvevelLogger) this.logger).d("LorvevelLinker", "state = device is already connected: " + address);
                        return null;
                    }
                }
                // Options are added on every call, also to a reused host.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    host.addOption((String) entry.getKey(), (ConnectionOption) entry.getValue());
                }
                host.target = btTarget;
                // The per-device logger is pushed into the host and its reader, writer and parser
                // before release() is called.
                LorvevelLogger lorvevelLogger = LorvevelLoggerMgr.getInstance().getLogger(btTarget.address);
                host.logger = lorvevelLogger;
                try {
                    host.reader.logger = lorvevelLogger;
                    host.writer.logger = lorvevelLogger;
                    host.parser.logger = lorvevelLogger;
                } catch (Exception e) {
                    // a failure while passing on the logger does not stop the host from starting
                }
                // The map entry for address is this same host, so the flag lands on the returned
                // object; disconnect clears it again.
                host.release();
                ((DeviceConnection) ((HashMap) this.hostMap).get(address)).reconnect = true;
                return (LorvevelHostConnection) host;
            } else {
                ((LorvevelLogger) this.logger).e("LorvevelLinker", "error = not a valid Bluetooth address: " + address);
                return null;
            }
        }
    }

    /**
     * reconnect is cleared before close(), and the host stays in the map, so a later connect
     * reuses it. Invalid or unknown addresses are only logged.
     */
    public void disconnect(String str) {
        synchronized (this.lock) {
            if (BluetoothAdapter.checkBluetoothAddress(str)) {
                if (((HashMap) this.hostMap).containsKey(str)) {
                    ((DeviceConnection) ((HashMap) this.hostMap).get(str)).reconnect = false;
                    ((DeviceConnection) ((HashMap) this.hostMap).get(str)).close();
                } else {
                    ((LorvevelLogger) this.logger).e("LorvevelLinker", "error = not a connected device: " + str);
                }
            } else {
                ((LorvevelLogger) this.logger).e("LorvevelLinker", "error = not a valid Bluetooth address: " + str);
            }
        }
    }

    /**
     * The policy is built on the first call and cached in hostMap; later calls ignore config
     * changes. config.variant must not be null, since hashCode() is called on it.
     */
    public MemoryPolicy getParams() {
        PoolConfig config = (PoolConfig) this.context;
        ValueSupplier valueSupplier = config.poolSupplier;
        PoolParams params = config.params;

        if ((MemoryPolicy) this.hostMap == null) {
            String str = config.variant;
            int hashCode = str.hashCode();
            // The hash selects the candidate branch and equals() confirms it, so a different
            // string with a colliding hash still reaches the legacy fallback.
            if (hashCode != -1868884870) {
                if (hashCode != -1106578487) {
                    if (hashCode != -404562712) {
                        if (hashCode != -402149703) {
                            if (hashCode == 95945896 && str.equals("dummy")) {
                                this.hostMap = new ValueEncoder(9);
                            }
                        } else if (str.equals("dummy_with_tracking")) {
                            this.hostMap = new DragHandler((byte) 0, 14);
                        }
                    } else if (str.equals("experimental")) {
                        this.hostMap = new ExperimentalPolicy(config.options, ValueSupplier.create());
                    }
                } else if (str.equals("legacy")) {
                    this.hostMap = new LegacyMemoryPolicy(params, config.lockFlag, valueSupplier);
                }
            } else if (str.equals("legacy_default_params")) {
                this.hostMap = new LegacyMemoryPolicy(params, PolicyUtils.defaults(), valueSupplier);
            }
            // any other variant falls back to the legacy policy
            if ((MemoryPolicy) this.hostMap == null) {
                this.hostMap = new LegacyMemoryPolicy(params, config.lockFlag, valueSupplier);
            }
        }
        return (MemoryPolicy) this.hostMap;
    }

    /**
     * Returns null for an address with no host; the address is not validated here.
     */
    public DeviceConnection getHost(String str) {
        return (DeviceConnection) ((HashMap) this.hostMap).get(str);
    }

    /**
     * Type 0 is native, 1 buffer and 2 ashmem memory. The first successful call caches the
     * DiskCache in lock, so later calls return that cache whatever type they pass. An unknown type
     * logs and returns null without caching anything.
     */
    public DiskCache getPool(int type) {
        MemoryChunkPool pool;
        if (((DiskCache) this.lock) == null) {
            PoolConfig config = (PoolConfig) this.context;
            ValueSupplier supplier = config.bufferSupplier;
            ChunkFactory chunkFactory = config.factory;
            PoolParams params = config.params;
            
            switch (type) {
                case 0:
                    if ((MemoryChunkPool) this.bluetoothAdapter == null) {
                        try {
                            // Constructor arguments must follow the order of the parameter class
                            // array. Any reflection failure leaves the field null, so the pool
                            // reaches checkNotNull as null; only this branch logs the exception.
                            this.bluetoothAdapter = (MemoryChunkPool) NativeMemoryChunkPool.class.getConstructor(new Class[]{MemoryTrimmableRegistry.class, ChunkFactory.class, PoolConfigParam.class}).newInstance(new Object[]{params, chunkFactory, supplier});
                        } catch (IllegalAccessException e2) {
                            PoolLog.error("PoolFactory", "", e2);
                            this.bluetoothAdapter = null;
                        } catch (InstantiationException e3) {
                            PoolLog.error("PoolFactory", "", e3);
                            this.bluetoothAdapter = null;
                        } catch (NoSuchMethodException e4) {
                            PoolLog.error("PoolFactory", "", e4);
                            this.bluetoothAdapter = null;
                        } catch (InvocationTargetException e5) {
                            PoolLog.error("PoolFactory", "", e5);
                            this.bluetoothAdapter = null;
                        }
                    }
                    pool = (MemoryChunkPool) this.bluetoothAdapter;
                    break;
                
                case 1:
                    if ((MemoryChunkPool) this.bluetoothManager == null) {
                        try {
                            this.bluetoothManager = (MemoryChunkPool) BufferMemoryChunkPool.class.getConstructor(new Class[]{MemoryTrimmableRegistry.class, ChunkFactory.class, PoolConfigParam.class}).newInstance(new Object[]{params, chunkFactory, supplier});
                        } catch (IllegalAccessException e2) {
                            this.bluetoothManager = null;
                        } catch (InstantiationException e3) {
                            this.bluetoothManager = null;
                        } catch (NoSuchMethodException e4) {
                            this.bluetoothManager = null;
                        } catch (InvocationTargetException e5) {
                            this.bluetoothManager = null;
                        }
                    }
                    pool = (MemoryChunkPool) this.bluetoothManager;
                    break;
                
                case 2:
                    if ((MemoryChunkPool) this.logger == null) {
                        try {
                            this.logger = (MemoryChunkPool) AshmemMemoryChunkPool.class.getConstructor(new Class[]{MemoryTrimmableRegistry.class, ChunkFactory.class, PoolConfigParam.class}).newInstance(new Object[]{params, chunkFactory, supplier});
                        } catch (IllegalAccessException e2) {
                            this.logger = null;
                        } catch (InstantiationException e3) {
                            this.logger = null;
                        } catch (NoSuchMethodException e4) {
                            this.logger = null;
                        } catch (InvocationTargetException e5) {
                            this.logger = null;
                        }
                    }
                    pool = (MemoryChunkPool) this.logger;
                    break;
                
                default:
                    ErrorLogger.log("Invalid MemoryChunkType");
                    return null;
            }
            
            Preconditions.checkNotNull(pool, "failed to get pool for chunk type: " + type);
            // This also creates the allocator through getAllocator if it does not exist yet.
            this.lock = new DiskCache(pool, getAllocator());
        }
        return (DiskCache) this.lock;
    }

    /**
     * Builds the DescriptorFactory in handler and the DescriptorBuilder in leAudio on first use;
     * an existing factory is reused when only the builder is missing.
     */
    public DescriptorBuilder getAllocator() {
        if (((DescriptorBuilder) this.leAudio) == null) {
            if (((DescriptorFactory) this.handler) == null) {
                PoolConfig config = (PoolConfig) this.context;
                PoolParams params = config.params;
                ChunkFactory chunkFactory = config.allocator;
                ValueSupplier supplier = config.flexSupplier;
                this.handler = new DescriptorFactory(params, chunkFactory, supplier);
            }
            DescriptorFactory factory = (DescriptorFactory) this.handler;
            this.leAudio = new DescriptorBuilder(factory);
        }
        return (DescriptorBuilder) this.leAudio;
    }

    /**
     * Gives false, with a log entry, for an invalid address or one with no host; otherwise it asks
     * the stored host.
     */
    public boolean isConnected(String bdAddr) {
        HashMap hostMap = (HashMap) this.hostMap;
        LorvevelLogger logger = (LorvevelLogger) this.logger;
        if (!BluetoothAdapter.checkBluetoothAddress(bdAddr)) {
            logger.e("LorvevelLinker", "error = not a valid Bluetooth address: " + bdAddr);
            return false;
        }
        if (!hostMap.containsKey(bdAddr)) {
            logger.e("LorvevelLinker", "error = not a connected device: " + bdAddr);
            return false;
        }
        DeviceConnection host = (DeviceConnection) hostMap.get(bdAddr);
        return host.isConnected();
    }


    /**
     * Shared zero-length array passed as the writers when no properties exist.
     */
    public static final BeanPropertyWriter[] EMPTY_ARRAY = new BeanPropertyWriter[0];
}
