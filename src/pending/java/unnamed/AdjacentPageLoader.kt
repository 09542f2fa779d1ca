package unnamed

/**
 * Suspending page step for [PageController]: [kind] 0 loads the previous page, 1 the next
 * page, and any other value runs the full load.
 */
internal class AdjacentPageLoader(
    private val kind: Int,
    private val controller: PageController,
) {
    /**
     * Indices are taken from the pager's current page, so a previous or next load never goes
     * outside 0 until pageCount().
     */
    suspend fun load() {
        when (kind) {
            // Previous page, only when there is one.
            0 -> {
                // The current page must be an IndexState; any other type throws ClassCastException
                // here.
                val current = (controller.pagerState.currentPage as IndexState).currentIndex()
                if (current - 1 >= 0) {
                    PageController.loadPage(controller, current - 1)
                }
            }
            // Next page, only when it is below the page count.
            1 -> {
                val current = (controller.pagerState.currentPage as IndexState).currentIndex()
                if (current + 1 < controller.pageCount()) {
                    PageController.loadPage(controller, current + 1)
                }
            }
            else -> PageController.loadAll(controller, LoadPriority.Default, ScrollLoadBlock(2, null, 3))
        }
    }
}
