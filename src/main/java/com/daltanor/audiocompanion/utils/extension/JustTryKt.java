/*
 * Runs a caller-supplied block so that any Exception is printed to standard error instead of
 * escaping. Each helper then yields its own fallback: Unit, the catch block's value, null, or a
 * rethrow. Only Exception is caught, so Errors still propagate. T is an unchecked cast, so a wrong
 * result type shows up as a ClassCastException where the caller stores the value.
 */
package com.daltanor.audiocompanion.utils.extension;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import kotlin.Unit;

public final class JustTryKt {
    public static final <T> Object justTry(Function0 block) {
        try {
            return block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            // Unit rather than null marks a failure here, so callers get either the block's value
            // or Unit.
            return Unit.INSTANCE;
        }
    }

    public static final <T> Object justTryAndFinally(Function0 block, Function0 finallyBlock) {
        try {
            return block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        } finally {
            finallyBlock.invoke();
        }
    }

    public static final <T> T tryOrCatch(Function0 block, Function1 catchBlock) {
        try {
            return (T) block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            return (T) catchBlock.invoke(e);
        }
    }

    public static final <T> T tryOrCatchAndFinally(Function0 block, Function1 catchBlock, Function0 finallyBlock) {
        try {
            return (T) block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            return (T) catchBlock.invoke(e);
        } finally {
            finallyBlock.invoke();
        }
    }

    public static final <T> T tryOrNull(Function0 block) {
        try {
            return (T) block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final <T> T tryOrNullAndFinally(Function0 block, Function0 finallyBlock) {
        // Stays null when the block throws before the assignment, so the catch path returns null.
        Object result = null;
        try {
            result = block.invoke();
            return (T) result;
        } catch (Exception e) {
            e.printStackTrace();
            return (T) result;
        } finally {
            finallyBlock.invoke();
        }
    }

    public static final <T> T tryOrThrow(Function0 block) {
        try {
            return (T) block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows the same exception object after printing it, so callers still see the
            // original failure.
            throw e;
        }
    }
}
