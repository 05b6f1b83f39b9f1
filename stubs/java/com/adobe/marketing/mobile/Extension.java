// Stand-in for the Adobe mobile SDK (not served): base of the registered extensions.
package com.adobe.marketing.mobile;

public abstract class Extension {
}
