/*
 * A suspend lambda holding nine bodies selected by variant, each built from two slots: this$0
 * holds the object captured at construction and L$0 holds the per-call argument. invoke casts its
 * first argument to the type a variant expects, gets a fresh instance from create, and runs
 * invokeSuspend with Unit. create copies this$0 and stores its argument in L$0, except for variant
 * 0, which keeps its Callable. The bodies resume a continuation from a Callable, swap a
 * FlowProvider's active job, forward a scope snapshot, compare state versions, start three
 * animation jobs, run a Function0 under interruption tracking, bind to a lifecycle, bridge to a
 * blocking run, and decide whether read preferences need migrating.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DataStoreMigrations extends SuspendLambda implements Function2 {
    /**
     * Per-call argument stored by create; for variant 0 it instead holds the Callable given to the
     * constructor.
     */
    public Object L$0;
    public final int variant;
    /**
     * Its type depends on variant: ResumableContinuation, FlowProvider, ActionDispatcher,
     * VersionedState, ChromaHost, Function0, LifecycleBoundScope, Function2, and a Set of names
     * for the default.
     */
    public final Object this$0;

    public DataStoreMigrations(Object captured, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.this$0 = captured;
    }

    /**
     * Fixes the variant to 2.
     */
    public DataStoreMigrations(Continuation continuation, ActionDispatcher actionDispatcher) {
        super(2, continuation);
        this.variant = 2;
        this.this$0 = actionDispatcher;
    }

    /**
     * Fixes the variant to 0 and stores both the work and the continuation it resumes.
     */
    public DataStoreMigrations(Callable callable, ResumableContinuation target, Continuation continuation) {
        super(2, continuation);
        this.variant = 0;
        this.L$0 = callable;
        this.this$0 = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // A first argument of the wrong type for the variant fails here with
                // ClassCastException.
                return ((DataStoreMigrations) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DataStoreMigrations) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((DataStoreMigrations) create((ReceiverScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((DataStoreMigrations) create((VersionedState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((DataStoreMigrations) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((DataStoreMigrations) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((DataStoreMigrations) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((DataStoreMigrations) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DataStoreMigrations) create((ReadResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // obj is ignored here because variant 0 takes no per-call argument.
                return new DataStoreMigrations((Callable) this.L$0, (ResumableContinuation) this.this$0, continuation);
            case 1:
                DataStoreMigrations migrations2 = new DataStoreMigrations((FlowProvider) this.this$0, continuation, 1);
                migrations2.L$0 = obj;
                return migrations2;
            case 2:
                DataStoreMigrations migrations3 = new DataStoreMigrations(continuation, (ActionDispatcher) this.this$0);
                migrations3.L$0 = obj;
                return migrations3;
            case 3:
                DataStoreMigrations migrations4 = new DataStoreMigrations((VersionedState) this.this$0, continuation, 3);
                migrations4.L$0 = obj;
                return migrations4;
            case 4:
                DataStoreMigrations migrations5 = new DataStoreMigrations((ChromaHost) this.this$0, continuation, 4);
                migrations5.L$0 = obj;
                return migrations5;
            case 5:
                DataStoreMigrations migrations6 = new DataStoreMigrations((Function0) this.this$0, continuation, 5);
                migrations6.L$0 = obj;
                return migrations6;
            case 6:
                DataStoreMigrations migrations7 = new DataStoreMigrations((LifecycleBoundScope) this.this$0, continuation, 6);
                migrations7.L$0 = obj;
                return migrations7;
            case 7:
                DataStoreMigrations migrations8 = new DataStoreMigrations((Function2) this.this$0, continuation, 7);
                migrations8.L$0 = obj;
                return migrations8;
            default:
                // Any variant outside 0 to 7 is rebuilt as 8.
                DataStoreMigrations migrations9 = new DataStoreMigrations((Set) this.this$0, continuation, 8);
                migrations9.L$0 = obj;
                return migrations9;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        boolean z2;
        switch (this.variant) {
            case 0:
                ResumableContinuation target = (ResumableContinuation) this.this$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                try {
                    // The target is resumed exactly once, with either the call's value or a
                    // FailureResult wrapping anything thrown, Errors included.
                    target.resumeWith(((Callable) this.L$0).call());
                } catch (Throwable th) {
                    target.resumeWith(new FailureResult(th));
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                FlowProvider flowProvider = (FlowProvider) this.this$0;
                // Takes the previous job and clears the slot in one step, then hands that job to
                // the newly launched block.
                ActiveJob jobAndSet = (ActiveJob) flowProvider.activeJob.getAndSet(null);
                AtomicReference atomicReference = flowProvider.activeJob;
                LaunchedJob launchedJob = CoroutineBuilders.launchDefault(coroutineScope, null, null, new SuspendBlock2(jobAndSet, flowProvider, null, 18), 3);
                while (true) {
                    // Installs the new job only while the slot is still empty: an empty slot
                    // yields true, and a job set concurrently by another caller yields false. The
                    // loop repeats only while the CAS fails but the slot still reads null.
                    if (atomicReference.compareAndSet(null, launchedJob)) {
                        z = true;
                        break;
                    }
                    if (atomicReference.get() != null) {
                        z = false;
                        break;
                    }
                }
                return Boolean.valueOf(z);
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                // The snapshot is taken from the concrete ReceiverScopeImpl and its result is
                // whatever the dispatcher returns.
                ScopeSnapshot snapshot = ((ReceiverScopeImpl) ((ReceiverScope) this.L$0)).snapshot();
                return ((ActionDispatcher) this.this$0).invoke(snapshot);
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                VersionedState state = (VersionedState) this.L$0;
                VersionedState limitState = (VersionedState) this.this$0;
                // E.g. a LoadedState with version 3 against a limit of 5 gives true, version 6
                // gives false, and any state that is not a LoadedState gives false.
                return Boolean.valueOf((state instanceof LoadedState) && state.version <= limitState.version);
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                CoroutineScope coroutineScope2 = (CoroutineScope) this.L$0;
                ChromaHost chromaHost = (ChromaHost) this.this$0;
                // Three animation jobs with codes 0, 1 and 2 start in this scope, and the body
                // returns right away without waiting for them.
                CoroutineBuilders.launchDefault(coroutineScope2, null, null, new ChromaAnimationLambda(chromaHost, null, 0), 3);
                CoroutineBuilders.launchDefault(coroutineScope2, null, null, new ChromaAnimationLambda(chromaHost, null, 1), 3);
                CoroutineBuilders.launchDefault(coroutineScope2, null, null, new ChromaAnimationLambda(chromaHost, null, 2), 3);
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                CoroutineContext coroutineContext = ((CoroutineScope) this.L$0).getCoroutineContext();
                Function0 function = (Function0) this.this$0;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    InterruptibleState interruptibleState = new InterruptibleState();
                    // Registers a completion handler on the context's job so cancellation of that
                    // job can reach interruptibleState while the function runs.
                    interruptibleState.cancelHandle = LoadingIndicator.invokeOnCompletion(LoadingIndicator.jobOf(coroutineContext), true, interruptibleState);
                    AtomicIntegerFieldUpdater updater = InterruptibleState.stateUpdater;
                    while (true) {
                        // A state of 0 is confirmed by CAS and runs the function, 2 or 3 also
                        // falls through to run it, and any other value goes to invalidState.
                        int current = updater.get(interruptibleState);
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptibleState.invalidState(current);
                                throw null;
                            }
                        } else if (!updater.compareAndSet(interruptibleState, current, 0)) {
                            continue;
                        }
                        try {
                            return function.invoke();
                        } finally {
                            // clear runs in finally, whether the function returns or throws.
                            interruptibleState.clear();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt becomes a CancellationException carrying the original exception
                    // as its cause.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                CoroutineScope coroutineScope3 = (CoroutineScope) this.L$0;
                LifecycleBoundScope boundScope = (LifecycleBoundScope) this.this$0;
                Registry registry = boundScope.registry;
                // The observer is added only when the registry's state compares at or above
                // INITIALIZED; otherwise the scope's context is cancelled.
                if (((StateRegistry) registry).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    registry.addObserver(boundScope);
                } else {
                    LoadingIndicator.cancel(coroutineScope3.getCoroutineContext(), null);
                }
                return Unit.INSTANCE;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                ContextElement element = ((CoroutineScope) this.L$0).getCoroutineContext().get(Lock.key);
                // Throws NullPointerException if the scope's context has no element under
                // Lock.key.
                Objects.requireNonNull(element);
                CoroutineContextSource coroutineContextSource = (CoroutineContextSource) element;
                Object blockResult = coroutineContextSource;
                DeferredJob jobA = AnimationSpecs2.createDeferred();
                CoroutineStart start = CoroutineStart.UNDISPATCHED;
                DeferredCompletionLambda completionLambda = new DeferredCompletionLambda(jobA, (Function2) this.this$0, null, 5);
                // UNDISPATCHED start runs the completion lambda immediately in the caller up to
                // its first suspension, in the context found above.
                CoroutineBuilders.launch(CoroutineScopeHolder2.INSTANCE, coroutineContextSource, start, completionLambda);
                // If jobA is still running, its result is awaited through runBlocking on the same
                // context; an InterruptedException sends control back to the loop check.
                while (!jobA.isCompleted()) {
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        blockResult = CoroutineBuilders.runBlocking(coroutineContextSource, new SuspendLambdaSwitch(jobA, null, 14));
                    } catch (InterruptedException unused) {
                        continue;
                    }
                    return blockResult;
                }
                // When jobA has already finished, its completed value is returned directly.
                blockResult = jobA.getCompleted();
                return blockResult;
            default:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Results.throwOnFailure(obj);
                Map map = ((ReadResult) this.L$0).asMap();
                Set setKeySet = map.keySet();
                // The initial capacity is the key set's size when it is a Collection, otherwise
                // 10.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(setKeySet, 10));
                Iterator it = setKeySet.iterator();
                while (it.hasNext()) {
                    arrayList.add(((PreferenceKey) it.next()).name);
                }
                Set set = (Set) this.this$0;
                // The MIGRATE_ALL sentinel is matched by identity and always yields true.
                if (set != DefaultDataStoreKeys.MIGRATE_ALL) {
                    Iterable iterable = set;
                    // An empty set yields false; otherwise the result is true when any requested
                    // name is missing, e.g. {"a","b"} against keys {"a"} gives true and against
                    // {"a","b","c"} gives false.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator it2 = iterable.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                z2 = false;
                                break;
                            }
                            if (!arrayList.contains((String) it2.next())) {
                                z2 = true;
                                break;
                            }
                        }
                    } else {
                        z2 = false;
                    }
                } else {
                    z2 = true;
                }
                return Boolean.valueOf(z2);
        }
    }
}
