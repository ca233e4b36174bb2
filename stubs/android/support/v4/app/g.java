// Stand-in for the support library's Fragment: the platform's fragment.
package android.support.v4.app;

public class g extends android.app.Fragment {
}
