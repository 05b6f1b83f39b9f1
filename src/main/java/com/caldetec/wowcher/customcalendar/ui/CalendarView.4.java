package com.caldetec.wowcher.customcalendar.ui;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightController;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.customcalendar.listener.IProductSelectionListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CalendarRoomView;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductChannelData;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.ui.customviews.CyfProductAdapter;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightListView;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.ui.CalendarActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Month grid view that takes month data (type 2), the products of a cell (type 3) and channel
 * manager room types (type 4) through onReceiveResponse; other response types are ignored.
 */
public class CalendarView extends LinearLayout implements IResponseListener ,CheapestFlightListener ,FlightListListener,AlternateFlightClickListener {
    // internal components
    private LinearLayout btnNext;
    public CalendarAdapter calendarAdapter;
    public CalendarProductAdapter calendarProductAdapter;
    private String cellProductId;
    private ArrayList<ProductDataHolder> cellProductList;
    private int cellProductPrice;
    public MonthDataHolder currentMonthDataHolder;
    public CyfProductAdapter cyfProductAdapter;
    private CellDataHolder endDateData;
    private String flightSelectedDate;
    private boolean isDayEvent;
    private boolean isNextOrPrevMonthCellSelected;
    private boolean isRetainLastSelection;
    private RelativeLayout layoutRoomTypeDropdown;
    private ListView listView;
    private TextView no_product_text;
    private ScrollView parentScrollView;
    private ProductChannelData productChannelData;
    private IProductSelectionListener productSelectionListener;
    public TextView roomTypeText;
    private LinearLayout roomTypelyt;
    private long selectedDate;
    private Date selectedEndDate;
    private Date selectedStartDate;
    private TextView txtCheckoutDate, txtNoOfNights;
    private ProductDataHolder selectedProductData;
    public boolean isCyfDeal;
    private TextView txtStep2;
    public TextView txtStep3;
    public LinearLayout txtStep3Separator;
    private ImageView imgAddNight, imgRemoveNight;
    public LinearLayout step3Lay;


    private TextView txtNextmonth;
    public boolean isProductSelected = false;
    ArrayList<Long> soldoutArray = null;

    public MonthDataHolder currentMonthDataHolderModified;
    public int selectedRoomTypePos = -1;
    public boolean isLastCellSelected = false;

    private int cellSelectedPos = -1;
    private int tempCellSelectedPos = -1;
    private int cellSelectedPosStart = -1;
    private int cellSelectedPosEnd = -1;
    private int cellSelectionRange = -1;
    private String flightToDateFormat = "yyyy-MM-dd";
    private String flightFromDateFormat = "dd-MM-yyyy";
    private boolean isDynamicTravelDeal = false;
    private boolean isNextMonthLoading = false;
    private boolean isPrevMonthLoading = false;
    List<CalendarRoomView> calendarRoomViewList = new ArrayList<>();
    private boolean isPricePerPersonDeal = false;
    private boolean isContainAdminFee = false;
    private final Context ctContext;

