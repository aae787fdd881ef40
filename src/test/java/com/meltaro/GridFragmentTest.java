/*
 * Robolectric tests that drive the app through MainActivity: opening the all-pictures or
 * favourites grid from home, tapping a tile, using the Go to and Help menus, and checking which
 * screen the navigation graph shows and the position label. They rely on the app bundling six
 * pictures and on each test starting its own activity through the support helpers.
 */
package com.meltaro;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.meltaro.AppTestSupport.current;
import static com.meltaro.AppTestSupport.goTo;
import static com.meltaro.AppTestSupport.idle;
import static com.meltaro.AppTestSupport.openGrid;
import static com.meltaro.AppTestSupport.start;
import static com.meltaro.AppTestSupport.storeFavorites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridFragmentTest {

    /**
     * Reads the position label of the screen shown, so that screen must be the single picture
     * view.
     */
    static String position(MainActivity activity) {
        return ((TextView) current(activity).getView().findViewById(R.id.lblImagePosition)).getText().toString();
    }

    @Test
    public void gridShowsEveryPictureAndATapOpensThatPictureOnce() throws Exception {
        MainActivity activity = start();
        RecyclerView grid = openGrid(activity, 0);
        // Six is the count of drawables picture_1 to picture_6, since DBUtil stops at the first
        // missing number.
        assertEquals(6, grid.getAdapter().getItemCount());

        // Index 2 is the third tile; the label counts from one, so it reads 3 of 6.
        grid.getLayoutManager().findViewByPosition(2).findViewById(R.id.imgGalleryImage).performClick();
        idle();
        assertTrue(current(activity) instanceof ViewFragment);
        assertEquals("Showing 3 of 6", position(activity));

        // Back passes through MainActivity.onBackPressed to AppFragment.goBack, which pops the
        // view and returns to the grid.
        activity.onBackPressed();
        idle();
        assertTrue(current(activity) instanceof GridFragment);
    }

    @Test
    public void favoritesGridShowsOnlyTheStoredFavorites() throws Exception {
        // Stored before start, in the order 5 then 2; favourites are read in insertion order, so
        // tile 0 is picture_5 and the label counts only the two favourites.
        storeFavorites(R.drawable.picture_5, R.drawable.picture_2);
        MainActivity activity = start();

        RecyclerView grid = openGrid(activity, 1);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.title_favorites),
                ((TextView) current(activity).getView().findViewById(R.id.lblScreenTitle)).getText().toString());
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgGalleryImage).performClick();
        idle();
        assertEquals("Showing 1 of 2", position(activity));
    }

    @Test
    public void goToChecksTheNumber() throws Exception {
        MainActivity activity = start();
        openGrid(activity, 0);
        // An empty entry gets its own prompt; 7 is past the sixth picture, 0 is before the first
        // and x is no number, and each of these gets the invalid-number toast while the grid
        // stays.
        goTo(activity, "");
        assertEquals(activity.getString(R.string.enter_pic_num), ShadowToast.getTextOfLatestToast());
        for (String invalid : new String[] { "7", "0", "x" }) {
            goTo(activity, invalid);
            // The failing input is the assertion's message, so a failure names which value broke.
            assertEquals(invalid, activity.getString(R.string.enter_vld_pic_num), ShadowToast.getTextOfLatestToast());
            assertTrue(current(activity) instanceof GridFragment);
        }
        // A valid number opens that picture directly, counted from one.
        goTo(activity, "4");
        assertEquals("Showing 4 of 6", position(activity));
    }

    @Test
    public void helpMenuOpensHelpAndBackThanksAndReturnsHome() throws Exception {
        MainActivity activity = start();
        openGrid(activity, 0);
        shadowOf(activity).clickMenuItem(R.id.mnHelp);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("help"));

        // With help open, back ends at home rather than the grid, with a thank-you toast.
        activity.onBackPressed();
        idle();
        assertEquals("Thank you very much for using our application!", ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof HomeFragment);
    }

    @Test
    public void viewArgumentsWithoutAnIndexCompareHashAndPrint() {
        // Pairs of generated navigation arguments built alike must compare equal and hash alike;
        // with no IMAGEINDEX set, their text ends with IMAGEINDEX=null. A differing IMAGEINDEX
        // makes two otherwise equal actions unequal.
        Object[][] pairs = {
            { GridFragmentDirections.actionNavGalleryToNavView().setISSHOWINGFAVORITES("TRUE"),
                GridFragmentDirections.actionNavGalleryToNavView().setISSHOWINGFAVORITES("TRUE") },
            { SlideshowFragmentDirections.actionNavSlideshowToNavGalleryView(),
                SlideshowFragmentDirections.actionNavSlideshowToNavGalleryView() },
            { ViewFragmentArgs.fromBundle(new Bundle()), ViewFragmentArgs.fromBundle(new Bundle()) } };
        for (Object[] pair : pairs) {
            assertEquals(pair[0], pair[1]);
            assertEquals(pair[0].hashCode(), pair[1].hashCode());
            assertTrue(pair[0].toString(), pair[0].toString().endsWith("IMAGEINDEX=null}"));
        }
        assertNotEquals(GridFragmentDirections.actionNavGalleryToNavView().setIMAGEINDEX(1),
                GridFragmentDirections.actionNavGalleryToNavView().setIMAGEINDEX(2));
    }
}
