package com.caldetec.wowcher.customcalendar.ui;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListController;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.model.Items;
import com.caldetec.wowcher.model.deals.ProductDisplay;
import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.model.flights.FlightListResponse;
import com.caldetec.wowcher.model.flights.OutAndInBoundJourney;
import com.caldetec.wowcher.ui.CalendarActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calendar panel that shows the flight bundled with the selected cell. It then fetches the full
 * flight list so that list's id for that same flight is known, and alternate flights can be
 * compared against it by id.
 */
public class CalendarView extends LinearLayout implements IResponseListener, CheapestFlightListener, FlightListListener, AlternateFlightClickListener {
    public String selectedAirport;
    public String selectedNights;
    public FlightList cheapestFlightData;
    public TextView checkOutBtn;
    public TextView giveAsGift;
    public FlightList selectedFlight;
    public TextView includeFlightText;
    public TextView outboundDepartureCode;
    public TextView inBoundDepartureCode;
    public ImageView detailsOutBoundFlightLogo;
    public TextView outBoundDate;
    public TextView outboundDepartureTime;
    public TextView outBoundArrivalCode;
    public TextView outBoundArrivalTime;
    public ImageView outBoundFlightLogo;
    public TextView inBoundDate;
    public TextView inBoundDepartureTime;
    public TextView inBoundArrivalCode;
    public TextView inBoundArrivalTime;
    public ImageView inBoundFlightLogo;
    public TextView detailsOutboundDepartureTime;
    public TextView detailsOutboundArrivalTime;
    public TextView detailsInboundDepartureTime;
    public TextView detailsInboundArrivalTime;
    public TextView detailsInboundArrivalAirport;
    public TextView detailsInboundDepartureAirport;
    public TextView detailsoutBoundDate;
    public TextView detailsInBoundDate;
    public TextView detailsOutboundDepartureAirport;
    public TextView detailsOutboundArrivalAirport;
    public TextView pricePerPersonText;
    private String fromDateFormat = "yyyy-MM-dd HH:mm";
    public ImageView detailsInBoundFlightLogo;
    private String toTimeFormat = "HH:mm";
    private String selectedFlightDateFormat = "dd/MM/yyyy";
    private List<Items> airportList;
    private List<Items> nightList;
    private LinearLayout cyfFlightParentLyt;
    private LinearLayout noFlightDataLyt;
    private LinearLayout alternateFlightBtn;
    public TextView moreDetails;
    public RelativeLayout moreDetailsLayout;
    public TextView useOriginalText;
    private String flightDepartureAirportData;
    public String selectedPassengerValue;
    private AppCompatSpinner airportSpinner;
    private AppCompatSpinner nightSpinner;
    private AppCompatSpinner passengerSpinner;
    private String flightSelectedDate;
    public String selectedBookingParams;
    private static String currencySymbol;
    private final Context ctContext;
    private int cellProductPrice;
    private String cellProductId;
    private int selectedFlightId;
    private FlightList selectedAlternateFlight;
    public TextView detailsInboundFlightNumber;
    public TextView detailsOutboundFlightNumber;

    @Override
    public void onDataReceived(FlightList flightList) {
        // A newly received cheapest flight becomes the selection again, so the "use original"
        // prompt is hidden.
        useOriginalText.setVisibility(GONE);
        noFlightDataLyt.setVisibility(View.GONE);
        if (flightList != null) {
            checkOutBtn.setEnabled(true);
            giveAsGift.setEnabled(true);

            includeFlightText.setText(getResources().getString(R.string.included_flight_text));
            cheapestFlightData = flightList;
            // The id starts at 0 here. onFlightDataReceived replaces it with the matching id from
            // the full list, and it stays 0 when nothing matches or matching throws.
            cheapestFlightData.setId(0);
            // Shows the base cell price with a leading space, for example " " + symbol + 299.
            pricePerPersonText.setText(" " + currencySymbol + cellProductPrice);
            assignCheapestFlightUi(flightList);
            cyfFlightParentLyt.setVisibility(View.VISIBLE);
            // The full list is requested only when airports, product id and date are all set.
            // flightDepartureAirportData is filled by getSelectedBookingParams, so that call must
            // come before this one.
            if (!TextUtils.isEmpty(flightDepartureAirportData) && !TextUtils.isEmpty(cellProductId) && !TextUtils.isEmpty(flightSelectedDate)) {
                FlightListController.getInstance(ctContext).setFlightListener(this).executeFlightListTask(flightSelectedDate, cellProductId, flightDepartureAirportData);
            } else {
                alternateFlightBtn.setEnabled(false);
            }
        } else {
            ((CalendarActivity) ctContext).hideProgressDailog();
            checkOutBtn.setEnabled(false);
            giveAsGift.setEnabled(false);
            cyfFlightParentLyt.setVisibility(GONE);
            noFlightDataLyt.setVisibility(View.VISIBLE);
        }
        // Runs on both the success and the empty path so the result area is scrolled into view
        // either way.
        scrollToViewPosition();

    }


