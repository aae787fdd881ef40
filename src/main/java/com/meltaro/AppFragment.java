package com.meltaro;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.meltaro.dialogs.AppAlert;
import com.meltaro.utility.L;

/**
 * Base of the app's screens: moving between them through the navigation graph, and the toasts,
 * alerts, loading indicator and help dialog they share.
 */
public class AppFragment extends Fragment {

    private ProgressDialog progressDialog;

    /**
     * Shows the graph destination of the fragment's class with the fragment's arguments. A copy of
     * that destination already on the back stack is replaced, so the screen is there once.
     */
    public void showFragment(Fragment fragment) {
        NavController navController = NavHostFragment.findNavController(this);
        for (NavDestination destination : navController.getGraph()) {
            if (destination instanceof FragmentNavigator.Destination
                    && ((FragmentNavigator.Destination) destination).getClassName().equals(fragment.getClass().getName())) {
                NavOptions navOptions = new NavOptions.Builder().setPopUpTo(destination.getId(), true).build();
                navController.navigate(destination.getId(), fragment.getArguments(), navOptions);
                return;
            }
        }
    }

    /**
     * Back key: the previous screen, or leaves the app from the first one.
     */
    protected void goBack() {
        if (!NavHostFragment.findNavController(this).navigateUp()) {
            getActivity().finish();
        }
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void alert(int resId) {
        alert(getString(resId));
    }

    public void alert(String message) {
        new AppAlert(getActivity(), message) {
        };
    }

    public void showLoading(String message) {
        hideLoading();
        progressDialog = ProgressDialog.show(getActivity(), null, message, true);
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showHelp() {
        new HelpFragment().show(getActivity().getSupportFragmentManager(), "help");
    }

    public void debug(String message) {
        L.debug(message);
    }

    public void print(String message) {
        L.log(message);
    }

    public String getPackageName() {
        return getActivity().getPackageName();
    }

    public PackageManager getPackageManager() {
        return getActivity().getPackageManager();
    }

    public WindowManager getWindowManager() {
        return getActivity().getWindowManager();
    }

    public ContentResolver getContentResolver() {
        return getActivity().getContentResolver();
    }
}
