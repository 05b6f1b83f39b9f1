// Stands in for the shop's after-purchase voucher APIs (redeem, extend, protection refund, returns, add-on payments) on ShopServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

import static stubserver.Store.*;

final class VoucherRoutes {
    private final Store st;
    private final Routes t;
    private final Set<String> challenges = new HashSet<>(); // the 3-D Secure challenges given and not yet answered

    private VoucherRoutes(Store st, Routes t) { this.st = st; this.t = t; }

    static void install(ShopServer s, Routes t) {
        VoucherRoutes v = new VoucherRoutes(s.store, t);
        s.on("PUT", "/v1/vouchers/redeem/validate-all-vouchers", v::validate);
        s.on("POST", "/payment/bt/redemptiononapp", v::redeem);
        s.on("GET", "/v1/voucher/vve", r -> v.mine(r, null) == null ? Routes.unauthorized()
                : toArray(v.mine(r, x -> x.has("extensionPrice") && "VALID".equals(s(x, "status"))).stream().map(v::extension).collect(Collectors.toList())));
        s.on("GET", "/v1/voucher/pmv/refund/([^/]+)", r -> v.pmv(r, false));
        s.on("POST", "/v1/voucher/pmv/refund/([^/]+)", r -> v.pmv(r, true));
        s.on("GET", "/v1/create-return-order/([^/]+)", v::startReturn);
        s.on("POST", "/legacy/v1/returns/(?:returns-label|pdf)/([^/]+)", t::voucherPdf);
        s.on("POST", "/payment/(?:bt|cs)/addon/.+", v::addon);
        s.on("POST", "/payment/pay-cs", r -> Optional.<Object>ofNullable(v.challenge(r)).orElseGet(() -> t.pay(r)));
        s.on("GET", "/v1/order-addon/([^/]+)", v::offers);
        s.on("GET", "/v1/complementary-deals/([^/]+)", v::complementary);
        s.on("POST", "/v1/voucher/([^/]+)/gift", v::gift);
    }

    /** The caller's vouchers that pass the filter (all when null); null when nobody is logged in. */
    List<JsonObject> mine(Req r, java.util.function.Predicate<JsonObject> keep) {
        JsonObject u = t.who(r);
        return u == null ? null : st.vouchersOf(u).stream().filter(x -> keep == null || keep.test(x)).collect(Collectors.toList());
    }

    static boolean redeemable(JsonObject v) {
        return "payment_captured".equalsIgnoreCase(s(v, "orderLineStatus")) && !b(v, "printable") && !b(v, "expired");
    }

    /** The typed code and, with validateAll, the caller's other redeemable vouchers of the same merchant. */
    Object validate(Req r) {
        JsonObject q = obj(r.json(), "voucherAllValidate");
        List<JsonObject> all = mine(r, VoucherRoutes::redeemable);
        if (all == null) return Routes.unauthorized();
        String code = s(q, "voucherCode");
        JsonObject typed = all.stream().filter(x -> s(x, "voucherCode").equalsIgnoreCase(code)).findFirst().orElse(null);
        JsonArray valid = new JsonArray(), invalid = new JsonArray();
        if (typed == null) invalid.add(code);
        else for (JsonObject x : all)
            if (x == typed || (b(q, "validateAll") && Objects.equals(s(x, "businessName"), s(typed, "businessName")))) valid.add(item(x));
        return o("validVoucherCodes", valid, "invalidVoucherCodes", invalid);
    }

    static JsonObject item(JsonObject v) {
        JsonObject p = o("dealId", v.get("dealId"), "productId", v.has("productId") ? v.get("productId") : v.get("dealId"), "title", s(v, "dealProduct"),
                "imageUrl", s(v, "image"), "price", v.get("price"), "currency", s(v, "currency"), "deliveryOptionTypeId", (int) d(v, "deliveryOptionTypeId"),
                "productDeliveryOptions", list(v, "productDeliveryOptions"));
        return o("voucherCode", s(v, "voucherCode"), "merchantName", s(v, "businessName"), "product", p);
    }

