package com.meltaro;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities: registers itself with GalleryApp as the current activity.
 */
public class AppActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryApp.setActivity(this);
    }
}
