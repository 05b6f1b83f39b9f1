/*
 * Builds the product-choice dropdowns for one complementary deal on a checkout screen, inflating a
 * layout into the supplied container and reporting each choice to a SpinnerSelectionListener. The
 * constructor picks one of two layouts: a single product spinner when the deal's display type is
 * "default", or a row spinner plus a dependent column spinner otherwise. Choosing a row runs
 * updatePriceAndQuantity, which either reports one product straight away through
 * addSelectedProduct or refills the column lists. Choosing a column runs updatedColumnData, which
 * resolves the product matching both IDs, fills the *StrGrid fields and has addDataForDropDown
 * build the list that goes to callBack.onItemSelected. Every spinner keeps a "Please choose ..."
 * prompt at position 0, so each data list is read at position - 1, and positions saved in
 * YourOrderUtility are restored on selection and cleared on touch.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldetec.wowcher.model.Items;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.deals.Images;
import com.caldetec.wowcher.model.gift.Gifting;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.secondcheckout.callback.SpinnerSelectionListener;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.ui.secondcheckout.model.ProductComplementaryDeal;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Not a View subclass: it owns the spinners it inflates, keeps all selection state in its fields
 * and talks to the rest of checkout only through callBack and the static positions in
 * YourOrderUtility.
 */
public class DealDropdownView {
    /**
     * Products behind the row spinner. In default mode there is one entry per product, in product
     * order, so spinner position p maps to index p - 1. In grid mode the products are grouped by
     * row item, so one row entry can own several products.
     */
    List<ProductComplementaryDeal> dealProductRowData = new ArrayList<>();
    /**
     * Products of the currently selected row that have a matching column item; cleared and
     * refilled by updatePriceAndQuantity on every row choice and read by the column adapter.
     */
    List<ProductComplementaryDeal> dealProductColumnData = new ArrayList<>();
    /**
     * Column item IDs sorted by display position; index p - 1 lines up with column spinner
     * position p.
     */
    List<Integer> productGridColumnId = new ArrayList<>();
    /**
     * Products whose row ID and column ID both match the current selection; the last match written
     * into the *StrGrid fields wins.
     */
    List<ProductComplementaryDeal> dealProductselectData = new ArrayList<>();
    /**
     * Row IDs (in default mode, product IDs parsed to int) aligned with the row spinner entries
     * after the prompt.
     */
    List<Integer> productionGridRowId = new ArrayList<>();
    /**
     * Backing list of adapterColumnName, changed in place and followed by notifyDataSetChanged;
     * index 0 is the prompt that updatedColumnData compares against.
     */
    List<String> productGridColumnsNames = new ArrayList<>();
    List<Items> productGridColumnsData = new ArrayList<>();
    private Spinner spnrRowName, spnrColumnName;
    /**
     * Created only in grid mode; it stays null when the default layout is built.
     */
    ArrayAdapter<String> adapterColumnName = null;
    List<Integer> productGridColumnsPosition = new ArrayList<>();
    private final Activity context;
    /**
     * Row and column IDs of the current grid choice, matched against each product's getRowId and
     * getColumnId.
     */
    int gridHeaderSelectedRowId = 0, gridHeaderSelectColumnId = 0;
    private SelectedProduct selectedProductGrid;
    /**
     * Backing list of the row adapter; updatePriceAndQuantity uses its size to decide how far to
     * shift a position in the single-product path.
     */
    private ArrayList<String> productGridRowsNames;
    private ImageView gridImage;
    /**
     * Values copied from the resolved grid product and read later by addDataForDropDown. Each is
     * overwritten only when the new product has a non-null value, so a null carries the previous
     * selection's value forward.
     */
    private String titleStrGrid, wasPriceStrGrid, nowPriceStrGrid, postagePriceStrGrid, productIdStrGrid;
    private Typeface openSansRegularTypeface;
    /**
     * Product ID with the most purchases among the current column products, used to flag the
     * matching column entry; empty when no product qualifies.
     */
    private String columnId = "";
    private ComplementaryDeals mSelectedDeal;
    List<Items> productGridColumnsObject = new ArrayList<>();
    private TextView soldoutlbl;
    private String saveValue;
    private String currencySymbol;
    private String depositIdStr;
    private int maxQuantityGrid;
    private String customColumnHeaderMsg;
    private String customRowHeaderMsg;
    private LinearLayout containerLayout;
    private Images imagesStrGrid;
    private SpinnerSelectionListener callBack;
    private ArrayList<SelectedProduct> selectedProductArrayList;
    /**
     * Spinner positions of the flagged best-seller entries, set as a side effect of rendering a
     * dropdown row and read by the onItemSelected listeners; -1 means none has been rendered yet.
     */
    private int rowPosition = -1;
    private int columnPosition = -1;

    /**
     * The context is cast to Activity, so callers must pass an Activity, because the layout
     * inflater comes from it. The whole view is built inside the constructor, so the container
     * already holds the inflated layout when it returns.
     */
    public DealDropdownView(Context context, ComplementaryDeals mSelectedDeal, LinearLayout containerLayout, AttributeSet attrs, ImageView gridImage, SpinnerSelectionListener callBack) {
        this.context = (Activity) context;
        this.mSelectedDeal = mSelectedDeal;
        this.containerLayout = containerLayout;
        this.gridImage = gridImage;
        this.callBack = callBack;
        initView(context);
    }

    /**
     * Initialise the View and set the values
     *
     * @param applicationContext context used for the typeface and currency lookup
     */
    private void initView(Context applicationContext) {
        // The typeface is loaded once and reused by the default-mode dropdown rows; the grid
        // adapters fetch it again for each row.
        openSansRegularTypeface = Utils.getRegularTypeface(applicationContext);
        // Currency symbol for the deal's currency
        currencySymbol = Utils.getCurrencyType(mSelectedDeal.getCurrency(context), applicationContext);
        // load all the products
        if (mSelectedDeal.getProducts().size() != 0 && mSelectedDeal.getProductDisplay().getType().equals("default")) {
            addDftDeal();
        } else {
            addGridDeal();
        }
    }

    private void addDftDeal() {
        // Computed before the adapter exists so every dropdown row can compare its product ID
        // against this one value.
        String maxQuantityProductId = getMaxBoughtProductId();
        selectedProductArrayList = new ArrayList<SelectedProduct>();
        View view = context.getLayoutInflater().inflate(R.layout.yourorder_deal_info_gridview, null);
        // The prompt text must match exactly what updatePriceAndQuantity rebuilds from
        // customRowHeaderMsg, because that method detects the prompt by string comparison.
        customRowHeaderMsg = "your options: ";
        productGridRowsNames = new ArrayList<>();
        productGridRowsNames.add("Please choose "+customRowHeaderMsg);
        // Each product adds a name, an ID and a data entry in the same order, which keeps the
        // three lists index-aligned. Integer.valueOf throws on a non-numeric product ID, and that
        // exception escapes from the constructor.
        for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
            productGridRowsNames.add(productComplementaryDeal.getFriendlyName());
            productionGridRowId.add(Integer.valueOf(productComplementaryDeal.getId()));
            dealProductRowData.add(productComplementaryDeal);
        }

