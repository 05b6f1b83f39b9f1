package com.caldetec.wowcher.customcalendar.ui;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.ui.customviews.CyfProductAdapter;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightGridView;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.customcalendar.util.FontUtil;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Utils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A month grid of day cells that also receives product, cheapest-flight, flight-list and
 * alternate-flight callbacks through the implemented listeners.
 */
public class CalendarView extends LinearLayout implements IResponseListener, CheapestFlightListener, FlightListListener, AlternateFlightClickListener {

    public boolean isCyfDeal;
    public CyfProductAdapter cyfProductAdapter;
    public CalendarProductAdapter calendarProductAdapter;
    public boolean isProductSelected = false;
    public MonthDataHolder currentMonthDataHolder;
    private final Context ctContext;
    private long selectedDate;
    private Date selectedStartDate;
    private Date selectedEndDate;
    private CellDataHolder selectedCellDataHolder;
    private ProductDataHolder selectedProductData;
    private ArrayList<ProductDataHolder> cellProductList;
    private View prevSelectedCell;
    /**
     * A value of -1 means no cell is selected. The same holds for the other position fields set to
     * -1.
     */
    private int cellSelectedPos = -1;
    private int tempCellSelectedPos = -1;
    /**
     * Grid positions given the temporary highlight in dynamic deals, stored as boxed integers.
     */
    private List listTempCellSelectedPos = new ArrayList();
    private int cellSelectedPosStart = -1, cellSelectedPosEnd = -1;
    private int currentMonth, currentYear, cellSelectionRange = -1;
    private boolean isRetainLastSelection, isNextOrPrevMonthCellSelected;
    private boolean isDynamicTravelDeal = false;
    private ExpandableHeightGridView grid;
    /**
     * Cell views recorded in dynamic deals, indexed by grid position.
     */
    private List<View> viewList = new ArrayList<View>();
    private int cellItemPos = -1;

    /**
     * Binds one CellDataHolder per grid position, for seven columns of days. Binding also updates
     * the enclosing view's selection positions, so the selection state changes as cells are drawn.
     */
    public class CalendarAdapter extends ArrayAdapter<CellDataHolder> {

        private LayoutInflater inflater;
        private boolean isProductDataRequested;

        public class ViewHolder {

            public TextView tViewDate, tView1, tView2;
            public String cellType;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CellDataHolder item = getItem(position);
            // The minimum price is computed before any text is read from the item, since tView2
            // shows getTextForTV2().
            item.fetchMinPrice(ctContext, isDynamicTravelDeal);
            // This records the last position bound. getView can run in any order while scrolling.
            cellItemPos = position;

            // getMonth() and getYear() are the java.util.Date forms: month runs 0 to 11 and year
            // counts from 1900. currentMonth and currentYear must be held in the same form, or
            // every comparison below is off.
            int month = item.getDateObj().getMonth();

            /* boolean to hold whether cell item is visible/invisible */
            boolean disableState = false;

            ViewHolder viewHolder;
            // A new cell view is inflated only when none is recycled. Its ViewHolder travels in
            // the tag so later binds skip the findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.calendar_day_layout, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.tViewDate = (TextView) convertView.findViewById(R.id.date);
                viewHolder.tView1 = (TextView) convertView.findViewById(R.id.textview_1);
                viewHolder.tView2 = (TextView) convertView.findViewById(R.id.textview_2);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Backgrounds are reset on every bind because a recycled convertView keeps the
            // drawable from its previous date. Dynamic deals also record the view by grid position
            // so a later end-date bind can repaint earlier cells.
            if (isDynamicTravelDeal) {
                convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                viewList.add(position, convertView);
            } else {
                convertView.setBackgroundResource(R.drawable.normal_bg);
            }

