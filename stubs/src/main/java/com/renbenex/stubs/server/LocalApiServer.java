// Stand-in for the app's outside servers (Spoonacular, Walmart, Kroger, Fitbit, WrapAPI, Appium, PA-API):
// one local HTTP server on a free 127.0.0.1 port, answering from the data in stubdata/.
package com.renbenex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class LocalApiServer {

    private static final List<String> PREFIXES =
            List.of("spoonacular", "walmart", "kroger", "fitbit", "wrapapi", "appium", "amazon");

    // A 1x1 PNG served for every image URL.
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final StubData data = StubData.load();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private final Set<String> krogerAppTokens = new HashSet<>();
    private final Set<String> krogerCustomerTokens = new HashSet<>();
    private final List<Map<String, Object>> krogerCart = new ArrayList<>();
    private final Set<String> fitbitTokens = new HashSet<>();
    private final Map<String, List<Map<String, Object>>> fitbitLogs = new HashMap<>();
    private final Map<String, Map<String, Object>> appiumSessions = new LinkedHashMap<>();
    private long nextLogId = 1000;

    private LocalApiServer(HttpServer server) {
        this.server = server;
    }

    public static LocalApiServer start() throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        LocalApiServer api = new LocalApiServer(httpServer);
        httpServer.createContext("/", api::handle);
        httpServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-api-server");
            thread.setDaemon(true);
            return thread;
        }));
        httpServer.start();
        return api;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // Points the app's server settings at this server and gives each apikeys setting a stand-in value.
    public void setAppSettings() {
        String base = "http://127.0.0.1:" + getPort() + "/";
        for (String prefix : PREFIXES) {
            System.setProperty("renbenex.url." + prefix, base + prefix + (prefix.equals("amazon") ? "" : "/"));
        }
        System.setProperty("renbenex.key.spoonacularApi", "local-spoonacular");
        System.setProperty("renbenex.key.krogerPlainAuthorization", "local-kroger-client:local-kroger-secret");
        System.setProperty("renbenex.key.fitbitPlainAuthorization", "local-fitbit-client:local-fitbit-secret");
        System.setProperty("renbenex.key.fitbitClientId", "local-fitbit-client");
        System.setProperty("renbenex.key.amazonAccessKey", "local-amazon-access");
        System.setProperty("renbenex.key.amazonSecretKey", "local-amazon-secret");
        System.setProperty("renbenex.key.amazonHost", base + "amazon");
        System.setProperty("renbenex.key.amazonRegion", "us-east-1");
        System.setProperty("renbenex.key.amazonPartnerTag", "local-20");
        System.setProperty("renbenex.key.walmartConsumerId", "local-walmart-consumer");
        System.setProperty("renbenex.key.walmartPrivateKey", walmartPrivateKey());
        System.setProperty("renbenex.key.wrapApiKey", "local-wrapapi");
    }

    // The items put in the Kroger cart so far.
    public synchronized List<Map<String, Object>> getKrogerCart() {
        return new ArrayList<>(krogerCart);
    }

    public static void main(String[] args) throws IOException {
        LocalApiServer api = start();
        System.out.println(api.getPort());
    }

    // A fresh RSA key (PKCS#8, Base64) for signing Walmart requests; the server does not check signatures.
    private static String walmartPrivateKey() {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing ----

    private static final class Request {
        String method;
        List<String> path;
        Map<String, String> query;
        String body;
        HttpExchange exchange;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return query.get(name);
        }

        int intParam(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    private static final class Reply {
        final int code;
        final Object json;

        Reply(int code, Object json) {
            this.code = code;
            this.json = json;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request();
            request.exchange = exchange;
            request.method = exchange.getRequestMethod();
            request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            request.query = parseForm(exchange.getRequestURI().getRawQuery());
            List<String> path = new ArrayList<>();
            for (String part : exchange.getRequestURI().getPath().split("/")) {
                if (!part.isEmpty()) path.add(part);
            }
            if (!path.isEmpty() && PREFIXES.contains(path.get(0))) path.remove(0);
            request.path = path;

            if (path.size() >= 2 && path.get(0).equals("images")) {
                send(exchange, 200, "image/png", PNG);
                return;
            }
            Reply reply;
            try {
                reply = route(request);
            } catch (RuntimeException e) {
                reply = new Reply(400, map("message", "Bad request: " + e.getMessage()));
            }
            if (reply == null) reply = new Reply(404, map("message", "Not found: " + exchange.getRequestURI().getPath()));
            if (reply.json == null) {
                exchange.sendResponseHeaders(reply.code, -1);
            } else {
                send(exchange, reply.code, "application/json; charset=utf-8",
                        gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private String imageUrl(String name) {
        return "http://127.0.0.1:" + getPort() + "/images/" + name + ".png";
    }

    private static String bearer(Request request) {
        String header = request.header("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static <T> List<T> page(List<T> items, int offset, int number) {
        int from = Math.min(Math.max(offset, 0), items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + Math.max(number, 0), items.size())));
    }

    private Reply route(Request r) {
        List<String> p = r.path;
        String at = String.join("/", p);
        boolean get = r.method.equals("GET");
        boolean post = r.method.equals("POST");

        // Spoonacular
        if (get && at.equals("recipes/complexSearch")) return recipeSearch(r);
        if (get && p.size() == 3 && p.get(0).equals("recipes")) return recipePart(r, p.get(1), p.get(2));
        if (get && at.equals("food/jokes/random")) return randomText(r, data.jokes.jokes);
        if (get && at.equals("food/trivia/random")) return randomText(r, data.jokes.trivia);
        // Walmart
        if (get && at.equals("api-proxy/service/affil/product/v2/search")) return walmartSearch(r);
        // Kroger
        if (post && at.equals("v1/connect/oauth2/token")) return krogerToken(r);
        if (get && at.equals("v1/products")) return krogerProducts(r);
        if (r.method.equals("PUT") && at.equals("v1/cart/add")) return krogerCartAdd(r);
        // Fitbit
        if (post && at.equals("oauth2/token")) return fitbitToken(r);
        if (post && at.equals("1/user/-/foods/log.json")) return fitbitFoodLog(r);
        // WrapAPI
        if (get && p.size() == 5 && p.get(0).equals("use") && p.get(3).equals("search")) return wrapApiSearch(r, p.get(2));
        if (get && p.size() == 5 && p.get(0).equals("use") && p.get(3).equals("location")) return wrapApiLocation(r, p.get(2));
        // Appium
        if (p.size() >= 3 && p.get(0).equals("wd") && p.get(1).equals("hub")) return appium(r, p.subList(2, p.size()));
        // PA-API
        if (post && at.equals("paapi5/searchitems")) return amazonSearch(r);
        return null;
    }

    // ---- Spoonacular ----

    private static Reply spoonacularError(int code, String message) {
        return new Reply(code, map("status", "failure", "code", code, "message", message));
    }

    private static boolean spoonacularKey(Request r) {
        String key = r.param("apiKey");
        return key != null && !key.isEmpty();
    }

    private Reply recipeSearch(Request r) {
        // Any non-empty apiKey is accepted. Spoonacular rejects keys that belong to no account.
        if (!spoonacularKey(r)) return spoonacularError(401, "You are not authorized. Please provide an apiKey.");
        String query = r.query.getOrDefault("query", "");
        String cuisine = r.query.getOrDefault("cuisine", "");
        String diet = r.query.getOrDefault("diet", "");
        int maxReadyTime = r.intParam("maxReadyTime", Integer.MAX_VALUE);
        int offset = r.intParam("offset", 0);
        int number = Math.min(r.intParam("number", 10), 100);
        List<Map<String, Object>> found = new ArrayList<>();
        for (StubData.Recipe recipe : data.recipes) {
            if (!recipe.matches(query)) continue;
            if (!cuisine.isEmpty() && !anyIn(cuisine.split(","), recipe.cuisines)) continue;
            if (!diet.isEmpty() && !dietMatches(diet, recipe.diets)) continue;
            if (recipe.readyInMinutes > maxReadyTime) continue;
            found.add(map("id", recipe.id, "title", recipe.title, "image", imageUrl("recipe-" + recipe.id), "imageType", "png"));
        }
        return new Reply(200, map("results", page(found, offset, number), "offset", offset, "number", number,
                "totalResults", found.size()));
    }

    private static boolean anyIn(String[] wanted, List<String> have) {
        for (String w : wanted) {
            for (String h : have) {
                if (h.equalsIgnoreCase(w.trim())) return true;
            }
        }
        return false;
    }

    // A comma means all of the diets, a pipe any of them.
    private static boolean dietMatches(String diet, List<String> diets) {
        for (String all : diet.split(",")) {
            if (!anyIn(all.split("\\|"), diets)) return false;
        }
        return true;
    }

    private Reply recipePart(Request r, String id, String part) {
        if (!spoonacularKey(r)) return spoonacularError(401, "You are not authorized. Please provide an apiKey.");
        StubData.Recipe recipe = id.matches("[0-9]{1,9}") ? data.recipe(Integer.parseInt(id)) : null;
        if (recipe == null) return spoonacularError(404, "A recipe with the id " + id + " does not exist.");
        switch (part) {
            case "analyzedInstructions": {
                List<Map<String, Object>> steps = new ArrayList<>();
                for (int i = 0; i < recipe.steps.size(); i++) {
                    steps.add(map("number", i + 1, "step", recipe.steps.get(i), "ingredients", List.of(), "equipment", List.of()));
                }
                // A recipe without instructions has no instruction group at all
                return new Reply(200, steps.isEmpty() ? List.of() : List.of(map("name", "", "steps", steps)));
            }
            case "ingredientWidget.json": {
                List<Map<String, Object>> ingredients = new ArrayList<>();
                for (StubData.Ingredient ingredient : recipe.ingredients) {
                    ingredients.add(map("name", ingredient.name, "image", imageUrl("ingredient"), "amount", map(
                            "metric", metric(ingredient.amount, ingredient.unit),
                            "us", map("value", ingredient.amount, "unit", ingredient.unit))));
                }
                return new Reply(200, map("ingredients", ingredients));
            }
            case "nutritionWidget.json": {
                StubData.Nutrition n = recipe.nutrition;
                // Only calories, fat, carbohydrates and protein are listed, where Spoonacular
                // lists many more nutrients. Each percentOfDailyNeeds is the amount over a fixed
                // divisor (2000, 78, 275, 50), rounded to one decimal: 500 calories gives
                // round(0.25 * 1000) / 10 = 25.0.
                return new Reply(200, map(
                        "calories", String.valueOf(n.calories),
                        "carbs", n.carbs + "g",
                        "fat", n.fat + "g",
                        "protein", n.protein + "g",
                        "bad", List.of(
                                nutrient("Calories", n.calories + "k", n.calories / 2000.0),
                                nutrient("Fat", n.fat + "g", n.fat / 78.0),
                                nutrient("Carbohydrates", n.carbs + "g", n.carbs / 275.0)),
                        "good", List.of(nutrient("Protein", n.protein + "g", n.protein / 50.0))));
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> nutrient(String title, String amount, double share) {
        return map("title", title, "amount", amount, "indented", false,
                "percentOfDailyNeeds", Math.round(share * 1000) / 10.0);
    }

    private static Map<String, Object> metric(double amount, String unit) {
        Map<String, Double> factors = Map.of("lb", 453.6, "oz", 28.35, "cup", 236.6, "tbsp", 14.8, "tsp", 4.9);
        Map<String, String> units = Map.of("lb", "g", "oz", "g", "cup", "ml", "tbsp", "ml", "tsp", "ml");
        if (!factors.containsKey(unit)) return map("value", amount, "unit", unit);
        return map("value", Math.round(amount * factors.get(unit) * 10) / 10.0, "unit", units.get(unit));
    }

    private Reply randomText(Request r, List<String> texts) {
        if (!spoonacularKey(r)) return spoonacularError(401, "You are not authorized. Please provide an apiKey.");
        return new Reply(200, map("text", texts.get(random.nextInt(texts.size()))));
    }

    // ---- Walmart ----

    private Reply walmartSearch(Request r) {
        // Only the presence of the four headers is checked, not their values. Walmart's service
        // verifies the consumer ID and the signature.
        for (String header : List.of("WM_SEC.KEY_VERSION", "WM_CONSUMER.ID", "WM_CONSUMER.INTIMESTAMP", "WM_SEC.AUTH_SIGNATURE")) {
            if (r.header(header) == null) {
                return new Reply(401, map("errors", List.of(map("code", 401, "message", "Missing header " + header))));
            }
        }
        String query = r.query.getOrDefault("query", "");
        List<StubData.Product> found = data.search("Walmart", query);
        if ("price".equals(r.param("sort"))) {
            found.sort(Comparator.comparingDouble(product -> data.price(product, "Walmart")));
            if ("descending".equals(r.param("order"))) java.util.Collections.reverse(found);
        }
        int start = r.intParam("start", 1);
        int numItems = Math.min(r.intParam("numItems", 10), 25);
        List<Map<String, Object>> items = new ArrayList<>();
        for (StubData.Product product : page(found, start - 1, numItems)) {
            items.add(walmartItem(product));
        }
        return new Reply(200, map("query", query, "sort", r.query.getOrDefault("sort", "relevance"),
                "responseGroup", r.query.getOrDefault("responseGroup", "base"), "totalResults", found.size(),
                "start", start, "numItems", items.size(), "items", items));
    }

    private Map<String, Object> walmartItem(StubData.Product product) {
        double price = data.price(product, "Walmart");
        String image = imageUrl(product.image);
        Map<String, Object> item = map("itemId", product.id, "parentItemId", product.id, "name", product.name,
                "msrp", Math.round(price * 110) / 100.0, "salePrice", price, "upc", product.upc,
                "categoryPath", "Food/" + product.category, "categoryNode", "976759",
                "shortDescription", product.brand + " " + product.name, "longDescription", product.brand + " " + product.name,
                "brandName", product.brand, "thumbnailImage", image, "mediumImage", image, "largeImage", image,
                "productTrackingUrl", "https://www.walmart.com/ip/" + product.id, "standardShipRate", 0.0,
                "twoThreeDayShippingRate", 0.0, "size", "", "color", "", "marketplace", false, "modelNumber", "",
                "customerRating", product.rating, "numReviews", product.id % 50 + 10,
                "customerRatingImage", imageUrl("rating"), "rhid", String.valueOf(product.id), "bundle", false,
                "clearance", false, "preOrder", false, "stock", "Available", "freight", false,
                "affiliateAddToCartUrl", "https://affil.walmart.com/cart/addToCart?items=" + product.id,
                "freeShippingOver35Dollars", true, "giftOptions", map(),
                "imageEntities", List.of(map("thumbnailImage", image, "mediumImage", image, "largeImage", image,
                        "entityType", "PRIMARY")),
                "offerType", "ONLINE_AND_STORE", "isTwoDayShippingEligible", true, "availableOnline", true,
                "maxItemsInOrder", 12, "shipToStore", true, "freeShipToStore", true,
                "ninetySevenCentShipping", false, "rollBack", false);
        item.put("bestMarketplacePrice", map("price", price, "sellerInfo", "Walmart.com", "standardShipRate", 0.0,
                "availableOnline", true, "clearance", false));
        return item;
    }

    // ---- Kroger ----

    private synchronized Reply krogerToken(Request r) {
        String auth = r.header("Authorization");
        // Any Basic header passes without its client ID and secret being checked, unlike Kroger's
        // token endpoint.
        if (auth == null || !auth.startsWith("Basic")) {
            return new Reply(401, map("error", "invalid_client", "error_description", "Client authentication failed"));
        }
        Map<String, String> form = parseForm(r.body);
        String grantType = form.getOrDefault("grant_type", "");
        String token = UUID.randomUUID().toString();
        if (grantType.equals("client_credentials")) {
            krogerAppTokens.add(token);
        } else if (grantType.equals("authorization_code")) {
            // Any non-empty code and redirect_uri are accepted. Kroger only accepts a code it
            // issued for that client and redirect.
            if (form.getOrDefault("code", "").isEmpty() || form.getOrDefault("redirect_uri", "").isEmpty()) {
                return new Reply(400, map("error", "invalid_request", "error_description", "code and redirect_uri are required"));
            }
            krogerCustomerTokens.add(token);
        } else {
            return new Reply(400, map("error", "unsupported_grant_type", "error_description", "Unsupported grant type " + grantType));
        }
        // Tokens never expire here despite expires_in. They stay valid in memory until the server
        // stops, where Kroger's lapse after that many seconds.
        return new Reply(200, map("access_token", token, "expires_in", 1800, "token_type", "bearer"));
    }

    private synchronized boolean krogerAuthorized(Request r, boolean customer) {
        String token = bearer(r);
        return token != null && (krogerCustomerTokens.contains(token) || !customer && krogerAppTokens.contains(token));
    }

    private Reply krogerProducts(Request r) {
        if (!krogerAuthorized(r, false)) return new Reply(401, map("error", "invalid_token", "error_description", "The access token is invalid"));
        String term = r.query.getOrDefault("filter.term", "");
        int start = r.intParam("filter.start", 0);
        int limit = Math.min(r.intParam("filter.limit", 10), 50);
        List<StubData.Product> found = data.search("Kroger", term);
        List<Map<String, Object>> products = new ArrayList<>();
        for (StubData.Product product : page(found, start, limit)) {
            double price = data.price(product, "Kroger");
            products.add(map("productId", product.upc, "upc", product.upc, "brand", product.brand,
                    "categories", List.of(product.category), "description", product.name,
                    "images", List.of(map("perspective", "front", "featured", true,
                            "sizes", List.of(map("size", "medium", "url", imageUrl(product.image))))),
                    "items", List.of(map("itemId", product.upc, "favorite", false,
                            "fulfillment", map("curbside", true, "delivery", true),
                            "price", map("regular", price, "promo", 0.0), "size", "1 ct")),
                    "temperature", map("indicator", "Ambient", "heatSensitive", false)));
        }
        return new Reply(200, map("data", products,
                "meta", map("pagination", map("start", start, "limit", limit, "total", found.size()))));
    }

    private synchronized Reply krogerCartAdd(Request r) {
        if (!krogerAuthorized(r, true)) return new Reply(401, map("error", "invalid_token", "error_description", "A customer access token is required"));
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        for (JsonElement element : body.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            // Items added with every customer token go into the one shared cart, unlike Kroger,
            // which keeps a cart per customer.
            krogerCart.add(map("upc", item.get("upc").getAsString(), "quantity", item.get("quantity").getAsInt()));
        }
        return new Reply(204, null);
    }

    // ---- Fitbit ----

    private static Reply fitbitError(int code, String type, String message) {
        return new Reply(code, map("errors", List.of(map("errorType", type, "message", message)), "success", false));
    }

    private synchronized Reply fitbitToken(Request r) {
        String auth = r.header("Authorization");
        // The Basic credentials are not checked, and any non-empty code is accepted. Fitbit checks
        // both.
        if (auth == null || !auth.startsWith("Basic")) return fitbitError(401, "invalid_client", "Authorization header required");
        // Only authorization_code grants are taken, while Fitbit also accepts refresh_token
        // grants, so the refresh_token returned below can never be used here.
        if (!"authorization_code".equals(r.param("grant_type"))) return fitbitError(400, "unsupported_grant_type", "grant_type must be authorization_code");
        if (r.query.getOrDefault("code", "").isEmpty()) return fitbitError(400, "invalid_grant", "Authorization code invalid");
        String token = UUID.randomUUID().toString();
        fitbitTokens.add(token);
        return new Reply(200, map("access_token", token, "expires_in", 28800, "refresh_token", UUID.randomUUID().toString(),
                "scope", "nutrition", "token_type", "Bearer", "user_id", "LOCAL1"));
    }

    private synchronized Reply fitbitFoodLog(Request r) {
        String token = bearer(r);
        if (token == null || !fitbitTokens.contains(token)) return fitbitError(401, "invalid_token", "Access token invalid");
        String date = r.param("date");
        int calories = r.intParam("calories", 0);
        int carbs = r.intParam("totalCarbohydrate", 0);
        int fat = r.intParam("totalFat", 0);
        int protein = r.intParam("protein", 0);
        int unitId = r.intParam("unitId", 304);
        Map<String, Object> values = map("calories", calories, "carbs", carbs, "fat", fat, "fiber", 0, "protein", protein, "sodium", 0);
        // Logs are kept per token and date rather than per user, so a new token for the same user
        // starts with an empty day.
        List<Map<String, Object>> day = fitbitLogs.computeIfAbsent(token + "/" + date, key -> new ArrayList<>());
        day.add(values);
        Map<String, Object> summary = map("calories", 0, "carbs", 0, "fat", 0, "fiber", 0, "protein", 0, "sodium", 0, "water", 0);
        for (Map<String, Object> logged : day) {
            for (Map.Entry<String, Object> e : logged.entrySet()) {
                summary.put(e.getKey(), (Integer) summary.get(e.getKey()) + (Integer) e.getValue());
            }
        }
        // Only four unit IDs have names here. Any other is called "unit" (plural "units"), while
        // Fitbit names every unit it defines.
        String unitName = Map.of(147, "gram", 226, "oz", 304, "serving", 91, "cup").getOrDefault(unitId, "unit");
        long logId = nextLogId++;
        Map<String, Object> loggedFood = map("accessLevel", "PRIVATE", "amount", r.intParam("amount", 1), "brand", "",
                "calories", calories, "foodId", (int) logId, "locale", "en_US", "mealTypeId", r.intParam("mealType", 7),
                "name", r.query.getOrDefault("foodName", ""), "unit", map("id", unitId, "name", unitName, "plural", unitName + "s"),
                "units", List.of(unitId));
        return new Reply(201, map("foodDay", map("date", date, "summary", summary),
                "foodLog", map("isFavorite", false, "logDate", date, "logId", logId, "loggedFood", loggedFood,
                        "nutritionalValues", values)));
    }

    // ---- WrapAPI ----

    private static Reply wrapApiError(int code, String type, String message) {
        return new Reply(code, map("success", false, "errTypes", List.of(type), "messages", List.of(message)));
    }

    private Reply wrapApiSearch(Request r, String segment) {
        String key = r.param("wrapAPIKey");
        // Any non-empty wrapAPIKey is accepted, without checking that it belongs to an account.
        if (key == null || key.isEmpty()) return wrapApiError(401, "authError", "A valid wrapAPIKey is required");
        String query = r.query.getOrDefault("searchQuery", "");
        if (segment.equals("plannersearch")) return plannerSearch(query);
        String store = data.storeFor(segment);
        if (store == null) return wrapApiError(404, "notFound", "No API named " + segment);
        // Walmart and Target answer with the newer product shape.
        boolean updated = store.equals("Walmart") || store.equals("Target");
        List<Map<String, Object>> products = new ArrayList<>();
        for (StubData.Product product : data.search(store, query)) {
            String price = String.format(Locale.US, "%.2f", data.price(product, store));
            if (updated) {
                products.add(map("imageUrl", imageUrl(product.image), "productid", product.id,
                        "productlink", store.equals("Walmart") ? "/ip/" + product.id : "https://www.target.com/p/A-" + product.id,
                        "productname", product.name, "productprice", price));
            } else {
                products.add(map("imageUrl", imageUrl(product.image), "productname", product.name,
                        "productprice", price, "productrating", product.rating, "productid", product.upc));
            }
        }
        return new Reply(200, map("success", true, "outputScenario", "default", "stateToken", "", "cookies", List.of(),
                "data", map("productlist", products)));
    }

    private Reply plannerSearch(String query) {
        List<Map<String, Object>> recipes = new ArrayList<>();
        for (StubData.Recipe recipe : data.recipes) {
            if (!recipe.matches(query)) continue;
            StubData.Nutrition n = recipe.nutrition;
            recipes.add(map("calories", String.valueOf(n.calories), "carbs", n.carbs + "g", "fat", n.fat + "g",
                    "imageUrl", imageUrl("recipe-" + recipe.id), "productname", recipe.title, "protein", n.protein + "g"));
        }
        List<Map<String, Object>> products = new ArrayList<>();
        for (StubData.Product product : data.catalog.products) {
            if (product.matches(query)) products.add(map("imageUrl", imageUrl(product.image), "productname", product.name));
        }
        return new Reply(200, map("success", true, "stateToken", "", "cookies", List.of(),
                "data", map("menulist", List.of(), "productlist", products, "recipelist", recipes)));
    }

    private Reply wrapApiLocation(Request r, String segment) {
        String key = r.param("wrapAPIKey");
        if (key == null || key.isEmpty()) return wrapApiError(401, "authError", "A valid wrapAPIKey is required");
        String store = data.storeFor(segment);
        if (store == null) return wrapApiError(404, "notFound", "No API named " + segment);
        String zip = r.query.getOrDefault("zipcode", "");
        StubData.Zip place = data.locations.get(zip);
        int storeIndex = new ArrayList<>(data.catalog.stores.keySet()).indexOf(store) + 1;
        List<Map<String, Object>> stores = new ArrayList<>();
        if (place != null) {
            for (int i = 0; i < place.branches.size(); i++) {
                StubData.Branch branch = place.branches.get(i);
                stores.add(map("storeaddress", branch.street, "storecity", place.city, "storedistance", branch.distance,
                        "storenumber", String.format(Locale.US, "%02d%03d", storeIndex, i + 1),
                        "storestate", place.state, "storezipcode", zip));
            }
        }
        return new Reply(200, map("success", true, "stateToken", "", "cookies", List.of(), "data", map("storelist", stores)));
    }

    // ---- Appium (a server that drives other machines: plain stand-in) ----

    private synchronized Reply appium(Request r, List<String> p) {
        boolean get = r.method.equals("GET");
        if (!get && !r.method.equals("POST")) return null;
        if (p.equals(List.of("session")) && !get) {
            // Every requested capability is accepted and no device is started. A real Appium
            // server starts a session on a matching device or fails.
            JsonObject caps = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonObject("desiredCapabilities");
            String id = UUID.randomUUID().toString();
            Map<String, Object> session = map("capabilities", appiumCapabilities(caps), "url", "about:blank",
                    "context", "NATIVE_APP", "elements", new HashSet<String>());
            appiumSessions.put(id, session);
            return new Reply(200, map("sessionId", id, "status", 0, "value", session.get("capabilities")));
        }
        if (p.equals(List.of("sessions")) && get) {
            List<Map<String, Object>> sessions = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : appiumSessions.entrySet()) {
                sessions.add(map("id", e.getKey(), "capabilities", e.getValue().get("capabilities")));
            }
            return new Reply(200, map("sessionId", null, "status", 0, "value", sessions));
        }
        if (p.size() < 3 || !p.get(0).equals("session")) return null;
        String id = p.get(1);
        Map<String, Object> session = appiumSessions.get(id);
        if (session == null) {
            return new Reply(404, map("sessionId", id, "status", 6,
                    "value", map("message", "A session is either terminated or not started")));
        }
        @SuppressWarnings("unchecked")
        Set<String> elements = (Set<String>) session.get("elements");
        String command = p.get(2);
        if (command.equals("element") && p.size() == 3 && !get) {
            JsonObject locator = JsonParser.parseString(r.body).getAsJsonObject();
            if (!locator.has("using") || !locator.has("value")) {
                return new Reply(400, map("sessionId", id, "status", 9, "value", map("message", "using and value are required")));
            }
            // No element is searched for: every well-formed locator gets a new element ID, where
            // Appium fails with status 7 when nothing matches.
            String element = UUID.randomUUID().toString();
            elements.add(element);
            return new Reply(200, map("sessionId", id, "status", 0, "value", map("ELEMENT", element)));
        }
        if (command.equals("element") && p.size() == 5 && p.get(4).equals("click") && !get) {
            if (!elements.contains(p.get(3))) {
                return new Reply(404, map("sessionId", id, "status", 7, "value", map("message", "An element could not be located")));
            }
            // Besides checking that the element ID was issued in this session, the click has no
            // effect, whereas Appium taps the element on the device.
            return new Reply(200, map("sessionId", id, "status", 0, "value", null));
        }
        if (command.equals("url") && p.size() == 3) {
            if (get) return new Reply(200, map("sessionId", id, "status", 0, "value", session.get("url")));
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonElement url = body.has("url") ? body.get("url") : body.get("productUrl");
            // The address is only stored for a later GET, and no page is loaded. A "productUrl"
            // field is also taken when "url" is absent.
            session.put("url", url.getAsString());
            return new Reply(200, map("sessionId", id, "status", 0, "value", null));
        }
        if (command.equals("context") && p.size() == 3 && !get) {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonElement name = body.has("name") ? body.get("name") : body.entrySet().iterator().next().getValue();
            session.put("context", name.getAsString());
            return new Reply(200, map("sessionId", id, "status", 0, "value", null));
        }
        return null;
    }

    private static Map<String, Object> appiumCapabilities(JsonObject caps) {
        String deviceName = text(caps, "deviceName");
        String platformName = text(caps, "platformName");
        String platformVersion = text(caps, "platformVersion");
        String automationName = text(caps, "automationName");
        int timeout = caps.has("newCommandTimeout") ? caps.get("newCommandTimeout").getAsInt() : 60;
        // The device details are fixed values, not read from any device. Only the names, versions,
        // app fields and timeout come from the request.
        return map("appActivity", text(caps, "appActivity"), "appPackage", text(caps, "appPackage"),
                "automationName", automationName, "browserName", "", "chromedriverExecutable", "",
                "databaseEnabled", false,
                "desired", map("automationName", automationName, "browserName", "", "chromedriverExecutable", "",
                        "deviceName", deviceName, "nativeWebScreenshot", false, "newCommandTimeout", timeout,
                        "platformName", platformName, "platformVersion", platformVersion),
                "deviceApiLevel", 30, "deviceManufacturer", "Local", "deviceModel", "Local device",
                "deviceName", deviceName, "deviceScreenDensity", 420, "deviceScreenSize", "1080x2340",
                "deviceUDID", "emulator-5554", "javascriptEnabled", true, "locationContextEnabled", false,
                "nativeWebScreenshot", false, "networkConnectionEnabled", true, "newCommandTimeout", timeout,
                "pixelRatio", 2.625, "platform", "LINUX", "platformName", platformName,
                "platformVersion", platformVersion, "statBarHeight", 63, "takesScreenshot", true,
                "viewportRect", map("left", 0, "top", 63, "width", 1080, "height", 2277),
                "warnings", map(), "webStorageEnabled", false);
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }

    // ---- Product Advertising API 5 ----

    private Reply amazonSearch(Request r) {
        // The request's signature headers are not checked, unlike the Product Advertising API,
        // which rejects unsigned requests.
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String partnerTag = text(body, "PartnerTag");
        String keywords = text(body, "Keywords");
        if (partnerTag.isEmpty() || keywords.isEmpty()) {
            return new Reply(400, map("__type", "com.amazon.paapi5#InvalidParameterValueException",
                    "Errors", List.of(map("Code", "InvalidParameterValue",
                            "Message", "PartnerTag and Keywords are required."))));
        }
        Set<String> resources = new HashSet<>();
        if (body.has("Resources")) {
            for (JsonElement resource : body.getAsJsonArray("Resources")) resources.add(resource.getAsString());
        }
        int count = Math.min(body.has("ItemCount") ? body.get("ItemCount").getAsInt() : 10, 10);
        int itemPage = body.has("ItemPage") ? body.get("ItemPage").getAsInt() : 1;
        List<StubData.Product> found = data.search("Amazon", keywords);
        if (found.isEmpty()) {
            return new Reply(200, map("Errors", List.of(map("Code", "NoResults", "Message", "No results found for your request."))));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (StubData.Product product : page(found, (itemPage - 1) * count, count)) {
            // ASINs are made from the UPC rather than looked up: "B0" plus its last eight
            // characters, so a UPC ending 12345678 gives B012345678.
            String asin = "B0" + product.upc.substring(product.upc.length() - 8);
            Map<String, Object> item = map("ASIN", asin, "DetailPageURL", "https://www.amazon.com/dp/" + asin + "?tag=" + partnerTag);
            if (resources.contains("ItemInfo.Title")) {
                item.put("ItemInfo", map("Title", map("DisplayValue", product.name, "Label", "Title", "Locale", "en_US")));
            }
            if (resources.contains("Images.Primary.Medium")) {
                item.put("Images", map("Primary", map("Medium", map("URL", imageUrl(product.image), "Height", 160, "Width", 160))));
            }
            if (resources.contains("Offers.Listings.Price")) {
                double price = data.price(product, "Amazon");
                item.put("Offers", map("Listings", List.of(map("Price", map("Amount", price, "Currency", "USD",
                        "DisplayAmount", String.format(Locale.US, "$%.2f", price))))));
            }
            items.add(item);
        }
        return new Reply(200, map("SearchResult", map("Items", items, "TotalResultCount", found.size(),
                "SearchURL", "https://www.amazon.com/s?k=" + keywords.replace(' ', '+'))));
    }
}
