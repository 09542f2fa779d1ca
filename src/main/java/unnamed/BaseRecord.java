package unnamed;

/** Base of the parameters a GATT task carries. */
public class BaseRecord {
}
