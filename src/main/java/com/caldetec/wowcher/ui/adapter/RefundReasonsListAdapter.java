/*
 * Shows refund reasons as a single-choice list: tapping a row records that reason's id, marks only
 * that reason as selected, and redraws every row so the filled circle moves to it. The chosen id
 * is read back through getReasonId.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.mywowcher.PmvRefundReason;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.RowRefundReasonsBinding;

import java.util.List;

public class RefundReasonsListAdapter extends RecyclerView.Adapter<RefundReasonsListAdapter.RefundViewHolder> {
    private List<PmvRefundReason> pmvRefundReasonList;
    private Activity mContext;
    /**
     * Stays null until a row is tapped, so getReasonId returns null when nothing was chosen.
     */
    private String reasonId;

    public RefundReasonsListAdapter(List<PmvRefundReason> refundReasonList, Activity context) {
        this.pmvRefundReasonList = refundReasonList;
        this.mContext = context;
        this.reasonId = null ;
    }

    @Override
    public RefundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowRefundReasonsBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.row_refund_reasons, parent, false);
        return new RefundViewHolder(binding);
    }

    @Override
    public void onBindViewHolder( RefundViewHolder holder, final int position) {
        final PmvRefundReason refundReason = pmvRefundReasonList.get(position);
        holder.binding.refundReason.setText(refundReason.getReason());
        // Both drawables are set on every bind so a recycled row never keeps the circle of the row
        // it showed before.
        if (refundReason.isSelected()) {
            holder.binding.refundReasonId.setImageDrawable(mContext.getResources().getDrawable(R.drawable.black_filled_circle));
        } else
            holder.binding.refundReasonId.setImageDrawable(mContext.getResources().getDrawable(R.drawable.black_outlined_circle));


        holder.binding.refundRowLayout.setTag(position);

        holder.binding.refundRowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The tag set at bind time is an Integer, so the cast unboxes it back to the
                    // row's position.
                    int position = (int) v.getTag();
                    reasonId = pmvRefundReasonList.get(position).getReasonId();
                    handleSelectedImage(position);
                    // A full refresh is needed because the previously selected row, which may be
                    // anywhere in the list, must switch back to the outlined circle.
                    notifyDataSetChanged();
            }
        });

    }

    /**
     * Clears every other reason's flag so at most one stays selected: with three reasons and
     * position 1 the flags become false, true, false.
     */
    private void handleSelectedImage( int position) {
        for (int i = 0; i < pmvRefundReasonList.size();i++) {
            if ( i == position) {
                pmvRefundReasonList.get(i).setSelected(true);
            }
            else {
                pmvRefundReasonList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return pmvRefundReasonList.size();
    }

    public class RefundViewHolder extends RecyclerView.ViewHolder {

        RowRefundReasonsBinding binding;

        public RefundViewHolder(RowRefundReasonsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public String getReasonId() {
        return reasonId;
    }
}
