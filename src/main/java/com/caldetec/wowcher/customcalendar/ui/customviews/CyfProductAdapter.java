/*
 * Binds product rows to list views showing name, check-in and check-out dates and now price, and
 * drives product selection into CalendarView. getView binds each row, greys out sold-out products,
 * and at most once per adapter auto-selects either the row matching CalendarView's selected
 * product or the first non-sold-out row it binds. The auto-selection goes through a posted
 * performOnClick. performOnClick sets the night range and selected product on CalendarView, shows
 * or hides the pay-now/deposit step, and refreshes the calendar adapter. The auto-select limit
 * rests on isUsingRetainedData, which both branches set and nothing in the shown code resets.
 */
package com.caldetec.wowcher.customcalendar.ui.customviews;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetec.wowcher.customcalendar.listener.IProductSelectionListener;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.ui.CalendarView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/** Adapter for the product selection list of the calendar. */
public class CyfProductAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<ProductDataHolder> mProductsArray;

    /**
     * Holder of the row most recently handled by performOnClick.
     */
    private ViewHolder expandedViewHolder;
    private final CalendarView mCalendarView;
    /**
     * Becomes true once any row is greyed out; from then on, non-sold-out rows are recoloured
     * because recycled views may still carry the grey.
     */
    private boolean isCheckReqForEnablingRow;
    // To maintain price color
    private final int nowColorCode;

    // Product Selection Listener
    private final IProductSelectionListener productSelectionListener;

    /**
     * -1 until performOnClick records a selection.
     */
    public int selectedpos = -1;
    private int spinnerSel = -1;
    private ProgressBar selectedProgressView;
    private boolean showProgressBar;
    /**
     * True after the one allowed auto-selection.
     */
    private boolean isUsingRetainedData;
    /**
     * Set by the posted auto click and consumed by the single-product early return in
     * performOnClick.
     */
    private boolean isAutoClickTriggered;
    /**
     * Carries the retained selection's payment choice into performOnClick, where it is used once
     * and cleared.
     */
    private boolean isPayNowSelected;
    private boolean isClicked;

    /**
     * Dates arrive in fromDateFormat and are shown in toDateFormat, so only the separators change
     * from dots to slashes.
     */
    private String fromDateFormat = "dd.MM.yy";
    private String toDateFormat = "dd/MM/yy";


    private int flightPriceDiff = 0;

    public CyfProductAdapter(Context context, ArrayList<ProductDataHolder> categoryArray,
            HashSet<Date> selectedDates, CalendarView calView, IProductSelectionListener productSelectionListener) {
        mContext = context;
        mProductsArray = categoryArray;
        mCalendarView = calView;
        isCheckReqForEnablingRow = false;
        nowColorCode = context.getResources().getColor(R.color.now_color);
        this.productSelectionListener = productSelectionListener;
        isUsingRetainedData = false;
        isClicked = false;
    }

    @Override
    public int getCount() {
        return mProductsArray.size();
    }

    @Override
    public long getItemId(int groupPosition) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public Object getItem(int groupPosition) {
        return mProductsArray.get(groupPosition);
    }

    /**
     * Besides binding the row, a call may auto-select a row, so getView has side effects on
     * CalendarView. Any exception is logged and
     * the row is returned as bound so far.
     */
    @Override
    public View getView(final int groupPosition, final View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder;
        try {
            // A recycled view is reused only if it carries a holder; otherwise a fresh row is
            // inflated.
            if (view != null && view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            } else {

                LayoutInflater infalInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = infalInflater.inflate(R.layout.cal_cyf_choose_stay_row, null);

                holder = new ViewHolder();
                // Initialize the row views
                initializeViews(view, holder);
                view.setTag(holder);
            }


            final ProductDataHolder productData = mProductsArray.get(groupPosition);

            holder.friendlyNameTV.setText(productData.getFriendlyName());
            holder.checkInTV.setText(Utils.convertGivenDateFormat(productData.getCheckInDate(), fromDateFormat,
                    toDateFormat));
            holder.checkOutTV.setText(Utils.convertGivenDateFormat(productData.getCheckOutDate(), fromDateFormat,
                    toDateFormat));

            // For example, a now price of "120" with a flight difference of 15 shows as the
            // currency symbol followed by 135. A non-integer price throws here, and the catch
            // leaves the rest of the row unbound.
            int nowPrice = Integer.parseInt(productData.getSelectedNowPrice())
                    + productData.getFlightPriceDiff();
            holder.nowTV.setText(getCurrencySymbol() + nowPrice);

            // disable a sold out row, otherwise reset its colors if needed
            if (productData.isProductSoldOut()) {
                disableCurrentProduct(view, holder);
            } else {
                // Recolouring is skipped until some row has been disabled, since until then no
                // view can carry the grey.
                if (isCheckReqForEnablingRow) {
                    resetRowToDefaultColor(groupPosition, view, holder);
                }
            }

            Log.i("Test", "Selected pos = " + selectedpos + " and Pos = " + groupPosition);
            // A row matching the calendar's selected product is selected again once, restoring pay now
            // or deposit from that selection. A sold-out match only drops the retained selection.
            if ((mCalendarView.getSelectedProductData() != null)
                    && mCalendarView.getSelectedProductData().getVoucherProductId()
                    .equalsIgnoreCase(productData.getVoucherProductId())) {

                if (productData.isProductSoldOut()) {
                    // Check for product sold out and remove the last selection
                    mCalendarView.setIsRetainLastSelection(false);
                } else if (!isUsingRetainedData) {
                    isUsingRetainedData |= true;
                    // Pay now is restored when the retained product had no deposit selected.
                    isPayNowSelected = !mCalendarView.getSelectedProductData().isPayDepositSelected();
                    mCalendarView.setIsRetainLastSelection(false);
                    triggerAutoSelect(view, groupPosition);
                }
            } else if ((mCalendarView.getSelectedProductData() == null) && !isUsingRetainedData
                    && !isClicked && !productData.isProductSoldOut()) {
                // Set before posting, so rows bound before the posted click runs cannot start a
                // second auto-selection.
                isUsingRetainedData = true;
                // auto select the first option
                triggerAutoSelect(view, groupPosition);

            }

        } catch (Exception e) {
            Log.e("CyfProductAdapter", e.toString());
        }

        return view;
    }

    /**
     * Scrolls the list to pos and, on a later pass of the current thread's looper, selects the row
     * through performOnClick as an auto click.
     */
    private void triggerAutoSelect(final View mview, final int pos) {

        // Scrolls first; the click is posted so it runs after the current binding pass, on the row
        // view passed in.
        mCalendarView.getProductsListView().setSelection(pos);

        new Handler().post(new Runnable() {

            @Override
            public void run() {
                ViewHolder holder = (ViewHolder) mview.getTag();
                isAutoClickTriggered = true;
                performOnClick(pos, mProductsArray.get(pos), holder, true);
            }
        });

    }

    /**
     * Has no effect while selectedProgressView is null.
     */
    public void setProgressBar(boolean value) {
        if (selectedProgressView != null) {
            if (value)
                selectedProgressView.setVisibility(View.VISIBLE);
            else
                selectedProgressView.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the row's views in the holder; the "now" label is not cached and is looked up again
     * in the colour methods.
     */
    private void initializeViews(View convertView, ViewHolder holder) {

        holder.parentLay = (LinearLayout) convertView.findViewById(R.id.root_parent);
        holder.friendlyNameTV = (TextView) convertView.findViewById(R.id.friendly_name_tv);
        holder.checkInLblTV = (TextView) convertView.findViewById(R.id.checkin_date_lbl);
        holder.checkOutLblTV = (TextView) convertView.findViewById(R.id.checkout_date_lbl);
        holder.checkInTV = (TextView) convertView.findViewById(R.id.checkin_date_tv);
        holder.checkOutTV = (TextView) convertView.findViewById(R.id.checkout_date_tv);

        holder.nowLayout = (RelativeLayout) convertView.findViewById(R.id.now_lay);
        holder.nowTV = (TextView) convertView.findViewById(R.id.now_price_tv);

    }

    /**
     * With is_reset_deposit true, the deposit choice and quantity are cleared and the calendar
     * must accept the product's night count before selection. With false, the range check is
     * skipped.
     */
    private void performOnClick(final int groupPosition, final ProductDataHolder productData,
            final ViewHolder holder, boolean is_reset_deposit) {

        try {
            if (is_reset_deposit) {
                productData.setIsPayDeposit(false);
                productData.setQuantitySelected(null);
            }

            // The payment step is hidden up front so it stays hidden if the range is rejected.
            mCalendarView.payDepRadioGrp.setVisibility(View.GONE);
            mCalendarView.txtStep3.setVisibility(View.GONE);
            mCalendarView.txtStep3Separator.setVisibility(View.GONE);
            // check if the deposit price is available or not
            boolean isDepAVailable = (mCalendarView.isDepositAvailable()
                    && (productData.getDepositId() != null) && !productData.getDepositId().isEmpty()) ? true : false;
            mCalendarView.setIsRetainLastSelection(false);

            boolean mIsOkToSelect = true;
            if (is_reset_deposit) {
                // A false result leaves the selected product, selectedpos and the calendar
                // untouched.
                mIsOkToSelect = mCalendarView.setSelectionRange(productData.getNumberOfNights());
            }
            if (mIsOkToSelect) {

                mCalendarView.setSelectedProductData(productData);

                // Auto-selected single product without quantity or deposit needs nothing more
                if (isAutoClickTriggered && (getCount() <= 1) && !productData.isShowQuantity()
                        && ((productData.getDepositId() == null) || productData.getDepositId().isEmpty())) {
                    isAutoClickTriggered = false;
                    return;
                }

                if (expandedViewHolder != null) {

                    mCalendarView.payDepRadioGrp.setVisibility(View.GONE);
                    mCalendarView.txtStep3.setVisibility(View.GONE);
                    mCalendarView.txtStep3Separator.setVisibility(View.GONE);
                    expandedViewHolder = null;
                }

                expandedViewHolder = holder;

                // The list is re-laid out before the radio group appears, since showing it changes
                // the available space.
                if (isDepAVailable) {
                    mCalendarView.getProductsListView().requestLayout();
                    mCalendarView.payDepRadioGrp.setVisibility(View.VISIBLE);
                    mCalendarView.txtStep3.setVisibility(View.VISIBLE);
                    mCalendarView.txtStep3Separator.setVisibility(View.VISIBLE);

                    mCalendarView.payDepositTV.setText(getCurrencySymbol() + productData.getSelectedDepositPrice());

                    // Add flight price difference with selected now price
                    int nowPrice = Integer.parseInt(productData.getSelectedNowPrice())
                            + productData.getFlightPriceDiff();
                    mCalendarView.payNowTV.setText(getCurrencySymbol() + nowPrice);


                    mCalendarView.handleRadioClick(productData);
                    // The retained pay-now choice is applied once and then cleared; in every other
                    // case the radio selection is set with true.
                    if (isPayNowSelected) {
                        isPayNowSelected = false;
                        mCalendarView.setRadioSelection(productData, false);
                    } else {
                        mCalendarView.setRadioSelection(productData, true);
                    }

                } else {
                    mCalendarView.payDepRadioGrp.setVisibility(View.GONE);
                    mCalendarView.txtStep3.setVisibility(View.GONE);
                    mCalendarView.txtStep3Separator.setVisibility(View.GONE);
                }
                // Recording the position and refreshing the calendar adapter lets the calendar
                // redraw for the chosen product.
                selectedpos = groupPosition;
                mCalendarView.isProductSelected = true;
                mCalendarView.calendarAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // On any exception the selection is still recorded and the calendar refreshed, so the
            // UI does not stay half-updated.
            selectedpos = groupPosition;
            mCalendarView.isProductSelected = true;
            mCalendarView.calendarAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Restores black labels and dates and the now colour on the price; the friendly name colour is
     * not reset here.
     */
    private void resetRowToDefaultColor(int groupPosition, View convertView, ViewHolder parentHolder) {
        // CHANGE TEXT COLOR TO REMOVE DISABLE
        parentHolder.checkInLblTV.setTextColor(Color.BLACK);
        parentHolder.checkOutLblTV.setTextColor(Color.BLACK);
        parentHolder.checkInTV.setTextColor(Color.BLACK);
        parentHolder.checkOutTV.setTextColor(Color.BLACK);
        TextView lblTV = (TextView) convertView.findViewById(R.id.now_label_tv);
        lblTV.setTextColor(Color.BLACK);
        parentHolder.nowTV.setTextColor(nowColorCode);
    }

    private void disableCurrentProduct(View convertView, ViewHolder parentHolder) {
        int disableColor = mContext.getResources().getColor(R.color.cell_text_NA_Soldout);
        parentHolder.friendlyNameTV.setTextColor(disableColor);
        parentHolder.checkInLblTV.setTextColor(disableColor);
        parentHolder.checkOutLblTV.setTextColor(disableColor);
        parentHolder.checkInTV.setTextColor(disableColor);
        parentHolder.checkOutTV.setTextColor(disableColor);
        TextView lblTV = (TextView) convertView.findViewById(R.id.now_label_tv);
        lblTV.setTextColor(disableColor);
        parentHolder.nowTV.setTextColor(disableColor);
        // Turns on recolouring for every later non-sold-out row.
        isCheckReqForEnablingRow = true;
    }

    private String getCurrencySymbol() {
        return CalendarView.getCurrencySymbol();
    }

    public static class ViewHolder {

        // Parent Row
        public LinearLayout parentLay;
        public TextView friendlyNameTV;
        public TextView nowTV, checkInLblTV, checkInTV, checkOutLblTV, checkOutTV;
        public RelativeLayout nowLayout;
    }

    /**
     * Replaces the rows with a copy of the given list, so later edits to the caller's list do not
     * change the adapter. The auto-select flags are left as they are, so this triggers no new
     * auto-selection.
     */
    public void updatePriceNowText(ArrayList<ProductDataHolder> products) {
        mProductsArray = new ArrayList<ProductDataHolder>(products);
        notifyDataSetChanged();
    }
}
