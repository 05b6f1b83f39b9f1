/*
 * Shows a click-and-collect notice dialog, inflated from its view binding over a transparent
 * window background, whose accept button only dismisses it.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.controllers.PmvRefundYesNoListener;
import com.caldetec.wowcher.ui.databinding.ClickAndCollectRedemptionLayoutBinding;

public class CustomDialogClickAndCollect extends Dialog {
    public Activity activity;
    private ClickAndCollectRedemptionLayoutBinding binding;
    private PmvRefundYesNoListener pmvRefundYesNoListener;

    public void setPmvRefundYesNoListener(PmvRefundYesNoListener pmvRefundYesNoListener){
        this.pmvRefundYesNoListener=pmvRefundYesNoListener;
    }

    /**
     * Only this constructor records the Activity. The other two leave the activity field null.
     */
    public CustomDialogClickAndCollect(Activity a) {
        super(a);
        this.activity = a;
    }

    public CustomDialogClickAndCollect(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialogClickAndCollect(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding must exist before assignValues, which attaches the listener to a view inside
        // it. setContentView then shows that same root.
        binding= ClickAndCollectRedemptionLayoutBinding.inflate(getLayoutInflater());
        assignValues();
        setContentView(binding.getRoot());
        // Clearing the window background keeps the default dialog background from showing behind
        // the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void assignValues(){
        binding.btnAcceptClickCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting only dismisses. Any listener registered through setOnDismissListener
                // runs at that point.
                dismiss();
            }
        });
    }


    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
