// Stand-in for the Adobe mobile SDK (not served): an error passed to failure callbacks.
package com.adobe.marketing.mobile;

public class AdobeError {
}
