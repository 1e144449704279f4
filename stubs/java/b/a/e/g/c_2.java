// Stand-in for the minified "start an activity for a result" contract: an intent in, a_2 out.
package b.a.e.g;

import android.content.Intent;

import b.a.e.a_2;

public class c_2 {
    public a_2 parseResult(int resultCode, Intent data) {
        return new a_2(resultCode, data);
    }
}
