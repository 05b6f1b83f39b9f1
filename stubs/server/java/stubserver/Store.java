// Stands in for the shop's back end data and state (catalogue, users, baskets, wishlists, orders) behind ShopServer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Data folder (any file may be missing): locations, categories (one "local": true stands for the city tab;
 * subCategories), deals (id, title, category, subCategory, location = city or none for national, price/originalPrice
 * or products, business, reviews, tags, display...), users (with password), vouchers and wallet (by e-mail),
 * promocodes (code, discount %, minSpend, category/subCategory + endDate for the banner), tiles, notifications,
 * addresses (postcode lookup), parcelshops (click & collect, by site), version.json, settings.json (the A/B and remote settings
 * that the Remote Config and Target stand-ins read: name → value) and pages/ (*.html, or *.json for a full static page).
 */
final class Store {
    /**
     * Shared converter that o() uses to turn plain Java values into JSON trees, and that prep uses
     * for default image lists.
     */
    static final Gson GSON = new Gson();
    /**
     * Each array holds the content of its data file, loaded once and changed in place (order()
     * adds vouchers, wallet() adds wallets); a data file that does not exist gives an empty array.
     */
    final JsonArray locations, categories, deals, users, vouchers, wallets, tiles, notifications, promoCodes, addresses, parcelShops, pages;
    /**
     * When its file exists, each must hold a JSON object, else getAsJsonObject throws and the
     * store is not built; ShopServer hands both out live for tests to edit.
     */
    final JsonObject version, settings;
    /**
     * sessions maps a random token to the very user object in users, so edits to that user show
     * through the session; baskets and wishlists keep insertion order.
     */
    final Map<String, JsonObject> sessions = new HashMap<>(), baskets = new LinkedHashMap<>(), wishlists = new LinkedHashMap<>();
    /**
     * Every order() result is appended here, oldest first.
     */
    final List<JsonObject> orders = new ArrayList<>();
    /**
     * Written through ShopServer.setPaymentsPaid from the test's thread and read while serving
     * requests; volatile makes the latest write visible to the server's threads.
     */
    volatile boolean paid;
    /**
     * ShopServer sets this to its base URL once the port is known; it is empty until then.
     */
    String base = "";
    /**
     * Counter behind next(); the first number handed out is 7001, because next() increments before
     * returning.
     */
    private int seq = 7000;

    /**
     * Loads every file, then the pages, then gives tokens to users and preps deals; prep must run
     * after locations and categories are read, since it looks both up.
     */
    Store(Path dir) throws IOException {
        locations = arr(dir, "locations.json");
        categories = arr(dir, "categories.json");
        deals = arr(dir, "deals.json");
        users = arr(dir, "users.json");
        vouchers = arr(dir, "vouchers.json");
        wallets = arr(dir, "wallet.json");
        tiles = arr(dir, "tiles.json");
        notifications = arr(dir, "notifications.json");
        promoCodes = arr(dir, "promocodes.json");
        addresses = arr(dir, "addresses.json");
        parcelShops = arr(dir, "parcelshops.json");
        version = Files.exists(dir.resolve("version.json")) ? read(dir.resolve("version.json")).getAsJsonObject() : new JsonObject();
        settings = Files.exists(dir.resolve("settings.json")) ? read(dir.resolve("settings.json")).getAsJsonObject() : new JsonObject();
        pages = new JsonArray();
        // Pages are read in sorted file order, so each page's id (its position plus one) is the
        // same on every start.
        if (Files.isDirectory(dir.resolve("pages")))
            try (Stream<Path> s = Files.list(dir.resolve("pages"))) {
                for (Path p : s.sorted().collect(Collectors.toList())) {
                    String text = Files.readString(p), name = p.getFileName().toString();
                    // A .json page keeps its own fields but always gets a fresh id; with no url it
                    // takes its file name with .html, so about.json gets about.html.
                    if (name.endsWith(".json")) {
                        JsonObject page = JsonParser.parseString(text).getAsJsonObject();
                        if (!page.has("url")) page.addProperty("url", name.replace(".json", ".html"));
                        page.addProperty("id", pages.size() + 1);
                        pages.add(page);
                        continue;
                    }
                    // Any file not ending in .json is read as HTML; t + 7 skips the seven
                    // characters of <title>, and a file holding <title> must also hold </title> or
                    // substring throws.
                    int t = text.indexOf("<title>");
                    String title = t < 0 ? name.replace(".html", "") : text.substring(t + 7, text.indexOf("</title>"));
                    // An HTML page with no title is named after its file without .html, so
                    // faq.html shows as faq; every such page is ACTIVE.
                    pages.add(o("id", pages.size() + 1, "url", name, "displayName", title, "text", text, "status", "ACTIVE"));
                }
            }
        // Users without a customerToken get one from the shared counter in file order, so the
        // first such user gets ct-7001.
        for (JsonElement u : users) if (!u.getAsJsonObject().has("customerToken")) u.getAsJsonObject().addProperty("customerToken", "ct-" + next());
        // Each deal is prepped exactly once, here; prep replaces the category string with an
        // object, so a second pass would read JSON text as the short name.
        for (JsonElement d : deals) prep(d.getAsJsonObject());
    }