    /** Redeems the vouchers: free postage needs no payment, a postage charge is declined until paid. */
    Object redeem(Req r) {
        JsonObject j = r.json();
        if (d(j, "cashAmount") > 0 && !st.paid)
            return new Reply(402, o("status", "FAILURE", "errorDescription", "Your payment was declined."));
        JsonArray done = new JsonArray();
        for (JsonObject x : objs(list(j, "vouchers")))
            for (JsonObject v : objs(st.vouchers))
                if (s(v, "voucherCode").equals(s(x, "voucherCode")) && redeemable(v)) {
                    v.addProperty("orderLineStatus", "redeemed");
                    v.addProperty("deliveryStatus", "processing order");
                    v.addProperty("status", "REDEEMED");
                    v.add("deliveryAddress", obj(j, "userInfo"));
                    done.add(o("orderLineCode", s(v, "voucherCode"), "orderLineStatus", "redeemed"));
                }
        if (done.size() == 0) return new Reply(400, o("status", "FAILURE", "errorDescription", "These vouchers cannot be redeemed."));
        return o("message", "SUCCESS", "productOrderId", s(j, "productOrderId"), "vouchers", done);
    }

    static String day(long ms) {
        return new SimpleDateFormat("d MMM yyyy", Locale.UK).format(new Date(ms));
    }

    /** A validity extension offer: 90 days past the voucher's expiry at its extension price. */
    JsonObject extension(JsonObject v) {
        return o("orderLineId", v.get("orderLineId"), "productOrderId", v.get("productOrderId"), "dealVoucherId", v.get("orderLineId"),
                "voucherTitle", s(v, "title"), "extensionDate", day((long) d(v, "expiryDate") + 90L * 86400000),
                "extensionPrice", o("amount", s(v, "extensionPrice"), "currency", s(v, "currency")), "image", o("imageUrl", s(v, "image")));
    }

    /** Protection refund: the reasons and amount, then the refund (cash, or credit into the wallet). */
    Object pmv(Req r, boolean refund) {
        List<JsonObject> m = mine(r, x -> r.g(1).equals(s(x, "voucherCode")) && "PROTECTED".equals(s(x, "protectMyVoucherStatus")));
        if (m == null) return Routes.unauthorized();
        if (m.isEmpty()) return Routes.error(400, "2012", "This voucher is not protected.");
        JsonObject v = m.get(0);
        if (!refund)
            return o("voucherCode", s(v, "voucherCode"), "amount", String.format("%.2f", d(v, "price")), "currency", s(v, "currency"),
                    "cashRefundAvailable", b(v, "cashRefundAvailable"), "contactCustomerServices", false, "pmvRefundReason", obj(v, "pmvRefundReasons"));
        JsonObject q = obj(r.json(), "protectMyVoucherRefundRequest");
        if (q == null || !obj(v, "pmvRefundReasons").has(String.valueOf(s(q, "refundReasonId"))))
            return Routes.error(400, "2013", "Please choose a reason.");
        boolean cash = b(q, "cashRefund") && b(v, "cashRefundAvailable");
        if (!cash) {
            JsonObject w = st.wallet(t.who(r), s(v, "currency"));
            w.addProperty("balance", money(d(w, "balance") + d(v, "price")));
            list(w, "transactions").asList().add(0, o("amount", d(v, "price"), "date", System.currentTimeMillis(), "type", "CREDIT"));
        }
        v.addProperty("protectMyVoucherStatus", "REFUNDED");
        v.addProperty("status", "REFUNDED");
        v.addProperty("deliveryStatus", "Refunded");
        return o("voucherCode", s(v, "voucherCode"), "amount", String.format("%.2f", d(v, "price")), "currency", s(v, "currency"), "cashRefundAvailable", cash);
    }

    /** Starts a return of a returnable voucher: the return page to open, and the voucher marked as requested. */
    Object startReturn(Req r) {
        List<JsonObject> m = mine(r, x -> r.g(1).equals(s(x, "voucherCode")) && b(obj(x, "returnsPortal"), "returnable"));
        if (m == null) return Routes.unauthorized();
        if (m.isEmpty()) return Routes.error(400, "2014", "This item cannot be returned.");
        JsonObject v = m.get(0), p = obj(v, "returnsPortal");
        p.addProperty("autoRefundType", r.q("autoRefundType"));
        p.addProperty("trackingUrl", st.base + "/returns/track/" + s(v, "voucherCode"));
        v.addProperty("deliveryStatus", "Return Requested");
        return o("result", "SUCCESS", "data", o("url", st.base + "/returns/" + s(v, "voucherCode") + "?autoRefundType=" + r.q("autoRefundType")));
    }

