/*
 * Single-method callback for scroll changes, taking four int arguments: l, t, oldl and oldt.
 */
package com.caldetec.wowcher.model;

public interface ScrollListener {
    public abstract void onScrollChanged(int l, int t, int oldl, int oldt);
}
