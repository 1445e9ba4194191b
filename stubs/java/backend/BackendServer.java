// Stands in for the app's own backend server (util/customer/UrlPath.SERVER_URL, which the app reads
// from the system property chaodai.server): a small HTTP server on the loopback address that
// answers the index.php/... endpoints, serves the image folders (Public/Uploads/list_images/ and
// public/uploads/...), the two Taobao addresses of camera/AddLinkActivity (see TaobaoPages) and
// the app's own web pages of the tips album and the special campaign (see SitePages).
// State lives in memory (Store); operator content comes from seed.json in the data folder
// (system property backend.data, default stubs/data).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** One request: its form fields (query string and body) and uploaded files. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Upload> files = new ArrayList<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        Upload file(String field) {
            for (Upload f : files) if (f.field.equals(field)) return f;
            return files.isEmpty() ? null : files.get(0);
        }
    }

    static final class Upload {
        final String field, name;
        final byte[] data;

        Upload(String field, String name, byte[] data) {
            this.field = field;
            this.name = name;
            this.data = data;
        }
    }

    interface Api {
        JsonObject call(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private Store store;
    private final String url;
    private final Map<String, Api> routes = new HashMap<>();

    private BackendServer(HttpServer http, ExecutorService pool, Store store, String url) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.url = url;
        register(store);
    }

    private void register(Store store) {
        routes.clear();
        AccountApi.register(routes, store);
        PictureApi.register(routes, store);
        AlbumApi.register(routes, store);
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            InetAddress lo = InetAddress.getLoopbackAddress();
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, port), 0);
            String host = lo.getHostAddress().contains(":") ? "[" + lo.getHostAddress() + "]" : lo.getHostAddress();
            String url = "http://" + host + ":" + http.getAddress().getPort() + "/";
            Path data = Paths.get(System.getProperty("backend.data", "stubs/data"));
            Store store = new Store(data, Files.createTempDirectory("backend-uploads"), url);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            BackendServer s = new BackendServer(http, pool, store, url);
            http.setExecutor(pool);
            http.createContext("/", s::handle);
            // Started from a daemon thread so that the dispatcher thread is a daemon too and a
            // forgotten server does not keep a test JVM alive.
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** The base that replaces UrlPath.SERVER_URL, ending in "/". */
    public String url() {
        return url;
    }

    /** Stops the server and removes the pictures uploaded to it. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        removeUploads(store);
    }

    /** Forgets what the requests changed: users, pictures and the rest are the seed's again. */
    public synchronized void reset() throws IOException {
        Store old = store;
        synchronized (old) {
            store = new Store(old.dataDir, Files.createTempDirectory("backend-uploads"), url);
            register(store);
        }
        removeUploads(old);
    }

    private static void removeUploads(Store store) {
        try (java.util.stream.Stream<Path> files = Files.list(store.uploadDir)) {
            for (Path f : (Iterable<Path>) files::iterator) Files.deleteIfExists(f);
            Files.deleteIfExists(store.uploadDir);
        } catch (IOException e) {
            // left for the system's temp cleaning
        }
    }

    /** The code last sent by SMS (Applogin/smscode) to a phone number, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            for (int i = store.smsSends.size() - 1; i >= 0; i--) {
                if (store.smsSends.get(i)[0].equals(phone)) return store.smsSends.get(i)[1];
            }
            return null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend server: " + s.url());
        System.out.println("Taobao search page: " + s.url() + TaobaoPages.SEARCH);
        System.out.println("Taobao item detail: " + s.url() + TaobaoPages.DETAIL + "?id=");
        System.out.println("Tips album page: " + s.url() + SitePages.TIPS + "<album id>");
        System.out.println("Campaign pages: " + s.url() + SitePages.CAMPAIGN + "top.html, bottom.html");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            // A path starting with "//" parses as an authority; the image folder UrlPath.findCustomerPictrue
            // has one, so the path is taken from the whole request target.
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath() == null ? "/" : ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            if (ex.getRequestURI().getRawAuthority() != null) path = "/" + ex.getRequestURI().getRawAuthority() + path;
            String lower = path.toLowerCase(Locale.ROOT).replaceAll("^/+", "");
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r);
            if (lower.startsWith("index.php/")) {
                readBody(ex, r);
                Api api = routes.get(lower.substring("index.php/".length()).replaceAll("/+$", ""));
                if (api == null) {
                    send(ex, 404, "application/json; charset=utf-8", Store.fail("10404").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject answer;
                synchronized (store) {
                    answer = api.call(r);
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (lower.startsWith("public/uploads/")) {
                serveImage(ex, path.substring(path.lastIndexOf('/') + 1));
            } else {
                String page;
                synchronized (store) {
                    page = TaobaoPages.answer(store, lower, r);
                    if (page == null) page = SitePages.answer(store, lower);
                }
                if (page == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, page.startsWith("{") ? "application/json; charset=utf-8" : "text/html; charset=utf-8",
                            page.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** A file of the image folders: uploads first, then the seed pictures. */
    private void serveImage(HttpExchange ex, String name) throws IOException {
        Path f = null;
        if (name.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*\\.(?i:png|jpe?g|gif)")) {
            for (Path dir : new Path[] { store.uploadDir, store.dataDir }) {
                if (Files.isRegularFile(dir.resolve(name))) {
                    f = dir.resolve(name);
                    break;
                }
            }
        }
        if (f == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no such picture".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b = Files.readAllBytes(f);
        boolean png = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        send(ex, 200, png ? "image/png" : "image/jpeg", b);
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/") && m.find()) {
            parseMultipart(body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] b, byte[] delim, Req r) {
        int at = indexOf(b, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, end));
            String name = headerParam(head, "name"), file = headerParam(head, "filename");
            if (name != null) {
                if (file != null) r.files.add(new Upload(name, file, content));
                else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
