/*
 * Stand-in for the plant API server at Config.BASE_URL, which can't be had here: a small HTTP
 * server on localhost over the catalogue in plants.json. It registers devices, searches plants by
 * name (title matches first, then species matches, so a plant matching both comes twice), and
 * identifies a photo by its mean colour against each plant's colour, answering only the plants
 * close enough, surest first, each with its confidence. It serves each plant's picture, a square
 * of its colour.
 */
package plantapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class PlantApiServer {
    /** A hit must be at least this sure: the colour distance is at most a quarter of the largest. */
    static final double MIN_CONFIDENCE = 0.75;
    private static final double MAX_DISTANCE = Math.sqrt(3) * 255;

    private final HttpServer server;
    private final JsonArray catalogue;
    private final Set<String> devices = Collections.synchronizedSet(new LinkedHashSet<>());

    public PlantApiServer() throws IOException {
        catalogue = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/plants.json")),
                StandardCharsets.UTF_8), JsonArray.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/device/register", exchange -> handle(exchange, this::register));
        server.createContext("/api/plant/search", exchange -> handle(exchange, this::search));
        server.createContext("/api/plant/identify", exchange -> handle(exchange, this::identify));
        server.createContext("/images/", this::image);
        server.start();
    }

    /** The base address the app's Config.BASE_URL points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public Set<String> devices() {
        return devices;
    }

    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        JsonArray answer(HttpExchange exchange, byte[] body) throws IOException;
    }

    private void handle(HttpExchange exchange, Handler handler) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        JsonObject answer = new JsonObject();
        answer.add("data", handler.answer(exchange, body));
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray register(HttpExchange exchange, byte[] body) {
        String deviceId = form(new String(body, StandardCharsets.UTF_8)).get("device_id");
        if (deviceId != null) {
            devices.add(deviceId);
        }
        return new JsonArray();
    }

    private JsonArray search(HttpExchange exchange, byte[] body) {
        String query = exchange.getRequestURI().getRawQuery();
        String name = form(query == null ? "" : query).getOrDefault("name", "").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (name.isEmpty()) {
            return found;
        }
        for (String field : Arrays.asList("title", "species")) {
            for (JsonElement entry : catalogue) {
                JsonObject plant = entry.getAsJsonObject().getAsJsonObject("plant");
                if (plant.get(field).getAsString().toLowerCase(Locale.ROOT).contains(name)) {
                    found.add(withImage(exchange, plant));
                }
            }
        }
        return found;
    }

    private JsonArray identify(HttpExchange exchange, byte[] body) throws IOException {
        byte[] image = part(body, exchange.getRequestHeaders().getFirst("Content-Type"), "image");
        BufferedImage picture = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        JsonArray hits = new JsonArray();
        if (picture == null) {
            return hits;
        }
        double[] mean = meanColour(picture);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement entry : catalogue) {
            Color colour = Color.decode(entry.getAsJsonObject().get("color").getAsString());
            double distance = Math.sqrt(Math.pow(mean[0] - colour.getRed(), 2)
                    + Math.pow(mean[1] - colour.getGreen(), 2) + Math.pow(mean[2] - colour.getBlue(), 2));
            double confidence = Math.round((1 - distance / MAX_DISTANCE) * 100) / 100.0;
            if (confidence >= MIN_CONFIDENCE) {
                JsonObject hit = new JsonObject();
                hit.add("plant", withImage(exchange, entry.getAsJsonObject().getAsJsonObject("plant")));
                hit.addProperty("confidence", confidence);
                found.add(hit);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject hit) -> hit.get("confidence").getAsDouble()).reversed());
        found.forEach(hits::add);
        return hits;
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
        for (JsonElement entry : catalogue) {
            if (entry.getAsJsonObject().getAsJsonObject("plant").get("id").getAsString().equals(name)) {
                BufferedImage square = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.decode(entry.getAsJsonObject().get("color").getAsString()).getRGB();
                for (int y = 0; y < 64; y++) {
                    for (int x = 0; x < 64; x++) {
                        square.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(square, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    private JsonObject withImage(HttpExchange exchange, JsonObject plant) {
        JsonObject copy = plant.deepCopy();
        copy.addProperty("image", "http://127.0.0.1:" + server.getAddress().getPort()
                + "/images/" + plant.get("id").getAsString() + ".png");
        return copy;
    }

    static double[] meanColour(BufferedImage picture) {
        double[] sum = new double[3];
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                Color pixel = new Color(picture.getRGB(x, y));
                sum[0] += pixel.getRed();
                sum[1] += pixel.getGreen();
                sum[2] += pixel.getBlue();
            }
        }
        double pixels = (double) picture.getWidth() * picture.getHeight();
        return new double[]{sum[0] / pixels, sum[1] / pixels, sum[2] / pixels};
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                try {
                    values.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
                } catch (IOException ignored) {
                    // UTF-8 is always there
                }
            }
        }
        return values;
    }

    /** The content of the multipart/form-data part with this name, or null. */
    private static byte[] part(byte[] body, String contentType, String name) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            if (text.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next);
            }
            start = next + 2;
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
