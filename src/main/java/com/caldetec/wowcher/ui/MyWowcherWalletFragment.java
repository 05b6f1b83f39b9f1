/*
 * Shows the signed-in user's wallet: the balance in the currency of the selected location, and a
 * transaction table for each of the pound and euro wallets. initViews binds the views and then
 * requests the wallet list. onSuccess hands that list to onFinishWalletDetailTask, which passes
 * each currency entry to showTransactionsforSelectedLoaction. That method derives a balance for
 * every row with calculateTransactionAvailable and appends rows through addWalletTransctionRow. A
 * 401 failure logs the user out and opens the login screen; onActivityResult then either reloads
 * the wallet or leaves the page. Separately, the chat button follows agent availability, and in
 * passwordless mode the account status can open a password dialog.
 */
package com.caldetec.wowcher.ui;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PasswordResetOnBackListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAccountStatusController;
import com.caldetec.wowcher.controllers.UserAccountStatusListener;
import com.caldetec.wowcher.model.mywowcher.Transaction;
import com.caldetec.wowcher.model.mywowcher.WalletTransactionResponse;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.ChatLauncher;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyWowcherWalletFragment extends Fragment implements ResponseListener,
    View.OnClickListener, AgentAvailableListener, UserAccountStatusListener,
    PasswordResetOnBackListener
{

    /**
     * Passed with the wallet request and matched in onSuccess and onFailure to recognise its
     * response.
     */
    private static final int REQ_ID_GET_USER_WALLET = 100057;

    private View customView;
    private CustomProgressDialog customProgressDialog;
    private View mParent;
    private TextView walletAmountText;
    private RelativeLayout showWalletDetails;
    private RelativeLayout noCreditWallet;
    private RelativeLayout hideWalletDetails;
    private TextView viewTerms;
    private TextView wallet_text_link;
    private View WalletDetails;
    private RelativeLayout layoutTab;

    private FloatingActionButton btnChat;
    private ChatLauncher chatLauncher;

    /**
     * Both layouts are assigned in initViews; each one holds the transaction section for one
     * currency.
     */
    private LinearLayout walletPoundTransactionLayout,
        walletEuroTransactionLayout = null;
    /**
     * Intent extra key that carries the URL to load when HyperLinkActivity is started.
     */
    private static final String URL_TO_LOAD = "urlToLoad";
    private TableLayout transactionTableLayout;
    /**
     * Counts the currency entries that had no transactions and a zero balance. It is reset for
     * each result, and a value of 2 means that both the pound and euro entries were empty.
     */
    private int transactionCount = 0;

    /**
     * Euro rows are added here, while pound rows go to transactionTableLayout.
     */
    private TableLayout lsTransactionTableLayout = null;

    /**
     * Set to true once any currency entry has transactions or a nonzero balance.
     */
    private boolean isWalletBalanceAvailable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {

        mParent = inflater.inflate(R.layout.my_wowchers_wallet_fragment, container, false);
        // This must run before initViews, because initViews looks up the title inside customView,
        // which is created here.
        setUpActionBar(inflater);

        // This fragment registers as the status listener only in passwordless mode;
        // onReceivedUserStatus also checks the flag again.
        if (Utils.configIsPasswordLess)
        {
            UserAccountStatusController userAccountStatusController =
                UserAccountStatusController.getInstance(getActivity());
            userAccountStatusController.setUserAccountStatusListener(this);
        }

        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("My Wowcher Wallet | "
            + getActivity().getResources().getString(R.string.app_name), "Miscellaneous");

        initViews(mParent);

        return mParent;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (getActivity() != null)
        {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).hideShowReview(true);
        }
        // chatLauncher is normally created in initViews; the else branch recreates it if it is
        // null. Availability is checked again on every resume, so the chat button can change as
        // agents come and go.
        if (chatLauncher != null)
        {
            chatLauncher.checkAgentAvailable();
        }
        else
        {
            chatLauncher = new ChatLauncher(getActivity(), this);
            chatLauncher.checkAgentAvailable();
        }
    }

    private void initViews(View mParent2)
    {
        chatLauncher = new ChatLauncher(getActivity(), this);
        btnChat = (FloatingActionButton) mParent2.findViewById(R.id.btn_chat);
        btnChat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                chatLauncher.launchChat();
            }
        });
        TextView title = (TextView) customView.findViewById(R.id.title);
        // The tab bar belongs to the activity's layout, not this fragment's, so it is found
        // through getActivity and hidden while this page shows.
        layoutTab = (RelativeLayout) getActivity().findViewById(R.id.layout_tab);
        layoutTab.setVisibility(View.GONE);
        showWalletDetails = (RelativeLayout) mParent2.findViewById(R.id.layout_btn_wallet_detail);
        showWalletDetails.setOnClickListener(this);
        noCreditWallet = (RelativeLayout) mParent2.findViewById(R.id.layout_btn_no_credit);
        hideWalletDetails = (RelativeLayout) mParent2.findViewById(R.id.layout_btn_hide_details);
        hideWalletDetails.setOnClickListener(this);
        // The same view id is looked up twice: WalletDetails is shown and hidden by onClick, and
        // the second reference enables animated size changes.
        WalletDetails = (LinearLayout) mParent2.findViewById(R.id.wallet_static_text);
        LinearLayout walletDetailsLayout =
            (LinearLayout) mParent2.findViewById(R.id.wallet_static_text);

        // getLayoutTransition returns null unless the layout gives this LinearLayout a
        // LayoutTransition, for example through animateLayoutChanges.
        walletDetailsLayout.getLayoutTransition()
            .enableTransitionType(LayoutTransition.CHANGING);
        TextView heading = (TextView) mParent2.findViewById(R.id.wallet_heading);
        heading.setTypeface(Utils.getBoldTypeface(getContext()));
        wallet_text_link = (TextView) mParent2.findViewById(R.id.txt_wallet_text1);
        handleWalletTextLink();
        viewTerms = (TextView) mParent2.findViewById(R.id.view_terms);
        viewTerms.setOnClickListener(this);
        walletAmountText = (TextView) mParent2.findViewById(R.id.wallet_amount_text);
        title.setText(getString(R.string.my_wow_wallet));

        walletPoundTransactionLayout =
            (LinearLayout) mParent2.findViewById(R.id.lnrlyt_wallet_transaction_pound);

        walletEuroTransactionLayout =
            (LinearLayout) mParent2.findViewById(R.id.lnrlyt_wallet_transaction_euro);

        transactionTableLayout = (TableLayout) mParent2.findViewById(R.id.transaction_table_lyt);

        lsTransactionTableLayout =
            (TableLayout) mParent2.findViewById(R.id.transaction_table_lyt_ls);

        // The request is sent last, after every view it writes into has been bound.
        executeGetUserWalletTransactionTask();

    }

    /**
     * Makes only the wallet_detail_link_text part of wallet_text1 tappable. That text must occur
     * inside wallet_text1; otherwise indexOf returns -1 and setSpan rejects the range.
     */
    private void handleWalletTextLink()
    {
        String textViewContent = getResources().getString(R.string.wallet_text1);
        String text = getResources().getString(R.string.wallet_detail_link_text);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        wallet_text_link.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannable = SpannableString.valueOf(textViewContent);
        spannable.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                Intent i = new Intent(getActivity(), HyperLinkActivity.class);
                i.putExtra(URL_TO_LOAD, Prefs.getPref(Constants.WALLETTERMSOFUSE_KEY, getActivity()));
                // onActivityResult acts only on request code 1003, so the return from this screen
                // (code 101) changes nothing.
                startActivityForResult(i, 101);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                // Keeps the paint's link color but drops the underline; the color actually used
                // comes from setLinkTextColor below.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, textViewContent.indexOf(text), textViewContent.indexOf(text) + text.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wallet_text_link.setText(spannable);
    wallet_text_link.setLinkTextColor(getResources().getColor(R.color.ColorPrimary));
    }

    private void executeGetUserWalletTransactionTask()
    {
        // Without a network connection no request is sent and no dialog is shown.
        if (NetworkManager.isNetworkAvailable(getActivity()))
        {
            showProgressDialog();
            ServerCommunicator serverCommunicator = new ServerCommunicator(getActivity(), this);
            try
            {
                // Sends a GET for a JSON array of WalletTransactionResponse items to the
                // user-details URL plus "/wallet". The result comes back through onSuccess or
                // onFailure with REQ_ID_GET_USER_WALLET. If building the request throws, the
                // exception is only printed, and the dialog shown above is dismissed only from
                // those two callbacks.
                serverCommunicator.makeGetJsonArrayRequest(
                    ConstantsOld.getBaseUrl(getActivity()) + ConstantsOld.URL_USER_DETAILS
                        + "/wallet", getActivity(),
                    Utils.getStandardHeaders(getActivity(), true),
                    REQ_ID_GET_USER_WALLET, WalletTransactionResponse.class);
            } catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    private void setUpActionBar(LayoutInflater inflater)
    {
        setHasOptionsMenu(false);
        // With a non-null root, this inflate overload attaches the bar layout to the new
        // RelativeLayout and returns that RelativeLayout. customView is therefore the wrapper, and
        // findViewById on it still reaches the title inside.
        customView =
            inflater.inflate(R.layout.mywowchers_action_bar_layout, new RelativeLayout(
                getActivity()));
        ActionBar actionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        System.gc();
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the activity's static page-visible flag when this view is torn down.
        WowcherActivity.isMyWowcherPageVisible = false;
    }

    @Override
    public void onSuccess(Object response, Object response2, int id)
    {
        // Responses for any other id are ignored, and the dialog stays as it is.
        if (id == REQ_ID_GET_USER_WALLET)
        {
            hideProgressDialog();
            // The unchecked cast depends on makeGetJsonArrayRequest delivering a List of the class
            // it was given.
            onFinishWalletDetailTask((List<WalletTransactionResponse>) response);
        }
    }

    private void onFinishWalletDetailTask(List<WalletTransactionResponse> walletTransactionResponseList)
    {
        // Reset so that a reload after logging in again counts empty currencies from zero.
        transactionCount = 0;

        for (WalletTransactionResponse walletTransactionResponse : walletTransactionResponseList)
        {
            // Null entries and entries without a transaction list are skipped and do not count
            // toward transactionCount.
            if (walletTransactionResponse != null
                && walletTransactionResponse.getTransactions() != null)
            {
                // Currencies other than GBP and EUR are ignored. The balance text is written only
                // when the selected location matches the currency, but the transactions for both
                // currencies are shown whatever the location.
                if (walletTransactionResponse.getCurrency().equals("GBP"))
                {
                    if (Utils.getSelectedLocation(getActivity()).getCountryCode().equals("gb"))
                    {
                        // The Double balance goes through a string into a Float before rounding;
                        // for example, 12.5 becomes "12.5" and then 12.5f.
                        walletAmountText.setText(Utils.getCurrencyType(
                            walletTransactionResponse.getCurrency(), getActivity())
                            + Utils.roundCheckout(Float.valueOf(String
                                .valueOf(walletTransactionResponse.getBalance()))));
                    }

                    showTransactionsforSelectedLoaction(walletTransactionResponse,
                        walletPoundTransactionLayout);
                }

                else if (walletTransactionResponse.getCurrency().equals("EUR"))
                {
                    if (Utils.getSelectedLocation(getActivity()).getCountryCode()
                        .equalsIgnoreCase("ie"))
                    {
                        walletAmountText.setText(Utils.getCurrencyType(
                            walletTransactionResponse.getCurrency(), getActivity())
                            + Utils.roundCheckout(Float.valueOf(String
                                .valueOf(walletTransactionResponse.getBalance()))));
                    }

                    showTransactionsforSelectedLoaction(walletTransactionResponse,
                        walletEuroTransactionLayout);
                }
            }
        }

        // Both currencies are empty
        if (transactionCount == 2)
        {
            noCreditWallet.setVisibility(View.VISIBLE);
        }

    }

    public void showTransactionsforSelectedLoaction(WalletTransactionResponse walletTransactionResponse,
        LinearLayout selectedLocationWalletLayout)
    {
        // An entry counts as empty only when it has no transactions and its balance is exactly 0;
        // the Double balance is unboxed for the comparison.
        if (walletTransactionResponse.getTransactions().size() == 0
            && walletTransactionResponse.getBalance() == 0)
        {
            selectedLocationWalletLayout.setVisibility(View.GONE);
            transactionCount++;
        }
        else
        {
            isWalletBalanceAvailable = true;

			selectedLocationWalletLayout.setVisibility(View.VISIBLE);
			// Any currency with content hides the no-credit panel, whatever order the currencies
			// arrive in.
			noCreditWallet.setVisibility(View.GONE);

            // The returned list is index-aligned with the transactions, so entry i is the balance
            // shown on row i.
            List<Double> tempTransactionList =
                calculateTransactionAvailable(walletTransactionResponse.getTransactions(),
                    walletTransactionResponse.getBalance());
             
            
                // The row index is passed through so that addWalletTransctionRow can stripe
                // alternate rows.
                for (int i = 0; i < walletTransactionResponse.getTransactions().size(); i++)
                {
                    addWalletTransctionRow(Utils.getCurrencyType(
                        walletTransactionResponse.getCurrency(), getActivity()),
                        walletTransactionResponse.getTransactions().get(i), i,
                        tempTransactionList.get(i));
                }
          
        }
    }

    /**
     * Replaced by a new list on every call to calculateTransactionAvailable.
     */
    List<Double> availableTransactions;

    /**
     * Works back from the current balance to the balance available after each transaction.
     */
    private List<Double> calculateTransactionAvailable(List<Transaction> transactionList,
        Double walletBalance)
    {
        // Entry 0 is the current balance. Each next entry undoes transaction i: a CREDIT is
        // subtracted and anything else is added back. For example, a balance of 50 with CREDIT 20,
        // DEBIT 10 and CREDIT 30 gives 50, 30 and 40.
        availableTransactions = new ArrayList<Double>();
        availableTransactions.add(walletBalance);
        Double total = 0d;
        // Stopping at size minus one yields exactly one value per transaction; a list with a
        // single transaction yields just the balance.
        for (int i = 0; i < transactionList.size() - 1; i++)
        {
            if (transactionList.get(i).getType().equalsIgnoreCase("CREDIT"))
            {
                total = availableTransactions.get(i) - transactionList.get(i).getAmount();
            }
            else
            {
                total = availableTransactions.get(i) + transactionList.get(i).getAmount();

            }
            // A negative total is stored as its magnitude; for example, a balance of 5 with a
            // CREDIT of 20 gives -15, which is stored as 15.
            if (total < 0)
            {
                total = 0 - total;
            }
            availableTransactions.add(total);
        }
        return availableTransactions;

    }

private void addWalletTransctionRow(String currencySymbol1, Transaction walletTransaction,
			int transaction_row_count, Double transactionAvailable) {
		// Builds one table row: the date, the signed amount, and the balance after that
		// transaction.
		TableRow tableRow = (TableRow) getLayoutInflater().inflate(
				R.layout.table_row_layout, null);
		TextView trans_date = (TextView) tableRow
				.findViewById(R.id.trans_date);
		TextView trans_amount = (TextView) tableRow
				.findViewById(R.id.trans_amount);
		
		
		TextView trans_available = (TextView) tableRow
                .findViewById(R.id.trans_available);
		
		View trans_type = tableRow
				.findViewById(R.id.trans_type);
		// The date is formatted as day, abbreviated month and year in the device's default locale.
		trans_date.setText(new SimpleDateFormat("d MMM yyyy").format(walletTransaction.getDate()));
		String prefix="";
		// Any type other than CREDIT (compared case-insensitively) is shown as a debit, with a red
		// marker and a "- " prefix.
		if (walletTransaction.getType().equalsIgnoreCase("CREDIT")) {
			trans_type.setBackgroundColor(getResources().getColor(R.color.credit_green_color));
			prefix = "+ ";

		} else {
			trans_type.setBackgroundColor(getResources().getColor(R.color.pure_red));
			prefix = "- ";

		}

		trans_amount.setText(prefix
						+ currencySymbol1
						+ Utils.roundCheckout(Float.valueOf(String
								.valueOf(walletTransaction
										.getAmount()))));
		
		trans_available.setText(currencySymbol1
                + Utils.roundCheckout(Float.valueOf(String
                        .valueOf(transactionAvailable))));
		// The condition is true for even indexes 0, 2, 4 and so on, so the first, third and fifth
		// rows get the grey background.
		if ((transaction_row_count + 1) % 2 != 0) {

			trans_date.setBackgroundColor(getResources().getColor(R.color.light_grey_color));
			trans_amount.setBackgroundColor(getResources().getColor(R.color.light_grey_color));
			trans_available.setBackgroundColor(getResources().getColor(R.color.light_grey_color));
		}
		// The target table is chosen by comparing the symbol with the pound and euro strings; a
		// symbol that matches neither leaves the row unattached.
		if (currencySymbol1.equals(getResources().getString(R.string.pound))) {
			transactionTableLayout.addView(tableRow);
		} else if (currencySymbol1
				.equals(getResources().getString(R.string.euro))) {
			lsTransactionTableLayout.addView(tableRow);
		}
	}

    @Override
    public void onDataFailed()
    {

    }

    @Override
    public void onFailure(VolleyError error, int id)
    {
        // The dialog is hidden for a failure with any id.
        hideProgressDialog();
        if (id == REQ_ID_GET_USER_WALLET)
        {
            if (id == REQ_ID_GET_USER_WALLET)
            {
                if ((error != null) && (error.networkResponse != null)
                    && error.networkResponse.statusCode == 401)
                {
                    // On 401 the user is logged out through the activity's static instance, the
                    // pending buy-after-login flag is cleared, and the login screen opens with
                    // isFromWallet. Its result comes back to onActivityResult under request code
                    // 1003.
                    Constants.wowcherActivityInstance.executeLogoutTask(true);
                    com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment.buyButtonPressedAfterLogin =
                        false;
                    Intent intent = new Intent(getActivity(), ExistingUserLoginActivity.class);
                    intent.putExtra("isFromWallet", true);
                    startActivityForResult(intent, 1003);
                }
            }
            // Failures other than 401 are only logged.
            Log.e("GET_USER_WALLET_TAG", "onFailure: ");

        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.layout_btn_wallet_detail:
            // The details panel and the "show details" button swap visibility; hideWalletDetails
            // swaps them back.
            WalletDetails.setVisibility(View.VISIBLE);
            showWalletDetails.setVisibility(View.GONE);
            break;
        case R.id.view_terms:
            Intent i = new Intent(getActivity(), HyperLinkActivity.class);
            // Opens the URL stored under WALLETTERMS_KEY, whereas the inline link opens the one
            // stored under WALLETTERMSOFUSE_KEY.
            i.putExtra(URL_TO_LOAD, Prefs.getPref(Constants.WALLETTERMS_KEY, getActivity()));
            startActivityForResult(i, 101);
            break;
        case R.id.layout_btn_hide_details:
            WalletDetails.setVisibility(View.GONE);
            showWalletDetails.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * Show progress dialog
     */
    public void showProgressDialog()
    {
        // Each call replaces the stored dialog reference, so hideProgressDialog can dismiss only
        // the most recent dialog.
        customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...", false);
    }

    /**
     * Dismiss the progress dialog when finish the execution
     */
    public void hideProgressDialog()
    {
        if ((customProgressDialog != null) && (customProgressDialog.isShowing()))
        {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // From the login screen, result 1111 reloads the wallet and any other result leaves the
        // page; other request codes, such as 101, are ignored.
        if ((requestCode == 1003) && (resultCode == 1111))
        {
            executeGetUserWalletTransactionTask();
        }
        else if (requestCode == 1003)
        {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void agentAvailable()
    {
        // btnChat is bound in initViews, before any availability check is started.
        btnChat.setVisibility(View.VISIBLE);
    }

    @Override
    public void agentUnavailable()
    {
        btnChat.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedUserStatus(
        com.caldetec.wowcher.model.useraccountstatus.Data responseData)
    {
        // A dialog appears only in passwordless mode, for a non-null status whose isHp is false.
        // If a reset token is stored and the purchase count is at most 1 (0 when missing), the
        // form dialog is shown; otherwise the unrecognised dialog is shown. Neither dialog can be
        // cancelled, and both report back through onPasswordResetOnBackPressed.
        if ((responseData != null) && (!responseData.isHp()) && Utils.configIsPasswordLess)
        {
            String token = Prefs.getPref("passwordResetToken", getActivity());
            if ((Prefs.getPreferences(getActivity(), "password_reset_purchase_count", 0) <= 1)
                && !TextUtils.isEmpty(token))
            {
                CustomDialogPasswordLessForm customDialogPasswordLess =
                    new CustomDialogPasswordLessForm(getActivity(), this);
                customDialogPasswordLess.setCancelable(false);
                customDialogPasswordLess.show();
            }
            else
            {
                CustomDialogPasswordLessUnrecognised customDialogPasswordLessUnrecognised =
                    new CustomDialogPasswordLessUnrecognised(getActivity(), this);

                customDialogPasswordLessUnrecognised.setCancelable(false);
                customDialogPasswordLessUnrecognised.show();

            }
        }
    }

    @Override
    public void onPasswordResetOnBackPressed(boolean isBeingReset)
    {
        // The page is left only when a reset is under way and the fragment is still attached.
        if (isBeingReset && getActivity() != null)
        {
            getActivity().onBackPressed();
        }
    }
}
