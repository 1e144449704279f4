// Stand-in for the ad SDK's banner view: no ad is fetched; a loaded banner shows a plain "Ad" label.
package c.c.b.a.a;

import android.content.Context;
import android.widget.TextView;

public class h extends TextView {

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f adSize) {
    }

    public void a(e request) {
        setText("Ad");
    }
}
