// Stand-in for the Salesforce chat SDK (not served): a value sent with a chat request.
package com.salesforce.android.chat.core.model;

public class ChatUserData {
}
