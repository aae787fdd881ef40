/*
 * A DialogFragment that fills the screen with one drawable, fitted and centred, and dismisses
 * itself on a tap. The resource id comes through the constructor and survives recreation through
 * the saved state, since the framework rebuilds the fragment with the empty constructor.
 */
package com.meltaro;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/**
 * Shows one picture over the whole screen; a tap closes it.
 */
public class FullscreenImageDialog extends DialogFragment {

    private int imageResourceId;

    /**
     * Used when the framework recreates the fragment; the id is then restored in onCreateDialog.
     */
    public FullscreenImageDialog() {
    }

    public FullscreenImageDialog(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores the id before the view is built; on first creation the constructor's value
        // stands.
        if (savedInstanceState != null) {
            imageResourceId = savedInstanceState.getInt("IMAGE_RESOURCE_ID");
        }
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(imageResourceId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(imageView);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("IMAGE_RESOURCE_ID", imageResourceId);
    }
}
