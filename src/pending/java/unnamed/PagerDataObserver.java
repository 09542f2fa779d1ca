package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

/**
 * Observer to listen for data changes from the adapter used by the Viewpager.
 */
public final class PagerDataObserver extends DataSetObserver {

    /**
     * The pager notified on every change or invalidation of its adapter's data.
     */
    public final ViewPager viewPager;

    public PagerDataObserver(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final void onChanged() {
        // Both callbacks defer to the pager so it re-syncs its pages with the adapter.
        viewPager.dataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        viewPager.dataSetChanged();
    }
}
