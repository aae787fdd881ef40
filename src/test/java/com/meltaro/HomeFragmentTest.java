package com.meltaro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.meltaro.AppTestSupport.current;
import static com.meltaro.AppTestSupport.idle;
import static com.meltaro.AppTestSupport.start;
import static com.meltaro.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeListsTheMenuAndATapOpensTheGallery() throws Exception {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        String[] rows = { "View Gallery", "My Favorites", "Help", "Share App", "More Apps" };
        assertEquals(rows.length, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            TextView label = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.lblMenuText);
            assertEquals(rows[i], label.getText().toString());
        }

        tapRow(list, 0);
        assertTrue(current(activity) instanceof GridFragment);
    }

    @Test
    public void homeComingBackFromAPauseKeepsOneRowSpacingAndOpensOnATap() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.pause().resume();
        idle();
        RecyclerView list = app.get().findViewById(R.id.my_recycler_view);
        assertEquals(1, list.getItemDecorationCount());
        tapRow(list, 0);
        assertTrue(current(app.get()) instanceof GridFragment);
    }

    @Test
    public void helpOpensWithTheAppNameAndEachControlClosesIt() throws Exception {
        MainActivity activity = start();
        for (int control : new int[] { R.id.btnClose, R.id.imgClose }) {
            tapRow((RecyclerView) activity.findViewById(R.id.my_recycler_view), 2);
            DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("help");
            TextView content = help.getView().findViewById(R.id.lblHelpContent);
            assertTrue(content.getText().toString().startsWith("Princess Cake Idea"));

            help.getView().findViewById(control).performClick();
            idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("help"));
        }
    }

    @Test
    public void shareAppSendsTheStoreLink() throws Exception {
        MainActivity activity = start();
        tapRow((RecyclerView) activity.findViewById(R.id.my_recycler_view), 3);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.meltaro"));
    }

    @Test
    public void favoritesWithNoneStoredSaysSo() throws Exception {
        MainActivity activity = start();
        tapRow((RecyclerView) activity.findViewById(R.id.my_recycler_view), 1);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_favorites), shadowOf(alert).getMessage().toString());
        assertTrue(current(activity) instanceof HomeFragment);
    }

    @Test
    public void moreAppsOfflineSaysTheInternetIsUnavailable() throws Exception {
        MainActivity activity = start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tapRow((RecyclerView) activity.findViewById(R.id.my_recycler_view), 4);

        assertEquals(activity.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof HomeFragment);
    }

    @Test
    public void backOnHomeLeavesTheApp() throws Exception {
        MainActivity activity = start();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
