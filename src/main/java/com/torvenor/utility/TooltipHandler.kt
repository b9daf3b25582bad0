/*
 * Shows a text tooltip for a view. When ContractorApplication.isAndroid10OrUp() is true it uses
 * the platform tooltip; otherwise it inflates a text view and shows it in a balloon popup below
 * the view.
 */
package com.torvenor.utility

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.ui.base.BaseActivity
import com.ht.balloonwindow.BalloonWindow
import com.ht.balloonwindow.toPx

class TooltipHandler {
    companion object {
        fun showToolTip(baseActivity: BaseActivity, v: View, textTranslated: String) {
            if (ContractorApplication.isAndroid10OrUp()) {

                TooltipCompat.setTooltipText(v, textTranslated)
                // Triggers the long press now so the tooltip appears at once; any long-click
                // listener on v also runs.
                v.performLongClick()
            } else {

                // Inflated with a null parent, so layout params on the XML root are not applied.
                val balloonTextView = LayoutInflater.from(baseActivity)
                    .inflate(R.layout.tooltip_textview, null) as TextView
                balloonTextView.text = textTranslated

                val balloonWindow = BalloonWindow(baseActivity, v, BalloonWindow.Position.below)
                balloonWindow.setBalloonColor(
                    ContextCompat.getColor(
                        baseActivity,
                        R.color.labelcolor
                    )
                )
                balloonWindow.setPaddingTop(10.toPx())
                balloonWindow.setPaddingBottom(10.toPx())
                balloonWindow.setPaddingLeft(18.toPx())
                balloonWindow.setPaddingRight(18.toPx())
                balloonWindow.setElevation(5f.toPx())

                balloonWindow.show(balloonTextView)
            }
        }
    }
}
