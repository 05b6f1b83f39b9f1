package com.caldetec.wowcher.controllers;

import android.content.Context;

public class DataModel {

    protected Context context;
    private final ResponseListener responseDelegate;

    public DataModel(Context context, ResponseListener responseDelegate) {
        this.context = context;
        this.responseDelegate = responseDelegate;
    }

    public ResponseListener getResponseDelegate() {
        return responseDelegate;
    }
}
