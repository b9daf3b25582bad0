/*
 * Delays search on a text field until typing pauses. Each edit cancels the pending search and
 * posts a new one on the main-thread handler, so searchListener gets the text only after
 * searchDelay milliseconds with no further edits. The shared searchRunnable field ties the cancel
 * step to the reschedule step. clearSearch reports an empty query at once, and detaching from the
 * window drops any pending search.
 */
package com.torvenor.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.torvenor.R
import com.google.android.material.textfield.TextInputEditText

class DelayedSearchEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {
    
    private var searchRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * In milliseconds; a new value applies only to searches posted after the change.
     */
    var searchDelay = 500L
    var minQueryLength = 0
    var searchListener: ((String) -> Unit)? = null
    
    init {
        setupTextWatcher()
    }
    
    private fun setupTextWatcher() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Remove previous search callback
                searchRunnable?.let { handler.removeCallbacks(it) }
            }
            
            override fun afterTextChanged(s: Editable?) {
                // Run the search only after the user stops typing for searchDelay ms
                searchRunnable = Runnable {
                    val query = s?.toString() ?: ""
                    // Empty text always passes, so with minQueryLength 3 the text "" is reported
                    // but "ab" is dropped.
                    if (query.length >= minQueryLength || query.isEmpty()) {
                        searchListener?.invoke(query)
                    }
                }
                
                handler.postDelayed(searchRunnable!!, searchDelay)
            }
        })
    }
    
    // Clear search method
    fun clearSearch() {
        text?.clear()
        // Clearing the text also fires the watcher, so a second empty query follows after
        // searchDelay while the view stays attached.
        searchListener?.invoke("") // Notify with empty query
    }
    
    /**
     * The handler belongs to this view, so passing null removes only this view's pending searches.
     */
    override fun onDetachedFromWindow() {
        // Clean up
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
