/*
 * The static initialiser sets RECOVERY_MODE to 0 and prepares the names used for coroutine stack
 * traces. It builds a StackTraceElement whose class is "_COROUTINE." plus the simple name of
 * StateBase, taking its file and line from the initialiser's own frame. It also resolves the
 * canonical names of ContinuationBase and of this class.
 */
package unnamed;

public abstract class CoroutineStackTraceNames {

    static {
        RECOVERY_MODE = 0;
        Throwable exception = new Exception();
        String simpleName = StateBase.class.getSimpleName();
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement(
                "_COROUTINE." + simpleName,
                "_",
                element.getFileName(),
                element.getLineNumber()
        );

        Object baseContinuationCanonicalName;
        // A failing class-name lookup is captured as a FailureResult instead of aborting class
        // initialisation, and the fixed name that follows then replaces it.
        try {
            baseContinuationCanonicalName = ContinuationBase.class.getCanonicalName();
        } catch (Throwable error) {
            baseContinuationCanonicalName = new FailureResult(error);
        }

        String baseContinuationName = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        if (ResultUtils.exceptionOrNull(baseContinuationCanonicalName) != null) {
            baseContinuationCanonicalName = baseContinuationName;
        }

        String baseContinuationClassName = (String)baseContinuationCanonicalName;

        Object recoveryCanonicalName;
        try {
            recoveryCanonicalName = CoroutineStackTraceNames.class.getCanonicalName();
        } catch (Throwable error) {
            recoveryCanonicalName = new FailureResult(error);
        }

        String recoveryName = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        if (ResultUtils.exceptionOrNull(recoveryCanonicalName) != null) {
            recoveryCanonicalName = recoveryName;
        }

        String recoveryClassName = (String)recoveryCanonicalName;
    }

    public static final int RECOVERY_MODE;
}
