// Stand-in for the Cordial SDK (not served): who shows pushes.
package com.cordial.feature.notification;

public enum PushesConfiguration { SDK }
