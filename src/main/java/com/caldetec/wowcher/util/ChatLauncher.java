/*
 * A floating action button that opens a Salesforce live chat with two required pre-chat fields,
 * and that can check whether chat agents are online. launchChat builds the pre-chat fields first,
 * puts them into the chat configuration, creates a UI client asynchronously, attaches the
 * application-wide session listener and then starts the session on the hosting activity.
 * checkAgentAvailable sends the same four Constants IDs to the availability check and reports the
 * result to the listener passed to the first constructor.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.ChatSessionListener;
import com.caldetec.wowcher.ui.WowcherApplication;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.ChatCore;
import com.salesforce.android.chat.core.model.AvailabilityState;
import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatUserData;
import com.salesforce.android.chat.ui.ChatUI;
import com.salesforce.android.chat.ui.ChatUIClient;
import com.salesforce.android.chat.ui.ChatUIConfiguration;
import com.salesforce.android.chat.ui.model.PreChatTextInputField;
import com.salesforce.android.service.common.utilities.control.Async;

import java.util.List;

public class ChatLauncher extends FloatingActionButton {

    /**
     * Set only by the two-argument programmatic constructor; when the view is inflated from a
     * layout it stays null.
     */
    private AgentAvailableListener agentAvailableListener;
    /**
     * Used to create the chat client and cast to FragmentActivity when the session starts, so it
     * must be one for launchChat to succeed.
     */
    private Context context;
    private List<ChatUserData> chatUserData;
    private List<ChatEntity> chatEntities;
    private PreChatTextInputField email;
    private ChatSessionListener chatSessioListener;
    private PreChatTextInputField orderNumber;

    public ChatLauncher(Context context, AgentAvailableListener agentAvailableListener) {
        super(context);
        this.context = context;
        this.agentAvailableListener = agentAvailableListener;
    }

    /**
     * Layout-inflation constructor; without an agentAvailableListener, availability results from
     * checkAgentAvailable are dropped.
     */
    public ChatLauncher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Launch the chat with the pre defined inputs.
     */
    public void launchChat() {
        // An IllegalArgumentException while building the fields or configuration is swallowed, so
        // no chat opens and no error is reported.
        try {
            // Must run before the builder below, because chatUserData reads email and orderNumber,
            // which are null until this call assigns them.
            initializePreChatData();

            //Create the ChatConfiguration
            final ChatConfiguration chatConfiguration = new ChatConfiguration.Builder(Constants.ORGANIZATION_ID,
                    Constants.BUTTON_ID,
                    Constants.DEPLOYMENT_ID,
                    Constants.POD_ID)
                    .chatUserData(email, orderNumber)
                    .build();

            final ChatUIConfiguration config = ChatUIConfiguration.create(chatConfiguration);

            // Client creation is asynchronous; the handler runs after this method has already
            // returned.
            ChatUI.configure(config)
                    .createClient(context)
                    .onResult(new Async.ResultHandler<ChatUIClient>() {
                        @Override
                        public void handleResult(Async<?> operation, ChatUIClient client) {
                            // Session state events go to the listener held by WowcherApplication.
                            client.addSessionStateListener(WowcherApplication.getChatSessionListener());
                            // Throws ClassCastException here if the context is not a
                            // FragmentActivity.
                            client.startChatSession((FragmentActivity) context);
                        }
                    });
        } catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Initialize Pre chat input data default values.
     */
    private void initializePreChatData() {

        orderNumber = new PreChatTextInputField.Builder()
                .required(true)
                .build("Order number", "Order Number");

        // The email field gets an email keyboard and its value is copied into the transcript field
        // named Email__c.
        email = new PreChatTextInputField.Builder()
                .required(true)
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .mapToChatTranscriptFieldName("Email__c")
                .build("Email", "Email Address");

    }

    public void checkAgentAvailable() {
        // The availability check needs only the four IDs, not the pre-chat user data.
        final ChatConfiguration chatConfiguration = new ChatConfiguration.Builder(
                Constants.ORGANIZATION_ID,
                Constants.BUTTON_ID,
                Constants.DEPLOYMENT_ID,
                Constants.POD_ID)
                .build();

        ChatCore.configureAgentAvailability(chatConfiguration)
                .check()
                .onResult(new Async.ResultHandler<AvailabilityState>() {
                    @Override
                    public void handleResult(Async<?> async, AvailabilityState availabilityState) {
                        // Guards buttons created through the layout constructor, which has no
                        // listener.
                        if (agentAvailableListener == null) {
                            return;
                        }
                        switch (availabilityState.getStatus()) {
                            case AgentsAvailable:
                                agentAvailableListener.agentAvailable();
                                break;

                            // Unknown is treated like NoAgentsAvailable; the switch has no default
                            // case, so any other status calls neither listener method.
                            case Unknown:
                                agentAvailableListener.agentUnavailable();
                                break;

                            case NoAgentsAvailable:
                                agentAvailableListener.agentUnavailable();
                                break;

                        }
                    }
                });
    }
}
