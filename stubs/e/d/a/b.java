// Stand-in for the watermark dialog's library class, as the shrunk library names it: a Dialog.
package e.d.a;

import android.app.Activity;
import android.app.Dialog;

public class b extends Dialog {
    public b(Activity activity) {
        super(activity);
    }
}
