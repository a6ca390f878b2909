// Stands in for the app's content server (the JSON files and pictures that Splash_Activity and the
// screens fetch), for its AI model, report and feedback endpoints, and for the two Firebase calls
// behind Remote Config (installation registration and fetch), none of which can be had.
// One HTTP (port 80) and one HTTPS (port 443) listener on 127.0.0.1 answer for every host the app
// names; the hosts file and trust store beside this file point the app at them (pom.xml argLine).
package contentserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * GET answers a JSON file of data/ by its file name (whatever host or folder the URL names), and
 * /pics/KIND_WxH[_N].png with a plain picture: one solid shape in the colour of its kind (the
 * names hold no '-', which the app's link check refuses before the last dot).
 * POST http://api.example/MODEL/OP/ (the links in credentials.json) answers as the app's callers
 * parse: a PNG computed from the request, {"error": "NSFW Content"} for a prompt naming nsfw, or
 * status 400 with {"error": ...} when a field or the picture is missing. Report and feedback
 * posts are appended to {@link #POSTS}. POST /v1/projects/... answers Firebase (see firebase).
 */
public final class ContentServer {
    static final Path DIR = Paths.get("stubs", "contentserver");
    public static final Path POSTS = Paths.get("target", "contentserver-posts.jsonl");
    private static final String STARTED = "contentserver.started";
    private static final char[] PASSWORD = "contentserver".toCharArray();

    /** Kind of picture → colour (RGB) and shape. */
    private static final Map<String, Object[]> KINDS = new TreeMap<>();
    static {
        Object[][] kinds = {
                {"charcat", 0xE53935, "rect"}, {"charthumb", 0xFB8C00, "oval"}, {"charmain", 0xFDD835, "oval"},
                {"bgcat", 0x1E88E5, "rect"}, {"bgthumb", 0x43A047, "rect"}, {"bgmain", 0x00897B, "rect"},
                {"callout", 0xECEFF1, "oval"}, {"single", 0x6D4C41, "rect"}, {"stripthumb", 0x8E24AA, "rect"},
                {"panel", 0x3949AB, "rect"}, {"panelnew", 0x5E35B1, "frame"}, {"panelfront", 0x212121, "frame"},
                {"coverfront", 0xD81B60, "rect"}, {"coverback", 0xC0CA33, "rect"}, {"aithumb", 0x00ACC1, "rect"},
                {"aimain", 0x039BE5, "rect"}, {"cartoonify", 0xF4511E, "oval"}};
        for (Object[] k : kinds) KINDS.put((String) k[0], new Object[]{k[1], k[2]});
    }

    /** Model path → fields it needs, the upload part it needs (or null) and what it answers. */
    private static final Map<String, String[]> MODELS = new TreeMap<>();
    static {
        model("comiccover/image", "image", "cartoon", "secretKey", "effectId", "gender");
        model("comiccover/text", null, "prompt", "secretKey", "userPrompt");
        model("cartoonify/image", "image0", "cartoon", "secretKey", "width", "height", "cartoonId");
        model("headcartoon/image", "image0", "cartoon", "secretKey", "colorId", "gender", "width", "height");
        model("caricature/image", "image0", "cartoon", "secretKey", "style_id");
        model("sketch/image", "image0", "sketch", "secretKey", "width", "height", "colorId");
        model("bgremove/image", "image0", "cutout", "secretKey", "scale_ratio", "quality", "check_point_path", "style_id");
        model("dichotomous/image", "image0", "mask", "secretKey");
        model("comicgenerator/image", "image0", "prompt", "secretKey", "userPrompt", "width", "height", "isFromCustomUserPrompt", "effectId");
        model("texttoimage/image", "image0", "prompt", "secretKey", "userPrompt", "imageType");
        model("textcharacter/image", "image0", "figure", "secretKey", "userPrompt", "imageType");
        model("feedback/submit", null, "record", "feedback", "feature", "secretKey");
        model("report/data", null, "record", "api_url", "feature", "rqst_body", "user_message", "dev_account");
    }

    private static void model(String path, String upload, String answer, String... fields) {
        String[] entry = new String[fields.length + 2];
        entry[0] = upload;
        entry[1] = answer;
        System.arraycopy(fields, 0, entry, 2, fields.length);
        MODELS.put(path, entry);
    }

    private ContentServer() {
    }

    /** Binds ports 80 and 443 of 127.0.0.1 once per JVM; later calls return at once. */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) return;
        try {
            InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 50);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(DIR.resolve("server.p12"))) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", ContentServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "contentserver");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
            System.setProperty(STARTED, "true");
        } catch (IOException e) {
            // Another JVM on this machine (a parallel test run) may already serve the same files.
            if (servedElsewhere()) {
                System.err.println("Content server: ports 80/443 taken, using the content server already there");
                System.setProperty(STARTED, "elsewhere");
                return;
            }
            throw new UncheckedIOException("Content server could not bind 127.0.0.1:80/443", e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean servedElsewhere() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost/credentials.json").openConnection();
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /** The report and feedback posts recorded so far, one JSON object a line. */
    public static List<String> posts() throws IOException {
        return Files.exists(POSTS) ? Files.readAllLines(POSTS) : new ArrayList<>();
    }

    public static void main(String[] args) {
        start();
        System.out.println("Content server on 127.0.0.1:80 and 127.0.0.1:443");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/v1/projects/")) {
                firebase(ex, path);
                return;
            }
            if ("POST".equals(ex.getRequestMethod())) {
                post(ex, path.replaceAll("^/|/$", ""));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Matcher pic = Pattern.compile("([a-z]+)_(\\d+)x(\\d+)(_\\d+)?\\.png").matcher(name);
            if (path.startsWith("/pics/") && pic.matches() && KINDS.containsKey(pic.group(1))) {
                Object[] kind = KINDS.get(pic.group(1));
                send(ex, 200, "image/png", png(picture(size(pic.group(2)), size(pic.group(3)),
                        0xFF000000 | (Integer) kind[0], (String) kind[1])));
                return;
            }
            Path file = DIR.resolve("data").resolve(name);
            if (name.endsWith(".json") && Files.isRegularFile(file)) {
                send(ex, 200, "application/json", Files.readAllBytes(file));
            } else {
                error(ex, 404, "Not found: " + path);
            }
        }
    }

    /**
     * Firebase's two calls (firebase-installations 18, firebase-config 21.5): the registration of an
     * installation (a gzipped JSON body with its fid and appId) answers the installation with its
     * tokens; the Remote Config fetch (with the installation's appInstanceId) answers the entries of
     * remoteconfig.json beside this file.
     */
    private static void firebase(HttpExchange ex, String path) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        Map<?, ?> request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        Map<String, Object> answer = new LinkedHashMap<>();
        Matcher installations = Pattern.compile("/v1/(projects/[^/]+)/installations").matcher(path);
        if (installations.matches()) {
            Object fid = request == null ? null : request.get("fid");
            // Only the presence of fid and appId is checked here, and the API key header is never
            // read, whereas the real Firebase Installations service rejects a registration whose
            // API key is not valid for the project.
            if (fid == null || request.get("appId") == null) {
                error(ex, 400, "Missing field: fid or appId");
                return;
            }
            answer.put("name", installations.group(1) + "/installations/" + fid);
            answer.put("fid", fid);
            // The refresh and auth tokens are plain strings built from the fid, not the signed
            // tokens the real service issues, so nothing can verify them; the 604800s lifetime is
            // seven days.
            answer.put("refreshToken", "refresh-" + fid);
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("token", "auth-" + fid);
            token.put("expiresIn", "604800s");
            answer.put("authToken", token);
        } else if (path.matches("/v1/projects/[^/]+/namespaces/[^/]+:fetch")) {
            // The fetch needs only an appInstanceId; the stub neither checks it against a
            // registered installation nor reads an auth token, unlike the real Remote Config
            // service, which ties a fetch to an installation of the project.
            if (request == null || request.get("appInstanceId") == null) {
                error(ex, 400, "Missing field: appInstanceId");
                return;
            }
            // Every namespace and every fetch gets the same entries from remoteconfig.json; the
            // request's other fields, such as the app version or the template version it already
            // holds, do not change the answer.
            answer.put("entries", new Gson().fromJson(Files.readString(DIR.resolve("remoteconfig.json")), Map.class));
            // The state is always UPDATE with template version 1, so the client applies the
            // entries on every fetch; the real service can also answer NO_CHANGE when the client
            // already holds the current template.
            answer.put("state", "UPDATE");
            answer.put("templateVersion", "1");
        } else {
            error(ex, 404, "No endpoint: " + path);
            return;
        }
        send(ex, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void post(HttpExchange ex, String path) throws IOException {
        String[] model = MODELS.get(path);
        if (model == null) {
            error(ex, 404, "No endpoint: " + path);
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        readForm(ex, fields, files);
        for (int i = 2; i < model.length; i++) {
            String value = fields.get(model[i]);
            if (value == null || value.isEmpty()) {
                error(ex, 400, "Missing field: " + model[i]);
                return;
            }
        }
        if ("record".equals(model[1])) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("endpoint", path);
            post.put("fields", fields);
            Map<String, Integer> sizes = new LinkedHashMap<>();
            files.forEach((k, v) -> sizes.put(k, v.length));
            post.put("files", sizes);
            synchronized (ContentServer.class) {
                Files.createDirectories(POSTS.toAbsolutePath().getParent());
                Files.write(POSTS, (new Gson().toJson(post) + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            send(ex, 200, "application/json", "{\"success\": true}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage upload = null;
        if (model[0] != null) {
            byte[] bytes = files.get(model[0]);
            upload = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (upload == null) {
                error(ex, 400, "Missing or unreadable picture: " + model[0]);
                return;
            }
        }
        int width, height;
        try {
            width = fields.containsKey("width") ? size(fields.get("width")) : upload != null ? upload.getWidth() : 666;
            height = fields.containsKey("height") ? size(fields.get("height")) : upload != null ? upload.getHeight() : 1000;
        } catch (NumberFormatException e) {
            error(ex, 400, "Invalid size: " + e.getMessage());
            return;
        }
        BufferedImage out;
        switch (model[1]) {
            case "prompt":
            case "figure":
                String prompt = fields.get("userPrompt");
                if (prompt.toLowerCase().contains("nsfw")) {
                    send(ex, 200, "application/json", "{\"error\": \"NSFW Content\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // A plain picture of the asked size, its colour taken from the prompt; a character
                // (figure) is an oval of that colour on a ground of the opposite hue, which a cut-out clears.
                float hue = (prompt.hashCode() & 0xFFFF) / 65535f;
                int colour = java.awt.Color.HSBtoRGB(hue, 0.5f, 0.9f);
                if ("prompt".equals(model[1])) {
                    out = picture(width, height, colour, "rect");
                } else {
                    out = picture(width, height, java.awt.Color.HSBtoRGB(hue + 0.5f, 0.5f, 0.9f), "rect");
                    out.getGraphics().drawImage(picture(width, height, colour, "oval"), 0, 0, null);
                }
                break;
            case "cartoon":
                out = filter(scaled(upload, width, height), "cartoon", 0);
                break;
            case "sketch":
                out = filter(scaled(upload, width, height), "sketch", 0);
                break;
            default: // cutout or mask: the pixels near the border's mean colour count as background
                out = filter(upload, model[1], borderColour(upload));
        }
        send(ex, 200, "image/png", png(out));
    }

    private static int size(String value) {
        int n = Integer.parseInt(value.trim());
        if (n < 1 || n > 4096) throw new NumberFormatException(value);
        return n;
    }

    private static void readForm(HttpExchange ex, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type);
        if (!type.startsWith("multipart/") || !b.find()) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return;
        }
        byte[] delim = ("--" + (b.group(1) != null ? b.group(1) : b.group(2))).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) return;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) files.put(name.group(1), content);
                else fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** One solid shape (rect fills it, oval and frame leave the rest transparent). */
    private static BufferedImage picture(int w, int h, int argb, String shape) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int border = Math.max(4, Math.min(w, h) / 20);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x + 0.5) / w - 0.5, dy = (y + 0.5) / h - 0.5;
                boolean inside = "rect".equals(shape)
                        || ("oval".equals(shape) && dx * dx + dy * dy <= 0.25)
                        || ("frame".equals(shape) && (x < border || y < border || x >= w - border || y >= h - border));
                if (inside) img.setRGB(x, y, argb);
            }
        }
        return img;
    }

    private static BufferedImage scaled(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                out.setRGB(x, y, src.getRGB(x * src.getWidth() / w, y * src.getHeight() / h));
        return out;
    }

    private static int borderColour(BufferedImage img) {
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                if (x != 0 && y != 0 && x != img.getWidth() - 1 && y != img.getHeight() - 1) continue;
                int c = img.getRGB(x, y);
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
                n++;
            }
        }
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    /** cartoon: 4 levels a channel; sketch: grey; cutout/mask: background → clear/black, rest kept/white. */
    private static BufferedImage filter(BufferedImage src, String how, int background) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                int c = src.getRGB(x, y), a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                int grey = (r * 299 + g * 587 + b * 114) / 1000;
                boolean bg = Math.abs(r - ((background >> 16) & 0xFF)) + Math.abs(g - ((background >> 8) & 0xFF))
                        + Math.abs(b - (background & 0xFF)) < 60;
                switch (how) {
                    case "cartoon":
                        out.setRGB(x, y, a << 24 | (r & 0xC0 | 0x20) << 16 | (g & 0xC0 | 0x20) << 8 | (b & 0xC0 | 0x20));
                        break;
                    case "sketch":
                        out.setRGB(x, y, a << 24 | grey << 16 | grey << 8 | grey);
                        break;
                    case "cutout":
                        out.setRGB(x, y, bg ? 0 : c);
                        break;
                    default:
                        out.setRGB(x, y, bg ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        }
        return out;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        send(ex, code, "application/json", ("{\"error\": " + new Gson().toJson(message) + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
