// Stand-in for the Adobe mobile SDK (not served): log levels.
package com.adobe.marketing.mobile;

public enum LoggingMode { DEBUG }
