// Stand-in for the minified AppCompat AlertDialog: a plain Dialog, built by a_2 from its
// parameters a (j: the custom view, f: the dismiss listener).
package b.b.c;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class g extends Dialog {

    public g(Context context) {
        super(context);
    }

    public static class b {
        public View j;
        public DialogInterface.OnDismissListener f;
    }

    public static class a_2 {
        public final b a = new b();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public g a() {
            g dialog = new g(context);
            if (a.j != null) {
                dialog.setContentView(a.j);
            }
            dialog.setOnDismissListener(a.f);
            return dialog;
        }
    }
}
