/*
 * Static table that maps each AccessMode ordinal to a fixed case number from 1 to 4, so code can
 * switch on access modes by position.
 */
package unnamed;

public abstract class AccessModeSwitchMap {
	public static final int[] $SwitchMap$unnamed$AccessMode = new int[AccessMode.values().length];

	static {
		// Each assignment is guarded on its own, so a constant absent at run time leaves only its
		// own slot at 0.
		try {
			$SwitchMap$unnamed$AccessMode[AccessMode.READ_ONLY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$AccessMode[AccessMode.READ_WRITE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$AccessMode[AccessMode.WRITE_ONLY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$AccessMode[AccessMode.AUTO.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
