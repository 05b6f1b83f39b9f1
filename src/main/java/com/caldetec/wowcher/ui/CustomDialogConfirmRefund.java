/*
 * Confirmation dialog for a refund with Refund, No and close controls. onCreate inflates the view
 * binding, attaches the click handlers, sets the content view and stretches the width to match the
 * parent. Refund reports confirmYes; No and close both report confirmNo; each handler calls the
 * listener first and then dismisses. setPmvRefundYesNoListener must be called before any button is
 * tapped, because the handlers call the listener without a null check.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.caldetec.wowcher.controllers.PmvRefundYesNoListener;
import com.caldetec.wowcher.ui.databinding.DialogConfirmRefundBinding;

public class CustomDialogConfirmRefund extends Dialog {

    public Activity activity;
    private PmvRefundYesNoListener pmvRefundYesNoListener;
    private DialogConfirmRefundBinding binding;

    /**
     * constructor of the class
     * @param activity host activity
     */
    public CustomDialogConfirmRefund(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public CustomDialogConfirmRefund(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialogConfirmRefund(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setPmvRefundYesNoListener(PmvRefundYesNoListener pmvRefundYesNoListener){
        this.pmvRefundYesNoListener = pmvRefundYesNoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogConfirmRefundBinding.inflate(getLayoutInflater());
        // Handlers can be attached before setContentView because the binding already holds the
        // inflated views.
        assignValues();
        setContentView(binding.getRoot());
        // Width fills the screen while height wraps the content. This runs after setContentView so
        // the window layout applies to the final content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void assignValues(){

        binding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pmvRefundYesNoListener.confirmNo();
                dismiss();
            }
        });

        binding.btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pmvRefundYesNoListener.confirmYes();
                dismiss();
            }
        });

        // The close control is treated as a No answer, so the listener hears confirmNo for both.
        binding.btnConfirmClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pmvRefundYesNoListener.confirmNo();
                dismiss();
            }
        });

    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

}
