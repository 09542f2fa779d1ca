package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * The physical link below a host connection (SPP socket or GATT): open, initialise, write and
 * close return 0 on success or an error code (3001 bad parameter, 3002 not connected, 3003
 * already connected). What happens on the link is reported to the transport's listeners.
 * payload holds the logger.
 */
public abstract class PhysicalTransport {

    public final int kind;
    public LorvevelLogger logger;

    public PhysicalTransport(final int kind) {
        this.kind = kind;
        this.logger = LorvevelLogger.getInstance();
    }

    public abstract void startCheckConnectable();

    public abstract void stopCheckConnectable();

    public abstract int write(final byte[] data);

    public abstract int init();

    public abstract int open(final BtTarget target);

    public abstract int close();
}