    /** Sends a giftable voucher of the caller as a gift to the named recipient. */
    Object gift(Req r) {
        List<JsonObject> m = mine(r, x -> r.g(1).equals(s(x, "voucherCode")) && b(x, "giftable") && !b(x, "gifted"));
        if (m == null) return Routes.unauthorized();
        JsonObject j = r.json();
        if (m.isEmpty() || s(j, "recipientEmail") == null || !s(j, "recipientEmail").contains("@"))
            return Routes.error(400, "2015", "This voucher cannot be sent as a gift.");
        JsonObject v = m.get(0);
        v.addProperty("gifted", true);
        v.addProperty("giftType", s(j, "giftType"));
        v.add("giftRecipient", j);
        return v;
    }

    /** Objects anywhere in the body that name an addonType. */
    static void collect(com.google.gson.JsonElement e, List<JsonObject> out) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, out));
        else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has("addonType")) out.add(e.getAsJsonObject());
            else e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue(), out));
        }
    }

    /** The add-ons offered after an order: VIP to a user who may join, extension and protection of the order's vouchers, less those excluded. */
    Object offers(Req r) {
        List<JsonObject> m = mine(r, x -> r.g(1).equals(s(x, "productOrderId")));
        if (m == null) return Routes.unauthorized();
        JsonObject u = t.who(r), plan = objs(st.deals).stream().filter(x -> "vip-membership".equals(cat(x))).findFirst().orElse(null);
        boolean vipOut = "true".equals(r.q("excludeVip")), eligible = plan != null && !b(u, "vipUser")
                && List.of("ELIGIBLE", "UN_TICKED", "RENEW").contains(String.valueOf(s(u, "userVipStatus")));
        JsonArray vve = new JsonArray(), pmv = new JsonArray();
        double vveTotal = 0, pmvTotal = 0;
        for (JsonObject x : m) {
            boolean vveOut = r.qs("excludeVve").contains(s(x, "orderLineId")), pmvOut = r.qs("excludePmv").contains(s(x, "orderLineId"));
            if (x.has("extensionPrice") && "VALID".equals(s(x, "status"))) {
                JsonObject e = extension(x);
                e.addProperty("quantity", 1);
                e.addProperty("excludedByUser", vveOut);
                vve.add(e);
                if (!vveOut) vveTotal += d(x, "extensionPrice");
            }
            if (x.has("protectionPrice") && !x.has("protectMyVoucherStatus")) {
                pmv.add(o("voucherCode", s(x, "voucherCode"), "voucherTitle", s(x, "title"), "dealVoucherId", s(x, "orderLineId"), "orderLineId", s(x, "orderLineId"),
                        "productOrderId", s(x, "productOrderId"), "protectMyVoucherPrice", o("amount", d(x, "protectionPrice"), "currency", s(x, "currency")),
                        "refundUntilDate", day(Long.parseLong(s(x, "purchasedDate")) + 14L * 86400000), "excludedByUser", pmvOut));
                if (!pmvOut) pmvTotal += d(x, "protectionPrice");
            }
        }
        JsonObject vip = plan == null ? o("eligible", false) : o("eligible", eligible, "excludedByUser", vipOut, "dealId", plan.get("id"),
                "productId", list(plan, "products").get(0).getAsJsonObject().get("id"), "title", s(plan, "title"), "price", d(plan, "price"),
                "originalPrice", d(plan, "originalPrice"), "currency", "GBP", "vipOptInValidity", String.valueOf((int) d(plan, "validityMonths")),
                "vipMembershipText", s(plan, "headline"), "vipComplianceText", s(plan, "vipComplianceText"), "vipRenewalDate", renewal(plan));
        double vipPrice = eligible && !vipOut ? d(plan, "price") : 0;
        return o("addonSummary", o("currency", "GBP", "totalAddOnAmount", money(vveTotal + pmvTotal + vipPrice)), "vip", vip,
                "voucherValidityDto", o("totalPrice", String.valueOf(money(vveTotal)), "vouchersValidityExtension", vve),
                "protectMyVoucherDto", o("totalPrice", String.valueOf(money(pmvTotal)), "vouchersAvailableForPmv", pmv));
    }

    /** When a plan joined today renews: its validity months from now, in epoch milliseconds. */
    static String renewal(JsonObject plan) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, (int) d(plan, "validityMonths"));
        return String.valueOf(c.getTimeInMillis());
    }

    /** Deals to go with an order: others of its deals' categories that it did not buy; each product carries its friendlyName (the option's label). */
    Object complementary(Req r) {
        List<JsonObject> m = mine(r, x -> r.g(1).equals(s(x, "productOrderId")));
        if (m == null) return Routes.unauthorized();
        Set<String> bought = m.stream().map(x -> s(x, "dealId")).collect(Collectors.toSet());
        Set<String> cats = bought.stream().map(st::deal).filter(Objects::nonNull).map(Store::cat).collect(Collectors.toSet());
        return o("deals", toArray(st.select(d -> cats.contains(cat(d)) && !bought.contains(s(d, "id")) && !b(d, "soldOut"))
                .stream().limit(4).map(Routes::shown).peek(c -> objs(list(c, "products")).forEach(p -> p.addProperty("friendlyName", s(p, "title"))))
                .collect(Collectors.toList())));
    }

    /** A CyberSource card call: 3-D Secure challenge (reason 475) first; null once the call names a challenge it was given. */
    Reply challenge(Req r) {
        JsonObject tds = obj(r.json(), "threeDs");
        if (tds != null && challenges.remove(s(tds, "processorTransactionId"))) return null;
        String tx = "cs-tx-" + st.next();
        challenges.add(tx);
        return new Reply(400, o("status", "FAILURE", "reasonCode", 475, "productOrderId", st.next(), "payerAuthEnrollReply_transactionId", tx,
                "payerAuthEnrollReply_paReq", "pareq-" + tx, "payerAuthEnrollReply_acsUrl", st.base + "/acs/" + tx));
    }

    /** Pays post-purchase add-ons (declined until paid): a validity extension moves the voucher's expiry, a bought product (DVP) becomes an order. */
    Object addon(Req r) {
        Reply c = r.path.contains("/cs/") ? challenge(r) : null;
        if (c != null) return c;
        if (!st.paid) return new Reply(402, o("reasonCode", "DECLINED", "errorCode", 2001, "errorDescription", "Your payment was declined.", "status", "FAILURE"));
        List<JsonObject> addons = new ArrayList<>();
        collect(r.json(), addons);
        List<JsonObject> bought = addons.stream().filter(a -> "DVP".equals(s(a, "addonType"))).map(a -> o("id", s(a, "dealVoucherProductId"), "quantity", 1)).collect(Collectors.toList());
        String orderId = bought.isEmpty() ? String.valueOf(st.next() * 1000 + 17) : s(st.order(t.who(r), bought, 0, "GBP"), "id");
        for (JsonObject a : addons) // the order line names the voucher
            for (JsonObject v : objs(st.vouchers))
                if (Objects.equals(s(v, "orderLineId"), s(a, "orderLineId")) && "VVE".equals(s(a, "addonType")) && v.has("extensionPrice")) {
                    v.addProperty("expiryDate", (long) d(v, "expiryDate") + 90L * 86400000);
                    v.addProperty("customerVoucherExtensionDate", day((long) d(v, "expiryDate")));
                    v.remove("extensionPrice");
                } else if (Objects.equals(s(v, "orderLineId"), s(a, "orderLineId")) && "PLA".equals(s(a, "addonType"))) {
                    v.addProperty("payLaterPaid", true);
                } else if (Objects.equals(s(v, "orderLineId"), s(a, "orderLineId")) && "PMV".equals(s(a, "addonType")) && v.has("protectionPrice")) {
                    v.addProperty("protectMyVoucherStatus", "PROTECTED");
                }
        return o("status", "SUCCESS", "productOrder", o("id", orderId), "productOrderId", orderId);
    }
}
