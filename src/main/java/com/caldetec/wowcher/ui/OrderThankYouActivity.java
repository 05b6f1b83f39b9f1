/*
 * Builds its whole screen in code, with no layout resource: a centred vertical column that holds a
 * fixed thank-you message and an OK button that finishes the activity.
 */
package com.caldetec.wowcher.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown after an enquiry or feedback form is sent. OK closes it and returns to the form's caller.
 */
public class OrderThankYouActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is 24dp converted to pixels. At density 2.0 that is 48px, and the int cast
        // truncates any fraction, so 2.625 gives 63.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("Thank you. Your message has been sent and our team will get back to you soon.");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> finish());
        layout.addView(message);
        layout.addView(ok);
        // The layout built above is the only content view.
        setContentView(layout);
    }
}
