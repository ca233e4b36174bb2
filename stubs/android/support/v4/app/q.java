// Stand-in for the support library's FragmentTransaction: hands on to the platform's fragment transaction.
package android.support.v4.app;

public class q {

    private final android.app.FragmentTransaction transaction;

    q(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public void a(int containerId, g fragment) {
        transaction.replace(containerId, fragment);
    }

    public void c() {
        transaction.commit();
    }
}
