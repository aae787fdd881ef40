package com.meltaro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaro.storage.DBConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: starting the app, running its main thread, tapping rows. */
class AppTestSupport {

    interface Condition {
        boolean holds();
    }

    static MainActivity start() throws ReflectiveOperationException {
        // FileProvider keeps the first app's folders for the life of the class; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, for work that other threads hand back. */
    static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** The screen the navigation graph shows now. */
    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A finger's tap on a row, through the RecyclerView's touch handling. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Home row 0 (all pictures) or 1 (favourites), waiting for the grid to load. */
    static RecyclerView openGrid(MainActivity activity, int homeRow) throws InterruptedException {
        tapRow((RecyclerView) activity.findViewById(R.id.my_recycler_view), homeRow);
        return loadedGrid(activity);
    }

    /** The grid shown now, once it has loaded, as its loading indicator lets a user on. */
    static RecyclerView loadedGrid(MainActivity activity) throws InterruptedException {
        final RecyclerView grid = current(activity).getView().findViewById(R.id.list);
        waitFor(new Condition() {
            public boolean holds() {
                return grid.getAdapter() != null;
            }
        });
        return grid;
    }

    /** Stores these pictures as favourites, as the single view's favourites button does. */
    static void storeFavorites(int... pictures) {
        DBConnection db = new DBConnection(RuntimeEnvironment.getApplication());
        db.open();
        for (int picture : pictures) {
            db.executeUpdate("INSERT INTO tblFavorites (ImageResourceID) VALUES(" + picture + ")");
        }
        db.close();
    }

    /** Menu Go to, with the text typed and OK pressed. */
    static void goTo(MainActivity activity, String text) {
        shadowOf(activity).clickMenuItem(R.id.mnGoto);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
