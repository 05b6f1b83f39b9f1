// Stand-in for the Salesforce chat SDK (not served): a record mapping for a chat.
package com.salesforce.android.chat.core.model;

public class ChatEntity {
}
