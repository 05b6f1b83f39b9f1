package com.caldetec.wowcher.customcalendar.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.customcalendar.listener.IProductSelectionListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.net.CalendarApiTask;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightGridView;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month calendar for picking booking dates. It loads months and product data through
 * CalendarApiTask and gets the results back through the listener interfaces it implements.
 */
public class CalendarView extends LinearLayout implements
        IResponseListener, CheapestFlightListener, FlightListListener, AlternateFlightClickListener {

    private final Context ctContext;
    private LinearLayout btnPrev;
    private LinearLayout btnNext;
    private TextView txtCheckoutDate;
    private TextView txtNextmonth;
    private TextView txtNoOfNights;
    private ExpandableHeightGridView grid;
    public CalendarAdapter calendarAdapter;
    public MonthDataHolder currentMonthDataHolder;
    private List listTempCellSelectedPos=new ArrayList<>();
    public MonthDataHolder currentMonthDataHolderModified;
    private boolean isNextOrPrevMonthCellSelected;
    private IProductSelectionListener productSelectionListener;
    private CalendarApiTask calendarApiTask;
    /**
     * Cell views of a multi-cell selection. resetCellSelection restores their look and then
     * empties this list.
     */
    ArrayList<View> previousSelectedCells = new ArrayList<>();
    /*it store data for selected cells if drag selection is done*/
    private ProductDataHolder selectedProductData;
    private View prevSelectedCell;
    private CellDataHolder selectedCellDataHolder;
    private CellDataHolder endDateData;
    /**
     * A value of -1 in these position fields means nothing is selected. clearSelection puts them
     * all back to -1.
     */
    private int cellSelectedPos = -1;
    private int tempCellSelectedPos = -1;
    private int cellSelectedPosStart = -1;
    private int cellSelectedPosEnd = -1;
    private int cellSelectionRange = -1;
    /**
     * True from showButtonProgress until hideButtonProgress.
     */
    private boolean ischeckOutBtnClicked = false;
    private LinearLayout noFlightDataLyt;
    private TextView no_product_text;
    public String selectedPassengerValue;
    public FlightList selectedFlight;
    public boolean isCyfDeal;
    private boolean isDynamicTravelDeal = false;
    private Button clearSelectionBtn;
    private ImageView imgRemoveNight;
    private ImageView imgAddNight;
    public TextView checkOutBtn;
    public TextView giveAsGift;
    public ProgressBar progressCheckout;
    public ProgressBar progressGiftCheckout;
    public RelativeLayout buyNowLay;
    public RadioButton buyNowRadio;
    public RelativeLayout payDepLay;
    public RadioButton payDepRadio;
    private CalendarProductAdapter.ViewHolder selectedViewHolder;
    private long selectedDate;
    private Date selectedStartDate;
    private Date selectedEndDate;
    public boolean isProductSelected = false;
    public boolean isLastCellSelected = false;
    public int selectedRoomTypePos = -1;

    /**
     * Set when adding or removing a night has to move past the shown month, just before the next
     * or previous month is requested.
     */
    private boolean isNextMonthLoading = false;
    private boolean isPrevMonthLoading = false;
    private PopupWindow popupMessage;
    private LinearLayout layoutOfPopup;
    private TextView clearSelectionButton;
    private RelativeLayout layoutRoomTypeDropdown;

    private void assignClickHandlers() {

        // Add Actionlistener to give as a gift button
        giveAsGift.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                proceed(true);

            }

        });
        checkOutBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                proceed(false);
            }
        });

        clearSelectionBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // All the click handlers go through the shared onClick. The last argument picks
                // the action: 1 clears, 2 goes to the next month, 3 to the previous month and 4
                // selects a grid cell.
                CalendarView.this.onClick(null, v, 0, 1);
                // Tracking is sent only for dynamic travel deals. The same event name goes to both
                // Omniture and Firebase.
                if(isDynamicTravelDeal){
                    OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext,"cm_clear_click",null);
                    FirebaseAnalytics.getInstance(ctContext).logEvent("cm_clear_click",null);
                }

            }
        });

        btnNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                CalendarView.this.onClick(null, v, 0, 2);

            }
        });
        btnPrev.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                CalendarView.this.onClick(null, v, 0, 3);

            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                onClick(parent, v, position, 4);

            }

        });

        imgRemoveNight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedEndDate != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(selectedEndDate);
                    c.add(Calendar.DAY_OF_MONTH, -1);
                    // Removing a night is ignored when the new end date would equal the start
                    // date, so a stay never drops below one night.
                    if(!isSameDate(selectedStartDate, c.getTime())){        // checking whether start date and end date is same or not
                        // If the end cell is already the first in the grid, the earlier day is not
                        // in this adapter, so the previous month is loaded instead.
                        if (cellSelectedPosEnd - 1 >= 0) {
                            selectedEndDate = c.getTime();
                            selectedDate = c.getTime().getTime();
                            int selectionrange = (int) diffInDays(selectedStartDate, selectedEndDate);
                            setSelectionRange(selectionrange);
                            txtNoOfNights.setText(String.valueOf((int) diffInDays(selectedStartDate, selectedEndDate)) + " night");
                            txtNoOfNights.setVisibility(VISIBLE);
                            imgRemoveNight.setVisibility(GONE);
                            imgAddNight.setVisibility(GONE);
                            cellSelectedPosEnd--;
                            // This is read after the decrement so that endDateData is the cell of
                            // the new end date.
                            endDateData = calendarAdapter.getItem(cellSelectedPosEnd);
                            String date = appendSuffix(String.valueOf(endDateData.getDateObj().getDate()));
                            date += appendMonth(endDateData.getDateObj());
                            txtCheckoutDate.setText(Html.fromHtml(date));
                            txtCheckoutDate.setVisibility(VISIBLE);
                            initiateProductDataReqChannel(endDateData, true, CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate), CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                        } else {
                            isPrevMonthLoading = true;
                            CalendarView.this.onClick(null, btnPrev, 0, 3);
                        }
                    }
                }

            }
        });

        imgAddNight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedEndDate != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(selectedEndDate);
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    // A night is added only if the next cell exists in the grid and is available.
                    // Otherwise the next month is loaded and the end date stays as it is.
                    if (cellSelectedPosEnd + 1 < calendarAdapter.getCount() && isDateAvailable(calendarAdapter.getItem(cellSelectedPosEnd + 1))) {
                        selectedEndDate = c.getTime();
                        selectedDate = c.getTime().getTime();
                        int selectionrange = (int) diffInDays(selectedStartDate, selectedEndDate);
                        setSelectionRange(selectionrange);
                        txtNoOfNights.setText(String.valueOf((int) diffInDays(selectedStartDate, selectedEndDate)) + " night");
                        txtNoOfNights.setVisibility(VISIBLE);
                        imgRemoveNight.setVisibility(GONE);
                        imgAddNight.setVisibility(GONE);
                        cellSelectedPosEnd++;
                        endDateData = calendarAdapter.getItem(cellSelectedPosEnd);
                        String date = appendSuffix(String.valueOf(endDateData.getDateObj().getDate()));
                        date += appendMonth(endDateData.getDateObj());
                        txtCheckoutDate.setText(Html.fromHtml(date));
                        txtCheckoutDate.setVisibility(VISIBLE);
                        initiateProductDataReqChannel(endDateData, true, CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate), CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                    } else {
                        isNextMonthLoading = true;
                        CalendarView.this.onClick(null, btnNext, 0, 2);
                    }
                }
            }
        });

        clearSelectionButton.setOnClickListener(new OnClickListener() {// clear selection button
            @Override
            public void onClick(View v) {

                CalendarView.this.onClick(null, v, 0, 1);

            }
        });
        // The popup needs a background drawable so that outside touches can dismiss it. A
        // transparent InsetDrawable leaves 25px of room on the left, right and bottom. The -2
        // offset lifts it 2px onto the dropdown.
        layoutRoomTypeDropdown.setOnClickListener(v -> {
            popupMessage.setContentView(layoutOfPopup);
            popupMessage.setOutsideTouchable(true);
            popupMessage.setFocusable(true);
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
            InsetDrawable insetDrawable = new InsetDrawable(drawable, 25, 0, 25, 25);
            popupMessage.setBackgroundDrawable(insetDrawable);
            popupMessage.showAsDropDown(layoutRoomTypeDropdown, 0, -2);
        });

    }

    /**
     * Progress is shown first so that both checkout buttons are disabled before the selection is
     * handed on. This blocks a second tap until hideButtonProgress runs.
     */
    private void proceed(boolean isGiftCheckout) {
        showButtonProgress(isGiftCheckout);
        boolean isPayDeposit = payDepRadio.isChecked();
        // A deposit is used only when the deposit radio is checked and the product has a non-empty
        // deposit id.
        if (selectedProductData.getDepositId() == null || selectedProductData.getDepositId().isEmpty()) {
            isPayDeposit = false;
        }
        selectedProductData.setIsPayDeposit(isPayDeposit);
        // For CYF deals the quantity comes from selectedPassengerValue. Otherwise it comes from
        // the selected row's spinner.
        selectedProductData.setQuantitySelected(isCyfDeal ? selectedPassengerValue : selectedViewHolder.quantitySpinner.getSelectedItem());
        if (!isCyfDeal) {
            if (selectedViewHolder != null) {
                if (selectedViewHolder.saveLayout.getVisibility() == VISIBLE) {
                    String savePrice = selectedViewHolder.saveTV.getText().toString();

                    if (savePrice != null && !savePrice.isEmpty()) {
                        selectedProductData.setNewSavePrice(savePrice);
                    }
                }else{
                    selectedProductData.setNewSavePrice(null);
                    selectedProductData.setWasPrice("null");
                }
            }
        }
        if (selectedFlight != null) {
            selectedProductData.setFlights(getFlightData(selectedFlight));
        }
        // The current month goes with the product. The buttons stay disabled until the receiver
        // calls hideButtonProgress.
        productSelectionListener.onProductSelection(getCurrentMonthDataHolder(), selectedProductData, isGiftCheckout);

    }


    private void showButtonProgress(boolean isGiftCheckout) {
        ischeckOutBtnClicked = true;
        checkOutBtn.setEnabled(false);
        giveAsGift.setEnabled(false);
        if (isGiftCheckout) {
            progressGiftCheckout.setVisibility(VISIBLE);
        } else {
            progressCheckout.setVisibility(VISIBLE);
        }
    }

    /**
     * Undoes showButtonProgress. Both progress bars are hidden, whichever button was tapped.
     */
    public void hideButtonProgress() {
        ischeckOutBtnClicked = false;
        checkOutBtn.setEnabled(true);
        giveAsGift.setEnabled(true);
        progressCheckout.setVisibility(GONE);
        progressGiftCheckout.setVisibility(GONE);
    }


    /**
     * Deposit is the default. The radio and its surrounding row both get listeners, so a tap on
     * either changes the choice. The listeners are bound to this holder, and a later call binds
     * them to its own holder in their place.
     */
    public void handleRadioClick(ProductDataHolder productDataHolder) {
        productDataHolder.setIsPayDeposit(true);
        buyNowRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setRadioSelection(productDataHolder, false);
            }
        });
        buyNowLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setRadioSelection(productDataHolder, false);
            }
        });

        payDepRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setRadioSelection(productDataHolder, true);
            }
        });


        payDepLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setRadioSelection(productDataHolder, true);
            }
        });


    }

    /**
     * Both radios are set explicitly each time, so exactly one stays checked and the holder
     * matches it.
     */
    public void setRadioSelection(ProductDataHolder productDataHolder, boolean isPayDeposit) {
        try {
            if (isPayDeposit) {
                payDepRadio.setChecked(true);
                buyNowRadio.setChecked(false);
                productDataHolder.setIsPayDeposit(true);
            } else {
                payDepRadio.setChecked(false);
                buyNowRadio.setChecked(true);
                productDataHolder.setIsPayDeposit(false);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Three modes pick the month to request. isNextMonth uses the next available month.
     * isPrevMonth reloads the current month. With neither flag set, the previous available month
     * is used. monthNo and year stay empty when the holder lacks those values.
     */
    private void initiateNextOrPrevMonthReq(boolean isNextMonth, boolean isPrevMonth, boolean isNoCalender) {
        String monthNo = "";
        String year = "";

        String selectedBookingDayParams = "";
        if (isCyfDeal) {
            selectedBookingDayParams = getSelectedBookingParams();
        }

        if (isNextMonth) {

            if (currentMonthDataHolder.getNextAvailableMonth() != null && currentMonthDataHolder.getNextAvailableYear() != null) {
                monthNo = String.valueOf(currentMonthDataHolder.getNextAvailableMonth());
                year = String.valueOf(currentMonthDataHolder.getNextAvailableYear());
            }

        } else if (isPrevMonth) {
            if (currentMonthDataHolder.getCurrMonth() != null && currentMonthDataHolder.getCurrYear() != null) {

                try {
                    String monthName = String.valueOf(currentMonthDataHolder.getCurrMonth());
                    // The month is stored by full name and the API takes a number, e.g. "March"
                    // gives "3".
                    monthNo = Utils.convertGivenDateFormat(monthName, "MMMM", "M");

                    year = String.valueOf(currentMonthDataHolder.getCurrYear());
                } catch (Exception e) {
                    Log.i("Calendar_API", "" + e);
                }

            }
        } else {
            if (currentMonthDataHolder.getPrevAvailableMonth() != null && currentMonthDataHolder.getPrevAvailableYear() != null) {
                monthNo = String.valueOf(currentMonthDataHolder.getPrevAvailableMonth());
                year = String.valueOf(currentMonthDataHolder.getPrevAvailableYear());
            }

        }


        Log.i("Calendar_API", "Month " + monthNo);
        CalendarApiTask monthApiTask = new CalendarApiTask();
        // Request type 2 is used for month loads, 3 for product data for one date, and 4 for the
        // check-in/check-out product request.
        monthApiTask.setUiBridge((Activity) ctContext, this, 2, monthNo, year, selectedBookingDayParams, isNoCalender, this);
        monthApiTask.initiateLoader();
        monthApiTask.processCalendarApi();

    }

    private void initiateProductDataReq(CellDataHolder currentMonthDataHolder, boolean isFromDateSelection) {

        if (calendarApiTask != null) {
            calendarApiTask = null;
        }

        String selectedBookingDayParams = "";
        // Only CYF deals send the selected booking day parameters.
        if (isCyfDeal) {
            selectedBookingDayParams = getSelectedBookingParams();
        }
        calendarApiTask = new CalendarApiTask();
        calendarApiTask.setUiBridgeProduct((Activity) ctContext, this, 3, CalendarConstants.sdf_dd_MM_yyyy.format(currentMonthDataHolder.getDateObj()), currentMonthDataHolder, selectedBookingDayParams, isFromDateSelection, this);
        calendarApiTask.initiateLoader();
        calendarApiTask.processCalendarApi();


    }

    private void initiateProductDataReqChannel(CellDataHolder currentMonthDataHolder, boolean isFromDateSelection, String startDate, String endDate) {

        if (calendarApiTask != null) {
            calendarApiTask = null;
        }
        String selectedBookingDayParams = "";
        // Quantity is always 1 and dynamicTravelDeal always true here. Check-in and check-out use
        // the sdf_dd_MM_yyyy format.
        String url = "checkIn="+startDate+"&checkOut="+endDate+"&dynamicTravelDeal=true&quantity=1";
        calendarApiTask = new CalendarApiTask();
        calendarApiTask.setUiBridgeChannelManger((Activity) ctContext, this, 4, url, currentMonthDataHolder, selectedBookingDayParams, isFromDateSelection, this);
        calendarApiTask.initiateLoader();
        calendarApiTask.processCalendarApi();


    }

    /**
     * A multi-cell selection takes priority. The single prevSelectedCell is reset only when no
     * multi-cell selection is recorded.
     */
    private void resetCellSelection() {
        if (previousSelectedCells.size() > 0) {
            resetMultipleCellsSelection(previousSelectedCells);
            previousSelectedCells.clear();
        } else if (prevSelectedCell != null) {
            resetSingleCellSelection(prevSelectedCell);
        }
    }

    /**
     * Puts selected cells back to their unselected look by cell type. Each view's tag must be a
     * CalendarAdapter.ViewHolder, or the cast throws. A null cell type gets the default background
     * and its price text is left as it is.
     */
    private void resetMultipleCellsSelection(ArrayList<View> selectedCellList) {
        for (int i = 0, len = selectedCellList.size(); i < len; i++) {
            boolean isHidePriceSaveLay = false;
            CalendarAdapter.ViewHolder holder = (CalendarAdapter.ViewHolder) selectedCellList.get(i).getTag();
            String cellType = holder.cellType;
            // Types "3" and "4" get the disabled background. Only "3" shows its notification text
            // again.
            if (cellType != null && (cellType.equalsIgnoreCase("3") || cellType.equalsIgnoreCase("4"))) {

                selectedCellList.get(i).setBackgroundResource(R.drawable.disable_bg);
                if (cellType.equalsIgnoreCase("3")) {
                    TextView notificationRegion = (TextView) selectedCellList.get(i).findViewById(R.id.textview_1);
                    notificationRegion.setVisibility(VISIBLE);
                }
            } else if (cellType != null && (cellType.equalsIgnoreCase("6") || cellType.equalsIgnoreCase("7"))) {
                selectedCellList.get(i).setBackgroundResource(R.drawable.nonfocus_bg);
                if (cellType.equalsIgnoreCase("7")) {
                    TextView notificationRegion = (TextView) selectedCellList.get(i).findViewById(R.id.textview_1);
                    notificationRegion.setVisibility(VISIBLE);
                    // For type "7" the date and both texts are hidden, unless both the previous
                    // and the next month are shown.
                    if (!(currentMonthDataHolder.isShowPrevMonth() && currentMonthDataHolder.isShowNextMonth())) {
                        isHidePriceSaveLay = true;

                    }
                }
            } else {
                // Dynamic travel deals use their own normal background.
                if (isDynamicTravelDeal) {
                    selectedCellList.get(i).setBackgroundResource(R.drawable.normal_bg_cm);
                } else {
                    selectedCellList.get(i).setBackgroundResource(R.drawable.normal_bg);
                }

            }

            if (isHidePriceSaveLay) {

                selectedCellList.get(i).findViewById(R.id.date).setVisibility(INVISIBLE);
                selectedCellList.get(i).findViewById(R.id.textview_1).setVisibility(INVISIBLE);
                selectedCellList.get(i).findViewById(R.id.textview_2).setVisibility(INVISIBLE);

            } else if (cellType != null && !cellType.equalsIgnoreCase("4")) {
                TextView tvprice = (TextView) selectedCellList.get(i).findViewById(R.id.textview_2);
                tvprice.setVisibility(VISIBLE);
            }
            changeTextViewColor(selectedCellList.get(i), R.color.cell_text_default, cellType);
        }

    }

    /**
     * Resets all selection state and redraws the grid. It also clears the shared static
     * isServerComInProgress flag.
     */
    private void clearSelection(View v) {
        cellSelectionRange = -1;
        cellSelectedPos = -1;
        isNextOrPrevMonthCellSelected = false;
        selectedCellDataHolder = null;
        selectedProductData = null;
        if (prevSelectedCell != null) {
            resetSingleCellSelection(prevSelectedCell);
        }


        calendarAdapter.notifyDataSetChanged();
        clearProductDataList();
        setClearSelectionIsEnable(false);
        CalendarConstants.isServerComInProgress = false;
        noFlightDataLyt.setVisibility(View.GONE);
        selectedEndDate = null;
        selectedStartDate = null;
        cellSelectedPosStart = -1;
        cellSelectedPosEnd = -1;
        isProductSelected = false;
        selectedRoomTypePos = -1;
        tempCellSelectedPos = -1;
        no_product_text.setVisibility(GONE);
        isLastCellSelected = false;
        // For dynamic travel deals the check-in/check-out views are reset as well. Cell types in
        // the modified month are cleared so that updateCalendar redraws every cell unselected.
        if (isDynamicTravelDeal) {
            listTempCellSelectedPos.clear();
            initialCheckinCheckoutViewsVisibility();

            if(currentMonthDataHolder.isShowNextMonth()){
                btnNext.setVisibility(VISIBLE);
                txtNextmonth.setText(currentMonthDataHolder.getNextMonth());

            } else{
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                btnNext.setVisibility(INVISIBLE);
            }

            ArrayList<CellDataHolder> listCell = currentMonthDataHolderModified.getCellDataArray();
            for (int i = 0; i < listCell.size(); i++) {
                CellDataHolder cel = listCell.get(i);
                cel.setCellType(null);
            }
            updateCalendar(currentMonthDataHolderModified);
        }
    }
}
