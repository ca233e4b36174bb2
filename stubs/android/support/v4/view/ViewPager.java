// Stand-in for the support library's ViewPager: shows the current page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public static class SimpleOnPageChangeListener {
        public void onPageSelected(int position) {
        }
    }

    private PagerAdapter adapter;
    private SimpleOnPageChangeListener listener;
    private int currentItem;
    private Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // Creates only the current page; the support ViewPager also creates neighbouring pages.
        page = adapter.instantiateItem(this, currentItem);
    }

    public void setCurrentItem(int item) {
        if (item == currentItem)
            return;
        adapter.destroyItem(this, currentItem, page);
        // The item is not clamped to the adapter's range, unlike the support ViewPager.
        currentItem = item;
        page = adapter.instantiateItem(this, item);
        if (listener != null)
            listener.onPageSelected(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnPageChangeListener(SimpleOnPageChangeListener listener) {
        this.listener = listener;
    }
}
