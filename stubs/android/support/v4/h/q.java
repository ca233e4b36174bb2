// Stand-in for the support library's PagerAdapter: makes and removes the pages of a v (ViewPager).
package android.support.v4.h;

import android.view.View;
import android.view.ViewGroup;

public abstract class q {

    public abstract int a();

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);
}
