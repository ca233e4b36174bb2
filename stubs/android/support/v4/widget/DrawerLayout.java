// Stand-in for the support library's DrawerLayout: its start child shows while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hides the drawer with GONE, while the support DrawerLayout slides it off screen.
        drawer(Gravity.START).setVisibility(GONE);
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++)
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == gravity)
                return getChildAt(i);
        return null;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        return drawer(gravity).getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        drawer(gravity).setVisibility(VISIBLE);
        if (listener != null)
            listener.onDrawerOpened(drawer(gravity));
    }

    public void closeDrawer(int gravity) {
        drawer(gravity).setVisibility(GONE);
        if (listener != null)
            listener.onDrawerClosed(drawer(gravity));
    }
}
