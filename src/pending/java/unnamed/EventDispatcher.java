/*
 * Abstract handler for H2Stream dispatch; the default onEvent only null-checks settings.
 */
package unnamed;

public abstract class EventDispatcher {

	public static final RejectingDispatcher defaultListener;

	static {
		defaultListener = new RejectingDispatcher();
	}

	public abstract void dispatch(H2Stream stream);

	public void onEvent(H2Connection connection, Settings2 settings) {
		settings.getClass();
	}
}