    /**
     * Fills both the summary row and the expanded details with one flight. It is used for the
     * cheapest flight and for an alternate chosen later, and each call collapses the details
     * again.
     */
    private void assignCheapestFlightUi(FlightList flightList) {

        selectedFlight = flightList;

        if (flightList != null) {
            moreDetailsLayout.setVisibility(GONE);

            moreDetails.setText("More Details");
            if (flightList.getDepartureAirport() != null && flightList.getDepartureAirport().getCode() != null) {
                outboundDepartureCode.setText(flightList.getDepartureAirport().getCode());
                // The inbound leg returns to the outbound departure airport, so one code fills
                // both views. The arrival airport is used the same way below.
                inBoundArrivalCode.setText(flightList.getDepartureAirport().getCode());
                if (flightList.getDepartureAirport().getName() != null) {
                    detailsOutboundDepartureAirport.setText(flightList.getDepartureAirport().getCode() + " " + flightList.getDepartureAirport().getName());
                    detailsInboundArrivalAirport.setText(flightList.getDepartureAirport().getCode() + " " + flightList.getDepartureAirport().getName());

                }
            }
            if (flightList.getArrivalAirport() != null && flightList.getArrivalAirport().getCode() != null) {
                outBoundArrivalCode.setText(flightList.getArrivalAirport().getCode());
                inBoundDepartureCode.setText(flightList.getArrivalAirport().getCode());
                if (flightList.getArrivalAirport().getName() != null) {
                    detailsOutboundArrivalAirport.setText(flightList.getArrivalAirport().getCode() + " " + flightList.getArrivalAirport().getName());
                    detailsInboundDepartureAirport.setText(flightList.getArrivalAirport().getCode() + " " + flightList.getArrivalAirport().getName());
                }
            }
            if (flightList.getInboundJourney() != null) {
                if (flightList.getInboundJourney().getDepartureTime() != null) {

                    // Times arrive as yyyy-MM-dd HH:mm. The date part is shown as dd/MM/yyyy and
                    // the clock part as HH:mm.
                    String inboundPickUpDate = Utils.convertGivenDateFormat(flightList.getInboundJourney().getDepartureTime(), fromDateFormat, selectedFlightDateFormat);
                    inBoundDate.setText(inboundPickUpDate);
                    detailsInBoundDate.setText(inboundPickUpDate);

                    String inboundPickUpTime = Utils.convertGivenDateFormat(flightList.getInboundJourney().getDepartureTime(), fromDateFormat, toTimeFormat);

                    detailsInboundDepartureTime.setText(inboundPickUpTime);
                    inBoundDepartureTime.setText(inboundPickUpTime);

                }
                if (flightList.getInboundJourney().getArrivalTime() != null) {
                    String arrivalTime = Utils.convertGivenDateFormat(flightList.getInboundJourney().getArrivalTime(), fromDateFormat, toTimeFormat);

                    detailsInboundArrivalTime.setText(arrivalTime);
                    inBoundArrivalTime.setText(arrivalTime);
                }
                // The displayed flight number is the airline text followed directly by the number,
                // with no separator.
                String inboundFlightNumber = null;
                if (flightList.getInboundJourney().getAirline() != null) {
                    inboundFlightNumber = flightList.getInboundJourney().getAirline();
                }
                if (flightList.getInboundJourney().getFlightNumber() != null) {
                    inboundFlightNumber += flightList.getInboundJourney().getFlightNumber();
                }
                if (inboundFlightNumber != null) {
                    detailsInboundFlightNumber.setText(inboundFlightNumber);
                }

            }
            if (flightList.getOutboundJourney() != null) {
                if (flightList.getOutboundJourney().getDepartureTime() != null) {
                    String outboundPickupDateFormat = Utils.convertGivenDateFormat(flightList.getOutboundJourney().getDepartureTime(), fromDateFormat, selectedFlightDateFormat);
                    outBoundDate.setText(outboundPickupDateFormat);
                    detailsoutBoundDate.setText(outboundPickupDateFormat);

                    String outboundPickUpTime = Utils.convertGivenDateFormat(flightList.getOutboundJourney().getDepartureTime(), fromDateFormat, toTimeFormat);
                    detailsOutboundDepartureTime.setText(outboundPickUpTime);
                    outboundDepartureTime.setText(outboundPickUpTime);
                }
                if (flightList.getOutboundJourney().getArrivalTime() != null) {
                    String arrivalTime = Utils.convertGivenDateFormat(flightList.getOutboundJourney().getArrivalTime(), fromDateFormat, toTimeFormat);

                    detailsOutboundArrivalTime.setText(arrivalTime);
                    outBoundArrivalTime.setText(arrivalTime);
                }

                String outboundFlightNumber=null;
                if (flightList.getOutboundJourney().getAirline() != null) {

                    outboundFlightNumber = flightList.getOutboundJourney().getAirline();

                }
                if (flightList.getOutboundJourney().getFlightNumber() != null) {
                    outboundFlightNumber += flightList.getOutboundJourney().getFlightNumber();
                }
                if (outboundFlightNumber != null) {
                    detailsOutboundFlightNumber.setText(outboundFlightNumber);
                }


            }
        }
        // Logos are chosen by flight number. The placeholder shows while loading and also when
        // loading fails.
        Picasso.with(ctContext).load(Utils.getFlightLogo((flightList.getOutboundJourney().getFlightNumber()))).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(outBoundFlightLogo);
        Picasso.with(ctContext).load(Utils.getFlightLogo((flightList.getInboundJourney().getFlightNumber()))).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(inBoundFlightLogo);
        Picasso.with(ctContext).load(Utils.getFlightLogo((flightList.getInboundJourney().getFlightNumber()))).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(detailsInBoundFlightLogo);
        Picasso.with(ctContext).load(Utils.getFlightLogo((flightList.getOutboundJourney().getFlightNumber()))).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(detailsOutBoundFlightLogo);

        // A new listener is set on every call and replaces the previous one. The label always
        // matches the current visibility of the details.
        moreDetails.setOnClickListener(view -> {
            if (moreDetailsLayout.getVisibility() == VISIBLE) {
                moreDetailsLayout.setVisibility(GONE);
                moreDetails.setText("More Details");
            } else {
                moreDetailsLayout.setVisibility(View.VISIBLE);
                moreDetails.setText("Less Details");
            }
        });
    }