            if (month != currentMonth) {
                // Previous month days
                if ((month < currentMonth && item.getDateObj().getYear() == currentYear) ||
                        (month > currentMonth && item.getDateObj().getYear() < currentYear)) {
                    if (currentMonthDataHolder.isShowPrevMonth() && !item.getCellType().equalsIgnoreCase("3") && !item.getCellType().equalsIgnoreCase("4")) {
                        if (isDynamicTravelDeal) {
                            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                        } else {
                            changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                            convertView.setBackgroundResource(R.drawable.normal_bg);
                        }
                        viewHolder.cellType = "5";
                    } else if (isDynamicTravelDeal && (currentMonthDataHolder.isShowPrevMonth() && item.getCellType().equalsIgnoreCase("8"))) {
                        // For a type "8" cell, the look follows the range selection. With no start
                        // date it is disabled. With a start but no end, it is enabled only if it
                        // is not before the start and falls within the min/max range. Otherwise it
                        // is demoted to "4".
                        if (selectedStartDate == null && selectedEndDate == null) {
                            convertView.setBackgroundResource(R.drawable.disable_bg);
                        } else if (selectedStartDate != null && selectedEndDate == null) {
                            if (!isDateBefore(selectedStartDate, item.getDateObj())) {
                                if (isDateComesInRageOfMinAndMaxDate(item.getDateObj())) {
                                    convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                } else {
                                    // The type change is written to the model item, not only the
                                    // view. Later binds of this item therefore take the type "4"
                                    // branches whatever the selection is then.
                                    item.setCellType("4");
                                    convertView.setBackgroundResource(R.drawable.disable_bg);
                                }
                            } else {
                                changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                                convertView.setBackgroundResource(R.drawable.disable_bg);
                            }
                        }
                    } else if (isDynamicTravelDeal && (currentMonthDataHolder.isShowPrevMonth() && item.getCellType().equalsIgnoreCase("9"))) {
                        if (selectedStartDate != null && selectedEndDate == null) {
                            convertView.setBackgroundResource(R.drawable.disable_bg);
                            viewHolder.tViewDate.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                            viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                        } else if (selectedStartDate != null && selectedEndDate != null) {
                            if (!isDateBefore(selectedStartDate, item.getDateObj())) {
                                convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                            } else {
                                changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                                convertView.setBackgroundResource(R.drawable.disable_bg);
                            }
                        }
                    } else {
                        convertView.setBackgroundResource(R.drawable.nonfocus_bg);
                        viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                        viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp));
                        if (item.getCellType().equalsIgnoreCase("3") || item.getCellType().equalsIgnoreCase("4")) {
                            viewHolder.cellType = "7";
                            // Disabled padding cells from a neighbouring month that is not shown
                            // get their text hidden by the visibility block below.
                            disableState = currentMonthDataHolder.isShowPrevMonth() ? false : true;
                        } else {
                            viewHolder.cellType = "6";
                        }
                    }

