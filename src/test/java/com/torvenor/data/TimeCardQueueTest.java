/*
 * Checks the DAO for queued time-card requests. Each test uses a fresh in-memory Room database,
 * closed in a finally block so no rows pass between tests. The first test follows one row through
 * its life (pending, marked synced, then cleared) while another user's row stays untouched. The
 * second inserts two online cards for one user and expects both to be counted.
 */
package com.torvenor.data;

import androidx.room.Room;

import com.torvenor.AppDriver;
import com.torvenor.data.local.CFDatabase;
import com.torvenor.modules.offlinetimecard.dao.TimeCardRequestDao;
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The queue of time-card requests waiting for the server: which rows are sent, counted and cleared, per user. */
@RunWith(RobolectricTestRunner.class)
public class TimeCardQueueTest {

    @Test
    public void onlyTheUsersPendingRowsAreSentAndCompletedOnesCleared() {
        // allowMainThreadQueries lets the test call the DAO directly on the test thread.
        CFDatabase database = Room.inMemoryDatabaseBuilder(AppDriver.app(), CFDatabase.class).allowMainThreadQueries().build();
        try {
            TimeCardRequestDao queue = database.timeCardRequestDao();
            queue.insert(new OfflineRequestsModel(null, "a", "clock_in=1", "clock_in", "101", "501", 0, false, null));
            queue.insert(new OfflineRequestsModel("clock_out=1", "clock_out", "101", "b", "501"));
            queue.insert(new OfflineRequestsModel(null, "c", "clock_in=2", "clock_in", "102", "501", 0, false, null));

            List<OfflineRequestsModel> pending = queue.getAllRequest("101");
            // Of the three rows only "a" is pending for user 101: "c" belongs to 102, and "b",
            // built with the shorter constructor, is not in the pending list.
            assertEquals(1, pending.size());
            assertEquals("a", pending.get(0).getUniqueId());
            assertEquals(1, queue.getRequestCount("101"));

            queue.updateSyncStatus(pending.get(0).getPId().intValue(), 1);
            assertEquals(0, queue.getAllRequest("101").size());
            queue.deleteAllCompletedRequest("101");
            // After "a" gets sync status 1 and user 101's completed rows are deleted, 101 counts 0
            // online rows while 102's row still counts 1.
            assertEquals(0, queue.getOnlineRequestCount("101"));
            assertEquals(1, queue.getOnlineRequestCount("102"));
        } finally {
            database.close();
        }
    }

    @Test
    public void aNewCardOfAUserWithAnOnlineCardIsQueuedToo() {
        CFDatabase database = Room.inMemoryDatabaseBuilder(AppDriver.app(), CFDatabase.class).allowMainThreadQueries().build();
        try {
            TimeCardRequestDao queue = database.timeCardRequestDao();
            queue.insertOrUpdateBasedOnIsFromOffline(new OfflineRequestsModel(11L, "11", "project_id=1", "start", "101", "501", 0, false, null));
            queue.insertOrUpdateBasedOnIsFromOffline(new OfflineRequestsModel(12L, "12", "project_id=2", "start", "101", "501", 0, false, null));

            // Two cards with ids 11 and 12 for user 101 give a count of 2, so the second insert
            // did not replace the first.
            assertEquals(2, queue.getOnlineRequestCount("101"));
        } finally {
            database.close();
        }
    }
}
