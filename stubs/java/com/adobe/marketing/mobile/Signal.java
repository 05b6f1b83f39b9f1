// Stand-in for the Adobe mobile SDK (not served): the Signal extension.
package com.adobe.marketing.mobile;

public class Signal extends Extension {
    public static final Class<? extends Extension> EXTENSION = Signal.class;
}
