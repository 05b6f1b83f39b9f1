/*
 * Fills a seven-column booking calendar grid with one cell per date. Each cell shows the day with
 * an ordinal suffix, plus sold-out, available and extra-price labels. Dates come from the
 * adapter's own list field, which setData replaces, and getView recycles cells through ViewHolder
 * tags. A cell's colours depend on whether its date falls in calendarMonth, a two-digit month
 * string, and on the sold-out and unavailable flags. Its size comes from the grid's measured
 * width.
 */
package com.caldetec.wowcher.bcorCalendar.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldetec.wowcher.bcorCalendar.model.BcorCalendarDateDetails;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightGridView;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *
 * Binding data from model class to views of the calendar grid view items
 */
public class BcorCalendarAdapter extends ArrayAdapter<BcorCalendarDateDetails> {


    private LayoutInflater inflater;
    /**
     * Held apart from ArrayAdapter's own list. getCount and getItem read this list, so setData
     * replaces what the grid shows.
     */
    List<BcorCalendarDateDetails> dateDetailsArrayList;
    private ExpandableHeightGridView gridView;
    private String calendarMonth;
    Context context;
    private final String currencySymbol;

    /**
     * Caches a cell's views once, at inflation, so recycled cells skip the findViewById lookups.
     */
    static public class ViewHolder {
        public String cellType;
        public LinearLayout parentLayout;
        public TextView tViewDate;
        public TextView soldOutTextView;
        public TextView availableTextView;
        public TextView priceTextView;
    }

    @Override
    public int getCount() {
        return dateDetailsArrayList.size();
    }

    @Override
    public BcorCalendarDateDetails getItem(int position) {
        return dateDetailsArrayList.get(position);
    }

    /**
     * Resource id 0 is passed because getView inflates its own layout; the pound sign is read once
     * from resources.
     */
    public BcorCalendarAdapter(Context context, List<BcorCalendarDateDetails> dateDetailsArrayList,
                               ExpandableHeightGridView gridView, String calendarMonth) {
        super(context, 0, dateDetailsArrayList);
        this.dateDetailsArrayList = dateDetailsArrayList;
        this.context = context;
        this.gridView = gridView;
        this.currencySymbol = context.getResources().getString(R.string.currency_symbol_pound);
        this.calendarMonth = calendarMonth;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View cellView, ViewGroup parent) {

        BcorCalendarDateDetails bcorDateDetailsModel = getItem(position);
        ViewHolder viewHolder;
        // Only a newly inflated cell gets a new holder; a recycled one reuses the holder in its
        // tag. Every label state below must therefore be set on each call, or the previous row's
        // state shows through.
        if (cellView == null) {
            viewHolder = new ViewHolder();
            // if it's not recycled, initialise and set some stuff
            cellView = inflater.inflate(R.layout.bcor_calendar_day_layout, parent, false);
            viewHolder.tViewDate = cellView.findViewById(R.id.date);
            viewHolder.parentLayout = cellView.findViewById(R.id.cell_layout);
            viewHolder.availableTextView = cellView.findViewById(R.id.bcor_available_text);
            viewHolder.priceTextView = cellView.findViewById(R.id.bcor_price_text);
            viewHolder.soldOutTextView = cellView.findViewById(R.id.bcor_sold_out_text);
            cellView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) cellView.getTag();
        }
        cellView.setBackgroundResource(R.drawable.black_border);

