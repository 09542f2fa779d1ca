package unnamed

import java.util.concurrent.CancellationException

class ConnectCollectLambda private constructor(
    private val mode: Int,
    private val connector: Connector,
    private val source: MutableHolder?
) : suspend (Any?) -> Unit {

    constructor(connector: Connector) : this(1, connector, null)

    constructor(source: MutableHolder, connector: Connector) : this(0, connector, source)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?) {
        when (mode) {
            0 -> collectPending(arg as (TimestampedFlag) -> Unit)
            else -> collectAll(arg as CoroutineScope)
        }
    }

    // Feeds events to the block until a stop or cancel event arrives
    private suspend fun collectPending(block: (TimestampedFlag) -> Unit) {
        // Only the two-argument constructor sets source, so this mode needs it non-null.
        val holder = source!!
        while (true) {
            val value = holder.value
            if (value is StopEvent || value is CancelEvent) {
                return
            }
            if (value is TimestampedFlag) {
                block(value)
            }
            // A null channel ends collection, since no further events can arrive.
            val channel = connector.eventChannel ?: return
            holder.value = channel.receive()
        }
    }

    // Each start event opens a session that ends with a stop or cancel event
    private suspend fun collectAll(scope: CoroutineScope) {
        while (scope.isActive) {
            val holder = MutableHolder()
            // Events arriving before a start event are dropped by the continue below. A null
            // channel ends collection, as in the session loop.
            val channel = connector.eventChannel ?: return
            holder.value = channel.receive()
            val start = holder.value as? StartEvent ?: continue
            connector.onStart(start)
            try {
                // The nested lambda shares this holder, so after the session it holds the event
                // that ended it.
                connector.runSession(ConnectCollectLambda(holder, connector))
                when (val value = holder.value) {
                    is StopEvent -> connector.onStop(value)
                    is CancelEvent -> connector.onCancel()
                }
            } catch (e: CancellationException) {
                // Cancellation during a session is reported like a cancel event and is not
                // rethrown, so the loop re-checks isActive.
                connector.onCancel()
            }
        }
    }
}
