// Stands in for the shop's HTTP APIs: the path -> handler table of ShopServer, answers built from Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

import static stubserver.Store.*;

final class Routes {
    private final Store st;
    private final Map<String, JsonObject> resetTokens = new HashMap<>(), expressTokens = new HashMap<>();
    private final Map<String, String> payPalReturns = new HashMap<>();

    private Routes(Store st) { this.st = st; }

    static void install(ShopServer s) {
        Routes t = new Routes(s.store);
        Store st = s.store;
        VoucherRoutes.install(s, t);
        // main API: navigation and deals
        s.on("GET", "/v1/location", r -> st.locations);
        s.on("GET", "/v1/location/(-?[\\d.]+)/(-?[\\d.]+)", t::nearest);
        s.on("POST", "/v1/user/user-location", r -> o("status", "OK"));
        s.on("GET", "/v1/navigation/([^/]+)", r -> t.navigation(r.g(1)));
        s.on("GET", "/v1/deal/(.+)", r -> t.dealPath(r, r.g(1).split("/")));
        s.on("POST", "/v1/deal/(.+)", r -> o("dealId", last(r.g(1)), "hits", 1));
        s.on("GET", "/v1/product-detail-page-deal/(\\d+)", r -> st.deal(r.g(1)) == null ? null : shown(st.deal(r.g(1)))); // by bare id: the deal itself (VIP product)
        s.on("GET", "/v1/product-detail-page-deal/(.+)", r -> t.detail(r, last(r.g(1))));
        s.on("GET", "/v1/product-listing-page-deal/live", t::live);
        s.on("GET", "/v1/product-listing-page-deal/recommendations/ct/([^/]+)", t::recommended);
        s.on("GET", "/v1/buy-again/deals", r -> t.session(r) == null ? unauthorized() : o("deals", toArray(st.vouchersOf(t.session(r)).stream()
                .map(v -> st.deal(s(v, "dealId"))).filter(Objects::nonNull).distinct().map(Routes::shown).collect(Collectors.toList()))));
        s.on("GET", "/v1/product-listing-page-deal/([^/]+)/special/([^/]+)", r -> t.page(r,
                st.select(d -> inCity(d, r.g(1)) && list(d, "tags").contains(new com.google.gson.JsonPrimitive(r.g(2)))), false, "/deals/" + r.g(1) + "/special/" + r.g(2), null));
        s.on("GET", "/v1/product-listing-page-deal/(.+)", r -> t.listing(r, r.g(1).split("/")));
        s.on("GET", "/v1(?:/unbxd)?/search/([^/]+)", t::search);
        s.on("GET", "/v1/suggest", t::suggest);
        s.on("GET", "/v1/early-bird-deal", r -> t.page(r, st.select(d -> b(obj(d, "display"), "earlyBird")), false, "/deals/vip", null));
        s.on("GET", "/v1/socialcue/deal/(\\d+)", r -> t.socialCue(r.g(1)));
        s.on("GET", "/v1/business/([^/]+)/reviews", r -> t.reviews(r, r.g(1)));
        s.on("GET", "/v1/promocode/(?:subcategory/)?([^/]+)", r -> objs(st.promoCodes).stream()
                .filter(c -> r.g(1).equalsIgnoreCase(s(c, "category")) || r.g(1).equalsIgnoreCase(s(c, "subCategory"))).findFirst()
                .map(c -> o("code", s(c, "code"), "categoryShortName", r.g(1), "banner", s(c, "message") + " with code " + s(c, "code"),
                        "endDate", s(c, "endDate"), "termsAndConditions", s(c, "terms"))).orElse(null));
        s.on("GET", "/v1/staticpage/(.+)", r -> objs(st.pages).stream()
                .filter(p -> s(p, "url").equals(r.g(1)) || s(p, "url").equals(r.g(1) + ".html")).findFirst().orElse(null));
        s.on("GET", "/v1/mobile-render/all", r -> toArray(objs(st.notifications).stream().map(n -> {
            JsonObject c = n.deepCopy();
            c.addProperty("metadata", n.get("metadata").toString());
            return c;
        }).collect(Collectors.toList())));
        s.on("DELETE", "/v1/mobile-render/delete/all", r -> { st.notifications.asList().clear(); return new JsonObject(); });
        s.on("DELETE", "/v1/mobile-render/delete", r -> { st.notifications.asList().removeIf(n -> t.isNote(n, r)); return new JsonObject(); });
        s.on("PATCH", "/v1/mobile-render/updateClicked", t::clicked);
        s.on("POST", "/v1/log", r -> new JsonObject());
        // A/B and remote settings, for the Remote Config and Target stand-ins: every name with its value as text
        s.on("GET", "/settings", r -> {
            JsonObject out = new JsonObject();
            st.settings.entrySet().forEach(e -> out.addProperty(e.getKey(), s(st.settings, e.getKey())));
            return out;
        });
        s.on("POST", "/v1/sponsored/(customer|impressionAndClick)", r -> o("sessionId", "sp-" + st.next()));
        // main API: account
        s.on("POST", "/v1/login", t::login);
        s.on("POST", "/v1/logingoogle", t::googleLogin);
        s.on("POST", "/v1/registergoogleuser", t::googleRegister);
        s.on("POST", "/v1/user/account-status", t::accountStatus);
        s.on("POST", "/v1/auth/force-redemption/app-login", t::linkLogin);
        s.on("POST", "/v1/express-buy-token", t::expressToken);
        s.on("GET", "/v1/user/raf/status", t::rafStatus);
        s.on("PUT", "/v1/user/raf/stat/(share|open)", t::rafCount);
        s.on("POST", "/legacy/user/raf/assign", r -> t.session(r) == null ? unauthorized() : new Reply(200, t.rafLink(t.session(r))));
        s.on("POST", "/v1/update-vip-status", r -> {
            JsonObject u = t.session(r);
            if (u == null) return unauthorized();
            u.addProperty("userVipStatus", "NOT_CHECKED".equalsIgnoreCase(s(r.json(), "vipStatus")) ? "UN_TICKED" : s(r.json(), "vipStatus"));
            return new JsonObject();
        });
        // main API: basket, checkout, vouchers
        s.on("POST", "/v1/basket", t::createBasket);
        s.on("GET", "/v1/basket", r -> toArray(st.baskets.values().stream()
                .filter(b -> r.q("customerToken") != null && r.q("customerToken").equals(s(b, "customerToken"))).collect(Collectors.toList())));
        s.on("GET", "/v1/basket/([^/]+)", r -> st.baskets.get(r.g(1)));
        s.on("PUT", "/v1/basket/([^/]+)", t::putBasket);
        s.on("PATCH", "/v1/basket/([^/]+)", t::patchBasket);
        s.on("DELETE", "/v1/basket/([^/]+)", r -> st.baskets.remove(r.g(1)) == null ? null : new JsonObject());
        s.on("POST", "/v1/basket/([^/]+)/product", t::addProduct);
        s.on("DELETE", "/v1/basket/([^/]+)/product", r -> t.withBasket(r, b -> list(b, "products").asList().clear()));
        s.on("PATCH", "/v1/basket/([^/]+)/product/([^/]+)", t::patchProduct);
        s.on("DELETE", "/v1/basket/([^/]+)/product/([^/]+)", r -> t.withBasket(r, b -> list(b, "products").asList()
                .removeIf(p -> r.g(2).equals(s(p.getAsJsonObject(), "id")))));
        s.on("POST", "/v1/basket/([^/]+)/addon", r -> new JsonObject());
        s.on("GET", "/v1/checkout/([^/]+)", t::checkout);
        s.on("GET", "/v1/lead-products/deal/(\\d+)", r -> t.leadProducts(r.g(1)));
        // only the booking-calendar-on-redemption deals' ids, so calendar deals' availability stays free for its own route
        s.on("GET", "/v1/availability/deal/(" + st.select(d -> b(d, "bookingCalendarOnRedemption")).stream().map(d -> s(d, "id")).collect(Collectors.joining("|")) + ")", t::bcorAvailability);
        s.on("GET", "/v1/availability/deal/(\\d+)", r -> Optional.ofNullable(st.deal(r.g(1)))
                .filter(d -> "calendar".equals(s(obj(d, "productDisplay"), "type"))).map(d -> t.calendarMonth(r, d)).orElse(null));
        s.on("GET", "/v1/parcel-shops", t::parcelShops);
        s.on("GET", "/v1/flights/cheapest/(\\d+)/([\\d-]+)", r -> t.flights(r, true));
        s.on("GET", "/v1/flights/(\\d+)/([\\d-]+)", r -> t.flights(r, false));
        s.on("GET", "/v1/travel/products/deal/(" + st.select(d -> b(obj(d, "display"), "dynamicTravelDeal")).stream().map(d -> s(d, "id")).collect(Collectors.joining("|")) + ")", t::travelProducts);
        s.on("GET", "/v1/admin-fee/([^/]+)", r -> {
            JsonObject b = st.baskets.get(r.g(1));
            return b == null ? null : o("adminFeeApplicableOrderAmount", d(obj(st.checkout(b, null, null, false), "orderSummary"), "totalOrderAmount"), "totalAdminFee", 0);
        });
        s.on("GET", "/v1/voucher", r -> t.session(r) == null ? unauthorized() : toArray(st.vouchersOf(t.session(r))));
        s.on("GET", "/v1/voucher/code/([^/]+)", r -> t.session(r) == null ? unauthorized()
                : st.vouchersOf(t.session(r)).stream().filter(v -> r.g(1).equals(s(v, "voucherCode"))).findFirst().orElse(null));
        s.on("GET", "/v1/voucher/(\\d+)/(\\d+)", t::voucherPage);
        s.on("GET", "/v1/email-order/([^/]+)", r -> new JsonObject());
        s.on("GET", "/v1/gift-upsell-deals", r -> t.session(r) == null ? unauthorized() : o("giftingUpsellDeals", toArray(objs(st.deals).stream() // the gift packs on sale
                .flatMap(d -> objs(list(d, "products")).stream()).filter(p -> s(p, "giftPack") != null)
                .map(p -> o("title", s(p, "title"), "price", d(p, "price") + d(p, "postagePrice"), "giftType", "gift-pack", "productId", p.get("id"))).collect(Collectors.toList()))));
        s.on("GET", "/v1/subscription/([^/]+)", r -> t.session(r) == null ? unauthorized() : Optional.ofNullable(obj(t.session(r), "subscription"))
                .filter(x -> r.g(1).equalsIgnoreCase(s(x, "currency"))).orElse(null));
        s.on("DELETE", "/v1/subscription/cancel/([^/]+)", r -> Optional.ofNullable(obj(t.session(r), "subscription")).filter(x -> r.g(1).equals(s(x, "subscriptionId")))
                .map(x -> { x.addProperty("status", "CANCELLED"); return new JsonObject(); }).orElse(null));
        // wishlist service
        s.on("GET", "/wish-list/v1/wishlist", r -> st.wishlists.values().stream()
                .filter(w -> r.q("customerToken") != null && r.q("customerToken").equals(s(w, "customerToken"))).findFirst().map(t::wishlist).orElse(null));
        s.on("POST", "/wish-list/v1/wishlist/deal/(\\d+)", t::createWishlist);
        s.on("GET", "/wish-list/v1/wishlist/([^/]+)", r -> st.wishlists.containsKey(r.g(1)) ? t.wishlist(st.wishlists.get(r.g(1))) : null);
        s.on("PATCH", "/wish-list/v1/wishlist/([^/]+)", t::mergeWishlist);
        s.on("POST", "/wish-list/v1/wishlist/([^/]+)/deal/(\\d+)", r -> t.wishlistEdit(r, true));
        s.on("DELETE", "/wish-list/v1/wishlist/([^/]+)/deal/(\\w+)", r -> t.wishlistEdit(r, false));
        // customer trigger events (with push click), tiles, version check, images
        s.on("POST", "/customer-trigger-event/v1/(devicetoken|basketabandon|basketabandon/event|browseabandon|mobileapp/event|cb/click)", r -> new JsonObject());
        s.on("PATCH", "/customer-trigger-event/v1/devicetoken", r -> new JsonObject());
        s.on("DELETE", "/customer-trigger-event/v1/devicetoken", r -> new JsonObject());
        s.on("GET", "/tiles/v1", t::tiles);
        s.on("GET", "/version-api/v1/versions/client/android", r -> st.version);
        // Every image name gets the same 120 by 80 PNG of one colour, picked from the name's hash,
        // whatever file type the name ends in, where a real image file carries its own picture and
        // format.
        s.on("GET", "/images/(.+)", r -> image(r.g(1)));
        // Serves an audio-only playlist whose one segment is blank AAC where a deal video would
        // carry pictures; its 20-second target duration matches the 20 seconds that adts is asked
        // for.
        s.on("GET", "/videos/([\\w-]+)\\.m3u8", r -> new Reply(200, "#EXTM3U\n#EXT-X-TARGETDURATION:20\n#EXTINF:20.0,\n" + r.g(1) + ".aac\n#EXT-X-ENDLIST\n")
                .type("application/vnd.apple.mpegurl"));
        s.on("GET", "/videos/([\\w-]+)\\.aac", r -> adts(20));
        // legacy API
        s.on("POST", "/legacy/register", r -> t.register(r, false));
        s.on("POST", "/legacy/express-register", r -> t.register(r, true));
        s.on("GET", "/legacy/user", r -> t.session(r) == null ? unauthorized() : details(t.session(r)));
        s.on("PUT", "/legacy/user", t::putUser);
        s.on("PATCH", "/legacy/user/password", t::changePassword);
        s.on("GET", "/legacy/myvouchers", r -> t.session(r) == null ? unauthorized() : t.myVouchersXml(t.session(r)));
        s.on("GET", "/legacy/user/wallet", r -> t.session(r) == null ? unauthorized()
                : toArray(List.of(st.wallet(t.session(r), "GBP"), st.wallet(t.session(r), "EUR"))));
        s.on("POST", "/legacy/user/wallet/apply-credit", r -> new JsonObject());
        s.on("POST", "/legacy/user/([^/]+)/password_reset_request\\s*", t::resetRequest);
        s.on("POST", "/legacy/user/password_reset", t::passwordReset);
        s.on("POST", "/legacy/logout", r -> { st.sessions.values().removeIf(u -> u == t.session(r)); return new JsonObject(); });
        s.on("POST", "/legacy/email", t::subscribe);
        s.on("POST", "/legacy/facebook/authenticate", t::facebookLogin);
        s.on("GET", "/legacy/dealVoucherHit/(\\d+)", r -> new JsonObject());
        s.on("GET", "/legacy/booking/(\\d+)/products/([\\d-]+)", r -> t.calendarProducts(r.g(1), r.g(2), r.q("nights")));
        s.on("GET", "/legacy/voucher/([^/]+)/validate", r -> t.claim(r, false));
        s.on("PATCH", "/legacy/voucher/([^/]+)/status", r -> t.claim(r, true));
        s.on("GET", "/legacy/deal/print-voucher/([^/]+)", t::voucherPdf);
        s.on("GET", "/legacy/address/postcode/(.+)", r -> t.postcode(r.g(1)));
        s.on("GET", "/legacy/address/moniker/(.+)", r -> t.moniker(r.g(1)));
        s.on("GET", "/legacy/payment/addon/paymentInstruments", r -> { // the saved ones: instruments held at a gateway
            if (t.who(r) == null) return unauthorized();
            List<JsonObject> saved = objs(list(t.who(r), "paymentInstruments")).stream().filter(p -> p.has("gateway")).collect(Collectors.toList());
            return o("result", "SUCCESS", "data", o("buyNow", saved.stream().anyMatch(p -> "yes".equalsIgnoreCase(s(p, "default"))), "paymentInstruments", toArray(saved),
                    "paymentDeviceProfileVO", o("orgId", "stand-in-org", "merchantId", "stand-in-merchant-", "sessionId", "dp-" + st.next())));
        });
        // payment service
        s.on("GET", "/payment/(token|token-cs)", r -> o("clientToken", Base64.getEncoder().encodeToString(o("version", 2,
                "configUrl", st.base + "/client_api/v1/configuration", "authorizationFingerprint", "fp-" + st.next()).toString().getBytes(StandardCharsets.UTF_8)),
                "clientId", t.who(r) == null ? null : s(t.who(r), "customerToken")));
        s.on("GET", "/payment/token-jwt", r -> new Reply(200, "\"eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().withoutPadding() // a JSON string
                .encodeToString(("{\"amount\":\"" + r.q("amount") + "\"}").getBytes(StandardCharsets.UTF_8)) + ".\""));
        s.on("GET", "/payment/customer/([^/]+)", r -> objs(list(st.userByToken(r.g(1)), "paymentInstruments")).stream() // the card saved at the card gateway
                .filter(p -> "credit_card".equals(s(p, "type")) && "bt".equals(s(p, "gateway"))).findFirst()
                .map(p -> o("customer", o("creditCardDetail", obj(p, "details")))).orElse(new JsonObject()));
        s.on("GET", "/payment/nonce/([^/]+)", r -> o("target", o("nonce", r.g(1))));
        s.on("POST", "/payment/(pay|pay-cs|kn/pay|cp/pay|bt/addon/.+|cs/addon/.+|bt/redemptiononapp)", t::pay);
        s.on("POST", "/payment/kn/sessions", r -> o("session_id", "kn-" + st.next(), "client_token", "kn-client-" + st.next()));
        s.on("PUT", "/payment/kn/sessions/([^/]+)", r -> o("session_id", r.g(1), "client_token", "kn-client-" + r.g(1)));
        s.on("POST", "/payment/cp/checkouts", r -> o("token", "cp-" + st.next(), "expires", "2099-01-01T00:00:00Z"));
        // card gateway (Braintree client API) named by the client token
        s.on("GET", "/client_api/v1/configuration", r -> o("clientApiUrl", st.base + "/client_api", "assetsUrl", st.base,
                "environment", "sandbox", "merchantId", "stand-in", "threeDSecureEnabled", true, "challenges", List.of("cvv"), "paypalEnabled", true,
                "paypal", o("displayName", "Shop", "clientId", "stand-in", "environment", "offline", "currencyIsoCode", "GBP")));
        s.on("POST", "/client_api/v1/payment_methods/credit_cards", t::tokenizeCard);
        // PayPal: the approval page sends the buyer back to the app's return URL; the approved agreement becomes a nonce
        s.on("POST", "/client_api/v1/paypal_hermes/(setup_billing_agreement|create_payment_resource)", r -> {
            String ba = "BA-" + st.next();
            t.payPalReturns.put(ba, s(r.json(), "return_url"));
            String url = st.base + "/paypal/approve?ba_token=" + ba + "&token=EC-" + ba.substring(3);
            return r.g(1).startsWith("setup") ? o("agreementSetup", o("approvalUrl", url)) : o("paymentResource", o("redirectUrl", url));
        });
        // Approves at once with a redirect straight back to the stored return URL carrying both
        // tokens, where PayPal would first have the buyer log in and agree.
        s.on("GET", "/paypal/approve", r -> t.payPalReturns.containsKey(r.q("ba_token"))
                ? new Reply(302, "").header("Location", t.payPalReturns.get(r.q("ba_token")) + "?ba_token=" + r.q("ba_token") + "&token=" + r.q("token")) : null);
        // Ignores the request body and always returns a fresh nonce with the same fixed buyer,
        // whereas Braintree turns the approved agreement into a nonce for that buyer's own
        // account.
        s.on("POST", "/client_api/v1/payment_methods/paypal_accounts", r -> o("paypalAccounts", List.of(o("nonce", "paypal_" + st.next(),
                "type", "PayPalAccount", "description", "PayPal", "details", o("email", "buyer@example.com", "payerInfo", o("firstName", "Pay", "lastName", "Buyer"))))));
        // contact forms (web-to-case): a case needs an e-mail and a description
        s.on("POST", "/servlet/servlet.WebToCase", r -> s(r.json(), "email") == null || s(r.json(), "description") == null
                ? new Reply(400, "Missing e-mail or description") : new Reply(200, "Case " + st.next() + " opened: " + s(r.json(), "subject")));
    }

