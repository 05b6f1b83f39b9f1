// Stand-in for the Salesforce chat SDK (not served): the deployment a chat goes to (no service here, so nothing is kept).
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatUserData;

public class ChatConfiguration {
    private ChatConfiguration() {
    }

    public static class Builder {
        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
        }

        public Builder chatUserData(ChatUserData... data) {
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration();
        }
    }
}
