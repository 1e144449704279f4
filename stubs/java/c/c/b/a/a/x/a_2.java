// Stand-in for the ad SDK's interstitial ad: a() hands a loaded ad to the load callback at once;
// d() displays nothing and at once reports the ad closed.
package c.c.b.a.a.x;

import android.app.Activity;
import android.content.Context;

import c.c.b.a.a.e;
import c.c.b.a.a.k;

public class a_2 {
    private k closeCallback;

    public static void a(Context context, String adUnitId, e request, b callback) {
        callback.a(new a_2());
    }

    public void b(k callback) {
        closeCallback = callback;
    }

    public void d(Activity activity) {
        if (closeCallback != null) {
            closeCallback.a();
        }
    }
}
