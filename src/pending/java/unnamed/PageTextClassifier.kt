package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Classifies text with a [TextClassifier] and caches the last result, so the same text and
 * selection are not classified again.
 *
 * @property textClassifier The text classifier to be used
 * @param context               Context of the host.
 */
internal class PageTextClassifier(
    private val scope: TaskScope,
    private val context: Context,
    private val storage: PageStorage,
    private val localeList: LocaleSet?,
) {
    private var textClassifier: TextClassifier? = null

    private val mutex: Mutex = Mutex()
    private val cache: MutableState<TextClassificationResult?> = mutableStateOf(null)
    private val lock = Any()

    /**
     * The cache is checked under the mutex, but classification runs outside it, so a slow
     * classifier never holds the lock. Two concurrent callers may both classify; the last write
     * wins.
     */
    private suspend fun classifyTextCached(text: CharSequence, selection: Long, textClassifier: TextClassifier) {
        mutex.withLock {
            cache.value?.let { cacheValue ->
                if (selection == cacheValue.selection && text == cacheValue.text) return
            }
        }
        val tc = textClassifier.classifyText(
            TextClassification.Request.Builder(
                /* text = */ text,
                /* startIndex = */ TextRangeUtils.start(selection),
                /* endIndex = */ TextRangeUtils.end(selection)
            ).setDefaultLocales(getLocales()).build()
        )
        mutex.withLock {
            cache.value = TextClassificationResult(
                text = text, selection = selection, textClassification = tc
            )
        }
    }

    /**
     * Uses the configured locales when present. Otherwise it falls back to the first current
     * platform locale only.
     */
    fun getLocales(): LocaleList = localeList?.map { it.locale }?.toTypedArray()?.let {
        LocaleList(*it)
    } ?: LocaleList(PlatformLocales.INSTANCE.current().locales[0].locale)
}
