/*
 * Shows a purchased voucher's details and help options, and launches the return flow. onCreate
 * reads the DealVoucher from the launching intent, registers the result launcher and sets a
 * default result. It then calls initViews, which fills the bound layout's rows from that voucher
 * and wires the click handlers. Tapping the return row starts ReturnsPortalActivity through the
 * launcher. When that activity finishes with result code 1120 and a voucher, onActivityResult
 * swaps in the voucher, passes it back to this screen's caller and reruns initViews; the open
 * state of the two help sections lives in layout1Expanded and layout2Expanded, which onResume
 * closes again.
 */
package com.caldetec.wowcher.ui.returnsportal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.caldetec.wowcher.model.NonUnderlinedClickableSpan;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.BaseActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.MyWowchersAdapter;
import com.caldetec.wowcher.ui.databinding.ActivityNeedHelpBinding;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own result callback, so onActivityResult below receives whatever
 * ReturnsPortalActivity returns through the launcher.
 */
public class NeedHelpActivity extends BaseActivity implements ActivityResultCallback<ActivityResult> {

    private ActivityNeedHelpBinding binding;
    /**
     * Parses only the date part of check-in and check-out strings that arrive as text followed by
     * a space; the parsed Date is turned into an epoch-millisecond string for the shared
     * dd/MM/yyyy formatter.
     */
    private SimpleDateFormat srcSDF = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat destSDF = new SimpleDateFormat("dd/MM/yyyy");
    private Context mContext;
    private String currencySymbol;
    private WindowManager mWindowManager;
    /**
     * A new builder is created on each tap of the info button, and this field keeps only the
     * latest one.
     */
    private Tooltip.Builder builder;

