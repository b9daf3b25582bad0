/*
 * Forwards each call to android.util.Log with the same tag, message and throwable, skipping d and
 * i outside debug builds. @JvmStatic lets Java call Log.d(...) without INSTANCE.
 */
package com.torvenor.common

import com.torvenor.utility.MyBuildConfig

/**
 * The app's log. Debug and info lines are written only in debug builds (MyBuildConfig.isDebug);
 * warnings and errors always.
 */
object Log {

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // The two-argument forms pass an empty string for a null message; the three-argument forms
        // hand the message on unchanged with the throwable.
        if (MyBuildConfig.isDebug) android.util.Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun d(tag: String?, msg: String?, tr: Throwable?) {
        if (MyBuildConfig.isDebug) android.util.Log.d(tag, msg, tr)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (MyBuildConfig.isDebug) android.util.Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        android.util.Log.w(tag, msg ?: "")
    }

    @JvmStatic
    fun w(tag: String?, msg: String?, tr: Throwable?) {
        android.util.Log.w(tag, msg, tr)
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        android.util.Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable?) {
        android.util.Log.e(tag, msg, tr)
    }
}