        // The shared layout holds three spinners; this mode shows only dft_spinner1 and hides the
        // two grid spinners.
        spnrRowName = (Spinner) view.findViewById(R.id.dft_spinner1);
        Spinner gridRowSpinner = (Spinner) view.findViewById(R.id.grid_spinner1);
        Spinner spnrRowNameOld = (Spinner) view.findViewById(R.id.grid_spinner2);
        spnrRowName.setVisibility(View.VISIBLE);
        gridRowSpinner.setVisibility(View.GONE);
        spnrRowNameOld.setVisibility(View.GONE);
        soldoutlbl = (TextView) view.findViewById(R.id.soldoutlabel);
        ArrayAdapter<String> adapterRowName = new ArrayAdapter<String>(context, R.layout.dft_spinner, productGridRowsNames) {


            @Override
            public boolean isEnabled(int position) {
                // Every entry after the prompt gets the same answer: enabled when at least one
                // product in the whole deal is unsold and has a non-zero purchase cap (the -1 "no
                // limit" result counts as available). The prompt is always enabled.
                if (position > 0) {
                    boolean isAllSoldOut = true;
                    for (int i = 0; i < dealProductRowData.size(); i++) {

                        if (!dealProductRowData.get(i).getSoldOut() && checkDealProductPurchaseCap(dealProductRowData.get(i)) != 0) {
                            isAllSoldOut = false;
                            break;
                        }
                    }
                    return !isAllSoldOut;
                } else {

                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter rebinds the item text, and this method then adds suffixes. Any old
                // " - Sold Out" or price suffix is stripped before appending, so a row that is
                // bound again shows each suffix only once.
                View row = super.getDropDownView(position, convertView, parent);
                TextView Tv = (TextView) row;
                Tv.setTypeface(openSansRegularTypeface);
                try {

                    if (position > 0) {

                        // Shifts past the prompt: dropdown position 3 reads dealProductRowData
                        // index 2.
                        position = position - 1;
                        // The price string is parsed as a float; a non-numeric price throws, and
                        // the catch below leaves the row as plain black text.
                        String nowPerText = " - " + context.getResources().getString(R.string.now_plain) + " " + currencySymbol + (Utils.round(Float.parseFloat(dealProductRowData.get(position).getPrice())));

                        // An available row needs a non-zero cap result, at least one unsold
                        // product with the same row ID, and this product itself unsold.
                        if (checkDealProductPurchaseCap(dealProductRowData.get(position)) != 0 && !(isAllProductsSoldOutForRowid(dealProductRowData.get(position).getRowId(),dealProductRowData)) && !dealProductRowData.get(position).getSoldOut()) {
                            String name = Tv.getText().toString();
                            if (name.contains(" - Sold Out")) {
                                name = name.replace(" - Sold Out", "");
                                Tv.setText(name);
                            }
                            //if dropdown indexView values already having price assigned we have to reset that price again to show only one time price to user.
                            if(name.contains(nowPerText)){
                                name = name.replace(nowPerText,"");
                            }

                            Tv.setText(name + nowPerText);

                            // A row is flagged when it holds the deal's most-bought product, or
                            // when its text already carries the flag, which keeps the flag on
                            // rebinding. rowPosition stores position + 1 to undo the shift above,
                            // so it matches the spinner index that onItemSelected receives.
                            if ((!TextUtils.isEmpty(maxQuantityProductId) && dealProductRowData.get(position).getId().equalsIgnoreCase(maxQuantityProductId)) || name.contains("- BEST SELLER!")) {
                                if (!name.contains("- BEST SELLER!")) {
                                    Tv.append(" - BEST SELLER!");
                                }
                                Tv.setTextColor(Color.parseColor("#1d9c1d"));
                                Tv.setTypeface(Utils.getRegularTypeface(context), Typeface.BOLD);
                                rowPosition = position + 1;
                            } else {
                                Tv.setTextColor(Color.BLACK);
                            }
                        } else if (dealProductRowData.get(position).getSoldOut() && isAllProductsSoldOutForRowid(dealProductRowData.get(position).getRowId(),dealProductRowData)) {
                            Tv.setTextColor(Color.GRAY);
                            String dropdowntxt2 = Tv.getText().toString();

                            if (dropdowntxt2.contains(" - Sold Out")) {
                                dropdowntxt2 = dropdowntxt2.replace(" - Sold Out", "");
                            }
                            Tv.setText(dropdowntxt2 + " - Sold Out");
                        }
                    } else {
                        Tv.setTextColor(Color.BLACK);
                    }
                } catch (Exception ignored) {
                    Tv.setTextColor(Color.BLACK);
                }

                return row;
            }

            //Gets the view from the adapter
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Applies the regular typeface to the closed spinner view when it is a
                // CheckedTextView.
                final View view = super.getView(position, convertView, parent);
                if (view != null && view instanceof CheckedTextView) {
                    ((CheckedTextView) view).setTypeface(Utils.getRegularTypeface(context));
                }
                return view;
            }
        };

