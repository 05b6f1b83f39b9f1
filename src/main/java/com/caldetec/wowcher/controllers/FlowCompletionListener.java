package com.caldetec.wowcher.controllers;

public interface FlowCompletionListener
{
    /**
     * Reports a finished flow with its response and call tag.
     */
    void onComplete(Object respone,int CallTag);
    void onFailure(Object respone,int CallTag);

}
