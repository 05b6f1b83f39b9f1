/*
 * RecyclerView adapter that lists vouchers whose validity can be extended at first checkout. Each
 * row shows the title, extension date, subtotal and image, a quantity spinner from 0 up to the
 * voucher quantity, and a button that sends an add-on request. Binding fills the spinner and picks
 * its first selection. Each spinner change goes through updateUIOnSpinnerSelection, which works
 * out the subtotal and the button's label and enabled state by comparing the selection with the
 * saved and full quantities. updateDialogData swaps the list and switches to update mode, so a
 * rebind keeps the user's spinner choice.
 */
package com.caldetec.wowcher.ui.vvefirstcheckout.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.caldetec.wowcher.ui.databinding.ItemVveFirstCheckoutBinding;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersValidityExtension;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONObject;

public class VveFirstCheckoutAdpater extends RecyclerView.Adapter<VveFirstCheckoutAdpater.ViewHolder> {

    private Activity activity;
    private ArrayList<VouchersValidityExtension> list;

    /**
     * Both fields are rebuilt on every bind, so they only hold the values of the row bound most
     * recently.
     */
    private ArrayList<String> spinnerArray;
    private int maxQuantity;

    private FlowCompletionListener listener;
    /**
     * While false, binding builds the spinner adapter and picks the starting selection. Once true,
     * a holder already showing the same row keeps its current selection and only refreshes the labels.
     */
    private boolean isUpdate;


    public VveFirstCheckoutAdpater(Activity activity, ArrayList<VouchersValidityExtension> list, FlowCompletionListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
        isUpdate = false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemVveFirstCheckoutBinding vveFirstCheckoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_vve_first_checkout, parent, false);

