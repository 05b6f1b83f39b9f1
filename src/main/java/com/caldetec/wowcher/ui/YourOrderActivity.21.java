package com.caldetec.wowcher.ui;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private String vipConfigValue;
    private RelativeLayout vipHubExclDealInfoLyt;
    private RelativeLayout vipHubExclDealInfoRadioLyt;
    private ImageView vipHubExclDealInfoImg;
    private ImageView vipHubInfoRadioLytImg;
    private TextView vipRadioSelectionWarningTv;

    private boolean showVipNewUi;

    // Vip Validation Cover Section
    private RelativeLayout radioSelectionWarningLyt;
    private LinearLayout vipBenefitParentLyt;
    private TextView vipRadioUsebtnText;

    private LinearLayout vipBenefitsRewardLyt;
    private LinearLayout vipSupportLayout;

    // Vip New UI Layout Section
    private LinearLayout mLayoutVip;

    // Buy With VIP View Type
    private RelativeLayout buyWithVipLayout;
    private TextView priceWithVipText, priceWithVipRadioText;
    /**
     * Starts false together with buyWithoutVip. Until a radio row is tapped, neither option counts
     * as chosen.
     */
    private boolean buyWithVip = false;
    private RadioButton buyWithVipRadioBtn;
    private RelativeLayout buyWithVipRadioBtnLyt;

    // Buy Without VIP View Type
    private RelativeLayout buyWovipRadioLayout;
    private RelativeLayout buyWithoutVipLayout;
    private TextView priceWithoutVipText, priceWithoutVipRadioText;
    private boolean buyWithoutVip = false;
    private RadioButton buyWithoutVipRadioBtn;
    private TextView buyNowWoVipButtonText;
    private View buyWoVipSeperator;

    private RelativeLayout proceedBtnLayout;
    private TextView txtEnjoyVipDiscount;
    private TextView txtEnjoyVipDiscountTitleNew;
    private TextView txtEnjoyVipDiscountTitlePriceNew;
    private TextView txtEnjoyVipDiscountDescNew;
    private LinearLayout yourorderVipEnjoyDiscountLayoutNew;

    private TextView vipValidityValue, vipDiscountValue, vipValidityLabel;
    private LinearLayout vipDiscountValidityLyt;
    private LinearLayout vipDiscountLyt;
    private LinearLayout vipValidityLyt;
    private LinearLayout vipDoubleDiscountLyt;
    private TextView txtDiscountPercentage;
    private TextView vipDoubleDiscountValue;
    private RelativeLayout vipBuyNowBtnParentLayout;
    private LinearLayout vipRadioBtnLayout;


    //VIP PayPal
    private LinearLayout vipSinglePaypalBtnLayout;
    private LinearLayout vipPayPalBtn;
    private LinearLayout vipPayPalBtnLater;

    private LinearLayout vipAltPaymentLayout;
    private RelativeLayout vipGpayBtnPlaceYourOrder = null;
    private RelativeLayout vipPayPalBtnPlaceYourOrder = null;

    //VIP PayPal
    private LinearLayout vipPaypalButtonsLayout;

    private TextView vipRenewalTextRadioButton;
    private ProgressBar vipRenewalTextProgressBar;
    private TextView vipRenewalText;
    /**
     * Set only in the radio row handlers, where it always matches buyWithVip.
     */
    private boolean vipOptedIn;

    /**
     * Binds the VIP checkout views and wires their listeners. It must run after vipConfigValue is
     * set, because the equalsIgnoreCase call below throws NullPointerException on null. It must
     * also run after showVipNewUi is set, since that flag is read here only once.
     */
    private void initializeCheckoutNewVipView() {
        // Get All Reference of VIP New UI
        vipRenewalText = findViewById(R.id.vip_renewal_text);
        vipRenewalTextRadioButton = findViewById(R.id.vip_renewal_text_radio_button);
        vipRenewalTextProgressBar = findViewById(R.id.vip_renewal_text_progress_bar);
        txtEnjoyVipDiscount = findViewById(R.id.txt_enjoy_vip_discount);
        txtEnjoyVipDiscountTitleNew = findViewById(R.id.txt_enjoy_vip_discount_title_new);
        txtEnjoyVipDiscountTitlePriceNew = findViewById(R.id.txt_enjoy_vip_discount_title_price);
        txtEnjoyVipDiscountDescNew = findViewById(R.id.txt_enjoy_vip_discount_desc_new);
        yourorderVipEnjoyDiscountLayoutNew = findViewById(R.id.yourorder_vip_enjoy_discount_layout);
        txtDiscountPercentage = findViewById(R.id.txt_yourorder_vip_welcome_discount_label);

        proceedBtnLayout = findViewById(R.id.proceed_btn_layout);

        // Called after proceedBtnLayout is looked up. It receives showVipNewUi as it stands at
        // this moment.
        showHideStickyGpayAndProceedToPaymentButton(showVipNewUi);
        proceedBtnLayout.setOnClickListener(this);

        mLayoutVip = findViewById(R.id.new_checkout_vip_lyt);
        vipBenefitParentLyt = findViewById(R.id.vip_benefit_parent_lyt);
        // Looked up inside vipBenefitParentLyt, not the whole activity, so the search is limited
        // to that subtree.
        vipBenefitsRewardLyt = vipBenefitParentLyt.findViewById(R.id.ln_vip_rewards);
        vipSupportLayout = vipBenefitParentLyt.findViewById(R.id.ln_vip_support);
        buyWithVipLayout = findViewById(R.id.buy_with_vip_layout);
        priceWithVipText = findViewById(R.id.txt_price_with_vip);
        priceWithVipRadioText = findViewById(R.id.txt_price_with_vip_radio);
        priceWithoutVipText = findViewById(R.id.txt_price_without_vip);
        buyNowWoVipButtonText = findViewById(R.id.txt_buy_now_without_vip);
        priceWithoutVipRadioText = findViewById(R.id.txt_price_without_vip_radio);
        buyWithVipLayout.setOnClickListener(this);
        buyWithoutVipLayout = findViewById(R.id.buy_wo_vip_btn_lyt);

        radioSelectionWarningLyt = findViewById(R.id.radio_selection_warning_tv_lyt);
        vipRadioUsebtnText = findViewById(R.id.vip_use_the_button_text);

        // The listener is attached only after buyWithoutVipLayout is assigned on the line above.
        buyWithoutVipLayout.setOnClickListener(this);
        ImageView vipArrowImage = findViewById(R.id.img_vip_expand_collapse);
        LinearLayout vipCollapseStateLayout = findViewById(R.id.layout_vip_expand_collapse);
        vipRadioBtnLayout = findViewById(R.id.vip_radio_btn_layout);
        vipAltPaymentLayout = findViewById(R.id.buy_button_parent_lyt);

        vipDiscountValidityLyt = findViewById(R.id.lnrlyt_yourorder_vip_validity_dis_layout);
        vipDiscountLyt = findViewById(R.id.lnrlyt_yourorder_vip_discount);
        vipValidityLyt = findViewById(R.id.lnrlyt_yourorder_vip_validity);
        vipValidityValue = findViewById(R.id.txt_yourorder_vip_validity_value);
        vipDiscountValue = findViewById(R.id.txt_yourorder_vip_discount_value);
        vipValidityLabel = findViewById(R.id.txt_yourorder_vip_validity_label);
        vipDoubleDiscountLyt = findViewById(R.id.lnrlyt_yourorder_vip_double_discount);
        vipDoubleDiscountValue = findViewById(R.id.txt_yourorder_vip_double_discount_value);
        vipBuyNowBtnParentLayout = findViewById(R.id.vip_buy_now_btn_parent_layout);

        vipHubExclDealInfoLyt = findViewById(R.id.vip_hub_excl_deal_warning_lyt);
        vipHubExclDealInfoRadioLyt = findViewById(R.id.vip_hub_excl_deal_warning_radio_lyt);
        buyWovipRadioLayout = findViewById(R.id.buy_wo_vip_radio_btn_lyt);
        buyWoVipSeperator = findViewById(R.id.buy_wo_vip_separator);

        buyWithVipRadioBtn = findViewById(R.id.radio_buy_with_vip);
        buyWithVipRadioBtnLyt = findViewById(R.id.buy_with_vip_radio_btn_layout);
        buyWithoutVipRadioBtn = findViewById(R.id.radio_buy_without_vip);
        vipHubExclDealInfoImg = findViewById(R.id.vip_hub_excl_deal_info_img);
        vipHubInfoRadioLytImg = findViewById(R.id.vip_hub_info_img_radio_lyt);


        vipPayPalBtnPlaceYourOrder = findViewById(R.id.btn_paypal_placeyourorder_vip);
        vipGpayBtnPlaceYourOrder = findViewById(R.id.btn_googlepay_placeyourorder_vip);
        vipRadioSelectionWarningTv = findViewById(R.id.vip_radio_selection_warning_text);

        vipGpayBtnPlaceYourOrder.setOnClickListener(this);
        vipPayPalBtnPlaceYourOrder.setOnClickListener(this);

        vipPaypalButtonsLayout = findViewById(R.id.paypal_buttons_layout_vip);
        vipSinglePaypalBtnLayout = findViewById(R.id.single_paypal_button_layout_vip);
        vipSinglePaypalBtnLayout.setOnClickListener(this);

        vipPayPalBtn = findViewById(R.id.btn_pay_pal_vip);
        vipPayPalBtnLater = findViewById(R.id.btn_pay_later_vip);


        vipPayPalBtn.setOnClickListener(this);
        vipPayPalBtnLater.setOnClickListener(this);
        setSpananbleText(true, false);
        // Exclusivity is kept by hand. Choosing "with VIP" sets this button's checked and selected
        // states and clears both on the other button. After any tap, buyWithVip and buyWithoutVip
        // are opposite, and vipOptedIn equals buyWithVip.
        buyWithVipRadioBtnLyt.setOnClickListener(view -> {
            buyWithVipRadioBtn.setChecked(true);
            buyWithVipRadioBtn.setSelected(true);
            buyWithVip = true;
            vipOptedIn = true;
            buyWithoutVipRadioBtn.setChecked(false);
            buyWithoutVipRadioBtn.setSelected(false);
            buyWithoutVip = false;
            // The place-order button is revalidated once a choice exists, and the "pick an option"
            // warning is hidden.
            validatePlaceorderBtn(true);
            radioSelectionWarningLyt.setVisibility(View.GONE);
            vipRadioUsebtnText.setVisibility(View.VISIBLE);
        });

        // Mirror of the handler above. Choosing "without VIP" also clears vipOptedIn.
        buyWovipRadioLayout.setOnClickListener(view -> {
            buyWithoutVipRadioBtn.setChecked(true);
            buyWithoutVipRadioBtn.setSelected(true);
            buyWithoutVip = true;
            buyWithVipRadioBtn.setChecked(false);
            buyWithVipRadioBtn.setSelected(false);
            buyWithVip = false;
            vipOptedIn = false;
            validatePlaceorderBtn(true);
            radioSelectionWarningLyt.setVisibility(View.GONE);
            vipRadioUsebtnText.setVisibility(View.VISIBLE);
        });

        // Only "d", in any case, starts the benefits section collapsed. Every other value starts
        // it expanded.
        if (vipConfigValue.equalsIgnoreCase("d")) {
            vipArrowImage.setImageResource(R.drawable.ic_triangle_down_primary);
            vipCollapseStateLayout.setVisibility(View.GONE);
        } else {
            vipArrowImage.setImageResource(R.drawable.ic_triangle_up_primary);
            vipCollapseStateLayout.setVisibility(View.VISIBLE);
        }

        // The current visibility is the toggle state. The page scrolls to the bottom only when
        // expanding, so the opened content comes into view.
        vipArrowImage.setOnClickListener(v -> {
            if (vipCollapseStateLayout.getVisibility() == View.VISIBLE) {
                vipArrowImage.setImageResource(R.drawable.ic_triangle_down_primary);
                vipCollapseStateLayout.setVisibility(View.GONE);
            } else {
                vipArrowImage.setImageResource(R.drawable.ic_triangle_up_primary);
                vipCollapseStateLayout.setVisibility(View.VISIBLE);
                scrollPageToBottom();
            }
        });

        // The constants act as flags, and 1 means on. With either variant on, the rewards row is
        // always hidden. The support row is also hidden unless TTD is on, so FIVE_PM alone hides
        // both rows. When neither flag is on, the support row keeps its layout visibility, and
        // only the rewards row depends on location: it is hidden for IE.
        boolean ttdOrFiveVariant = (1 == Constants.FIVE_PM || 1 == Constants.TTD);
        if (ttdOrFiveVariant) {
            vipBenefitsRewardLyt.setVisibility(View.GONE);
            if (1 != Constants.TTD) {
                vipSupportLayout.setVisibility(View.GONE);
            }
        } else {
            vipBenefitsRewardLyt.setVisibility(Utils.isLocationIE(this) ? View.GONE : View.VISIBLE);
        }
    }
}
