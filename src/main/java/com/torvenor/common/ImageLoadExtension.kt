/*
 * Loads a remote image into a ShapeableImageView while a progress bar spins, and falls back to a
 * placeholder or a square bitmap of the person's initials. loadWithProgress shows the bar, hides
 * the view and sets the placeholder. It then hands a URL that passes isValidUrl to Glide, and
 * otherwise goes straight to showInitialsDrawable, which Glide's failure callback also calls.
 * Initials bitmaps live in an LRU cache shared by all views and keyed by the initials. Each is
 * drawn on a background coroutine, and a per-view token in pendingInitials lets only the newest
 * request for a view apply its result.
 */
package com.torvenor.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torvenor.R
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The limit of 5120 is in KiB because sizeOf returns bitmap bytes divided by 1024, so about 5 MiB
 * of bitmaps. A drawable that is not a bitmap counts as 1.
 */
private val initialsDrawableCache = object : LruCache<String, Drawable>(5120) {
    override fun sizeOf(key: String, value: Drawable): Int {
        return if (value is BitmapDrawable) value.bitmap.byteCount / 1024 else 1
    }
}

/**
 * Maps each view to the token of its newest initials job. The weak keys do not keep views alive.
 */
private val pendingInitials = java.util.WeakHashMap<View, Any>()

/**
 * Takes the first character of each whitespace-separated word, upper-cased, and keeps at most two:
 * "  ada  king lovelace " gives "AK". Blank input gives "".
 */
fun getInitials(fullName: String): String {
    return fullName.trim().split("\\s+".toRegex())
        .mapNotNull { it.firstOrNull()?.uppercaseChar() }
        .take(2)
        .joinToString("")
}

fun ShapeableImageView.loadWithProgress(
    url: String?, progressBar: ProgressBar, fullName: String, placeholderRes: Int = R.drawable.ic_no_user_profile, showNameDrawable : Boolean
) {
    progressBar.visibility = View.VISIBLE
    this.visibility = View.INVISIBLE
    // Drops any earlier pending token, so a still-running initials job from a previous call on
    // this view discards its result.
    pendingInitials.remove(this)
    val context = this.context
    val placeholderDrawable = ContextCompat.getDrawable(context, placeholderRes)
    this.setImageDrawable(placeholderDrawable)

    if (!url.isNullOrEmpty() && isValidUrl(url)) {
        Glide.with(context).load(url).placeholder(placeholderDrawable)
            .error(placeholderDrawable).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                showInitialsDrawable(showNameDrawable, fullName, progressBar, this@loadWithProgress, context)
                // Returning true tells Glide the failure is handled, so it does not put the error
                // drawable over the initials.
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                progressBar.visibility = View.GONE
                this@loadWithProgress.visibility = View.VISIBLE
                // Returning false lets Glide set the loaded drawable into the view itself.
                return false
            }
        }).into(this)
        
    } else {
        // Cancels any earlier Glide request on this view, so a late result cannot replace the
        // placeholder or the initials.
        Glide.with(context).clear(this)
        this.setImageDrawable(placeholderDrawable)
        showInitialsDrawable(showNameDrawable, fullName, progressBar, this, context)
    }
}

private fun showInitialsDrawable(
    showNameDrawable: Boolean,
    fullName: String,
    bar: ProgressBar,
    view: ShapeableImageView,
    context: Context
) {
    // The placeholder set earlier stays visible. A name of only spaces passes this check and
    // yields empty initials.
    if (!showNameDrawable || fullName.isEmpty()) {
        bar.visibility = View.GONE
        view.visibility = View.VISIBLE
        return
    }

    val initials = getInitials(fullName)

    // Check cache
    val cachedDrawable = initialsDrawableCache[initials]
    if (cachedDrawable != null) {
        view.setImageDrawable(cachedDrawable)
        bar.visibility = View.GONE
        view.visibility = View.VISIBLE
        return
    }

    // Create in background and cache it
    val token = Any()
    pendingInitials[view] = token
    // Drawing runs off the main thread, and the result is applied on Main.
    CoroutineScope(Dispatchers.Default).launch {
        val drawable = createInitialsDrawable(context, initials)
        // Cached before the token check, so even a superseded job fills the cache for later calls.
        initialsDrawableCache.put(initials, drawable)
        withContext(Dispatchers.Main) {
            // Compares tokens by identity. If a newer call replaced or removed the token, this
            // result is dropped.
            if (pendingInitials[view] !== token) return@withContext
            pendingInitials.remove(view)
            view.setImageDrawable(drawable)
            bar.visibility = View.GONE
            view.visibility = View.VISIBLE
        }
    }
}


/**
 * Draws a square bitmap, dimen_icon_size on each side, filled with the placeholder colour, with
 * the initials centred in the chosen font.
 */
fun createInitialsDrawable(context: Context, initials: String): Drawable {
    val size = context.resources.getDimension(R.dimen.dimen_icon_size).toInt()
    val textSize = context.resources.getDimension(R.dimen.dimen_14sp)
    val textColor = ContextCompat.getColor(context, R.color.colorPrimaryText) // Text Color
    val backgroundColor = ContextCompat.getColor(context, R.color.colorProfilePlaceHolder) // Background Color
    val customTypeFace = ResourcesCompat.getFont(context, R.font.open_sans_medium)
    val bitmap = createBitmap(size, size)
    val canvas = Canvas(bitmap)

    // Draw Background
    val bgPaint = Paint().apply {
        color = backgroundColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), bgPaint)

    // Draw Initials
    val textPaint = Paint().apply {
        color = textColor
        this.textSize = textSize
        this.typeface = customTypeFace
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    // Centres the text vertically around the baseline, where ascent is negative and descent
    // positive. With size 48, ascent -15 and descent 4 this gives 24 + 5.5 = 29.5.
    val yPos = (size / 2f) - ((textPaint.descent() + textPaint.ascent()) / 2f)
    canvas.drawText(initials, size / 2f, yPos, textPaint)

    return BitmapDrawable(context.resources, bitmap)
}

/**
 * Only a plain prefix and substring check, with no parsing of the URL.
 */
private fun isValidUrl(url: String?): Boolean {
    return url != null && (url.startsWith("http://") || url.startsWith("https://")) && url.contains(
        "cdn.torvenor.net"
    )
}
