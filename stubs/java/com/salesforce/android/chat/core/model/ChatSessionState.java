// Stand-in for the Salesforce chat SDK (not served): chat session states (no session ever runs here).
package com.salesforce.android.chat.core.model;

public enum ChatSessionState {
}
