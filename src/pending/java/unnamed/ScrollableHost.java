/*
 * Declares what a scrollable host node exposes: its scroll range and offset, a scroll listener, a
 * stop request, its inner view, its parent host, and layout and redraw requests.
 */
package unnamed;

public interface ScrollableHost extends HostNode {
    ScrollRange getScrollRange();

    int getScrollOffset();

    void setScrollListener(BranchLambda listener);

    void stopScroll();

    InnerViewNode getInnerView();

    ScrollableHost getParentHost();

    void requestLayout();

    void invalidate();

}
