// Stand-in for BalloonWindow's helpers (com.ht.balloonwindow): dp values to pixels.
package com.ht.balloonwindow

import android.content.res.Resources

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density
