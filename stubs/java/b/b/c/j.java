// Stand-in for the minified AppCompat activity base: android.app.Activity plus the
// activity-result registration that ActivityResultHelper uses.
package b.b.c;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class j extends Activity {

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    private final List<ResultCallback> resultCallbacks = new ArrayList<>();

    /** Keeps the callback for results of startActivityForResult and returns its request code. */
    public int registerResultCallback(ResultCallback callback) {
        resultCallbacks.add(callback);
        return resultCallbacks.size() - 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).onResult(resultCode, data);
        }
    }
}
