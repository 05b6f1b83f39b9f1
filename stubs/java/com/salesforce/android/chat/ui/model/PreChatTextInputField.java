// Stand-in for the Salesforce chat SDK (not served): a text field of the form shown before a chat starts.
package com.salesforce.android.chat.ui.model;

import android.text.InputType;

import com.salesforce.android.chat.core.model.ChatUserData;

public class PreChatTextInputField extends ChatUserData {
    public final String label;
    public final int inputType;

    private PreChatTextInputField(String label, int inputType) {
        this.label = label;
        this.inputType = inputType;
    }

    public static class Builder {
        private int inputType = InputType.TYPE_CLASS_TEXT;

        /**
         * Ignored here; in the SDK a required field must be filled in before the chat starts.
         */
        public Builder required(boolean required) {
            return this;
        }

        public Builder inputType(int inputType) {
            this.inputType = InputType.TYPE_CLASS_TEXT | inputType;
            return this;
        }

        public Builder mapToChatTranscriptFieldName(String fieldName) {
            return this;
        }

        public PreChatTextInputField build(String agentLabel, String label) {
            return new PreChatTextInputField(label, inputType);
        }
    }
}
