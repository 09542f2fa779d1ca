/*
 * Collects the owner's chroma flow only when one exists: cases 0 and 1 wrap the value in a
 * ValueEmitter, case 2 uses it directly, and any other case wraps it in SourceWrapper2.
 */
package unnamed

class CollectSuspendLambda(private val owner: FlowHolder, private val value: ChromaValue, private val caseIndex: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val chromaFlow = owner.chromaFlow ?: return
        when (caseIndex) {
            0, 1 -> chromaFlow.collect(ValueEmitter(value))
            2 -> chromaFlow.collect(value)
            else -> chromaFlow.collect(SourceWrapper2(value))
        }
    }
}
