/*
 * getView binds one DealVoucher per row through a recycled ViewHolder, then bindDeliveryDate,
 * bindActions and bindGiftForm fill the parts whose visibility depends on the voucher's status
 * flags. Redemption instructions and their expanded state are cached in maps keyed by deal id and
 * fetched on demand. The gift form's typed values, chosen option and target voucher code live in
 * adapter fields, so only one form is open at a time and it survives row recycling. Server replies
 * arrive in onSuccess and onFailure, told apart by request tag, and most state changes end in
 * notifyDataSetChanged.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.DisplayLookUpAddressTask;
import com.caldetec.wowcher.async.LookUpAddressTask;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.DealDetailResponseModel;
import com.caldetec.wowcher.model.lookupaddress.AddressRef;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.model.lookupaddress.LookUpAddressResponse;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.model.mywowcher.GiftingUpsell;
import com.caldetec.wowcher.model.mywowcher.GiftingUpsellDealsItem;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.MyWowchersFragment;
import com.caldetec.wowcher.ui.OrderProgressActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.ui.returnsportal.NeedHelpActivity;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of My Wowchers. Each voucher row shows the deal, price, status, code, order number and
 * delivery date, with the actions that apply to it: view the voucher PDF, redeem (redemption
 * flow), how to redeem, track the order, pay a deposit balance, refund a protected voucher, send
 * as a gift and get help (returns). Gifting offers a free e-gift or one of the gift upsell deals;
 * a paid upsell is bought first and the gift is sent after the payment succeeds.
 */
public class MyWowchersAdapter extends BaseAdapter implements ResponseListener {

    /**
     * Request tags passed to ServerCommunicator and matched in onSuccess and onFailure.
     */
    private static final int TAG_REDEEM_INSTRUCTIONS = 1000142;
    private static final int TAG_SEND_GIFT = 1000143;
    /**
     * Request code for the need-help screen. That screen is started from the fragment, so its
     * result goes to the fragment.
     */
    private static final int REQUEST_NEED_HELP = 1121;
    private final FragmentActivity mActivity;
    private final MyWowchersFragment mFragment;
    private List<DealVoucher> mDeals;
    private List<GiftingUpsellDealsItem> giftUpsellDeals = new ArrayList<>();
    /**
     * Maps a deal id to its instructions joined one per line. An empty string means they were
     * fetched but the deal had none.
     */
    private final Map<Integer, String> redeemInstructions = new HashMap<>();
    /**
     * Maps a deal id to whether its instructions panel is open. Rows of the same deal share this
     * state.
     */
    private final Map<Integer, Boolean> instructionsExpanded = new HashMap<>();
    /**
     * Deal id of the most recent instructions request; replies are stored under this id.
     */
    private Integer instructionsDealId;
    private Tooltip tooltip;
    /**
     * Gift type of the gift just sent; MyWowchersFragment reloads the vouchers into setDataSet
     * while it is set, then clears it.
     */
    public String giftType = "";
    // Gift form of the one voucher it is open for: recipient name, email, message, postcode,
    // address lines 1 and 2, town; and the chosen option (-1 for a free e-gift).
    private String giftFormVoucherCode;
    /**
     * Indexes 0 to 6 follow the order above, which is also the order of the holder's giftFields
     * and of the JSON keys in onSendGift.
     */
    private final String[] giftFormValues = new String[7];
    /**
     * A value of 0 or more indexes giftUpsellDeals.
     */
    private int giftOption = -1;
    /**
     * These hold a paid upsell gift between the start of payment and executeSendGiftUpsellApi.
     */
    private DealVoucher pendingGiftVoucher;
    private JSONObject pendingGift;
    private String pendingGiftType;

    public MyWowchersAdapter(FragmentActivity activity, List<DealVoucher> deals, MyWowchersFragment fragment) {
        mActivity = activity;
        mDeals = deals;
        mFragment = fragment;
    }

