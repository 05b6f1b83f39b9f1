// Stand-in for the Adobe mobile SDK (not served): the UserProfile extension.
package com.adobe.marketing.mobile;

public class UserProfile extends Extension {
    public static final Class<? extends Extension> EXTENSION = UserProfile.class;
}
