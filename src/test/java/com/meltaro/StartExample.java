package com.meltaro;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way its host does: builds MainActivity under Robolectric, lets it resume and
 * prints what the home screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView home = activity.findViewById(R.id.my_recycler_view);
        System.out.println(activity.getTitle());
        for (int i = 0; i < home.getChildCount(); i++) {
            System.out.println("  " + ((TextView) home.getChildAt(i).findViewById(R.id.lblMenuText)).getText());
        }
    }
}
