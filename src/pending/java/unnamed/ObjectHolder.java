/*
 * Each interface method casts delegate to the type it needs. So a holder only works for the
 * methods that match the value it was given. The float constructor makes a spring animation. The
 * int constructor makes either a concurrent map or a DefaultStore. The other constructor takes any
 * value as is.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Holds a single value and, depending on how it was built, uses it as a spring animation,
 * a remote service call, a deferred file operation or an API client source.
 */
public final class ObjectHolder
    implements IndexedAnimations, PairConsumer, FutureCallable, RequestSpec
{
    public final Object delegate;

    @Override
    public FloatAnimation get(final int index)
    {
        // The index is ignored; every index returns the same animation.
        return (FloatSpringAnimation)delegate;
    }

    public ObjectHolder(Object obj)
    {
        delegate = obj;
    }

    public ObjectHolder(float dampingRatio, float stiffness)
    {
        delegate = new FloatSpringAnimation(dampingRatio, stiffness, 0.01F);
    }

    public ObjectHolder(int kind)
    {
        switch(kind)
        {
        // Only kind 6 gives a ConcurrentHashMap; every other value, 0 included, gives a
        // DefaultStore.
        case 6:
            delegate = new ConcurrentHashMap<>();
            return;

        default:
            delegate = new DefaultStore();
            return;
        }
    }

    @Override
    public void accept(Object client, Object source)
    {
        CompletionSource completionSource = (CompletionSource) source;
        RemoteProxyBase proxy = (ServiceProxy) ((ServiceClient) client).getServiceInterface();
        // The callback pairs the delegate ApiClient with the caller's completion source.
        ResultCallback callback = new ResultCallback((ApiClient) delegate, completionSource);
        Parcel parcel = proxy.obtainData();
        // The callback binder goes into the parcel before the transaction, so the remote side gets
        // it with the call.
        ParcelWriter.writeBinder(parcel, callback);
        proxy.transact(parcel, 27);
    }

	@Override
	public ListenableFuture call() throws ExecutionException
	{
        UriOperation request = (UriOperation) delegate;
        TaskExecutor executor = (TaskExecutor) request.executor;
        // The URI comes from a future read through getDone and is then processed on the calling
        // thread; a normal result is returned as an already completed future.
        Uri uri = (Uri) FutureUtils.getDone((ListenableFuture) request.uriFuture);
        try
        {
            return FutureUtils.immediate(request.process(uri));
        }
        catch (IOException exception)
        {
            ErrorHandler handler = (ErrorHandler) request.errorHandler;
            FutureBase result;
            // A FatalIoException, whether thrown directly or as the cause, fails at once with no
            // recovery.
            if (!(exception instanceof FatalIoException) && !(exception.getCause() instanceof FatalIoException))
            {
                RecoveryHelper recovery = (RecoveryHelper) handler.recovery;
                FutureBase recovered;
                // Recovery is tried only when the cause is a RecoverableCause. It transforms the
                // recovery state with retry variant 2. Any IOException from that is replaced
                // through ExceptionFallback, which carries the original exception.
                if (!(exception.getCause() instanceof RecoverableCause))
                {
                    recovered = FutureUtils.immediateFailed(exception);
                }
                else
                {
                    ImmediateFuture state = FutureUtils.immediate(recovery.state);
                    RetryFunction retry = new RetryFunction(request, 2);
                    int traceLevel = TraceState.level;
                    TraceSpan span = Tracer.current();
                    recovered = FutureUtils.catchingAsync(
                            FutureUtils.transformAsync(state, new TracedFunction(3, span, retry), executor),
                            IOException.class,
                            new ExceptionFallback(5, exception),
                            SameThreadExecutor.INSTANCE);
                }
                // Both recoverable and non-recoverable paths then chain into retry variant 1. A
                // recovered future that failed is not transformed, so its failure passes through.
                RetryFunction retry = new RetryFunction(request, 1);
                int traceLevel = TraceState.level;
                TraceSpan span = Tracer.current();
                result = FutureUtils.transformAsync(recovered, new TracedFunction(3, span, retry), executor);
            }
            else
            {
                result = FutureUtils.immediateFailed(exception);
            }
            return result;
        }
    }

    @Override
    public Object get()
    {
        Object key = ServiceRegistry.key;
        Context context = (Context) delegate;
        ApiSettings settings = ApiSettings.DEFAULT;
        ApiDescriptor api = ApiDefinitions.API;
        ApiOptions options = ApiOptionsHolder.NO_OPTIONS;
        // Builds a client from the delegate context with the default API, no options and default
        // settings.
        ApiClient apiClient = new ApiClient(context, null, api, options, settings);
        return new ClientWrapper(apiClient);
    }
}
