// Stand-in data for the local server that stands in for the app's outside APIs: read from stubdata/*.json.
package com.renbenex.stubs.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StubData {

    static class Catalog {
        Map<String, Double> stores;
        List<Product> products;
    }

    static class Product {
        int id;
        String name;
        String brand;
        String category;
        String upc;
        double price;
        String rating;
        String image;
        List<String> stores;

        boolean soldAt(String store) {
            return stores == null || stores.contains(store);
        }

        // Every word of the query must appear in the name, brand or category.
        boolean matches(String query) {
            return StubData.matches(query, name + " " + brand + " " + category);
        }
    }

    static class Recipe {
        int id;
        String title;
        List<String> cuisines;
        List<String> diets;
        int readyInMinutes;
        List<Ingredient> ingredients;
        Nutrition nutrition;
        List<String> steps;

        boolean matches(String query) {
            StringBuilder text = new StringBuilder(title);
            for (Ingredient ingredient : ingredients) text.append(' ').append(ingredient.name);
            return StubData.matches(query, text.toString());
        }
    }

    static class Ingredient {
        String name;
        double amount;
        String unit;
    }

    static class Nutrition {
        int calories;
        int carbs;
        int fat;
        int protein;
    }

    static class Zip {
        String city;
        String state;
        List<Branch> branches;
    }

    static class Branch {
        String street;
        double distance;
    }

    static class Jokes {
        List<String> jokes;
        List<String> trivia;
    }

    final Catalog catalog;
    final List<Recipe> recipes;
    final Map<String, Zip> locations;
    final Jokes jokes;

    private StubData(Catalog catalog, List<Recipe> recipes, Map<String, Zip> locations, Jokes jokes) {
        this.catalog = catalog;
        this.recipes = recipes;
        this.locations = locations;
        this.jokes = jokes;
    }

    static StubData load() {
        Gson gson = new Gson();
        return new StubData(
                gson.fromJson(read("catalog.json"), Catalog.class),
                List.of(gson.fromJson(read("recipes.json"), Recipe[].class)),
                gson.fromJson(read("locations.json"), new com.google.gson.reflect.TypeToken<Map<String, Zip>>() { }.getType()),
                gson.fromJson(read("jokes.json"), Jokes.class));
    }

    private static Reader read(String name) {
        return new InputStreamReader(StubData.class.getResourceAsStream("/stubdata/" + name), StandardCharsets.UTF_8);
    }

    // The products a store sells that match the query, in catalog order.
    List<Product> search(String store, String query) {
        List<Product> found = new ArrayList<>();
        for (Product product : catalog.products) {
            if (product.soldAt(store) && product.matches(query)) found.add(product);
        }
        return found;
    }

    double price(Product product, String store) {
        return Math.round(product.price * catalog.stores.get(store) * 100) / 100.0;
    }

    Recipe recipe(int id) {
        for (Recipe recipe : recipes) {
            if (recipe.id == id) return recipe;
        }
        return null;
    }

    // The store whose name, without spaces or punctuation, appears in a path segment such as "stopandshop".
    String storeFor(String segment) {
        String normalized = normalize(segment);
        String best = null;
        for (String store : catalog.stores.keySet()) {
            String name = normalize(store);
            if (normalized.contains(name) && (best == null || name.length() > normalize(best).length())) best = store;
        }
        return best;
    }

    static String normalize(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    static boolean matches(String query, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!lower.contains(word)) return false;
        }
        return true;
    }
}
