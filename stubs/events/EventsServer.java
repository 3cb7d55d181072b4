/*
 * Stand-in for the events server at https://labs1.events.example/storeAppEvents, for tests and the
 * README's example; not the real server. An HTTPS server on 127.0.0.1:443 with the self-signed
 * certificate in stubs/events.p12. POST /storeAppEvents decrypts traitData as the SDK's
 * PlayUtils.encryptIv encrypts it, prints the request without its access token, keeps it in
 * received and answers status_code 200, or 400 with the reason.
 * Run from the project root: java stubs/events/EventsServer.java
 */
package events;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class EventsServer {

    // The SDK's passphrase (PlayApp.initialize) and IV (PlayConstants.privateKey).
    static final String PASSPHRASE = "YOUR_PASSPHRASE";
    static final String IV = "YOUR_PRIVATE_KEY";

    /** Decrypted requests, as received. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Events server stand-in on https://127.0.0.1:443/storeAppEvents");
    }

    public static HttpsServer start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/events.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/storeAppEvents", EventsServer::storeAppEvents);
        server.start();
        return server;
    }

    static void storeAppEvents(HttpExchange exchange) throws java.io.IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String status = "400", message;
        // The SDK's JSON escapes each "/" of the Base64 text as "\/".
        Matcher traitData = Pattern.compile("\"traitData\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        if (!"POST".equals(exchange.getRequestMethod()) || !traitData.find()) {
            message = "traitData is missing";
        } else {
            String request = decryptIv(traitData.group(1).replace("\\", ""));
            if (request == null || !request.startsWith("{")) {
                message = "traitData does not decrypt";
            } else if (!Pattern.compile("\"data\":\\[\\s*\\{").matcher(request).find()) {
                message = "traitData has no traits in data";
            } else {
                received.add(request);
                System.out.println("storeAppEvents: " + request.replaceAll("\"x_access_token\":\"(\\\\.|[^\"\\\\])*\",?", ""));
                status = "200";
                message = "Traits stored";
            }
        }
        byte[] reply = ("{\"status_code\":\"" + status + "\",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    static String decryptIv(String base64) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(PASSPHRASE.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
