/*
 * Callbacks for a static page request: the parsed page, or failure.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.staticpage.StaticPage;

public interface HtmlStaticPageListener {
    void onComplete(StaticPage staticPage);
    void onFailure();
}