        adapterRowName.setDropDownViewResource(R.layout.dft_spinner);
        spnrRowName.setAdapter(adapterRowName);
        spnrColumnName = (Spinner) view.findViewById(R.id.grid_spinner2);
        // The column spinner is never used in this mode; it is disabled here and hidden again on
        // every selection.
        spnrColumnName.setEnabled(false);
        spnrRowName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            // The closed spinner text is built from the adapter text plus the selected product's
            // price, using the same i - 1 shift as the dropdown rows.
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    if (dealProductRowData != null && !dealProductRowData.isEmpty()) {
                        String perPersonText = " - " + context.getResources().getString(R.string.now_plain) + " " + currencySymbol + (Utils.round(Float.parseFloat(dealProductRowData.get(i - 1).getPrice())));
                        ((TextView) view).setText(((TextView) view).getText().toString() + perPersonText);
                    }

                }
                // Repeats the best-seller styling on the closed view, but only if the dropdown has
                // been rendered and has set rowPosition.
                if (rowPosition != -1) {
                    if (i == rowPosition) {
                        ((TextView) view).append(" - BEST SELLER!");
                        ((TextView) view).setTextColor(Color.parseColor("#1d9c1d"));
                        ((TextView) view).setTypeface(Utils.getRegularTypeface(context), Typeface.BOLD);
                    }
                }
                // A positive saved position means the selection is being restored, so the spinner
                // is moved there and i is replaced. The touch listener zeroes the saved value, so
                // a choice the user makes by hand is not overridden.
                if(YourOrderUtility.getSpnrRowNamePos() > 0) {
                    spnrRowName.setSelection(YourOrderUtility.getSpnrRowNamePos());
                    i = YourOrderUtility.getSpnrRowNamePos();
                }

                // In this mode the listener is told before the product is resolved;
                // updatePriceAndQuantity then reports the product through onItemSelected.
                callBack.onSpinnerItemClickListener();
                spnrColumnName.setVisibility(View.GONE);
                updatePriceAndQuantity(i);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        // Returning false lets the spinner handle the touch as normal. The listener only clears
        // the saved row and quantity positions so that the next selection counts as the user's.
        spnrRowName.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("DP spnrRowName touch called ");
                YourOrderUtility.setSpnrRowNamePos(0);
                YourOrderUtility.setSpnrNoOfQuantitiesDropDownPos(0);
                return false;
            }
        });
        // Attaching the view is the last step, after the adapters and listeners are in place.
        containerLayout.addView(view);
        spnrRowNameOld.setVisibility(View.GONE);

    }

    /**
     * Create layout for gridView
     */
    private void addGridDeal() {
        // Unlike the default mode, this best seller is chosen by running row totals, see
        // getMaxBoughtProductIdForRowDropdown.
        String maxRowQuantityProductId = getMaxBoughtProductIdForRowDropdown();
        selectedProductArrayList = new ArrayList<SelectedProduct>();
        View view = context.getLayoutInflater().inflate(R.layout.yourorder_deal_info_gridview, null);
        // A missing header becomes a single space, so the prompt still reads "Please choose" plus
        // that space, and the same string can later be compared in updatedColumnData and
        // updatePriceAndQuantity.
        if (mSelectedDeal.getProductDisplay() != null) {

            // Row header
            if (mSelectedDeal.getProductDisplay().getRow() != null && mSelectedDeal.getProductDisplay().getRow().getHeader() != null) {
                customRowHeaderMsg = mSelectedDeal.getProductDisplay().getRow().getHeader();
            } else {
                customRowHeaderMsg = " ";
            }
            // Column header
            if (mSelectedDeal.getProductDisplay().getColumn() != null && mSelectedDeal.getProductDisplay().getColumn().getHeader() != null) {
                customColumnHeaderMsg = mSelectedDeal.getProductDisplay().getColumn().getHeader();
            } else {
                customColumnHeaderMsg = " ";
            }
        }
        productGridRowsNames = new ArrayList<>();
        productGridRowsNames.add("Please choose "+customRowHeaderMsg);
        // Row items with no products are skipped. The first inner loop adds a row's name and ID
        // once, and the second adds all of that row's products. Example: row items 1, 2, 3 with
        // products in rows 1, 1, 3 give names [prompt, row 1, row 3], IDs [1, 3] and three row
        // products.
        for (Items productDisplayModel : mSelectedDeal.getProductDisplay().getRow().getItems()) {

            for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
                if (productDisplayModel.getId() == productComplementaryDeal.getRowId()) {
                    productGridRowsNames.add(productDisplayModel.getHeader());

                    productionGridRowId.add(productDisplayModel.getId());
                    break;
                }

            }

            for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
                if (productDisplayModel.getId() == productComplementaryDeal.getRowId()) {

                    dealProductRowData.add(productComplementaryDeal);

                }
            }

        }

        // The grid row spinner is grid_spinner1; the visibility of the other spinners is left as
        // the layout declares it.
        spnrRowName = (Spinner) view.findViewById(R.id.grid_spinner1);
        soldoutlbl = (TextView) view.findViewById(R.id.soldoutlabel);
        ArrayAdapter<String> adapterRowName = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, productGridRowsNames) {


            @Override
            public boolean isEnabled(int position) {
                // Unlike the default mode, this is decided per row: an entry is enabled when at
                // least one product of its own row is unsold and not capped at 0.
                if (position > 0) {
                    boolean isAllSoldOut = true;
                    for (int i = 0; i < dealProductRowData.size(); i++) {
                        if (dealProductRowData.get(i).getRowId() == productionGridRowId.get(position - 1)) {
                            if (!dealProductRowData.get(i).getSoldOut() && checkDealProductPurchaseCap(dealProductRowData.get(i)) != 0) {

                                isAllSoldOut = false;
                                break;
                            }
                        }
                    }
                    return !isAllSoldOut;
                } else {

                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = super.getDropDownView(position, convertView, parent);
                TextView Tv = (TextView) row;
                Tv.setTypeface(Utils.getRegularTypeface(context));
                try {
                    if (position > 0) {
                        // Loops over all row products and decorates the row once for each product
                        // of this row. Every available product of a row yields the same
                        // calculatePrice text, so stripping that text before appending keeps a
                        // single price suffix however many products match.
                        for (int i = 0; i < dealProductRowData.size(); i++) {
                            // Calculated for every product, but only used when the product belongs
                            // to the row being drawn.
                            String perPersonText = calculatePrice(position, i);
                            if (dealProductRowData.get(i).getRowId() == productionGridRowId.get(position - 1)) {

                                if (checkDealProductPurchaseCap(dealProductRowData.get(i)) != 0  && !isAllProductsSoldOutForRowid(dealProductRowData.get(i).getRowId(),dealProductRowData) && !dealProductRowData.get(i).getSoldOut()) {
                                    String bestSellerTextDouble = Tv.getText().toString();
                                    if (bestSellerTextDouble.contains(" - Sold Out")) {
                                        bestSellerTextDouble = bestSellerTextDouble.replace(" - Sold Out", "");
                                        Tv.setText(bestSellerTextDouble);
                                    }

                                    if (bestSellerTextDouble.contains(perPersonText)) {
                                        bestSellerTextDouble = bestSellerTextDouble.replace(perPersonText, "");
                                    }

                                    Tv.setText(bestSellerTextDouble + perPersonText);
                                    if ((!TextUtils.isEmpty(maxRowQuantityProductId) && dealProductRowData.get(i).getId().equalsIgnoreCase(maxRowQuantityProductId)) || bestSellerTextDouble.contains("- BEST SELLER!")) {
                                            if (!bestSellerTextDouble.contains("- BEST SELLER!")) {
                                                Tv.append(" - BEST SELLER!");
                                            }
                                            Tv.setTextColor(Color.parseColor("#1d9c1d"));
                                            Tv.setTypeface(Utils.getRegularTypeface(context), Typeface.BOLD);
                                            // The position is not shifted in this method, so it is
                                            // already the spinner index compared in
                                            // onItemSelected.
                                            rowPosition = position;
                                    } else {
                                        Tv.setTextColor(Color.BLACK);
                                    }


                                } else if (dealProductRowData.get(i).getSoldOut() && isAllProductsSoldOutForRowid(dealProductRowData.get(i).getRowId(),dealProductRowData)) {
                                    Tv.setTextColor(Color.GRAY);
                                    String soldOutText = Tv.getText().toString();
                                    if (soldOutText.contains(" - Sold Out")) {
                                        soldOutText = soldOutText.replace(" - Sold Out", "");

                                    }

                                    Tv.setText(soldOutText + " - Sold Out");

                                }

                            }

                        }
                    } else {
                        Tv.setTextColor(Color.BLACK);
                    }
                } catch (Exception ignored) {
                    Tv.setTextColor(Color.BLACK);
                }
                Log.i("Spinner_text", "getDropDownView: " + Tv.getText());

                return row;
            }

            //Gets the view from the adapter
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                if (view != null && view instanceof CheckedTextView) {
                    ((CheckedTextView) view).setTypeface(Utils.getRegularTypeface(context));
                }
                return view;
            }
        };
        adapterRowName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnrRowName.setAdapter(adapterRowName);

        spnrColumnName = (Spinner) view.findViewById(R.id.grid_spinner2);

        // The column list starts with only its prompt and is filled after a row is chosen.
        productGridColumnsNames.add("Please choose "+customColumnHeaderMsg);

        adapterColumnName = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, productGridColumnsNames) {
            @Override
            public boolean isEnabled(int position) {
                // A column entry is disabled as soon as any product of the current row with that
                // column ID is sold out or capped at 0. Example: two matching products, one sold
                // out, disable the entry.
                if (position > 0) {
                    for (int i = 0; i < dealProductColumnData.size(); i++) {
                        Log.i("SIZE IS :", dealProductColumnData.get(i).getColumnId() +" AND "+ productGridColumnId.get(position - 1)+ " AND "+dealProductColumnData.get(i).getSoldOut());
                        if (dealProductColumnData.get(i).getColumnId() == productGridColumnId.get(position - 1)) {

                            if (dealProductColumnData.get(i).getSoldOut() || checkDealProductPurchaseCap(dealProductColumnData.get(i)) == 0) {

                                return false;
                            }
                        }
                    }
                    return true;
                } else {

                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = super.getDropDownView(position, convertView, parent);
                TextView Tv = (TextView) row;
                Tv.setTypeface(Utils.getRegularTypeface(context));
                try {
                    if (position > 0) {
                        for (int i = 0; i < dealProductColumnData.size(); i++) {
                            // Column prices use each product's own price with the "now" wording;
                            // the "from" form appears only in row prices.
                            String perPersonText = " - " + context.getResources().getString(R.string.now_plain) + " " + currencySymbol + (Utils.round(Float.parseFloat(dealProductColumnData.get(i).getPrice())));
                            if (dealProductColumnData.get(i).getColumnId() == productGridColumnId.get(position - 1)) {
                                if (checkDealProductPurchaseCap(dealProductColumnData.get(i)) != 0  && !dealProductColumnData.get(i).getSoldOut()) {
                                    String bestSellerTextDouble = Tv.getText().toString();

                                    if (bestSellerTextDouble.contains(" - Sold Out")) {
                                        bestSellerTextDouble = bestSellerTextDouble.replace(" - Sold Out", "");
                                        Tv.setText(bestSellerTextDouble);
                                    }

                                    if (bestSellerTextDouble.contains(perPersonText)) {
                                        bestSellerTextDouble = bestSellerTextDouble.replace(perPersonText, "");
                                    }
                                    Tv.setText(bestSellerTextDouble + perPersonText);
                                    // The flag uses columnId, the best seller among the current
                                    // row's column products, so it changes whenever a new row is
                                    // chosen.
                                    if ((!TextUtils.isEmpty(columnId) && dealProductColumnData.get(i).getId().equalsIgnoreCase(columnId)) || bestSellerTextDouble.contains("- BEST SELLER!")) {
                                        if (!bestSellerTextDouble.contains("- BEST SELLER!")) {
                                            Tv.append(" - BEST SELLER!");
                                        }
                                        Tv.setTextColor(Color.parseColor("#1d9c1d"));
                                        Tv.setTypeface(Utils.getRegularTypeface(context), Typeface.BOLD);
                                        columnPosition = position;
                                    } else {
                                        Tv.setTextColor(Color.BLACK);
                                    }
                                } else if (dealProductColumnData.get(i).getSoldOut() && checkDealProductPurchaseCap(dealProductColumnData.get(i)) == 0) {
                                    Tv.setTextColor(Color.GRAY);
                                    String soldOutString = Tv.getText().toString();
                                    if (soldOutString.contains(" - Sold Out")) {
                                        soldOutString = soldOutString.replace(" - Sold Out", "");

                                    }
                                    Tv.setText(soldOutString + " - Sold Out");

                                }
                            }
                        }
                    } else {
                        Tv.setTextColor(Color.BLACK);
                    }
                } catch (Exception ignored) {
                    Tv.setTextColor(Color.BLACK);
                }

                return row;

            }

            //Gets the view from the adapter
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                if (view != null && view instanceof CheckedTextView) {
                    ((CheckedTextView) view).setTypeface(Utils.getRegularTypeface(context));
                }
                return view;
            }
        };
        adapterColumnName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnrColumnName.setAdapter(adapterColumnName);
        // The column spinner stays disabled until updatePriceAndQuantity enables it for a chosen
        // row.
        spnrColumnName.setEnabled(false);
        spnrRowName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            // The closed row view takes its price text from the first product of the chosen row,
            // so it shows the same "from" or "now" text as the dropdown.
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    try {
                        for (int j = 0; j < dealProductRowData.size(); j++) {

                            String perPersonText = calculatePrice(i, j);

                            if (dealProductRowData.get(j).getRowId() == productionGridRowId.get(i - 1)) {
                                String pltext = ((TextView) view).getText().toString();
                                ((TextView) view).setText(pltext + perPersonText);

                                break;
                            }
                        }

                    } catch (Exception ignored) {}

                }
                if (rowPosition != -1) {
                    if (i == rowPosition) {
                        ((TextView) view).append(" - BEST SELLER!");
                        ((TextView) view).setTextColor(Color.parseColor("#1d9c1d"));
                        ((TextView) view).setTypeface(Utils.getRegularTypeface(context), Typeface.BOLD);
                    }
                }
                // Restores a saved row position in the same way as the default mode before the
                // columns are rebuilt.
                if(YourOrderUtility.getSpnrRowNamePos() > 0) {
                    spnrRowName.setSelection(YourOrderUtility.getSpnrRowNamePos());
                    i = YourOrderUtility.getSpnrRowNamePos();
                }


                // Resets the column choices to the prompt alone so that updatePriceAndQuantity
                // appends only the new row's columns; otherwise entries from the previous row
                // would remain.
                productGridColumnsNames.clear();
                productGridColumnsNames.add("Please choose " + customColumnHeaderMsg);
                adapterColumnName.notifyDataSetChanged();

                if(i>0)
                    spnrColumnName.setVisibility(View.VISIBLE);
                else
                    spnrColumnName.setVisibility(View.GONE);

                // Here the product and columns are resolved before the listener is notified, which
                // is the reverse of the default-mode order.
                updatePriceAndQuantity(i);

                if (callBack != null) {
                    callBack.onSpinnerItemClickListener();
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        // A manual touch on the row spinner also clears the saved column position, since a new row
        // invalidates the earlier column choice.
        spnrRowName.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("DP spnrRowName touch called ");
                YourOrderUtility.setSpnrRowNamePos(0);
                YourOrderUtility.setSpnrColumnNamePos(0);
                YourOrderUtility.setSpnrNoOfQuantitiesDropDownPos(0);
                return false;
            }
        });


        spnrColumnName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            // Appends the first matching product's own price to the closed column view.
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    try {
                        for (int j = 0; j < dealProductColumnData.size(); j++) {
                            String perPersonText = " - " + context.getResources().getString(R.string.now_plain) + " " + currencySymbol + (Utils.round(Float.parseFloat(dealProductColumnData.get(j).getPrice())));
                            if (dealProductColumnData.get(j).getColumnId() == productGridColumnId.get(i - 1)) {
                                String perpersontext = ((TextView) view).getText().toString();
                                ((TextView) view).setText(perpersontext + perPersonText);

                                break;


                            }
                        }

                    } catch (Exception ignored) {

                    }

                }
                if (columnPosition != -1) {
                    if (i == columnPosition) {
                        ((TextView) view).append(" - BEST SELLER!");
                        ((TextView) view).setTextColor(Color.parseColor("#1d9c1d"));
                        ((TextView) view).setTypeface(Utils.getRegularTypeface(context), Typeface.BOLD);
                    }
                }
                // Restores a saved column position; passing true to setSelection animates the move
                // to that entry.
                if(YourOrderUtility.getSpnrColumnNamePos() > 0) {
                    System.out.println("DP spnrColumnName pos is "+YourOrderUtility.getSpnrColumnNamePos());
                    spnrColumnName.setSelection(YourOrderUtility.getSpnrColumnNamePos(),true);
                    i = YourOrderUtility.getSpnrColumnNamePos();
                }
                // When the list holds only the prompt there is nothing to resolve, so
                // updatedColumnData is skipped.
                if (productGridColumnsNames.size() != 1) {
                    updatedColumnData(i);
                }
                if (callBack != null) {
                    callBack.onSpinnerItemClickListener();
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        spnrColumnName.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clears the saved column and quantity positions so that a column picked by hand
                // is kept.
                YourOrderUtility.setSpnrColumnNamePos(0);
                YourOrderUtility.setSpnrNoOfQuantitiesDropDownPos(0);
                return false;
            }
        });
        containerLayout.addView(view);
    }

    /**
     * Returns true when no product with this row ID is unsold, which includes the case where the
     * list has no product with that row ID at all. An exception while scanning returns false.
     */
    private boolean isAllProductsSoldOutForRowid(int rowId, List<ProductComplementaryDeal> dealProductRowData) {
        boolean isAllSoldOut = true;
        try{
            for (int i = 0; i < dealProductRowData.size(); i++) { //SAME ROWID
                if (dealProductRowData.get(i).getRowId() == rowId) {
                    if(!dealProductRowData.get(i).getSoldOut()){
                        isAllSoldOut = false;
                        break;
                    }
                }
            }
        }catch(Exception ignored){
            isAllSoldOut = false;
        }
        return isAllSoldOut;
    }


    /**
     * position is a row spinner position and i is an index into dealProductRowData. The price
     * starts as product i's own price. When the chosen row has more than one product, the wording
     * switches to from_text and the lowest price is used. Example: row prices 12 and 9.5 give " -
     * " + from_text + " " + symbol + the rounded 9.5. A parse or index failure returns "", so
     * nothing is appended.
     */
    private String calculatePrice(int position, int i) {
        String perPersonText = "";
        ArrayList<Float> pricesList = new ArrayList<>();
        try {
            float productPrice = Float.parseFloat(dealProductRowData.get(i).getPrice());
            String nowText = context.getResources().getString(R.string.now_plain);
            for (int k = 0; k < dealProductRowData.size(); k++) { //SAME ROWID
                if (dealProductRowData.get(k).getRowId() == productionGridRowId.get(position - 1)) {
                    pricesList.add(Float.parseFloat(dealProductRowData.get(k).getPrice()));
                }
            }
            // A single price keeps the "now" wording and product i's own price.
            if (pricesList.size() > 1) { //IF MULTIPLE PRICES IN GRID
                nowText = context.getResources().getString(R.string.from_text);
                for (int k = 0; k < pricesList.size(); k++) {
                    if (pricesList.get(k) < productPrice) { //LOWEST PRICE
                        productPrice = pricesList.get(k);
                    }
                }
            }
            perPersonText = " - " + nowText + " " + currencySymbol + (Utils.round(productPrice));
        } catch (Exception ignored) {

        }
        return perPersonText;
    }


    //Adds the deal data for drop down views
    private void addDataForDropDown() {
        // Clears and refills the same list object instead of creating a new one, so a reference
        // handed out earlier through onItemSelected sees the new contents.
        selectedProductArrayList.clear();
        selectedProductGrid = new SelectedProduct();
        selectedProductGrid.setDealId(String.valueOf(mSelectedDeal.getId()));

        // Populating title, or the thumbnail when there is no title
        if (titleStrGrid != null) {
            selectedProductGrid.setTitle(titleStrGrid);
        } else {
            if (mSelectedDeal.getImages() != null) {
                // Reads the first image, so an empty image list throws here.
                if (mSelectedDeal.getImages().get(0).getImageUrl() != null) {

                    selectedProductGrid.setThumbnailUrl(mSelectedDeal.getImages().get(0).getImageUrl());
                }
            }
        }
        // Populating postage price
        if (postagePriceStrGrid != null) {
            selectedProductGrid.setPostagePrice(postagePriceStrGrid);
        }
        // Populating product id
        if (productIdStrGrid != null) {
            selectedProductGrid.setProductId(productIdStrGrid);
        }
        // Every selection starts at quantity 1; the maximum comes from the cap result stored in
        // maxQuantityGrid.
        selectedProductGrid.setSelQuantity(1);


        // Populating now price
        selectedProductGrid.setNowPrice(nowPriceStrGrid);


        // Reads the selected location's short name from the stored app setting.
        selectedProductGrid.setPurchaseLocation(Utils.getSelectedLocation(context).getShortName());


        // Populating max quantity
        selectedProductGrid.setMaxQuantity(maxQuantityGrid);
        selectedProductGrid.setDealType(mSelectedDeal.getProductDisplay().getType());


        // Populating if gift option is checked
        if (Utils.isGiftPackNeeded) {
            selectedProductGrid.setGift(true);
            if (1 != Constants.TTD) {
                Gifting giftingObject = Utils.getGiftingObject(context);
                selectedProductGrid.setGifting(giftingObject);
            }
        }

        selectedProductArrayList.add(selectedProductGrid);

    }

    /**
     * Check the purchase cap for the deal
     *
     * @param customProduct bean
     * @return quantity still purchasable, 0 if none, -1 if no limit applies
     */
    private int checkDealProductPurchaseCap(ProductComplementaryDeal customProduct) {
        // Returns 0 when any cap is reached or any limit is 0 or less. Otherwise it returns the
        // smallest positive limit among the purchase cap, weekly, daily and product totals, or -1
        // when none is set. Example: cap 5, week 3, no daily limit, remaining 10 gives 3. The temp
        // < 0 tests let the first limit found replace the starting -1.
        int temp = -1;
        if (customProduct.isWeeklyPurchaseCapReached() || customProduct.isDailyPurchaseCapReached()) {
            return 0;
        }
        if (customProduct.getPurchaseCap() != null) {

            if (customProduct.getPurchaseCap() <= 0) {

                return 0;
            } else {
                temp = customProduct.getPurchaseCap();
            }

        }
        if (customProduct.getTotalRemainingForWeek() != null) {

            if (customProduct.getTotalRemainingForWeek() <= 0) {
                return 0;
            } else if (customProduct.getTotalRemainingForWeek() < temp || temp < 0) {
                temp = customProduct.getTotalRemainingForWeek();
            }

        }

        if (customProduct.getTotalRemainingForDay() != null) {
            if (customProduct.getTotalRemainingForDay() <= 0) {

                return 0;
            } else if (customProduct.getTotalRemainingForDay() < temp || temp < 0) {
                temp = customProduct.getTotalRemainingForDay();
            }
        }
        // The deal-wide remaining stock is checked for every product and zeroes the result
        // regardless of product limits.
        if (mSelectedDeal.getTotalRemaining() <= 0) {
            return 0;
        }

        if (customProduct.getTotalRemaining() != null) {
            if (customProduct.getTotalRemaining() <= 0) {

                return 0;
            } else if (customProduct.getTotalRemaining() < temp || temp < 0) {
                temp = customProduct.getTotalRemaining();
            }
        }

        return temp;
    }

    protected void updatedColumnData(int position) {
        // The prompt is recognised by its text, which must equal the string the column list is
        // seeded with; choosing the prompt clears the selection through onItemSelected(null).
        if (!spnrColumnName.getSelectedItem().toString().equals("Please choose "+customColumnHeaderMsg)) {

            try {
                // If the lookup fails, the exception is printed and the previous column ID is
                // kept.
                gridHeaderSelectColumnId = productGridColumnId.get(position - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Collects every product in the chosen row and column. The loop below writes each one
            // into the shared fields, so with several matches the last one wins.
            dealProductselectData.clear();
            for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
                if (gridHeaderSelectedRowId == productComplementaryDeal.getRowId() && gridHeaderSelectColumnId == productComplementaryDeal.getColumnId()) {
                    dealProductselectData.add(productComplementaryDeal);
                    Log.i("CD Deal Dropdown", "updatedColumnData: ");
                }

            }
            for (int i = 0; i < dealProductselectData.size(); i++) {

                if (dealProductselectData.get(i).getOriginalPrice() != null) {
                    wasPriceStrGrid = dealProductselectData.get(i).getOriginalPrice();
                }

                // The product's first image is used when present, otherwise the deal's first
                // image. Both use the placeholder while loading and on error.
                if (dealProductselectData.get(i).getImages() != null && dealProductselectData.get(i).getImages().get(0) != null) {
                    imagesStrGrid = dealProductselectData.get(i).getImages().get(0);
                    Picasso.with(context).load(imagesStrGrid.getImageUrl())
                            .placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).fit().into(gridImage);

                } else {
                    if (mSelectedDeal.getImages() != null) {
                        if (mSelectedDeal.getImages().get(0).getImageUrl() != null) {
                            Picasso.with(context).load(mSelectedDeal.getImages().get(0).getImageUrl())
                                    .placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).fit().into(gridImage);
                        }
                    }
                }

                if (dealProductselectData.get(i).getPrice() != null) {
                    nowPriceStrGrid = dealProductselectData.get(i).getPrice();
                }
                // Populating postage price

                if (dealProductselectData.get(i).getPostagePrice() != null) {
                    postagePriceStrGrid = dealProductselectData.get(i).getPostagePrice();
                }
                // Populating product id
                if (dealProductselectData.get(i).getId() != null) {
                    productIdStrGrid = dealProductselectData.get(i).getId();
                }
                if (dealProductselectData.get(i).getTitle() != null) {
                    titleStrGrid = dealProductselectData.get(i).getTitle();
                }


                String nowPriceText = currencySymbol + (Utils.round(Float.parseFloat(nowPriceStrGrid)));

                // A -1 (no limit) result or one above the purchase cap is clamped to the cap.
                // Example: result -1 with a cap of 4 gives 4; with no cap it stays -1.
                maxQuantityGrid = checkDealProductPurchaseCap(dealProductselectData.get(i));

                if (dealProductselectData.get(i).getPurchaseCap() != null) {
                    if (maxQuantityGrid > dealProductselectData.get(i).getPurchaseCap() || maxQuantityGrid < 0) {
                        maxQuantityGrid = dealProductselectData.get(i).getPurchaseCap();
                    }
                }

                // The sold-out label is shown or hidden on every pass, so it reflects the last
                // matching product.
                if (dealProductselectData.get(i).getSoldOut() || maxQuantityGrid == 0) {
                    soldoutlbl.setVisibility(View.VISIBLE);
                } else {
                    soldoutlbl.setVisibility(View.GONE);
                }

            }
            // The list is built only after all fields are updated, then handed to the listener.
            addDataForDropDown();
            callBack.onItemSelected(selectedProductArrayList);
        } else {
            callBack.onItemSelected(null);
            Log.i("updatedColumnData 2", "updatedColumnData");
        }

    }

    /**
     * Picks the unsold column product with the highest totalBought. A tie keeps the earlier
     * product, and "" means no unsold product has been bought or an exception occurred.
     */
    private String getMaxBoughtProductIdForColumnDropdown() {
        int qt = 0;
        String productId = "";
        try {
            if (dealProductColumnData != null && dealProductColumnData.size() > 0) {
                for (int i = 0; i < dealProductColumnData.size(); i++) {
                    Log.d("columndata", dealProductColumnData.get(i).getTotalBought() + "");
                    Log.d("columndata", dealProductColumnData.get(i).getId());
                    Log.d("columndata", dealProductColumnData.get(i).getTitle());
                    if (dealProductColumnData.get(i).getTotalBought() > qt) {
                        if (!dealProductColumnData.get(i).getSoldOut()) {
                            qt = dealProductColumnData.get(i).getTotalBought();
                            productId = dealProductColumnData.get(i).getId();
                        }
                    }
                }
            }
            Log.d("columnquantity", productId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return productId;
    }

    /**
     * Within each row item it keeps a running total of totalBought. Whenever that total beats the
     * best so far and the current product is unsold, it records that product's ID. Example: row 1
     * products bought 5 and 7 record the second product with total 12, and a row 2 product bought
     * 10 does not replace it.
     */
    private String getMaxBoughtProductIdForRowDropdown() {
        int qt = 0;
        String productId = "";
        try {
            if (mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() > 0) {
                for (Items productDisplayModel : mSelectedDeal.getProductDisplay().getRow().getItems()) {
                    int qRow = 0;
                    for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
                        if (productDisplayModel.getId() == productComplementaryDeal.getRowId()) {
                            qRow += productComplementaryDeal.getTotalBought();
                            if (qRow > qt) {
                                if (!productComplementaryDeal.getSoldOut()) {
                                    qt = qRow;
                                    productId = productComplementaryDeal.getId();
                                }
                            }
                        }
                    }
                }
            }
            Log.d("maxquantity", productId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return productId;
    }


    /**
     * @param position spinner position
     */
    protected void updatePriceAndQuantity(int position) {
        // The prompt is recognised by comparing the selected item's text with the rebuilt prompt
        // string.
        if (!spnrRowName.getSelectedItem().toString().equals("Please choose "+customRowHeaderMsg)) {
            // Any display type other than "dropdown", "default" included, reports a single product
            // from getProducts() and stops. The position is shifted down by one unless the row
            // list holds exactly two entries, in which case it is passed unchanged.
            if (!mSelectedDeal.getProductDisplay().getType().equals("dropdown")) {
                selectedProductArrayList.clear();
                if (productGridRowsNames.size() != 2) {
                    position = position - 1;
                }
                addSelectedProduct(position);
                return;
            }
            // Enabled only after a real row is chosen; the prompt branch below disables it again.
            spnrColumnName.setEnabled(true);

            try {

                // If the lookup fails, the exception is printed and the previous row ID stays in
                // use for the filters below.
                gridHeaderSelectedRowId = productionGridRowId.get(position - 1);
            } catch (Exception e) {
                e.printStackTrace();

            }
            productGridColumnsData.clear();
            dealProductselectData.clear();
            dealProductColumnData.clear();
            // For each product of the chosen row, every column item with the product's column ID
            // is added, together with the product, so items and products stay index-aligned.
            for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
                if (productComplementaryDeal.getRowId() == gridHeaderSelectedRowId) {
                    for (Items productDisplayModel : mSelectedDeal.getProductDisplay().getColumn().getItems()) {
                        if (productDisplayModel.getId() == productComplementaryDeal.getColumnId()) {
                            productGridColumnsData.add(productDisplayModel);
                            dealProductColumnData.add(productComplementaryDeal);
                        }
                    }
                }

            }
            // Records the display position of every column item that shares a position with a
            // matched item, then sorts the positions so the column entries follow display
            // position, not product order. Example: matched positions [3, 1] become [1, 3].
            productGridColumnsPosition.clear();
            for (int j = 0; j < productGridColumnsData.size(); j++) {
                for (Items productDisplayModel : mSelectedDeal.getProductDisplay().getColumn().getItems()) {
                    if (productGridColumnsData.get(j).getPosition() == productDisplayModel.getPosition()) {
                        productGridColumnsPosition.add(productDisplayModel.getPosition());
                    }
                }
            }
            Collections.sort(productGridColumnsPosition);
            productGridColumnId.clear();
            productGridColumnsObject.clear();

            // Maps each sorted position back to the column items at that position, which fills the
            // IDs and objects in display order for the adapter.
            for (int j = 0; j < productGridColumnsPosition.size(); j++) {
                for (Items productDisplayModel : mSelectedDeal.getProductDisplay().getColumn().getItems()) {
                    if (productGridColumnsPosition.get(j) == productDisplayModel.getPosition()) {
                        productGridColumnsObject.add(productDisplayModel);
                        productGridColumnId.add(productDisplayModel.getId());
                    }

                }

            }
            // The names are appended after the prompt that the row listener has just restored.
            for (int j = 0; j < productGridColumnsObject.size(); j++) {
                productGridColumnsNames.add(productGridColumnsObject.get(j).getHeader());
            }

            columnId = getMaxBoughtProductIdForColumnDropdown();

            spnrColumnName.setBackgroundResource(R.drawable.spinner_with_arrow_background);


            // Exactly one column option is resolved at once. A "-" or blank header hides the
            // column spinner and reports the product straight away; otherwise the spinner is shown
            // at its prompt.
            if (productGridColumnsNames.size() == 2) {
                adapterColumnName.notifyDataSetChanged();
                if (productGridColumnsNames.get(1).equalsIgnoreCase("-") || productGridColumnsNames.get(1).trim().isEmpty()){
                    spnrColumnName.setVisibility(View.GONE);
                    //if column has only one value
                    addDataForDropDown();
                    callBack.onItemSelected(selectedProductArrayList);
                }else{
                    spnrColumnName.setSelection(0);
                    spnrColumnName.setVisibility(View.VISIBLE);
                    addDataForDropDown();
                }
                // With one option, the column ID is taken from index 0 instead of from a spinner
                // choice, and the first matching product supplies the fields.
                gridHeaderSelectColumnId = productGridColumnId.get(0);
                for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
                    if (gridHeaderSelectedRowId == productComplementaryDeal.getRowId() && gridHeaderSelectColumnId == productComplementaryDeal.getColumnId()) {
                        dealProductselectData.add(productComplementaryDeal);

                    }

                }


                if (dealProductselectData.get(0).getOriginalPrice() != null) {
                    wasPriceStrGrid = dealProductselectData.get(0).getOriginalPrice();
                }


                if (dealProductselectData.get(0).getPrice() != null) {
                    nowPriceStrGrid = dealProductselectData.get(0).getPrice();
                }
                // Populating postage price

                if (dealProductselectData.get(0).getPostagePrice() != null) {
                    postagePriceStrGrid = dealProductselectData.get(0).getPostagePrice();
                }
                // Populating product id
                if (dealProductselectData.get(0).getId() != null) {
                    productIdStrGrid = dealProductselectData.get(0).getId();
                }
                if (dealProductselectData.get(0).getTitle() != null) {
                    titleStrGrid = dealProductselectData.get(0).getTitle();
                }


                String nowPriceText = currencySymbol + (Utils.round(Float.parseFloat(nowPriceStrGrid)));

                if (dealProductselectData.get(0).getImages() != null) {
                    imagesStrGrid = dealProductselectData.get(0).getImages().get(0);
                } else {
                    imagesStrGrid = null;
                }

                if (imagesStrGrid != null) {
                    Picasso.with(context).load(imagesStrGrid.getImageUrl())
                            .placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).fit().into(gridImage);
                } else {
                    if (mSelectedDeal.getImages() != null) {
                        if (mSelectedDeal.getImages().get(0).getImageUrl() != null) {
                            Picasso.with(context).load(mSelectedDeal.getImages().get(0).getImageUrl())
                                    .placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).fit().into(gridImage);
                        }
                    }
                }

                // Here a -1 (no limit) result keeps the previous maxQuantityGrid. A value above
                // the purchase cap is then lowered to the cap.
                int userMaxQuantity = checkDealProductPurchaseCap(dealProductselectData.get(0));
                if (userMaxQuantity != -1) {
                    maxQuantityGrid = userMaxQuantity;
                }
                if (dealProductselectData.get(0).getPurchaseCap() != null) {
                    if (maxQuantityGrid > dealProductselectData.get(0).getPurchaseCap()) {
                        maxQuantityGrid = dealProductselectData.get(0).getPurchaseCap();
                    }
                }

                // This branch only shows the sold-out label and never hides it.
                if (dealProductselectData.get(0).getSoldOut() || userMaxQuantity == 0) {
                    soldoutlbl.setVisibility(View.VISIBLE);
                }
                addDataForDropDown();

            }
        } else {
            // The prompt is selected: the column spinner is disabled, the listener receives null,
            // and the image falls back to the deal's first picture.
            spnrColumnName.setBackgroundResource(R.drawable.spinner_with_arrow_background);
            spnrColumnName.setEnabled(false);
            if (callBack != null) {
                callBack.onItemSelected(null);
            }
            if (mSelectedDeal.getImages() != null) {
                if (mSelectedDeal.getImages().get(0).getImageUrl() != null) {
                    Picasso.with(context).load(mSelectedDeal.getImages().get(0).getImageUrl())
                            .placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).fit().into(gridImage);

                }
            }

        }
    }

    /**
     * Searches all of the deal's products for the unsold one with the highest totalBought; an
     * earlier product wins a tie, and "" means none qualified.
     */
    private String getMaxBoughtProductId() {
        String productId = "";
        int qt = 0;
        try {
            if (mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() > 0) {
                for (ProductComplementaryDeal productComplementaryDeal : mSelectedDeal.getProducts()) {
                    if (productComplementaryDeal.getTotalBought() > qt) {
                        if (!productComplementaryDeal.getSoldOut()) {
                            qt = productComplementaryDeal.getTotalBought();
                            productId = productComplementaryDeal.getId();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return productId;
    }


    /**
     * Adds the selected product for first spinner view
     *
     * @param position Spinner position
     */
    private void addSelectedProduct(int position) {
        // Populating bean values to selected product object
        SelectedProduct selectedProduct = new SelectedProduct();
        // All values are read from getProducts() at the given index; the grid fields are not used
        // on this path.
        selectedProduct.setDealId(String.valueOf(mSelectedDeal.getId()));
        selectedProduct.setPostagePrice(mSelectedDeal.getProducts().get(position).getPostagePrice());
        selectedProduct.setProductId(mSelectedDeal.getProducts().get(position).getId());

        // Populating dates and deposit
        selectedProduct.setCheckInDate(null);
        selectedProduct.setCheckOutDate(null);

        // A deposit product adds the deal's deposit price and the deposit product's ID and marks
        // the deposit as selected.
        if (mSelectedDeal.getProducts().get(position).getHasDeposit()) {
            selectedProduct.setDepPrice(String.valueOf(mSelectedDeal.getDepositPrice()));
            selectedProduct.setDespositId(mSelectedDeal.getProducts().get(position).getDepositProduct().getId());
            selectedProduct.setDepositSelected(true);
        }

        selectedProduct.setFullPrice(String.valueOf(mSelectedDeal.getOriginalPrice()));

        // Populating max quantity
        selectedProduct.setMaxQuantity(mSelectedDeal.getProducts().get(position).getPurchaseCap());
        selectedProduct.setSelQuantity(1);

        // Populating now price
        selectedProduct.setNowPrice(mSelectedDeal.getProducts().get(position).getPrice());// Populating save price

        if (mSelectedDeal.getProducts().get(position).getDisplayDiscount()) {

            // With isDiscountAmount the save text is the currency symbol plus the rounded
            // discount; otherwise it is the percentage followed by the amount in brackets.
            // Example: 40 and 20 with symbol S give "40% (S" + rounded 20 + ")".
            selectedProduct.setSavePrice(mSelectedDeal.getDisplay().isDiscountAmount() ? currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount().floatValue()).floatValue()) : mSelectedDeal.getDiscountPercentage() + "%" + " (" + currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount().floatValue()).floatValue()) + ")");
        }


        selectedProduct.setWasPrice(mSelectedDeal.getProducts().get(position).getOriginalPrice());

        selectedProduct.setTitle(mSelectedDeal.getProducts().get(position).getTitle());


        selectedProduct.setDealType(mSelectedDeal.getProductDisplay().getType());

        // A new list is created for each call, unlike the grid path, which reuses
        // selectedProductArrayList.
        ArrayList<SelectedProduct> selectedProductArray = new ArrayList<SelectedProduct>();
        selectedProductArray.add(selectedProduct);

        if (callBack != null) {
            callBack.onItemSelected(selectedProductArray);

        }
    }
}
