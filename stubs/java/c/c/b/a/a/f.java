// Stand-in for the ad SDK's ad size: a(Context, int) gives the adaptive size for a width in dp.
package c.c.b.a.a;

import android.content.Context;

public class f {

    public static f a(Context context, int width) {
        return new f();
    }
}
