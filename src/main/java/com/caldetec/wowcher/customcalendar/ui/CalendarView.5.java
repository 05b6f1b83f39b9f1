package com.caldetec.wowcher.customcalendar.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.customcalendar.listener.IProductSelectionListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.Calendar;
import java.util.Date;

/**
 * Custom calendar handles the ui, response from server and communication from ui/deal block.
 */
public class CalendarView extends LinearLayout implements IResponseListener, CheapestFlightListener, FlightListListener, AlternateFlightClickListener {

    private final Context ctContext;

    private int currentMonth;
    private int currentYear;
    public MonthDataHolder currentMonthDataHolder;

    private CellDataHolder startDateData;
    private CellDataHolder endDateData;
    private Date selectedStartDate;
    private Date selectedEndDate;
    /**
     * Holds epoch milliseconds of the last tapped date, whether that was a check-in or a checkout.
     */
    private long selectedDate;
    private View prevSelectedCell;
    private boolean isNextOrPrevMonthCellSelected;
    private boolean isRetainLastSelection;
    private CellDataHolder selectedCellDataHolder;

    private ProductDataHolder selectedProductData;
    /**
     * -1 means nothing is selected. Positions are never negative, so the equality checks in
     * onClick never match it.
     */
    private int cellSelectedPos = -1;
    private int tempCellSelectedPos = -1;

    private int cellSelectedPosStart = -1;
    private int cellSelectedPosEnd = -1;
    private boolean isDynamicTravelDeal = false;

    /**
     * The checkout bounce plays only on the first check-in for each view instance.
     */
    private boolean isFirstTimeCheckoutAnimation = true;
    private IProductSelectionListener productSelectionListener;

    private TextView txtCalLayHeader;
    private TextView txtCheckinDate;
    private TextView txtCheckinAddDate;
    private TextView txtCheckoutDate;
    private TextView txtCheckoutAddDate;
    private TextView txtNoOfNights;
    private ImageView imgAddNight;
    private ImageView imgRemoveNight;
    private LinearLayout layoutCheckout;

    public void setProductSelectionListener(IProductSelectionListener productSelectionListener) {
        this.productSelectionListener = productSelectionListener;
    }

    public IProductSelectionListener getProductSelectionListener() {
        return productSelectionListener;
    }

    /**
     * Writes a static, so every CalendarView shares the latest base URL.
     */
    public void setBaseUrl(String url) {
        CalendarConstants.BASE_URL = url;
    }

    /**
     * Static as well: the last deal id set applies to all instances.
     */
    public void setDealId(String dealId) {
        CalendarConstants.DEAL_ID = dealId;
    }

    public void setHeaderText(String str) {
        txtCalLayHeader.setText(str);
    }

