// Stand-in for the Salesforce chat SDK (not served): shows the pre-chat form; no chat service is reachable, so a sent form ends the session.
package com.salesforce.android.chat.ui;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatUserData;
import com.salesforce.android.chat.ui.model.PreChatTextInputField;

import java.util.ArrayList;
import java.util.List;

public class ChatUIClient {
    private final List<SessionStateListener> listeners = new ArrayList<>();
    private final ChatUIConfiguration configuration;

    ChatUIClient(ChatUIConfiguration configuration) {
        this.configuration = configuration;
    }

    public void addSessionStateListener(SessionStateListener listener) {
        listeners.add(listener);
    }

    public void startChatSession(FragmentActivity activity) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        for (ChatUserData data : configuration.chatConfiguration.getChatUserData()) {
            // Only text input fields get a row; other pre-chat entries are skipped, unlike
            // Salesforce's form.
            if (!(data instanceof PreChatTextInputField)) continue;
            TextView label = new TextView(activity);
            label.setText(((PreChatTextInputField) data).label);
            EditText field = new EditText(activity);
            field.setInputType(((PreChatTextInputField) data).inputType);
            form.addView(label);
            form.addView(field);
        }
        new AlertDialog.Builder(activity).setTitle("Chat with us").setView(form)
                .setPositiveButton("Start chat", (dialog, which) -> {
                    // The typed values are never read and no state change comes first; Cancel
                    // tells no listener.
                    for (SessionStateListener listener : listeners) listener.onSessionEnded(ChatEndReason.NoAgentsAvailable);
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
