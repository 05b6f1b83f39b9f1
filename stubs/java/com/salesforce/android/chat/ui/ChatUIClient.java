// Stand-in for the Salesforce chat SDK (not served): no chat service is reachable, so a session ends at once.
package com.salesforce.android.chat.ui;

import androidx.fragment.app.FragmentActivity;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;

import java.util.ArrayList;
import java.util.List;

public class ChatUIClient {
    private final List<SessionStateListener> listeners = new ArrayList<>();

    ChatUIClient() {
    }

    public void addSessionStateListener(SessionStateListener listener) {
        listeners.add(listener);
    }

    public void startChatSession(FragmentActivity activity) {
        for (SessionStateListener listener : listeners) listener.onSessionEnded(ChatEndReason.NoAgentsAvailable);
    }
}
