/*
 * Full-width activity showing VIP hub benefits, which the user can leave only through its two
 * buttons: outside taps don't finish it and Back is ignored. "Start saving" logs a tracking link,
 * opens VipHubBenefitsActivity and finishes. Exit logs a different link, finishes, and asks the
 * shared Constants.wowcherActivityInstance, when set, to redirect to its first category. Two texts
 * are formatted with the local currency symbol.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;

public class CustomDialogVipHubBenefitsActivity extends BaseActivity {

    private TextView startSavingNowBtn;
    private TextView exitButton;
    private ViewDataBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_vip_hub_benefits);
        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        startSavingNowBtn = (TextView) findViewById(R.id.dialog_btn_start_save);
        startSavingNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(CustomDialogVipHubBenefitsActivity.this, "viphub: paywallin click", null);
                  Intent toVipBenefitsScreen = new Intent(CustomDialogVipHubBenefitsActivity.this, VipHubBenefitsActivity.class);
                  startActivity(toVipBenefitsScreen);
                finish();
            }
        });

        // When Constants.TTD equals 1, the two side icons are hidden.
        if (1 == Constants.TTD) {
            findViewById(R.id.dialog_left_icon).setVisibility(View.GONE);
            findViewById(R.id.dialog_right_icon).setVisibility(View.GONE);
        }
        setFinishOnTouchOutside(false);
        exitButton = findViewById(R.id.dialog_vip_hub_exit_btn);
        exitButton.setTypeface(Utils.getRegularTypeface(this));

        TextView benefits3 = findViewById(R.id.vip_hub_benefit_3);
        // The currency symbol from Utils.getCurrencySymbol fills the format argument of both
        // strings.
        benefits3.setText(getResources().getString(R.string.vip_hub_benefit_3, Utils.getCurrencySymbol(this)));

        TextView vipHubTitle = findViewById(R.id.vip_hub_title);
        vipHubTitle.setText(getResources().getString(R.string.vip_hub_title, Utils.getCurrencySymbol(this)));


        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(CustomDialogVipHubBenefitsActivity.this, "viphub: paywallout click", null);
                finish();
                // Null check because the shared instance may not be set; calling finish first does
                // not stop the rest of this handler running.
                if(Constants.wowcherActivityInstance!=null){
                    Constants.wowcherActivityInstance.redirectToFirstCategory();
                }
            }
        });

        addPaddingForEdgeToEdge(findViewById(R.id.lyt_vip_benefit_main),null);
    }

    @Override
    public void onBackPressed() {

    }
}