    /**
     * The voucher every view is built from; initViews dereferences it from its first line, so it
     * must be set before that call.
     */
    private DealVoucher dealVoucher;
    /**
     * Open state of the two help sections, flipped by their click handlers and set back to false
     * by resetExpandableViews.
     */
    boolean layout1Expanded = false, layout2Expanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_need_help);
        binding.setLifecycleOwner(this);
        // The launching intent must carry extras; without a "dealVoucher" extra the field stays
        // null while initViews still reads it right away.
        if (getIntent().getExtras().getSerializable("dealVoucher") != null) {
            dealVoucher = (DealVoucher) getIntent().getSerializableExtra("dealVoucher");
        }
        // Registered here because AndroidX only accepts registration before the activity is
        // started; registering later, such as inside a click handler, throws.
        startActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
        mContext = this;
        // Defaults the result to 1120 with no data, so the caller gets that code even if no return
        // is made; onActivityResult replaces it with an intent carrying the updated voucher.
        setResult(1120, null);
        setUpActionBar();
        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent("Need Help | " + getResources().getString(R.string.app_name), "Miscellaneous");
        initViews();
    }

    private void setUpActionBar() {
        try {
            Toolbar mToolbar = findViewById(R.id.pdf_viewer_tool_bar);
            setSupportActionBar(mToolbar);
            ImageView mImgViewBack = findViewById(R.id.pdf_viewer_back_button);
            ImageView mImgViewShare = findViewById(R.id.pdf_viewer_share_button);
            mImgViewShare.setVisibility(View.GONE);
            mImgViewBack.setOnClickListener(view -> onBackPressed());
            // The lyt_view element is shown only on API levels above 34; any exception in this
            // method is swallowed, leaving the toolbar as far as it got.
            if (Build.VERSION.SDK_INT > 34) {
                findViewById(R.id.lyt_view).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lyt_view).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }


    private void initViews() {
        // The symbol is prefixed to both the original and the discounted price rows below.
        currencySymbol = Utils.getCurrencyType(dealVoucher.getCurrency(), mContext);

        if (dealVoucher.isFlightIntegration()) {
            binding.txtMyWowchersRedeemableFromDate.setText(mContext.getString(R.string.booked));
        } else {
            binding.txtMyWowchersRedeemableFromDate.setText(dealVoucher.getStatusMessage());
        }
        // The status row is hidden when its text equals "view" in any letter case, whichever
        // branch above supplied that text.
        if (binding.txtMyWowchersRedeemableFromDate.getText().toString().equalsIgnoreCase("view")) {
            binding.txtMyWowchersRedeemableFromDate.setVisibility(View.GONE);
        } else {
            binding.txtMyWowchersRedeemableFromDate.setVisibility(View.VISIBLE);
        }

        // The code row needs a printable voucher with a code and is never shown for flight
        // vouchers. When redeem info is hidden the row shows a deposit label instead, yet a long
        // press still copies the real voucher code.
        if (!dealVoucher.isPrintable() || dealVoucher.getVoucherCode() == null || dealVoucher.isFlightIntegration()) {
            binding.myWowcherWowcherCodeLayout.setVisibility(View.GONE);
        } else {
            binding.myWowcherWowcherCodeLayout.setVisibility(View.VISIBLE);
            if (dealVoucher.isHideRedeemInfo())
                binding.txtMyWowchersWowcherCode.setText(mContext.getResources().getString(R.string.my_vouvcher_deposit_value));
            else
                binding.txtMyWowchersWowcherCode.setText(dealVoucher.getVoucherCode());
            binding.txtMyWowchersWowcherCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Utils.copyCodeToClipboard(mContext, mContext.getResources().getString(R.string.my_wowchers_wowcher_code), dealVoucher.getVoucherCode());
                    return true;
                }
            });
        }
        // Set up the order number
        if (dealVoucher.getProductOrderId() != null) {
            binding.myWowcherOrderNumberLayout.setVisibility(View.VISIBLE);
            binding.txtMyWowchersOrderNumber.setText(dealVoucher.getProductOrderId());
            binding.txtMyWowchersOrderNumber.setOnLongClickListener(view -> {
                Utils.copyCodeToClipboard(mContext, "Order number", dealVoucher.getProductOrderId());
                return true;
            });
        } else {
            binding.myWowcherOrderNumberLayout.setVisibility(View.GONE);
        }
        binding.txtMyWowchersRowDealproduct.setText(dealVoucher.getDealProduct());
        binding.txtMyWowchersRowTitle.setText(dealVoucher.getTitle());
        // The original price and its "was" label are shown or hidden together; the discounted
        // price row is always filled.
        if (dealVoucher.isShowDiscount()) {
            binding.txtMyWowchersRowWas.setVisibility(View.VISIBLE);
            binding.txtMyWowchersRowOriginalprice.setVisibility(View.VISIBLE);
            binding.txtMyWowchersRowOriginalprice.setText(currencySymbol + getFormattedPrice(dealVoucher.getOriginalPrice()));
        } else {
            binding.txtMyWowchersRowOriginalprice.setVisibility(View.GONE);
            binding.txtMyWowchersRowWas.setVisibility(View.GONE);
        }

        binding.txtMyWowchersRowDiscountprice.setText(currencySymbol + getFormattedPrice(dealVoucher.getPrice()));
        // tag(mContext) groups the request under this activity, fit() waits for the ImageView's
        // size, and the placeholder is used both while loading and on error.
        Picasso.with(mContext)
                .load(dealVoucher.getImage())
                .placeholder(R.drawable.placeholder_bg_image)
                .error(R.drawable.placeholder_bg_image)
                .tag(mContext)
                .transform(new MyWowchersAdapter.RoundedTransformation(12, 0))
                .fit()
                .into(binding.imgMyWowchersRowThumbnail);

        // Check-in and check-out arrive either as epoch-millisecond strings or as yyyy-MM-dd text
        // followed by a space and more. The second shape is cut at the first space, parsed by
        // srcSDF and turned into a millisecond string, so both shapes reach Long.parseLong below.
        String checkInDate = dealVoucher.getCheckInDate();
        String checkoutDate = dealVoucher.getCheckOutDate();
        if (checkInDate != null) {
            try {
                // Vouchers booked through the redemption calendar never show this block.
                if (dealVoucher.isBookingCalendarOnRedemption()) {
                    binding.lnrlytMyWowchersCheckinCheckout.setVisibility(View.GONE);
                } else {
                    binding.lnrlytMyWowchersCheckinCheckout.setVisibility(View.VISIBLE);
                    if (checkInDate.contains(" ")) {
                        String checkInDateStr = checkInDate.substring(0, checkInDate.indexOf(" "));
                        Date date = srcSDF.parse(checkInDateStr);
                        checkInDate = String.valueOf(date.getTime());
                    }
                    if (checkoutDate != null) {
                        if (checkoutDate.contains(" ")) {
                            String checkOutDateStr = checkoutDate.substring(0, checkoutDate.indexOf(" "));
                            Date date2 = srcSDF.parse(checkOutDateStr);
                            checkoutDate = String.valueOf(date2.getTime());
                        }
                    }
                    // Example: a check-in of yyyy-MM-dd text plus a time becomes a millisecond
                    // string above and is printed here as dd/MM/yyyy. A value with no space that
                    // is not a number makes parseLong throw, and the catch then hides the whole
                    // block.
                    String checkinDate = Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(checkInDate)));
                    // The two-date layout is used when a check-out value exists and differs from
                    // the formatted check-in text. Otherwise day events show a single "Date:" row,
                    // and other vouchers keep whatever labels the layout already holds.
                    if (checkoutDate != null && !checkinDate.equalsIgnoreCase(checkoutDate)) {
                        binding.txtMyWowchersCheckinDateLbl.setText("Check in:");
                        binding.txtMyWowchersCheckinDateTv.setText(checkinDate);
                        binding.txtMyWowchersCheckoutDateLay.setVisibility(View.VISIBLE);
                        String checkoutDateF = Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(checkoutDate)));
                        binding.txtMyWowchersCheckoutDateTv.setText(checkoutDateF);
                    } else if (dealVoucher.isDayEvent()) {
                        binding.txtMyWowchersCheckinDateLbl.setText("Date:");
                        binding.txtMyWowchersCheckinDateTv.setText(checkinDate);
                        binding.txtMyWowchersCheckoutDateLay.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                binding.lnrlytMyWowchersCheckinCheckout.setVisibility(View.GONE);
            }
        } else {
            binding.lnrlytMyWowchersCheckinCheckout.setVisibility(View.GONE);
        }

        String deliveryDate = dealVoucher.getEstimatedDeliveryDate();
        String deliveredDate = dealVoucher.getDeliveredDate();
        String deliveredstatus = dealVoucher.getDeliveryStatus();
        if (dealVoucher.isDeliveryNotificationTooltipVisible()) {
            binding.myWowcherIButton.setVisibility(View.VISIBLE);
            binding.myWowcherIButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Screen position of the tapped button; index 1 is its y coordinate, compared
                    // below against half the screen height.
                    int logoLocation[] = new int[2];
                    view.getLocationOnScreen(logoLocation);
                    mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    // The estimated delivery date is parsed as epoch milliseconds at tap time;
                    // when it is null the first placeholder gets an empty string.
                    String tooltipText = mContext.getResources().getString(R.string.tooltipText,
                            deliveryDate != null ? Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(deliveryDate))) : "",
                            dealVoucher.getBusinessName());
                    DisplayMetrics dm = new DisplayMetrics();
                    mWindowManager.getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;
                    int ygravity;
                    Drawable arrow;
                    // Show the tooltip below the button in the upper half of the screen, above it otherwise
                    if (logoLocation[1] < height / 2) {
                        // Example: on a 2000-pixel-tall screen a button at y = 600 is above 1000,
                        // so the tooltip gets the up arrow and BOTTOM gravity.
                        arrow = mContext.getResources().getDrawable(R.drawable.tooltip_up_arrow);
                        ygravity = Gravity.BOTTOM;
                    } else {
                        arrow = mContext.getResources().getDrawable(R.drawable.tooltip_down_arrow);
                        ygravity = Gravity.TOP;
                    }
                    // Tooltip takes three quarters of the screen width
                    int displayWidth = (int) (dm.widthPixels * 0.75f);
                    // On a 1080-pixel-wide screen displayWidth is 810. Being cancelable with
                    // dismiss-on-click, the tooltip closes on a tap outside it or on the tooltip
                    // itself.
                    builder = new Tooltip.Builder(view, R.style.Tooltip).setCancelable(true).setDismissOnClick(true)
                            .setCornerRadius(20f).setGravity(ygravity).setTextColor(Color.WHITE).setPadding(30f)
                            .setArrowWidth(60f).setArrowHeight(60f).setArrow(arrow).setFocusable(true).setWidth(displayWidth)
                            .setText(tooltipText);
                    builder.show();
                }
            });
        } else {
            binding.myWowcherIButton.setVisibility(View.GONE);
        }
        // A "delivered" status shows the delivered-on row only if it also has its own date.
        // Failing that, a non-empty estimated date gives the on-or-before row, and with neither
        // the row is hidden; both dates are parsed as epoch milliseconds.
        if (deliveredstatus != null && deliveredstatus.equalsIgnoreCase("delivered") && deliveredDate != null) {
            binding.txtMyWowchersDeliveryDate.setText(R.string.delivered_on);
            binding.txtMyWowchersDeliveryDateValue.setText(Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(deliveredDate))));
            binding.txtMyWowchersDeliveryDateLyt.setVisibility(View.VISIBLE);
        } else if (deliveryDate != null && !deliveryDate.isEmpty()) {
            binding.txtMyWowchersDeliveryDate.setText(R.string.delivery_on_before);
            binding.txtMyWowchersDeliveryDateLyt.setVisibility(View.VISIBLE);
            binding.txtMyWowchersDeliveryDateValue.setText(Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(deliveryDate))));
        } else {
            binding.txtMyWowchersDeliveryDateLyt.setVisibility(View.GONE);
        }

        // Set up the passenger name
        if (dealVoucher.isFlightIntegration() && dealVoucher.getPassengerDetails() != null &&
                !TextUtils.isEmpty(dealVoucher.getPassengerDetails().getTitle()) &&
                !TextUtils.isEmpty(dealVoucher.getPassengerDetails().getFirstname()) &&
                !TextUtils.isEmpty(dealVoucher.getPassengerDetails().getLastname())) {
            // Shown only for flight vouchers whose title, first name and last name are all
            // non-empty, joined with single spaces.
            binding.myWowcherPassengerLayout.setVisibility(View.VISIBLE);
            binding.txtMyWowchersPassenger.setText(dealVoucher.getPassengerDetails().getTitle() + " " +
                    dealVoucher.getPassengerDetails().getFirstname() + " " +
                    dealVoucher.getPassengerDetails().getLastname());
        } else {
            binding.myWowcherPassengerLayout.setVisibility(View.GONE);
        }

        // Visibility comes from showReturnFormOption, which weighs the returns process and
        // delivery timing.
        if (!showReturnFormOption()) {
            binding.wantToReturnLayout.setVisibility(View.GONE);
        } else {
            binding.wantToReturnLayout.setVisibility(View.VISIBLE);
        }

        // The listener is attached even while the row is hidden. getReturnsPortal must be non-null
        // here; its returnable flag picks the form type string and boolean sent to
        // ReturnsPortalActivity along with the whole voucher.
        binding.wantToReturnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnFormIntent = new Intent(NeedHelpActivity.this, ReturnsPortalActivity.class);
                String returnFormType;
                boolean newReturnProcess;
                if (dealVoucher.getReturnsPortal().getReturnable()) {
                    returnFormType = "new returns process";
                    newReturnProcess = true;
                } else {
                    returnFormType = "alternative returns process";
                    newReturnProcess = false;
                }
                returnFormIntent.putExtra("returnFormType", returnFormType);
                returnFormIntent.putExtra("newReturnProcess", newReturnProcess);
                returnFormIntent.putExtra("dealVoucher", dealVoucher);
                startActivityForResult.launch(returnFormIntent);
                OmnitureTrackingManager.getInstance().returnPortalTracking(getApplicationContext(), "myaccount-returnitem");
            }
        });


        // Warehouse deals replace the contact line with a description whose help-center words open
        // a web page.
        if (dealVoucher.isWarehouseDeal()) {
            //show text with clickable content.
            binding.contactTv.setVisibility(View.GONE);
            binding.needToReturnDescTv.setMovementMethod(LinkMovementMethod.getInstance()); // without LinkMovementMethod, link can not click
            binding.needToReturnDescTv.setLinkTextColor(getColor(R.color.ColorPrimary));
            String fullPrimaryText = getString(R.string.problem_with_your_order_wh_desc_text);
            String problemText = getString(R.string.help_center);
            // The clickable range runs from the first occurrence of the help-center text to the
            // end of its last occurrence, so the description string must contain that text.
            SpannableString spannableStr = new SpannableString(getString(R.string.problem_with_your_order_wh_desc_text));
            spannableStr.setSpan(new NonUnderlinedClickableSpan(Utils.getRegularTypeface(this)) {
                @Override
                public void onClick(@NonNull View widget) {
                    Utils.openUrl("https://help.shop.example", NeedHelpActivity.this);
                }
            }, fullPrimaryText.indexOf(problemText), fullPrimaryText.lastIndexOf(problemText) + problemText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.needToReturnDescTv.setText(spannableStr);
        } else {
            // Non-warehouse deals show a please-contact line, with the business name in bold below
            // it when one is set.
            binding.needToReturnDescTv.setText(getString(R.string.please_contact_text));
            String businessName = "";
            // show primary contact
            if (!TextUtils.isEmpty(dealVoucher.getBusinessName())) {
                businessName = dealVoucher.getBusinessName();
                SpannableString spannableStr = new SpannableString(businessName);
                spannableStr.setSpan(new StyleSpan(Typeface.BOLD), 0, businessName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.contactTv.setText(spannableStr);
            }
            // show secondary contact
            if (!TextUtils.isEmpty(dealVoucher.getCustomerServiceInfo())) {
                // Example: business name "Acme" gives "Acme at ", so firstCharacterIndex is 8 and
                // those 8 characters are bold; a five-character contact string then spans 8 to 13,
                // and the final "." lands at 13 outside the link.
                SpannableStringBuilder stringBuilder = SpannableStringBuilder.valueOf(businessName);
                stringBuilder.append(" at ");
                //set bold font on primary contact with spannableStr, and the first character index
                int firstCharacterIndex = stringBuilder.length();
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, firstCharacterIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //set link(click event) on email
                int emailAddressStartIndex = stringBuilder.length() + dealVoucher.getCustomerServiceInfo().length();
                stringBuilder.append(dealVoucher.getCustomerServiceInfo()).append(".");
                binding.contactTv.setMovementMethod(LinkMovementMethod.getInstance()); // without LinkMovementMethod, link can not click
                binding.contactTv.setLinkTextColor(getColor(R.color.ColorPrimary));
                stringBuilder.setSpan(new NonUnderlinedClickableSpan(Utils.getRegularTypeface(this)) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Utils.sendEmail(NeedHelpActivity.this, dealVoucher.getCustomerServiceInfo());
                    }
                }, firstCharacterIndex, emailAddressStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.contactTv.setText(stringBuilder);
            }

            // With an empty business name the contact line stays hidden even if customer-service
            // text was set above.
            binding.contactTv.setVisibility(!TextUtils.isEmpty(businessName) ? View.VISIBLE : View.GONE);
        }

        // Toggles section one between open and closed, swapping the arrow image to match.
        binding.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layout1Expanded) {
                    layout1Expanded = false;
                    binding.layout1ArrowImg.setImageDrawable(getDrawable(R.drawable.arrow_down));
                    binding.expandableLayout1.setVisibility(View.GONE);
                } else {
                    layout1Expanded = true;
                    binding.layout1ArrowImg.setImageDrawable(getDrawable(R.drawable.arrow_up));
                    binding.expandableLayout1.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the next layout pass, when the newly visible
                    // content has a height to scroll to.
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        });

        // Same toggle for section two, with its own flag and arrow.
        binding.layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layout2Expanded) {
                    layout2Expanded = false;
                    binding.layout2ArrowImg.setImageDrawable(getDrawable(R.drawable.arrow_down));
                    binding.expandableLayout2.setVisibility(View.GONE);
                } else {
                    layout2Expanded = true;
                    binding.layout2ArrowImg.setImageDrawable(getDrawable(R.drawable.arrow_up));
                    binding.expandableLayout2.setVisibility(View.VISIBLE);
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
    }

    /**
     * Formats with two decimals by default, e.g. 12.5 gives "12.50". When Utils.isValueSupportInt
     * accepts the price, the int cast is returned instead, so 12.0 would print "12"; if that check
     * throws, the two-decimal text is kept.
     */
    public String getFormattedPrice(double price) {
        // Two Decimal Places Value
        String twoDecimalsPrice = "" + String.format("%.2f", price);
        try {
            if (Utils.isValueSupportInt(price)) // If Price must have no decimals, it should be integer
                return "" + (int) price;
        } catch (final Exception ignored) {

        }
        return twoDecimalsPrice;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including return from ReturnsPortalActivity, so both sections
        // start closed.
        resetExpandableViews();
    }

    private void resetExpandableViews() {
        layout1Expanded = false;
        binding.layout1ArrowImg.setImageDrawable(getDrawable(R.drawable.arrow_down));
        binding.expandableLayout1.setVisibility(View.GONE);
        layout2Expanded = false;
        binding.layout2ArrowImg.setImageDrawable(getDrawable(R.drawable.arrow_down));
        binding.expandableLayout2.setVisibility(View.GONE);
    }

    /**
     * Alternative-returns vouchers never show the option. A "redeemed" status needs a delivered
     * date, or failing that an estimated one, that is already past, and any other status shows the
     * option.
     */
    private boolean showReturnFormOption() {
        if (dealVoucher.isAlternativeReturnsProcess())
            return false;
        try {
            if ("redeemed".equalsIgnoreCase(dealVoucher.getDeliveryStatus())) {
                String deliveredDate = !TextUtils.isEmpty(dealVoucher.getDeliveredDate()) ? dealVoucher.getDeliveredDate() :
                        dealVoucher.getEstimatedDeliveryDate();
                if (TextUtils.isEmpty(deliveredDate))
                    return false;
                // Example: a delivered value of 1000 epoch milliseconds is in the past, so the
                // option shows; an unparsable value reaches the catch and hides it.
                return System.currentTimeMillis() > Long.parseLong(deliveredDate);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Registered in onCreate and used by the return row's click handler.
     */
    ActivityResultLauncher<Intent> startActivityForResult;

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only result code 1120 with a voucher extra changes anything; other results leave the
        // current voucher and views as they are.
        if (result.getResultCode() == 1120) {
            Intent data = result.getData();
            if (data != null && data.getSerializableExtra("dealVoucher") != null) {
                dealVoucher = (DealVoucher) data.getSerializableExtra("dealVoucher");
                // Forwards the updated voucher to this screen's caller, replacing the empty
                // default result set in onCreate, then rebuilds every view from it.
                setResult(1120, new Intent().putExtra("dealVoucher", dealVoucher));
                initViews();
            }
        }
    }

    /**
     * Sends PageName through the same returns-portal tracking call the return row uses.
     */
    private void trackData(String PageName) {
        OmnitureTrackingManager.getInstance().returnPortalTracking(getApplicationContext(), PageName);
    }
}
