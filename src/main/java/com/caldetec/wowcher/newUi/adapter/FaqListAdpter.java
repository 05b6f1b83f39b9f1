/*
 * Shows question-and-answer entries as an expandable list, with each answer rendered as HTML in a
 * WebView. The open or closed state of each row lives in the model's selected flag rather than in
 * the views, so it survives recycling. Binding reads that flag to pick the arrow icon and answer
 * visibility. A tap clears the flag on every other entry, toggles the tapped one and rebinds all
 * rows, so after a tap at most the tapped entry is open.
 */
package com.caldetec.wowcher.newUi.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.faq.QuestionAnswerModel;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemFaqListBinding;

import java.util.List;

public class FaqListAdpter extends RecyclerView.Adapter<FaqListAdpter.ViewHolder>{

    private List<QuestionAnswerModel> faqArrayList;
    /**
     * Despite the name this is a Fragment, used here only to reach resources.
     */
    private Fragment mContext;

    public FaqListAdpter(Fragment context, List<QuestionAnswerModel> faqArrayList){
        this.faqArrayList = faqArrayList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFaqListBinding itemFaqListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_faq_list, parent, false);
        return new ViewHolder(itemFaqListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (!TextUtils.isEmpty(faqArrayList.get(position).getQuestion()))
            holder.itemFaqListBinding.txtQuestion.setText(faqArrayList.get(position).getQuestion());
        if (!TextUtils.isEmpty(faqArrayList.get(position).getResponse())) {
            // The answer is wrapped in a centred paragraph and loaded with no base URL.
            String html = "<p style=\"text-align:center\">"+faqArrayList.get(position).getResponse()+"</p>";
            holder.itemFaqListBinding.webviewAnser.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        // Expansion follows the model flag on each bind, so the arrow and answer always match the
        // entry's state.
        if (faqArrayList.get(position).isSelected()) {
            holder.itemFaqListBinding.dropdownIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_up));
            holder.itemFaqListBinding.webviewAnser.setVisibility(View.VISIBLE);
        } else {
            holder.itemFaqListBinding.dropdownIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow_down));
            holder.itemFaqListBinding.webviewAnser.setVisibility(View.GONE);
        }

        // Only the last row hides its divider: with 5 entries, position 4 hides it and positions 0
        // to 3 show it.
        if (position == faqArrayList.size()-1)holder.itemFaqListBinding.viewDevider.setVisibility(View.GONE);
        else holder.itemFaqListBinding.viewDevider.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(v -> {
            // Clearing the others first and then flipping the tapped one means tapping an open row
            // closes it, and tapping a closed row opens it while closing any other.
            for (int i = 0; i < faqArrayList.size(); i++) {
                if (i != position)
                    faqArrayList.get(i).setSelected(false);
            }
            faqArrayList.get(position).setSelected(!faqArrayList.get(position).isSelected());

            // Every row is rebound because any of them may have just collapsed.
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        return faqArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemFaqListBinding itemFaqListBinding;
        public ViewHolder(@NonNull ItemFaqListBinding itemView) {
            super(itemView.getRoot());
            itemFaqListBinding = itemView;
        }
    }
}