    /**
     * The target is cut to day precision by a format/parse round trip through sdf_ddMMyyyy, so its
     * time of day is ignored. Both ends count as inside. Start and end are compared as given, so
     * they must already be at that day precision. A parse failure gives false.
     */
    private boolean checkDateIsBetweenTwoDates(Date targetDate, Date startDate, Date endDate) {
        boolean flag = false;
        try {

            Date targetDateObj = CalendarConstants.sdf_ddMMyyyy.parse(CalendarConstants.sdf_ddMMyyyy.format(targetDate));

            if(targetDateObj.equals(startDate) || targetDateObj.equals(endDate)) {
                flag = true;
            } else if(targetDateObj.after(startDate) && targetDateObj.before(endDate)) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    // pass string date
    private boolean checkDateIsBetweenTwoDates(Date targetDate, String dateStartStr, String dateEndStr) {
        boolean flag = false;
        try {

            // Both strings must match the sdf_ddMMyyyy pattern; if either fails to parse, the
            // result is false.
            Date dateStart = CalendarConstants.sdf_ddMMyyyy.parse(dateStartStr);
            Date dateEnd = CalendarConstants.sdf_ddMMyyyy.parse(dateEndStr);

            Date targetDateObj = CalendarConstants.sdf_ddMMyyyy.parse(CalendarConstants.sdf_ddMMyyyy.format(targetDate));

            if(targetDateObj.equals(dateStart) || targetDateObj.equals(dateEnd)) {
                flag = true;
            } else if(targetDateObj.after(dateStart) && targetDateObj.before(dateEnd)) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * True only when the span strictly encloses the month. A first date equal to the month start,
     * or a last date equal to the month end, gives false.
     */
    private boolean checkMonthIsBetweenTwoDates(Date firstDate, Date lastDate, String monthStartDateStr, String monthEndDateStr) {
        boolean flag = false;
        try {

            Date monthStartDate = CalendarConstants.sdf_ddMMyyyy.parse(monthStartDateStr);
            Date monthEndDate = CalendarConstants.sdf_ddMMyyyy.parse(monthEndDateStr);

            Date firstDateObj = CalendarConstants.sdf_ddMMyyyy.parse(CalendarConstants.sdf_ddMMyyyy.format(firstDate));
            Date lastDateObj = CalendarConstants.sdf_ddMMyyyy.parse(CalendarConstants.sdf_ddMMyyyy.format(lastDate));

            if(firstDateObj.before(monthStartDate) && lastDateObj.after(monthEndDate)) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    // 1 = first column of the week row, 2 = last column, 0 = otherwise
    private int getCellCornerType(int cellPos) {
        int type = 0;
        // The grid is seven cells wide, e.g. 14 gives 1, 20 gives 2, and 15 gives 0.
        if(cellPos == 0 || (cellPos % 7 == 0)) {
            type = 1;
        } else if((cellPos + 1) % 7 == 0) {
            type = 2;
        }
        return type;
    }

    /**
     * Adds an English ordinal in HTML superscript; 11 to 13 take "th", so "21" gets "st" and "12"
     * gets "th". A string that is not a number comes back unchanged.
     */
    private String appendSuffix(String dayStr) {
        String newRes = dayStr;
        try {
            int day = Integer.parseInt(dayStr);
            if (day >= 11 && day <= 13) {
                newRes = newRes + "<sup><small>th</small></sup>";
            }else if (newRes.endsWith("1")) {
                newRes = newRes + "<sup><small>st</small></sup>";
            } else if (newRes.endsWith("2")) {
                newRes = newRes + "<sup><small>nd</small></sup>";
            } else if (newRes.endsWith("3")) {
                newRes = newRes + "<sup><small>rd</small></sup>";
            } else {
                newRes = newRes + "<sup><small>th</small></sup>";
            }
        } catch(Exception e) {

        }

        return newRes;
    }
    private String appendMonth(Date selectedDateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDateTime);
        // Calendar.MONTH counts from zero, so one is added to match the 1 to 12 checks below.
        int month = calendar.get(Calendar.MONTH) + 1;

        String monthStr = "";

        try {
            if(month == 1) {
                monthStr = " Jan";
            } else if(month == 2) {
                monthStr = " Feb";
            } else if(month == 3) {
                monthStr = " Mar";
            } else if(month == 4) {
                monthStr = " Apr";
            } else if(month == 5) {
                monthStr = " May";
            } else if(month == 6) {
                monthStr = " Jun";
            } else if(month == 7) {
                monthStr = " Jul";
            } else if(month == 8) {
                monthStr = " Aug";
            } else if(month == 9) {
                monthStr = " Sep";
            } else if(month == 10) {
                monthStr = " Oct";
            } else if(month == 11) {
                monthStr = " Nov";
            } else if(month == 12) {
                monthStr = " Dec";
            }
        } catch(Exception e) {

        }

        // Month abbreviations keep their leading space and are lower-cased when Constants.TTD is
        // 1.
        if(Constants.TTD ==1) {
            monthStr = monthStr.toLowerCase(Locale.ROOT);
        }
        return monthStr;
    }


    /**
     * Applies the selection range from the selected date, rejecting it when a sold out
     * date falls inside the range.
     *
     * @param range number of days from the selected date
     * @return true if the range was applied
     */
    public boolean setSelectionRange(int range) {
        {

            // Both the cell position and selectedDate use -1 to mean nothing is selected; either
            // one unset rejects the range.
            if (cellSelectedPos == -1 || selectedDate == -1) {
                return false;
            }
            this.cellSelectionRange = range;
            // Days become milliseconds for the sold-out check, e.g. a range of 3 gives 259,200,000
            // ms.
            long rangeEnd = TimeUnit.DAYS.toMillis(cellSelectionRange);
            // A negative range is stored as is, but it returns false without a redraw.
            if (cellSelectionRange > -1) {
                boolean isSoldOutPresentInRange = false;
                if(soldoutArray.size() > 0) {
                    isSoldOutPresentInRange = isSoldOutPresentInRange(selectedDate, selectedDate + rangeEnd);
                }
                if (!isSoldOutPresentInRange) {
                    calendarAdapter.notifyDataSetChanged();
                    return true;
                } else {
                    // A rejected range is reset to -1 so the adapter does not draw it.
                    cellSelectionRange = -1;
                    Toast.makeText(ctContext, "SoldOut should not presnt in between scheduled travel.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

        }
        return false;
    }


    public boolean setSelectionRangeChannelManager(int range) {
        {

            if (selectedStartDate == null || selectedEndDate == null) {
                return false;
            }
            cellSelectionRange = range;
            if (cellSelectionRange > -1) {
                boolean isSoldOutPresentInRange = isSoldOutPresentInRangeForChannelManagerDeal();
                // A true result from the sold-out check is what keeps the range here: every cell
                // type is reset and the grid redrawn. A false result clears the whole selection
                // and shows the sold-out message.
                if (isSoldOutPresentInRange) {
                if(currentMonthDataHolder.isShowNextMonth()) {
                    btnNext.setVisibility(View.VISIBLE);
                    txtNextmonth.setText(currentMonthDataHolder.getNextMonth());
                } else {
                    btnNext.setVisibility(View.INVISIBLE);
                }
                List<CellDataHolder> oldCellDataArray = currentMonthDataHolderModified.getCellDataArray();
                for (int i = 0; i < oldCellDataArray.size(); i++) {
                    // Clearing each cell's type in the modified month makes the redraw drop the
                    // highlighting from the earlier selection.
                    oldCellDataArray.get(i).setCellType(null);
                }
                calendarAdapter.notifyDataSetChanged();
                return true;

            } else {
                // selectedDate goes back to the -1 sentinel that setSelectionRange checks.
                selectedDate = -1;
                clearSelection(new View(ctContext));
                Toast.makeText(ctContext, "SoldOut should not presnt in between scheduled travel.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        }
        return false;
    }


    public ListView getProductsListView() {
        return productsListView;
    }

    public void setProductsListView(ExpandableHeightListView productsListView) {
        this.productsListView = findViewById(R.id.calendar_product_list);
    }

    public ScrollView getParentScrollView() {
        return parentScrollView;
    }

    private ExpandableHeightListView productsListView;

    private List listTempCellSelectedPos = new ArrayList();

    @Override
    public void onReceiveResponse(Object response, int responseType) {
        // 2: calendar month data
        if (responseType == 2) {
            // Both names refer to the same response object.
            currentMonthDataHolderModified = (MonthDataHolder) response;
            MonthDataHolder monthDataHolder = (MonthDataHolder) response;

            // Non-dynamic deals drop the whole selection on a month change. Dynamic travel deals
            // keep the chosen start and end dates so a stay can cross months; only the grid
            // positions are reset, because they index the previous month's cells.
            if(!isDynamicTravelDeal) {
                setClearSelectionIsEnable(false);
                resetCellSelection();
                cellSelectionRange = -1;
                cellSelectedPos = -1;
                selectedDate = -1;
                clearProductDataList();
            } else {
                cellSelectedPosStart = -1;
                cellSelectedPosEnd = -1;
                listTempCellSelectedPos.clear();
            }
            // Positions from the previous grid mean nothing in the new one, so both are reset for
            // every deal type.
            cellSelectedPos = -1;
            tempCellSelectedPos = -1;
            updateCalendar(monthDataHolder);



            // After moving to the next month, extend the check-out date by one day if available
            if (isNextMonthLoading) {
                isNextMonthLoading = false;

                if (selectedEndDate != null) {
                    // Runs 500 ms later on this thread's looper, after updateCalendar has
                    // returned. The scan below reads the adapter's cells as they are at that
                    // moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The scan keeps the last matching index. If the end date is not in
                            // this grid, cellSelectedPosEnd keeps its earlier value.
                            for (int i = 0; i < calendarAdapter.getCount(); i++) {
                                CellDataHolder cellDataHolder = calendarAdapter.getItem(i);
                                if (isSameDate(selectedEndDate, cellDataHolder.getDateObj())) {
                                    cellSelectedPosEnd = i;
                                }
                            }

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedEndDate);
                            // Calendar rolls over month ends, so 31 Jan plus one day gives 1 Feb.
                            calendar.add(Calendar.DATE, 1);

                            // The check-out date moves only if a next cell exists in this grid and
                            // that day is available.
                            if (cellSelectedPosEnd + 1 < calendarAdapter.getCount() &&
                                    isDateAvailable(calendarAdapter.getItem(cellSelectedPosEnd + 1))) {

                                selectedEndDate = calendar.getTime();
                                // setSelectionRange measures its sold-out check from selectedDate,
                                // so the new end is stored before the call.
                                selectedDate = calendar.getTime().getTime();

                                setSelectionRange((int) diffInDays(selectedStartDate, selectedEndDate));
                                txtNoOfNights.setText(String.valueOf((int) diffInDays(selectedStartDate, selectedEndDate)) + " night");
                                txtNoOfNights.setVisibility(View.VISIBLE);
                                imgRemoveNight.setVisibility(View.GONE);
                                imgAddNight.setVisibility(View.GONE);

                                // The end position advances only after both checks have passed, so
                                // it stays in step with selectedEndDate.
                                cellSelectedPosEnd = cellSelectedPosEnd + 1;
                                endDateData = calendarAdapter.getItem(cellSelectedPosEnd);
                                String dd = String.valueOf(endDateData.getDateObj().getDate());
                                dd = appendSuffix(dd);
                                dd += appendMonth(endDateData.getDateObj());
                                txtCheckoutDate.setText(Html.fromHtml(dd));
                                txtCheckoutDate.setVisibility(View.VISIBLE);

                                // Products for the new stay are requested with both dates in the
                                // sdf_dd_MM_yyyy pattern.
                                initiateProductDataReqChannel(endDateData, false,
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));

                            }

                        }
                    }, 500);

                }
            }
            // After moving to the previous month, shorten the check-out date by one day
            if (isPrevMonthLoading) {
                isPrevMonthLoading = false;

                if (selectedEndDate != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < calendarAdapter.getCount(); i++) {
                                CellDataHolder cellDataHolder = calendarAdapter.getItem(i);
                                if (isSameDate(selectedEndDate, cellDataHolder.getDateObj())) {
                                    cellSelectedPosEnd = i;
                                }
                            }

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedEndDate);
                            calendar.add(Calendar.DATE, -1);

                            // The check-out date is never pulled back onto the check-in day, so at
                            // least one night remains, and the index cannot go below the first
                            // cell.
                            if (!isSameDate(selectedStartDate, calendar.getTime()) && cellSelectedPosEnd - 1 >= 0) {
                                selectedEndDate = calendar.getTime();
                                selectedDate = calendar.getTime().getTime();

                                setSelectionRange((int) diffInDays(selectedStartDate, selectedEndDate));
                                txtNoOfNights.setText(String.valueOf((int) diffInDays(selectedStartDate, selectedEndDate)) + " night");
                                txtNoOfNights.setVisibility(View.VISIBLE);
                                imgRemoveNight.setVisibility(View.GONE);
                                imgAddNight.setVisibility(View.GONE);

                                cellSelectedPosEnd = cellSelectedPosEnd - 1;
                                endDateData = calendarAdapter.getItem(cellSelectedPosEnd);
                                String dd = String.valueOf(endDateData.getDateObj().getDate());
                                dd = appendSuffix(dd);
                                dd += appendMonth(endDateData.getDateObj());
                                txtCheckoutDate.setText(Html.fromHtml(dd));
                                txtCheckoutDate.setVisibility(View.VISIBLE);

                                initiateProductDataReqChannel(endDateData, false,
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));

                            }

                        }
                    }, 500);

                }
            }

            // When a product is to be restored, the dialog stays open until the products response,
            // which closes it for retained selections.
            if (isRetainLastSelection && selectedProductData == null) {
                closeProgressDialog();
            }

            if(isDynamicTravelDeal) {
                closeProgressDialog();

                // With the last cell chosen and no end date yet, the first cell of the new grid
                // becomes the pending position.
                if(isLastCellSelected && selectedEndDate == null) {
                    tempCellSelectedPos = 0;
                }
            }


            if(isDynamicTravelDeal && selectedStartDate != null && selectedEndDate != null) {
                isProductSelected = true;
            }

            // Only while a check-in date is chosen and no check-out date yet, unavailable dates
            // are checked after the same 500 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(selectedStartDate != null && selectedEndDate == null) {
                        checkAnyNotAvailableDateAndUpdateCalendar();
                    }
                }
            }, 500);
        // 3: products of the selected cell
        } else if (responseType == 3) {
            CellDataHolder cellData = (CellDataHolder) response;

            cellProductList = cellData.getProductDataArray();
            String day_hotel = "";
            if(isDayEvent) {
                // CYF deals number these steps differently: step5 and step7 instead of step2 and
                // step3.
                day_hotel = ctContext.getResources().getString(R.string.cal_choose_option, isCyfDeal ? ctContext.getResources().getString(R.string.step5) : ctContext.getResources().getString(R.string.step2));
            } else {
                day_hotel = ctContext.getResources().getString(R.string.cal_choose_stay, isCyfDeal ? ctContext.getResources().getString(R.string.step5) : ctContext.getResources().getString(R.string.step2));
            }
            txtStep2.setVisibility(VISIBLE);
            txtStep2.setAlpha(1);
            txtStep2.setText(day_hotel);

            String payOption = ctContext.getResources().getString(R.string.cal_choose_payment_option, isCyfDeal ? ctContext.getResources().getString(R.string.step7) : ctContext.getResources().getString(R.string.step3));

            txtStep3.setText(payOption);
            // The step 3 label stays hidden while its container and separator are shown.
            txtStep3.setVisibility(View.GONE);
            step3Lay.setVisibility(VISIBLE);
            txtStep3Separator.setVisibility(VISIBLE);
            if(isCyfDeal) {
                ((CalendarActivity)ctContext).showProgressDailog();
                CheapestFlightController cheapestFlightController = new CheapestFlightController();
                cheapestFlightController.setApiListeners(this,(Activity) ctContext);
                if(cellData !=null && cellData.getProductDataArray()!=null) {
                    // Only the first product's id and price feed the flight search. The list must
                    // be non-empty, and getNowPrice must hold a whole number: "49" parses, "49.99"
                    // throws NumberFormatException.
                    cellProductId = cellData.getProductDataArray().get(0).getVoucherProductId();
                    cellProductPrice = Integer.parseInt(cellData.getProductDataArray().get(0).getNowPrice());
                    // The cell date is turned from the day-first pattern into the year-first
                    // pattern before the request.
                    flightSelectedDate = Utils.convertGivenDateFormat(cellData.getDateString(), flightFromDateFormat, flightToDateFormat);
                    cheapestFlightController.executeCheapestFlightTask(flightSelectedDate, cellProductId, ctContext);
                }


            }
            if(isCyfDeal) {
                // CYF deals list products with CyfProductAdapter. Other deals use
                // CalendarProductAdapter, which also takes the dynamic, per-person and admin-fee
                // flags.
                cyfProductAdapter = new CyfProductAdapter(getContext(), cellData.getProductDataArray(), null, this, productSelectionListener);
                productsListView.setAdapter(cyfProductAdapter);
                cyfProductAdapter.notifyDataSetChanged();
            } else {
                calendarProductAdapter = new CalendarProductAdapter(getContext(), cellData.getProductDataArray(), null, this, isDynamicTravelDeal, productSelectionListener, isPricePerPersonDeal, isContainAdminFee);
                productsListView.setAdapter(calendarProductAdapter);
                calendarProductAdapter.notifyDataSetChanged();
            }


            // The flag is cleared here, so only one products response closes the dialog for a next
            // or previous month cell.
            if (isNextOrPrevMonthCellSelected || isRetainLastSelection) {
                isNextOrPrevMonthCellSelected = false;
                closeProgressDialog();
            }
        // 4: room types and products of a channel manager deal
        } else if (responseType == 4) {
            productChannelData = (ProductChannelData) response;
            // A null or empty room list shows the no-product text and hides the step 2 label.
            if(null != productChannelData && null != productChannelData.getCalendarProductViewVOList() && productChannelData.getCalendarProductViewVOList().size() > 0) {
                txtStep2.setVisibility(VISIBLE);
                txtStep2.setAlpha(1);
                step3Lay.setVisibility(VISIBLE);
                calendarRoomViewList.clear();
                calendarRoomViewList.addAll(productChannelData.getCalendarProductViewVOList());
                roomTypelyt.setVisibility(VISIBLE);
                layoutRoomTypeDropdown.setVisibility(VISIBLE);
                List<CharSequence> chars = new ArrayList<>();
                for(int i=0; i<calendarRoomViewList.size(); i++) {
                    chars.add(calendarRoomViewList.get(i).getRoomType());
                }

                final ArrayAdapter<CharSequence> serviceTypeArrayAdapter = new ArrayAdapter<CharSequence>(ctContext,
                        R.layout.custom_spinner, R.id.spinnerText, chars);
                listView.setAdapter(serviceTypeArrayAdapter);
                // The first room type is preselected; its index goes into selectedRoomTypePos and
                // its products fill the list.
                roomTypeText.setText(calendarRoomViewList.get(0).getRoomType());
                selectedRoomTypePos = 0;
                calendarProductAdapter = new CalendarProductAdapter(getContext(), calendarRoomViewList.get(0).getCalendarProductViewVOList(), null, this, isDynamicTravelDeal, productSelectionListener, isPricePerPersonDeal, isContainAdminFee);
                productsListView.setAdapter(calendarProductAdapter);
                calendarProductAdapter.notifyDataSetChanged();
                no_product_text.setVisibility(GONE);
                productsListView.setVisibility(View.VISIBLE);
            } else {
                no_product_text.setVisibility(View.VISIBLE);
                productsListView.setVisibility(View.GONE);
                txtStep2.setVisibility(GONE);
            }

        }
    }
}