        return new ViewHolder(vveFirstCheckoutBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //region Use For Spinner Create String Array Using Max Quantity value
        maxQuantity = list.get(position).getQuantity();
        spinnerArray = new ArrayList<>();
        // The loop bound is inclusive. A quantity of 3 gives "0", "1", "2", "3", a list of size 4,
        // so each index matches its number.
        for (int index = 0; index <= maxQuantity; index++) {
            spinnerArray.add(index + "");
        }
        //endregion

        holder.vveFirstCheckoutBinding.txtTitle.setText(list.get(position).getVoucherTitle());

        holder.vveFirstCheckoutBinding.txtExtendDate.setText(String.format("Extend until %s", list.get(position).getExtensionDate()));

        // The first subtotal is the extension amount times the full quantity. For example 1.50 × 3
        // shows 4.50 after the currency symbol. A spinner selection can later replace it.
        holder.vveFirstCheckoutBinding.txtSubtotal.setText(String.format("%s%.2f", Utils.getCurrencyType(list.get(position).getExtensionPrice().getCurrency(), activity), (list.get(position).getExtensionPrice().getAmount() * list.get(position).getQuantity())));

        //region If Update Data False
        if (!isUpdate || holder.boundPosition != position) {
            // Rebuilt outside update mode, or when a recycled holder last showed a different row,
            // because the old adapter and selection belonged to that row.
            final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, spinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.vveFirstCheckoutBinding.quantitySpinner.setAdapter(spinnerArrayAdapter);
            Log.e("isUpdate", "false");
            if (list.get(position).getUserSelectedQuantity() > 0) {
                // Index and value are the same number, so selecting index n shows the saved
                // quantity n.
                holder.vveFirstCheckoutBinding.quantitySpinner.setSelection(list.get(position).getUserSelectedQuantity());
            } else {
                // With nothing saved, the last item is selected, which is the full quantity; for
                // size 4 that is index 3, "3".
                holder.vveFirstCheckoutBinding.quantitySpinner.setSelection(spinnerArray.size() - 1);
            }
        } else {
            // Update data only
            updateUIOnSpinnerSelection(holder.vveFirstCheckoutBinding.quantitySpinner.getSelectedItem().toString(), position, holder);
        }
        // Recorded so the next bind in update mode can tell whether this holder still shows the
        // same row.
        holder.boundPosition = position;
        //endregion


        if (list.get(position).getProductImage() != null && list.get(position).getProductImage().getImageUrl().trim() != null && !list.get(position).getProductImage().getImageUrl().trim().isEmpty()) {
            // The product image is preferred and the deal image is the fallback; both get the same
            // placeholder and rounded corners.
            Glide.with(activity)
                    .load(list.get(position).getProductImage().getImageUrl().trim())
                    .placeholder(R.drawable.wow_img_loader_thumbnail)
                    .error(R.drawable.wow_img_loader_thumbnail)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(holder.vveFirstCheckoutBinding.imgDeal);
        } else if (list.get(position).getDealImage() != null && list.get(position).getDealImage().getImageUrl().trim() != null && !list.get(position).getDealImage().getImageUrl().trim().isEmpty()) {
            Glide.with(activity)
                    .load(list.get(position).getDealImage().getImageUrl().trim())
                    .placeholder(R.drawable.wow_img_loader_thumbnail)
                    .error(R.drawable.wow_img_loader_thumbnail)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(holder.vveFirstCheckoutBinding.imgDeal);
        }


        // Each selection the spinner reports recomputes the subtotal and button for the position
        // captured at bind time.
        holder.vveFirstCheckoutBinding.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                updateUIOnSpinnerSelection(parent.getSelectedItem().toString(), position, holder);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The activity must be a YourOrderActivity, because it is cast to one to show the progress
        // dialog.
        holder.vveFirstCheckoutBinding.txtAdd.setOnClickListener(view -> {


            ((YourOrderActivity) activity).showProgressDialog();

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("addonType", "VVE");
                jsonObject.put("productId", list.get(position).getDealProductId());
                // Parsing the selected string gives the same number as its index, for example "2"
                // gives 2.
                jsonObject.put("quantity", Integer.parseInt(holder.vveFirstCheckoutBinding.quantitySpinner.getSelectedItem().toString()));


            } catch (Exception e) {
                // If putting a field fails, the request is still sent with the fields already
                // added.
                e.printStackTrace();
            }
            // The outcome is passed to the FlowCompletionListener given to the constructor.
            CheckoutController.getInstance(activity).executeExtendVveFirstCheckout(jsonObject, listener);


        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    //region Use for update data at Spinner adapter values changes
    public void updateDialogData(ArrayList<VouchersValidityExtension> list) {
        this.list = list;
        isUpdate = true;
        // After this, isUpdate stays true, so later full rebinds keep each row's spinner selection
        // unless a holder moved to another row.
        notifyDataSetChanged();
    }
    //endregion

    public class ViewHolder extends RecyclerView.ViewHolder {
        // init the item layout's widgets
        ItemVveFirstCheckoutBinding vveFirstCheckoutBinding;
        /**
         * Starts as NO_POSITION so a holder's first bind always takes the branch that builds the
         * spinner.
         */
        int boundPosition = RecyclerView.NO_POSITION;


        public ViewHolder(ItemVveFirstCheckoutBinding itemView) {
            super(itemView.getRoot());
            this.vveFirstCheckoutBinding = itemView;
        }

    }

    /**
     * Has two modes, chosen by whether the row already has a saved quantity. With none saved, the
     * label depends on whether the selection is the full quantity. With one saved, it depends on
     * whether the selection is below, above or equal to the saved value.
     */
    private void updateUIOnSpinnerSelection(String selectedItem, int position, ViewHolder holder) {
        // Example with amount 2.00 and quantity 3: selecting "0" disables the button and shows
        // 0.00, "2" shows the update label and 4.00, and "3" shows Add and 6.00.
        if (list.get(position).getUserSelectedQuantity() == 0) {

            if (selectedItem.equals("0")) {
                //If select quantity 0 then disable extend button
                holder.vveFirstCheckoutBinding.txtAdd.setEnabled(false);
                holder.vveFirstCheckoutBinding.txtAdd.setText(activity.getString(R.string.vve_extend_update));
                holder.vveFirstCheckoutBinding.txtSubtotal.setText(String.format("%s%s", Utils.getCurrencyType(list.get(position).getExtensionPrice().getCurrency(), activity), "0.00"));
            } else if (!selectedItem.equalsIgnoreCase(String.valueOf(list.get(position).getQuantity()))) {
                holder.vveFirstCheckoutBinding.txtAdd.setEnabled(true);
                holder.vveFirstCheckoutBinding.txtAdd.setText(activity.getString(R.string.vve_extend_update));
                float totalPrice = list.get(position).getExtensionPrice().getAmount() * Integer.parseInt(selectedItem);
                holder.vveFirstCheckoutBinding.txtSubtotal.setText(String.format("%s%.2f", Utils.getCurrencyType(list.get(position).getExtensionPrice().getCurrency(), activity), totalPrice));
            } else {
                holder.vveFirstCheckoutBinding.txtAdd.setEnabled(true);
                holder.vveFirstCheckoutBinding.txtAdd.setText(activity.getString(R.string.vve_extend_Add));
                holder.vveFirstCheckoutBinding.txtSubtotal.setText(String.format("%s%.2f", Utils.getCurrencyType(list.get(position).getExtensionPrice().getCurrency(), activity), (list.get(position).getExtensionPrice().getAmount() * list.get(position).getQuantity())));
            }
        } else {
            // Example with 2 saved and amount 2.00: "3" shows Add and 6.00, "1" shows update and
            // 2.00, "2" disables the button, and "0" keeps it enabled with the update label and
            // 0.00.
            float totalPrice = list.get(position).getExtensionPrice().getAmount() * Integer.parseInt(selectedItem);
            holder.vveFirstCheckoutBinding.txtSubtotal.setText(String.format("%s%.2f", Utils.getCurrencyType(list.get(position).getExtensionPrice().getCurrency(), activity), totalPrice));
            if (selectedItem.equals("0")) {
                holder.vveFirstCheckoutBinding.txtAdd.setEnabled(true);
                holder.vveFirstCheckoutBinding.txtAdd.setText(activity.getString(R.string.vve_extend_update));
                holder.vveFirstCheckoutBinding.txtSubtotal.setText(String.format("%s%s", Utils.getCurrencyType(list.get(position).getExtensionPrice().getCurrency(), activity), "0.00"));
            } else if (Integer.parseInt(selectedItem) < list.get(position).getUserSelectedQuantity()) {
                holder.vveFirstCheckoutBinding.txtAdd.setEnabled(true);
                holder.vveFirstCheckoutBinding.txtAdd.setText(activity.getString(R.string.vve_extend_update));

            } else if (Integer.parseInt(selectedItem) > list.get(position).getUserSelectedQuantity()) {
                holder.vveFirstCheckoutBinding.txtAdd.setEnabled(true);
                holder.vveFirstCheckoutBinding.txtAdd.setText(activity.getString(R.string.vve_extend_Add));
            } else {
                holder.vveFirstCheckoutBinding.txtAdd.setEnabled(false);
                holder.vveFirstCheckoutBinding.txtAdd.setText(activity.getString(R.string.vve_extend_update));
            }
        }
    }
}
