package com.lorvevel.libNativeAnc1568;

/**
 * Wrapper class, this class provide methods to connect to native layer.
 */
public abstract class NativeAnc1568 {
    static {
        // The native library loads once when the class is first used; if it is missing, that first
        // use throws UnsatisfiedLinkError and every native method here is unusable.
        System.loadLibrary("native-anc-1568");
    }

    /**
     * @return a PZ headbit
     */
    public static native int getPzHeadbit();

    /**
     * @return PZ result
     */
    public static native Object[] getPzStatus(int errorCode, int headbit, String fileDirPath, String fileDirPath2);

    /**
     * @return wearing status.
     */
    public static native int getWearingStatus(int errorCode, String filePath, int threshold);

    /**
     * Checks the coefficient file before tuning.
     * @return the check result
     */
    public static native int checkInputFile(String fileDirPath);

    /**
     * Library version
     * @return get library version
     */
    public static native int getLibVersion();

    /**
     * The main function of ANC tuning.
     * @return the result of ANC tuning
     */
    public static native Object[] getAncCoef(
            int featureBlock,
            int sampleRate,
            int taps,
            int devices,
            int type,
            int subType,
            float vol,
            float volOffset,
            short aneOption,
            String ffFw,
            String fbFw,
            String tFw,
            String spFw,
            String dFw,
            String ffSm,
            String fbSm,
            String tSm,
            String spSm,
            String dSm,
            String ffRs,
            String fbRs,
            String tRs,
            String spRs,
            String dRs,
            String vlSm,
            int freqb,
            String freqbUpdateCoef,
            String flagUpdateCoef,
            String snrQest,
            String ancDefaultCoef);

    /**
     * Gets the default ANC coefficients.
     * @return the default ANC coefficients
     */
    public static native Object[] getDefaultAncCoef(
            int featureBlock,
            int sampleRate,
            int taps,
            String fileDir,
            String fileName,
            int type,
            String ancDefaultCoef);

    /**
     * Declared without documentation; the int it returns is produced by the native layer and is
     * passed through unchanged.
     */
    public static native int getMobileStereoRestoreOn();
}
