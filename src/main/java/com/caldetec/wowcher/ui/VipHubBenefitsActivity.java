/*
 * Runs the VIP membership purchase as a dialog-sized activity. It checks login state, fetches the
 * user's payment instrument and then the VIP product details, and opens either express buy or the
 * full payment screen. One result launcher opens the login, express and payment screens, and its
 * callback dispatches on the returned code. The network steps fill the shared fields
 * paymentInstrumentData, price and productId, which later intents and tracking read, so the
 * instrument call has to complete before the details call. exitFlow closes the activity and asks
 * the main activity instance to switch category.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.R;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.model.yourorder.VipDetailsResponse;
import com.caldetec.wowcher.ui.paymentModule.paymentView.PaymentViewModel;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.ExpressBuyActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class VipHubBenefitsActivity extends AppCompatActivity implements ResponseListener {
  PaymentViewModel paymentViewModel;
  /**
   * These are the result codes the launcher callback compares against when the login or back path
   * returns.
   */
  private final int TAG_LOGIN_CODE = 5000;
  private final int TAG_ON_BACK_PRESSED = 6000;
  private final String TAG = "VIP_DIALOG";
  private TextView exitButton;
  private TextView startSavingNowBtn;
  private ActivityResultLauncher<Intent> startActivityForResult;
  private Data paymentInstrumentData;
  private float price;
  private int productId;
  private CustomProgressDialog customProgressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window takes full width but only its content's height, and
    // setFinishOnTouchOutside(false) stops a tap outside from closing it.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

    setFinishOnTouchOutside(false);

    // The launcher is registered in onCreate, before the activity starts, and serves the login,
    // express buy and payment screens alike.
    startActivityForResult = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {

          // 2000: payment completed; 2001/2002: express or pay flow asks for the full payment module
          if (result.getResultCode() == 2000) {
            Intent intent = result.getData();

            if (intent != null && intent.getStringExtra("orderId") != null && intent.getStringExtra("type") != null) {
              String orderNumber = intent.getStringExtra("orderId");
              String paymentOption = intent.getStringExtra("type");
              // This builds a product string from the fields that executeVipDetailsAPI set;
              // productId 12 and price 9.99 give ";12;1;9.99;".
              String vipProdcutEvar = ";" + productId + ";1;" + price + ";";
              OmnitureTrackingManager.getInstance().trackCustomLinks(VipHubBenefitsActivity.this,"viphub: paywall buy", vipProdcutEvar);
              OmnitureTrackingManager.getInstance().trackOrderConformation("" + productId, paymentOption,vipProdcutEvar, orderNumber, false, "VIP", "VIP", VipHubBenefitsActivity.this, Utils.getSelectedCity(VipHubBenefitsActivity.this),false,null);
              // User details are refreshed before closing, and both the success and failure
              // callbacks exit as accepted with the success message.
              executeUserDetailsApi();

            }
            // This is cleared whether or not the order extras were present.
            Utils.orderNumber = "";
          } else if (result.getResultCode() == TAG_LOGIN_CODE) {
            // A logged-in user who is already VIP exits as accepted without a message; anyone else
            // starts the purchase chain.
            if (Prefs.getPreferences(VipHubBenefitsActivity.this, "isVipUserPrefs", false)) {
              exitFlow(true, false);
            } else {
              executePaymentInstrumentTask();
            }

          } else if (result.getResultCode() == TAG_ON_BACK_PRESSED) {
            finish();
          } else if (result.getResultCode() == 2001 || result.getResultCode() == 2002) {
            openPaymentModule(false);
          }
        }
    );

    vipFlow();
  }


  /**
   * A user who is not logged in goes to login, a logged-in non-VIP user starts the payment
   * instrument request, and a VIP user is closed without any category redirect.
   */
  private void vipFlow() {
    if (!Utils.isUserloggedIn(getApplicationContext())) {
      openLoginRegisterPage();
    } else {
      if (!Prefs.getPreferences(this, "isVipUserPrefs", false)) {
        executePaymentInstrumentTask();
      } else {
        finish();
      }
    }
  }

  /**
   * Each call replaces the stored dialog, so hideProgressDailog can only dismiss the most recent
   * one.
   */
  private void showProgressDialog() {
    customProgressDialog = CustomProgressDialog.show(VipHubBenefitsActivity.this, "Loading...", false);
  }

  private void hideProgressDailog() {
    if (customProgressDialog != null && customProgressDialog.isShowing()) {
      customProgressDialog.dismiss();
    }
  }


  private void executePaymentInstrumentTask() {
    showProgressDialog();
    paymentViewModel.executeGetPaymentInstrumentTask(new JSONObject(), this);
    // The observer ignores null values, so on a null emission the progress dialog stays up.
    paymentViewModel.vvePaymentInstrumentResponse.observe(this, new Observer() {
      @Override
      public void onChanged(Object o) {
        if (o != null) {
          PaymentInstrumentResponse response = (PaymentInstrumentResponse) o;
          // Any result other than "SUCCESS", compared ignoring case, exits as not accepted, which
          // sends the main activity to its first category.
          if (response != null && response.getResult() != null && response.getResult().equalsIgnoreCase("SUCCESS")) {
            paymentInstrumentData = response.getData();
            Log.i(TAG, "Buy Now needed : " + paymentInstrumentData.getBuyNow());

            // The details request starts only after paymentInstrumentData is stored, because its
            // observer reads getBuyNow from that data.
            executeVipDetailsAPI();
          } else {
            exitFlow(false, false);
          }
        }
      }
    });

  }

  private void executeVipDetailsAPI() {
    paymentViewModel.executeGetVipDetailApi(this);
    paymentViewModel.vipDetailsResponseMutableLiveData.observe(VipHubBenefitsActivity.this, new Observer() {
      @Override
      public void onChanged(Object o) {
        // The dialog is hidden on every emission, including a null one.
        hideProgressDailog();
        if (o != null) {
          VipDetailsResponse vipDetailsResponse = (VipDetailsResponse) o;
          if (vipDetailsResponse != null) {
            price = vipDetailsResponse.getPrice();
            // Only the first product's id is used, and it later goes out as productOrderId and in
            // the tracking string.
            productId = vipDetailsResponse.getProducts().get(0).getId();
            Log.i("VIP PRODUCT iD", " " + productId);
            // The buyNow flag from the instrument response decides between express checkout and
            // the full payment screen.
            if (paymentInstrumentData.getBuyNow()) {
              expressBuy();
            } else {
              openPaymentModule(false);
            }
          } else {
            errorAlert();
          }
        }
      }
    });
  }


  private void executeUserDetailsApi() {
    showProgressDialog();
    UserDetailsController.getInstance(this).executeGetUserAPI(new UserAPIListener() {
      @Override
      public void onComplete(Object response, int tag_json_obj) {
        Log.i("PAYMENT_MODULE", "user api success");
        exitFlow(true, true);
      }

      @Override
      public void onFailure(Object response, int State) {
        Log.i("PAYMENT_MODULE", "user api failure");
        exitFlow(true, true);
      }
    });
  }

  private void errorAlert() {
    Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();

  }

  /**
   * The activity is finished first, then the toast and redirect are issued. Accepted clears the
   * login-changed flag, reloads the current category and refreshes the tabs; not accepted goes to
   * the first category. Any exception thrown here is caught and ignored.
   */
  private void exitFlow(boolean accepted, boolean presentMsg) {


    try {
      hideProgressDailog();
      this.finish();
      if (accepted) {
        if (presentMsg) {
          Toast.makeText(this, getResources().getString(R.string.vip_payment_success_message), Toast.LENGTH_LONG).show();
        }

        if (Constants.wowcherActivityInstance != null) {
          Utils.LOGIN_STATUS_CHANGED = false;
          Constants.wowcherActivityInstance.redirectToCategory(CategoriesDealUtility.categoryName, null, "", null);
          Constants.wowcherActivityInstance.refreshSlidingTab();


        }
      } else if (Constants.wowcherActivityInstance != null) {
        Constants.wowcherActivityInstance.redirectToFirstCategory();
      }
    } catch (Exception e) {

    }


  }


  private void expressBuy() {
    Intent intent = new Intent(VipHubBenefitsActivity.this, ExpressBuyActivity.class);
    intent.putExtra("price", price);
    intent.putExtra("expressError", false);
    intent.putExtra("isVipHub", true);
    intent.putExtra("productOrderId", productId);
    // The instrument data is passed on as JSON so that the express screen can rebuild it.
    intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
    intent.putExtra("orderList", new ArrayList<>());
    startActivityForResult.launch(intent);
  }

  /**
   * The error argument is forwarded as expressError, and each caller here passes false. The
   * launcher's result codes 2001 and 2002 also lead back here.
   */
  public void openPaymentModule(boolean error) {

    hideProgressDailog();
    Intent intent = new Intent(VipHubBenefitsActivity.this, PaymentActivity.class);
    intent.putExtra("price", price);
    intent.putExtra("isVipHub", true);
    intent.putExtra("expressError", error);
    intent.putExtra("purchaseSource", 111);
    intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
    intent.putExtra("orderList", new ArrayList<>());
    intent.putExtra("productOrderId", productId);

    startActivityForResult.launch(intent);
  }

  /**
   * The result code this screen returns chooses between retrying the flow and closing, as handled
   * in the launcher callback.
   */
  private void openLoginRegisterPage() {


    Intent intent = new Intent(this, DialogLoginRegisterActivity.class);
    startActivityForResult.launch(intent);


  }


  @Override
  public void onSuccess(Object response, Object result, int tag_get_vip_products) {

  }

  @Override
  public void onFailure(VolleyError error, int code) {

  }


}
