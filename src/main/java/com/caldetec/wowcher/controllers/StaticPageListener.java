package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.staticpage.StaticPage;

/**
 * <p/>
 * The {@code StaticPageListener} is an callback interface with methods which can be called
 * when a static page has been loaded or failed to load.
 */
public interface StaticPageListener {
    public void onComplete(StaticPage staticPageData);

    /**
     * Carries no error detail, only that loading did not complete.
     */
    public void onFailure();
}