        String s = bcorDateDetailsModel.getDateString();
        String monthNumberStr = null;
        // When the date string is missing or fails to parse, the exception is swallowed and the
        // date label keeps what a recycled cell showed. monthNumberStr also stays null, which
        // greys the cell below.
        if (s != null) {
            try {
                Date date = Utils.convertStringToDate(bcorDateDetailsModel.getDateString(), "dd-MM-yyyy");

                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(date);

                Calendar calCheckingLast = Calendar.getInstance();
                calCheckingLast.setTime(date);


                // Calendar.MONTH is zero-based, so a March date gives 2 + 1 = 3.
                int monthNumber = cal1.get(Calendar.MONTH) + 1;
                monthNumberStr = String.valueOf(monthNumber);

                int dayNumber = cal1.get(Calendar.DAY_OF_MONTH);
                String dayNumberStr = appendSuffix(String.valueOf(dayNumber));

                viewHolder.tViewDate.setText(dayNumberStr);

            } catch (Exception e) {
            }
        }
        if (bcorDateDetailsModel.isDateSoldOut()) {
            viewHolder.soldOutTextView.setVisibility(View.VISIBLE);
            // Hidden here, but the price block below can show it again, so a sold-out date with an
            // extra cost still displays its price.
            viewHolder.priceTextView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.soldOutTextView.setVisibility(View.GONE);
        }
        // Only the exact string "0" counts as no extra cost: "0" hides the price, while "0.00"
        // shows it.
        if (!TextUtils.isEmpty(bcorDateDetailsModel.getAdditionalCostText()) && bcorDateDetailsModel.getAdditionalCost() != null && !bcorDateDetailsModel.getAdditionalCost().equalsIgnoreCase("0")) {
            viewHolder.priceTextView.setText(bcorDateDetailsModel.getAdditionalCostText());
            viewHolder.priceTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.priceTextView.setVisibility(View.INVISIBLE);
        }

        if (bcorDateDetailsModel.isDateUnavailable() || bcorDateDetailsModel.isDateSoldOut()) {
            viewHolder.availableTextView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.availableTextView.setVisibility(View.VISIBLE);
        }
        //For adding zero before month if month number is less than 10
        if(monthNumberStr != null && !monthNumberStr.equalsIgnoreCase("10") && !monthNumberStr.equalsIgnoreCase("11")
        && !monthNumberStr.equalsIgnoreCase("12")){
            // For example, month 3 becomes "03", matching calendarMonth's two-digit form; a null
            // month stays null.
            monthNumberStr = "0" + monthNumberStr;
        }

        //Greying out dates outside the shown month and dates that can't be booked
        if (bcorDateDetailsModel.isDateSoldOut() ||
                !calendarMonth.equalsIgnoreCase(monthNumberStr) || bcorDateDetailsModel.isDateUnavailable()) {
            // calendarMonth must not be null. A null monthNumberStr never equals it, so dates that
            // fail to parse are greyed as well.
            viewHolder.tViewDate.setTextColor( context.getColor(R.color.child_grey));
            viewHolder.soldOutTextView.setTextColor(context.getColor(R.color.sold_out_fade));
            viewHolder.availableTextView.setTextColor(context.getColor(R.color.light_green));
            viewHolder.priceTextView.setTextColor(context.getColor(R.color.child_grey));

        } else {
            viewHolder.tViewDate.setTextColor( context.getColor(R.color.black));
            viewHolder.soldOutTextView.setTextColor(context.getColor(R.color.ColorPrimary));
            viewHolder.availableTextView.setTextColor(context.getColor(R.color.credit_green_color));
            viewHolder.priceTextView.setTextColor(context.getColor(R.color.black));
        }

        // The cast relies on the cell sitting in an AbsListView such as this grid; inflating with
        // the parent gives the cell that parent's params type.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)cellView.getLayoutParams();
        // Seven cells per row, each 1.5 times as tall as it is wide: a grid measured at 700 px
        // gives 100 × 150 px cells. Before the grid is measured its width is 0, so the cells get 0
        // size.
        layoutParams.width = gridView.getMeasuredWidth()/7;
        layoutParams.height = (int) (layoutParams.width*1.5);
        cellView.setLayoutParams(layoutParams);

        return cellView;
    }
    /**
     * Does not update ArrayAdapter's own list; the grid redraws from the new list.
     */
    public void setData(List<BcorCalendarDateDetails> dateDetailsArrayList) {
        this.dateDetailsArrayList = dateDetailsArrayList;
        notifyDataSetChanged();
    }
    /**
     * Adds an English ordinal suffix. 11 to 13 take "th"; otherwise the last digit decides, so 1
     * gives 1st, 22 gives 22nd, 23 gives 23rd and 30 gives 30th. Non-numeric input comes back
     * unchanged.
     */
    private String appendSuffix(String textView) {
        try {
            int num = Integer.parseInt(textView);
            if (num >= 11 && num <= 13) {
                textView += "th";
            } else if (textView.endsWith("1")) {
                textView += "st";
            } else if (textView.endsWith("2")) {
                textView += "nd";
            } else if (textView.endsWith("3")) {
                textView += "rd";
            } else {
                textView += "th";
            }
        } catch (Exception e) {

        }
        return textView;
    }
}
