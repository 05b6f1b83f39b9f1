/*
 * Fetches an address lookup and hands the parsed DisplayLookUpAddressResponse back to the screen
 * that started it. doInBackground joins three execute arguments into the URL, sends the request
 * with standard headers and parses the XML body with Simple XML. onPostExecute then notifies the
 * LoginRegisterView if one was set. Separately, it notifies the first activity or fragment bridge
 * whose type matches. The bridges pick both the header context and the callback target, so one of
 * the three setters should be called before execute.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.exception.Logger;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.ServiceResponse;
import com.caldetec.wowcher.model.lookupaddress.DisplayLookUpAddressResponse;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.ui.ChangeAddressActivity;
import com.caldetec.wowcher.ui.ExistingUserLoginActivity;
import com.caldetec.wowcher.ui.LoginRegisterView;
import com.caldetec.wowcher.ui.MyWowchersFragment;
import com.caldetec.wowcher.ui.NewUserBillingAddressActivity;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;
import org.simpleframework.xml.strategy.TreeStrategy;

public class DisplayLookUpAddressTask extends
		AsyncTask<String, Integer, DisplayLookUpAddressResponse> {

	private static final String TAG = DisplayLookUpAddressTask.class.getName();
	private Activity mUiBridgeActivity = null;
	private Fragment mUiBridgeFragment = null;
	/**
	 * Holds the parsed reply and stays null if the request or parsing fails; onPostExecute passes
	 * this field on rather than its result argument.
	 */
	private DisplayLookUpAddressResponse mResponse = null;
	private int mResponseCode;
	/**
	 * The body's code field as an int; together with HTTP 200, a value of 0 is the success case.
	 */
	private int mStatusCode;

	private LoginRegisterView loginRegisterView;

	@Override
	protected DisplayLookUpAddressResponse doInBackground(String... params) {
		ServiceResponse serviceResponse = null;
		try {

			HashMap<String, String> headerKeys = null;
			// The fragment's context is used only for a MyWowchersFragment; any other case uses
			// the activity bridge, which setLoginRegisterInstance may also have set.
			if (mUiBridgeFragment != null
					&& mUiBridgeFragment instanceof MyWowchersFragment) {
				headerKeys = Utils.getStandardHeaders(
						mUiBridgeFragment.getContext(), false);
			} else {
				headerKeys = Utils.getStandardHeaders(mUiBridgeActivity, false);
			}
			headerKeys.put("Accept", "text/xml; charset=utf-8");
			Service service = new Service();
			// The three arguments are joined with no separator, so slashes or query characters
			// must already be in them. Fewer than three arguments throws, and the exception is
			// logged below.
			service.setUrl(params[0] + params[1] + params[2]);
			service.setHeaderValues(headerKeys);
			RestfulHandler restfulHandler = new RestfulHandler(service);
			serviceResponse = restfulHandler.sendRequest();
			if (serviceResponse != null) {
				mResponseCode = serviceResponse.getResponseCode();
				final InputStream stream = serviceResponse.getInputStream();
				// TreeStrategy names the attributes Persister uses for class and length metadata;
				// passing false to read turns off strict mode, so XML elements the model does not
				// declare are ignored.
				Strategy strategy = new TreeStrategy("clazz", "len");
				Serializer serializer = new Persister(strategy);
				mResponse = serializer.read(DisplayLookUpAddressResponse.class,
						stream, false);
				// A missing or non-numeric code throws here and is logged, but mResponse is
				// already set, so the parsed object is still returned.
				mStatusCode = Integer.parseInt(mResponse.getCode());
				if (mResponseCode == 200 && mStatusCode == 0) {
					StringWriter writer = new StringWriter();
					serializer.write(mResponse, writer);
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
		} finally {
			try {
				if (serviceResponse != null
						&& serviceResponse.getInputStream() != null) {
					serviceResponse.getInputStream().close();
				}
			} catch (IOException e) {
				Logger.e(TAG, e.getMessage(), e);
			}
		}
		return mResponse;
	}

	@Override
	protected void onPostExecute(DisplayLookUpAddressResponse result) {
		super.onPostExecute(result);

		// This call is independent of the chain below, so an activity given through
		// setLoginRegisterInstance that also matches one of the activity types receives the
		// response twice.
		if (loginRegisterView != null) {
			loginRegisterView.onFinishDisplayLookUpAddresssTask(mResponse);
		}

		// Only the first matching bridge is called, and activities are checked before the
		// fragment, so a fragment bridge is reached only when no listed activity type matches.
		if (mUiBridgeActivity != null
				&& mUiBridgeActivity instanceof ChangeAddressActivity) {
			((ChangeAddressActivity) mUiBridgeActivity)
					.onFinishDisplayLookUpAddresssTask(mResponse);
		} else if (mUiBridgeActivity != null
				&& mUiBridgeActivity instanceof ExistingUserLoginActivity) {
			((ExistingUserLoginActivity) mUiBridgeActivity)
					.onFinishDisplayLookUpAddresssTask(mResponse);
		} else if(mUiBridgeActivity != null
				&& mUiBridgeActivity instanceof RedemptionFlowActivity) {
			((RedemptionFlowActivity) mUiBridgeActivity)
					.onFinishDisplayLookUpAddresssTask(mResponse);
		} else if (mUiBridgeActivity != null && mUiBridgeActivity instanceof NewUserBillingAddressActivity) {
			((NewUserBillingAddressActivity) mUiBridgeActivity)
					.onFinishDisplayLookUpAddresssTask(mResponse);
		}
		else if (mUiBridgeFragment != null
				&& mUiBridgeFragment instanceof MyWowchersFragment) {
			((MyWowchersFragment) mUiBridgeFragment)
					.sendDisplayLookupAddressData(mResponse);
		}
	}

	public void setUiBridge(Activity activity) {
		this.mUiBridgeActivity = activity;
	}

	public void setUiBridgeFragment(Fragment fragment) {
		this.mUiBridgeFragment = fragment;
	}

	/**
	 * Sets both the view and the activity bridge; the activity also supplies the headers in
	 * doInBackground.
	 */
	public void setLoginRegisterInstance(LoginRegisterView loginRegisterView,Activity mUiBridgeActivity) {
		this.loginRegisterView = loginRegisterView;
		this.mUiBridgeActivity=mUiBridgeActivity;

	}
}
