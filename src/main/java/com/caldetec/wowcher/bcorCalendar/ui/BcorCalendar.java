/*
 * Shows a month grid of availability for a deal, with month and year labels and previous and next
 * controls. The layout is inflated through data binding only by the two constructors that call
 * initControl. A caller sets the Activity, then calls fetchCalendarData, which stores the request
 * and starts an API controller with this view as its listener. onDataReceived fills the grid,
 * labels and button visibility, and onDataFailure hides the calendar. The arrow handlers refetch
 * using the months from the last stored response, so bcorCalendarData links navigation to that
 * response.
 */
package com.caldetec.wowcher.bcorCalendar.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.caldetec.wowcher.bcorCalendar.adapters.BcorCalendarAdapter;
import com.caldetec.wowcher.bcorCalendar.controller.BcorAvailabilityApiController;
import com.caldetec.wowcher.bcorCalendar.controller.BcorAvailabilityApiListener;
import com.caldetec.wowcher.bcorCalendar.model.BcorAvailibilityResponse;
import com.caldetec.wowcher.bcorCalendar.model.BcorCalendarData;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightGridView;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.AvailabilityCalendarLayoutBinding;

/**
 *  Custom Calendar implementation
 *
 */

public class BcorCalendar extends LinearLayout implements BcorAvailabilityApiListener {

    // for date-time formatting
    private static final String MONTH_DATE_FORMAT = "MMMM";
    private static final String YEAR_DATE_FORMAT = "yyyy";

    private final Context ctContext;
    /**
     * Holds the last response data that passed the null checks; it stays null until then, and both
     * arrow handlers return early while it is null.
     */
    private BcorCalendarData bcorCalendarData;
    private BcorAvailibilityResponse bcorAvailibilityResponse;
    private String dealId, leadProductId, currencySymbol;
    private Activity activity;
    private BcorCalendarAdapter bcorCalendarAdapter;
    private AvailabilityCalendarLayoutBinding binding;
    private ExpandableHeightGridView gridView;
    private int qty;
    private String year;

    /**
     * Unlike the other constructors this does not call initControl, so binding is never created on
     * this path.
     */
    public BcorCalendar(Context context) {
        super(context);
        this.ctContext = context;

    }

    public BcorCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctContext = context;
        initControl(context, attrs);
    }

    public BcorCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctContext = context;
        initControl(context, attrs);
    }

    /**
     * Load UI components from xml file
     */
    public void initControl(Context context, AttributeSet attrs) {

        LayoutInflater capitalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this with attachToRoot true adds the inflated layout as this view's child, and
        // the binding fields point at those child views.
        binding = DataBindingUtil.inflate(capitalInflater,R.layout.availability_calendar_layout, this, true);
        binding.bcorCalendarGrid.setExpanded(true);

        currencySymbol = ctContext.getResources().getString(R.string.currency_symbol_pound);

        // The handlers are attached through binding, so this call must come after inflation.
        assignClickHandlers();
    }

    /**
     * The stored Activity is the one fetchCalendarData hands to each new controller.
     */
    public void setActivityContext(Activity currentActivity){
        activity = currentActivity;
    }

    /**
     * The request values are stored before the call so that the month and year getters, and the
     * arrow handlers that reuse dealId and leadProductId, see this request. Each call creates a
     * new controller.
     */
    public void fetchCalendarData(String id, String prodId,boolean isCurrent,String month,String year,int qty){

        this.dealId = id;
        this.leadProductId = prodId;
        this.qty = qty;

        this.month = month;
        this.year = year;

        // Executing the API
        BcorAvailabilityApiController getSelectedDayDetailsApiController = new BcorAvailabilityApiController(activity, this);

        getSelectedDayDetailsApiController.executeCheckoutTokenAPI(id,prodId,isCurrent,month,year, qty);

    }

    @Override
    public void onDataReceived(BcorAvailibilityResponse availibilityResponse) {

        // A null response or null data leaves the previously shown month unchanged.
        if(availibilityResponse!=null && availibilityResponse.getData()!=null) {
            bcorCalendarData = availibilityResponse.getData();

            // The adapter is rebuilt only when both the date list and the month name exist; the
            // month name is turned into a number by CalendarConstants.getMonthIntValue.
            if(bcorCalendarData.getCalendarDateViewVOList() != null && bcorCalendarData.getCurrentMonth() != null) {
                bcorCalendarAdapter = new BcorCalendarAdapter(ctContext, bcorCalendarData.getCalendarDateViewVOList(),binding.bcorCalendarGrid,CalendarConstants.getMonthIntValue(bcorCalendarData.getCurrentMonth()));
                binding.bcorCalendarGrid.setAdapter(bcorCalendarAdapter);
            }
            if(bcorCalendarData.getCurrentMonth() !=null)
                binding.calendarDateMonthDisplay.setText(bcorCalendarData.getCurrentMonth());
            // Concatenating with an empty string turns the year into text.
            binding.calendarDateYearDisplay.setText(bcorCalendarData.getCurrentYear()+"");

            // INVISIBLE keeps the button's space in the layout. The button also hides when the
            // next month is null or empty.
            if(bcorCalendarData.isFutureMonthsUnavailable() || TextUtils.isEmpty(bcorCalendarData.getNextMonth())){
                binding.calendarNextButton.setVisibility(INVISIBLE);
            }else{
                binding.calendarNextButton.setVisibility(VISIBLE);
                binding.rightMonth.setText((""));
            }
            if(bcorCalendarData.isPastMonthsUnavailable()){
                binding.calendarPrevButton.setVisibility(INVISIBLE);
            }else{
                binding.calendarPrevButton.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onDataFailure() {
        // GONE hides the whole calendar and frees its space after a failed request.
        binding.lnAvailibilityCalendarLayout.setVisibility(GONE);
    }


    private void assignClickHandlers() {
        binding.rightLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bcorCalendarData == null) {
                    return;
                }
                // Moving forward always resets quantity to 1 and isCurrent to false. The numeric
                // next month and year are passed as strings.
                fetchCalendarData(dealId,leadProductId,false,String.valueOf(bcorCalendarData.getNextAvailableMonth()),String.valueOf(bcorCalendarData.getNextAvailableYear()),1);

            }
        });

        binding.leftLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bcorCalendarData == null) {
                    return;
                }
                // Moving back passes the previous month and year values as they are, also with
                // quantity 1.
                fetchCalendarData(dealId,leadProductId,false,bcorCalendarData.getPreviousAvailableMonth(),bcorCalendarData.getPreviousAvailableYear(),1);
            }
        });

        binding.bcorCalendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Every cell tap shows the same message; position and id are ignored.
                Toast.makeText(ctContext, ctContext.getResources().getString(R.string.bcor_message),Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Set by fetchCalendarData, so the getters return the last requested month, not the month the
     * response displays.
     */
    private String month;

    public String getCalendarMonth(){
        return month;
    }

    public String getCalendarYear(){
        return year;
    }

}
