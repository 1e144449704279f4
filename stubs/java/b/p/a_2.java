// Stand-in for the ad SDK's initialiser: there is no ad network here, so it reports ready at once.
package b.p;

import android.content.Context;

public class a_2 {

    public interface b {
        void a(Object status);
    }

    public static void x(Context context, b listener) {
        listener.a("ready");
    }
}