    @Override
    public void onDataFailed() {
        ((CalendarActivity) ctContext).hideProgressDailog();
        cyfFlightParentLyt.setVisibility(GONE);
        noFlightDataLyt.setVisibility(View.VISIBLE);
        checkOutBtn.setEnabled(false);
        giveAsGift.setEnabled(false);
        scrollToViewPosition();

    }

    @Override
    public void onFlightDataReceived(FlightListResponse flightListResponse) {
        // Reset first so a response with no matching flight leaves the selection at id 0.
        selectedFlightId = 0;
        ((CalendarActivity) ctContext).hideProgressDailog();
        try {
            if (flightListResponse != null) {
                if (flightListResponse.getFlights() != null) {
                    for (int i = 0; i < flightListResponse.getFlights().size(); i++) {
                        OutAndInBoundJourney outAndInBoundJourney = flightListResponse.getFlights().get(i).getOutboundJourney();
                        OutAndInBoundJourney inAndOutboundJourney = flightListResponse.getFlights().get(i).getInboundJourney();
                        // A flight is treated as the cheapest one when both legs match on flight
                        // number and on departure and arrival times, ignoring case. If several
                        // match, the last one wins.
                        OutAndInBoundJourney outAndInBoundJourney2 = cheapestFlightData.getOutboundJourney();
                        OutAndInBoundJourney inBoundJourney2 = cheapestFlightData.getInboundJourney();
                        if (outAndInBoundJourney.getFlightNumber().equalsIgnoreCase(outAndInBoundJourney2.getFlightNumber())
                                && outAndInBoundJourney.getDepartureTime().equalsIgnoreCase((outAndInBoundJourney2.getDepartureTime()))
                                && inAndOutboundJourney.getFlightNumber().equalsIgnoreCase(inBoundJourney2.getFlightNumber())
                                && inAndOutboundJourney.getDepartureTime().equalsIgnoreCase(inBoundJourney2.getDepartureTime())
                                && inAndOutboundJourney.getArrivalTime().equalsIgnoreCase(inBoundJourney2.getArrivalTime())
                                && outAndInBoundJourney.getArrivalTime().equalsIgnoreCase(outAndInBoundJourney2.getArrivalTime())) {
                            cheapestFlightData.setId(flightListResponse.getFlights().get(i).getId());
                            selectedFlightId = flightListResponse.getFlights().get(i).getId();
                        }
                    }

                }
                // The alternate button is enabled for any non-null response, even when no flight
                // matched.
                alternateFlightBtn.setEnabled(true);

            } else {
                alternateFlightBtn.setEnabled(false);

            }
        } catch (Exception e) {
            // A flight with a missing number or time throws during the comparison. Both ids then
            // fall back to 0, which is the same result as no match.
            cheapestFlightData.setId(0);
            selectedFlightId = 0;
        }

    }

