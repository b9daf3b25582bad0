/*
 * Starts ForegroundTimeCardService under Robolectric with a clock-in 65 seconds in the past and
 * checks the text it posts to its static timerLiveData. The test sets the static flags and start
 * time itself, and the After hook clears isTimerRunning and interrupts timerJob so no ticking
 * thread outlives the test.
 */
package com.torvenor.timecard;

import android.content.Intent;

import com.torvenor.AppDriver;
import com.torvenor.data.services.ForegroundTimeCardService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The offline time card's timer: the foreground service ticks out the time since clock-in. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTimerTest {

    @After
    public void stopTimer() {
        ForegroundTimeCardService.isTimerRunning = false;
        if (ForegroundTimeCardService.timerJob != null) {
            ForegroundTimeCardService.timerJob.interrupt();
        }
    }

    @Test
    public void theTimerTicksFromClockIn() {
        // as OfflineEmployeeTimeCardActivity.startTimer does on clock-in
        ForegroundTimeCardService.isTimerRunning = true;
        ForegroundTimeCardService.isPaused = false;
        // 65000 ms back means the first tick reads 00:01:05 or slightly more, so its first seven
        // characters are 00:01:0.
        ForegroundTimeCardService.startTimeInMillis = System.currentTimeMillis() - 65000;
        Intent intent = new Intent(AppDriver.app(), ForegroundTimeCardService.class);
        intent.putExtra("START_TIME", ForegroundTimeCardService.startTimeInMillis);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(ForegroundTimeCardService.class, intent).create().startCommand(0, 1);
        String first = AppDriver.waitFor("the first tick", ForegroundTimeCardService.timerLiveData::getValue, 5000);
        assertEquals("00:01:0", first.substring(0, 7));
        // A later value that differs shows the timer keeps ticking rather than posting once.
        AppDriver.waitFor("a later tick", () -> !first.equals(ForegroundTimeCardService.timerLiveData.getValue()), 5000);
    }
}
