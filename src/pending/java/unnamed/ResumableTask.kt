/*
 * Runs one of five suspendable state machines, chosen by kind; the label field marks where a
 * resumed call continues. invoke calls create to make a fresh copy with the new completion, binds
 * its first argument (into second for kind 1, into input otherwise), and runs invokeSuspend with
 * Unit. Before each call that may suspend, a body saves the locals it needs into input, extra,
 * first or second and sets label, so the resumed call can restore them. Kind 0 forwards connection
 * items to launched updates, kind 1 folds a value through preference migrations, kind 2 caches or
 * buffers a network response, kind 3 hands callbacks to HolderRunner, and the last kind runs a
 * ViewSession with cleanup.
 */
package unnamed

import android.content.SharedPreferences
import android.view.View

/**
 * Several suspend blocks merged into one class; [kind] selects the body that
 * [create] copies and [invokeSuspend] runs. [label] is the resume point.
 */
class ResumableTask : BaseSuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Holds the value bound by create (a scope or response), and is reused to keep a local across
     * a suspension; in the last kind it holds the launched TaskJob so resume can cancel it.
     */
    @JvmField var input: Any? = null
    /**
     * Zero means not started; bodies set it to 1 or 2 just before a possibly suspending call, and
     * any other value on resume reaches Failures.illegalState and returns null.
     */
    @JvmField var label: Int = 0
    /**
     * Fixed at construction; 0 to 3 select their own branch, and every other value falls to the
     * else branch.
     */
    @JvmField val kind: Int
    /**
     * extra, first and second double as inputs and as spill slots, so kind 1 overwrites first and
     * second with its current migration and results list while running.
     */
    @JvmField var extra: Any? = null
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    /**
     * third and fourth are val, so they are only inputs and survive every suspension unchanged.
     */
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: TaskContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Kind 1 constructor: extra, first and second start null, and create later puts the starting
     * value into second.
     */
    constructor(list: List<*>?, list1: ArrayList<*>?, completion: TaskContinuation?) : super(2, completion) {
        this.kind = 1
        this.third = list
        this.fourth = list1
    }

    /**
     * Used by kinds 3 and 4, whose bodies read their first input from extra.
     */
    constructor(extra: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, completion: TaskContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.extra = extra
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Casts each captured field to the type its kind expects, so a field of the wrong type fails
     * here with a ClassCastException rather than inside the body.
     */
    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        when (kind) {
            0 -> {
                val task = ResumableTask(first as ConnectionHandler?, second as ProgressAnimator?, third as StateHolder?, fourth as StateHolder?, completion, 0)
                task.input = value
                return task
            }

            1 -> {
                val task = ResumableTask(third as List<*>?, fourth as ArrayList<*>?, completion)
                task.second = value
                return task
            }

            2 -> {
                val task = ResumableTask(first as ValueRef?, second as HttpFetcher?, third as ValueRef?, fourth as NetworkResponse?, completion, 2)
                task.input = value
                return task
            }

            3 -> {
                val task = ResumableTask(
                    extra as MutableHolder?,
                    first as Function1<*, *>?,
                    second as Function1<*, *>?,
                    third as Function3<*, *, *, *>?,
                    fourth as Function1<*, *>?,
                    completion,
                    3
                )
                task.input = value
                return task
            }

            else -> {
                val task = ResumableTask(extra as ValueRef?, first as ViewSession?, second as LifecycleHost?, third as LifecycleWatcher?, fourth as View?, completion, 4)
                task.input = value
                return task
            }
        }
    }

    /**
     * The first argument's cast depends on kind (none for kind 1), but each branch then starts the
     * new copy from label 0.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> (create(o as TaskScope?, o1 as TaskContinuation?) as ResumableTask).invokeSuspend(Unit)
            1 -> (create(o, o1 as TaskContinuation?) as ResumableTask).invokeSuspend(Unit)
            2 -> (create(o as NetworkResponse?, o1 as TaskContinuation?) as ResumableTask).invokeSuspend(Unit)
            3 -> (create(o as TaskScope?, o1 as TaskContinuation?) as ResumableTask).invokeSuspend(Unit)
            else -> (create(o as TaskScope?, o1 as TaskContinuation?) as ResumableTask).invokeSuspend(Unit)
        }
    }

    /**
     * Every branch passes result through ResultChecks.ensureSuccess before using it, both on the
     * first run and on each resume.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 walks the handler's iterator, whose hasNext may suspend, and launches one
                // update per item until hasNext yields false.
                val handler = first as ConnectionHandler
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val iterator: ConnectionIterator
                val scope: TaskScope?
                var hasNext: Any?
                if (label != 0) {
                    // Label 1 means resuming from hasNext, so result is that Boolean and scope and
                    // iterator come back from input and extra.
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = extra as ConnectionIterator
                    scope = input as TaskScope?
                    ResultChecks.ensureSuccess(result)
                    hasNext = result
                } else {
                    // First run: scope and iterator go into fields before hasNext, because a
                    // suspension there discards the locals.
                    ResultChecks.ensureSuccess(result)
                    scope = input as TaskScope?
                    iterator = handler.iterator()
                    input = scope
                    extra = iterator
                    this.label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                // The loop repeats while hasNext answers at once; when it suspends, the marker is
                // returned and the next resume re-enters at label 1.
                do {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val next = iterator.next()
                    val polled = ReceiveResults.valueOrNull(handler.poll())
                    // A newer value waiting in the handler replaces the one just taken.
                    val item = polled ?: next
                    val animator = second as ProgressAnimator?
                    val state = third as StateHolder?
                    val otherState = fourth as StateHolder?
                    TaskLauncher.launch(scope, null, null, ConnectionUpdate(item, animator, state, otherState, null, 1), 3)
                    // The update is launched as its own task in scope, so this loop never waits
                    // for it before asking for the next item.
                    input = scope
                    extra = iterator
                    this.label = 1
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== suspended)
                return suspended
            }

            // Kind 1 threads current through each migration: if shouldMigrate(current) is true, an
            // ActionHolder is recorded and current becomes migrate's result. With migrations A
            // (false) and B (true), only B's step runs and results gets one entry; an empty list
            // returns the starting value unchanged.
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val results: MutableList<Any?>
                val iterator: Iterator<*>
                lateinit var migration: PreferencesMigration
                var current: Any?
                var shouldRun: Any? = null
                // Set when resuming right after a check, so the loop skips fetching the next item.
                var resumedCheck = false
                if (label != 0) {
                    // Label 1 resumes after shouldMigrate, so migration and current are restored
                    // and resumedCheck makes the loop use result instead of fetching the next
                    // migration.
                    if (label == 1) {
                        current = input
                        migration = first as PreferencesMigration
                        iterator = extra as Iterator<*>
                        results = second as MutableList<Any?>
                        ResultChecks.ensureSuccess(result)
                        shouldRun = result
                        resumedCheck = true
                    } else {
                        // Label 2 resumes after a migrate step, whose result becomes the new
                        // current.
                        if (label != 2) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        iterator = extra as Iterator<*>
                        results = second as MutableList<Any?>
                        ResultChecks.ensureSuccess(result)
                        current = result
                    }
                } else {
                    // First run: current starts from second, where create put the invoke argument,
                    // and fourth is the list that collects the ActionHolder entries.
                    ResultChecks.ensureSuccess(result)
                    current = second
                    val items = third as List<*>
                    results = fourth as ArrayList<Any?>
                    iterator = items.iterator()
                }
                while (true) {
                    if (resumedCheck) {
                        resumedCheck = false
                    } else {
                        if (!iterator.hasNext()) {
                            return current
                        }
                        migration = iterator.next() as PreferencesMigration
                        // All four slots are saved before shouldMigrate, since label 1 restores
                        // each of them.
                        second = results
                        extra = iterator
                        first = migration
                        input = current
                        this.label = 1
                        shouldRun = migration.shouldMigrate(current, this)
                        if (shouldRun === suspended) {
                            return suspended
                        }
                    }
                    if (shouldRun as Boolean) {
                        // The holder is added before the step runs, so it stays in results even if
                        // migrate fails.
                        results.add(ActionHolder(migration, null, 0))
                        second = results
                        extra = iterator
                        // After the step only iterator and results are needed again, so first and
                        // input are cleared; label 2 reads just extra and second.
                        first = null
                        input = null
                        this.label = 2
                        val step = migration.migrate
                        // The step gets a PreferencesView over the migration's SharedPreferences
                        // and keys, plus the current value.
                        val preferences = migration.preferences.value as SharedPreferences?
                        val keys = migration.keys
                        current = step.invoke(PreferencesView(preferences, keys), current, this)
                        if (current === suspended) {
                            return suspended
                        }
                    }
                }
            }

            // Kind 2 first writes the response through writeToCache; if a snapshot results, it
            // returns a source read from the cache, otherwise it reads the whole body into memory.
            2 -> {
                val responseRef = third as ValueRef
                val snapshotRef = first as ValueRef
                val fetcher = second as HttpFetcher
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val response: NetworkResponse
                val read: Any?
                if (label == 2) {
                    response = input as NetworkResponse
                    ResultChecks.ensureSuccess(result)
                    read = result
                } else {
                    val target: ValueRef
                    val written: Any?
                    if (label != 0) {
                        // Label 1 resumes from writeToCache, with the target ref restored from
                        // extra.
                        if (label != 1) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        target = extra as ValueRef
                        response = input as NetworkResponse
                        ResultChecks.ensureSuccess(result)
                        written = result
                    } else {
                        // The response here is the value create stored in input from invoke's
                        // first argument.
                        ResultChecks.ensureSuccess(result)
                        response = input as NetworkResponse
                        val snapshot = snapshotRef.value as CacheSnapshot?
                        val cached = responseRef.value as NetworkResponse?
                        input = response
                        extra = snapshotRef
                        this.label = 1
                        written = HttpFetcher.writeToCache(fetcher, snapshot, cached, response, this)
                        if (written === suspended) {
                            return suspended
                        }
                        target = snapshotRef
                    }
                    // The written value replaces the snapshot before the response is released, and
                    // the release happens whichever path follows.
                    target.value = written
                    HttpFetcher.releaseResponse(response)
                    val snapshot = snapshotRef.value
                    if (snapshot != null) {
                        // responseRef now holds the response read back from the snapshot, and its
                        // media type, when present, feeds mimeTypeOf with the fetcher's URL.
                        responseRef.value = fetcher.readCachedResponse(snapshot as CacheSnapshot)
                        val stored = snapshotRef.value
                        val source = fetcher.toSource(stored as CacheSnapshot)
                        val url = fetcher.url
                        var mediaType: String? = null
                        val cachedResponse = responseRef.value as NetworkResponse?
                        if (cachedResponse != null) {
                            val contentKind = cachedResponse.mediaType
                            if (contentKind != null) {
                                mediaType = contentKind.text()
                            }
                        }
                        val mimeType = HttpFetcher.mimeTypeOf(url, mediaType)
                        return FetchedSource(source, mimeType, DataOrigin.NETWORK)
                    }
                    // With no snapshot, the body must be read directly, and a missing body is an
                    // illegal state.
                    val body = response.body
                    if (body == null) {
                        Failures.illegalState("body == null")
                        return null
                    }
                    // extra is cleared because the label 2 path needs only the response.
                    input = response
                    extra = null
                    this.label = 2
                    read = BodyReader.readAll(body, this)
                    if (read === suspended) {
                        return suspended
                    }
                }
                val chunk = read as ByteChunk
                var outcome: Any? = null
                // An empty body (size 0) leaves outcome null, so the caller gets null instead of a
                // FetchedSource.
                if (chunk.size > 0L) {
                    val fileSystem = fetcher.fileSystem()
                    val buffered = BufferedBody(chunk, fileSystem, null)
                    val mimeType = HttpFetcher.mimeTypeOf(fetcher.url, response.mediaType.text())
                    outcome = FetchedSource(buffered, mimeType, DataOrigin.NETWORK)
                }
                return outcome
            }

            3 -> {
                // Kind 3 bundles scope, a HolderAccess over the holder and the four callbacks into
                // HolderWork and runs it once through HolderRunner.execute, ignoring what it
                // returns.
                val holder = extra as MutableHolder
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.ensureSuccess(result)
                } else {
                    ResultChecks.ensureSuccess(result)
                    val scope = input as TaskScope?
                    val access = HolderAccess(holder)
                    val firstCallback = first as Function1<*, *>?
                    val secondCallback = second as Function1<*, *>?
                    val stepCallback = third as Function3<*, *, *, *>?
                    val lastCallback = fourth as Function1<*, *>?
                    val work = HolderWork(scope, access, firstCallback, secondCallback, stepCallback, lastCallback, null)
                    // Label 1 is set before execute so that a resume only checks the result and
                    // returns Unit.
                    this.label = 1
                    if (HolderRunner.execute(holder, work, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                // The last kind runs the session body on session.dispatcher and, on every exit,
                // cancels any scale job and removes the watcher from the host's lifecycle.
                val watcher = third as LifecycleWatcher?
                val host = second as LifecycleHost
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                var job: TaskJob? = null
                // First run: when extra's ref holds a ScaleHolder, the flow's current value is
                // pushed into holder.target and a ScaleCollector is launched; otherwise job stays
                // null.
                if (label == 0) {
                    ResultChecks.ensureSuccess(result)
                    val scope = input as TaskScope?
                    val outcome: Any?
                    try {
                        val holder = (extra as ValueRef).value as ScaleHolder?
                        if (holder != null) {
                            val flow = ScaleFlows.forContext((fourth as View).context.applicationContext)
                            // The flow value is cast to Number, so an Int or Double both become a
                            // Float here.
                            val floatValue = (flow.value as Number).toFloat()
                            holder.target.update(floatValue)
                            job = TaskLauncher.launch(scope, null, null, ScaleCollector(flow, holder, null, 25), 3)
                        } else {
                            job = null
                        }
                        val session = first as ViewSession
                        // The job goes into input before runWith so the resumed call can still
                        // cancel it.
                        input = job
                        this.label = 1
                        val body = SessionBody(session, null)
                        val element = ContextElements.from(context)
                        outcome = TaskLauncher.runWith(session.dispatcher, SessionRunner(session, body, element, null), this)
                    } catch (e: Throwable) {
                        // A throw while starting gets the same cleanup as a normal finish before
                        // being rethrown.
                        job?.cancel(null)
                        host.lifecycle.remove(watcher)
                        throw e
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failed result on resume is caught so the job and watcher are cleaned up
                    // before rethrowing.
                    job = input as TaskJob?
                    try {
                        ResultChecks.ensureSuccess(result)
                    } catch (e: Throwable) {
                        job?.cancel(null)
                        host.lifecycle.remove(watcher)
                        throw e
                    }
                }
                // Normal exit after either path; job is null when no ScaleHolder was present, so
                // only the watcher is removed.
                job?.cancel(null)
                host.lifecycle.remove(watcher)
                return Unit
            }
        }
    }
}
