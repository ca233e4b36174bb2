// Stand-in for the support library's ViewPager: shows the adapter's page for the current item.
package android.support.v4.h;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class v extends FrameLayout {

    public interface j {
        void a(int position);
    }

    private q adapter;
    private j listener;
    private int currentItem;
    private Object page;

    public v(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(q adapter) {
        this.adapter = adapter;
        page = adapter.a(this, currentItem);
    }

    public void setCurrentItem(int item) {
        if (item == currentItem)
            return;
        adapter.a(this, currentItem, page);
        currentItem = item;
        page = adapter.a(this, item);
        if (listener != null)
            listener.a(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnPageChangeListener(j listener) {
        this.listener = listener;
    }
}