    /** A card number that passes the Luhn check gets a nonce; any other is refused as the gateway does. */
    Object tokenizeCard(Req r) {
        String n = String.valueOf(s(obj(r.json(), "creditCard"), "number")).replaceAll("\\D", "");
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        if (n.length() < 12 || sum % 10 != 0) return new Reply(422, o("error", o("message", "Credit card is invalid"),
                "fieldErrors", List.of(o("field", "creditCard", "fieldErrors", List.of(o("field", "number", "message", "Credit card number is invalid"))))));
        // Only a leading 4 or 5 is told apart here; Braintree also recognises other brands such as
        // American Express and Discover, which come back as Unknown.
        String type = n.startsWith("4") ? "Visa" : n.startsWith("5") ? "MasterCard" : "Unknown";
        return o("creditCards", List.of(o("nonce", "tokencc_" + st.next(), "type", "CreditCard", "description", "ending in " + n.substring(n.length() - 2),
                "details", o("lastTwo", n.substring(n.length() - 2), "lastFour", n.substring(n.length() - 4), "cardType", type))));
    }

    static String last(String path) { return path.substring(path.lastIndexOf('/') + 1); }

    static Reply unauthorized() { return new Reply(401, o("message", "Please log in")); }

    static Reply error(int status, String code, String message) {
        return new Reply(status, o("result", "FAILURE", "code", code, "message", message, "response", o("code", code, "message", message)));
    }

