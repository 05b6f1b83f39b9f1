/*
 * Shows the empty-basket screen and returns result codes to its caller: 1109 when the user
 * continues shopping or logs in from here, and 1110 from the toolbar's back button. Logged-out
 * users see a message with an inline link that starts the login screen for request 1002, and a
 * child result of 1111 then closes this screen with 1109. Logged-in users may instead see a VIP
 * label, depending on their stored status. Opening the screen logs a Firebase event and an Unbxd
 * page view.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class EmptyBasketActivity extends BaseActivity {

    private View customView;
    private TextView emptyBasketText;
    private Button continueShoppingBtn;
    private RelativeLayout vipLabelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_basket);
        setUpActionBar();
        initViews();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("empty_basket_page", null);
    }


    private void initViews() {
        emptyBasketText = findViewById(R.id.empty_basket_text);
        ImageView basketIcon = findViewById(R.id.empty_basket_icon);

        // The basket icon is tinted with the primary colour only when the FIVE_PM constant equals
        // 1.
        if (1 == Constants.FIVE_PM) {
            basketIcon.setColorFilter(ContextCompat.getColor(this, R.color.ColorPrimary));
        }

        continueShoppingBtn = findViewById(R.id.btn_continue_shopping);
        vipLabelLayout = findViewById(R.id.vip_logo_layout);

        // The VIP label is resolved only for logged-in users; everyone else has it hidden.
        if (Utils.isUserloggedIn(this)) {
            showShoppingBasketVipLabel();
        } else {
            vipLabelLayout.setVisibility(View.GONE);
        }

        continueShoppingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OmnitureTrackingManager.getInstance().trackContinueShopping(EmptyBasketActivity.this);
                // 1109 tells the caller to carry on shopping.
                setResult(1109);
                finish();
            }
        });
        // Only logged-out users get the login link in the message.
        if (!Utils.isUserloggedIn(this)) {
            setUpTermsView();
        }

        //UnbxdTracking
        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent("Empty Basket | " + getResources().getString(R.string.app_name), "Miscellaneous");
    }

    private void setUpTermsView() {
        // The link text must occur inside the message, because its first position starts both
        // spans. For example, the message "Log in to see your basket" with the link "Log in" gives
        // the range 0 to 6. If the link text is absent, indexOf returns -1 and setSpan rejects the
        // range.
        String sTitle = getResources().getString(R.string.empty_basket_login_text);
        String sTc = getResources().getString(R.string.basket_login_link_text);
        // LinkMovementMethod makes the clickable span react to taps.
        emptyBasketText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString ss = SpannableString.valueOf(sTitle);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent iIntent = new Intent(EmptyBasketActivity.this, ExistingUserLoginActivity.class);
                // The extra tells the login screen it was opened from the basket.
                iIntent.putExtra("isFromBasket", true);
                startActivityForResult(iIntent, 1002);
            }
        }, sTitle.indexOf(sTc), sTitle.indexOf(sTc) + sTc.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applies italics over the same range as the link.
        ss.setSpan(new StyleSpan(Typeface.ITALIC), sTitle.indexOf(sTc), sTitle.indexOf(sTc) + sTc.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        emptyBasketText.setText(ss);
        emptyBasketText.setLinkTextColor(getResources().getColor(R.color.ColorPrimary));


    }


    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.login_tool_bar);
        setSupportActionBar(toolbar);
        // The custom bar's title is blanked and the default title hidden, so only the back button
        // shows.
        customView = getLayoutInflater().inflate(R.layout.login_action_bar_layout, null);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle("");

        ImageView back = customView.findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1110 marks leaving through the back button, as distinct from continuing
                // shopping.
                setResult(1110);
                finish();
            }
        });

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = customView.findViewById(R.id.title);
        title.setText("");

        addPaddingForEdgeToEdge(findViewById(R.id.lyt_empty_basket_main), toolbar);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item finishes without setting a result code here.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts to result 1111 from any request and closes with 1109, so the caller sees the same
        // code as for continuing shopping.
        if (resultCode == 1111) {
            setResult(1109);
            finish();
        }
    }


    private void showShoppingBasketVipLabel() {
        UserDetailsData userDetailsData = UserDetailsController.getInstance(this).getUserDetailsData();
        // The label shows only when the status matches the active or renew string, ignoring case.
        // Null user data or an empty status hides it.
        if (userDetailsData != null && !TextUtils.isEmpty(userDetailsData.getUserVipStatus()) && (userDetailsData.getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_active)) || userDetailsData.getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_renew)))) {
            vipLabelLayout.setVisibility(View.VISIBLE);
        } else {
            vipLabelLayout.setVisibility(View.GONE);
        }
    }
}
