package com.caldetec.wowcher.customcalendar.ui;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.ui.customviews.CyfProductAdapter;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightListView;
import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.model.flights.Flights;
import com.caldetec.wowcher.tooltip.Tooltip;
import com.caldetec.wowcher.ui.R;
import java.util.ArrayList;
import java.util.Date;

public class CalendarView extends LinearLayout implements
        IResponseListener,
        CheapestFlightListener,
        FlightListListener,
        AlternateFlightClickListener {
    private final Context ctContext;
    private LinearLayout lytCheckinCheckoutCalender,lytCheckinCheckoutDivider;
    private ImageView imgRemoveNight, imgAddNight;
    private TextView txtCheckinAddDate, txtCheckoutAddDate, txtCheckinDate, txtCheckoutDate, txtNoOfNights;
    /**
     * indicate if the current deal is for dynamic travel or not
     **/
    private boolean isDynamicTravelDeal = false;
    private ProductDataHolder selectedProductData;
    public CyfProductAdapter cyfProductAdapter;
    private ExpandableHeightListView productsListView;
    private LinearLayout step1LytBottomDevider;
    private RelativeLayout lytStep1;
    private TextView txtStep2;
    private Button clearSelectionBtn;
    private ArrayList<ProductDataHolder> cellProductList;
    private WindowManager mWindowManager;
    private Tooltip.Builder builder;
    private boolean isPricePerPersonDeal = false;
    /**
     * Only the product whose voucher id matches the selected one gets the new flight price
     * difference; every product still goes into the list, so the adapter always redraws the full
     * set. Both selectedProductData and cellProductList must be set before this is called.
     */
    public void calculatePriceDiff(FlightList flightList) {
        ArrayList<ProductDataHolder> list = new ArrayList<>();
        for (ProductDataHolder cellProductData : cellProductList) {
            if (selectedProductData.getVoucherProductId().equalsIgnoreCase(cellProductData.getVoucherProductId())) {
                cellProductData.setFlightPriceDiff(flightList.getPriceDiff());
            }
            list.add(cellProductData);
        }
        cyfProductAdapter.updatePriceNowText(list);
    }

    /**
     * Copies the price difference, the airports and both journeys into a new Flights object.
     */
    private Flights getFlightData(FlightList item) {
        Flights flights = new Flights();
        flights.setPriceDiff(item.getPriceDiff());
        flights.setArrivalAirport(item.getArrivalAirport());
        flights.setDepartureAirport(item.getDepartureAirport());
        flights.setInbound(item.getInboundJourney());
        flights.setOutbound(item.getOutboundJourney());
        return flights;
    }

    private void scrollToViewPosition() {
        //When we select a date scroll up the screen so that the price card is placed just below the calendar
            getParentScrollView().postDelayed(() -> getParentScrollView().smoothScrollTo(0, (int) productsListView.getY() - txtStep2.getHeight() -50), 100);
    }

    public boolean isDynamicTravelDeal() {
        return isDynamicTravelDeal;
    }
    public boolean isPricePerPersonDeal() {
        return isPricePerPersonDeal;
    }


    /**
     * The flag is stored before any view is touched. True switches on the check-in/check-out block
     * and resets it to its empty state. False only hides the block and leaves the step-1 styling
     * as it was. The views must already be bound.
     */
    public void setDynamicTravelDeal(boolean dynamicTravelDeal) {
        isDynamicTravelDeal = dynamicTravelDeal;
        if (isDynamicTravelDeal) {
            lytCheckinCheckoutCalender.setVisibility(View.VISIBLE);
            lytStep1.setBackgroundColor(ctContext.getResources().getColor(R.color.white_color));
            step1LytBottomDevider.setVisibility(View.INVISIBLE);
            lytCheckinCheckoutDivider.setVisibility(View.VISIBLE);
            clearSelectionBtn.setBackground(ctContext.getDrawable(R.drawable.clear_selection_bg_cm));
            initialCheckinCheckoutViewsVisibility();
        } else {
            lytCheckinCheckoutCalender.setVisibility(View.GONE);
        }
    }
    public void setPricePerPersonDeal(boolean pricePerPersonDeal) {
        isPricePerPersonDeal = pricePerPersonDeal;
    }
    /**
     * This is the empty state. Both "add date" prompts are shown, with check-out greyed. The dates
     * and night count are cleared and hidden, and the add/remove-night buttons are hidden until a
     * range exists.
     */
    private void initialCheckinCheckoutViewsVisibility() {
        txtCheckinAddDate.setVisibility(View.VISIBLE);
        txtCheckoutAddDate.setVisibility(View.VISIBLE);
        txtCheckoutAddDate.setTextColor(ctContext.getResources().getColor(R.color.disabled_grey));
        txtCheckinDate.setText("");
        txtCheckinDate.setVisibility(View.GONE);
        txtCheckoutDate.setText("");
        txtCheckoutDate.setVisibility(View.GONE);

        imgRemoveNight.setVisibility(View.GONE);
        imgAddNight.setVisibility(View.GONE);
        txtNoOfNights.setText("");
        txtNoOfNights.setVisibility(View.GONE);
    }

    private void setUpToolTip(View v, String tooltipMessage) {
        //Get the touched view location
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The window manager is looked up again on every tooltip, and the builder is kept in a
        // field, replacing the previous one.
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The tooltip is set to 1.8 times the display width. For example, 1080 px gives 1944 px.
        int tooltipWidth = (int) (displayMetrics.widthPixels * 1.8f);
        //Now init the tooltip
        builder = new Tooltip.Builder(v, R.style.TooltipForVIP)
                .setCancelable(true)
                .setDismissOnClick(true)
                .setCornerRadius(10)
                .setStrokeColor(getResources().getColor(R.color.raf_tooltip_border))
                .setStrokeWidth(3)
                .setBackgroundColor(getResources().getColor(R.color.raf_tooltip_bg))
                .setGravity(Gravity.BOTTOM)
                .setArrowWidth(60f)
                .setArrowHeight(60f)
                .setArrow(getResources().getDrawable(R.drawable.tooltip_up_arrow_raf))
                .setFocusable(true)
                .setWidth(tooltipWidth)
                .setText(tooltipMessage)
                .setTextSize(12)
                .setTextColor(getResources().getColor(R.color.raf_tooltip_border))
                .setTextGravity(Gravity.CENTER)
                .isCMDeal(true);

        builder.show();

    }

    private String getNumberOfNightString(Date selectedDate, Date clickDateString) {
        int nightCount = (int) diffInDays(selectedDate, clickDateString);
        // Only counts above 1 take the plural, so 0 becomes "0 night". The long from diffInDays is
        // narrowed to int first.
        return nightCount > 1 ? nightCount + " nights" : nightCount + " night";
    }

    private boolean isSoldOutPresentInRange(long selectedDate, long clickDateString) {
          return false;
    }

    private boolean isSoldOutPresentInRangeForChannelManagerDeal(){
        return true;
    }

    public class CalendarAdapter extends ArrayAdapter<CellDataHolder> {
        private LayoutInflater inflater;
        private boolean isProductDataRequested;

        /**
         * Every cell is built from calendar_day_layout; the inflater is created once per adapter.
         */
        public CalendarAdapter(Context context, ArrayList<CellDataHolder> months) {
            super(context, R.layout.calendar_day_layout, months);
            inflater = LayoutInflater.from(context);
        }
    }
}
