package com.lorvevel.libNativeAnc158x;

/**
 * Wrapper class, this class provide methods to connect to native layer.
 */
public abstract class NativeAnc158x {
    static {
        // The native library loads once, on first use of this class; a missing library makes that
        // first use throw UnsatisfiedLinkError.
        System.loadLibrary("native-anc-158x");
    }

    /**
     * This method used to get parallel FF response coefficient and frame response array.
     * @param sourceBin the compressed FW.
     * @param coef the coefficients.
     * @param resLength the response length.
     * @return parallel FF response coefficient and frame response array.
     */
    public static native Object[] getParallelFFResponse(byte[] sourceBin, double[] coef, double resLength);
}
