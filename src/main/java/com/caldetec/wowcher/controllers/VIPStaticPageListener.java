/*
 * Callback that receives a fetched VIP static page, or a bare failure signal.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.staticpage.StaticPage;

public interface VIPStaticPageListener {

	void onComplete(StaticPage staticPage);
	void onFailure();
	
}
