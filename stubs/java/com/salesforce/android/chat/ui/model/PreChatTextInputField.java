// Stand-in for the Salesforce chat SDK (not served): a text field shown before a chat starts (no chat screen here).
package com.salesforce.android.chat.ui.model;

import com.salesforce.android.chat.core.model.ChatUserData;

public class PreChatTextInputField extends ChatUserData {
    private PreChatTextInputField() {
    }

    public static class Builder {
        public Builder required(boolean required) {
            return this;
        }

        public Builder inputType(int inputType) {
            return this;
        }

        public Builder mapToChatTranscriptFieldName(String fieldName) {
            return this;
        }

        public PreChatTextInputField build(String agentLabel, String label) {
            return new PreChatTextInputField();
        }
    }
}
