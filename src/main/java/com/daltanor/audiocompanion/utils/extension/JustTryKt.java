package com.daltanor.audiocompanion.utils.extension;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import kotlin.Unit;

public final class JustTryKt {
    /**
     * Runs the block and returns its result; any Exception is printed and Unit.INSTANCE is
     * returned instead, so callers get a non-null value even on failure.
     */
    public static final <T> Object justTry(Function0 middleResetListener) {
        try {
            return middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            return Unit.INSTANCE;
        }
    }

    /**
     * The finally block always runs, after a successful return and after a caught Exception; an
     * exception thrown by the finally block itself replaces the result.
     */
    public static final <T> Object justTryAndFinally(Function0 middleResetListener, Function0 middleResetListener2) {
        try {
            return middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            return Unit.INSTANCE;
        } finally {
            middleResetListener2.invoke();
        }
    }

    /**
     * On an Exception the catch block receives it and its return value becomes the result; an
     * exception thrown inside the catch block propagates.
     */
    public static final <T> T tryOrCatch(Function0 middleResetListener, Function1 itemClickCallback) {
        try {
            return (T) middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            return (T) itemClickCallback.invoke(e10);
        }
    }

    public static final <T> T tryOrCatchAndFinally(Function0 middleResetListener, Function1 itemClickCallback, Function0 middleResetListener2) {
        try {
            return (T) middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            return (T) itemClickCallback.invoke(e10);
        } finally {
            middleResetListener2.invoke();
        }
    }

    /**
     * Returns null when the block throws an Exception; errors that are not Exceptions still
     * propagate.
     */
    public static final <T> T tryOrNull(Function0 middleResetListener) {
        try {
            return (T) middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            return null;
        }
    }

    public static final <T> T tryOrNullAndFinally(Function0 middleResetListener, Function0 middleResetListener2) {
        // Stays null if the block throws, so the catch path returns null.
        Object obj = null;
        try {
            obj = (T) middleResetListener.invoke();
            return (T) obj;
        } catch (Exception e10) {
            e10.printStackTrace();
            return (T) obj;
        } finally {
            middleResetListener2.invoke();
        }
    }

    /**
     * Prints the stack trace and then rethrows the same exception unchanged.
     */
    public static final <T> T tryOrThrow(Function0 middleResetListener) {
        try {
            return (T) middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            throw e10;
        }
    }
}
