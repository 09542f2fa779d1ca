package unnamed;

/** The ATT MTU a SET_MTU task asks for. */
public final class MtuParam extends BaseRecord {
    public int mtu;
}
