package com.caldetec.wowcher.ui;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.ClientTokenProvider;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener,
        TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private Dialog checkoutTimerDialog;

    private CountDownTimer checkoutDialogRefreshcountDownTimer;

    private ClientTokenDTO clientTokenDTO;
    private RelativeLayout lnrlytYurorderMain;
    private LinearLayout dummyview;
    private boolean isScrollStickyFistTime;
    private RelativeLayout stickyButtonsLayout;
    private ScrollView scrollView;
    private LinearLayout dummyBoundaryLine;

    /**
     * Does nothing when no dialog has been created; the timer is cancelled only while a dialog
     * exists.
     */
    public void dismissTimerDialogAndStopTimer() {
        if (checkoutTimerDialog != null) {
            if (checkoutDialogRefreshcountDownTimer != null) {
                checkoutDialogRefreshcountDownTimer.cancel();
            }
            checkoutTimerDialog.dismiss();
        }
    }

    public void showCheckOutTimerDialog(long time) {
        checkoutTimerDialog = new Dialog(this, R.style.CheckoutTimerDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.checkout_timer_dialog, null, true);
        checkoutTimerDialog.setContentView(view);

        final TextView txtDealrefreshTimerMinFirstChar = view.findViewById(R.id.txt_dealrefresh_timer_min_first);
        final TextView txtDealrefreshTimerMinSecondChar = view.findViewById(R.id.txt_dealrefresh_timer_min_second);
        final TextView txtDealrefreshTimerSecondFirstChar = view.findViewById(R.id.txt_dealrefresh_timer_sec_first);
        final TextView txtDealrefreshTimerSecondSecondChar = view.findViewById(R.id.txt_dealrefresh_timer_sec_second);
        ImageView ivCheckoutClose = view.findViewById(R.id.checkout_dialog_close);
        ivCheckoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer before dismissing stops onFinish from running, so closing
                // the dialog never triggers checkout.
                if (checkoutTimerDialog != null) {
                    if (checkoutDialogRefreshcountDownTimer != null) {
                        checkoutDialogRefreshcountDownTimer.cancel();
                    }
                    checkoutTimerDialog.dismiss();
                }
            }
        });

        // Cancel any earlier timer first, or its onFinish would still run and start a second
        // checkout call.
        if (checkoutDialogRefreshcountDownTimer != null) {
            checkoutDialogRefreshcountDownTimer.cancel();
        }
        // time is in seconds and CountDownTimer takes milliseconds, so 120 becomes 120000 ms with
        // a tick every 1000 ms.
        checkoutDialogRefreshcountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Worked example: 125000 ms left gives 125 s, so 2 minutes and 5 seconds,
                    // padded to "02" and "05", and each digit goes into its own view.
                    int totalcount = (int) (millisUntilFinished / 1000);
                    int minutes = totalcount / 60;
                    int seconds = totalcount % 60;
                    String sec = String.format("%02d", seconds);
                    String min = String.format("%02d", minutes);

                    txtDealrefreshTimerMinFirstChar.setText(min.substring(0, 1));
                    txtDealrefreshTimerMinSecondChar.setText(min.substring(1, 2));
                    txtDealrefreshTimerSecondFirstChar.setText(sec.substring(0, 1));
                    txtDealrefreshTimerSecondSecondChar.setText(sec.substring(1, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                txtDealrefreshTimerMinFirstChar.setText("");
                txtDealrefreshTimerMinSecondChar.setText("");
                txtDealrefreshTimerSecondFirstChar.setText("");
                txtDealrefreshTimerSecondSecondChar.setText("");
                if (checkoutTimerDialog != null) {
                    checkoutTimerDialog.dismiss();
                }
                // The countdown ran out without the user closing the dialog, so checkout is called
                // automatically.
                showProgressDialog();
                processCheckoutAPI();
            }
        };
        checkoutDialogRefreshcountDownTimer.start();
        checkoutTimerDialog.show();
        checkoutTimerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setStickyBuyLayout() {
        if (Utils.configExpressCheckout || Utils.configExpressCheckoutLoginFlow) {
            boolean isVisibleBoundary;
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            // getLocalVisibleRect overwrites scrollBounds. The boundary counts as visible only
            // when part of it is on screen and it is VISIBLE.
            if ((dummyBoundaryLine.getLocalVisibleRect(scrollBounds) && dummyBoundaryLine.getVisibility() == View.VISIBLE)) {
                isVisibleBoundary = true;
            } else {
                isVisibleBoundary = false;
            }
            RelativeLayout relativeLayout = lnrlytYurorderMain;
            LinearLayout dummyviewTemp = dummyview;
            ViewGroup stickyBuyParent = (ViewGroup) stickyButtonsLayout.getParent();
            // While the boundary line is on screen, the buttons sit in dummyview. Otherwise they
            // are pinned at index 1 of the main layout.
            if (isVisibleBoundary) {
                // addView throws if the view still has a parent, so it is moved only when it is
                // not already in the target layout.
                if (stickyBuyParent != dummyviewTemp) {
                    moveViewSafely(stickyButtonsLayout, relativeLayout, dummyviewTemp, false);
                }
                // The first-pass scroll setup runs once. Later moves adjust the scroll through
                // moveViewSafely.
                if (!isScrollStickyFistTime) {
                    isScrollStickyFistTime = true;
                    setScrollFromStickyLayout(false);
                }
            } else {
                if (stickyBuyParent != relativeLayout) {
                    moveViewSafely(stickyButtonsLayout, dummyviewTemp, relativeLayout, true);
                }
                if (!isScrollStickyFistTime) {
                    isScrollStickyFistTime = true;
                    setScrollFromStickyLayout(true);
                }
            }
        }
    }

    /**
     * from must be the view's current parent. With atIndex1, to must already hold at least one
     * child, or addView throws.
     */
    private void moveViewSafely(View view, ViewGroup from, ViewGroup to, boolean atIndex1) {
        if (from != null) {
            from.removeView(view);
        }
        if (atIndex1) {
            to.addView(view, 1);
        } else {
            to.addView(view);
        }
        setScrollFromStickyLayout(atIndex1);
    }

    class CustomClientTokenProvider implements ClientTokenProvider {
        @Override
        public void getClientToken(ClientTokenCallback callback) {
            // With no token loaded, the callback is never called, neither success nor failure.
            if (clientTokenDTO != null) {
                callback.onSuccess(clientTokenDTO.getClientToken());
            }
        }
    }
}
