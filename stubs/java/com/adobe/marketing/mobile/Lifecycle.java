// Stand-in for the Adobe mobile SDK (not served): the Lifecycle extension.
package com.adobe.marketing.mobile;

public class Lifecycle extends Extension {
    public static final Class<? extends Extension> EXTENSION = Lifecycle.class;
}
