/*
 * Wrappers that run a Function0 block and print the stack trace of any Exception it throws. They
 * differ in what happens next: return null, return Unit.INSTANCE, delegate to a catch function, or
 * rethrow. The WithFinally variants invoke finallyBlock after the block and any catch handling,
 * including when the block returned normally. Throwables that are not Exceptions are not caught.
 */
package com.daltanor.audiocompanion.utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;


import kotlin.Unit;

public final class TryCatchHelperKt {
    public static final <T> T tryOrNull(Function0 block) {
        try {
            // The cast to T is unchecked, so a wrong type surfaces as a ClassCastException at the
            // caller, outside this try.
            return (T) block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final <T> T tryOrNullWithFinally(Function0 block, Function0 finallyBlock) {
        try {
            return (T) block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // If finallyBlock itself throws, its exception replaces the block's result.
            finallyBlock.invoke();
        }
    }

    public static final <T> Object justTryWithFinally(Function0 block, Function0 finallyBlock) {
        try {
            return block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            // Unit.INSTANCE marks failure here, so a block that returns Unit cannot be told apart
            // from one that failed.
            return Unit.INSTANCE;
        } finally {
            finallyBlock.invoke();
        }
    }

    public static final <T> T tryOrCatchWithFinally(Function0 block, Function1 catchBlock, Function0 finallyBlock) {
        try {
            return (T) block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            // catchBlock's result becomes the return value; if catchBlock throws, that exception
            // escapes after finallyBlock has run.
            return (T) catchBlock.invoke(e);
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

    public static final <T> Object justTry(Function0 block) {
        try {
            return block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
    }

    public static final <T> T tryOrThrow(Function0 block) {
        try {
            return (T) block.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows the same exception after logging it; Function0.invoke declares no checked
            // exceptions, so Java accepts this rethrow without a throws clause.
            throw e;
        }
    }
}
