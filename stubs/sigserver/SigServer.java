/*
 * Stand-in for the team's SIG server, so that the app can be tried on this machine (the real server
 * can't be had here). Run from the project's root: java stubs/sigserver/SigServer.java [port] [folder]
 * It listens on this machine only and serves:
 * - ugb_info.php?acao=sig_app&id_ugb=U&id_coord=C[&id_func=F]: the record of U.G.B. U as coordinated
 *   by C, data/ugb-U-coord-C.json (the employee's view data/ugb-U-coord-C-func-F.json when F is
 *   sent), answered as ({"err": "", ...record}); an unknown U.G.B., coordinator or employee, or
 *   another acao, answers ({"err": "..."}) with a message that says which.
 * - fotos/<file>: the photos in fotos/; a missing one is a 404.
 */

import com.sun.net.httpserver.HttpExchange;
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

public class SigServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/sigserver");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ugb_info.php", exchange -> reply(exchange, 200, "text/plain; charset=UTF-8",
                ("(" + ugbInfo(folder.resolve("data"), query(exchange)) + ")").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/fotos/", exchange -> {
            Path photo = folder.resolve("fotos").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(photo))
                reply(exchange, 200, "image/png", Files.readAllBytes(photo));
            else
                reply(exchange, 404, "text/plain", "Foto não encontrada".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("SIG server stand-in on http://localhost:" + port + "/ serving " + folder.toAbsolutePath());
    }

    static String ugbInfo(Path data, Map<String, String> query) throws IOException {
        if (!"sig_app".equals(query.get("acao")))
            return error("Ação desconhecida: " + query.get("acao"));
        String ugb = query.get("id_ugb");
        String coord = query.get("id_coord");
        String func = query.get("id_func");
        if (ugb == null || !ugb.matches("\\d+"))
            return error("U.G.B. não informada");
        try (java.util.stream.Stream<Path> files = Files.list(data)) {
            if (files.noneMatch(file -> file.getFileName().toString().startsWith("ugb-" + ugb + "-")))
                return error("U.G.B. " + ugb + " não encontrada");
        }
        if (coord == null || !coord.matches("\\d+") || !Files.isRegularFile(data.resolve("ugb-" + ugb + "-coord-" + coord + ".json")))
            return error("Coordenador " + coord + " não encontrado na U.G.B. " + ugb);
        String name = "ugb-" + ugb + "-coord-" + coord + (func == null ? "" : "-func-" + func) + ".json";
        if (func != null && (!func.matches("\\d+") || !Files.isRegularFile(data.resolve(name))))
            return error("Funcionário " + func + " não encontrado na U.G.B. " + ugb);
        String record = new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8).trim();
        return "{\"err\": \"\", " + record.substring(1);
    }

    static String error(String message) {
        return "{\"err\": \"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
