/*
 * Shows a dialog with help text. The help string resource is filled in with the app name and
 * rendered as HTML into a text view. Either of the two close views dismisses the dialog.
 */
package com.meltaro;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class HelpFragment extends DialogFragment{
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle bundle) {

        rootView = inflater.inflate(R.layout.fragment_help, container, false);

        getDialog().setTitle(R.string.app_name);

        final String appName = "Princess Cake Idea";

        // The help resource is used as a format pattern, so its placeholder receives appName; any
        // extra argument is ignored by String.format if the pattern has no placeholder.
        String content = String.format(getString(R.string.help), appName);

        TextView lblHelpContent = (TextView) rootView.findViewById(R.id.lblHelpContent);
        // Html.fromHtml turns markup in the formatted text into styled spans, so the resource may
        // carry HTML tags.
        lblHelpContent.setText(Html.fromHtml(content));

        View btnClose = rootView.findViewById(R.id.btnClose);
        // The button and the image both close the dialog in the same way.
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HelpFragment.this.dismiss();
            }
        });

        View imgClose = rootView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HelpFragment.this.dismiss();
            }
        });

        return rootView;
    }

}
