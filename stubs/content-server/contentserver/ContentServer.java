/*
 * A stand-in for the app's content server (http://app.designs.example/), for tests and the start
 * on this machine. The app's URLs stay as they are: the JVM's http.proxyHost/http.proxyPort
 * (127.0.0.1:18080) send its requests here, so each arrives in absolute form and only its path and
 * query are read. Everything is served from files under the data folder (system property
 * content.server.data, default stubs/content-server/data), laid out as the URL paths under the host:
 *   <package>/getImage?datatype=filecount&type=T  {"success":1,"count":N,"message":""}, N = the .jpg
 *       files in the folder that data/types.properties gives for T (success 0 if T is unknown)
 *   <best mehndi package>/count?cat=C&type=T        {"success":1,"total":N,"error":0}, N = the .jpg
 *       files in <best mehndi package>/C/T (success 0 if that folder is missing)
 *   <fashion package>/getPage?type=&cat=&subcat=&page=  the .jpg names (sorted, no sm_ thumbnails)
 *       in <fashion package>/<type>, 15 a page from page 1; "All" matches every image, else the
 *       image's line "name=cat,subcat" in <type>/categories.properties must name it
 *   any other path                                  that file's bytes as image/jpeg, or 404
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ContentServer {

    /**
     * Page size for getPage: page 2 holds names 15 to 29 of the filtered list.
     */
    private static final int PER_PAGE = 15;
    /**
     * Touched only inside the synchronized start and stop, so a second start does nothing.
     */
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        int port = Integer.getInteger("http.proxyPort", 18080);
        // A backlog of 0 asks for the system default; with no executor set, HttpServer runs every
        // handler on its one dispatcher thread, so requests are answered one at a time.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ContentServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("content server stand-in on 127.0.0.1:" + Integer.getInteger("http.proxyPort", 18080));
        Thread.sleep(Long.MAX_VALUE);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            File root = new File(System.getProperty("content.server.data", "stubs/content-server/data"));
            // A doubled slash in a path reads as one.
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            // Pairs are split on the raw query before decoding, so an encoded & inside a value
            // stays part of it.
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // A getImage request without datatype=filecount falls through to the file branch, so
            // it gets 404 unless a file by that path exists.
            if (path.endsWith("/getImage") && "filecount".equals(query.get("datatype"))) {
                Properties types = load(new File(root, "types.properties"));
                // String.valueOf turns a missing type into the key "null" instead of passing null
                // to getProperty.
                String folder = types.getProperty(String.valueOf(query.get("type")));
                int count = folder == null ? -1 : countImages(new File(root, folder));
                send(exchange, 200, "application/json", json(
                        "{\"success\":%d,\"count\":%d,\"message\":\"%s\"}",
                        count < 0 ? 0 : 1, Math.max(count, 0), count < 0 ? "unknown type" : ""));
            } else if (path.endsWith("/count")) {
                // Counts in the folder beside the endpoint: /pkg/count?cat=Hand&type=Full counts
                // root/pkg/Hand/Full, and a missing parameter becomes the text null in the folder
                // name.
                int total = countImages(new File(new File(root, path).getParentFile(), query.get("cat") + "/" + query.get("type")));
                send(exchange, 200, "application/json", json(
                        "{\"success\":%d,\"total\":%d,\"error\":%d}", total < 0 ? 0 : 1, Math.max(total, 0), total < 0 ? 1 : 0));
            } else if (path.endsWith("/getPage")) {
                // A missing type passes null as the child name, which makes File throw
                // NullPointerException and yields the 400 below.
                sendPage(exchange, new File(new File(root, path).getParentFile(), query.get("type")), query);
            } else {
                File file = new File(root, path);
                // Appending the separator keeps a sibling such as data2 from matching data; paths
                // resolving outside the data folder, or to a folder, get 404.
                if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures such as a non-numeric page or a null type name become 400 with the
            // exception text; IOExceptions are not caught here.
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendPage(HttpExchange exchange, File folder, Map<String, String> query) throws IOException {
        // getOrDefault fills only absent keys: cat= sends the empty string, which matches images
        // with no categories line, since their tag list is then one empty string.
        String cat = query.getOrDefault("cat", "All");
        String subcat = query.getOrDefault("subcat", "All");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        Properties categories = load(new File(folder, "categories.properties"));
        List<String> names = new ArrayList<>();
        for (String name : images(folder)) {
            if (name.startsWith("sm_")) continue;
            // Tags are not trimmed, so in "Hand, Bridal" the second tag is " Bridal" with its
            // space.
            List<String> tags = Arrays.asList(categories.getProperty(name, "").split(","));
            if (("All".equals(cat) || tags.contains(cat)) && ("All".equals(subcat) || tags.contains(subcat))) {
                names.add(name);
            }
        }
        // Pages below 1 start at the first name, though the reply repeats the page as sent; with
        // 20 names, page 2 gives names 15 to 19 and page 3 an empty list.
        int from = Math.min(Math.max(page - 1, 0) * PER_PAGE, names.size());
        int to = Math.min(from + PER_PAGE, names.size());
        StringBuilder images = new StringBuilder();
        for (String name : names.subList(from, to)) {
            images.append(images.length() == 0 ? "" : ",").append('"').append(name).append('"');
        }
        // A missing folder still answers 200, with success 0 and no images.
        boolean found = folder.isDirectory();
        send(exchange, 200, "application/json", json(
                "{\"success\":%d,\"images\":[%s],\"page\":%d,\"perPage\":%d,\"total\":%d,\"message\":\"%s\"}",
                found ? 1 : 0, images, page, PER_PAGE, names.size(), found ? "" : "unknown type"));
    }

    /** The .jpg file names of a folder, sorted; empty if it is missing. */
    private static List<String> images(File folder) {
        List<String> names = new ArrayList<>();
        String[] all = folder.list();
        if (all != null) {
            for (String name : all) {
                // The suffix test is case-sensitive, so .JPG files are skipped, and folders named
                // like images are left out.
                if (name.endsWith(".jpg") && new File(folder, name).isFile()) names.add(name);
            }
        }
        // Natural String order compares characters, so 10.jpg sorts before 2.jpg and upper case
        // before lower.
        names.sort(null);
        return names;
    }

    /** The number of .jpg files in a folder, or -1 if it is missing. */
    private static int countImages(File folder) {
        // An empty folder gives 0 and success; only a missing one gives -1 and a failed reply.
        return folder.isDirectory() ? images(folder).size() : -1;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A key without = gets an empty value, + decodes to a space, and a repeated key keeps
            // its last value.
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Properties load(File file) throws IOException {
        Properties properties = new Properties();
        if (file.isFile()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                properties.load(in);
            }
        }
        return properties;
    }

    private static byte[] json(String format, Object... args) {
        return String.format(format, args).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // For HttpExchange, -1 means no body at all while 0 would mean chunked encoding, so an
        // empty file is sent as a reply with no body.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
