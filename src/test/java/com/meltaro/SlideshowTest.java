package com.meltaro;

import android.os.Looper;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.meltaro.AppTestSupport.current;
import static com.meltaro.AppTestSupport.idle;
import static com.meltaro.AppTestSupport.loadedGrid;
import static com.meltaro.AppTestSupport.openGrid;
import static com.meltaro.AppTestSupport.start;
import static com.meltaro.AppTestSupport.storeFavorites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {

    /** Starts the app with its window shown, which the host does not report by itself. */
    static MainActivity startShown() throws Exception {
        MainActivity activity = start();
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
        return activity;
    }

    static String label(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.lblShowingImg)).getText().toString();
    }

    /** Back to the grid, returning how many pictures it lists. */
    static int backToGrid(MainActivity activity) throws InterruptedException {
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof GridFragment);
        return loadedGrid(activity).getAdapter().getItemCount();
    }

    @Test
    public void slideshowFromTheGridAdvancesPausesResumesAndGoesBack() throws Exception {
        MainActivity activity = startShown();
        openGrid(activity, 0);
        shadowOf(activity).clickMenuItem(R.id.mnSlideshow);
        idle();
        assertEquals("Showing 1 of 6", label(activity));
        ViewFlipper flipper = activity.findViewById(R.id.view_flipper);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, flipper.getDisplayedChild());
        // The host's flipper changes the child without its in-animation; a device plays it, as here.
        Animation in = flipper.getInAnimation();
        flipper.getCurrentView().startAnimation(in);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Showing 2 of 6", label(activity));

        ImageView playPause = activity.findViewById(R.id.imgPlayPause);
        playPause.performClick();
        assertFalse(flipper.isFlipping());
        assertEquals(R.drawable.play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals(1, flipper.getDisplayedChild());
        playPause.performClick();
        assertTrue(flipper.isFlipping());
        assertEquals(R.drawable.pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(2, flipper.getDisplayedChild());

        assertEquals(6, backToGrid(activity));
    }

    @Test
    public void favoritesSlideshowFromTheSingleViewGoesBackToTheFavorites() throws Exception {
        storeFavorites(R.drawable.picture_5, R.drawable.picture_2);
        MainActivity activity = startShown();
        ViewFragmentTest.open(activity, 1, 1);
        shadowOf(activity).clickMenuItem(R.id.mnSlideshow);
        idle();
        assertTrue(current(activity) instanceof SlideshowFragment);
        assertEquals("Showing 1 of 2", label(activity));
        assertEquals(2, backToGrid(activity));
    }

    @Test
    public void favoritesSlideshowAfterTheLastFavoriteIsRemovedOpensEmpty() throws Exception {
        storeFavorites(R.drawable.picture_3);
        MainActivity activity = startShown();
        ViewFragmentTest.open(activity, 1, 1);
        ViewFragmentTest.click(activity, R.id.btnFavorites);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        loadedGrid(activity);
        shadowOf(activity).clickMenuItem(R.id.mnSlideshow);
        idle();
        assertTrue(current(activity) instanceof SlideshowFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(0, backToGrid(activity));
    }
}
