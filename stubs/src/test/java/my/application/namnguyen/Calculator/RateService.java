package my.application.namnguyen.Calculator;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the currency converter web service, which can't be had here. It listens on a free
 * port of the loopback address and answers GET /api/v6/convert?q=FROM_TO&compact=ultra&apiKey=...
 * with {"FROM_TO":rate}, the rate computed from the USD rates in its data file rates.properties
 * as rate(TO) / rate(FROM). An unknown pair gets status 400.
 */
public class RateService {
    private final Properties usdRates = new Properties();
    private final HttpServer server;

    public RateService() throws IOException {
        try (InputStream in = RateService.class.getResourceAsStream("/rates.properties")) {
            usdRates.load(in);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v6/convert", this::convert);
        server.start();
    }

    /** The base address to put in the "currency.rate.service" system property. */
    public String baseAddress() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void convert(HttpExchange exchange) throws IOException {
        String pair = "";
        String query = exchange.getRequestURI().getQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("q=")) {
                pair = parameter.substring(2);
            }
        }
        String[] codes = pair.split("_");
        String from = codes.length == 2 ? usdRates.getProperty(codes[0]) : null;
        String to = codes.length == 2 ? usdRates.getProperty(codes[1]) : null;
        int status = 200;
        String body;
        if (from != null && to != null) {
            body = "{\"" + pair + "\":" + (Double.parseDouble(to) / Double.parseDouble(from)) + "}";
        } else {
            status = 400;
            body = "{\"status\":400,\"error\":\"Invalid currency pair: " + pair + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