    /**
     * Synchronized so request threads sharing the counter never get the same number; the customer
     * tokens, order ids, voucher codes and order line ids in this class all come from it.
     */
    synchronized int next() { return ++seq; }

    /**
     * Reads UTF-8; malformed JSON throws Gson's JsonSyntaxException, which stops the store from
     * being built.
     */
    private static JsonElement read(Path p) throws IOException { return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)); }

    /**
     * A data file that exists must hold a JSON array, else getAsJsonArray throws.
     */
    private static JsonArray arr(Path dir, String f) throws IOException {
        return Files.exists(dir.resolve(f)) ? read(dir.resolve(f)).getAsJsonArray() : new JsonArray();
    }

    // ---- JSON helpers
    static JsonObject o(Object... kv) {
        // kv alternates keys and values, so o("a", 1, "b", x) gives {"a":1,"b":x}; an odd count
        // throws ArrayIndexOutOfBoundsException.
        JsonObject r = new JsonObject();
        // JsonElements are added as they are, not copied, so the result shares them with their
        // source; other values, null included, go through Gson, and null becomes JSON null.
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return r;
    }

    static String s(JsonObject o, String k) {
        // A null object, a missing key or JSON null gives null; a primitive gives its text (69
        // gives "69", true gives "true"), an object or array gives its JSON text.
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        // Missing or non-numeric values count as 0, so "abc" gives 0 and "12.5" gives 12.5.
        String v = s(o, k);
        try { return v == null ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    /**
     * True only for JSON true or the exact string "true"; "TRUE" and a missing key give false.
     */
    static boolean b(JsonObject o, String k) { return "true".equals(s(o, k)); }

    /**
     * Null when the object is null, or the key is absent or not an object.
     */
    static JsonObject obj(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null; }

    /**
     * A missing or non-array key gives a new empty array that is not attached to o, so adding to
     * it changes nothing in o.
     */
    static JsonArray list(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }

    static List<JsonObject> objs(JsonArray a) {
        // Every element must be an object, else getAsJsonObject throws; the list holds the store's
        // own objects, so edits reach the data.
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonArray toArray(Collection<JsonObject> c) {
        // The same objects are added, not copies.
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }

    /**
     * Rounds to pennies with Math.round, so 10 / 3 becomes 3.33.
     */
    static double money(double v) { return Math.round(v * 100) / 100.0; }

    /** An amount as the app's String fields show it: 69 rather than 69.0. */
    static Number n(double v) { return v == Math.rint(v) ? (Number) (long) v : (Number) money(v); }

    // ---- catalogue
    JsonObject category(String shortName) {
        // Case-insensitive match on shortName, where the first match wins; a null name finds
        // nothing.
        return objs(categories).stream().filter(c -> shortName != null && shortName.equalsIgnoreCase(s(c, "shortName"))).findFirst().orElse(null);
    }

    /**
     * Same rule as category(), over the locations.
     */
    JsonObject location(String shortName) {
        return objs(locations).stream().filter(l -> shortName != null && shortName.equalsIgnoreCase(s(l, "shortName"))).findFirst().orElse(null);
    }

    /** Fills the fields the app's Deal model reads from the few the data gives. */
    private void prep(JsonObject d) {
        // Reads the raw category, subcategory and location before they are overwritten below.
        String id = s(d, "id"), cat = s(d, "category"), sub = s(d, "subCategory"), loc = s(d, "location");
        JsonArray ps = list(d, "products");
        if (ps.size() == 0) {
            // A deal with no products gets one built from its own price fields, with an id of the
            // deal id times ten plus one, so deal 42 gets product 421 (the deal id must then be a
            // whole number); d.add attaches it, because list may return a detached array.
            ps.add(o("id", Integer.parseInt(id) * 10 + 1, "title", s(d, "title"), "price", d(d, "price"), "originalPrice", d(d, "originalPrice")));
            d.add("products", ps);
        }
        JsonObject cheapest = null;
        for (JsonObject p : objs(ps)) {
            // A missing original price, or one below the price, is raised to the price, so price
            // 30 with originalPrice 20 shows a saving of 0 rather than a negative one.
            if (!p.has("originalPrice") || d(p, "originalPrice") < d(p, "price")) p.addProperty("originalPrice", d(p, "price"));
            // For originalPrice 50 and price 35: discount 15, discountPercentage round(1500 / 50)
            // = 30, displayDiscount true.
            double save = money(d(p, "originalPrice") - d(p, "price"));
            p.addProperty("price", n(d(p, "price")));
            p.addProperty("originalPrice", n(d(p, "originalPrice")));
            p.addProperty("discount", n(save));
            // A zero original price gives 0 percent instead of dividing by zero.
            p.addProperty("discountPercentage", d(p, "originalPrice") == 0 ? 0 : Math.round(100 * save / d(p, "originalPrice")));
            p.addProperty("displayDiscount", save > 0);
            // Flags, caps and counts are only defaulted when the data leaves them out; the data's
            // own values win.
            for (String k : new String[]{"soldOut", "hasDeposit", "vipExclusive", "dailyPurchaseCapReached", "weeklyPurchaseCapReached"})
                if (!p.has(k)) p.addProperty(k, false);
            for (String k : new String[]{"maxPurchasableQuantity", "purchaseCap"}) if (!p.has(k)) p.addProperty(k, 10);
            for (String k : new String[]{"totalBought", "postagePrice"}) if (!p.has(k)) p.addProperty(k, 0);
            // Picks the cheapest product, the first on a tie; the deal's headline price fields are
            // then copied from it, so products at 20 and 15 make the deal show 15.
            if (cheapest == null || d(p, "price") < d(cheapest, "price")) cheapest = p;
        }
        for (String k : new String[]{"price", "originalPrice", "discount", "discountPercentage"}) d.add(k, cheapest.get(k));
        // EUR only when the deal's location is known and its countryCode is ie in any case;
        // national deals, with no location, are GBP.
        if (!d.has("currency")) d.addProperty("currency", loc != null && location(loc) != null && "ie".equalsIgnoreCase(s(location(loc), "countryCode")) ? "EUR" : "GBP");
        JsonObject c = category(cat);
        // The category string becomes an object, named from the category's linkText or from the
        // raw short name when the category is unknown; travel deals are travel, deals with no
        // location are national, and others are local.
        d.add("category", o("shortName", cat, "name", c == null ? cat : s(c, "linkText"),
                "canonicalPathType", "travel".equals(cat) ? "travel" : loc == null ? "national" : "local"));
        if (sub != null) {
            // Unlike the category lookup, the subcategory's short name must match exactly, case
            // included.
            JsonObject sc = c == null ? null : objs(list(c, "subCategories")).stream().filter(x -> sub.equals(s(x, "shortName"))).findFirst().orElse(null);
            d.add("subCategory", o("shortName", sub, "name", sc == null ? sub : s(sc, "linkText")));
        }
        // Deal 5 in food at london gets urlPrefix /deal/london/food and urlPath
        // /deal/london/food/5; a deal with no location uses shop in place of the city.
        String prefix = "/deal/" + (loc == null ? "shop" : loc) + "/" + cat;
        d.addProperty("urlPrefix", prefix);
        d.addProperty("urlPath", prefix + "/" + id);
        // The default image path is relative; ShopServer's Reply prefixes /images/ paths in JSON
        // answers with the base URL.
        if (!d.has("images")) d.add("images", GSON.toJsonTree(List.of(Map.of("imageUrl", "/images/deal-" + id + ".png"))));
        // Display defaults come first and the deal's own display keys are laid over them, so the
        // data wins key by key.
        JsonObject disp = o("business", true, "bought", true, "discount", true, "discountAmount", true, "showPrice", true, "quantity", true,
                "dynamicTravelDeal", false, "vipDiscountAllowed", false, "vipExclusive", false, "earlyBird", false);
        if (obj(d, "display") != null) obj(d, "display").entrySet().forEach(e -> disp.add(e.getKey(), e.getValue()));
        d.add("display", disp);
        if (!d.has("productDisplay")) d.add("productDisplay", o("type", "default"));
        for (String k : new String[]{"open", "giftable"}) if (!d.has(k)) d.addProperty(k, true);
        for (String k : new String[]{"soldOut", "priceIndicative", "pricePerPerson"}) if (!d.has(k)) d.addProperty(k, false);
        if (!d.has("totalBought")) d.addProperty("totalBought", 0);
        if (!d.has("adminFee")) d.addProperty("adminFee", "0");
        if (!d.has("soldText")) d.addProperty("soldText", "Bought");
        // reviewSummary averages the ratings: 4 and 5 give 4.5, 4 and 4 give 4 as a whole number,
        // and no reviews give 0 of 0.
        JsonArray rv = list(d, "reviews");
        double sum = 0;
        for (JsonObject r : objs(rv)) sum += d(r, "rating");
        d.add("reviewSummary", o("average", rv.size() == 0 ? 0 : n(sum / rv.size()), "total", rv.size()));
        // Without its own merchantReviewRating, the deal shares the reviewSummary object itself.
        if (!d.has("merchantReviewRating")) d.add("merchantReviewRating", d.get("reviewSummary"));
    }

    /**
     * Ids are compared as text, so a numeric id 5 matches "5"; the result is null when no deal has
     * the id.
     */
    JsonObject deal(String id) {
        return objs(deals).stream().filter(x -> s(x, "id").equals(id)).findFirst().orElse(null);
    }

    /** The deal and product a product id belongs to. */
    JsonObject[] product(String productId) {
        // Scans every deal, hidden ones included, and returns the first deal and product with that
        // id as a pair, or null.
        for (JsonObject d : objs(deals))
            for (JsonObject p : objs(list(d, "products")))
                if (s(p, "id").equals(productId)) return new JsonObject[]{d, p};
        return null;
    }

    /**
     * Meant for prepped deals, whose category and subCategory are objects; sub gives null for a
     * deal without a subcategory.
     */
    static String cat(JsonObject d) { return s(obj(d, "category"), "shortName"); }

    static String sub(JsonObject d) { return s(obj(d, "subCategory"), "shortName"); }

    /**
     * National deals, with no location, are in every city; the city match ignores case.
     */
    static boolean inCity(JsonObject d, String city) { return s(d, "location") == null || s(d, "location").equalsIgnoreCase(city); }

    /** Deals shown in lists; hidden ones (gift packs) are only bought alongside others. */
    List<JsonObject> select(Predicate<JsonObject> p) { return objs(deals).stream().filter(d -> !b(d, "hidden")).filter(p).collect(Collectors.toList()); }

    /** The gift packs on sale, by kind ("std-gpk", "ndd-gpk"), as the checkout's giftingDetails. */
    JsonObject giftPacks() {
        // Scans all deals, hidden ones too; a later product of the same kind replaces an earlier
        // one, and price 2.5 with postage 1 gives priceIncludingPostage 3.5.
        JsonObject g = new JsonObject();
        for (JsonObject d : objs(deals))
            for (JsonObject p : objs(list(d, "products")))
                if (s(p, "giftPack") != null) g.add(s(p, "giftPack"), o("dealId", d.get("id"), "productId", p.get("id"),
                        "deliveryOptionType", (int) d(p, "deliveryOptionType"), "priceIncludingPostage", d(p, "price") + d(p, "postagePrice")));
        return g;
    }

    /** Every query word is the start of a word of the deal's texts. */
    static boolean matches(JsonObject d, String q) {
        // Missing fields are left out; tags that are an array join as JSON text, whose brackets
        // and quotes the split below drops.
        String hay = Stream.of(s(d, "title"), s(d, "headline"), s(d, "description"), s(obj(d, "category"), "name"),
                s(obj(d, "subCategory"), "name"), s(obj(d, "business"), "name"), s(d, "tags")).filter(Objects::nonNull)
                .collect(Collectors.joining(" ")).toLowerCase(Locale.ROOT);
        // Words are runs of letters and digits in any script; everything else separates them.
        List<String> words = Arrays.asList(hay.split("[^\\p{L}\\p{N}]+"));
        // Each query word must start some word of the deal, so "pizz lon" matches "Pizza in
        // London"; an empty or all-punctuation query matches every deal.
        for (String w : q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
            if (!w.isEmpty() && words.stream().noneMatch(x -> x.startsWith(w))) return false;
        return true;
    }

    // ---- people
    JsonObject userByEmail(String email) {
        // The e-mail is trimmed and compared ignoring case; null finds nobody.
        return objs(users).stream().filter(u -> email != null && email.trim().equalsIgnoreCase(s(u, "email"))).findFirst().orElse(null);
    }

    JsonObject userByToken(String ct) {
        // Tokens must match exactly, case included.
        return objs(users).stream().filter(u -> ct != null && ct.equals(s(u, "customerToken"))).findFirst().orElse(null);
    }

    String newSession(JsonObject u) {
        // A random UUID without dashes, 32 hex characters; it maps to the user object itself, not
        // a copy.
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, u);
        return t;
    }

    /** The user's details as the app's UserDetailsData reads them: everything but the password. */
    static JsonObject details(JsonObject u) {
        // Works on a deep copy, so the stored user keeps its password and login link token.
        JsonObject r = u.deepCopy();
        r.remove("password");
        r.remove("loginLinkToken");
        return r;
    }

    JsonObject wallet(JsonObject u, String currency) {
        // Found by e-mail and currency, both ignoring case; user must not be null.
        for (JsonObject w : objs(wallets))
            if (s(u, "email").equalsIgnoreCase(s(w, "email")) && currency.equalsIgnoreCase(s(w, "currency"))) return w;
        // When none is found, a zero-balance wallet is created and stored, so later calls return
        // the same object; checkout creates GBP and EUR wallets for any user this way.
        JsonObject w = o("email", s(u, "email"), "currency", currency, "balance", 0, "transactions", new JsonArray());
        wallets.add(w);
        return w;
    }

    List<JsonObject> vouchersOf(JsonObject u) {
        // Matches the e-mail ignoring case, in voucher order.
        return objs(vouchers).stream().filter(v -> s(u, "email").equalsIgnoreCase(s(v, "email"))).collect(Collectors.toList());
    }

    // ---- basket and checkout
    JsonObject basketLine(JsonObject p) {
        // Works on a copy, so the caller's object is untouched; a missing quantity or one below 1
        // becomes 1, and dealId is filled from the catalogue when the product id is known.
        JsonObject l = p.deepCopy();
        if (!l.has("quantity") || d(l, "quantity") < 1) l.addProperty("quantity", 1);
        for (String k : new String[]{"giftPack", "giftWrap", "gift", "payDeposit"}) if (!l.has(k)) l.addProperty(k, false);
        l.addProperty("visibility", true);
        JsonObject[] dp = product(s(l, "id"));
        if (dp != null && !l.has("dealId")) l.addProperty("dealId", s(dp[0], "id"));
        return l;
    }

    /** Checkout of a basket: each line priced from the catalogue, promo code and wallet applied. */
    JsonObject checkout(JsonObject basket, JsonObject user, String promo, boolean useWallet) {
        // One entry per deal, in the order its first line appears.
        Map<String, JsonObject> byDeal = new LinkedHashMap<>();
        double total = 0, orig = 0;
        // Ends as the currency of the last priced line's deal; an empty basket stays GBP.
        String currency = "GBP";
        for (JsonObject l : objs(list(basket, "products"))) {
            JsonObject[] dp = product(s(l, "id"));
            // Lines whose product is not in the catalogue are skipped, so they add nothing to any
            // total.
            if (dp == null) continue;
            JsonObject deal = dp[0], p = dp[1];
            currency = s(deal, "currency");
            // The quantity is cut to a whole number (2.7 gives 2) and a missing one gives 0;
            // prices come from the catalogue, not from the line.
            int qty = (int) d(l, "quantity");
            // Three at 9.99 give a line of 29.97; orig sums unrounded original prices for the
            // saving below.
            double line = money(qty * d(p, "price"));
            total += line;
            orig += qty * d(p, "originalPrice");
            // Built the first time a deal appears; category and display are the catalogue's own
            // objects, not copies, and the image is the deal's first.
            JsonObject cd = byDeal.computeIfAbsent(s(deal, "id"), k -> o("id", deal.get("id"), "title", s(deal, "title"), "headline", s(deal, "headline"),
                    "urlPrefix", s(deal, "urlPrefix"), "currency", s(deal, "currency"), "category", deal.get("category"),
                    "subCategory", deal.has("subCategory") ? deal.get("subCategory") : deal.get("category"), "display", deal.get("display"),
                    "productDisplay", deal.get("productDisplay"), "business", deal.has("business") ? deal.get("business") : new JsonObject(),
                    "image", list(deal, "images").get(0), "shareUrl", s(deal, "urlPath"), "status", "LIVE", "open", true, "live", true,
                    "purchasable", true, "walletAllowed", true, "giftable", b(deal, "giftable"),
                    "giftingOptions", deal.has("giftingOptions") ? deal.get("giftingOptions") : GSON.toJsonTree(List.of("none", "e_gift")), "visibility", true, "products", new JsonArray(),
                    "totalDealOrderAmount", 0, "finalDealOrderAmount", 0));
            // A deep copy, so per-checkout fields never reach the catalogue product.
            JsonObject cp = p.deepCopy();
            cp.remove("images");
            cp.add("quantity", l.get("quantity"));
            cp.addProperty("totalProductAmount", line);
            cp.addProperty("finalProductAmount", line);
            cp.addProperty("totalProductAmountIncludingAdminFee", line);
            cp.addProperty("priceIncludingAdminFee", d(p, "price"));
            cp.addProperty("status", "LIVE");
            cp.addProperty("live", true);
            cp.addProperty("purchasable", true);
            cp.addProperty("postagePrice", d(p, "postagePrice"));
            for (String k : new String[]{"gift", "giftPack", "giftWrap", "payDeposit"}) cp.addProperty(k, b(l, k));
            for (String k : new String[]{"checkInDate", "checkOutDate", "numberOfNights"}) if (l.has(k)) cp.add(k, l.get(k));
            if (obj(l, "gifting") != null) cp.add("gifting", l.get("gifting"));
            cp.add("userDealInfo", o("purchaseCapReached", false, "maxQuantityUserCanBuy", (int) d(p, "maxPurchasableQuantity")));
            cp.add("image", list(deal, "images").get(0));
            if (!cp.has("productDeliveryOptions")) cp.add("productDeliveryOptions", new JsonArray());
            // Without stock data a line has 100 left; the deal entry sums its lines, so two such
            // lines give 200.
            cp.addProperty("totalRemaining", p.has("totalRemaining") ? (int) d(p, "totalRemaining") : 100);
            cd.addProperty("totalRemaining", (int) d(cd, "totalRemaining") + (int) d(cp, "totalRemaining"));
            // the line's delivery option, else the default one; its cost is the postage
            for (JsonObject opt : objs(list(cp, "productDeliveryOptions"))) {
                // An option without a date gets now plus redemptionDays days, at least one day: 3
                // gives three days, a missing value gives one.
                if (!opt.has("estimatedDeliveryDate")) opt.addProperty("estimatedDeliveryDate", System.currentTimeMillis() + 86400000L * Math.max(1, (int) d(opt, "redemptionDays")));
                // A line naming a deliveryOptionType above 0 takes the option of that type, else
                // the default option; when several match the last wins, and when none does the
                // product's own postage stays.
                if (d(l, "deliveryOptionType") > 0 ? d(l, "deliveryOptionType") == d(opt, "deliveryOptionType") : b(opt, "defaultOption")) {
                    cp.add("deliveryOptionType", opt.get("deliveryOptionType"));
                    cp.addProperty("postagePrice", d(opt, "customerPostageCost"));
                }
            }
            list(cd, "products").add(cp);
            // The deal's total adds up the rounded line amounts.
            cd.addProperty("totalDealOrderAmount", money(d(cd, "totalDealOrderAmount") + line));
        }
        total = money(total);
        // The code is trimmed and matched ignoring case; null or empty means no code.
        JsonObject code = promo == null || promo.isEmpty() ? null
                : objs(promoCodes).stream().filter(c -> promo.trim().equalsIgnoreCase(s(c, "code"))).findFirst().orElse(null);
        // A found code applies only when the total is positive and at least minSpend; a total of
        // 40 with 10 percent gives promoOff 4.
        boolean applies = code != null && total >= d(code, "minSpend") && total > 0;
        double promoOff = applies ? money(total * d(code, "discount") / 100) : 0;
        double postage = 0;
        for (JsonObject cd : byDeal.values()) {
            // The promo is split by each deal's and product's share of the total: a deal of 30 in
            // 40 with a promo of 4 bears 3 and ends at 27.
            double share = total == 0 ? 0 : promoOff * d(cd, "totalDealOrderAmount") / total;
            cd.addProperty("finalDealOrderAmount", money(d(cd, "totalDealOrderAmount") - share));
            for (JsonObject cp : objs(list(cd, "products"))) {
                double pShare = total == 0 ? 0 : money(promoOff * d(cp, "totalProductAmount") / total);
                cp.addProperty("promoCodeDiscountAmount", pShare);
                cp.addProperty("finalProductAmount", money(d(cp, "totalProductAmount") - pShare));
                // Postage is each line's postagePrice times its quantity: two at 1.5 give 3.
                postage += d(cp, "postagePrice") * d(cp, "quantity");
            }
        }
        // Wallet credit counts only in the order's currency; guests have none.
        double balance = user == null ? 0 : d(wallet(user, currency), "balance");
        // A total of 40, promo of 4 and postage of 3 give due 39.
        double due = money(total - promoOff + postage);
        // With balance 10, all 10 can go and finalOrderAmount is 29; with balance 50 only 39 can;
        // fromWallet stays 0 unless useWallet.
        double applicable = Math.min(balance, due), fromWallet = useWallet ? applicable : 0; // the credit that can go to the order, and what does
        // No code gives no message; minSpend prints as a double, so 20 reads "Spend 20.0 or more".
        String msg = promo == null || promo.isEmpty() ? null : code == null ? "Sorry, that promo code is not valid."
                : applies ? (s(code, "message") != null ? s(code, "message") : "Promo code applied")
                : "Spend " + d(code, "minSpend") + " or more to use this promo code.";
        JsonArray credit = new JsonArray();
        // Balances are listed for GBP and EUR whatever the order's currency, creating zero wallets
        // for the user where none exist; the whole balance counts as refundable.
        for (String cur : new String[]{"GBP", "EUR"}) {
            double bal = user == null ? 0 : d(wallet(user, cur), "balance");
            credit.add(o("currency", cur, "balance", bal, "marketingBalance", 0, "refundableBalance", bal));
        }
        // With orig 50, total 40 and promo 4, totalSavingAmount is 14; displaySaving compares
        // original to total only; a guest gets no payment instruments and JSON null details.
        JsonObject out = o("basketId", s(basket, "id"), "deals", toArray(byDeal.values()), "wallet", useWallet,
                "giftingDetails", giftPacks(),
                "promoCode", o("value", promo == null ? "" : promo, "applicable", applies, "discount", applies ? d(code, "discount") : 0, "message", msg),
                "orderSummary", o("currency", currency, "totalOrderAmount", total, "totalSavingAmount", money(orig - total + promoOff),
                        "displaySaving", orig > total, "totalPromoCodeDiscount", promoOff, "totalPostageAmount", money(postage),
                        "finalPostageAmount", money(postage), "totalWalletAmount", money(fromWallet), "totalWalletApplicableOrderAmount", applicable,
                        "totalAdminFee", 0, "finalOrderAmount", money(due - fromWallet), "totalMerchantAmount", total),
                "userInfo", o("isVipUser", user != null && b(user, "vipUser"), "paymentOptions", o("creditBalances", credit, "paymentInstruments", list(user, "paymentInstruments")),
                        "oneClickPaymentOptions", o("paymentInstruments", List.of(o("type", "google_pay"))), // express checkout: Google Pay
                        "paymentCvvCheck", o("enabled", false), "paymentThreeDSCheck", o("enabled", true), "paymentDeviceProfile", o("enabled", false)),
                "userDetailsData", user == null ? null : details(user));
        // Runs after orderSummary exists, since the VIP summary is added into it.
        addVipOffer(out, user, due, balance, useWallet);
        return out;
    }

    /** A user who may join VIP is offered the "vip-membership" deal: its price, and the VIP prices of the basket lines. */
    void addVipOffer(JsonObject checkout, JsonObject user, double due, double balance, boolean useWallet) {
        // The plan is the first deal in category vip-membership, hidden or not.
        JsonObject plan = objs(deals).stream().filter(x -> "vip-membership".equals(cat(x))).findFirst().orElse(null);
        // No offer without a plan, to guests or VIP users, or unless the status is ELIGIBLE,
        // UN_TICKED or RENEW; a missing status reads as "null" and never matches.
        if (plan == null || user == null || b(user, "vipUser") || !List.of("ELIGIBLE", "UN_TICKED", "RENEW").contains(String.valueOf(s(user, "userVipStatus")))) return;
        double off = 0, price = d(plan, "price");
        // off sums (price - vipPrice) times quantity over lines that have a vipPrice: 20 against
        // 15 at quantity 2 gives 10.
        for (JsonObject cd : objs(list(checkout, "deals")))
            for (JsonObject cp : objs(list(cd, "products")))
                if (cp.has("vipPrice")) off += (d(cp, "price") - d(cp, "vipPrice")) * d(cp, "quantity");
        off = money(off);
        // Due 39, off 10 and a plan price of 5 give vipDue 34; with balance 50 the credit is 34.
        double vipDue = money(due - off + price), credit = Math.min(balance, vipDue); // the credit applied is the smaller of balance and amount due
        // Takes the plan's first product; prep gives every deal at least one.
        checkout.add("vipSubscriptionDetails", o("dealId", plan.get("id"), "productId", list(plan, "products").get(0).getAsJsonObject().get("id"),
                "title", s(plan, "title"), "price", price));
        // A missing validityMonths gives 0; the final amount drops the credit only when useWallet.
        obj(checkout, "orderSummary").add("vipSummary", o("vipLayout", "CHECKBOX", "vipOptInFinalOrderAmount", money(vipDue - (useWallet ? credit : 0)),
                "vipOptInTotalWalletApplicableOrderAmount", credit, "vipOptInTotalWalletAmount", useWallet ? credit : 0,
                "vipOptInSubscription", o("vipOptInPrice", price, "vipOptInValidity", (int) d(plan, "validityMonths"), "timeUnit", "MONTH",
                        "vipOptInBasketDiscount", off, "vipOptInType", "PAID")));
    }

    /** A paid order: each line becomes a voucher of the buyer, stock and wallet follow. */
    JsonObject order(JsonObject user, List<JsonObject> lines, double walletUsed, String currency) {
        // Counter value 7005 gives order id 7005017.
        String orderId = String.valueOf(next() * 1000 + 17);
        JsonArray made = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject[] dp = product(s(l, "id"));
            // Unknown products are skipped; the quantity is cut to a whole number and raised to at
            // least 1, unlike checkout, where it may be 0.
            if (dp == null) continue;
            JsonObject deal = dp[0], p = dp[1];
            int qty = Math.max(1, (int) d(l, "quantity"));
            // Bought counts rise on both the catalogue product and its deal, so later lists show
            // them.
            p.addProperty("totalBought", (int) d(p, "totalBought") + qty);
            deal.addProperty("totalBought", (int) d(deal, "totalBought") + qty);
            // Buying the vip-membership deal makes the user VIP, which ends further VIP offers to
            // them.
            if (user != null && "vip-membership".equals(cat(deal))) user.addProperty("vipUser", true);
            // One voucher per unit, each taking two counter numbers: one for its code and one for
            // its line id.
            for (int i = 0; i < qty; i++) {
                JsonObject v = o("email", user == null ? null : s(user, "email"), "voucherCode", "V" + next() + "X", "dealId", deal.get("id"),
                        "productId", s(p, "id"), "title", s(deal, "title"), "dealProduct", s(p, "title"), "price", n(d(p, "price")),
                        "originalPrice", n(d(p, "originalPrice")), "discountPercentage", (int) d(p, "discountPercentage"), "currency", s(deal, "currency"),
                        "image", s(list(deal, "images").get(0).getAsJsonObject(), "imageUrl"), "businessName", s(obj(deal, "business"), "name"),
                        "status", "VALID", "open", true, "printable", true, "productOrderId", orderId, "orderLineId", next(),
                        "purchasedDate", Long.toString(System.currentTimeMillis()), "dealType", s(deal, "dealType"));
                for (String k : new String[]{"protectionPrice", "extensionPrice", "expiryDate"}) if (deal.has(k)) v.add(k, deal.get(k)); // the deal's add-on prices
                // Vouchers go into the store's live list, so vouchersOf and ShopServer.vouchers()
                // see them at once.
                vouchers.add(v);
                made.add(v);
            }
        }
        // Only a signed-in buyer who used credit is debited, by the rounded amount, in the given
        // currency.
        if (user != null && walletUsed > 0) {
            JsonObject w = wallet(user, currency);
            w.addProperty("balance", money(d(w, "balance") - walletUsed));
            // asList is a view backed by the array, so add(0, ...) puts the newest debit first.
            list(w, "transactions").asList().add(0, o("amount", walletUsed, "date", System.currentTimeMillis(), "type", "DEBIT"));
        }
        // A guest order has JSON null as its e-mail.
        JsonObject order = o("id", orderId, "email", user == null ? null : s(user, "email"), "vouchers", made, "time", System.currentTimeMillis());
        orders.add(order);
        return order;
    }
}
