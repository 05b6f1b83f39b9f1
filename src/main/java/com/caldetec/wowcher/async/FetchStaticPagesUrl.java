/*
 * Requests static pages through ServerCommunicator and handles the replies in the ResponseListener
 * callbacks. Given a page name, it makes one request with code 1000112, whose outcome goes to
 * StaticApiCallBackListener. Given null, it requests every entry of staticPageNames, using each
 * array index as the request code. onSuccess then stores each page's text in preferences under the
 * key at that index. The request code is the only link between a request and its reply, so the
 * order of staticPageNames must match the branches in onSuccess.
 */
package com.caldetec.wowcher.async;

import android.app.Activity;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.StaticApiCallBackListener;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

/**
 * 
 * Fetches the static pages and stores their text in the preferences.
 * 
 */
public class FetchStaticPagesUrl implements ResponseListener {

	private String url;
	
	private StaticApiCallBackListener staticApiCallBackListener = null;

	/**
	 * Each name's index is its request code; onSuccess maps codes 0 to 6 to these keys in this
	 * same order.
	 */
	private String staticPageNames[] = { Constants.HOWWORKS_KEY,
			Constants.PRIVACYPOLICY_KEY, Constants.TERMSOFUSE_KEY,
			Constants.MOBILEECOMMERCE_KEY, Constants.WALLETTERMS_KEY, Constants.WALLETTERMSOFUSE_KEY,Constants.MOBILEECOMMERCE_IE_KEY };

	private String countryCode;

	private Activity mActivity;

	public void startFetchingStaticPageUrls(Activity activity,
			String pageTobeLoaded,StaticApiCallBackListener staticApiCallBackListener) {

		mActivity = activity;
		try {
			ServerCommunicator mServerCommunicator = new ServerCommunicator(
					activity, this);
			
			
			// Read only for the batch branch, where it selects the Irish privacy page.
			countryCode = Utils.getSelectedLocation(activity)
					.getCountryCode();
			if (pageTobeLoaded != null) {
				// For pageTobeLoaded "x" the URL is base + static path + "x.html"; batch names get
				// no ".html" suffix appended here.
				url = Utils.getBaseUrl(mActivity)
						+ Constants.URL_STATIC_PAGE_URL + pageTobeLoaded
						+ ".html";
				this.staticApiCallBackListener=staticApiCallBackListener;
				if (url != null) {

					mServerCommunicator.makeGetRequest(url, activity,
							Utils.getStandardHeaders(
									activity.getApplicationContext(), false),
							1000112, StaticPage.class);
				}
			} else {
				
				for (int i = 0; i < staticPageNames.length; i++) {
					//For Ireland only, a different privacy policy page is loaded
					if(1==Constants.TTD){
						if(null!=countryCode&&countryCode.equalsIgnoreCase("ie") &&  staticPageNames[i]
							.equalsIgnoreCase(Constants.PRIVACYPOLICY_KEY)){
							url = Utils.getBaseUrl(mActivity)
									+ Constants.URL_STATIC_PAGE_URL
									+ Constants.PRIVACYPOLICY_KEY_IE;
						}else{
							url = Utils.getBaseUrl(mActivity)
									+ Constants.URL_STATIC_PAGE_URL + staticPageNames[i];
						}
					}else{
					url = Utils.getBaseUrl(mActivity)
							+ Constants.URL_STATIC_PAGE_URL + staticPageNames[i];
					}	
					Log.i("FetchStaticPagesUrl", url);
					if (url != null) {

						mServerCommunicator.makeGetRequest(url, activity,
								Utils.getStandardHeaders(
										activity.getApplicationContext(), false),
										i, StaticPage.class);
					}
				}

			}
		} catch (Exception e) {

			// Any exception ends the loop early; requests already issued still complete and reach
			// the callbacks.
			Log.e("FetchStaticPagesUrl", e.toString());
		}
	}

	@Override
	public void onSuccess(Object response, Object extra, int requestCode) {

		StaticPage mStaticPage = (StaticPage) response;

		// A null page with a batch code returns without storing anything; a null page with code
		// 1000112 falls through to the failure branch.
		if (mStaticPage != null) {
			mStaticPage.getUrl();
		} else if (requestCode >= 0 && requestCode < staticPageNames.length) {
			return;
		}

		Log.i("FetchStaticPagesUrl", requestCode + "");
		// Codes 0 to 6 store the page text in preferences under the key at the same index of
		// staticPageNames.
		if (requestCode == 0) {
			Prefs.setPreferences(mActivity, Constants.HOWWORKS_KEY,
					mStaticPage.getText());

		} else if (requestCode == 1) {
			Prefs.setPreferences(mActivity, Constants.PRIVACYPOLICY_KEY,
					mStaticPage.getText());

		} else if (requestCode == 2) {
			Prefs.setPreferences(mActivity, Constants.TERMSOFUSE_KEY,
					mStaticPage.getText());

		} else if (requestCode == 3) {
			Prefs.setPreferences(mActivity, Constants.MOBILEECOMMERCE_KEY,
					mStaticPage.getText());

		} else if (requestCode == 4) {
			Prefs.setPreferences(mActivity, Constants.WALLETTERMS_KEY,
					mStaticPage.getText());

		} else if (requestCode == 5) {
			Prefs.setPreferences(mActivity, Constants.WALLETTERMSOFUSE_KEY,
					mStaticPage.getText());

		} else if (requestCode == 6) {
			Prefs.setPreferences(mActivity, Constants.MOBILEECOMMERCE_IE_KEY,
					mStaticPage.getText());

		} else if (staticApiCallBackListener != null
				&& mStaticPage != null) {
			staticApiCallBackListener
					.onStaticApiSuccess(mStaticPage);
		} else {//Sending failure if staticpage is null
			staticApiCallBackListener.onStaticApiFailure(null, requestCode);
		}
	}

	@Override
	public void onFailure(VolleyError error, int requestCode) {

		// Only single-page failures are reported; a failed batch request is ignored, and any text
		// stored earlier under its key stays in place.
		if (requestCode == 1000112) {
			//Sending failure if pageTobeLoaded is not null
			staticApiCallBackListener.onStaticApiFailure(null, requestCode);

		}

	}
}
