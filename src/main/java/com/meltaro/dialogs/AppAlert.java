/*
 * Each constructor builds and shows an AlertDialog at once and wires its OK or row clicks to one
 * of three empty okClickListener overloads; a subclass overrides the overload that matches the
 * constructor it calls. The shown dialog stays in the protected field for subclasses. Showing
 * happens inside the superclass constructor, so a subclass's field initialisers have not run yet
 * then, but the callbacks come later, on clicks.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.meltaro.R;

/**
 * A dialog shown as soon as it is built. Callers subclass it and override the callback of the form
 * they use: a message (OK), a text input (OK hands on the text) or a list (the chosen index).
 */
public abstract class AppAlert {

    protected AlertDialog dialog;

    /**
     * Message form: OK calls the no-argument overload. AppFragment.alert passes an anonymous
     * subclass that overrides nothing, so OK only closes the dialog.
     */
    public AppAlert(Context context, String message) {
        dialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_dialog_alert)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        okClickListener();
                    }
                })
                .show();
    }

    /**
     * A text input; inputType "Numeric" takes digits only.
     */
    public AppAlert(Context context, String title, String inputType) {
        final EditText txtInput = new EditText(context);
        // Any other inputType, null included, keeps the default text input; calling equals on the
        // literal handles null.
        if ("Numeric".equals(inputType)) {
            txtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        dialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setView(txtInput)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Reads the text when OK is pressed; Cancel has no listener, so it closes
                        // the dialog without a callback.
                        okClickListener(txtInput.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * List form: tapping a row closes the dialog and passes that row's index in items, counting
     * from 0. There are no buttons, so closing any other way calls nothing.
     */
    public AppAlert(Context context, String title, String[] items) {
        dialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        okClickListener(which);
                    }
                })
                .show();
    }

    /**
     * Empty defaults, so a subclass overrides only the form it uses.
     */
    public void okClickListener() {
    }

    public void okClickListener(String sEnteredValue) {
    }

    public void okClickListener(int which) {
    }
}
