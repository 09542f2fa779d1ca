package com.daltanor.audiocompanion.utils.extension;

import functions.MiddleResetListener;
import functions.ItemClickCallback;


import kotlin.Unit;

public final class JustTryKt {
    /**
     * Runs the block and returns its result; any Exception is printed and Unit.INSTANCE is
     * returned instead, so callers get a non-null value even on failure.
     */
    public static final <T> Object justTry(MiddleResetListener middleResetListener) {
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
    public static final <T> Object justTryAndFinally(MiddleResetListener middleResetListener, MiddleResetListener middleResetListener2) {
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
    public static final <T> T tryOrCatch(MiddleResetListener middleResetListener, ItemClickCallback itemClickCallback) {
        try {
            return (T) middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            return (T) itemClickCallback.invoke(e10);
        }
    }

    public static final <T> T tryOrCatchAndFinally(MiddleResetListener middleResetListener, ItemClickCallback itemClickCallback, MiddleResetListener middleResetListener2) {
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
    public static final <T> T tryOrNull(MiddleResetListener middleResetListener) {
        try {
            return (T) middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            return null;
        }
    }

    public static final <T> T tryOrNullAndFinally(MiddleResetListener middleResetListener, MiddleResetListener middleResetListener2) {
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
    public static final <T> T tryOrThrow(MiddleResetListener middleResetListener) {
        try {
            return (T) middleResetListener.invoke();
        } catch (Exception e10) {
            e10.printStackTrace();
            throw e10;
        }
    }
}
