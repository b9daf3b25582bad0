/*
 * Orders offline requests by pId, largest first.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

class OfflineRequestsPIdDescendingComparator : Comparator<OfflineRequestsModel> {
    override fun compare(o: OfflineRequestsModel, o1: OfflineRequestsModel): Int {
        // The arguments are swapped to get descending order, and a null pId sorts as 0.
        return compareValues(o1.pId ?: 0L, o.pId ?: 0L)
    }
}