    @Override
    public void onFlightDataFailed() {
        ((CalendarActivity) ctContext).hideProgressDailog();
        // Alternates stay reachable even when the list request fails.
        alternateFlightBtn.setEnabled(true);
    }

    @Override
    public void onAlternateFlightClick(FlightList flightList) {
        // Null clicks are ignored so the current selection is kept.
        if (flightList != null) {
            setSelectedFlight(flightList);
        }
    }

    /**
     * Row items supply the departure airports and column items supply the night options. The first
     * night and the first passenger entry become the defaults.
     */
    public void setFlightSpinner(ProductDisplay productDisplay) {

        if (productDisplay != null && productDisplay.getRow() != null) {
            setAirportSpinner(productDisplay.getRow().getItems());
        }
        if (productDisplay != null && productDisplay.getColumn() != null) {
            nightList = productDisplay.getColumn().getItems();
            selectedNights = nightList.get(0).getHeader();
            setNightSpinner(productDisplay.getColumn().getItems());
        }
        String[] stringArray = getResources().getStringArray(R.array.passenger_array);
        setPassengerSpinner(stringArray);
        selectedPassengerValue = getPassengerValueFromPosition(stringArray[0]);
    }

    private void setAirportSpinner(List<Items> headerList) {
        airportList = new ArrayList<>();
        List<String> passengerSpinnerList = new ArrayList<String>();
        Items item = new Items();
        item.setHeader("LON:Any London");
        // The caller's list is changed in place: an "Any London" entry is inserted at index 0, so
        // position 0 of the spinner is always that entry.
        headerList.add(0, item);
        airportList = headerList;
        if (selectedAirport == null)
            selectedAirport = getSelectedAirportFromPosition(headerList.get(0).getHeader());
        for (Items items : headerList) {
            passengerSpinnerList.add(items.getHeader());
        }


        ArrayAdapter<String> passengerAdapter = new ArrayAdapter<String>(ctContext, android.R.layout.simple_spinner_item, passengerSpinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getDisplayView(position, parent, false);
            }

            public View getDisplayView(int position, ViewGroup parent, boolean isDropDown) {

                final LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setTextColor(Color.parseColor("#000000"));
                // Guards against positions past the end of the list.
                if (position < passengerSpinnerList.size()) {
                    headerTextView.setText(passengerSpinnerList.get(position));
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return getCustomView(position, parent, true);
            }

            public View getCustomView(final int position, ViewGroup parent, boolean isDopdown) {
                LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.spinner_layout, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setText(passengerSpinnerList.get(position));
                headerTextView.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                // 20 pixels on every side of each drop-down row.
                params.setMargins(20, 20, 20, 20);
                headerTextView.setLayoutParams(params);
                return view;
            }
        };

        passengerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        airportSpinner.setAdapter(passengerAdapter);


    }

    private void setNightSpinner(List<Items> nightHeadeList) {
        final List<String> nightSpinnerList = new ArrayList<String>();

        for (Items items : nightHeadeList) {
            nightSpinnerList.add(items.getHeader());
        }

        ArrayAdapter<String> nightAdapter = new ArrayAdapter<String>(ctContext, android.R.layout.simple_spinner_item, nightSpinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getDisplayView(position, parent, false);
            }

            public View getDisplayView(int position, ViewGroup parent, boolean isDropDown) {

                final LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setTextColor(Color.parseColor("#000000"));
                if (position < nightSpinnerList.size()) {
                    headerTextView.setText(nightSpinnerList.get(position));
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return getCustomView(position, parent, true);
            }

            public View getCustomView(final int position, ViewGroup parent, boolean isDopdown) {
                LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.spinner_layout, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setText(nightSpinnerList.get(position));
                headerTextView.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                params.setMargins(20, 20, 20, 20);
                headerTextView.setLayoutParams(params);
                return view;
            }
        };

        nightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        nightSpinner.setAdapter(nightAdapter);
    }


