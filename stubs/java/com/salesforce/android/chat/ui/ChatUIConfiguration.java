// Stand-in for the Salesforce chat SDK (not served): the chat screen configuration.
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatUIConfiguration {
    private ChatUIConfiguration() {
    }

    public static ChatUIConfiguration create(ChatConfiguration chatConfiguration) {
        return new ChatUIConfiguration();
    }
}
