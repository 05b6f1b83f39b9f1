// Stand-in for the Salesforce chat SDK (not served): the chat screen configuration.
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatUIConfiguration {
    final ChatConfiguration chatConfiguration;

    private ChatUIConfiguration(ChatConfiguration chatConfiguration) {
        this.chatConfiguration = chatConfiguration;
    }

    public static ChatUIConfiguration create(ChatConfiguration chatConfiguration) {
        return new ChatUIConfiguration(chatConfiguration);
    }
}
