/*
 * Stand-in for the restaurant's HTTPS backend, which can't be had here. It serves every call the
 * app makes (see ../shared/JOBS.md) on 127.0.0.1:443 with the certificate in stubs/backend.p12
 * (the same one as src/main/res/raw/myserver.cer). Its data lives in an in-memory H2 database,
 * loaded at start from stubs/backend.sql; stubs/hosts points the backend's host names here.
 */
package de.norrerix.orderview.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend implements HttpHandler {

    private static final String ORDERS = "SELECT b.order_id, k.firstname, k.lastname, k.strasse, k.ort, k.plz,"
            + " k.email, k.phone, b.total, b.bestell_datum, b.bestell_zeit, b.stabanz, b.message, p.product_id,"
            + " b.customer_id, p.quantity, p.product_price, b.rabatt, p.product_name, p.na, p.na1, b.category,"
            + " p.variation, b.resdatum, b.reszeit, b.resanzahl"
            + " FROM bestellung b JOIN kunde k ON k.customer_id = b.customer_id"
            + " JOIN bestellposition p ON p.order_id = b.order_id"
            + " WHERE b.slot = ? AND b.bestell_datum BETWEEN ? AND ? ORDER BY b.order_id, p.id";

    private final Connection db;
    private final HttpsServer server;

    private Backend(Connection db, HttpsServer server) {
        this.db = db;
        this.server = server;
    }

    /** Loads stubs/backend.sql into a new in-memory database and serves it on 127.0.0.1:443. */
    public static Backend start() throws Exception {
        Connection db = DriverManager.getConnection("jdbc:h2:mem:backend");
        try (Statement st = db.createStatement()) {
            st.execute("RUNSCRIPT FROM 'stubs/backend.sql' CHARSET 'UTF-8'");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/backend.p12")) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        Backend backend = new Backend(db, server);
        server.createContext("/", backend);
        server.start();
        return backend;
    }

    /** Stops serving and drops the in-memory data. */
    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    /** The backend's database, for a test to read or prepare its data. */
    public Connection db() {
        return db;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        // The ticker and tooltip paths are the same on both shops: the host tells them apart.
        String shop = host != null && host.startsWith("mittag.") ? "mittag" : "abend";
        // The order calls name their slot in the path: /mittag/... or /abend/...
        String slot = path.split("/")[1];
        int status = 200;
        String answer;
        try {
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "rechte.php":
                    answer = rechte(p.get("parameter1"));
                    break;
                case "gesamtBestellungen_neu.php":
                case "gesamtBestellungenReservier_neu.php":
                    answer = bestellungen(slot, p.get("parameter1"), p.get("parameter2"));
                    break;
                case "bestellzeit.php":
                    answer = update("UPDATE bestellung SET bestell_zeit = ? WHERE order_id = ? AND slot = ?",
                            p.get("zeit"), p.get("order"), slot);
                    break;
                case "bestelldatum.php":
                    answer = update("UPDATE bestellung SET bestell_datum = ? WHERE order_id = ? AND slot = ?",
                            p.get("zeit"), p.get("order"), slot);
                    break;
                case "bestellloesch.php":
                    answer = update("DELETE FROM bestellung WHERE order_id = ? AND slot = ?", p.get("order"), slot);
                    break;
                case "rezeptmanipulation1.php":
                    if (!"3".equals(p.get("status"))) {
                        throw new IllegalArgumentException("unknown status " + p.get("status"));
                    }
                    answer = rows(p.get("sql1"));
                    break;
                case "textmeldung_neu.php":
                    answer = p.containsKey("parameter1")
                            ? update("UPDATE lauftext SET html = ?, active = ? WHERE shop = ?",
                                    p.get("parameter1"), p.get("parameter2"), shop)
                            : lauftext(shop);
                    break;
                case "tooltip.php":
                    answer = p.containsKey("tooltip")
                            ? update("UPDATE tooltip SET text = ?, active = ? WHERE shop = ? AND id = ?",
                                    p.get("tooltip"), p.get("active"), shop, p.get("id"))
                            : tooltips(shop);
                    break;
                default:
                    status = 404;
                    answer = "not found: " + path;
            }
        } catch (SQLException | RuntimeException e) {
            status = 500;
            answer = e.getMessage();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String rechte(String appident) throws SQLException {
        try (ResultSet rs = query("SELECT appident, internet FROM rechte WHERE appident = ?", appident)) {
            return rs.next() ? "{\"APPIDENT\":" + json(rs.getString(1)) + ",\"INTERNET\":" + json(rs.getString(2)) + "}" : "";
        }
    }

    /** One object per article line, keys "0".."25", back to back; nothing for a day without orders. */
    private String bestellungen(String slot, String von, String bis) throws SQLException {
        StringBuilder out = new StringBuilder();
        try (ResultSet rs = query(ORDERS, slot, von, bis)) {
            while (rs.next()) {
                out.append('{');
                for (int i = 1; i <= 26; i++) {
                    out.append(i > 1 ? "," : "").append('"').append(i - 1).append("\":").append(json(rs.getString(i)));
                }
                out.append('}');
            }
        }
        return out.toString();
    }

    /** The rows of a SELECT as a JSON array, keyed by their column labels. */
    private String rows(String sql) throws SQLException {
        StringBuilder out = new StringBuilder("[");
        try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                out.append(out.length() > 1 ? ",{" : "{");
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    out.append(i > 1 ? "," : "").append(json(meta.getColumnLabel(i))).append(':').append(json(rs.getString(i)));
                }
                out.append('}');
            }
        }
        return out.append(']').toString();
    }

    private String lauftext(String shop) throws SQLException {
        try (ResultSet rs = query("SELECT html, active FROM lauftext WHERE shop = ?", shop)) {
            return rs.next() ? "{\"html\":" + json(rs.getString(1)) + ",\"active\":" + json(rs.getString(2)) + "}" : "";
        }
    }

    /** The four texts, then their four active flags. */
    private String tooltips(String shop) throws SQLException {
        StringBuilder texts = new StringBuilder();
        StringBuilder flags = new StringBuilder();
        try (ResultSet rs = query("SELECT text, active FROM tooltip WHERE shop = ? ORDER BY id", shop)) {
            while (rs.next()) {
                texts.append("{\"value\":").append(json(rs.getString(1))).append("},");
                flags.append(",{\"value\":").append(json(rs.getString(2))).append('}');
            }
        }
        return "[" + texts + flags.substring(1) + "]";
    }

    private String update(String sql, String... values) throws SQLException {
        try (PreparedStatement st = prepare(sql, values)) {
            return Integer.toString(st.executeUpdate());
        }
    }

    private ResultSet query(String sql, String... values) throws SQLException {
        PreparedStatement st = prepare(sql, values);
        st.closeOnCompletion();
        return st.executeQuery();
    }

    private PreparedStatement prepare(String sql, String... values) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            st.setString(i + 1, values[i]);
        }
        return st;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String json(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
