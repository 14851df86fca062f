/*
 * STAND-IN for the clinics' web server, which can't be had here. A small HTTP server on the JDK's
 * own com.sun.net.httpserver, for runs and tests on this machine:
 *   GET  /mstclinic_app.php          the clinic table as a JSON array (ClinicID, ClinicLocation);
 *   POST /requestAppointment_app.php stores a booking request made of the form's six fields,
 *                                    prints it and answers with what it stored; 400 without them.
 */
package clinicserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClinicServer {

    /** The clinic table: ClinicID and ClinicLocation of the four clinics that the app lists. */
    static final String[][] CLINICS = {
            {"1", "Makhamali Talao Clinic"},
            {"2", "Ghodbunder Clinic"},
            {"3", "Seawoods Clinic"},
            {"4", "Lakeview Medical Centre"},
    };
    static final String[] FIELDS = {"patient_name", "phone", "email", "requested_appt_date", "message", "clinic"};

    private final HttpServer server;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    /** Starts on 127.0.0.1 at the given port (0 for a free one). */
    public ClinicServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/mstclinic_app.php", this::clinics);
        server.createContext("/requestAppointment_app.php", this::requestAppointment);
        server.start();
    }

    /** The address that the app's server setting takes, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The stored booking requests, oldest first. */
    public List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void clinics(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("GET")) {
            answer(exchange, 405, "GET only");
            return;
        }
        StringBuilder json = new StringBuilder("[");
        for (String[] clinic : CLINICS) {
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"ClinicID\":\"").append(clinic[0])
                    .append("\",\"ClinicLocation\":\"").append(clinic[1]).append("\"}");
        }
        answer(exchange, 200, "application/json", json.append("]").toString());
    }

    private void requestAppointment(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 405, "POST only");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> request = new LinkedHashMap<>();
        for (String field : FIELDS) {
            if (!form.containsKey(field)) {
                answer(exchange, 400, "missing field: " + field);
                return;
            }
            request.put(field, form.get(field));
        }
        requests.add(request);
        String stored = "stored appointment request " + requests.size() + ": " + request;
        System.out.println("[clinic server] " + stored);
        answer(exchange, 200, stored);
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        answer(exchange, status, "text/plain", text);
    }

    private static void answer(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
