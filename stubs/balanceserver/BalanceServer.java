/*
 * Replacement of the Etherscan-style web API for this machine: it answers the "tokenbalance" call
 * on 127.0.0.1 from a balances file that it reads again on each request.
 *
 *   java stubs/balanceserver/BalanceServer.java balances.txt [port, default 8089]
 *
 * Each line of the file holds a contract address, a wallet address and a raw integer balance,
 * separated by spaces. A pair that the file lacks has balance "0".
 */
package balanceserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BalanceServer {

    private static final Pattern ADDRESS = Pattern.compile("0x[0-9a-fA-F]{40}");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Balance API on http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    /** Serves the API on 127.0.0.1 at the port (0 picks a free one) until the process ends. */
    public static HttpServer start(Path balances, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", exchange -> {
            byte[] body = answer(query(exchange.getRequestURI().getRawQuery()), balances).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String answer(Map<String, String> query, Path balances) throws IOException {
        if (!"account".equals(query.get("module")) || !"tokenbalance".equals(query.get("action"))) {
            return reply("0", "NOTOK", "Error! Missing Or invalid Module name");
        }
        String contract = query.getOrDefault("contractaddress", "");
        String address = query.getOrDefault("address", "");
        if (!ADDRESS.matcher(contract).matches() || !ADDRESS.matcher(address).matches()) {
            return reply("0", "NOTOK", "Error! Invalid address format");
        }
        for (String line : Files.readAllLines(balances)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 3 && fields[0].equalsIgnoreCase(contract) && fields[1].equalsIgnoreCase(address)) {
                return reply("1", "OK", fields[2]);
            }
        }
        return reply("1", "OK", "0");
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String reply(String status, String message, String result) {
        return "{\"status\":\"" + status + "\",\"message\":\"" + message + "\",\"result\":\"" + result + "\"}";
    }
}
