/*
 * Runs scroll requests in one coroutine that keeps replaying the newest request until scrolling in
 * its direction is no longer possible or the end marker arrives; scroll queues requests and starts
 * the loop, stop ends it and waits.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScrollAnimationController(
    private val state: ScrollState2,
    private val scope: CoroutineScope,
    private val floatSupplier: FloatSupplier,
) {
    private var job: Job? = null
    private val requests = LoadingIndicator.createChannel(-1, 6, null)

    fun canScroll(direction: ScrollDirection) =
        when (direction) {
            ScrollDirection.BACKWARD -> state.canScrollBackward()
            ScrollDirection.FORWARD -> state.canScrollForward()
        }

    fun scroll(
        direction: ScrollDirection,
        duration: Float,
        supplier: () -> Float,
        callback: suspend () -> Unit,
    ) : Boolean {
        if (!canScroll(direction)) return false
        // A new loop is launched only when no job is running, so at most one loop consumes the
        // channel.
        if (job?.isActive != true) {
            job = scope.launch {
                processQueue()
            }
        }
        requests.trySend(ScrollRequest(direction, duration, supplier, callback))
        return true
    }

    suspend fun stop() {
        // The end marker makes the processing loop finish
        requests.send(ScrollRequest.END)
        job?.let { LoadingIndicator.awaitJob(it) }
        job = null
    }

    private suspend fun processQueue() {
        var latest: ScrollRequest? = null
        do {
            // When no new request is waiting, the previous one is repeated.
            requests.tryReceive().getOrNull()?.let { request ->
                latest = request
            }
            val (direction, duration, supplier, callback) = latest?.takeIf { it != ScrollRequest.END } ?: break
            val maxDistance = floatSupplier() * duration / 1000f
            callback()
            // The scroll state might have changed
            if (!canScroll(direction)) {
                break
            }
            val distance = supplier()
            // A non-positive distance keeps the request but waits before asking the supplier
            // again.
            if (distance <= 0f) {
                delay(100)
                continue
            }
            // Ratio is truncated, then clamped to 1..100; for distance 2500 and maxDistance 1000,
            // 2.5 becomes 2 and correctedDistance 2000.
            val animationDuration = (distance / maxDistance).toLong().let { MathUtils2.clamp(it, 1L, 100L) }
            val correctedDistance = animationDuration / (distance / maxDistance) * distance
            val animationSpec = AnimationSpecs2.tween(animationDuration.toInt(), 0, Easings.scrollEasing, 2)
            val vector = when (direction) {
                ScrollDirection.BACKWARD -> - correctedDistance
                ScrollDirection.FORWARD -> correctedDistance
            }
            state.animateScrollBy(vector, animationSpec)
        } while (true)
    }
}
