/*
 * Full-screen dialog listing alternative flights taken from the response cached in the
 * FlightListController singleton. The caller builds it with an Activity and calls
 * setSelectedAlternateFlight before showing it. onCreate reads the cached flights, collapses the
 * details of every item and of the current selection, and passes them with the selected id and
 * currency symbol to the adapter. The adapter also receives this dialog, so a row tap can call
 * handleClick, which reports the chosen flight to the listener and dismisses.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.FlightListController;
import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.ui.adapter.CustomDialogAlternateFlightAdapter;
import com.caldetec.wowcher.util.CustomProgressDialog;

import java.util.List;

public class CustomDialogAlternateFlights extends Dialog{

    public Activity activity;
    private FlightList selectedAlternateFlight;
    private int selectedFlightId;
    private CustomProgressDialog customProgressDialog;
    private String currencySymbol;
    private RecyclerView flightListRecyclerview;
    private AlternateFlightClickListener alternateFlightClickListener;

    /**
     * constructor of the class
     * @param activity host activity
     */
    public CustomDialogAlternateFlights(Activity activity) {
        // Only this constructor stores activity, which onCreate, the layout manager and the
        // adapter all use.
        super(activity);
        this.activity = activity;
    }

    public CustomDialogAlternateFlights(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialogAlternateFlights(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public void setSelectedAlternateFlight(int selectedFlightId,String currencySymbol,FlightList selectedAlternateFlight,
                                           AlternateFlightClickListener alternateFlightClickListener){
        // Must be called before the dialog is shown, because onCreate passes these values to the
        // adapter and calls setFlightDetailsVisible on selectedAlternateFlight.
        this.selectedAlternateFlight = selectedAlternateFlight;
        this.alternateFlightClickListener = alternateFlightClickListener;
        this.currencySymbol = currencySymbol;
        this.selectedFlightId = selectedFlightId;
    }

    private void setFlightData(List<FlightList> flightDataList){
        // Every flight's expanded state is reset, so each time the dialog is created all rows
        // start collapsed.
        selectedAlternateFlight.setFlightDetailsVisible(false);
        for(int i=0;i<flightDataList.size();i++){
            flightDataList.get(i).setFlightDetailsVisible(false);
        }
        CustomDialogAlternateFlightAdapter adapter = new CustomDialogAlternateFlightAdapter(selectedFlightId, currencySymbol, activity, flightDataList, this,selectedAlternateFlight);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        flightListRecyclerview.setLayoutManager(linearLayoutManager);
        flightListRecyclerview.setItemAnimator(new DefaultItemAnimator());
        flightListRecyclerview.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_flight_list_dialog);

        // The window is set to fill the screen after setContentView, so the list dialog takes the
        // whole display.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        customProgressDialog = new CustomProgressDialog(activity);

        flightListRecyclerview  = findViewById(R.id.flight_list_recyclerview);

        // Relies on the controller already holding a flight response; getFlightListResponse() is
        // dereferenced directly.
        setFlightData(FlightListController.getInstance(activity).getFlightListResponse().getFlights());

    }

    private void showProgressDailog() {
        // A new progress dialog from CustomProgressDialog.show replaces the field, but only when
        // the current one is not showing, so two are never stacked.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(activity,
                    "Loading...", false);
        }

    }

    private void hideProgressDailog() {
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }


    public void handleClick(FlightList data){
        // The listener is optional, and the dialog dismisses whether or not one is set.
        if(alternateFlightClickListener != null){
            alternateFlightClickListener.onAlternateFlightClick(data);
        }
        dismiss();

    }
}