    public void onClick(final AdapterView<?> parent, View v, int position, int cellType) {
        // While a request is in flight every tap is ignored. Each branch that starts a request
        // sets this flag first, and the catch below clears it if handling throws.
        if (CalendarConstants.isServerComInProgress) {
            return;
        }
        try {
            switch (cellType) {
                case 1: {
                    isRetainLastSelection = false;
                    clearSelection(v);
                    break;
                }
                case 2: {
                    // The third argument is true only when nothing is selected. With a selection,
                    // enableSingleProgressScenario runs first and false is passed.
                    CalendarConstants.isServerComInProgress = true;
                    isRetainLastSelection = true;
                    if (selectedCellDataHolder != null) {
                        enableSingleProgressScenario();
                        initiateNextOrPrevMonthReq(true, false, false);
                    } else {
                        initiateNextOrPrevMonthReq(true, false, true);
                    }
                    return;
                }
                case 3: {
                    // Same handling as case 2, but with false as the first argument, the opposite
                    // direction to the later-month cell case.
                    CalendarConstants.isServerComInProgress = true;
                    isRetainLastSelection = true;
                    if (selectedCellDataHolder != null) {
                        enableSingleProgressScenario();
                        initiateNextOrPrevMonthReq(false, false, false);
                    } else {
                        initiateNextOrPrevMonthReq(false, false, true);
                    }
                    return;
                }
                case 4: {

                    if (!isDynamicTravelDeal) {

                        // In the standard calendar, tapping the selected cell again toggles it
                        // off.
                        if (cellSelectedPos == position) {
                            isRetainLastSelection = false;
                            clearSelection(v);
                            return;
                        }

                        // Only cells whose ViewHolder type is "1" or "5" can be selected here.
                        // Type "1" requests products at once, while type "5" may first need the
                        // month to change.
                        Object obj = v.getTag();
                        if (obj != null && obj instanceof CalendarAdapter.ViewHolder
                                && (((CalendarAdapter.ViewHolder) obj).cellType.equals("1")
                                || ((CalendarAdapter.ViewHolder) obj).cellType.equals("5"))) {
                            selectedProductData = null;
                            CellDataHolder clickedCellData = (CellDataHolder) parent.getItemAtPosition(position);
                            resetCellSelection();
                            setCellSelected(v);
                            setClearSelectionIsEnable(true);
                            prevSelectedCell = v;
                            cellSelectedPos = position;
                            selectedDate = clickedCellData.getDateObj().getTime();
                            selectedCellDataHolder = clickedCellData;
                            isRetainLastSelection = false;
                            if (((CalendarAdapter.ViewHolder) obj).cellType.equals("1")) {
                                CalendarConstants.isServerComInProgress = true;
                                initiateProductDataReq(clickedCellData, true);
                            } else {
                                CalendarConstants.isServerComInProgress = true;
                                // Date.getMonth() is zero-based and Date.getYear() is the year
                                // minus 1900, so currentMonth and currentYear must use the same
                                // bases. The second clause covers a year wrap, e.g. a January cell
                                // shown while December is current.
                                if ((clickedCellData.getDateObj().getMonth() > currentMonth //selection cell month is greater
                                        && clickedCellData.getDateObj().getYear() == currentYear) //and year is same
                                        || (clickedCellData.getDateObj().getMonth() < currentMonth //or selection cell month is less than
                                        && clickedCellData.getDateObj().getYear() > currentYear)) { //year greater
                                    // A trailing cell from the following month loads that month
                                    // first, using the same arguments as the next-month arrow in
                                    // case 2, instead of requesting products for a date outside
                                    // the shown month.
                                    isNextOrPrevMonthCellSelected = true;
                                    enableSingleProgressScenario();
                                    initiateNextOrPrevMonthReq(true, false, false);
                                } else {
                                    initiateProductDataReq(clickedCellData, true);
                                }
                            }
                        }
                    } else {
                        // In the range calendar, tapping the current cell again does nothing.
                        // Clearing is left to the other branches.
                        if (cellSelectedPos == position) {
                            return;
                        }

                        Object obj = v.getTag();

                        // Range selection accepts cell types "1", "9", "8" and "5". Whether a tap
                        // becomes check-in or checkout is decided by the open-for-sale, arrival
                        // and departure flags below, not by the type.
                        if (obj != null && obj instanceof CalendarAdapter.ViewHolder
                                && (((CalendarAdapter.ViewHolder) obj).cellType.equals("1")
                                || ((CalendarAdapter.ViewHolder) obj).cellType.equals("9")
                                || ((CalendarAdapter.ViewHolder) obj).cellType.equals("8")
                                || ((CalendarAdapter.ViewHolder) obj).cellType.equals("5"))) {
                            selectedProductData = null;
                            CellDataHolder clickedCellData = (CellDataHolder) parent.getItemAtPosition(position);
                            // First tap with nothing selected: a date that is open for sale and
                            // arrival becomes the check-in.
                            if (selectedStartDate == null && selectedEndDate == null && clickedCellData.isOpenForSale() && clickedCellData.isOpenForArrival()) {

                                // Stay limits are read from the tapped check-in cell into shared
                                // statics, so they apply to any calendar reading Constants until
                                // the next check-in. A blank minimum means 1 night. A blank
                                // maximum means 0, which isDateComesInRageOfMinAndMaxDate treats
                                // as no upper limit.
                                if (clickedCellData.getMinLengthOfStay() != null && !clickedCellData.getMinLengthOfStay().isEmpty()) {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMinLengthOfStay());
                                } else {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = 1;
                                }
                                if (clickedCellData.getMaxLengthOfStay() != null && !clickedCellData.getMaxLengthOfStay().isEmpty()) {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMaxLengthOfStay());

                                    // A minimum above the maximum drops the maximum. With min "3"
                                    // and max "2", MAX becomes 0 and only the 3-night minimum is
                                    // enforced.
                                    if (Constants.MIN_DAYS_FOR_CM_DEAL > Constants.MAX_DAYS_FOR_CM_DEAL) {
                                        Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                    }
                                } else {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                }

                                selectedStartDate = clickedCellData.getDateObj();
                                selectedDate = clickedCellData.getDateObj().getTime();
                                cellSelectedPos = position;
                                setCellSelected(v);
                                setClearSelectionIsEnable(true);
                                prevSelectedCell = v;
                                cellSelectedPosStart = position;
                                selectedCellDataHolder = clickedCellData;
                                isRetainLastSelection = false;
                                String strStartDate = String.valueOf(clickedCellData.getDateObj().getDate());
                                strStartDate = appendSuffix(strStartDate) + appendMonth(clickedCellData.getDateObj());
                                txtCheckinDate.setText(Html.fromHtml(strStartDate));
                                txtCheckinDate.setVisibility(VISIBLE);
                                txtCheckoutDate.setText("");
                                txtCheckoutDate.setVisibility(GONE);
                                txtCheckinAddDate.setVisibility(GONE);
                                txtCheckoutAddDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setTextColor(ctContext.getResources().getColor(R.color.add_date_color));
                                txtNoOfNights.setText("");
                                txtNoOfNights.setVisibility(GONE);
                                imgRemoveNight.setVisibility(GONE);
                                imgAddNight.setVisibility(GONE);
                                startDateData = clickedCellData;
                                endDateData = null;
                                if (isFirstTimeCheckoutAnimation) {
                                    bounceAnimation(null, layoutCheckout);
                                    isFirstTimeCheckoutAnimation = false;
                                }
                                checkAnyNotAvailableDateAndUpdateCalendar();
                                checkLastRowHasNextMonthDate(position);
                                // The cell after the check-in is marked as a provisional checkout,
                                // but only while the check-in is inside this month's cell array.
                                if (position < currentMonthDataHolder.getCellDataArray().size()) {
                                    tempCellSelectedPos = position + 1;
                                    setTempCellSelected(parent.getChildAt(tempCellSelectedPos));
                                }
                                OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_checkin_date_click", null);
                                FirebaseAnalytics.getInstance(ctContext).logEvent("cm_checkin_date_click", null);
                            } else if (isDateBefore(selectedStartDate, clickedCellData.getDateObj())
                                    && clickedCellData.isOpenForSale() && clickedCellData.isOpenForArrival()) {
                                if (clickedCellData.getMinLengthOfStay() != null && !clickedCellData.getMinLengthOfStay().isEmpty()) {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMinLengthOfStay());
                                } else {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = 1;
                                }
                                if (clickedCellData.getMaxLengthOfStay() != null && !clickedCellData.getMaxLengthOfStay().isEmpty()) {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMaxLengthOfStay());

                                    if (Constants.MIN_DAYS_FOR_CM_DEAL > Constants.MAX_DAYS_FOR_CM_DEAL) {
                                        Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                    }
                                } else {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                }


                                // The old selection is cleared before the new check-in fields are
                                // assigned below, so the clearing cannot overwrite them.
                                clearSelection(v);
                                resetCellSelection();
                                selectedStartDate = clickedCellData.getDateObj();
                                selectedDate = clickedCellData.getDateObj().getTime();
                                setCellSelected(v);
                                setClearSelectionIsEnable(true);
                                prevSelectedCell = v;
                                cellSelectedPos = position;
                                cellSelectedPosStart = position;
                                cellSelectedPosEnd = -1;
                                selectedCellDataHolder = clickedCellData;
                                isRetainLastSelection = false;
                                String strStartDate = String.valueOf(clickedCellData.getDateObj().getDate());
                                strStartDate = appendSuffix(strStartDate) + appendMonth(clickedCellData.getDateObj());
                                txtCheckinDate.setText(Html.fromHtml(strStartDate));
                                txtCheckinDate.setVisibility(VISIBLE);
                                txtCheckoutDate.setText("");
                                txtCheckoutDate.setVisibility(GONE);
                                txtCheckinAddDate.setVisibility(GONE);
                                txtCheckoutAddDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setTextColor(ctContext.getResources().getColor(R.color.add_date_color));
                                txtNoOfNights.setText("");
                                txtNoOfNights.setVisibility(GONE);
                                imgRemoveNight.setVisibility(GONE);
                                imgAddNight.setVisibility(GONE);
                                startDateData = clickedCellData;
                                endDateData = null;
                                if (isFirstTimeCheckoutAnimation) {
                                    bounceAnimation(null, layoutCheckout);
                                    isFirstTimeCheckoutAnimation = false;
                                }
                                checkLastRowHasNextMonthDate(position);
                                checkAnyNotAvailableDateAndUpdateCalendar();
                                if (position < currentMonthDataHolder.getCellDataArray().size()) {
                                    tempCellSelectedPos = position + 1;
                                    setTempCellSelected(parent.getChildAt(tempCellSelectedPos));
                                }
                                OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_checkin_date_click", null);
                                FirebaseAnalytics.getInstance(ctContext).logEvent("cm_checkin_date_click", null);
                            } else if (selectedEndDate != null && clickedCellData.isOpenForSale() && clickedCellData.isOpenForArrival()) {
                                if (clickedCellData.getMinLengthOfStay() != null && !clickedCellData.getMinLengthOfStay().isEmpty()) {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMinLengthOfStay());
                                } else {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = 1;
                                }
                                if (clickedCellData.getMaxLengthOfStay() != null && !clickedCellData.getMaxLengthOfStay().isEmpty()) {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMaxLengthOfStay());

                                    if (Constants.MIN_DAYS_FOR_CM_DEAL > Constants.MAX_DAYS_FOR_CM_DEAL) {
                                        Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                    }
                                } else {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                }

                                clearSelection(v);
                                resetCellSelection();
                                selectedDate = clickedCellData.getDateObj().getTime();
                                selectedStartDate = clickedCellData.getDateObj();
                                setCellSelected(v);
                                setClearSelectionIsEnable(true);
                                prevSelectedCell = v;
                                cellSelectedPos = position;
                                cellSelectedPosStart = position;
                                cellSelectedPosEnd = -1;
                                selectedCellDataHolder = clickedCellData;
                                isRetainLastSelection = false;
                                String strStartDate = String.valueOf(clickedCellData.getDateObj().getDate());
                                strStartDate = appendSuffix(strStartDate) + appendMonth(clickedCellData.getDateObj());
                                txtCheckinDate.setText(Html.fromHtml(strStartDate));
                                txtCheckinDate.setVisibility(VISIBLE);
                                txtCheckoutDate.setText("");
                                txtCheckoutDate.setVisibility(GONE);
                                txtCheckinAddDate.setVisibility(GONE);
                                txtCheckoutAddDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setTextColor(ctContext.getResources().getColor(R.color.add_date_color));
                                txtNoOfNights.setText("");
                                txtNoOfNights.setVisibility(GONE);
                                imgRemoveNight.setVisibility(GONE);
                                imgAddNight.setVisibility(GONE);
                                startDateData = clickedCellData;
                                endDateData = null;
                                if (isFirstTimeCheckoutAnimation) {
                                    bounceAnimation(null, layoutCheckout);
                                    isFirstTimeCheckoutAnimation = false;
                                }
                                checkLastRowHasNextMonthDate(position);
                                checkAnyNotAvailableDateAndUpdateCalendar();
                                if (position < currentMonthDataHolder.getCellDataArray().size()) {
                                    tempCellSelectedPos = position + 1;
                                    setTempCellSelected(parent.getChildAt(tempCellSelectedPos));
                                }
                                OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_checkin_date_click", null);
                                FirebaseAnalytics.getInstance(ctContext).logEvent("cm_checkin_date_click", null);

                            } else {

                                // Checkout rules: the date must be open for departure, a check-in
                                // must exist without a checkout, and the date must fall inside the
                                // maximum-stay window. The night count is checked against the
                                // minimum on the next line.
                                if (clickedCellData.isOpenForDeparture() && selectedStartDate != null && selectedEndDate == null
                                        && isDateComesInRageOfMinAndMaxDate(clickedCellData.getDateObj())) {
                                    if (((int) diffInDays(selectedStartDate, clickedCellData.getDateObj()) >= Constants.MIN_DAYS_FOR_CM_DEAL)) {

                                        selectedEndDate = clickedCellData.getDateObj();
                                        selectedDate = clickedCellData.getDateObj().getTime();
                                        cellSelectedPosEnd = position;
                                        String strEndDate = String.valueOf(clickedCellData.getDateObj().getDate());
                                        strEndDate = appendSuffix(strEndDate) + appendMonth(clickedCellData.getDateObj());
                                        txtCheckoutDate.setText(Html.fromHtml(strEndDate));
                                        txtCheckoutDate.setVisibility(VISIBLE);
                                        txtCheckoutAddDate.setVisibility(GONE);
                                        // setSelectionRangeChannelManager receives the same day
                                        // difference, so the label and the highlighted range come
                                        // from one calculation.
                                        txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                                        txtNoOfNights.setVisibility(VISIBLE);
                                        imgRemoveNight.setVisibility(GONE);
                                        imgAddNight.setVisibility(GONE);
                                        endDateData = clickedCellData;
                                        // A confirmed checkout replaces the provisional one marked
                                        // after the check-in.
                                        tempCellSelectedPos = -1;
                                        checkLastRowHasNextMonthDate(position);
                                        checkAnyNotAvailableDateAndUpdateCalendar();
                                        OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_checkout_date_click", null);
                                        FirebaseAnalytics.getInstance(ctContext).logEvent("cm_checkout_date_click", null);
                                        if ((int) diffInDays(selectedStartDate, selectedEndDate) >= Constants.MIN_DAYS_FOR_CM_DEAL) {
                                            setSelectionRangeChannelManager((int) diffInDays(selectedStartDate, selectedEndDate));
                                            initiateProductDataReqChannel(clickedCellData, true, CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate), CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                                        } else {
                                            Toast.makeText(ctContext, "Select minimum " + Constants.MIN_DAYS_FOR_CM_DEAL + " nights to proceed.", Toast.LENGTH_SHORT).show();
                                            clearSelection(v);
                                        }
                                    } else {
                                        // A too-short stay keeps the check-in. Only the checkout
                                        // tap is rejected.
                                        Toast.makeText(ctContext, "Select minimum " + Constants.MIN_DAYS_FOR_CM_DEAL + " nights to proceed.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }


                    break;
                }

            }
        } catch (Exception e) {
            // Any exception while handling the tap ends here, including a NumberFormatException
            // from a non-numeric stay length. The flag is released so later taps are not blocked
            // for good, but fields already changed before the throw keep their new values.
            CalendarConstants.isServerComInProgress = false;
        }
    }

