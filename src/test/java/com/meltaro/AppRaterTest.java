package com.meltaro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.meltaro.AppTestSupport.idle;
import static com.meltaro.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    MainActivity activity;

    /** Starts the app; returns the rate prompt this launch showed, or null. */
    AlertDialog launch() throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity = start();
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        return after != before && after.isShowing() ? after : null;
    }

    /** Three days pass: the app's clock is the machine's, so the stored first launch moves back. */
    void daysPass() {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - Duration.ofDays(3).toMillis()).apply();
    }

    /** Launches until the seventh, then lets the days pass, and returns that launch's prompt. */
    AlertDialog reachPrompt() throws Exception {
        for (int i = 0; i < 6; i++) {
            assertNull(launch());
        }
        daysPass();
        return launch();
    }

    /** Reaches the prompt and presses one of its buttons. */
    void answer(int button) throws Exception {
        reachPrompt().getButton(button).performClick();
        idle();
    }

    @Test
    public void promptShowsOnlyAfterSevenLaunchesOverThreeDays() throws Exception {
        for (int i = 0; i < 3; i++) {
            assertNull(launch());
        }
        daysPass();
        for (int i = 0; i < 3; i++) {
            assertNull(launch());
        }
        AlertDialog prompt = launch();
        assertNotNull(prompt);
        assertEquals("Rate " + activity.getString(R.string.app_name), shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void rateNowOpensTheStoreAndNeverAsksAgain() throws Exception {
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.meltaro", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(launch());
        daysPass();
        assertNull(launch());
    }

    @Test
    public void noThanksNeverAsksAgain() throws Exception {
        answer(DialogInterface.BUTTON_NEGATIVE);
        daysPass();
        assertNull(launch());
    }

    @Test
    public void laterAsksAgainAfterTheNextThreshold() throws Exception {
        answer(DialogInterface.BUTTON_NEUTRAL);
        // Seven more launches without the days passing ask nothing; reachPrompt checks each.
        assertNull(launch());
        assertNotNull(reachPrompt());
    }
}
