package com.caldetec.wowcher.customcalendar.ui;

import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;

/**
 * The view itself receives the callbacks of all four listener interfaces it implements.
 */
public class CalendarView extends LinearLayout implements IResponseListener, CheapestFlightListener, FlightListListener,
        AlternateFlightClickListener {

    /*
     * Adapter for the calendar grid cells.
     */
    public class CalendarAdapter extends ArrayAdapter<CellDataHolder>
    {
        /*
         * Holds the views and the type of a single calendar cell.
         */
        public class ViewHolder {
            /**
             * These fields have no initialiser, so each stays null until the adapter assigns it.
             */
            public TextView   tViewDate;
            public TextView   tView1;
            public TextView   tView2;
            public String     cellType;
        }
    }
}
