/*
 * Stand-in for the app's content server, which can't be had: answers the MobiSoft endpoints that
 * the app calls from the data in stubs/content.json (lists as bare JSON arrays, paged and filtered
 * here; details as objects) and serves MobiSoftManage/upload/<file> as a solid-colour PNG. The app
 * reaches it as its HTTP proxy, so the addresses in its code stay as they are.
 */
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ContentServer extends Dispatcher {

    /** Endpoint, the data's collection, and the field that the id parameter picks on. */
    private static final String[][] ROUTES = {
            {"News_List", "news", "cid"}, {"News_Json", "news", "iid"},
            {"Needs_List", "needs", "cid"}, {"Needs_Json", "needs", "id"},
            {"Channel_List", "channels", "cid"},
            {"Company_List", "companies", "cid"}, {"Company_Json", "companies", "id"}};

    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private final JsonObject data;

    public ContentServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on a free loopback port and makes it this JVM's HTTP proxy. */
    public static MockWebServer start(String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        LOG.setLevel(java.util.logging.Level.WARNING);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new ContentServer(JsonParser.parseString(json).getAsJsonObject()));
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.get(target.startsWith("/") ? "http://localhost" + target : target);
        String path = url.encodedPath();
        if (path.startsWith("/MobiSoftManage/upload/")) {
            return image(path);
        }
        for (String[] route : ROUTES) {
            if (path.equals("/MobiSoft/" + route[0])) {
                JsonArray rows = select(data.getAsJsonArray(route[1]), route[2], url);
                if (route[0].endsWith("_List")) {
                    return json(page(rows, url));
                }
                return rows.size() > 0 ? json(rows.get(0)) : new MockResponse().setResponseCode(404);
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private static JsonArray select(JsonArray all, String key, HttpUrl url) {
        String id = url.queryParameter("id");
        String type = url.queryParameter("type");
        JsonArray rows = new JsonArray();
        for (JsonElement row : all) {
            JsonObject object = row.getAsJsonObject();
            if (object.get(key).getAsString().equals(id)
                    && (type == null || object.get("type").getAsString().equals(type))) {
                rows.add(object);
            }
        }
        return rows;
    }

    private static JsonArray page(JsonArray rows, HttpUrl url) {
        String size = url.queryParameter("size");
        if (size == null) {
            return rows;
        }
        int count = Integer.parseInt(size);
        String page = url.queryParameter("page");
        int from = (page == null ? 0 : Integer.parseInt(page) - 1) * count;
        JsonArray result = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + count); i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** A small PNG whose colour follows from the file name, so each picture looks different. */
    private static MockResponse image(String path) {
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor(((path.hashCode() * 0x9E3779B9) >>> 24) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(out.toByteArray()));
    }
}
