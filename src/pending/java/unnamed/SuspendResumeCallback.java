/*
 * Links a coroutine body to a completion continuation. onCompleted resumes that continuation
 * directly with the wrapped result, while afterCompletion resumes it through its interceptor.
 * getCallerFrame exposes the completion when it is itself a frame, and onCancelled does nothing.
 */
package unnamed;

public class SuspendResumeCallback extends CoroutineBase implements CallerFrame {
    public final Resumable completion;

    public SuspendResumeCallback(Resumable completion, ContextMap context) {
        super(context, true);
        this.completion = completion;
    }

    public void onCancelled() {
    }

    @Override
    public void afterCompletion(Object obj) {
        DispatchHelper.resumeDispatched(Intercepts.intercepted(this.completion), DfuCallback.toResult(obj));
    }

    @Override
    public void onCompleted(Object obj) {
        this.completion.resumeWith(DfuCallback.toResult(obj));
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Resumable completion = this.completion;
        if (completion instanceof CallerFrame) {
            return (CallerFrame) completion;
        }
        return null;
    }

    @Override
    public final boolean isHandled() {
        return true;
    }
}
