// Stand-in for the Salesforce chat SDK (not served): the deployment a chat goes to and the pre-chat fields.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatUserData;

import java.util.Arrays;
import java.util.List;

public class ChatConfiguration {
    private final List<ChatUserData> chatUserData;

    private ChatConfiguration(List<ChatUserData> chatUserData) {
        this.chatUserData = chatUserData;
    }

    public List<ChatUserData> getChatUserData() {
        return chatUserData;
    }

    public static class Builder {
        private ChatUserData[] data = {};

        /**
         * The ids are dropped; only the pre-chat data is kept, for ChatUIClient's form.
         */
        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
        }

        public Builder chatUserData(ChatUserData... data) {
            this.data = data;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(Arrays.asList(data));
        }
    }
}