    // ---- who is asking: an auth cookie/header of a session, else a customer token
    JsonObject session(Req r) {
        for (String h : new String[]{"apiAuthToken", "Cookie", "Authorization"})
            for (String v : r.headers.getOrDefault(h, List.of()))
                for (Map.Entry<String, JsonObject> e : st.sessions.entrySet()) if (v.contains(e.getKey())) return e.getValue();
        String x = r.header("x-expressbuy-auth");
        return x == null ? null : expressTokens.get(x);
    }

    JsonObject who(Req r) {
        JsonObject u = session(r);
        if (u == null) u = st.userByToken(r.q("customerToken"));
        if (u == null) u = st.userByToken(s(r.json(), "customerToken"));
        return u;
    }

    Reply loggedIn(JsonObject u, JsonObject body, int status) {
        String t = st.newSession(u);
        String exp = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US) {{ setTimeZone(TimeZone.getTimeZone("GMT")); }}
                .format(new Date(System.currentTimeMillis() + 30L * 86400000));
        return new Reply(status, body).header("Set-Cookie", "apiAuthToken=" + t + "; Path=/; Expires=" + exp + "; HttpOnly");
    }

    static JsonObject loginBody(JsonObject u) {
        JsonObject data = o("customerToken", s(u, "customerToken"), "email", s(u, "email"), "subscriptionsCount", 1);
        return o("response", o("code", "2000", "message", "SUCCESS", "data", data), "data", data, "result", "SUCCESS",
                "customerToken", s(u, "customerToken"), "email", s(u, "email"));
    }

    // ---- navigation and listings
    Object nearest(Req r) {
        double la = Double.parseDouble(r.g(1)), ln = Double.parseDouble(r.g(2));
        return objs(st.locations).stream().min(Comparator.comparingDouble(l ->
                Math.pow(d(l, "latitude") - la, 2) + Math.pow((d(l, "longitude") - ln) * Math.cos(Math.toRadians(la)), 2))).orElse(null);
    }

    /**
     * The city's tabs: each category of the data, the "local" one standing for the city itself. A city the data lacks
     * gets the default (first) city's tabs, as the splash asks for "null" when an app link starts the app cold.
     */
    Object navigation(String city) {
        JsonObject loc = st.location(city);
        if (loc == null) return navigation(s(objs(st.locations).get(0), "shortName"));
        JsonArray out = new JsonArray();
        for (JsonObject c : objs(st.categories)) {
            boolean local = b(c, "local");
            String sn = local ? s(loc, "shortName") : s(c, "shortName");
            JsonObject n = c.deepCopy();
            n.remove("subCategories");
            n.remove("local");
            n.addProperty("shortName", sn);
            n.addProperty("linkText", local ? s(loc, "name") : s(c, "linkText"));
            n.addProperty("url", local ? "/deal/" + sn : "/deal/" + city + "/" + sn);
            n.addProperty("canonicalUrl", local ? "/deals/" + sn : "/deals/" + city + "/" + sn);
            n.addProperty("showOnApp", true);
            if (!n.has("navigationId")) n.addProperty("navigationId", n.has("id") ? n.get("id").getAsInt() : out.size() + 1);
            JsonArray subs = new JsonArray();
            for (JsonObject sc : objs(list(c, "subCategories"))) {
                long count = st.select(d -> inCity(d, city) && s(c, "shortName").equals(cat(d)) && s(sc, "shortName").equals(sub(d))).size();
                subs.add(o("shortName", s(sc, "shortName"), "linkText", s(sc, "linkText"), "count", count,
                        "url", "/" + city + "/" + s(c, "shortName") + "/" + s(sc, "shortName"), "imageUrl", s(sc, "imageUrl")));
            }
            n.add("mobileSubNavigations", subs);
            out.add(n);
        }
        return out;
    }

    /** /deal/{city}, /deal/{city}/{category}, /deal/national-deal, /deal/travel, or a deal's own path ending in its id. */
    Object dealPath(Req r, String[] seg) {
        String lastSeg = seg[seg.length - 1];
        if (st.deal(lastSeg) != null && seg.length > 1) return detail(r, lastSeg);
        String city = seg[0];
        if (city.equals("national-deal")) return page(r, st.select(d -> s(d, "location") == null), true, "/deals/shop", null);
        if (seg.length == 1 && st.location(city) == null) return page(r, st.select(d -> city.equals(cat(d))), true, "/deals/" + city, subNavs(null, city));
        if (seg.length == 1) return page(r, st.select(d -> city.equalsIgnoreCase(s(d, "location"))), true, "/deals/" + city, null);
        return listing(r, seg);
    }

    /** [city,] category [, sub-category] */
    Object listing(Req r, String[] seg) {
        boolean hasCity = st.location(seg[0]) != null;
        String city = hasCity ? seg[0] : null, cat = seg[hasCity ? 1 : 0], sub = seg.length > (hasCity ? 2 : 1) ? seg[hasCity ? 2 : 1] : null;
        if (hasCity && seg.length == 1) return dealPath(r, seg);
        return page(r, st.select(d -> (city == null || inCity(d, city)) && (cat.equals(cat(d)) || "vip".equals(cat) && b(obj(d, "display"), "vipDiscountAllowed"))
                && (sub == null || sub.equals(sub(d)))),
                sub == null, "/deals/" + (city == null ? "" : city + "/") + cat + (sub == null ? "" : "/" + sub), subNavs(city, cat));
    }

    JsonArray subNavs(String city, String cat) {
        JsonObject c = st.category(cat);
        JsonArray a = new JsonArray();
        for (JsonObject sc : objs(list(c, "subCategories"))) {
            int n = st.select(d -> (city == null || inCity(d, city)) && cat.equals(cat(d)) && s(sc, "shortName").equals(sub(d))).size();
            a.add(o("shortName", s(sc, "shortName"), "linkText", s(sc, "linkText"), "count", n, "imageUrl", s(sc, "imageUrl"),
                    "url", "/" + (city == null ? "" : city + "/") + cat + "/" + s(sc, "shortName")));
        }
        return a;
    }

    Object search(Req r) {
        String city = r.g(1), q = r.q("q") == null ? "" : r.q("q");
        List<JsonObject> hits = st.select(d -> inCity(d, city) && matches(d, q));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject d : filter(r, hits)) counts.merge(cat(d), 1, Integer::sum);
        JsonArray navs = new JsonArray();
        counts.forEach((c, n) -> navs.add(o("shortName", c, "linkText", st.category(c) == null ? c : s(st.category(c), "linkText"),
                "count", n, "url", "/" + city + "/" + c, "selected", r.qs("category").contains(c))));
        return page(r, hits, false, "/search?q=" + q, navs);
    }

    /** Applies the query's filters (category, subCategory, filterBy tags, price range, vip) and sort. */
    static List<JsonObject> filter(Req r, List<JsonObject> in) {
        List<String> cats = r.qs("category"), subs = new ArrayList<>(r.qs("subCategory")), tags = r.qs("filterBy");
        subs.addAll(r.qs("subccategory"));
        Set<String> out0 = new HashSet<>();
        for (String k : new String[]{"excludecategory", "excludesubcategory", "excludedealids"})
            for (String v : r.qs(k)) out0.addAll(Arrays.asList(v.split(",")));
        double min = r.q("minPrice") == null ? -1 : Double.parseDouble(r.q("minPrice")), max = r.q("maxPrice") == null ? -1 : Double.parseDouble(r.q("maxPrice"));
        List<JsonObject> out = in.stream().filter(d -> (cats.isEmpty() || cats.contains(cat(d))) && (subs.isEmpty() || subs.contains(sub(d)))
                && !out0.contains(cat(d)) && !out0.contains(sub(d)) && !out0.contains(s(d, "id"))
                && (tags.isEmpty() || tags.stream().allMatch(t -> list(d, "tags").toString().contains("\"" + t + "\"")))
                && (min < 0 || d(d, "price") >= min) && (max < 0 || d(d, "price") <= max)
                && (!"true".equals(r.q("vip")) || b(obj(d, "display"), "vipDiscountAllowed") || d.has("vipPrice"))).collect(Collectors.toList());
        String by = r.q("orderBy");
        Comparator<JsonObject> c = "price".equals(by) ? Comparator.comparingDouble(d -> d(d, "price"))
                : "discountPercentage".equals(by) ? Comparator.comparingDouble(d -> d(d, "discountPercentage"))
                : "popularity".equals(by) ? Comparator.comparingDouble(d -> d(d, "totalBought"))
                : "recentlyAdded".equals(by) ? Comparator.comparingDouble(d -> d(d, "id")) : null;
        if (c != null) out.sort("desc".equalsIgnoreCase(r.q("order")) ? c.reversed() : c);
        return out;
    }

    /** One page of a list as NewDealResponse: mainDeal first on a listing's page 0, facets over the whole filtered list. */
    JsonObject page(Req r, List<JsonObject> all, boolean withMain, String canonical, JsonArray navs) {
        List<JsonObject> list = filter(r, all);
        int size = Math.max(1, r.qi("pageSize", 20)), p = Math.max(0, r.qi("page", 0));
        List<JsonObject> slice = list.subList(Math.min(list.size(), p * size), Math.min(list.size(), (p + 1) * size));
        String[] cs = canonical.split("/");
        JsonObject res = o("canonicalUrl", canonical, "searchResult", list.size(), "city", cs.length > 2 && st.location(cs[2]) != null ? cs[2] : null);
        JsonArray deals = new JsonArray();
        for (int i = 0; i < slice.size(); i++) {
            if (i == 0 && p == 0 && withMain) res.add("mainDeal", shown(slice.get(0)));
            else deals.add(shown(slice.get(i)));
        }
        res.add("deals", deals);
        JsonArray values = new JsonArray(), subValues = new JsonArray();
        Map<String, Integer> cats = new LinkedHashMap<>(), subs = new LinkedHashMap<>();
        for (JsonObject d : list) {
            cats.merge(cat(d), 1, Integer::sum);
            if (sub(d) != null) subs.merge(sub(d), 1, Integer::sum);
        }
        cats.forEach((k, n) -> values.add(o("name", k, "count", n, "selected", r.qs("category").contains(k))));
        subs.forEach((k, n) -> subValues.add(o("name", k, "count", n, "selected", r.qs("subCategory").contains(k))));
        DoubleSummaryStatistics prices = all.stream().mapToDouble(d -> d(d, "price")).summaryStatistics();
        List<JsonObject> filters = new ArrayList<>(List.of(o("filterField", "category", "shortName", "category", "linkText", "Category", "count", cats.size(), "values", values),
                o("filterField", "subCategory", "shortName", "subCategory", "linkText", "Type", "count", subs.size(), "values", subValues)));
        if (!canonical.startsWith("/search")) { // listings also offer their deals' tags and a price range; the app adds its own price row to search
            Map<String, Integer> tagCounts = new TreeMap<>();
            for (JsonObject d : list) for (JsonElement t : list(d, "tags")) tagCounts.merge(t.getAsString(), 1, Integer::sum);
            JsonArray tagValues = new JsonArray();
            tagCounts.forEach((k, n) -> tagValues.add(o("name", k, "count", n, "selected", r.qs("filterBy").contains(k))));
            filters.add(0, o("filterField", "filterBy", "shortName", "filterBy", "linkText", "Occasion", "count", tagCounts.size(), "values", tagValues));
            filters.add(1, o("filterField", "price", "shortName", "price", "linkText", "Price"));
        }
        res.add("facetedNavigation", o("count", String.valueOf(list.size()), "navigations", navs == null ? new JsonArray() : navs,
                "filters", toArray(filters),
                "stats", o("price", o("min", all.isEmpty() ? 0 : prices.getMin(), "max", all.isEmpty() ? 0 : prices.getMax()))));
        return res;
    }

    /** A deal as sent: its catalogue entry with the share link on this server and without server-only keys. */
    static JsonObject shown(JsonObject d) {
        JsonObject c = d.deepCopy();
        c.addProperty("shareUrl", s(d, "urlPath"));
        c.addProperty("dealId", s(d, "id"));
        c.remove("tags");
        c.remove("location");
        return c;
    }

    Object detail(Req r, String id) {
        JsonObject d = st.deal(id);
        if (d == null) return null;
        JsonObject res = page(r, st.select(x -> x != d && cat(x).equals(cat(d)) && (s(d, "location") == null || inCity(x, s(d, "location")))),
                false, s(d, "urlPath"), null);
        res.add("mainDeal", shown(d));
        res.addProperty("canonicalUrl", s(d, "urlPath"));
        return res;
    }

    Object live(Req r) {
        JsonArray out = new JsonArray();
        for (String id : r.qs("id")) if (st.deal(id) != null) out.add(shown(st.deal(id)));
        return o("deals", out, "searchResult", out.size(), "facetedNavigation", o("count", String.valueOf(out.size())));
    }

    /** Best sellers the customer has not bought yet; pages count from 1. */
    Object recommended(Req r) {
        JsonObject u = st.userByToken(r.g(1));
        Set<String> bought = u == null ? Set.of() : st.vouchersOf(u).stream().map(v -> s(v, "dealId")).collect(Collectors.toSet());
        List<JsonObject> l = st.select(d -> !bought.contains(s(d, "id")));
        l.sort(Comparator.comparingDouble((JsonObject d) -> d(d, "totalBought")).reversed());
        Map<String, List<String>> q = r.query;
        q.put("page", List.of(String.valueOf(Math.max(0, r.qi("page", 1) - 1))));
        return page(r, l, false, "/deals/recommended-for-you", null);
    }

    Object suggest(Req r) {
        String k = r.q("keyword") == null ? "" : r.q("keyword").toLowerCase(Locale.ROOT);
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject c : objs(st.categories)) {
            if (s(c, "linkText").toLowerCase(Locale.ROOT).startsWith(k)) out.add(s(c, "linkText").toLowerCase(Locale.ROOT));
            for (JsonObject sc : objs(list(c, "subCategories")))
                if (s(sc, "linkText").toLowerCase(Locale.ROOT).startsWith(k)) out.add(s(sc, "linkText").toLowerCase(Locale.ROOT));
        }
        for (JsonObject d : st.select(d -> inCity(d, r.q("location") == null ? "" : r.q("location")) && matches(d, k)))
            out.add(s(d, "title").toLowerCase(Locale.ROOT));
        JsonArray a = new JsonArray();
        out.stream().limit(8).forEach(a::add);
        return a;
    }

    /** Purchases of the deal in the last 1, 6, 12 and 24 hours, from this server's orders. */
    Object socialCue(String id) {
        long now = System.currentTimeMillis(), last = 0;
        int[] n = new int[4];
        long[] win = {1, 6, 12, 24};
        for (JsonObject order : st.orders)
            for (JsonObject v : objs(list(order, "vouchers")))
                if (id.equals(s(v, "dealId"))) {
                    long t = (long) d(order, "time");
                    last = Math.max(last, t);
                    for (int i = 0; i < 4; i++) if (now - t <= win[i] * 3600000) n[i]++;
                }
        return o("lastHour", n[0], "lastSixHours", n[1], "lastTwelveHours", n[2], "lastTwentyFourHours", n[3], "lastPurchasedTime", last);
    }

    Object reviews(Req r, String business) {
        String dealId = r.q("dealId");
        boolean onlyDeal = "true".equals(r.q("filterByDeal"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : st.select(d -> business.equals(s(obj(d, "business"), "id")) || s(d, "id").equals(dealId)))
            if (!onlyDeal || s(d, "id").equals(dealId))
                for (JsonObject rv : objs(list(d, "reviews"))) {
                    JsonObject c = rv.deepCopy();
                    c.add("dealId", d.get("id"));
                    c.addProperty("dealTitle", s(d, "title"));
                    c.addProperty("currentDeal", s(d, "id").equals(dealId));
                    all.add(c);
                }
        String sort = r.q("sortBy") == null ? "" : r.q("sortBy").toLowerCase(Locale.ROOT);
        Comparator<JsonObject> c = sort.contains("rating") || sort.contains("high") || sort.contains("low")
                ? Comparator.comparingDouble(x -> d(x, "rating")) : Comparator.comparingDouble(x -> d(x, "createdDate"));
        all.sort(sort.contains("low") ? c : c.reversed());
        int size = Math.max(1, r.qi("size", 10)), p = Math.max(0, r.qi("page", 0));
        return o("reviews", toArray(all.subList(Math.min(all.size(), p * size), Math.min(all.size(), (p + 1) * size))),
                "totalPages", (all.size() + size - 1) / size, "totalElements", all.size());
    }

    boolean isNote(JsonElement n, Req r) {
        JsonObject x = n.getAsJsonObject();
        return Objects.equals(s(x, "requestId"), r.q("requestId")) && Objects.equals(s(x, "recipientId"), r.q("recipientId"))
                && Objects.equals(s(x, "activityId"), r.q("activityId"));
    }

    Object clicked(Req r) {
        for (JsonElement n : st.notifications)
            if (isNote(n, r)) n.getAsJsonObject().addProperty("clickedTimestamp", System.currentTimeMillis());
        return new JsonObject();
    }

    Object tiles(Req r) {
        String nav = r.q("navigation") == null ? "" : r.q("navigation"), loc = r.q("location");
        String navCat = nav.isEmpty() ? "" : last(nav);
        return toArray(objs(st.tiles).stream().filter(t -> (s(t, "navigation") == null || s(t, "navigation").equals(navCat))
                && (s(t, "location") == null || s(t, "location").equals(loc))).collect(Collectors.toList()));
    }

    static Reply image(String name) {
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Reply rp = new Reply(200, null).type("image/png");
        rp.bytes = out.toByteArray();
        return rp;
    }

    /** A deal video's media: that many seconds of blank ADTS frames (AAC LC, 44.1 kHz, stereo). */
    static Reply adts(int seconds) {
        int len = 207;
        byte[] b = new byte[seconds * 44100 / 1024 * len];
        for (int i = 0; i < b.length; i += len) {
            byte[] h = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | len >> 11), (byte) (len >> 3), (byte) ((len & 7) << 5 | 0x1F), (byte) 0xFC};
            System.arraycopy(h, 0, b, i, h.length);
        }
        Reply rp = new Reply(200, null).type("audio/aac");
        rp.bytes = b;
        return rp;
    }

    // ---- account
    Object login(Req r) {
        JsonObject lr = obj(r.json(), "loginRequest");
        JsonObject u = st.userByEmail(s(lr, "j_username"));
        if (u == null) return error(401, "2003", "We don't recognise that email address.");
        if (s(u, "password") == null || !s(u, "password").equals(s(lr, "j_password"))) return error(401, "2001", "The password you entered is incorrect.");
        return loggedIn(u, loginBody(u), 200);
    }

    /** The e-mail inside a Google ID token (a JWT's payload), or the token itself when it is an e-mail. */
    static String tokenEmail(String token) {
        if (token == null) return null;
        // A bare e-mail is accepted in place of a token, and below, the payload is read without
        // checking the signature, issuer, audience or expiry; Google's ID token verification
        // rejects both.
        if (token.contains("@") && !token.contains(".ey")) return token;
        try {
            String[] p = token.split("\\.");
            return s(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject(), "email");
        } catch (RuntimeException e) {
            return null;
        }
    }

    Object googleLogin(Req r) {
        JsonObject u = st.userByEmail(tokenEmail(s(obj(r.json(), "loginRequest"), "tokenId")));
        return u == null ? error(501, "2002", "No account for this Google user.") : loggedIn(u, loginBody(u), 200);
    }

    Object googleRegister(Req r) {
        JsonObject rr = obj(r.json(), "requestRegistration");
        String email = tokenEmail(s(rr, "tokenId"));
        if (email == null) return error(400, "2004", "Invalid Google token.");
        JsonObject u = st.userByEmail(email), body;
        boolean isNew = u == null;
        if (isNew) {
            u = o("email", email, "customerToken", "ct-" + st.next(), "location", s(rr, "location"), "emailOptOut", b(rr, "emailOptOut"));
            st.users.add(u);
        }
        body = loginBody(u);
        body.addProperty("code", "1000");
        obj(body, "data").addProperty("newEmail", isNew);
        return loggedIn(u, body, 201);
    }

    /** A user whose facebookUserId is the request's providerUserId, given any access token. */
    Object facebookLogin(Req r) {
        JsonObject rl = obj(r.json(), "requestLogin");
        JsonObject u = objs(st.users).stream().filter(x -> s(rl, "accessToken") != null && s(x, "facebookUserId") != null
                && s(x, "facebookUserId").equals(s(rl, "providerUserId"))).findFirst().orElse(null);
        return u == null ? o("result", "FAILURE", "code", "2003", "message", "No account is linked to this Facebook user")
                : loggedIn(u, o("result", "SUCCESS", "code", "2000", "message", "Logged in"), 200);
    }

    Object accountStatus(Req r) {
        JsonObject j = r.json();
        String email = s(j, "email") != null ? s(j, "email") : s(obj(j, "accountStatusRequest"), "email");
        JsonObject u = st.userByEmail(email);
        return o("r", u != null, "hp", u != null && s(u, "password") != null, "s", u != null && !b(u, "emailOptOut"));
    }

    Object linkLogin(Req r) {
        String token = s(obj(r.json(), "tokenRequest"), "token");
        JsonObject u = objs(st.users).stream().filter(x -> token != null && token.equals(s(x, "loginLinkToken"))).findFirst().orElse(null);
        return u == null ? error(401, "2003", "User not found") : loggedIn(u, o("customerToken", s(u, "customerToken"), "email", s(u, "email")), 200);
    }

    Object expressToken(Req r) {
        JsonObject u = st.userByEmail(s(obj(r.json(), "expressBuyTokenRequest"), "email"));
        if (u == null) return error(404, "2003", "Unknown e-mail");
        String t = "xb-" + UUID.randomUUID();
        expressTokens.put(t, u);
        return o("accessToken", t);
    }

    Object register(Req r, boolean express) {
        boolean x = r.body.startsWith("<");
        JsonObject j = x ? xmlFields(r.body) : r.json(), rr = obj(j, "requestRegistration") != null ? obj(j, "requestRegistration") : j;
        String email = s(rr, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return xmlIf(x, error(400, "2004", "Please enter a valid e-mail address."));
        if (st.userByEmail(email) != null) return xmlIf(x, error(400, "2005", "This e-mail address is already registered."));
        if (!express && (s(rr, "password") == null || !s(rr, "password").equals(s(rr, "passwordConfirmation"))))
            return xmlIf(x, error(400, "2006", "The passwords do not match."));
        JsonObject u = o("email", email.trim(), "password", express ? null : s(rr, "password"), "customerToken", "ct-" + st.next(),
                "firstName", s(rr, "firstName"), "lastName", s(rr, "surname"), "addressLine1", s(rr, "addressLine1"),
                "addressLine2", s(rr, "addressLine2"), "town", s(rr, "city"), "postcode", s(rr, "postCode"), "location", s(rr, "location"),
                "emailOptOut", b(rr, "emailOptOut"), "referredBy", s(rr, "referralCode"));
        st.users.add(u);
        Reply rp = xmlIf(x, loggedIn(u, loginBody(u), 201));
        if (express) {
            String t = "pr-" + st.next();
            resetTokens.put(t, u);
            rp.header("Set-Cookie", "password_reset_token=" + t + "; Path=/");
        }
        return rp;
    }

    /** The leaf elements of an XML body (the older registration call) as one JSON object. */
    static JsonObject xmlFields(String xml) {
        JsonObject o = new JsonObject();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
        while (m.find()) o.addProperty(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
        return o;
    }

    /** The same answer as XML for an XML request: result, code, message and data's leaves. */
    static Reply xmlIf(boolean x, Reply rp) {
        if (!x) return rp;
        JsonObject b = (JsonObject) rp.body, data = obj(b, "data");
        StringBuilder d = new StringBuilder();
        if (data != null) data.entrySet().forEach(e -> d.append('<').append(e.getKey()).append('>').append(xml(e.getValue().getAsString())).append("</").append(e.getKey()).append('>'));
        Reply out = new Reply(rp.status, "<dealResponse><result>" + s(b, "result") + "</result><code>" + xml(s(b, "code")) + "</code><message>"
                + xml(s(b, "message")) + "</message>" + (data == null ? "" : "<data>" + d + "</data>") + "</dealResponse>").type("application/xml; charset=utf-8");
        out.headers.addAll(rp.headers);
        return out;
    }

    Object putUser(Req r) {
        JsonObject u = session(r);
        if (u == null) return unauthorized();
        JsonObject j = obj(r.json(), "user") != null ? obj(r.json(), "user") : r.json();
        for (Map.Entry<String, JsonElement> e : j.entrySet())
            if (!Set.of("password", "email", "customerToken").contains(e.getKey())) u.add(e.getKey(), e.getValue());
        return details(u);
    }

    Object changePassword(Req r) {
        JsonObject u = session(r);
        if (u == null) return unauthorized();
        JsonObject pc = obj(r.json(), "passwordChange");
        if (!Objects.equals(s(u, "password"), s(pc, "oldPassword"))) return error(400, "2001", "Your current password is incorrect.");
        if (s(pc, "newPassword") == null || s(pc, "newPassword").length() < 6) return error(400, "2007", "The new password is too short.");
        u.addProperty("password", s(pc, "newPassword"));
        return details(u);
    }

    Object resetRequest(Req r) {
        JsonObject u = st.userByEmail(r.g(1).trim());
        if (u == null) return error(404, "2003", "We don't recognise that email address.");
        String t = "pr-" + st.next();
        resetTokens.put(t, u);
        return o("result", "SUCCESS", "message", "A password reset e-mail has been sent.");
    }

    Object passwordReset(Req r) {
        JsonObject u = resetTokens.remove(r.q("_xx_") == null ? "" : r.q("_xx_"));
        if (u == null) u = objs(st.users).stream().filter(x -> r.q("_xx_") != null && r.q("_xx_").equals(s(x, "passwordResetToken"))).findFirst().orElse(null);
        if (u == null) return error(400, "2008", "This link has expired.");
        u.remove("passwordResetToken");
        u.addProperty("password", s(obj(r.json(), "passwordChange"), "newPassword"));
        return loggedIn(u, o("r", true, "hp", true, "s", true, "email", s(u, "email")), 200);
    }

    Object subscribe(Req r) {
        JsonObject j = r.json();
        String email = s(j, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "2004", "Please enter a valid e-mail address.");
        JsonObject u = st.userByEmail(email);
        if (u != null) u.addProperty("emailOptOut", false);
        return o("result", "SUCCESS", "code", "2000", "message", "Congratulations! You have been subscribed successfully.",
                "newEmail", u == null, "newToBrand", u == null, "token", "sub-" + st.next(), "data", o("email", email, "location", s(j, "location")));
    }

    // ---- address lookup (XML); the lookup key may follow the postcode or moniker directly
    static String pc(String v) { return v == null ? "" : v.replaceAll("\\s", "").toUpperCase(Locale.ROOT); }

    static String xml(String v) { return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    Reply postcode(String path) {
        StringBuilder refs = new StringBuilder();
        List<JsonObject> all = objs(st.addresses);
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i);
            if (!pc(path).startsWith(pc(s(a, "postcode")))) continue;
            refs.append("<addressRef><address>").append(xml(Stream.of(s(a, "addressLine1"), s(a, "addressLine2"), s(a, "town"), s(a, "postcode"))
                    .filter(x -> x != null && !x.isEmpty()).collect(Collectors.joining(", ")))).append("</address><moniker>M").append(i + 1000)
                    .append("</moniker></addressRef>");
        }
        String body = refs.length() == 0 ? "<code>9000</code><message>No addresses found</message>"
                : "<code>0</code><message>OK</message><data><addressRefs>" + refs + "</addressRefs></data>";
        return new Reply(200, "<lookUpAddressResponse>" + body + "</lookUpAddressResponse>").type("text/xml; charset=utf-8");
    }

    Reply moniker(String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^M(\\d+)").matcher(path);
        int i = m.find() ? Integer.parseInt(m.group(1)) - 1000 : -1;
        JsonObject a = i >= 0 && i < st.addresses.size() ? st.addresses.get(i).getAsJsonObject() : null;
        String body = a == null ? "<code>9000</code><message>Unknown address</message>"
                : "<code>0</code><message>OK</message><data><address><addressLine1>" + xml(s(a, "addressLine1")) + "</addressLine1><addressLine2>"
                + xml(s(a, "addressLine2")) + "</addressLine2><town>" + xml(s(a, "town")) + "</town><postcode>" + xml(s(a, "postcode"))
                + "</postcode></address></data>";
        return new Reply(200, "<displayLookUpAddressResponse>" + body + "</displayLookUpAddressResponse>").type("text/xml; charset=utf-8");
    }

    /** The older vouchers list (XML), each voucher with its plain fields. */
    Reply myVouchersXml(JsonObject u) {
        StringBuilder b = new StringBuilder("<myWowcherDealResponse><dealVouchers>");
        for (JsonObject v : st.vouchersOf(u)) {
            b.append("<dealVoucher>");
            for (String k : List.of("dealId", "title", "dealProduct", "voucherCode", "productOrderId", "status", "price", "currency"))
                if (s(v, k) != null) b.append('<').append(k).append('>').append(xml(s(v, k))).append("</").append(k).append('>');
            b.append("</dealVoucher>");
        }
        return new Reply(200, b.append("</dealVouchers></myWowcherDealResponse>").toString()).type("text/xml; charset=utf-8");
    }

    // ---- refer a friend: the user's own code, friends who registered with it, share and open counts
    String rafLink(JsonObject u) {
        if (s(u, "rafCode") == null) u.addProperty("rafCode", "RAF" + st.next());
        u.addProperty("referralLink", st.base + "/raf/" + s(u, "rafCode"));
        return s(u, "referralLink");
    }

    /** The credit of each status: the user's referral credit for each friend, pending until the friend has bought, then completed. */
    Object rafStatus(Req r) {
        JsonObject u = session(r);
        if (u == null) return unauthorized();
        Map<String, Integer> credit = new LinkedHashMap<>();
        for (JsonObject f : objs(st.users))
            if (s(u, "rafCode") != null && s(u, "rafCode").equals(s(f, "referredBy")))
                credit.merge(st.vouchersOf(f).isEmpty() ? "pending" : "completed", (int) d(u, "referralCredit"), Integer::sum);
        JsonArray statuses = new JsonArray();
        credit.forEach((status, amount) -> statuses.add(o("creditStatus", status, "creditAmount", amount)));
        return o("shareCount", (int) d(u, "rafShares"), "openCount", (int) d(u, "rafOpens"), "apiRafStatusVO", statuses);
    }

    Object rafCount(Req r) {
        boolean share = r.g(1).equals("share");
        JsonObject u = share ? session(r) : objs(st.users).stream().filter(x -> Objects.equals(s(x, "rafCode"), r.q("referralCode"))).findFirst().orElse(null);
        if (u == null) return share ? unauthorized() : null;
        String k = share ? "rafShares" : "rafOpens";
        u.addProperty(k, (int) d(u, k) + 1);
        return new JsonObject();
    }

    // ---- basket and checkout
    Object createBasket(Req r) {
        JsonObject j = r.json(), b = o("id", "b" + st.next(), "brand", s(j, "brand"), "customerToken", s(j, "customerToken"), "products", new JsonArray());
        for (JsonObject p : objs(list(j, "products"))) list(b, "products").add(st.basketLine(p));
        st.baskets.put(s(b, "id"), b);
        return new Reply(201, b).header("Location", "/v1/basket/" + s(b, "id"));
    }

    Object putBasket(Req r) {
        JsonObject b = st.baskets.get(r.g(1)), j = r.json();
        if (b == null) return null;
        JsonArray ps = new JsonArray();
        for (JsonObject p : objs(list(j, "products"))) ps.add(st.basketLine(p));
        b.add("products", ps);
        if (s(j, "customerToken") != null) b.addProperty("customerToken", s(j, "customerToken"));
        return b;
    }

    /** Attaches a basket to a customer; another basket of the customer is merged into it. */
    Object patchBasket(Req r) {
        JsonObject b = st.baskets.get(r.g(1)), j = r.json();
        if (b == null) return null;
        String ct = s(j, "customerToken");
        if (ct != null) {
            for (JsonObject other : new ArrayList<>(st.baskets.values()))
                if (other != b && ct.equals(s(other, "customerToken"))) {
                    list(b, "products").addAll(list(other, "products"));
                    st.baskets.remove(s(other, "id"));
                }
            b.addProperty("customerToken", ct);
        }
        return b;
    }

    Object withBasket(Req r, java.util.function.Consumer<JsonObject> change) {
        JsonObject b = st.baskets.get(r.g(1));
        if (b == null) return null;
        change.accept(b);
        return b;
    }

    Object addProduct(Req r) {
        JsonObject j = r.json();
        return withBasket(r, b -> {
            for (JsonObject p : objs(list(j, "products")).isEmpty() ? List.of(j) : objs(list(j, "products"))) {
                JsonObject line = st.basketLine(p);
                JsonObject same = objs(list(b, "products")).stream().filter(x -> s(x, "id").equals(s(line, "id"))).findFirst().orElse(null);
                if (same != null) same.addProperty("quantity", (int) (d(same, "quantity") + d(line, "quantity")));
                else list(b, "products").add(line);
            }
        });
    }

    Object patchProduct(Req r) {
        JsonObject j = r.json();
        return withBasket(r, b -> {
            List<JsonObject> ps = objs(list(b, "products"));
            JsonObject p = ps.stream().filter(x -> r.g(2).equals(s(x, "id"))).findFirst()
                    .orElse(r.g(2).matches("\\d+") && Integer.parseInt(r.g(2)) < ps.size() ? ps.get(Integer.parseInt(r.g(2))) : null);
            if (p == null) return;
            for (String k : new String[]{"quantity", "payDeposit", "deliveryOptionType", "eligibleForVip", "gift", "gifting"}) if (j.has(k)) p.add(k, j.get(k));
            if (d(p, "quantity") <= 0) list(b, "products").remove(p);
        });
    }

    Object checkout(Req r) {
        JsonObject b = st.baskets.get(r.g(1));
        if (b == null) return null;
        JsonObject u = session(r);
        if (u == null) u = st.userByToken(s(b, "customerToken"));
        return st.checkout(b, u, r.q("promoCode"), "true".equals(r.q("wallet")));
    }

    /** Booking-calendar-on-redemption deals: their products as lead-in tiers, by number of nights. */
    Object leadProducts(String dealId) {
        JsonObject d = st.deal(dealId);
        if (d == null || !b(d, "bookingCalendarOnRedemption")) return null;
        JsonArray tiers = new JsonArray(), nights = new JsonArray();
        TreeSet<Integer> n = new TreeSet<>();
        for (JsonObject p : objs(list(d, "products"))) {
            n.add((int) d(p, "numberOfNights"));
            tiers.add(o("dealVoucherProductId", p.get("id"), "title", s(p, "title"), "friendlyName", s(p, "title"), "price", d(p, "price"),
                    "originalPrice", d(p, "originalPrice"), "priceIncludingAdminFee", d(p, "price"), "discount", s(p, "discount"), "discountRepresentation", "amount", "numberOfNights", (int) d(p, "numberOfNights"),
                    "showQuantity", true, "purchasableQuantity", (int) d(p, "maxPurchasableQuantity"), "quantityAvailable", (int) d(p, "maxPurchasableQuantity")));
        }
        for (int k : n) nights.add(o("numberOfNights", k, "optionDisplay", k + (k == 1 ? " night" : " nights")));
        return o("nightOptions", nights, "leadInPriceProducts", toArray(List.of(o("tiers", tiers))));
    }

    /** A BCOR deal's month: every day from today bookable at the lead product's price. */
    Object bcorAvailability(Req r) {
        JsonObject d = st.deal(r.g(1));
        JsonObject[] dp = st.product(r.q("leadProductId") == null ? "" : r.q("leadProductId"));
        if (d == null || !b(d, "bookingCalendarOnRedemption") || dp == null) return null;
        Calendar c = Calendar.getInstance(), today = Calendar.getInstance();
        if (r.q("month") != null) c.set(Integer.parseInt(r.q("year")), Integer.parseInt(r.q("month")) - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        JsonArray days = new JsonArray();
        for (int i = 1; i <= c.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            c.set(Calendar.DAY_OF_MONTH, i);
            boolean past = c.before(today) && c.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR);
            days.add(o("dateString", String.format("%tF", c), "minPrice", String.valueOf(n(d(dp[1], "price") * Math.max(1, r.qi("quantity", 1)))), "dateUnavailable", past, "dateSoldOut", false));
        }
        Calendar next = (Calendar) c.clone();
        next.add(Calendar.MONTH, 1);
        String month = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.UK);
        return o("code", "2000", "data", o("currentMonth", month, "currentYear", c.get(Calendar.YEAR), "pastMonthsUnavailable", !c.after(today),
                "futureMonthsUnavailable", false, "nextMonth", next.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.UK),
                "nextAvailableMonth", next.get(Calendar.MONTH) + 1, "nextAvailableYear", next.get(Calendar.YEAR), "calendarDateViewVOList", days));
    }

    /** A calendar deal's month in whole weeks from Monday: days after today open at its cheapest price, earlier ones not. */
    Object calendarMonth(Req r, JsonObject d) {
        Calendar c = Calendar.getInstance(), today = Calendar.getInstance();
        if (r.q("month") != null) c.set(Integer.parseInt(r.q("year")), Integer.parseInt(r.q("month")) - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Calendar prev = (Calendar) c.clone(), next = (Calendar) c.clone(), day = (Calendar) c.clone();
        prev.add(Calendar.MONTH, -1);
        next.add(Calendar.MONTH, 1);
        day.add(Calendar.DATE, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        JsonArray cells = new JsonArray();
        while (cells.size() == 0 || day.get(Calendar.MONTH) == c.get(Calendar.MONTH) || cells.size() % 7 != 0) {
            boolean open = day.after(today);
            cells.add(o("dateString", String.format("%1$td-%1$tm-%1$tY", day), "date", day.getTimeInMillis(), "minPrice", d(d, "price"),
                    "dateUnavailable", !open, "openForSale", open, "openForArrival", open, "openForDeparture", open));
            day.add(Calendar.DATE, 1);
        }
        return o("data", o("currentMonth", c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.UK), "currentYear", c.get(Calendar.YEAR),
                "previousMonth", prev.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.UK), "nextMonth", next.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.UK),
                "previousAvailableMonth", prev.get(Calendar.MONTH) + 1, "previousAvailableYear", prev.get(Calendar.YEAR),
                "nextAvailableMonth", next.get(Calendar.MONTH) + 1, "nextAvailableYear", next.get(Calendar.YEAR),
                "pastMonthsUnavailable", !c.after(today), "futureMonthsUnavailable", false, "calendarDateViewVOList", cells));
    }

    /** A calendar deal's stays from a check-in day (dd-MM-yyyy): one a product (of the asked nights, if any), checking out after its nights. */
    Object calendarProducts(String id, String date, String nights) {
        JsonObject d = st.deal(id);
        if (d == null) return null;
        SimpleDateFormat in = new SimpleDateFormat("dd-MM-yyyy"), shown = new SimpleDateFormat("dd/MM/yyyy");
        JsonArray out = new JsonArray();
        for (JsonObject p : objs(list(d, "products"))) {
            if (nights != null && !nights.equals(String.valueOf((int) d(p, "numberOfNights")))) continue;
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(in.parse(date));
            } catch (java.text.ParseException e) {
                return null;
            }
            String checkIn = shown.format(c.getTime());
            c.add(Calendar.DATE, Math.max(1, (int) d(p, "numberOfNights")));
            out.add(o("dealVoucherProductId", s(p, "id"), "productTitle", s(p, "title"), "friendlyName", s(p, "title"), "price", s(p, "price"),
                    "originalPrice", s(p, "originalPrice"), "discount", s(p, "discount"), "discountPercentage", s(p, "discountPercentage"),
                    "checkInDate", checkIn, "checkOutDate", shown.format(c.getTime()), "numberOfNights", Math.max(1, (int) d(p, "numberOfNights")),
                    "live", true, "productAvailable", true, "showQuantity", true, "purchasableQuantity", 4, "quantityAvailable", 10));
        }
        return o("data", o("calendarProductViewVOList", out));
    }

    /** A flight deal's return flights for a product's stay from a day (yyyy-MM-dd): its cheapest, or those from the asked airports with their supplement over it. */
    Object flights(Req r, boolean cheapest) {
        JsonObject[] dp = st.product(r.g(1));
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(r.g(2)));
        } catch (java.text.ParseException e) {
            return null;
        }
        if (dp == null) return null;
        c.add(Calendar.DATE, Math.max(1, (int) d(dp[1], "numberOfNights")));
        List<JsonObject> all = objs(list(dp[0], "flights"));
        JsonObject low = all.stream().min(Comparator.comparingDouble(f -> d(f, "supplement"))).orElse(null);
        JsonArray out = new JsonArray();
        for (JsonObject f : all)
            if (cheapest ? f == low : r.qs("departureAirport").isEmpty() || r.qs("departureAirport").contains(s(obj(f, "departureAirport"), "code")))
                out.add(o("departureAirport", f.get("departureAirport"), "arrivalAirport", f.get("arrivalAirport"), "priceDiff", (int) (d(f, "supplement") - d(low, "supplement")),
                        "outboundJourney", leg(obj(f, "outbound"), r.g(2)), "inboundJourney", leg(obj(f, "inbound"), String.format("%tF", c))));
        return cheapest ? (low == null ? null : out.get(0)) : o("flights", out);
    }

    static JsonObject leg(JsonObject l, String day) {
        return o("airline", s(l, "airline"), "flightNumber", s(l, "flightNumber"), "departureTime", day + " " + s(l, "departs"), "arrivalTime", day + " " + s(l, "arrives"));
    }

    /** A dynamic travel deal's products for the asked number of nights, by room type, with the night counts it offers. */
    Object travelProducts(Req r) {
        String nights = r.q("nights") != null ? r.q("nights") : r.q("numberOfNights") != null ? r.q("numberOfNights") : "1";
        Map<String, JsonArray> rooms = new LinkedHashMap<>();
        TreeSet<Integer> offered = new TreeSet<>();
        for (JsonObject p : objs(list(st.deal(r.g(1)), "products"))) {
            offered.add((int) d(p, "numberOfNights"));
            if (nights.equals(String.valueOf((int) d(p, "numberOfNights"))))
                rooms.computeIfAbsent(s(p, "roomType"), k -> new JsonArray()).add(o("dealVoucherProductId", s(p, "id"), "friendlyName", s(p, "title"),
                        "productTitle", s(p, "title"), "numberOfNights", (int) d(p, "numberOfNights"), "price", s(p, "price"), "priceIncludingAdminFee", s(p, "price"),
                        "originalPrice", s(p, "originalPrice"), "discount", s(p, "discount"), "discountPercentage", s(p, "discountPercentage"), "live", true, "productAvailable", true));
        }
        JsonArray views = new JsonArray(), counts = new JsonArray();
        rooms.forEach((type, ps) -> views.add(o("roomType", type, "calendarProductViewVOList", ps)));
        offered.forEach(n -> counts.add(String.valueOf(n)));
        return o("data", o("calendarRoomView", views, "supportedNumberOfNights", counts));
    }

    /** Click & collect shops of the site (or of the postcode's district) nearest first, free or paid as asked. */
    Object parcelShops(Req r) {
        JsonObject site = st.location(r.q("siteShortName"));
        String area = r.q("postcode") == null ? null : pc(r.q("postcode")).replaceAll("\\d[A-Z]{2}$", "");
        boolean paid = "PAID".equalsIgnoreCase(r.q("priceType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objs(st.parcelShops)) {
            if (area != null ? !pc(s(p, "postcode")).startsWith(area) : site == null || !s(site, "shortName").equalsIgnoreCase(s(p, "site"))) continue;
            if (paid ? d(p, "premiumPrice") <= 0 : d(p, "clickAndCollectFree") != 1) continue;
            JsonObject c = p.deepCopy(), at = st.location(s(p, "site")), l = obj(p, "location");
            double miles = at == null ? 0 : 69 * Math.hypot(d(l, "latitude") - d(at, "latitude"), (d(l, "longitude") - d(at, "longitude")) * Math.cos(Math.toRadians(d(at, "latitude"))));
            c.addProperty("distance", String.format(Locale.UK, "%.1f", miles));
            out.add(c);
        }
        out.sort(Comparator.comparingDouble(x -> d(x, "distance")));
        return o("parcelShops", toArray(out.subList(0, Math.min(out.size(), r.qi("maxResult", 20)))));
    }

        Object voucherPage(Req r) {
        JsonObject u = session(r);
        if (u == null) return unauthorized();
        List<JsonObject> v = st.vouchersOf(u);
        Collections.reverse(v);
        int n = Math.max(1, Integer.parseInt(r.g(2))), from = Integer.parseInt(r.g(1)) * n;
        return toArray(v.subList(Math.min(v.size(), from), Math.min(v.size(), from + n)));
    }

    /** Claim credit: a valid voucher of the caller's order is refunded into the wallet. */
    Object claim(Req r, boolean refund) {
        JsonObject u = session(r);
        if (u == null) return unauthorized();
        JsonObject v = st.vouchersOf(u).stream().filter(x -> r.g(1).equalsIgnoreCase(s(x, "voucherCode"))).findFirst().orElse(null);
        if (v == null || (!refund && !Objects.equals(s(v, "productOrderId"), r.q("orderNumber"))))
            return error(400, "2010", "The voucher code and order number do not match.");
        if (!"VALID".equals(s(v, "status"))) return error(400, "2011", "This voucher cannot be refunded.");
        JsonObject res = o("voucher", v.deepCopy(), "details", o("refundType", "CREDIT", "creditRefundAmount", d(v, "price"), "nonRefundableCreditAmount", 0));
        if (refund) {
            JsonObject w = st.wallet(u, s(v, "currency"));
            w.addProperty("balance", money(d(w, "balance") + d(v, "price")));
            list(w, "transactions").asList().add(0, o("amount", d(v, "price"), "date", System.currentTimeMillis(), "type", "CREDIT"));
            v.addProperty("status", "REFUNDED");
        }
        return res;
    }

    /** A one-page PDF of the caller's voucher. */
    Object voucherPdf(Req r) {
        JsonObject u = session(r);
        if (u == null) return unauthorized();
        JsonObject v = st.vouchersOf(u).stream().filter(x -> r.g(1).equals(s(x, "voucherCode")) || r.g(1).equals(s(x, "orderLineId"))).findFirst().orElse(null);
        if (v == null) return null;
        String text = ("Voucher " + s(v, "voucherCode") + " - " + s(v, "title") + " - " + s(v, "dealProduct")).replaceAll("[()\\\\]", "");
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", null};
        String stream = "BT /F1 14 Tf 50 780 Td (" + text + ") Tj ET";
        objs[4] = "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 6\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        Reply rp = new Reply(200, null).type("application/pdf");
        rp.bytes = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        return rp;
    }

    // ---- wishlist
    JsonObject wishlist(JsonObject w) {
        JsonArray ds = new JsonArray();
        for (JsonElement id : list(w, "dealIds")) if (st.deal(id.getAsString()) != null) ds.add(shown(st.deal(id.getAsString())));
        return o("id", s(w, "id"), "customerToken", s(w, "customerToken"), "deals", ds);
    }

    Object createWishlist(Req r) {
        JsonObject w = o("id", "w" + st.next(), "customerToken", r.q("customerToken"), "dealIds", new JsonArray());
        if (r.q("customerToken") != null)
            for (JsonObject other : st.wishlists.values()) if (r.q("customerToken").equals(s(other, "customerToken"))) w = other;
        if (!list(w, "dealIds").contains(new com.google.gson.JsonPrimitive(r.g(1)))) list(w, "dealIds").add(r.g(1));
        st.wishlists.put(s(w, "id"), w);
        return wishlist(w);
    }

    Object wishlistEdit(Req r, boolean add) {
        JsonObject w = st.wishlists.get(r.g(1));
        if (w == null) return null;
        JsonArray ids = list(w, "dealIds");
        if (r.g(2).equals("all")) ids.asList().clear();
        else if (!add) ids.remove(new com.google.gson.JsonPrimitive(r.g(2)));
        else if (!ids.contains(new com.google.gson.JsonPrimitive(r.g(2)))) ids.add(r.g(2));
        return wishlist(w);
    }

    Object mergeWishlist(Req r) {
        JsonObject w = st.wishlists.get(r.g(1));
        if (w == null) return null;
        for (JsonObject op : objs(list(r.json(), "operations")))
            if ("/customerToken".equals(s(op, "path"))) {
                String ct = s(op, "value");
                for (JsonObject other : new ArrayList<>(st.wishlists.values()))
                    if (other != w && ct != null && ct.equals(s(other, "customerToken"))) {
                        for (JsonElement id : list(other, "dealIds")) if (!list(w, "dealIds").contains(id)) list(w, "dealIds").add(id);
                        st.wishlists.remove(s(other, "id"));
                    }
                w.addProperty("customerToken", ct);
            }
        return wishlist(w);
    }

    // ---- payment: declined unless paid; a paid order turns the lines into vouchers
    Object pay(Req r) {
        if (!st.paid) return new Reply(402, o("reasonCode", "DECLINED", "errorCode", 2001, "errorDescription", "Your payment was declined.",
                "status", "FAILURE"));
        JsonObject j = r.json(), u = who(r);
        List<JsonObject> lines = new ArrayList<>();
        collectLines(j, lines);
        JsonObject basket = st.baskets.get(s(j, "basketId"));
        if (basket == null && u != null)
            basket = st.baskets.values().stream().filter(b -> s(u, "customerToken").equals(s(b, "customerToken"))).findFirst().orElse(null);
        if (lines.isEmpty() && basket != null) lines = objs(list(basket, "products"));
        String currency = lines.isEmpty() || st.product(s(lines.get(0), "id")) == null ? "GBP" : s(st.product(s(lines.get(0), "id"))[0], "currency");
        double wallet = 0;
        if (basket != null && u != null && (b(j, "wallet") || b(j, "useWallet")))
            wallet = d(obj(st.checkout(basket, u, null, true), "orderSummary"), "totalWalletAmount");
        JsonObject order = st.order(u, lines, wallet, currency);
        if (basket != null) list(basket, "products").asList().clear();
        return o("status", "SUCCESS", "productOrder", o("id", s(order, "id")), "productOrderId", s(order, "id"));
    }

    /** Order lines anywhere in the body: objects with dealVoucherProductId (and quantity). */
    static void collectLines(JsonElement e, List<JsonObject> out) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collectLines(x, out));
        else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("dealVoucherProductId")) out.add(Store.o("id", s(o, "dealVoucherProductId"), "quantity", (int) Math.max(1, d(o, "quantity"))));
            else o.entrySet().forEach(x -> collectLines(x.getValue(), out));
        }
    }
}
