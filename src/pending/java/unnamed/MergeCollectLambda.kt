/*
 * Collects one flow of a merge into the shared collector, wrapping the collector so each item
 * carries that flow's index.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class MergeCollectLambda(private val flows: Array<Flow<Any?>>, private val index: Int, private val remaining: AtomicInteger, private val collector: MergeCollector) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The finally block counts this flow as done even when collection throws or is cancelled,
        // so the channel still closes.
        try {
            val indexedCollector = IndexedCollector(collector, index)
            flows[index].collect(indexedCollector)
        } finally {
            // The last flow to finish closes the shared channel
            if (remaining.decrementAndGet() == 0) {
                collector.closeChannel(null)
            }
        }
    }
}
