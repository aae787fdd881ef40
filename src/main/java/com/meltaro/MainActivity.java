/*
 * Launcher activity that builds the navigation host in code, offers a plain-text share of the
 * app's store page and routes the back key to the screen shown.
 */
package com.meltaro;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The launcher activity. It hosts the fragments through the navigation graph, HomeFragment first.
 */
public class MainActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on fresh creation; after recreation the fragment manager restores the host
        // itself, and adding another would stack two. commitNow makes the host exist before
        // onCreate returns, and the primary-navigation mark is what onBackPressed looks up.
        if (savedInstanceState == null) {
            NavHostFragment navHost = NavHostFragment.create(R.xml.nav_graph);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, navHost)
                    .setPrimaryNavigationFragment(navHost)
                    .commitNow();
        }
    }

    public void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String sPlayStoreLink = "http://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Here is amazing app to try. \r\n" + getString(R.string.app_name) + "\r\n" + sPlayStoreLink);
        startActivity(Intent.createChooser(sendIntent, "Share App"));
    }

    @Override
    public void onBackPressed() {
        Fragment navHost = getSupportFragmentManager().getPrimaryNavigationFragment();
        // Either lookup can come back null before the host exists; then, or for a screen that is
        // no AppFragment, default back handling runs.
        Fragment current = navHost == null ? null : navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        if (current instanceof AppFragment) {
            ((AppFragment) current).goBack();
        } else {
            super.onBackPressed();
        }
    }
}
