package com.caldetec.wowcher.customcalendar.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CalendarView extends LinearLayout implements IResponseListener, CheapestFlightListener, FlightListListener, AlternateFlightClickListener {
    /**
     * Static, so it is shared by every CalendarView. The last setCurrencyType call wins for all of
     * them.
     */
    private static String currencySymbol;
    // the context of the parent class
    private final Context ctContext;
    /*Layout objects which is used in calendar*/
    private LinearLayout layoutCheckout;
    private TextView txtNoOfNights, txtCheckoutDate, txtCheckoutAddDate, txtNextmonth;
    private LinearLayout btnNext;
    public TextView giveAsGift;
    private ImageView thumbnailImageView;

    public CalendarAdapter calendarAdapter;

    /* the previous selected cells which will be highlighted */
    ArrayList<View> previousSelectedCells = new ArrayList<>();
    private boolean isDynamicTravelDeal = false;
    /*Flag to check whether it is last cell or not*/
    public boolean isLastCellSelected = false;
    private IProductSelectionListener productSelectionListener;
    /*Previous Cell which is used in low price if first cell is selected in calendar*/
    private View prevSelectedCell;
    private long selectedDate;

    private boolean isFirstTimeNextMonthAnimation = true;
    /**
     * -1 means no cell is selected. The start, end and temp positions below use the same
     * convention.
     */
    private int cellSelectedPos = -1;
    private int cellSelectedPosStart = -1;
    private int cellSelectedPosEnd = -1;
    private int tempCellSelectedPos = -1;
    private List listTempCellSelectedPos = new ArrayList();
    /*Selected data will be set in this*/
    private CellDataHolder selectedCellDataHolder;
    private CalendarProductAdapter.ViewHolder selectedViewHolder;
    private CellDataHolder endDateData;
    /*Current data and previous selected data will be set in this*/
    public MonthDataHolder currentMonthDataHolder;
    private Date selectedStartDate, selectedEndDate;
    private boolean isDayEvent, isDepositAvailable;
    /*Product Data of Currently selected Card will be set in this*/
    private ProductDataHolder selectedProductData;
    /*a flag indicates should retain last selection or not*/
    private boolean isRetainLastSelection;

    private Dialog customDialog;
    private ProgressDialog progressDialog;

    private String urgencyText;
    private String reassuranceText;

    /**
     * Row index of a seven-column grid: cells 28 to 34 are row 4. From row 4 on, when a next month
     * is shown, this records whether the very last cell was picked and bounces the next-month hint
     * only the first time. It returns false in every case.
     */
    private boolean checkLastRowHasNextMonthDate(int pos) {
        int row = pos / 7;
        if (row >= 4 && currentMonthDataHolder.isShowNextMonth()) {
            isLastCellSelected = pos == currentMonthDataHolder.getCellDataArray().size() - 1;
            if (isFirstTimeNextMonthAnimation) {
                bounceAnimation(txtNextmonth, layoutCheckout);
                isFirstTimeNextMonthAnimation = false;
            }
        }
        return false;
    }

    // decides whether the user should be able to click on the cell
    private boolean isDateAvailable(CellDataHolder currentCell) {
        return ((!currentCell.getCellType().equals("3") && !currentCell.getCellType().equals("4")));
    }

    /**
     * Narrows the clickable cells once a start date is picked and no end date is set yet. It
     * applies the first blocked day, the minimum stay and the maximum stay, and auto-selects an
     * end date where only one is possible.
     */
    private void checkAnyNotAvailableDateAndUpdateCalendar() {
        Date date = null;
        try {
            date = CalendarConstants.sdf_ddMMyyyy.parse(currentMonthDataHolder.getStartDate());
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The whole block is skipped unless the selected start is tied to the shown month by one
        // of these checks. When skipped, no cell type changes and the adapter is not refreshed.
        if (isDateBefore(date, selectedStartDate) ||
                checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
            int pos = cellSelectedPosStart + 1;
            if (selectedEndDate == null && selectedStartDate != null) { // no selectionRange is selected yet
                // find the first cell after the start that can not be booked
                int firstBlockedPos = -1;
                // Scans forward from the cell after the start for the first day that is sold out,
                // unavailable or not open for sale. A stay cannot run across that day.
                for (int i = pos; i < calendarAdapter.getCount(); i++) {
                    if (calendarAdapter.getItem(i).isDateSoldOut() ||
                            calendarAdapter.getItem(i).isDateUnavailable() ||
                            !calendarAdapter.getItem(i).isOpenForSale()) {
                        // A blocked day that is still open for departure gets type "1", not "4",
                        // so isDateAvailable still lets it be clicked as a checkout.
                        if (calendarAdapter.getItem(i).isOpenForDeparture()) {
                            calendarAdapter.getItem(i).setCellType("1");
                        } else {
                            calendarAdapter.getItem(i).setCellType("4");
                        }
                        firstBlockedPos = i;
                        break;
                    }
                }
                // Stays -1 when nothing after the start is blocked, which skips the block below.
                pos = firstBlockedPos;

                if (pos >= 0) {
                    if (currentMonthDataHolder.isShowNextMonth()) {
                        // Hides Next so the range cannot be carried past the blocked day into the
                        // next month.
                        btnNext.setVisibility(INVISIBLE);
                    }
                    //set the rest not available days
                    for (int i = pos + 1; i < calendarAdapter.getCount(); i++) {
                        calendarAdapter.getItem(i).setCellType("4");
                    }
                    // The blocked day is the day right after the start, so the only choice is the
                    // minimum stay. The end is auto-selected if that cell fits in the grid.
                    // Example: start at 10 and MIN 3 give pos 11 and an end cell at 13.
                    if (pos == cellSelectedPosStart + 1 && calendarAdapter.getItem(pos).isOpenForDeparture()
                            && (pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1) <= calendarAdapter.getCount() - 1) {
                        calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).setCellType("1");
                        selectedEndDate = calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).getDateObj();
                        selectedDate = calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).getDateObj().getTime();
                        cellSelectedPosEnd = pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1;
                        String dateStr = appendSuffix(String.valueOf(calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).getDateObj().getDate())) + appendMonth(calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).getDateObj());
                        txtCheckoutDate.setText(Html.fromHtml(dateStr));
                        txtCheckoutDate.setVisibility(VISIBLE);
                        txtCheckoutAddDate.setVisibility(GONE);
                        txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                        txtNoOfNights.setVisibility(VISIBLE);
                        endDateData = calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1);
                        tempCellSelectedPos = -1;
                        // diffInDays truncates to whole days, so the request is sent only when the
                        // range reaches the minimum.
                        if ((int) diffInDays(selectedStartDate, selectedEndDate) >= Constants.MIN_DAYS_FOR_CM_DEAL) {
                            setSelectionRangeChannelManager((int) diffInDays(selectedStartDate, selectedEndDate));
                            initiateProductDataReqChannel(calendarAdapter.getItem(pos + (Constants.MIN_DAYS_FOR_CM_DEAL - 1)), true,
                                    CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                    CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                        }
                    }
                }

                // listTempCellSelectedPos holds the cell indexes covered by the minimum stay after
                // the start.
                if (selectedStartDate != null && selectedEndDate == null) {
                    if (Constants.MIN_DAYS_FOR_CM_DEAL > 1) {
                        try {
                            if (checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                                if ((int) diffInDays(selectedStartDate, CalendarConstants.sdf_ddMMyyyy.parse(currentMonthDataHolder.getEndDate())) >= Constants.MIN_DAYS_FOR_CM_DEAL) {
                                    listTempCellSelectedPos.clear();
                                    // Example: start at cell 10 with MIN 3 adds 11, 12 and 13.
                                    for (int hh = cellSelectedPosStart + 1; hh <= cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL; hh++) {
                                        listTempCellSelectedPos.add(hh);
                                    }
                                } else {
                                    listTempCellSelectedPos.clear();
                                    // Fewer than MIN days remain in this month, so every remaining
                                    // cell is covered.
                                    for (int hh = cellSelectedPosStart + 1; hh < calendarAdapter.getCount(); hh++) {
                                        listTempCellSelectedPos.add(hh);
                                    }
                                }
                            } else {
                                // The start lies outside this month. The covered cells are found
                                // by date from start plus MIN days. When that date is not in this
                                // month, the list is left empty.
                                Calendar c = Calendar.getInstance();
                                c.setTime(selectedStartDate);
                                c.add(Calendar.DATE, Constants.MIN_DAYS_FOR_CM_DEAL);
                                Date dateToCheck = c.getTime();
                                if (checkDateIsBetweenTwoDates(dateToCheck, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                                    listTempCellSelectedPos.clear();
                                    for (int hh = 0; hh < calendarAdapter.getCount(); hh++) {
                                        if (isDateBefore(dateToCheck, calendarAdapter.getItem(hh).getDateObj()) || dateToCheck.equals(calendarAdapter.getItem(hh).getDateObj())) {
                                            listTempCellSelectedPos.add(hh);
                                        }
                                    }
                                } else {
                                    listTempCellSelectedPos.clear();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Cells past start plus MAX days are shut with "4". Example: start at cell 10 with
                // MAX 14 shuts cells from index 25 on.
                if (selectedStartDate != null && selectedEndDate == null && Constants.MAX_DAYS_FOR_CM_DEAL > 0) {
                    try {
                        if (checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                            if ((int) diffInDays(selectedStartDate, CalendarConstants.sdf_ddMMyyyy.parse(currentMonthDataHolder.getEndDate())) >= Constants.MAX_DAYS_FOR_CM_DEAL) {
                                if (currentMonthDataHolder.isShowNextMonth()) {
                                    btnNext.setVisibility(INVISIBLE);
                                }
                                for (int hh = cellSelectedPosStart + 1 + Constants.MAX_DAYS_FOR_CM_DEAL; hh < calendarAdapter.getCount(); hh++) {
                                    calendarAdapter.getItem(hh).setCellType("4");
                                }
                            }
                        } else {
                            Calendar c = Calendar.getInstance();
                            c.setTime(selectedStartDate);
                            c.add(Calendar.DATE, Constants.MAX_DAYS_FOR_CM_DEAL);
                            Date dateToCheck = c.getTime();
                            if (checkDateIsBetweenTwoDates(dateToCheck, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                                for (int hh = 0; hh < calendarAdapter.getCount(); hh++) {
                                    if (!isDateBefore(dateToCheck, calendarAdapter.getItem(hh).getDateObj()) || dateToCheck.equals(calendarAdapter.getItem(hh).getDateObj())) {
                                        calendarAdapter.getItem(hh).setCellType("4");
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                Calendar cal = Calendar.getInstance();
                cal.setTime(selectedStartDate);
                // Days in the start date's month, e.g. 31 for January, 29 for a leap-year
                // February.
                int maxDateOfMonth = cal.getActualMaximum(Calendar.DATE);

                // The start is the month's last day and no next month is shown, so no checkout
                // cell exists. The end date is built by adding MIN days to the start date.
                if (selectedStartDate != null && selectedStartDate.getDate() == maxDateOfMonth && !currentMonthDataHolder.isShowNextMonth()) {
                    Date date2 = calendarAdapter.getItem(cellSelectedPosStart).getDateObj();
                    Calendar c = Calendar.getInstance();
                    c.setTime(date2);
                    c.add(Calendar.DATE, Constants.MIN_DAYS_FOR_CM_DEAL);
                    selectedEndDate = c.getTime();
                    selectedDate = c.getTime().getTime();
                    String dateStr = appendSuffix(String.valueOf(c.getTime().getDate())) + appendMonth(c.getTime());
                    txtCheckoutDate.setText(Html.fromHtml(dateStr));
                    txtCheckoutDate.setVisibility(VISIBLE);
                    txtCheckoutAddDate.setVisibility(GONE);
                    txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                    txtNoOfNights.setVisibility(VISIBLE);
                    tempCellSelectedPos = -1;
                    initiateProductDataReqChannel(calendarAdapter.getItem(cellSelectedPosStart), true,
                            CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                            CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                }

                if (selectedStartDate != null) {
                    if (Constants.MIN_DAYS_FOR_CM_DEAL > 0 && Constants.MAX_DAYS_FOR_CM_DEAL > 0) {
                        // When MIN equals MAX the stay length is fixed, so the end date is picked
                        // for the user.
                        if (Constants.MAX_DAYS_FOR_CM_DEAL == Constants.MIN_DAYS_FOR_CM_DEAL) {
                            // The checkout cell is start plus MIN, but cellSelectedPosEnd is one
                            // cell before it. Example: start 10, MIN 3 gives a checkout cell of 13
                            // and cellSelectedPosEnd 12.
                            if (cellSelectedPosStart + (Constants.MIN_DAYS_FOR_CM_DEAL - 1) < calendarAdapter.getCount() - 1) {
                                selectedEndDate = calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL).getDateObj();
                                selectedDate = calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL).getDateObj().getTime();
                                cellSelectedPosEnd = cellSelectedPosStart + (Constants.MIN_DAYS_FOR_CM_DEAL - 1);
                                String dateStr = appendSuffix(String.valueOf(calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL).getDateObj().getDate())) + appendMonth(calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL).getDateObj());
                                txtCheckoutDate.setText(Html.fromHtml(dateStr));
                                txtCheckoutDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setVisibility(GONE);
                                txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                                txtNoOfNights.setVisibility(VISIBLE);
                                endDateData = calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL);
                                tempCellSelectedPos = -1;
                                if ((int) diffInDays(selectedStartDate, selectedEndDate) >= Constants.MIN_DAYS_FOR_CM_DEAL) {
                                    setSelectionRangeChannelManager((int) diffInDays(selectedStartDate, selectedEndDate));
                                    initiateProductDataReqChannel(calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL), true,
                                            CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                            CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                                }

                            } else {
                                // The checkout cell would fall outside the grid, so the end date
                                // is computed by date arithmetic instead. Neither endDateData nor
                                // cellSelectedPosEnd is set in this case.
                                Date date2 = calendarAdapter.getItem(cellSelectedPosStart).getDateObj();
                                Calendar c = Calendar.getInstance();
                                c.setTime(date2);
                                c.add(Calendar.DATE, Constants.MIN_DAYS_FOR_CM_DEAL);
                                selectedEndDate = c.getTime();
                                selectedDate = c.getTime().getTime();
                                String dateStr = appendSuffix(String.valueOf(c.getTime().getDate())) + appendMonth(c.getTime());
                                txtCheckoutDate.setText(Html.fromHtml(dateStr));
                                txtCheckoutDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setVisibility(GONE);
                                txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                                txtNoOfNights.setVisibility(VISIBLE);
                                tempCellSelectedPos = -1;
                                setSelectionRangeChannelManager((int) diffInDays(selectedStartDate, selectedEndDate));
                                initiateProductDataReqChannel(calendarAdapter.getItem(cellSelectedPosStart), true,
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                            }
                        }
                    }
                }

                // A single refresh after all cell-type changes above.
                calendarAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * Calculate diff between dates
     * */
    private long diffInDays(Date today, Date futureDate) {
        // Only the millisecond difference is used. TimeUnit truncates toward zero, so 47h59m
        // counts as 1 day and a negative span gives a negative count.
        Calendar futureCal = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(today);
        futureCal.setTime(futureDate);
        long diff = (futureDate.getTime() - today.getTime());
        long dayCount = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return dayCount;
    }

    /**
     * A listener-supplied dialog takes priority. A non-cancelable ProgressDialog is built only
     * when none is supplied.
     */
    private void enableSingleProgressScenario() {
        if (productSelectionListener != null) {
            customDialog = productSelectionListener.getCustomProgressDialog();
        }
        if (customDialog == null) {
            progressDialog = new ProgressDialog(ctContext);
            progressDialog.setMessage(ctContext.getResources().getString(R.string.progress_msg));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * Both references are cleared after closing, so the next call starts from a fresh dialog.
     */
    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

    /**
     * :returns currently selectedProductDataHolder
     */
    public ProductDataHolder getSelectedProductData() {
        // Returns null unless retaining the last selection was switched on, even if a product was
        // set.
        if (isRetainLastSelection) {
            return selectedProductData;
        } else {
            return null;
        }
    }

    /**
     * Sets current SelectedProductDataHolder
     *
     * @param selectedProductData the selected product
     */
    public void setSelectedProductData(ProductDataHolder selectedProductData) {
        this.selectedProductData = selectedProductData;
        // Analytics for the product click are sent only for dynamic travel deals, to both tracking
        // services under the same event name.
        if (isDynamicTravelDeal) {
            OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_product_click", null);
            FirebaseAnalytics ansFirebaseAnalytics = FirebaseAnalytics.getInstance(ctContext);
            ansFirebaseAnalytics.logEvent("cm_product_click", null);
        }
    }

    public void setIsRetainLastSelection(boolean isRetainLastSelection) {
        this.isRetainLastSelection = isRetainLastSelection;
    }

    public void setCurrencyType(String currencyType, Context context) {
        currencySymbol = Utils.getCurrencyType(currencyType, context);
    }

    public void setAdminFee() {
        assignAdminFee();
    }

    public static String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Returns the current month data with the latest selection stored in it.
     */
    public MonthDataHolder getCurrentMonthDataHolder() {
        // Writes the current selection back into the month holder before handing it out, so a
        // later updateCalendarWithExisting can restore it. Requires currentMonthDataHolder to be
        // set.
        currentMonthDataHolder.setSelectedCellData(selectedCellDataHolder);
        currentMonthDataHolder.setSelCellSelectedPos(cellSelectedPos);
        currentMonthDataHolder.setSelPreviousSelectedCells(previousSelectedCells);
        currentMonthDataHolder.setSelPrevSelectedCell(prevSelectedCell);
        currentMonthDataHolder.setSelectedDate(selectedDate);
        return currentMonthDataHolder;
    }

    public void updateCalendarWithExisting(MonthDataHolder monthDataHolder) {
        // Set first so getSelectedProductData returns the restored product. All selection state is
        // restored before updateCalendar redraws from it.
        isRetainLastSelection = true;
        /*Selected data will be set in this*/
        selectedCellDataHolder = monthDataHolder.getSelectedCellData();
        selectedProductData = monthDataHolder.getSelectedProductData();
        cellSelectedPos = monthDataHolder.getSelCellSelectedPos();
        /* the previous selected cells which will be highlighted */
        previousSelectedCells = monthDataHolder.getSelPreviousSelectedCells();
        /*Previous Cell which is used in low price if first cell is selected in calendar*/
        prevSelectedCell = monthDataHolder.getSelPrevSelectedCell();
        selectedDate = monthDataHolder.getSelectedDate();
        this.updateCalendar(monthDataHolder);
    }

    /**
     * Sets whether the calendar is shown for a day event.
     *
     * @param isDayEvent true means day event, false means CM product.
     */
    public void setIsDayEvent(boolean isDayEvent) {
        this.isDayEvent = isDayEvent;
    }

    public ImageView getThumbnailImageView() {
        return thumbnailImageView;
    }

    public void setSelectedViewHolder(CalendarProductAdapter.ViewHolder selectedViewHolder) {
        this.selectedViewHolder = selectedViewHolder;
    }

    public void setIsDepositAvailable(boolean isDepositAvailable) {
        this.isDepositAvailable = isDepositAvailable;
    }

    public boolean isDepositAvailable() {
        return isDepositAvailable;
    }

    public void setSocialCueText(String urgencyText, String reassuranceText) {
        this.urgencyText = urgencyText;
        this.reassuranceText = reassuranceText;
    }

    public void handleGiftButtonVisibility(boolean show) {
        // giveAsGift is a public field and may be unset, so it is checked before use.
        if (null != giveAsGift) {
            giveAsGift.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
