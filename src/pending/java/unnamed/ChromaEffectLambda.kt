/*
 * Emits the value, wrapped in SourceWrapper2 only when mode is 0.
 */
package unnamed

internal suspend fun ChromaFlow.emitChromaEffect(value: ChromaValue, mode: Int) =
   when (mode) {
      0 -> emit(SourceWrapper2(value))
      else -> emit(value)
   }
