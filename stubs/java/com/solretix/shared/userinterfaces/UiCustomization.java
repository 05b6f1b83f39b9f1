// Stand-in for the 3-D Secure SDK (not served): challenge screen customisation (no challenge screen here).
package com.solretix.shared.userinterfaces;

public class UiCustomization {
}