    private void setPassengerSpinner(String[] stringArray) {

        // Creating adapter for spinner
        final String[] passengerSpinnerList = stringArray;
        ArrayAdapter<String> passengerAdapter = new ArrayAdapter<String>(ctContext, android.R.layout.simple_spinner_item, passengerSpinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getDisplayView(position, parent, false);
            }

            public View getDisplayView(int position, ViewGroup parent, boolean isDropDown) {

                final LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setTextColor(Color.parseColor("#000000"));
                if (position < passengerSpinnerList.length) {
                    headerTextView.setText(passengerSpinnerList[position]);
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return getCustomView(position, parent, true);
            }

            public View getCustomView(final int position, ViewGroup parent, boolean isDopdown) {
                LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.spinner_layout, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setText(passengerSpinnerList[position]);
                headerTextView.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                params.setMargins(20, 20, 20, 20);
                headerTextView.setLayoutParams(params);
                return view;
            }
        };

        // Drop down layout style
        passengerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        passengerSpinner.setAdapter(passengerAdapter);
    }

    /**
     * Reads the count from entries such as "2 passengers": the text before "passengers" is taken
     * and trimmed to give "2".
     */
    private String getPassengerValueFromPosition(String value) {
        Log.e("TAG", "getPassengerValueFromPosition: " + value);
        String substring = value.substring(0, value.indexOf("passengers"));
        return substring != null ? substring.trim() : "2";
    }

    private String getSelectedAirportFromPosition(String airPort) {
        return airPort.substring(0, airPort.indexOf(":"));
    }

    /**
     * Builds the booking query from the current selections. For example, 2 passengers, airport AAA
     * and nights N give quantity=2&departureAirport=AAA&nights=N.
     */
    public String getSelectedBookingParams() {
        try {
            String[] stringArray = getResources().getStringArray(R.array.london_code_array);

            String departureAirport = "";
            // "LON" expands to every listed airport whose code appears in london_code_array, each
            // as its own parameter. For example, &departureAirport=AAA&departureAirport=BBB.
            if (!TextUtils.isEmpty(selectedAirport) && selectedAirport.equalsIgnoreCase("LON")) {
                for (Items items : airportList) {
                    String selectedAirport = items.getHeader().substring(0, items.getHeader().indexOf(":"));
                    if (Arrays.asList(stringArray).contains(selectedAirport))
                        departureAirport += "&departureAirport=" + items.getHeader().substring(0, items.getHeader().indexOf(":"));
                }
            } else {
                departureAirport = "&departureAirport=" + selectedAirport;
            }
            // Stored so onDataReceived can pass the same airport parameters to the flight list
            // request.
            flightDepartureAirportData = departureAirport;
            selectedBookingParams = "quantity=" + selectedPassengerValue
                    + departureAirport
                    + "&nights=" + selectedNights;
            Log.d("CYF", "getSelectedBookingParams: " + selectedBookingParams);
        } catch (Exception e) {

        }
        // If building fails, the previous value is returned unchanged, and that is null before the
        // first success.
        return selectedBookingParams;
    }

    /**
     * Switches the shown flight to an alternate. Comparing its id with the cheapest flight's id
     * decides whether the price and text show an upgrade or the original offer.
     */
    public void setSelectedFlight(FlightList flightList) {
        selectedFlightId = flightList.getId();
        selectedAlternateFlight = flightList;

        if (selectedFlightId != cheapestFlightData.getId()) {
            useOriginalText.setVisibility(VISIBLE);
            // The per-person price is the base cell price plus the alternate's difference, for
            // example 299 + 40 = 339.
            int price = cellProductPrice + flightList.getPriceDiff();
            pricePerPersonText.setText(" " + currencySymbol + price);
            includeFlightText.setText(getResources().getString(R.string.choosen_flight_text));
        } else {
            useOriginalText.setVisibility(GONE);
            includeFlightText.setText(getResources().getString(R.string.included_flight_text));
            pricePerPersonText.setText(" " + currencySymbol + cellProductPrice);
        }
        assignCheapestFlightUi(selectedAlternateFlight);
        calculatePriceDiff(flightList);
    }


}
