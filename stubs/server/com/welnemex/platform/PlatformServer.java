/*
 * Stand-in for the game's platform server (test side only): a small HTTP server on 127.0.0.1
 * that answers each endpoint the SDK posts to with {"state","msg","data"}, its values computed
 * from the request, and keeps every request it got. pointSdkAt() sets every IConfig host to it.
 * An endpoint is named by its "method" query value, or "ct.ac" for the ct/ac form.
 */
package com.welnemex.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welnemex.sdk.sneekgame.SneekGameConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each request goes through handle: a path ending in .png gets a fixed short image/png body, while
 * any other request has its query and form body parsed, is added to the request list, and is
 * answered by answer under the server's lock, so the order map, the per-user reward counts and the
 * shared sequence counter behind order ids and tokens change one request at a time. An exception
 * thrown while answering becomes a state 0 reply carrying the exception text. pointSdkAt has to
 * run before the SDK sends anything for its requests to reach this server, and requests(endpoint)
 * afterwards returns those whose endpoint equals the given name exactly.
 */
public class PlatformServer {
    /** What the server got: the endpoint and the form parameters. */
    public static class Request {
        public final String endpoint;
        public final Map<String, String> params;

        Request(String endpoint, Map<String, String> params) {
            this.endpoint = endpoint;
            this.params = params;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> orders = new HashMap<>();
    private final Map<String, Integer> rewardsByUser = new HashMap<>();
    private int seq;

    /** The newest app version the server knows; 0: whatever version asks is the newest. */
    public volatile long latestVersionCode;
    /** The ad network and ad unit that the ad switch names, and how many rewards a user may earn. */
    public volatile String adsType = "admob";
    public volatile String adsPosition = "ca-app-pub-3940256099942544/5224354917";
    public volatile int adsShowNum = 3;

    public PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Loads the SDK's settings and points every host at this server. */
    public void pointSdkAt() {
        SneekGameConfig config = new SneekGameConfig();
        config.setApiHost(url());
        config.setGamHost(url());
        config.setFeedbackHost(url());
        config.setBulletinHost(url());
        config.setUGCoinHost(url());
        config.setCdnLogHost(url());
        config.setApiLogHost(url());
        config.setIntegralHost(url());
        SneekGameConfig.setDiamondHost(url());
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests(String endpoint) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.endpoint.equals(endpoint)) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json";
        if (exchange.getRequestURI().getPath().endsWith(".png")) {
            body = new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
            type = "image/png";
        } else {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String endpoint = query.containsKey("method") ? query.get("method") : query.get("ct") + "." + query.get("ac");
            Map<String, String> params = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            requests.add(new Request(endpoint, params));
            JSONObject answer;
            try {
                synchronized (this) {
                    answer = answer(endpoint, params);
                }
            } catch (Exception e) {
                answer = state(0, e.toString(), new JSONObject());
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> p) throws Exception {
        JSONObject data = new JSONObject();
        String userId = p.getOrDefault("user_id", "");
        switch (endpoint) {
            case "user.appGuest":
                return login("guest-" + p.get("device_id"), 4);
            case "user.tokenLogin": {
                String cert = p.getOrDefault("cert_token", "");
                if (!cert.startsWith("cert-")) {
                    return state(0, "invalid cert token", data);
                }
                return login(cert.substring("cert-".length()), Integer.parseInt(p.get("user_type")));
            }
            case "user.delAccount":
                return state(userId.isEmpty() ? 0 : 1, "ok", data.put("user_id", userId));
            case "pay.product.getProductInfo":
                for (String id : p.get("product_ids").split(",")) {
                    long micros = 990000L * Math.max(1, number(id));
                    data.put(id, new JSONObject().put("productId", id).put("type", p.get("type"))
                            .put("price", String.format("US$%.2f", micros / 1e6)).put("price_amount_micros", micros));
                }
                return state(1, "ok", data);
            case "pay.order":
            case "pay.subOrder": {
                if (userId.isEmpty()) {
                    return state(0, "not logged in", data);
                }
                String productId = p.containsKey("goods_id") ? "goods." + p.get("goods_id") : p.get("product_id");
                String orderId = "order-" + (++seq) + "-" + p.get("cp_order_id");
                orders.put(orderId, productId);
                return state(1, "ok", data.put("order_id", orderId).put("product_id", productId));
            }
            case "pay.callback":
            case "pay.subCallback": {
                String productId = orders.get(p.get("order_id"));
                boolean matches = productId != null && productId.equals(p.get("product_id"));
                return state(matches ? 1 : 0, matches ? "delivered" : "unknown order", data.put("order_id", p.get("order_id")));
            }
            case "app.channel_version": {
                long asked = Long.parseLong(p.get("version_code"));
                return state(1, "ok", data.put("version_code", Math.max(asked, latestVersionCode)));
            }
            case "bindGift.getBindInit":
                if (userId.isEmpty()) {
                    return state(0, "not logged in", data);
                }
                return state(1, "ok", data.put("status", 1).put("type", 2).put("count", userId.length())
                        .put("title", "Bind gift").put("content", "Bind " + userId + " for a gift")
                        .put("reward", "diamond*" + userId.length()).put("reward_image", url() + "img/bind_reward.png"));
            case "gameStrategy.getStrategyInit":
                return state(1, "ok", data.put("url", url() + "strategy.html?user_id=" + userId));
            case "config.notice":
                return state(1, "ok", data.put("url", url() + "notice.html?app_id=" + p.get("app_id")));
            case "advert.advert_config":
                return state(1, "ok", data.put("ads_type", adsType).put("ads_position", adsPosition)
                        .put("show_num", adsShowNum));
            case "advert.advert_count": {
                int count = rewardsByUser.getOrDefault(userId, 0);
                return state(1, "ok", data.put("count", count).put("reward_data", "rd-" + userId + "-" + count));
            }
            case "advert.advert_reward": {
                int count = rewardsByUser.getOrDefault(userId, 0);
                if (!"1".equals(p.get("ads_state")) || !("rd-" + userId + "-" + count).equals(p.get("reward_data"))
                        || count >= adsShowNum) {
                    return state(0, "no reward", data);
                }
                rewardsByUser.put(userId, ++count);
                // State 2: the reward is granted and it was the last one of the day.
                return state(count >= adsShowNum ? 2 : 1, "rewarded", data.put("certificate", "cert-" + p.get("reward_data")));
            }
            case "advert.advert_log":
            case "user.role_vip_task":
            case "user.role_click_vip_task":
            case "user.role_pay_card_task":
            case "role.diamond":
            case "cdn.app_resource_load":
                return state(1, "ok", data.put("received", p.size()));
            default:
                return state(0, "unknown endpoint " + endpoint, data);
        }
    }

    private JSONObject login(String userId, int userType) throws Exception {
        JSONObject data = new JSONObject().put("user_id", userId).put("token", "token-" + userId + "-" + (++seq))
                .put("cert_token", "cert-" + userId).put("user_type", userType).put("nickname", "Player " + userId);
        return state(1, "ok", data);
    }

    private static JSONObject state(int state, String msg, JSONObject data) {
        try {
            return new JSONObject().put("state", state).put("msg", msg).put("data", data);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int number(String id) {
        String digits = id.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 6 ? digits.substring(0, 6) : digits);
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
