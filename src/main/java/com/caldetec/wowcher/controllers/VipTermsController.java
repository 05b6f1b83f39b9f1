/*
 * Fetches the VIP terms static page through a process-wide single controller and hands the parsed
 * StaticPage to a VIPStaticPageListener. getInstance must come first, because it stores the
 * activity that later requests use. executeVipStaticPage then records the listener and sends a GET
 * whose reply returns through onSuccess or onFailure. The listener is held in one field, so only
 * the most recent caller's listener gets callbacks.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class VipTermsController implements ResponseListener {

	private static Activity mActivity;
	private static Context ctContext;
	private static VipTermsController vipTermsController;
	private VIPStaticPageListener vipStaticPageListener;

	/**
	 * Each call updates the shared static activity and context before returning the single
	 * instance. A non-Activity context keeps whichever activity was stored before, which is null
	 * on the first call.
	 */
	public static VipTermsController getInstance(Context context) {
		if (context instanceof Activity) {
			mActivity = (Activity) context;
		}
		ctContext = context.getApplicationContext();
		if (vipTermsController == null) {
			vipTermsController = new VipTermsController();
		}
		return vipTermsController;
	}

	public void executeVipStaticPage(VIPStaticPageListener vipStaticPageListener) {
		// Replaces any earlier listener, so a pending reply from a previous call also goes to this
		// one.
		this.vipStaticPageListener = vipStaticPageListener;
		ServerCommunicator serverCommunicatorProductMain = new ServerCommunicator(mActivity, this);
		try {
			HashMap<String, String> hashMap = Utils.getStandardHeaders((Context) mActivity, false);
			// The URL is the base URL, then the static page path, then the VIP terms key. Request
			// code 100086 ties the reply to the check in onSuccess. If an exception is thrown
			// here, it is swallowed and the listener is never called.
			serverCommunicatorProductMain.makeGetRequest(
					Utils.getBaseUrl(mActivity)+Constants.URL_STATIC_PAGE_URL+ Constants.VIP_TERMSOFUSE_KEY,
					mActivity, hashMap, 100086, StaticPage.class);

		} catch (Exception exception) {

		}
	}

	@Override
	public void onSuccess(Object responseObject, Object tag, int requestCode) {
		if (requestCode == 100086) {
			try {
				StaticPage staticPage = (StaticPage) responseObject;
				// A null page produces no callback at all.
				if (staticPage != null) {
					vipStaticPageListener.onComplete(staticPage);
				}
			} catch (Exception e) {
				// This is reached by a failed cast, and also by any exception thrown inside the
				// listener's own onComplete.
				vipStaticPageListener.onFailure();
			}
		}

	}

	@Override
	public void onFailure(VolleyError volleyError, int requestCode) {
		vipStaticPageListener.onFailure();
	}

}
