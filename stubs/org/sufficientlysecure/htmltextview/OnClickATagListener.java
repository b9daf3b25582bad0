// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview): called when a link of the shown
// HTML is tapped; returning true means the tap was handled.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    boolean onClick(View widget, String spannedText, String href);
}
