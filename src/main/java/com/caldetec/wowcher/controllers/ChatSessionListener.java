/*
 * Implements the Salesforce chat SessionStateListener with empty callbacks, so state changes and
 * session endings reach this object and have no effect; the constructor only keeps the given
 * Context in a field.
 */
package com.caldetec.wowcher.controllers;

import android.content.Context;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

public class ChatSessionListener  implements SessionStateListener {
    private Context context;

    public ChatSessionListener(Context context){
        this.context = context;
    }
    @Override
    public void onSessionStateChange(ChatSessionState chatSessionState) {

    }

    @Override
    public void onSessionEnded(ChatEndReason chatEndReason) {

    }
}
