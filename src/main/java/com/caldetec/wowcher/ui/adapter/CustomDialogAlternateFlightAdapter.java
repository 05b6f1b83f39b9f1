/*
 * Feeds a RecyclerView with one header row followed by one card per candidate flight, filtered by
 * departure hour. The constructor takes the caller's flightList and runs filterFlightList. That
 * keeps flights whose outbound and inbound departure hours lie inside the current bounds, and
 * drops any flight matching selectedFlightId or the selected alternate flight's id. The header's
 * two range seek bars write new bounds into shared fields and start the Filter, whose
 * publishResults reruns filterFlightList and redraws. Each card shows both legs, a price
 * difference against the selected alternate flight and a details toggle whose state is stored on
 * the FlightList object. Tapping a card hands that flight back to the owning
 * CustomDialogAlternateFlights.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.ui.CustomDialogAlternateFlights;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.RangeSeekBarFlightFilter;
import com.caldetec.wowcher.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions are offset by one: position 0 is always the header and position n maps to
 * finalFlightList index n - 1, so getItemCount, getItemViewType and onBindViewHolder must be
 * changed together.
 */
public class CustomDialogAlternateFlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout.
     */
    private final int VIEW_HEADER = 0;
    private final int VIEW_ITEM = 1;
    private String currencySymbol;
    /**
     * Reference flight for price differences and a second id excluded from the list;
     * calculatePriceDiff and filterFlightList call its getters with no null check, so it must be
     * non-null.
     */
    private FlightList selectedAlternateFlight;
    private int selectedFlightId;
    /**
     * Source list as passed in by the caller; this class only reads it, each time it rebuilds
     * finalFlightList.
     */
    private List<FlightList> flightList;
    private Context context;
    private CustomDialogAlternateFlights dialog;
    /**
     * Pattern the journey time strings are parsed with; the three patterns below are the output
     * forms for the shown date, the shown time and the bare hour used by the filter.
     */
    private String fromDateFormat = "yyyy-MM-dd HH:mm";
    private String toDateFormat = "dd/MM/yyyy";
    private String toTimeFormat = "HH:mm";
    private String hh_time_format = "HH";
    /**
     * Scratch value reused while binding each leg's flight label; it is reset to null before each
     * leg so an inbound label never carries into the outbound one.
     */
    private String flightNumber;
    /**
     * Rows actually shown after filtering, rebuilt in place by filterFlightList and indexed by
     * adapter position minus one.
     */
    private List<FlightList> finalFlightList = new ArrayList<>();
    /**
     * Hour bounds for outbound and inbound departures, inclusive at both ends; starting at 0 and
     * 24 lets every hour from 0 to 23 pass until a seek bar moves.
     */
    private int outboundDepartureMin = 0;
    private int outBoundDepartureMax = 24;
    private int inBoundDepartureMin = 0;
    private int inBoundDepartureMax = 24;
    /**
     * True after the constructor's filtering pass and false after any seek-bar pass; it only
     * selects which empty-list message the header shows.
     */
    private boolean isFirstTime = false;


    /**
     * Stores the caller's list and dialog by reference, then builds the first filtered list with
     * the default full-day bounds.
     */
    public CustomDialogAlternateFlightAdapter(int selectedFlightId, String currencySymbol, Context context, List<FlightList> flightList, CustomDialogAlternateFlights dialog, FlightList selectedAlternateFlight) {
        this.flightList = flightList;
        this.context = context;
        this.dialog = dialog;
        this.selectedAlternateFlight = selectedAlternateFlight;
        this.currencySymbol = currencySymbol;
        this.selectedFlightId = selectedFlightId;
        setData();
    }

    /**
     * filterFlightList clears finalFlightList before rebuilding, so after this call the list holds
     * only the filtered subset of flightList with the two ids excluded; this method does not
     * notify the RecyclerView itself.
     */
    public void setData() {
        finalFlightList.addAll(flightList);
        filterFlightList(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_HEADER) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_alternate_flights, parent, false);
            holder = new HeaderViewFilterHolder(v1);
        } else {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_detail_layout, parent, false);
            holder = new ViewHolder(v2);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header's title, close action, both seek-bar listeners and empty message are all set
        // on every bind, so each notifyDataSetChanged after filtering refreshes the count and
        // message.
        if (holder instanceof HeaderViewFilterHolder) {
            final HeaderViewFilterHolder headerViewHolder = (HeaderViewFilterHolder) holder;
            if (finalFlightList != null) {
                String count = String.valueOf(finalFlightList.size());
                // The count is coloured by finding its first occurrence in the title; the fixed
                // prefix holds no digits, so for 12 results the span covers exactly the characters
                // "12".
                String finalTitle = "Choose An Alternative Flight" + " ( " + count + " Results)";
                SpannableStringBuilder finalTitleSpannable = new SpannableStringBuilder(finalTitle);
                finalTitleSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ColorPrimary)), finalTitle.indexOf(count), finalTitle.indexOf(count) + count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                headerViewHolder.flight_header_count.setText(finalTitleSpannable);
            }
            // Dismisses the owning dialog; with a null dialog the close control does nothing.
            headerViewHolder.flight_header_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            headerViewHolder.flightOutBoundSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBarFlightFilter.OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBarFlightFilter bar, int minValue, int maxValue) {
                    Log.d("index", "onRangeSeekBarValuesChanged:  min = " + minValue + " max = " + maxValue);
                    // Bounds are stored before filtering because filterFlightList reads these
                    // fields, not the callback arguments; a callback reporting the range already
                    // stored, such as 6 and 18 twice, causes no rebuild or redraw.
                    if (outboundDepartureMin != minValue || outBoundDepartureMax != maxValue) {
                        outboundDepartureMin = minValue;
                        outBoundDepartureMax = maxValue;
                        // The constraint text is ignored; only the stored bound fields steer the
                        // result.
                        getFilter().filter("");
                    }
                }
            });

            headerViewHolder.flightInBoundSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBarFlightFilter.OnRangeSeekBarChangeListener() {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBarFlightFilter bar, int minValue, int maxValue) {
                    Log.d("index", "onRangeSeekBarValuesChanged:  min = " + minValue + " max = " + maxValue);
                    if (inBoundDepartureMin != minValue || inBoundDepartureMax != maxValue) {
                        inBoundDepartureMin = minValue;
                        inBoundDepartureMax = maxValue;
                        getFilter().filter("");
                    }
                }
            });

            // With no rows left the header is the only item, since getItemCount returns 1, so this
            // message inside the header is the whole empty state.
            if (finalFlightList != null && finalFlightList.size() == 0) {
                String string;
                if (isFirstTime) {
                    string = context.getResources().getString(R.string.no_alternate_flights_text_after_launch);
                } else {
                    string = context.getResources().getString(R.string.no_alternate_flights_text);
                }
                headerViewHolder.errorMessageText.setText(string);
                headerViewHolder.errorMessage.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.errorMessage.setVisibility(View.GONE);
            }

        } else if (holder instanceof ViewHolder) {
            // Shift past the header: adapter position 1 reads finalFlightList index 0.
            final int finalPos = position - 1;
            if (finalFlightList != null) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                // The departure airport fills both the outbound origin and the inbound
                // destination, so the card shows the inbound leg returning to the same airport;
                // the long line with the name is written only when the name is also present.
                if (finalFlightList.get(finalPos).getDepartureAirport() != null && finalFlightList.get(finalPos).getDepartureAirport().getCode() != null) {
                    String airportCode = finalFlightList.get(finalPos).getDepartureAirport().getCode();
                    viewHolder.outboundDepartureCode.setText(airportCode);
                    viewHolder.inBoundArrivalCode.setText(airportCode);
                    if (finalFlightList.get(finalPos).getDepartureAirport().getName() != null) {
                        String airportName = finalFlightList.get(finalPos).getDepartureAirport().getName();
                        viewHolder.detailsOutboundDepartureAirport.setText(airportCode + " " + airportName);
                        viewHolder.detailsInboundArrivalAirport.setText(airportCode + " " + airportName);
                    }
                }
                viewHolder.selectFlightLayout.setVisibility(View.VISIBLE);
                // Likewise the arrival airport fills both the outbound destination and the inbound
                // origin.
                if (finalFlightList.get(finalPos).getArrivalAirport() != null && finalFlightList.get(finalPos).getArrivalAirport().getCode() != null) {
                    String airportCode = finalFlightList.get(finalPos).getArrivalAirport().getCode();
                    viewHolder.outBoundArrivalCode.setText(airportCode);
                    viewHolder.inBoundDepartureCode.setText(airportCode);
                    if (finalFlightList.get(finalPos).getArrivalAirport().getName() != null) {
                        String airportName = finalFlightList.get(finalPos).getArrivalAirport().getName();
                        viewHolder.detailsOutboundArrivalAirport.setText(airportCode + " " + airportName);
                        viewHolder.detailsInboundDepartureAirport.setText(airportCode + " " + airportName);
                    }
                }
                if (finalFlightList.get(finalPos).getInboundJourney() != null) {
                    if (finalFlightList.get(finalPos).getInboundJourney().getDepartureTime() != null) {
                        // The same departure string is formatted twice: as dd/MM/yyyy for the date
                        // fields and as HH:mm for the time fields.
                        String dateTime = Utils.convertGivenDateFormat(finalFlightList.get(finalPos).getInboundJourney().getDepartureTime(), fromDateFormat, toDateFormat);
                        viewHolder.inBoundDate.setText(dateTime);
                        viewHolder.detailsInBoundDate.setText(dateTime);
                        dateTime = Utils.convertGivenDateFormat(finalFlightList.get(finalPos).getInboundJourney().getDepartureTime(), fromDateFormat, toTimeFormat);
                        viewHolder.detailsInboundDepartureTime.setText(dateTime);
                        viewHolder.inBoundDepartureTime.setText(dateTime);
                    }
                    if (finalFlightList.get(finalPos).getInboundJourney().getArrivalTime() != null) {
                        String arrTime = Utils.convertGivenDateFormat(finalFlightList.get(finalPos).getInboundJourney().getArrivalTime(), fromDateFormat, toTimeFormat);
                        viewHolder.detailsInboundArrivalTime.setText(arrTime);
                        viewHolder.inBoundArrivalTime.setText(arrTime);
                    }
                    // The label is the airline followed directly by the flight number, with no
                    // separator; if only one is present that value alone is shown, and if neither
                    // is present the text view is not updated.
                    flightNumber = null;
                    if (finalFlightList.get(finalPos).getInboundJourney().getAirline() != null) {
                        flightNumber = finalFlightList.get(finalPos).getInboundJourney().getAirline();
                    }
                    if (finalFlightList.get(finalPos).getInboundJourney().getFlightNumber() != null) {
                        flightNumber = (flightNumber != null ? flightNumber : "") + finalFlightList.get(finalPos).getInboundJourney().getFlightNumber();
                    }
                    if (flightNumber != null) {
                        viewHolder.detailsInboundFlightNumber.setText(flightNumber);
                    }
                }
                if (finalFlightList.get(finalPos).getOutboundJourney() != null) {
                    if (finalFlightList.get(finalPos).getOutboundJourney().getDepartureTime() != null) {
                        String dateTime = Utils.convertGivenDateFormat(finalFlightList.get(finalPos).getOutboundJourney().getDepartureTime(), fromDateFormat, toDateFormat);
                        viewHolder.outBoundDate.setText(dateTime);
                        viewHolder.detailsoutBoundDate.setText(dateTime);
                        dateTime = Utils.convertGivenDateFormat(finalFlightList.get(finalPos).getOutboundJourney().getDepartureTime(), fromDateFormat, toTimeFormat);
                        viewHolder.detailsOutboundDepartureTime.setText(dateTime);
                        viewHolder.outboundDepartureTime.setText(dateTime);
                    }
                    if (finalFlightList.get(finalPos).getOutboundJourney().getArrivalTime() != null) {
                        String arrTime = Utils.convertGivenDateFormat(finalFlightList.get(finalPos).getOutboundJourney().getArrivalTime(), fromDateFormat, toTimeFormat);
                        viewHolder.detailsOutboundArrivalTime.setText(arrTime);
                        viewHolder.outBoundArrivalTime.setText(arrTime);
                    }

                    flightNumber = null;
                    if (finalFlightList.get(finalPos).getOutboundJourney().getAirline() != null) {
                        flightNumber = finalFlightList.get(finalPos).getOutboundJourney().getAirline();
                    }
                    if (finalFlightList.get(finalPos).getOutboundJourney().getFlightNumber() != null) {
                        flightNumber = (flightNumber != null ? flightNumber : "") + finalFlightList.get(finalPos).getOutboundJourney().getFlightNumber();
                    }

                    if (flightNumber != null) {
                        viewHolder.detailsOutboundFlightNumber.setText(flightNumber);
                    }
                }
                // Logos are loaded per leg from the leg's flight number through
                // Utils.getFlightLogo into both the summary and the details image; the placeholder
                // drawable shows while loading and stays on error.
                if (finalFlightList.get(finalPos).getOutboundJourney() != null) {
                    Picasso.with(context).load(Utils.getFlightLogo(finalFlightList.get(finalPos).getOutboundJourney().getFlightNumber())).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(viewHolder.outBoundFlightLogo);
                    Picasso.with(context).load(Utils.getFlightLogo(finalFlightList.get(finalPos).getOutboundJourney().getFlightNumber())).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(viewHolder.detailsOutBoundFlightLogo);
                }
                if (finalFlightList.get(finalPos).getInboundJourney() != null) {
                    Picasso.with(context).load(Utils.getFlightLogo(finalFlightList.get(finalPos).getInboundJourney().getFlightNumber())).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(viewHolder.inBoundFlightLogo);
                    Picasso.with(context).load(Utils.getFlightLogo(finalFlightList.get(finalPos).getInboundJourney().getFlightNumber())).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(viewHolder.detailsInBoundFlightLogo);
                }


                // The list index is stored on the toggle view so the click handler reads the index
                // this view was last bound to.
                viewHolder.moreDetails.setTag(finalPos);
                // Expanded state is read from the FlightList object rather than the holder, so it
                // follows the flight across recycled views; the details panel and the bottom price
                // bar are always shown one at a time.
                if (finalFlightList.get(finalPos).isFlightDetailsVisible()) {
                    viewHolder.moreDetailsLayout.setVisibility(View.VISIBLE);
                    viewHolder.moreDetails.setText("Less Details");
                    viewHolder.priceDiffBottomLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.moreDetailsLayout.setVisibility(View.GONE);
                    viewHolder.moreDetails.setText("More Details");
                    viewHolder.priceDiffBottomLayout.setVisibility(View.VISIBLE);
                }

                // The same difference text goes to the collapsed price bar and to the expanded
                // panel.
                viewHolder.priceDiffBottomText.setText(calculatePriceDiff(finalFlightList.get(finalPos)));
                viewHolder.detailsPriceDiff.setText(calculatePriceDiff(finalFlightList.get(finalPos)));
                viewHolder.moreDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (Integer) view.getTag();
                        // Flips the panel based on its current visibility and writes the new state
                        // to the model first, so the notifyDataSetChanged rebind that follows
                        // draws the same state.
                        if (viewHolder.moreDetailsLayout.getVisibility() == View.VISIBLE) {
                            viewHolder.moreDetailsLayout.setVisibility(View.GONE);
                            finalFlightList.get(position).setFlightDetailsVisible(false);
                            viewHolder.moreDetails.setText("More Details");
                            viewHolder.priceDiffBottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.moreDetailsLayout.setVisibility(View.VISIBLE);
                            finalFlightList.get(position).setFlightDetailsVisible(true);
                            viewHolder.moreDetails.setText("Less Details");
                            viewHolder.priceDiffBottomLayout.setVisibility(View.GONE);
                        }
                        notifyDataSetChanged();
                    }
                });
                viewHolder.flightRootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hands the flight bound at this position back to the dialog; finalPos is
                        // captured when the card is bound.
                        dialog.handleClick(finalFlightList.get(finalPos));
                    }
                });

            }

        }
    }

    /**
     * Returns sign, currency symbol and magnitude of this flight's price diff minus the selected
     * alternate flight's. With selected 30 and f 45 it gives 45 - 30 = 15, so "+$15" when the
     * symbol is "$"; selected 30 and f 10 gives "-$20"; equal values take the first branch and
     * give "+$0".
     */
    public String calculatePriceDiff(FlightList f) {
        int priceSign = 0;
        String symbolText = "";
        if (selectedAlternateFlight.getPriceDiff() <= f.getPriceDiff()) {
            priceSign = f.getPriceDiff() - selectedAlternateFlight.getPriceDiff();
            symbolText = "+";
        } else {
            priceSign = selectedAlternateFlight.getPriceDiff() - f.getPriceDiff();
            symbolText = "-";
        }
        return symbolText + currencySymbol + priceSign;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call and holds no state of its own, so its outcome depends
        // only on the adapter's bound fields at publish time.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // finalFlightList is rebuilt in publishResults on the main thread, so the list
                // being bound is never changed from this thread.
                FilterResults finalResults = new FilterResults();
                return finalResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Exceptions from rebuilding or redrawing are caught here and dropped, so the list
                // keeps whatever filterFlightList left in it.
                try {
                    // Rebuilds finalFlightList from flightList using the current hour bounds and
                    // redraws. The count shown in the header refreshes on the rebind.
                    filterFlightList(false);
                    notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        };
    }


    @Override
    public int getItemCount() {
        // Plus one for the header, so the count is at least 1 and the header still shows when
        // every flight is filtered out.
        return finalFlightList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a flight card.
        if (position == 0) {
            return VIEW_HEADER;
        } else {
            return VIEW_ITEM;
        }
    }

    /**
     * Holds the header's views: the results title, the close control, the two hour-range seek bars
     * and the empty-state block with its text.
     */
    public static class HeaderViewFilterHolder extends RecyclerView.ViewHolder {
        public TextView flight_header_count;
        public TextView flight_header_close;
        public RangeSeekBarFlightFilter flightOutBoundSeekbar;
        public RangeSeekBarFlightFilter flightInBoundSeekbar;
        public LinearLayout errorMessage;
        public TextView errorMessageText;

        public HeaderViewFilterHolder(View v) {
            super(v);
            flight_header_count = (TextView) v.findViewById(R.id.flight_header_count);
            flight_header_close = (TextView) v.findViewById(R.id.flight_header_close);
            flightOutBoundSeekbar = (RangeSeekBarFlightFilter) v.findViewById(R.id.flight_header_outbound_seekbar);
            flightInBoundSeekbar = (RangeSeekBarFlightFilter) v.findViewById(R.id.flight_header_inbound_seekbar);
            errorMessage = (LinearLayout) v.findViewById(R.id.no_alternate_flight_lyt);
            errorMessageText = (TextView) v.findViewById(R.id.no_alternate_flight_found_text);
        }
    }

    /**
     * Holds one flight card's views: summary rows for both legs, the expandable details panel
     * repeating those fields with full airport names, and the two price-difference texts.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView detailsPriceDiff;
        public TextView detailsOutboundDepartureAirport;
        public TextView detailsOutboundArrivalAirport;
        public TextView detailsInboundDepartureAirport;
        public TextView detailsInboundArrivalAirport;
        public TextView detailsOutboundDepartureTime;
        public TextView detailsOutboundArrivalTime;
        public TextView detailsInboundDepartureTime;
        public TextView detailsInboundArrivalTime;
        public TextView detailsOutboundFlightNumber;
        public TextView detailsInboundFlightNumber;
        public TextView priceDiffBottomText;
        public ImageView outBoundFlightLogo;
        public ImageView inBoundFlightLogo;
        public ImageView detailsInBoundFlightLogo;
        public ImageView detailsOutBoundFlightLogo;
        public TextView detailsInBoundDate;
        public TextView detailsoutBoundDate;
        public TextView outBoundDate;
        public TextView inBoundDate;
        public TextView outboundDepartureTime;
        public TextView outBoundArrivalTime;
        public TextView inBoundDepartureTime;
        public TextView inBoundArrivalTime;
        public TextView outboundDepartureCode;
        public TextView outBoundArrivalCode;
        public TextView inBoundDepartureCode;
        public TextView inBoundArrivalCode;
        public TextView moreDetails;
        public RelativeLayout moreDetailsLayout;
        public RelativeLayout priceDiffBottomLayout;
        public RelativeLayout flightRootLayout;
        public RelativeLayout selectFlightLayout;

        /**
         * Resolves every child view once per holder, so binding does no view lookups of its own.
         */
        public ViewHolder(View v) {
            super(v);
            outBoundFlightLogo = (ImageView) v.findViewById(R.id.flight_logo);
            inBoundFlightLogo = (ImageView) v.findViewById(R.id.inbound_flight_logo);
            detailsInBoundFlightLogo = (ImageView) v.findViewById(R.id.details_inbound_flight_logo);
            detailsOutBoundFlightLogo = (ImageView) v.findViewById(R.id.details_outbound_flight_logo);
            detailsInBoundDate = (TextView) v.findViewById(R.id.details_inbound_date);
            detailsoutBoundDate = (TextView) v.findViewById(R.id.details_outbound_date);
            detailsOutboundFlightNumber = (TextView) v.findViewById(R.id.details_outbound_flight_name);
            detailsInboundFlightNumber = (TextView) v.findViewById(R.id.details_inbound_flight_name);
            outBoundDate = (TextView) v.findViewById(R.id.outbound_date);
            inBoundDate = (TextView) v.findViewById(R.id.inbound_date);
            outboundDepartureTime = (TextView) v.findViewById(R.id.outbound_departure_time);
            outBoundArrivalTime = (TextView) v.findViewById(R.id.outbound_arrival_time);
            inBoundDepartureTime = (TextView) v.findViewById(R.id.inbound_departure_time);
            inBoundArrivalTime = (TextView) v.findViewById(R.id.inbound_arrival_time);
            outboundDepartureCode = (TextView) v.findViewById(R.id.outbound_departure_airport);
            outBoundArrivalCode = (TextView) v.findViewById(R.id.outbound_arrival_airport);
            inBoundDepartureCode = (TextView) v.findViewById(R.id.inbound_departure_airport);
            inBoundArrivalCode = (TextView) v.findViewById(R.id.inbound_arrival_airport);
            moreDetails = (TextView) v.findViewById(R.id.more_details);
            moreDetailsLayout = (RelativeLayout) v.findViewById(R.id.more_detail_flight);
            priceDiffBottomLayout = (RelativeLayout) v.findViewById(R.id.price_diff_layout);
            priceDiffBottomText = (TextView) v.findViewById(R.id.flight_price_diff);
            detailsOutboundDepartureTime = (TextView) v.findViewById(R.id.details_outbound_departure_time);
            detailsOutboundArrivalTime = (TextView) v.findViewById(R.id.details_outbound_arrival_time);
            detailsInboundDepartureTime = (TextView) v.findViewById(R.id.details_inbound_departure_time);
            detailsInboundArrivalTime = (TextView) v.findViewById(R.id.details_inbound_arrival_time);
            detailsOutboundDepartureAirport = (TextView) v.findViewById(R.id.details_outbound_departure_airport);
            detailsOutboundArrivalAirport = (TextView) v.findViewById(R.id.details_outbound_arrival_airport);
            detailsInboundDepartureAirport = (TextView) v.findViewById(R.id.details_inbound_departure_airport);
            detailsInboundArrivalAirport = (TextView) v.findViewById(R.id.details_inbound_arrival_airport);
            flightRootLayout = (RelativeLayout) v.findViewById(R.id.flightMainLayout);
            detailsPriceDiff = (TextView) v.findViewById(R.id.flight_details_price_diff);
            selectFlightLayout = (RelativeLayout) v.findViewById(R.id.flight_details_select_flight_layout);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Rebuilds finalFlightList in place from flightList. A flight is kept when its inbound
     * departure hour is within inBoundDepartureMin to inBoundDepartureMax, its outbound departure
     * hour is within outboundDepartureMin to outBoundDepartureMax (both ranges inclusive), and its
     * id matches neither selectedFlightId nor the selected alternate flight's id.
     */
    private void filterFlightList(boolean firstTime) {
        // Recorded for the header's empty-state text, which is picked on the next header bind.
        isFirstTime = firstTime;
        if (finalFlightList != null) {
            finalFlightList.clear();
        } else {
            finalFlightList = new ArrayList<>();
        }
        try {

            // Each hour comes from reformatting the time string with the HH pattern and parsing it
            // as an int, so a departure at 09:30 gives 9; it passes outbound bounds of 6 to 12 and
            // fails bounds of 10 to 12.
            for (int i = 0; i < flightList.size(); i++) {
                int outboudDepartureIdx = 0;
                int inboundArrivalIdx = 0;
                int outboundArrivalIdx = 0;
                int inboundDepartureIdx = 0;
                inboundDepartureIdx = Integer.valueOf(Utils.convertGivenDateFormat(flightList.get(i).getInboundJourney().getDepartureTime(), fromDateFormat, hh_time_format));
                inboundArrivalIdx = Integer.valueOf(Utils.convertGivenDateFormat(flightList.get(i).getInboundJourney().getArrivalTime(), fromDateFormat, hh_time_format));
                outboundArrivalIdx = Integer.valueOf(Utils.convertGivenDateFormat(flightList.get(i).getOutboundJourney().getArrivalTime(), fromDateFormat, hh_time_format));
                outboudDepartureIdx = Integer.valueOf(Utils.convertGivenDateFormat(flightList.get(i).getOutboundJourney().getDepartureTime(), fromDateFormat, hh_time_format));

                if (inboundDepartureIdx >= inBoundDepartureMin && inboundDepartureIdx <= inBoundDepartureMax) {
                    if (outboudDepartureIdx >= outboundDepartureMin && outboudDepartureIdx <= outBoundDepartureMax) {
                        // Ids are compared as ints; a flight matching either excluded id is
                        // dropped even when both of its hours fit.
                        if (flightList.get(i).getId() != selectedFlightId && selectedAlternateFlight.getId() != flightList.get(i).getId()) {
                            finalFlightList.add(flightList.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure inside the loop, such as a flight with no inbound or outbound journey,
            // or an hour string that Integer.valueOf rejects, throws away the partial result. The
            // list then holds every flight except the two excluded ids, with the hour bounds
            // ignored.
            finalFlightList.clear();
            for (FlightList f : flightList) {
                if (f.getId() != selectedFlightId && selectedAlternateFlight.getId() != f.getId()) {
                    finalFlightList.add(f);
                }
            }
        }
    }
}
