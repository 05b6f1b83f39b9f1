/*
 * Supplies three fixed tab buttons for a pager, each one a third of the screen width. The
 * constructor records the screen width in dp, and getView converts a third of it back to pixels
 * for each button. Positions 3 and above get the inflated button with no text or width set.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.ViewPagerTabButton;

public class FixedTabsAdapter implements TabsAdapter {
    private Activity mContext;
    private float mScreenWidth;

    private String cityName;

    public FixedTabsAdapter(Activity context, String cityName) {
        this.mContext = context;
        this.cityName = cityName;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Width in dp; for example, 1080 px at density 3 gives 360 dp.
        mScreenWidth = metrics.widthPixels / metrics.density;
    }

    private float dpFromPx(final float px) {
        return (int) (px / mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest whole pixel, e.g. 120 dp at
     * density 3 gives 360 px.
     */
    private float pxFromDp(final float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public View getView(int position) {
        // Inflated with no parent, so layout parameters from the XML root are not applied here.
        ViewPagerTabButton button = (ViewPagerTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_fixed, null);
        Button tabButton = button.findViewById(R.id.btntab);

        if (position < 3) {
            switch (position) {
                case 0:
                    tabButton.setText("LOCAL");
                    tabButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Example: a 360 dp screen gives 120 dp per tab, which is 360 px at density 3.
                    tabButton.setWidth((int) (pxFromDp(mScreenWidth / 3)));
                    break;
                case 1:
                    tabButton.setText("SHOPPING");
                    tabButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    tabButton.setWidth((int) (pxFromDp(mScreenWidth / 3)));
                    break;
                case 2:
                    tabButton.setText("TRAVEL");
                    tabButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    tabButton.setWidth((int) (pxFromDp(mScreenWidth / 3)));
                    break;
            }
        }
        return button;
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
