package com.torvenor.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages start at 1, so the first onLoadMore gets page 2. Only a rise in itemCount ends the loading
 * state.
 */
abstract class EndlessRecyclerScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var previousTotalItemCount = 0
    private var visibleThreshold = 5 // The number of items from the bottom to start loading more
    private var currentPage = 1
    private var loading = true
    private val startingPageIndex = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount

        // If the total item count is less than the previous item count, reset the page index
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // If it's still loading and the total item count has increased, it means more data has been loaded
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it's not loading and the last visible item is within the threshold of the end, load more items
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            onLoadMore(++currentPage, totalItemCount, recyclerView)
            // Blocks further calls until itemCount grows.
            loading = true
        }
    }

    // Called when the next page should be loaded
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