                    // Next month days
                } else if ((month > currentMonth && item.getDateObj().getYear() == currentYear) ||
                        (month < currentMonth && item.getDateObj().getYear() > currentYear)) {
                    if (currentMonthDataHolder.isShowNextMonth() && !item.getCellType().equalsIgnoreCase("3") && !item.getCellType().equalsIgnoreCase("4")) {
                        if (isDynamicTravelDeal) {
                            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                        } else {
                            changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                            convertView.setBackgroundResource(R.drawable.normal_bg);
                        }
                        viewHolder.cellType = "5";
                    } else if (currentMonthDataHolder.isShowNextMonth() && item.getCellType().equalsIgnoreCase("4")) {
                        convertView.setBackgroundResource(R.drawable.disable_bg);
					} else if(isDynamicTravelDeal && (currentMonthDataHolder.isShowNextMonth() && item.getCellType().equalsIgnoreCase("8"))) {
                        if(selectedStartDate == null && selectedEndDate == null){
                            convertView.setBackgroundResource(R.drawable.disable_bg);
                        } else if(selectedStartDate != null && selectedEndDate == null) {
                            if (!isDateBefore(selectedStartDate, item.getDateObj())) {
                                if (isDateComesInRageOfMinAndMaxDate(item.getDateObj())) {
                                    changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                                    convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                    viewHolder.tView2.setVisibility(VISIBLE);
                                    viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                } else {
                                    item.setCellType("4");
                                    convertView.setBackgroundResource(R.drawable.disable_bg);
                                }
                            } else {
                                changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                                convertView.setBackgroundResource(R.drawable.disable_bg);
                            }
                        } else {
                            changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                            viewHolder.tView2.setVisibility(VISIBLE);
                            viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                        }
					} else if(isDynamicTravelDeal && (currentMonthDataHolder.isShowNextMonth() && !item.getCellType().equalsIgnoreCase("9"))) {
						if(selectedStartDate != null && selectedEndDate == null) {
							convertView.setBackgroundResource(R.drawable.disable_bg);
							viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
						} else if(selectedStartDate != null && selectedEndDate != null) {
							changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
							convertView.setBackgroundResource(R.drawable.normal_bg_cm);
							viewHolder.tView2.setVisibility(VISIBLE);
							viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
						}
                    } else if (isDynamicTravelDeal) {
                        if (!item.getCellType().equalsIgnoreCase("3") && !item.getCellType().equalsIgnoreCase("4")) {
                            if (item.getCellType().equalsIgnoreCase("4")) {
                                convertView.setBackgroundResource(R.drawable.disable_bg);
                            } else if (item.getCellType().equalsIgnoreCase("8")) {
                                if (selectedStartDate == null && selectedEndDate == null) {
                                    convertView.setBackgroundResource(R.drawable.disable_bg);
                                } else if (selectedStartDate != null && selectedEndDate == null) {
                                    if (!isDateBefore(selectedStartDate, item.getDateObj())) {
                                        if (isDateComesInRageOfMinAndMaxDate(item.getDateObj())) {
                                            changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                                            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                            viewHolder.tView2.setVisibility(VISIBLE);
                                            viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                        } else {
                                            item.setCellType("4");
                                            convertView.setBackgroundResource(R.drawable.disable_bg);
                                        }
                                    } else {
                                        changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                                        convertView.setBackgroundResource(R.drawable.disable_bg);
                                    }
                                } else {
                                    changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                                    convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                    viewHolder.tView2.setVisibility(VISIBLE);
                                    viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                }
                            } else if (isDynamicTravelDeal && !item.getCellType().equalsIgnoreCase("9")) {
                                if (selectedStartDate != null && selectedEndDate == null) {
                                    convertView.setBackgroundResource(R.drawable.disable_bg);
                                    viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                                } else if (selectedStartDate != null && selectedEndDate != null) {
                                    changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                                    convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                    viewHolder.tView2.setVisibility(VISIBLE);
                                    viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                }
                            }
                        } else {
                            convertView.setBackgroundResource(R.drawable.disable_bg);
                            viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                            viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp));
                            viewHolder.cellType = "5";
                        }
                    } else {
                        convertView.setBackgroundResource(R.drawable.nonfocus_bg);
                        viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                        viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp));
                        if (item.getCellType().equalsIgnoreCase("3") || item.getCellType().equalsIgnoreCase("4")) {
                            viewHolder.cellType = "7";
                            disableState = currentMonthDataHolder.isShowNextMonth() ? false : true;
                        } else {
                            viewHolder.cellType = "6";
                        }
                    }
                }
            } else {
                // Current-month cells keep the model's own type, while padding cells above get the
                // holder-only types "5", "6" or "7".
                viewHolder.cellType = item.getCellType();
                // for displaying current month available dates
                if (item.getCellType().equalsIgnoreCase("3") || item.getCellType().equalsIgnoreCase("4")) {
                    convertView.setBackgroundResource(R.drawable.disable_bg);
                    viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                    viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp));
                } else if (isDynamicTravelDeal && item.getCellType().equalsIgnoreCase("8")) {
					if(selectedStartDate == null && selectedEndDate == null) {
						convertView.setBackgroundResource(R.drawable.disable_bg);
					} else if(selectedStartDate != null && selectedEndDate == null) {
						if (!isDateBefore(selectedStartDate, item.getDateObj())) {
							if (isDateComesInRageOfMinAndMaxDate(item.getDateObj())) {
								convertView.setBackgroundResource(R.drawable.normal_bg_cm);
							} else {
								item.setCellType("4");
								convertView.setBackgroundResource(R.drawable.disable_bg);
							}
						} else {
							changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
							convertView.setBackgroundResource(R.drawable.disable_bg);
						}
					} else {
						changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
						convertView.setBackgroundResource(R.drawable.disable_bg);
					}
                } else if (isDynamicTravelDeal && item.getCellType().equalsIgnoreCase("9")) {
                    if (selectedStartDate != null && selectedEndDate == null) {
                        changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                        convertView.setBackgroundResource(R.drawable.disable_bg);
                    } else if (selectedStartDate != null && selectedEndDate != null) {
                        convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                    }
                } else {
                    viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.date_10sp));
                    viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.date_10sp));
                }
            }

            // cell visible state
            if (disableState) {
                viewHolder.tViewDate.setVisibility(View.INVISIBLE);
                viewHolder.tView2.setVisibility(View.INVISIBLE);
                viewHolder.tView1.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tViewDate.setVisibility(View.VISIBLE);

                // A type "4" cell keeps its date but drops the price line with GONE.
                if (item.getCellType().equalsIgnoreCase("4")) {
                    viewHolder.tView2.setVisibility(View.GONE);
                } else {
                    viewHolder.tView2.setVisibility(View.VISIBLE);
                }
                viewHolder.tView1.setVisibility(View.VISIBLE);
            }

            // tView1 ends up GONE in both branches, which overrides the visibility set just above.
            // Only type "3" cells load its text.
            if (item.getCellType().equalsIgnoreCase("3")) {
                viewHolder.tView1.setVisibility(View.GONE);
                viewHolder.tView1.setText(item.getTextForTV1());
            } else {
                viewHolder.tView1.setVisibility(View.GONE);
            }
            viewHolder.tView2.setText(item.getTextForTV2());

			if(isDynamicTravelDeal) {
				// Track the positions of the selected start and end dates for dynamic bundles
				if (selectedStartDate != null && item.getDateObj().equals(selectedStartDate)) {
					cellSelectedPosStart = position;
					cellSelectedPos = position;
					// The day after the start date is marked for the temporary highlight applied
					// further down.
					tempCellSelectedPos = position + 1;
				}
				if(selectedEndDate != null && item.getDateObj().equals(selectedEndDate)) {
					cellSelectedPosEnd = position;
					// When the end date is bound, every recorded cell from here back to position 0
					// is repainted. The current cell's type is passed for all of them. viewList
					// must already hold an entry for each of those positions.
					for(int p = position; p >= 0; p--) {
						if(!viewList.isEmpty()) {
							setCellBgChannelManager(viewList.get(p), p, viewHolder.cellType);
						}
					}
				}
			}

            // The start cell is highlighted only while the start date lies inside this month
            // holder's date range. This stops the same grid position being highlighted in another
            // month.
            if (cellSelectedPosStart == position && selectedStartDate != null && checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                setCellSelected(convertView);
                if (isProductSelected) {
                    viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
					if(isDynamicTravelDeal) {
						viewHolder.tView2.setVisibility(View.GONE);
					}
                } else {
					if(isDynamicTravelDeal) {
						viewHolder.tView2.setVisibility(View.GONE);
					}
                }
            } else {
                // Non-start cells get the default text colour, which clears a selection colour
                // left on a recycled view.
                changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
            }

            /*
             * Show the selected product's price in the selected cell
             */
            if (!isDynamicTravelDeal) {
                // For non-dynamic deals, the selected cell shows the price of the product chosen
                // in the product list. A selectedpos of -1, or one past the end of
                // cellProductList, leaves the cell's own price in place.
                if (cellSelectedPos == position) {
                    if (isProductSelected) {
                        // CYF deals read the selection from cyfProductAdapter and others from
                        // calendarProductAdapter. Only the adapter matching isCyfDeal is
                        // dereferenced.
                        if (isCyfDeal) {
                            if (cyfProductAdapter.selectedpos < cellProductList.size() && cyfProductAdapter.selectedpos != -1) {
                                viewHolder.tView2.setText(cellProductList.get(cyfProductAdapter.selectedpos).fetchMinPriceForProduct(ctContext));
                            }
                        } else {
                            if (calendarProductAdapter.selectedpos < cellProductList.size() && calendarProductAdapter.selectedpos != -1) {
                                viewHolder.tView2.setText(cellProductList.get(calendarProductAdapter.selectedpos).fetchMinPriceForProduct(ctContext));
                            }
                        }
                    }
                }
            }

            // TempSelected view for dynamic bundle
            if (isDynamicTravelDeal) {
                if (tempCellSelectedPos == position) {
                    setTempCellSelected(convertView);
                }
                // listTempCellSelectedPos holds boxed positions, so contains(position) compares by
                // Integer value.
                if (!listTempCellSelectedPos.isEmpty() && listTempCellSelectedPos.contains(position)) {
                    setTempCellSelected(convertView);
                }
            }

            if ((item.getCellType().equalsIgnoreCase("3") || item.getCellType().equalsIgnoreCase("4"))) {
                viewHolder.tViewDate.setTypeface(Utils.getRegularTypeface(ctContext));
            } else {
                viewHolder.tViewDate.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                // Prices longer than six characters use the smaller size. For example, "999.99"
                // (6) stays at the 10sp default, while "1,299.99" (8) drops to 8sp.
                String token = item.getTextForTV2().toString();
                int tokenLength = token.length();

                // default size
                int priceTxtSize = (int) CalendarConstants.getValueFromDimen(ctContext, R.dimen.date_10sp);
                if (tokenLength > 6) {
                    priceTxtSize = (int) CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp);
                }
                viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, priceTxtSize);
            }

            /* append the day-of-month suffix to the date */
            String suffixStr = appendSuffix(String.valueOf(item.getDateObj().getDate()));
            // toString() discards any spans, so only the decoded text of the suffixed day reaches
            // the TextView.
            viewHolder.tViewDate.setText(Html.fromHtml(suffixStr, 0).toString());
            // The cell is made square at one seventh of the grid width. For example, a 701 px grid
            // gives 100 x 100 cells through integer division. A grid of width 0 gives zero-size
            // cells.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.width = grid.getWidth() / 7;
            params.height = params.width;
            convertView.setLayoutParams(params);

            // This restores a selection after a month change, or when the last selection is
            // retained. The cell is matched by date string, not position. Clearing
            // isRetainLastSelection when no product was chosen makes that retention apply to one
            // bind only.
            if ((isNextOrPrevMonthCellSelected || isRetainLastSelection) &&
                    (selectedCellDataHolder != null && selectedCellDataHolder.getDateString().equalsIgnoreCase(item.getDateString()))) {
                if (selectedProductData == null) {
                    isRetainLastSelection = false;
                }
                resetCellSelection();
                setCellSelected(convertView);
                setClearSelectionIsEnable(true);
                prevSelectedCell = convertView;
                cellSelectedPos = position;
                selectedDate = item.getDateObj().getTime();
				if(isDynamicTravelDeal) {
					cellSelectedPosStart = position;
				}
                if (!isDynamicTravelDeal) {
                    // For non-dynamic deals, the product data is fetched again for the restored
                    // cell. The flag stops the last-position branch below from closing the
                    // progress dialog.
                    initiateProductDataReq(item, false);
                    isProductDataRequested = true;
                }
            } else if (position == getCount() - 1 && !isProductDataRequested) {
                closeProgressDialog();
            }

            if (isDynamicTravelDeal) {
                // In dynamic deals, type "1" cells labelled sold out or not available, in any
                // letter case, hide the price line.
                if (item.getCellType().equalsIgnoreCase("1") && (item.getTextForTV2().equalsIgnoreCase("SOLD OUT") || item.getTextForTV2().equalsIgnoreCase("NOT AVAILABLE"))) {
                    viewHolder.tView2.setVisibility(View.GONE);
                }
                // The background helpers run last, so they override every background chosen above.
                setCellBgChannelManager(convertView, position, viewHolder.cellType);
            } else {
                setCellBg(convertView, position, viewHolder.cellType);
            }

            if (cellSelectionRange != -1 && cellSelectedPos != -1 && position > cellSelectedPos && position <= (cellSelectedPos + cellSelectionRange)) {
            }
            return convertView;
        }

    }
}