    /**
     * Unlike setDataSet, this swaps the list without redrawing.
     */
    public void setmDeals(List<DealVoucher> deals) {
        mDeals = deals;
    }

    public void setDataSet(List<DealVoucher> deals) {
        mDeals = deals;
        notifyDataSetChanged();
    }

    public void setGiftingData(GiftingUpsell giftingUpsell) {
        // A missing upsell list becomes an empty one, which leaves only the free e-gift option in
        // the form.
        giftUpsellDeals = giftingUpsell.getGiftingUpsellDeals() != null ? giftingUpsell.getGiftingUpsellDeals() : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Forgets the fetched redemption instructions, so they are fetched again when next asked for.
     */
    public void resetRedeemInstructions() {
        redeemInstructions.clear();
        instructionsExpanded.clear();
    }

    public void dismissToolTip() {
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mDeals == null ? 0 : mDeals.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.my_wowchers_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DealVoucher voucher = mDeals.get(position);
        // Stored on the holder so its text watchers know which voucher the recycled row now shows.
        holder.voucherCode = voucher.getVoucherCode();
        String currency = Utils.getCurrencyType(voucher.getCurrency(), mActivity);
        holder.title.setText(voucher.getTitle());
        holder.dealProduct.setText(voucher.getDealProduct());
        // Prices are shown with two decimals after the currency symbol, so 12.5 is shown as 12.50.
        holder.price.setText(currency + String.format("%.2f", voucher.getPrice()));
        holder.originalPrice.setVisibility(voucher.isShowDiscount() ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so a recycled row never keeps an old
        // value.
        holder.originalPrice.setText(currency + String.format("%.2f", voucher.getOriginalPrice()));
        if (!TextUtils.isEmpty(voucher.getImage())) {
            // Corners are rounded with radius 12 and no inset, and fit() scales the image to the
            // thumbnail's size.
            Picasso.with(mActivity).load(voucher.getImage()).placeholder(R.drawable.placeholder_bg_image)
                    .error(R.drawable.placeholder_bg_image).transform(new RoundedTransformation(12, 0)).fit().into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageResource(R.drawable.placeholder_bg_image);
        }
        holder.status.setText(statusOf(voucher));
        // The code is hidden for flight bookings, for vouchers that are not printable and when
        // there is no code.
        boolean showCode = voucher.isPrintable() && voucher.getVoucherCode() != null && !voucher.isFlightIntegration();
        holder.code.setVisibility(showCode ? View.VISIBLE : View.GONE);
        // When redeem info is hidden, the deposit text replaces the code and a long press copies
        // nothing.
        holder.code.setText(mActivity.getString(R.string.my_wowchers_wowcher_code) + ": "
                + (voucher.isHideRedeemInfo() ? mActivity.getString(R.string.my_vouvcher_deposit_value) : voucher.getVoucherCode()));
        holder.code.setOnLongClickListener(v -> {
            if (voucher.isHideRedeemInfo()) {
                return false;
            }
            Utils.copyCodeToClipboard(mActivity, mActivity.getString(R.string.my_wowchers_wowcher_code), voucher.getVoucherCode());
            return true;
        });
        holder.orderNumber.setVisibility(voucher.getProductOrderId() != null ? View.VISIBLE : View.GONE);
        // With a null order id the text would read "Order number: null", but the view is hidden
        // then.
        holder.orderNumber.setText("Order number: " + voucher.getProductOrderId());
        bindDeliveryDate(holder, voucher);
        holder.giftedTo.setVisibility(voucher.isGifted() ? View.VISIBLE : View.GONE);
        bindActions(holder, voucher, position);
        bindGiftForm(holder, voucher);
        return convertView;
    }

    /**
     * Flight bookings always read as booked. The server's status message is used only when both
     * delivery status and order-line status are present; otherwise the text is Expired or empty.
     */
    private String statusOf(DealVoucher voucher) {
        if (voucher.isFlightIntegration()) {
            return mActivity.getString(R.string.booked);
        }
        if (voucher.getDeliveryStatus() != null && voucher.getOrderLineStatus() != null) {
            return voucher.getStatusMessage();
        }
        return voucher.isExpired() ? "Expired" : "";
    }

    private boolean isReadyToRedeem(DealVoucher voucher) {
        // Only a captured payment that has not expired counts. This gates the redeem and gift
        // buttons.
        return "payment_captured".equalsIgnoreCase(voucher.getOrderLineStatus()) && !voucher.isExpired();
    }

    private boolean hasUnpaidBalance(DealVoucher voucher) {
        // True for a deposit with a positive amount still due that is not yet paid and not past
        // its pay-later deadline.
        return voucher.isDeposit() && !voucher.isPayLaterPaid() && !voucher.isPayLaterExpired() && voucher.getPayLaterAmount() > 0;
    }

    /**
     * An actual delivery date wins over the estimate when the status is delivered. Dates are epoch
     * milliseconds. The info button explains the estimate in a tooltip.
     */
    private void bindDeliveryDate(ViewHolder holder, DealVoucher voucher) {
        // The dates are strings of milliseconds read with Long.parseLong. A non-numeric value
        // throws NumberFormatException, which hides the whole delivery row.
        String deliveryDate = voucher.getEstimatedDeliveryDate();
        String text = null;
        try {
            if ("delivered".equalsIgnoreCase(voucher.getDeliveryStatus()) && voucher.getDeliveredDate() != null) {
                text = mActivity.getString(R.string.delivered_on) + " " + Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(voucher.getDeliveredDate())));
            } else if (!TextUtils.isEmpty(deliveryDate)) {
                text = mActivity.getString(R.string.delivery_on_before) + " " + Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(deliveryDate)));
            }
        } catch (NumberFormatException e) {
            text = null;
        }
        holder.deliveryLayout.setVisibility(text != null ? View.VISIBLE : View.GONE);
        holder.deliveryDate.setText(text);
        holder.infoButton.setVisibility(voucher.isDeliveryNotificationTooltipVisible() ? View.VISIBLE : View.GONE);
        holder.infoButton.setOnClickListener(view -> {
            // Only one tooltip is kept, so any open one is closed first.
            dismissToolTip();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
            // The tooltip opens below the button when the button sits in the upper half of the
            // screen and above it otherwise, with the matching arrow drawable.
            boolean below = location[1] < dm.heightPixels / 2;
            String date = "";
            try {
                // A bad estimate leaves the date empty in the tooltip text instead of failing.
                date = deliveryDate != null ? Constants.sdf_ddMMyyyy.format(new Date(Long.parseLong(deliveryDate))) : "";
            } catch (NumberFormatException ignored) {
            }
            tooltip = new Tooltip.Builder(view, R.style.Tooltip).setCancelable(true).setDismissOnClick(true)
                    .setCornerRadius(20f).setGravity(below ? Gravity.BOTTOM : Gravity.TOP).setPadding(30f)
                    .setArrowWidth(60f).setArrowHeight(60f)
                    .setArrow(mActivity.getResources().getDrawable(below ? R.drawable.tooltip_up_arrow : R.drawable.tooltip_down_arrow))
                    .setFocusable(true).setWidth((int) (dm.widthPixels * 0.75f))
                    .setText(mActivity.getString(R.string.tooltipText, date, voucher.getBusinessName())).show();
        });
    }

    private void bindActions(ViewHolder holder, DealVoucher voucher, int position) {
        boolean ready = isReadyToRedeem(voucher);
        // View voucher needs a printable voucher, while redeem needs a non-printable one, so at
        // most one of the two buttons appears.
        show(holder.viewVoucher, voucher.isPrintable() && !voucher.isExpired() && voucher.getVoucherCode() != null && !voucher.isHideRedeemInfo());
        holder.viewVoucher.setOnClickListener(v -> mFragment.startDownloadingWowcherPdf(voucher.getVoucherCode()));

        show(holder.redeem, ready && !voucher.isPrintable() && !voucher.isHideRedeemInfo());
        holder.redeem.setOnClickListener(v -> {
            // My Wowchers reloads this voucher by its code once the redemption is done.
            mFragment.setVoucherCode(voucher.getVoucherCode());
            mActivity.startActivity(new Intent(mActivity, RedemptionFlowActivity.class).putExtra("voucher", voucher));
        });

        show(holder.howToRedeem, !voucher.isExpired() && !voucher.isHideRedeemInfo());
        // Read when the row is bound. A click flips this value, and the redraw after every click
        // rebinds it from the map.
        boolean expanded = Boolean.TRUE.equals(instructionsExpanded.get(voucher.getDealId()));
        String instructions = redeemInstructions.get(voucher.getDealId());
        // An open panel stays hidden until its instructions arrive; the redraw in onSuccess then
        // shows it.
        show(holder.instructions, expanded && instructions != null);
        holder.instructions.setText(instructions);
        holder.howToRedeem.setOnClickListener(v -> {
            instructionsExpanded.put(voucher.getDealId(), !expanded);
            // Instructions are fetched only when the panel opens, and only once per deal until
            // resetRedeemInstructions. A cached empty string still counts as fetched.
            if (!expanded && !redeemInstructions.containsKey(voucher.getDealId())) {
                fetchRedeemInstructions(voucher.getDealId());
            }
            notifyDataSetChanged();
        });

        show(holder.trackOrder, "redeemed".equalsIgnoreCase(voucher.getOrderLineStatus()) || voucher.isShowTrackingToCustomer());
        holder.trackOrder.setOnClickListener(v -> mActivity.startActivity(new Intent(mActivity, OrderProgressActivity.class)
                .putExtra("voucher", voucher).putExtra("redeemInstructions", redeemInstructions.get(voucher.getDealId()))));

        show(holder.payBalance, hasUnpaidBalance(voucher));
        holder.payBalance.setOnClickListener(v -> mFragment.payDepositBalanceButtonClick(voucher, position, false));

        String pmvStatus = voucher.getProtectMyVoucherStatus();
        // Refund shows for any protection status except refunded. A click is checked in this
        // order: an expired voucher gets the expired popup, a redeemed one gets the redeemed
        // popup, and any other voucher gets a refund request.
        show(holder.refund, !TextUtils.isEmpty(pmvStatus) && !"refunded".equalsIgnoreCase(pmvStatus));
        holder.refund.setOnClickListener(v -> {
            if (voucher.isExpired()) {
                mFragment.openRefundRedemptionExpiryPopUp("expired");
            } else if ("redeemed".equalsIgnoreCase(voucher.getOrderLineStatus())) {
                mFragment.openRefundRedemptionExpiryPopUp("redeemed");
            } else {
                mFragment.executePmvRefund(false, voucher.getVoucherCode(), false, null);
            }
        });

        show(holder.gift, voucher.isGiftable() && !voucher.isGifted() && ready);
        holder.gift.setOnClickListener(v -> {
            // A deposit is paid off first; the gift form opens once the payment is done.
            if (hasUnpaidBalance(voucher)) {
                mFragment.payDepositBalanceButtonClick(voucher, position, true);
                return;
            }
            // Tapping gift on the voucher whose form is open closes the form, and tapping another
            // voucher moves the single form there. Either way, typed values and the chosen option
            // are wiped.
            boolean open = !TextUtils.equals(voucher.getVoucherCode(), giftFormVoucherCode);
            giftFormVoucherCode = open ? voucher.getVoucherCode() : null;
            Arrays.fill(giftFormValues, null);
            giftOption = -1;
            // The flag is also stored on the voucher. bindGiftForm reads it together with
            // isInitialCheckDone to reopen the form after a reload.
            voucher.setFormVisible(open);
            notifyDataSetChanged();
        });

        holder.needHelp.setOnClickListener(v -> mFragment.startActivityForResult(
                new Intent(mActivity, NeedHelpActivity.class).putExtra("dealVoucher", voucher), REQUEST_NEED_HELP));
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void bindGiftForm(ViewHolder holder, DealVoucher voucher) {
        // A voucher brought back after paying its balance for a gift opens its form again.
        if (voucher.isFormVisible() && voucher.isInitialCheckDone() && giftFormVoucherCode == null) {
            giftFormVoucherCode = voucher.getVoucherCode();
            voucher.setInitialCheckDone(false);
        }
        boolean open = voucher.getVoucherCode() != null && voucher.getVoucherCode().equals(giftFormVoucherCode);
        show(holder.giftForm, open);
        if (!open) {
            return;
        }
        // The listener is detached before the options are rebuilt and checked, so removeAllViews
        // and check() cannot fire it and start another redraw.
        holder.giftOptions.setOnCheckedChangeListener(null);
        holder.giftOptions.removeAllViews();
        String currency = Utils.getCurrencyType(voucher.getCurrency(), mActivity);
        // Radio ids are index plus 1000: the free e-gift gets 999 and upsell i gets 1000 + i.
        addGiftOption(holder.giftOptions, -1, "E-gift (free)");
        for (int i = 0; i < giftUpsellDeals.size(); i++) {
            GiftingUpsellDealsItem item = giftUpsellDeals.get(i);
            addGiftOption(holder.giftOptions, i, item.getTitle() + (item.getPrice() != null && item.getPrice() > 0 ? " - " + currency + String.format("%.2f", item.getPrice()) : ""));
        }
        // Restores the saved choice. With giftOption -1 this checks 999, the e-gift.
        holder.giftOptions.check(giftOption + 1000);
        holder.giftOptions.setOnCheckedChangeListener((group, checkedId) -> {
            // This reverses the id scheme: id 1002 gives option 2, and 999 gives -1.
            giftOption = checkedId - 1000;
            notifyDataSetChanged();
        });
        // Address fields appear only when an upsell option is chosen.
        show(holder.giftAddress, giftOption >= 0);
        for (int i = 0; i < holder.giftFields.length; i++) {
            // Refilled from the saved values because a rebound row would otherwise show blanks or
            // another voucher's text. setText fires the watchers, which write the same values
            // back.
            holder.giftFields[i].setText(giftFormValues[i]);
        }
        // Looks up the postcode currently saved at index 3.
        holder.lookupAddress.setOnClickListener(v -> lookUpAddress(giftFormValues[3]));
        holder.sendGift.setOnClickListener(v -> onSendGift(voucher));
    }

    private void addGiftOption(RadioGroup group, int index, String label) {
        RadioButton option = new RadioButton(mActivity);
        option.setId(index + 1000);
        option.setText(label);
        group.addView(option);
    }

    private void onSendGift(DealVoucher voucher) {
        // Every gift type needs a name and a valid email.
        if (TextUtils.isEmpty(giftFormValues[0]) || !Utils.isValidEmail(giftFormValues[1])) {
            Toast.makeText(mActivity, "Please enter the recipient's name and a valid email address.", Toast.LENGTH_SHORT).show();
            return;
        }
        // An option outside the current upsell list falls back to the free e-gift.
        GiftingUpsellDealsItem item = giftOption >= 0 && giftOption < giftUpsellDeals.size() ? giftUpsellDeals.get(giftOption) : null;
        // Upsell gifts need the postcode, the first address line and the town; the second address
        // line is optional.
        if (item != null && (TextUtils.isEmpty(giftFormValues[4]) || TextUtils.isEmpty(giftFormValues[6]) || TextUtils.isEmpty(giftFormValues[3]))) {
            Toast.makeText(mActivity, "Please enter the delivery address.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject gift = new JSONObject();
            String type = item != null ? item.getGiftType() : "egift";
            // The keys follow the same order as giftFormValues, and missing values are sent as
            // empty strings.
            String[] keys = {"recipientName", "recipientEmail", "message", "postcode", "addressLine1", "addressLine2", "town"};
            for (int i = 0; i < keys.length; i++) {
                gift.put(keys[i], giftFormValues[i] == null ? "" : giftFormValues[i]);
            }
            gift.put("giftType", type);
            // Only an upsell with a price goes through payment. A free upsell is sent straight
            // away with its own gift type.
            if (item != null && item.getPrice() != null && item.getPrice() > 0) {
                voucher.setGiftingUpsellDealsItem(item);
                pendingGiftVoucher = voucher;
                pendingGift = gift;
                pendingGiftType = type;
                OrderLineAddon addon = new OrderLineAddon();
                addon.setAddonType("GFT");
                addon.setOrderLineId(voucher.getOrderLineId());
                // A non-numeric order id throws here, and the catch below shows the generic error
                // toast.
                addon.setProductOrderId(Integer.parseInt(voucher.getProductOrderId()));
                addon.setDealVoucherProductId(item.getProductId());
                addon.setDealVoucherId(voucher.getVoucherCode());
                ArrayList<OrderLineAddon> addons = new ArrayList<>();
                addons.add(addon);
                // The fragment takes the payment; the gift stored above waits for
                // executeSendGiftUpsellApi.
                mFragment.giftUpsellPayButtonClicked(addons, item.getPrice(), voucher);
            } else {
                sendGift(voucher, gift, type);
            }
        } catch (Exception e) {
            Toast.makeText(mActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the gift whose upsell was just paid for.
     */
    public void executeSendGiftUpsellApi() {
        // Sends at most once, because the pending gift is cleared after sending and a second call
        // then does nothing.
        if (pendingGiftVoucher != null && pendingGift != null) {
            sendGift(pendingGiftVoucher, pendingGift, pendingGiftType);
            pendingGiftVoucher = null;
            pendingGift = null;
        }
    }

    private void sendGift(DealVoucher voucher, JSONObject gift, String type) {
        if (!NetworkManager.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, mActivity.getString(R.string.cant_get_wowchers), Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept so that onSuccess can copy it into giftType.
        pendingGiftType = type;
        mFragment.showProgressDialog();
        // Posts to the vouchers URL plus /<voucher code>/gift. The reply is parsed as a
        // DealVoucher, but onSuccess uses only the tag.
        new ServerCommunicator(mActivity, this).makePostRequest(Utils.getBaseUrl(mActivity) + Constants.URL_GET_MY_WOWCHERS + "/" + voucher.getVoucherCode() + "/gift",
                mActivity, gift, Utils.getStandardHeaders(mActivity, true), TAG_SEND_GIFT, DealVoucher.class);
    }

    private void fetchRedeemInstructions(int dealId) {
        instructionsDealId = dealId;
        new ServerCommunicator(mActivity, this).makeGetRequest(Utils.getBaseUrl(mActivity) + Constants.URL_PRODUCT_DETAIL + "/national-deal/" + dealId,
                mActivity, Utils.getStandardHeaders(mActivity, false), TAG_REDEEM_INSTRUCTIONS, DealDetailResponseModel.class);
    }

    @Override
    public void onSuccess(Object result, Object headers, int tag) {
        // An empty string is stored when the deal has no instruction lines, so the button does not
        // fetch again.
        if (tag == TAG_REDEEM_INSTRUCTIONS && instructionsDealId != null) {
            DealDetailResponseModel response = (DealDetailResponseModel) result;
            List<String> lines = response != null && response.getMainDeal() != null ? response.getMainDeal().getRedeemInstructions() : null;
            redeemInstructions.put(instructionsDealId, lines == null ? "" : TextUtils.join("\n", lines));
            notifyDataSetChanged();
        } else if (tag == TAG_SEND_GIFT) {
            mFragment.hideProgressDailog();
            // Setting giftType and closing the form come before the refresh, so the reloaded rows
            // show no open form.
            giftType = pendingGiftType;
            giftFormVoucherCode = null;
            Toast.makeText(mActivity, "Your gift is on its way.", Toast.LENGTH_SHORT).show();
            mFragment.onRefreshClicked();
        }
    }

    @Override
    public void onFailure(VolleyError error, int tag) {
        if (tag == TAG_SEND_GIFT) {
            mFragment.hideProgressDailog();
            Toast.makeText(mActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
        } else if (tag == TAG_REDEEM_INSTRUCTIONS && instructionsDealId != null) {
            // A failed fetch collapses the panel and caches nothing, so the next tap tries again.
            instructionsExpanded.remove(instructionsDealId);
            notifyDataSetChanged();
        }
    }

    private void lookUpAddress(String postcode) {
        // With no postcode, no lookup runs and the alert shown for a failed lookup appears
        // instead.
        if (TextUtils.isEmpty(postcode)) {
            Toast.makeText(mActivity, mActivity.getString(R.string.changeaddress_page_lookupalertmessage), Toast.LENGTH_SHORT).show();
            return;
        }
        LookUpAddressTask task = new LookUpAddressTask();
        task.setmUiBridgeFragment(mFragment);
        // The postcode is trimmed and URL-encoded, and the task reports to the fragment set as its
        // UI bridge.
        task.execute(ConstantsOld.getBaseUrl(mActivity) + ConstantsOld.URL_LOOK_UP_ADDRESS, Uri.encode(postcode.trim(), "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY);
    }

    /**
     * Offers the addresses found for the gift postcode; the chosen one is then looked up in full.
     */
    public void onFinishLookUpAddresssTask(LookUpAddressResponse response) {
        // Code "0" counts as success. Any other code, or any missing level of the response, shows
        // the lookup alert.
        if (response == null || !"0".equals(response.getCode()) || response.getData() == null || response.getData().getAddressRefs() == null) {
            Toast.makeText(mActivity, mActivity.getString(R.string.changeaddress_page_lookupalertmessage), Toast.LENGTH_SHORT).show();
            return;
        }
        List<AddressRef> refs = response.getData().getAddressRefs().getAddressRef();
        String[] addresses = new String[refs.size()];
        for (int i = 0; i < refs.size(); i++) {
            addresses[i] = refs.get(i).getAddress();
        }
        // The chosen entry's moniker, at the same index as its address, is URL-encoded and sent to
        // the display lookup.
        new AlertDialog.Builder(mActivity).setTitle("Select your address").setItems(addresses, (dialog, which) -> {
            DisplayLookUpAddressTask task = new DisplayLookUpAddressTask();
            task.setUiBridgeFragment(mFragment);
            task.execute(ConstantsOld.getBaseUrl(mActivity) + ConstantsOld.URL_DISPLAY_LOOK_UP_ADDRESS, Uri.encode(refs.get(which).getMoniker(), "UTF-8"), Constants.ADDRESS_LOOK_UP_API_KEY);
        }).show();
    }

    /**
     * Fills the postcode, both address lines and the town of the open form (indexes 3 to 6), then
     * redraws so the fields show them. A failed reply changes nothing.
     */
    public void onFinishDisplayLookUpAddresssTask(DisplayLookUpAddressResponse response) {
        if (response != null && "0".equals(response.getCode()) && response.getData() != null && response.getData().getAddress() != null) {
            giftFormValues[3] = response.getData().getAddress().getPostcode();
            giftFormValues[4] = response.getData().getAddress().getAddressLine1();
            giftFormValues[5] = response.getData().getAddress().getAddressLine2();
            giftFormValues[6] = response.getData().getAddress().getTown();
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        final ImageView thumbnail, infoButton;
        final TextView title, dealProduct, price, originalPrice, status, code, orderNumber, deliveryDate, giftedTo, instructions;
        final View deliveryLayout, giftForm, giftAddress;
        final Button viewVoucher, redeem, howToRedeem, trackOrder, payBalance, refund, gift, needHelp, lookupAddress, sendGift;
        final RadioGroup giftOptions;
        final EditText[] giftFields;
        /**
         * Code of the voucher this holder was last bound to, set in getView.
         */
        String voucherCode;

        ViewHolder(View v) {
            thumbnail = v.findViewById(R.id.img_my_wowchers_row_thumbnail);
            infoButton = v.findViewById(R.id.my_wowcher_i_button);
            title = v.findViewById(R.id.txt_my_wowchers_row_title);
            dealProduct = v.findViewById(R.id.txt_my_wowchers_row_dealproduct);
            price = v.findViewById(R.id.txt_my_wowchers_row_discountprice);
            originalPrice = v.findViewById(R.id.txt_my_wowchers_row_originalprice);
            status = v.findViewById(R.id.txt_my_wowchers_status);
            code = v.findViewById(R.id.txt_my_wowchers_wowcher_code);
            orderNumber = v.findViewById(R.id.txt_my_wowchers_order_number);
            deliveryLayout = v.findViewById(R.id.txt_my_wowchers_delivery_date_lyt);
            deliveryDate = v.findViewById(R.id.txt_my_wowchers_delivery_date_value);
            giftedTo = v.findViewById(R.id.txt_my_wowchers_giftedto_value);
            instructions = v.findViewById(R.id.txt_my_wowchers_redeem_instructions);
            viewVoucher = v.findViewById(R.id.btn_my_wowchers_view_voucher);
            redeem = v.findViewById(R.id.btn_my_wowchers_redeem);
            howToRedeem = v.findViewById(R.id.btn_my_wowchers_how_to_redeem);
            trackOrder = v.findViewById(R.id.btn_my_wowchers_track_order);
            payBalance = v.findViewById(R.id.btn_my_wowchers_pay_balance);
            refund = v.findViewById(R.id.btn_my_wowchers_refund);
            gift = v.findViewById(R.id.btn_my_wowchers_gift);
            needHelp = v.findViewById(R.id.btn_my_wowchers_need_help);
            giftForm = v.findViewById(R.id.lyt_my_wowchers_gift_form);
            giftAddress = v.findViewById(R.id.lyt_gift_address);
            giftOptions = v.findViewById(R.id.rg_my_wowchers_gift_options);
            lookupAddress = v.findViewById(R.id.btn_gift_lookup_address);
            sendGift = v.findViewById(R.id.btn_gift_send);
            giftFields = new EditText[]{v.findViewById(R.id.et_gift_recipient_name), v.findViewById(R.id.et_gift_recipient_email),
                    v.findViewById(R.id.et_gift_message), v.findViewById(R.id.et_gift_postcode), v.findViewById(R.id.et_gift_address_line1),
                    v.findViewById(R.id.et_gift_address_line2), v.findViewById(R.id.et_gift_town)};
            // Watchers are added once, when the holder is created, and stay for the row's life,
            // which is why they check voucherCode instead of capturing a voucher.
            for (int i = 0; i < giftFields.length; i++) {
                final int field = i;
                giftFields[i].addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Typing is kept only for the voucher whose form is open in this row.
                        if (voucherCode != null && voucherCode.equals(giftFormVoucherCode)) {
                            giftFormValues[field] = s.toString();
                        }
                    }
                });
            }
        }
    }

    /**
     * Picasso transformation that rounds the image corners by radius, inset by margin.
     */
    public static class RoundedTransformation implements Transformation {
        private final int radius;
        private final int margin;

        public RoundedTransformation(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP extends the edge pixels if the shape were larger than the bitmap; here the
            // shader paints the source into the rounded rectangle.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            // Pixels outside the rectangle stay transparent. With margin 0 and radius 12, only the
            // corner arcs are cut away.
            new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
            // Picasso expects the source to be recycled when a different bitmap is returned.
            if (source != output) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            // Picasso caches by this key, so each radius and margin pair gets its own cache
            // entries.
            return "rounded(radius=" + radius + ", margin=" + margin + ")";
        }
    }
}
