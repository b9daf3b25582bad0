// Stand-in for Android-Toggle-Switch (belka.us.androidtoggleswitch.widgets.ToggleSwitch): the
// toggle with any number of labelled segments, one checked at a time.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends BaseToggleSwitch {

    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