    /**
     * True only when dateObj is strictly earlier than selectedStartDate, so the same instant
     * returns false. The arguments are compared in reverse order to their names.
     */
    private boolean isDateBefore(Date selectedStartDate, Date dateObj) {
        return dateObj.compareTo(selectedStartDate) < 0;
    }

    /**
     * The parameter is the tapped candidate and this.selectedStartDate is the check-in. For a
     * check-in on the 10th with MAX 7, the window ends on the 17th. A MAX of 0 or below accepts
     * any date.
     */
    private boolean isDateComesInRageOfMinAndMaxDate(Date selectedStartDate) {

        if (Constants.MAX_DAYS_FOR_CM_DEAL > 0) {

            Calendar c = Calendar.getInstance();
            c.setTime(this.selectedStartDate);
            c.add(Calendar.DATE, Constants.MAX_DAYS_FOR_CM_DEAL);
            Date maxDate = c.getTime();
            if (checkDateIsBetweenTwoDates(selectedStartDate, this.selectedStartDate, maxDate)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }


    /**
     * Scales 1 to 1.4 over 400 ms, repeated 3 times in REVERSE mode, giving 4 passes (up, down,
     * up, down). That is 1600 ms in all, ending back at scale 1.
     */
    private void bounceAnimation(final TextView tv, final LinearLayout layout) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.4f);

        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layout != null) {
                    layout.setScaleX((Float) (animation.getAnimatedValue()));
                    layout.setScaleY((Float) (animation.getAnimatedValue()));
                }
            }
        });
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();


        // The optional TextView gets the same bounce 2000 ms later on the main thread, so it
        // starts after the layout's 1600 ms bounce has finished.
        if (tv != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.4f);
                    animator.setDuration(400);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            tv.setScaleX((Float) (animation.getAnimatedValue()));
                            tv.setScaleY((Float) (animation.getAnimatedValue()));
                        }
                    });
                    animator.setRepeatCount(3);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.start();

                }
            }, 2000);
        }
    }

    /**
     * Date.equals compares milliseconds, so two dates on the same day but at different times are
     * not equal. A null date1 gives false, while a null date2 throws.
     */
    private boolean isSameDate(final Date date1, final Date date2) {
        final boolean sameDay;
        if (date2.equals(date1)) {
            sameDay = true;
        } else {
            sameDay = false;
        }

        return sameDay;
    }
}
