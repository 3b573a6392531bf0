// Stand-in for the remote config server behind Service.BASE_URL (https://api.service.example).
// It serves Api.CONFIG_URL the way BloodInterceptor frames it: the request body is the hex text of
// DES_ECB(gzip([sign length][sign][JSON params])), the answer is the hex text of
// DES_ECB(gzip(config JSON)), with the DES key of src/main/c/bloodcry.c. The config per bundleId
// comes from stubs/configserver/config.json (or the file given to start).
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ConfigServer {

    /** Api.CONFIG_URL. */
    public static final String CONFIG_URL = "/u3DL6/CPlu90iI/6";

    /** Read relative to the working directory (the project dir under Maven). */
    public static final String DEFAULT_CONFIG_FILE = "stubs/configserver/config.json";

    /** The protocol's DES key, the same as DES_KEY in src/main/c/bloodcry.c. */
    private static final byte[] DES_KEY = "BldCryDs".getBytes(StandardCharsets.US_ASCII);

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private final HttpServer server;
    private final JsonObject configs;

    private ConfigServer(HttpServer server, JsonObject configs) {
        this.server = server;
        this.configs = configs;
    }

    public static ConfigServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_CONFIG_FILE));
    }

    /** Listens on 127.0.0.1:port (0 = any free port) and serves the configs of configFile. */
    public static ConfigServer start(int port, Path configFile) throws IOException {
        JsonObject configs = JsonParser.parseString(
                new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ConfigServer configServer = new ConfigServer(server, configs);
        server.createContext("/", configServer::handle);
        server.start();
        return configServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app, e.g. "http://127.0.0.1:4321". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!CONFIG_URL.equals(exchange.getRequestURI().getPath())) {
                respond(exchange, 404, "not found");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 405, "method not allowed");
                return;
            }
            byte[] body = readAll(exchange);
            JsonObject params;
            try {
                byte[] framed = gunzip(des(Cipher.DECRYPT_MODE,
                        fromHex(new String(body, StandardCharsets.US_ASCII).trim())));
                int signLength = framed[0] & 0xff;
                String sign = new String(framed, 1, signLength, StandardCharsets.UTF_8);
                if (sign.isEmpty()) {
                    throw new IllegalArgumentException("no sign");
                }
                params = JsonParser.parseString(new String(framed, 1 + signLength,
                        framed.length - 1 - signLength, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                respond(exchange, 400, "bad request");
                return;
            }
            JsonElement bundleId = params.get("bundleId");
            JsonElement config = bundleId == null || !bundleId.isJsonPrimitive()
                    ? null : configs.get(bundleId.getAsString());
            if (config == null) {
                respond(exchange, 404, "unknown bundleId");
                return;
            }
            byte[] answer = gzip(config.toString().getBytes(StandardCharsets.UTF_8));
            respond(exchange, 200, toHex(des(Cipher.ENCRYPT_MODE, answer)));
        } finally {
            exchange.close();
        }
    }

    private static void respond(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] des(int mode, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(DES_KEY, "DES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static String toHex(byte[] data) {
        StringBuilder text = new StringBuilder(data.length * 2);
        for (byte b : data) {
            text.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return text.toString();
    }

    private static byte[] fromHex(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex");
            }
            data[i] = (byte) (high << 4 | low);
        }
        return data;
    }

    /** Usage: ConfigServer [port (0 = any free)] [config file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path configFile = Paths.get(args.length > 1 ? args[1] : DEFAULT_CONFIG_FILE);
        ConfigServer server = start(port, configFile);
        System.out.println("Config server at " + server.url() + " (-Dblood.config.url=" + server.url() + ")");
    }
}
