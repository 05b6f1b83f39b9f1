package com.caldetec.wowcher.customcalendar.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.customcalendar.listener.IProductSelectionListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.ui.customviews.CyfProductAdapter;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightGridView;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightListView;
import com.caldetec.wowcher.customcalendar.util.FontUtil;
import com.caldetec.wowcher.ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarView extends LinearLayout implements
        IResponseListener, CheapestFlightListener, FlightListListener, AlternateFlightClickListener
{
    public LinearLayout step3Lay;
    public TextView txtStep3;
    public LinearLayout txtStep3Separator;
    public TextView txtChooseArrival;
    public boolean isCyfDeal;
    ArrayList<Long> soldoutArray = null;
    /**
     * Cells highlighted by setCellBg and setCellBgChannelManager, kept so their look can be reset.
     */
    ArrayList<View> previousSelectedCells = new ArrayList<View>();
    public MonthDataHolder currentMonthDataHolder;
    private RelativeLayout layoutRoomTypeDropdown;
    private Calendar currentDate = Calendar.getInstance();
    private LinearLayout btnPrev, btnNext;
    private TextView txtStep2,txtHeaderYear, txtPrevmonth, txtNextmonth, txtHeaderMonth;
    /**
     * -1 marks an unset position or range. cellSelectionRange is the number of cells after the
     * start cell, so the end cell is cellSelectedPos + cellSelectionRange.
     */
    private int cellSelectedPos = -1, cellSelectedPosStart = -1, cellSelectedPosEnd = -1, cellSelectionRange = -1;
    /**
     * Both null means nothing chosen. A start with a null end means the end is still being picked.
     */
    private Date selectedStartDate, selectedEndDate;
    private int currentMonth;
    private int currentYear;
    private ExpandableHeightGridView grid;
    private ExpandableHeightListView productsListView;
    private Button clearSelectionBtn;
    private IProductSelectionListener productSelectionListener;
    private LinearLayout roomTypelyt,cyfFlightParentLyt;
    private boolean isDynamicTravelDeal = false;
    private int cellItemPos = -1;
    private boolean isFirstTimeCalendarLoaded = false;
    private boolean isPricePerPersonDeal = false;
    private boolean isContainAdminFee = false;
    private LinearLayout layoutCheckin;
    public CalendarProductAdapter calendarProductAdapter;
    public CyfProductAdapter cyfProductAdapter;
    public CalendarAdapter calendarAdapter;
    private View prevSelectedCell;
    private final Context ctContext;

    private void clearProductDataList()
    {
        txtStep2.setAlpha(0.4f);
        txtStep2.setVisibility(GONE);
        txtStep3.setVisibility(GONE);
        step3Lay.setVisibility(GONE);
        txtStep3Separator.setVisibility(GONE);
        cyfFlightParentLyt.setVisibility(GONE);
        // The room type views are only hidden for dynamic deals. Other deal kinds leave them
        // alone.
        if (isDynamicTravelDeal)
        {
            roomTypelyt.setVisibility(GONE);
            layoutRoomTypeDropdown.setVisibility(GONE);
        }
        if(isCyfDeal)
        {
            // An empty adapter replaces the old one rather than clearing it, which drops any
            // product selection held by the previous adapter.
            cyfProductAdapter = new CyfProductAdapter(getContext(), new ArrayList<>(), null, this, productSelectionListener);
            productsListView.setAdapter(cyfProductAdapter);
            cyfProductAdapter.notifyDataSetChanged();
        }
        else
        {
            //if any product is selected then reset its list
            calendarProductAdapter = new CalendarProductAdapter(getContext(), new ArrayList<>(), null, this, isDynamicTravelDeal, productSelectionListener, isPricePerPersonDeal, isContainAdminFee);
            productsListView.setAdapter(calendarProductAdapter);
            calendarProductAdapter.notifyDataSetChanged();
        }


    }

    /**
     * To handle the cell selection colors, with the channel manager look for dynamic travel deals
     * @param convertView the calendar cell to mark as selected
     */
    private void setCellSelected(View convertView)
    {
        // The cell's tag must be a CalendarAdapter.ViewHolder, otherwise the cast fails.
        String cellType = ((CalendarAdapter.ViewHolder) convertView.getTag()).cellType;
        if(!isDynamicTravelDeal) {
            convertView.setBackgroundResource(R.drawable.selected_bg);
            changeTextViewColor(convertView, R.color.cell_text_selected,cellType);
        }
        else {
            convertView.setBackgroundResource(R.drawable.selected_bg_cm_deal);
            changeTextViewColor(convertView, R.color.white_color,cellType);
        }
    }

    private void setTempCellSelected(View convertView)
    {
        String cellType = ((CalendarAdapter.ViewHolder) convertView.getTag()).cellType;
        // Only cell types 1 and 5 get the temporary background. Other cells are left unchanged.
        if(cellType != null && (cellType.equals("1") || cellType.equals("5"))) {
            convertView.setBackgroundResource(R.drawable.sel_temp_selected_cm);
        }
    }

    private void resetSingleCellSelection(View convertView)
    {
        // The cell type is read from prevSelectedCell, so it must be non-null before this is
        // called.
        String cellType = ((CalendarAdapter.ViewHolder) prevSelectedCell.getTag()).cellType;
        if(isDynamicTravelDeal)
            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
        else
            convertView.setBackgroundResource(R.drawable.normal_bg);

        if(isDynamicTravelDeal) {
            changeTextViewColor(convertView, R.color.cell_text_default, cellType);
        }
        else {
            changeTextViewColor(convertView, R.color.cell_text_default, cellType);
        }
    }

    private void changeTextViewColor(View convertView, int colorId, String cellType)
    {
        TextView txtDate = ((TextView) convertView.findViewById(R.id.date));
        TextView txtAmountTop = ((TextView) convertView.findViewById(R.id.textview_1));
        TextView txtAmountBottom = ((TextView) convertView.findViewById(R.id.textview_2));
        // colorIdTo colours the date and colorId colours the two amount lines. They differ only in
        // that the greying rules set both together.
        int colorIdTo=colorId;
        if(cellType != null)
        {
            // Types 3 and 4 are always greyed, whatever colour the caller asked for, for every
            // deal kind.
            if (cellType.equalsIgnoreCase("4") || cellType.equalsIgnoreCase("3"))
            {
                colorId = R.color.cell_text_NA_Soldout;
                colorIdTo = R.color.cell_text_NA_Soldout;
            }
        }
        if(!isDynamicTravelDeal)
        {
            txtDate.setTextColor(ctContext.getResources().getColor(colorIdTo));
            txtAmountTop.setTextColor(ctContext.getResources().getColor(colorId));
            txtAmountBottom.setTextColor(ctContext.getResources().getColor(colorId));
        }
        else
        {
            // For dynamic deals the greying also depends on selection state: nothing chosen, start
            // only, or start and end.
            if(((selectedStartDate == null) && (selectedEndDate == null)))
            {
                if (cellType != null)
                {
                    if (cellType.equalsIgnoreCase("8"))
                    {
                        colorId = R.color.cell_text_NA_Soldout;
                        colorIdTo = R.color.cell_text_NA_Soldout;
                    }
                }
            }
            else
            {
                if (selectedStartDate != null && (selectedEndDate == null))
                {
                    // Type 9 cells are greyed only while a start is chosen and the end is still
                    // open.
                    if (cellType != null && cellType.equalsIgnoreCase("9"))
                    {
                        colorId = R.color.cell_text_NA_Soldout;
                        colorIdTo = R.color.cell_text_NA_Soldout;
                    }

                    // With only a start chosen, type 8 cells are greyed only when they come before
                    // the start. cellItemPos must already hold the position of the cell being
                    // coloured, because it is read from the field and not passed in.
                    if (cellType != null && cellType.equalsIgnoreCase("8") && cellItemPos < cellSelectedPosStart)
                    {
                        colorId = R.color.cell_text_NA_Soldout;
                        colorIdTo = R.color.cell_text_NA_Soldout;
                    }
                }
                else if ((selectedStartDate != null) && (selectedEndDate != null))
                {
                    if (cellType != null && cellType.equalsIgnoreCase("8"))
                    {
                        colorId = R.color.cell_text_NA_Soldout;
                        colorIdTo = R.color.cell_text_NA_Soldout;
                    }
                }
            }
            txtDate.setTextColor(ctContext.getResources().getColor(colorIdTo));
            txtAmountTop.setTextColor(ctContext.getResources().getColor(colorId));
            txtAmountBottom.setTextColor(ctContext.getResources().getColor(colorId));
        }
    }

    /*
     * Enables or disables the clear selection button and sets its text colour accordingly
     */
    private void setClearSelectionIsEnable(boolean isTure)
    {
        // Enabled and clickable are set together so a disabled button also ignores taps. Its text
        // colour follows the state.
        clearSelectionBtn.setEnabled(isTure);
        clearSelectionBtn.setClickable(isTure);
        if (isTure)
        {
            if(isDynamicTravelDeal)
                clearSelectionBtn.setTextColor(ctContext.getResources().getColor(R.color.white_color));
            else
                clearSelectionBtn.setTextColor(ctContext.getResources().getColor(R.color.cs_enable));
        }
        else
            clearSelectionBtn.setTextColor(ctContext.getResources().getColor(R.color.cs_disable));
    }
	
	public void updateCalendar(MonthDataHolder monthDataHolder)
    {
        // The clear button is only forced off for dynamic deals with nothing selected. In every
        // other case it keeps its current state.
        if(isDynamicTravelDeal)
        {
            if ((selectedStartDate == null) && (selectedEndDate == null))
            {
                setClearSelectionIsEnable(false);
            }
        }
        currentMonthDataHolder = monthDataHolder;
        // CYF deals continue the numbering of an earlier flow, so they label these steps 4 and 5
        // instead of 1 and 2.
        String step1 = isCyfDeal ? ctContext.getString(R.string.step4) :ctContext.getString(R.string.step1);
        String step2 = isCyfDeal ? ctContext.getString(R.string.step5) :ctContext.getString(R.string.step2);
        if (currentMonthDataHolder.isMonthContainDayEvent())
        {
            txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_arrival_dayevent,step1));
            txtStep2.setText(ctContext.getResources().getString(R.string.cal_choose_option,step2));
            setIsDayEvent(true);
        }
        else
        {
            if(isDynamicTravelDeal)
            {
                // Dynamic travel deals without a day event always show step 1 here, even when
                // isCyfDeal is set.
                txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_dates,ctContext.getString(R.string.step1)));
            }
            else
            {
                txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_arrival,step1));
            }
            txtStep2.setText(ctContext.getResources().getString(R.string.cal_choose_stay,step2));
            setIsDayEvent(false);
        }
        ArrayList cellDataArray = monthDataHolder.getCellDataArray();
        final SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
        String sText = null;
        try
        {
            //strip the decimal part of the year before showing current month and year.
            sText = String.valueOf(monthDataHolder.getCurrYear());
            // Relies on the year rendering with a decimal point, e.g. 2024.0 becomes "2024". If
            // there is no "." the substring call throws StringIndexOutOfBoundsException, which the
            // ParseException catch does not handle.
            sText = sText.substring(0, sText.indexOf("."));
            Date date = sdf.parse(monthDataHolder.getCurrMonth() + " " + sText);
            currentDate.setTime(date);

            // Date.getMonth is 0-based, and Date.getYear is the year minus 1900, e.g. 124 for
            // 2024.
            currentMonth = date.getMonth();
            currentYear = date.getYear();
        }
        catch (ParseException e)
        {
            // On a parse failure currentDate, currentMonth and currentYear keep the previous
            // month's values, while the header still shows sText.
            e.printStackTrace();
        }

        // Sold-out entries are reset for each month loaded.
        soldoutArray = new ArrayList<Long>();


        // A fresh adapter is built for every month instead of updating the old one's data.
        calendarAdapter = new CalendarAdapter(getContext(), cellDataArray);
        grid.setAdapter(calendarAdapter);
        txtHeaderYear.setText(sText);
        txtHeaderMonth.setText(String.valueOf(monthDataHolder.getCurrMonth()));

        if (monthDataHolder.isShowNextMonth())
        {
            btnNext.setVisibility(VISIBLE);
            txtNextmonth.setText(monthDataHolder.getNextMonth());
        }
        else
            btnNext.setVisibility(INVISIBLE);

        if (monthDataHolder.isShowPrevMonth())
        {
            btnPrev.setVisibility(VISIBLE);
            txtPrevmonth.setText(monthDataHolder.getPrevMonth());
        }
        else
            btnPrev.setVisibility(INVISIBLE);

        // The check-in bounce runs once per view instance. The flag is set before posting, so a
        // quick second month load won't queue another one. The 500 ms delay on the main looper
        // lets the new grid be laid out first.
        if(isDynamicTravelDeal && !isFirstTimeCalendarLoaded)
        {
            isFirstTimeCalendarLoaded = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    bounceAnimation(null,layoutCheckin);
                }
            }, 500);
        }
    }

    /*
     * Highlights the cells of the selected range for the regular calendar
     */
    private void setCellBg(View convertView, int position, String cellType)
    {
        // Nothing is drawn until both cellSelectionRange and cellSelectedPos are set (-1 means
        // unset). Cells outside the range are left untouched, so a caller must reset earlier
        // highlights through previousSelectedCells.
        if (cellSelectionRange != -1)
        {
            if (cellSelectedPos != -1)
            {
                // A range of 0 is a single chosen day. Example: cellSelectedPos 10 with range 3
                // gives a start at 10, middles at 11 and 12, and an end at 13.
                if (cellSelectionRange == 0 && position == cellSelectedPos)
                {
                    convertView.setBackgroundResource(R.drawable.selected_bg);
                    changeTextViewColor(convertView, R.color.cell_text_selected, cellType);
                    // Each highlighted view is recorded so it can be reset later. This list is
                    // only added to here, never cleared.
                    previousSelectedCells.add(convertView);
                }
                else if (position == cellSelectedPos)
                {
                    // A start cell with corner type 2 gets the full selected background, not the
                    // start cap.
                    if (getCellCornerType(position) == 2)
                    {
                        convertView.setBackgroundResource(R.drawable.selected_bg);
                        changeTextViewColor(convertView, R.color.cell_text_selected, cellType);
                    }
                    else
                    {
                        convertView.setBackgroundResource(R.drawable.sel_start);
                        changeTextViewColor(convertView, R.color.cell_text_selected, cellType);
                    }
                    previousSelectedCells.add(convertView);
                }
                else if (position > cellSelectedPos && position < cellSelectedPos + cellSelectionRange)
                {
                    ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                    int cornerType = getCellCornerType(position);
                    if (cornerType == 1)
                        convertView.setBackgroundResource(R.drawable.sel_start);
                    else if (cornerType == 2)
                        convertView.setBackgroundResource(R.drawable.sel_end);
                    else
                        convertView.setBackgroundResource(R.drawable.sel_middle);
                    convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                    convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                    convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                    previousSelectedCells.add(convertView);
                }
                else if (position == cellSelectedPos + cellSelectionRange)
                {
                    ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                    // An end cell with corner type 1 gets the full selected background, not the
                    // end cap.
                    if (getCellCornerType(position) == 1)
                        convertView.setBackgroundResource(R.drawable.selected_bg);
                    else
                        convertView.setBackgroundResource(R.drawable.sel_end);
                    convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                    convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                    convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                    previousSelectedCells.add(convertView);
                }
            }
        }
    }

    /*
     * Highlights the cells of the selected range for channel manager deals,
     * also when the start or end date lies in another month
     */
    private void setCellBgChannelManager(View convertView, int position, String cellType)
    {
        // displayType can differ from cellType only on the start and end cells. Other cells are
        // coloured with their own type.
        String displayType = cellType;
        if (selectedStartDate != null && selectedEndDate != null)
        {
            // Both ends fall inside this month, so positions come from cellSelectedPos and
            // cellSelectionRange. When only one end is here, cellSelectedPosStart or
            // cellSelectedPosEnd is used instead, and the highlight runs to the month edge.
            if (checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())
                    && checkDateIsBetweenTwoDates(selectedEndDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate()))
            {
                // start and end date both in this month
                if (cellSelectionRange != -1)
                {
                    if (cellSelectedPos != -1)
                    {
                        if (cellSelectionRange == 0 && position == cellSelectedPos)
                        {
                            convertView.setBackgroundResource(R.drawable.selected_bg_cm_deal);
                            ((TextView) convertView.findViewById(R.id.textview_2)).setVisibility(GONE);
                            changeTextViewColor(convertView, R.color.white_color, cellType);
                            previousSelectedCells.add(convertView);
                        }
                        else if (position == cellSelectedPos)
                        {
                            // A type 3 or 4 cell at the range start is passed on as type 1 so
                            // changeTextViewColor keeps its text white instead of forcing the
                            // greyed colour.
                            if (cellType == "3" || cellType == "4")
                                displayType = "1";
                            if (getCellCornerType(position) == 2)
                            {
                                changeTextViewColor(convertView, R.color.white_color, displayType);
                                ((TextView) convertView.findViewById(R.id.textview_2)).setVisibility(GONE);
                                convertView.setBackgroundResource(R.drawable.selected_bg_cm_deal);
                            }
                            else
                            {
                                convertView.setBackgroundResource(R.drawable.sel_start_cm);
                                changeTextViewColor(convertView, R.color.white_color, displayType);
                            }
                            previousSelectedCells.add(convertView);
                        }
                        else if (position > cellSelectedPos && position < cellSelectedPos + cellSelectionRange)
                        {
                            ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                            int cornerType = getCellCornerType(position);
                            if (cornerType == 1)
                                convertView.setBackgroundResource(R.drawable.sel_start_bordered_cm);
                            else if (cornerType == 2)
                                convertView.setBackgroundResource(R.drawable.sel_end_bordered_cm);
                            else
                                convertView.setBackgroundResource(R.drawable.sel_middle_cm);
                            convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                            convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                            convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                            previousSelectedCells.add(convertView);
                        }
                        else if (position == cellSelectedPos + cellSelectionRange)
                        {
                            ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                            int cornerType = getCellCornerType(position);
                            // Same type 3 or 4 to type 1 substitution as the start cell, so the
                            // end cell keeps white text.
                            if (cellType == "3" || cellType == "4")
                                displayType = "1";
                            if (cornerType == 1)
                            {
                                changeTextViewColor(convertView, R.color.white_color, displayType);
                                ((TextView) convertView.findViewById(R.id.textview_2)).setVisibility(GONE);
                                convertView.setBackgroundResource(R.drawable.selected_bg_cm_deal);
                            }
                            else
                            {
                                changeTextViewColor(convertView, R.color.white_color, displayType);
                                convertView.setBackgroundResource(R.drawable.sel_end_cm);
                            }
                            convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                            convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                            convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                            previousSelectedCells.add(convertView);
                        }
                    }
                }
            }
            else if (checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate()))
            {
                // only the start date is in this month
                try
                {
                    if (cellSelectionRange != -1)
                    {
                        if (cellSelectedPosStart != -1)
                        {
                            // Only the start is in this month, so every later cell is highlighted
                            // up to the last cell of the grid.
                            if (position == cellSelectedPosStart)
                            {
                                int cornerType = getCellCornerType(position);
                                if (cellType == "3" || cellType == "4")
                                    displayType = "1";
                                // Both corner types get the start cap here, because the range
                                // continues into the next cells of this month.
                                if (cornerType == 2)
                                {
                                    changeTextViewColor(convertView, R.color.white_color, displayType);
                                    convertView.setBackgroundResource(R.drawable.sel_start_cm);
                                }
                                else
                                {
                                    convertView.setBackgroundResource(R.drawable.sel_start_cm);
                                    changeTextViewColor(convertView, R.color.white_color, displayType);
                                }
                                previousSelectedCells.add(convertView);
                            }
                            else if (position > cellSelectedPosStart)
                            {
                                ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                int cornerType = getCellCornerType(position);
                                if (cornerType == 1)
                                    convertView.setBackgroundResource(R.drawable.sel_start_bordered_cm);
                                else if (cornerType == 2)
                                    convertView.setBackgroundResource(R.drawable.sel_end_bordered_cm);
                                else
                                    convertView.setBackgroundResource(R.drawable.sel_middle_cm);
                                convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                                convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                                convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                                previousSelectedCells.add(convertView);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (checkDateIsBetweenTwoDates(selectedEndDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate()))
            {
                // only the end date is in this month
                try
                {
                    if (cellSelectionRange != -1)
                    {
                        if (cellSelectedPosEnd != -1)
                        {
                            // Only the end is in this month, so every earlier cell is highlighted
                            // back to the first cell of the grid.
                            if (position == cellSelectedPosEnd)
                            {
                                if (cellType == "3" || cellType == "4")
                                    displayType = "1";
                                // Both corner types get the end cap here. Only the corner-type-2
                                // case leaves the date and the first amount line visibility
                                // unchanged.
                                if (getCellCornerType(position) == 2)
                                {
                                    changeTextViewColor(convertView, R.color.white_color, displayType);
                                    convertView.setBackgroundResource(R.drawable.sel_end_cm);
                                    convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                                }
                                else
                                {
                                    convertView.setBackgroundResource(R.drawable.sel_end_cm);
                                    convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                                    convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                                    convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                                    changeTextViewColor(convertView, R.color.white_color, displayType);
                                }
                                previousSelectedCells.add(convertView);
                            }
                            else if (position < cellSelectedPosEnd)
                            {
                                ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                int cornerType = getCellCornerType(position);
                                if (cornerType == 1)
                                    convertView.setBackgroundResource(R.drawable.sel_start_bordered_cm);
                                else if (cornerType == 2)
                                    convertView.setBackgroundResource(R.drawable.sel_end_bordered_cm);
                                else
                                    convertView.setBackgroundResource(R.drawable.sel_middle_cm);
                                convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                                convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                                convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                                previousSelectedCells.add(convertView);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (checkMonthIsBetweenTwoDates(selectedStartDate, selectedEndDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate()))
            {
                // the whole month lies inside the selected range
                try
                {
                    // Unlike the branches above, this one needs all three of range, start position
                    // and end position to be set.
                    if (cellSelectionRange != -1 && cellSelectedPosEnd != -1 && cellSelectedPosStart != -1)
                    {
                        ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                        int cornerType = getCellCornerType(position);
                        if (cornerType == 1)
                            convertView.setBackgroundResource(R.drawable.sel_start_bordered_cm);
                        else if (cornerType == 2)
                            convertView.setBackgroundResource(R.drawable.sel_end_bordered_cm);
                        else
                            convertView.setBackgroundResource(R.drawable.sel_middle_cm);
                        convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                        convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                        convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                        previousSelectedCells.add(convertView);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
