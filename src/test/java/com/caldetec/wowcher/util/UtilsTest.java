/*
 * Checks three things in Utils: how it derives every server base URL from the shop.server system
 * property, how a login's cookie becomes request headers, and how the chosen location is stored
 * and sent. Robolectric gives each test a fresh application with empty preferences, which the
 * London default and the missing Cookie rely on.
 */
package com.caldetec.wowcher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Base URLs, session cookie and selected location: the Utils rules the server calls rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withTheShopServerSetEveryBaseUrlPointsUnderIt() {
        // Every URL below must start with the server value plus a slash; the main base URL must be
        // exactly <server>/v1.
        String server = System.getProperty("shop.server");
        assertEquals(Constants.MODE_DEBUG_LOCAL, Constants.getAppMode());
        assertEquals(server + "/v1", Utils.getBaseUrl(context));
        for (String url : Arrays.asList(Utils.getPaymentBaseUrl(context), Utils.getWishlistBaseUrl(context),
                Utils.getTilesBaseUrl(context), Utils.getFCMTokenBaseUrl(context), Utils.getAbandonBaseUrl(context),
                Constants.URL_FORCE_UPGRADE, ConstantsOld.getBaseUrl(context), Utils.getSubscriptionBaseUrl(context, "ie"))) {
            assertTrue(url, url.startsWith(server + "/"));
        }
        // For gb, the subscription URL is the fixed URL_WOWCHER rather than one under the server.
        assertEquals(ConstantsOld.URL_WOWCHER, Utils.getSubscriptionBaseUrl(context, "gb"));
    }

    @Test
    public void theAuthCookieFromALoginGoesWithEveryCallAndItsTokenHeaderWhenAsked() {
        assertFalse(Utils.getStandardHeaders(context, true).containsKey("Cookie"));
        Map<String, List<String>> other = new HashMap<>();
        other.put("Set-Cookie", Collections.singletonList("tracking=1; Path=/"));
        // A Set-Cookie without an apiAuthToken pair leaves the stored cookie empty.
        Utils.processAuthTokenCookie(context, other);
        assertEquals("", Utils.getCookie(context));

        ApiHeaders headers = new ApiHeaders();
        headers.setCookie("apiAuthToken=abc123; Path=/; HttpOnly");
        // Only the apiAuthToken=abc123 pair is kept, and the Path and HttpOnly attributes are
        // dropped, as the Cookie header below shows.
        Utils.processAuthTokenFromRespHeaders(context, headers, "cust-1", false, false);
        assertTrue(Utils.isUserloggedIn(context));
        assertEquals("cust-1", Utils.getCustomerAuthToken(context));
        // Passing true adds the token value as a separate header as well as the Cookie. Passing
        // false sends only the Cookie.
        HashMap<String, String> sent = Utils.getStandardHeaders(context, true);
        assertEquals("abc123", sent.get(Constants.STRING_API_AUTH_TOKEN));
        assertEquals("apiAuthToken=abc123", sent.get("Cookie"));
        HashMap<String, String> plain = Utils.getStandardHeaders(context, false);
        assertEquals("apiAuthToken=abc123", plain.get("Cookie"));
        assertFalse(plain.containsKey(Constants.STRING_API_AUTH_TOKEN));
        // The last flag decides whether the auth pair leads the built cookie string or is left
        // out.
        assertTrue(Utils.getRequestCookie(false, context, true).toString().startsWith("apiAuthToken=abc123;"));
        assertFalse(Utils.getRequestCookie(false, context, false).toString().contains("abc123"));
    }

    @Test
    public void theSelectedLocationIsKeptAndLondonIsTheDefault() {
        // With nothing stored, the location falls back to London and the country-code header to
        // gb.
        Location london = Utils.getSelectedLocation(context);
        assertEquals("london", london.getShortName());
        assertEquals("gb", Utils.getStandardHeaders(context, false).get("country-code"));

        Location dublin = new Location(null);
        dublin.setName("Dublin");
        dublin.setShortName("dublin");
        dublin.setCountryCode("ie");
        // Passing false stores the location but not the city, so getSelectedCity stays empty until
        // the call with true. The ie code alone switches isLocationIE and the header.
        Utils.setSelectedLocation(dublin, context, false);
        assertEquals("dublin", Utils.getSelectedLocation(context).getShortName());
        assertEquals("", Utils.getSelectedCity(context));
        assertTrue(Utils.isLocationIE(context));
        assertEquals("ie", Utils.getStandardHeaders(context, false).get("country-code"));
        Utils.setSelectedLocation(dublin, context, true);
        assertEquals("dublin", Utils.getSelectedCity(context));
    }
}
