// Stand-in for the app-compat activity base class: a plain framework Activity here.
package g;

import android.app.Activity;

public class n_2 extends Activity {
}
