/*
 * serve hands stored uploads back as PNG bytes; any other path goes through request, which fills a
 * Req from query, form or multipart parameters and the user behind the token header, then to the
 * handler routes registered for it. A returned String becomes msg with null data, a thrown Fail
 * sets code and msg, another runtime exception gives code 0, and an unknown path gets status 404.
 * Request parsing and the handler run under the server's monitor, the lock lastCode and setVersion
 * also take, so handlers see the shared maps one call at a time.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The backend stand-in: a small HTTP server for the app's {@code com.hjq.demo.http.api} classes.
 * It answers {@code {"code", "msg", "data"}} (code 1 = success, 401 = not logged in) from in-memory
 * state seeded from the class-path resource {@code /server/seed.json}: users and SMS codes, the
 * drama catalogue, logs, likes and favourites, gold and cash, the task centre, VIP plans and
 * orders (never paid), the distribution team, rich texts and the latest version.
 */
public final class BackendServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** A failed call: its code and the message the app shows. */
    private static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: its parameters, the logged-in user (or null), the host URL and an uploaded file. */
    private final class Req {
        final Map<String, String> params = new HashMap<>();
        User user;
        String host;
        byte[] file;

        String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int intParam(String key, int def) throws Fail {
            String value = param(key);
            if (value.isEmpty()) {
                return def;
            }
            try {
                return (int) Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new Fail(0, "参数错误：" + key);
            }
        }

        User login() throws Fail {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        String abs(String path) {
            return path == null || path.isEmpty() || path.startsWith("http") ? path : host + "/" + path;
        }
    }

    private static final class User {
        int id;
        String phone = "", openid = "", unionid = "", nickname, avatar = "", inviteCode, createTime;
        Integer upId;
        int gold, level;
        long cash, revenue;
        boolean newUserClaimed;
        String day = "";
        final Map<String, Integer> today = new HashMap<>();
        final List<int[]> logs = new ArrayList<>();
        final List<int[]> favorites = new ArrayList<>();
        final List<Integer> likes = new ArrayList<>();
        final Set<Integer> unlocked = new HashSet<>();
        final List<String> signDays = new ArrayList<>(), watchSignDays = new ArrayList<>();
        final List<String[]> wallet = new ArrayList<>();
        /** Distribution money: relation (直推, 间推 or ""), title, fen, time. */
        final List<String[]> revenueLog = new ArrayList<>();
    }

    private static final class Order {
        String id, title, price, payType = "", createTime;
        int userId;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final JsonObject welfare;
    private final Map<Integer, JsonObject> dramas = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> episodes = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Set<String> usedTransIds = new HashSet<>();
    private final Map<Integer, String[]> records = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 1001, nextRecordId = 1, nextOrderId = 1;
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        welfare = seed.getAsJsonObject("welfare");
        for (JsonElement d : seed.getAsJsonArray("dramas")) {
            dramas.put(d.getAsJsonObject().get("id").getAsInt(), d.getAsJsonObject());
            for (JsonElement e : d.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject episode = e.getAsJsonObject().deepCopy();
                episode.addProperty("vid", d.getAsJsonObject().get("id").getAsInt());
                episodes.put(episode.get("id").getAsInt(), episode);
            }
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone (null if none). */
    public synchronized String lastCode(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    /** Offers another latest version (for the update check). */
    public synchronized void setVersion(int versionCode, int updateType) {
        seed.getAsJsonObject("version").addProperty("versionCode", versionCode);
        seed.getAsJsonObject("version").addProperty("updateType", updateType);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort());
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("uploads/") && uploads.containsKey(path)) {
                out = uploads.get(path);
                type = "image/png";
            } else {
                JsonObject reply = new JsonObject();
                Handler handler = routes.get(path);
                try {
                    if (handler == null) {
                        status = 404;
                        throw new Fail(0, "接口不存在");
                    }
                    Req req = request(exchange, body);
                    reply.addProperty("code", 1);
                    reply.addProperty("msg", "ok");
                    Object data = handler.handle(req);
                    if (data instanceof String) {
                        reply.addProperty("msg", (String) data);
                        data = null;
                    }
                    reply.add("data", gson.toJsonTree(data));
                } catch (Fail fail) {
                    reply = json("code", fail.code, "msg", fail.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = json("code", 0, "msg", "服务器错误");
                }
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Req request(HttpExchange exchange, byte[] body) {
        Req req = new Req();
        req.host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), req);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
        Integer userId = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        req.user = userId == null ? null : users.get(userId);
        return req;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        // ISO-8859-1 maps bytes to chars one to one, so file parts survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int nameAt = head.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            if (head.contains("filename=")) {
                req.file = value.getBytes(StandardCharsets.ISO_8859_1);
                req.params.put(name, "file");
            } else {
                req.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- shared helpers

    private JsonObject json(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            object.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return object;
    }

    /** A copy of a seed section with the given fields added. */
    private JsonObject section(String name, Object... keysAndValues) {
        JsonObject copy = welfare.getAsJsonObject(name).deepCopy();
        json(keysAndValues).entrySet().forEach(e -> copy.add(e.getKey(), e.getValue()));
        return copy;
    }

    private int cfg(String key) {
        return seed.getAsJsonObject("config").get(key).getAsInt();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String yuan(long fen) {
        return String.format(Locale.ROOT, "%d.%02d", fen / 100, fen % 100);
    }

    private static long fen(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The user's counters for today, cleared when the day changes. */
    private static Map<String, Integer> today(User user) {
        String day = LocalDate.now().toString();
        if (!day.equals(user.day)) {
            user.day = day;
            user.today.clear();
        }
        return user.today;
    }

    private static int count(User user, String key) {
        return today(user).getOrDefault(key, 0);
    }

    private static void bump(User user, String key) {
        today(user).merge(key, 1, Integer::sum);
    }

    private void gold(User user, int amount, String title) {
        user.gold += amount;
        today(user).merge("goldToday", amount, Integer::sum);
        user.wallet.add(0, new String[] {"usable", title, "+" + amount, now()});
    }

    private void cash(User user, long amountFen, String title) {
        user.cash += amountFen;
        user.wallet.add(0, new String[] {"money", title, "+" + yuan(amountFen), now()});
    }

    /** Kept as revenue (exchanged with the gold in the wallet) and logged for the revenue screen. */
    private void revenue(User user, long amountFen, String relation, String title) {
        user.revenue += amountFen;
        user.revenueLog.add(0, new String[] {relation, title, String.valueOf(amountFen), now()});
    }

    /** A reward-ad transaction id counts once: the backend has no ad network to ask. */
    private void useTransId(String transId) throws Fail {
        if (transId.isEmpty()) {
            throw new Fail(0, "广告奖励未验证");
        }
        if (!usedTransIds.add(transId)) {
            throw new Fail(0, "该广告奖励已领取");
        }
    }

    private JsonObject drama(int id) throws Fail {
        JsonObject drama = dramas.get(id);
        if (drama == null) {
            throw new Fail(0, "短剧不存在");
        }
        return drama;
    }

    private JsonObject episode(int id) throws Fail {
        JsonObject episode = episodes.get(id);
        if (episode == null) {
            throw new Fail(0, "剧集不存在");
        }
        return episode;
    }

    private int favoriteCount(int videoId) {
        return (int) users.values().stream().filter(u -> u.favorites.stream().anyMatch(f -> f[0] == videoId)).count();
    }

    private int likeCount(int episodeId) {
        return (int) users.values().stream().filter(u -> u.likes.contains(episodeId)).count();
    }

    private static boolean isFavorite(User user, int videoId) {
        return user != null && user.favorites.stream().anyMatch(f -> f[0] == videoId);
    }

    /** A history, favourite or like row: the drama, the episode number and the drama id. */
    private JsonObject listItem(Req r, int videoId, int num) {
        JsonObject d = dramas.get(videoId);
        return json("drama", json("type", d.get("type"), "videoId", videoId, "freeSet", d.get("free"), "lockSet", cfg("lockSet"),
                "title", d.get("title"), "cover", r.abs(d.get("cover").getAsString())), "episode", num, "gid", videoId);
    }

    /** The drama id of a call that names it as csjVideoId (DJX dramas) or videoId (own videos). */
    private static String videoIds(Req r) {
        return r.param("csjVideoId").isEmpty() ? r.param("videoId") : r.param("csjVideoId");
    }

    private static int number(String value) throws Fail {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(0, "参数错误：" + value);
        }
    }

    private User findUser(String inviteCode) {
        return users.values().stream().filter(u -> u.inviteCode.equalsIgnoreCase(inviteCode)).findFirst().orElse(null);
    }

    private List<User> invitees(User user) {
        List<User> list = new ArrayList<>();
        users.values().stream().filter(u -> Integer.valueOf(user.id).equals(u.upId)).forEach(list::add);
        return list;
    }

    private void bind(User user, String code) throws Fail {
        User inviter = findUser(code.trim());
        if (code.trim().isEmpty()) {
            throw new Fail(0, "请输入邀请码");
        } else if (inviter == null) {
            throw new Fail(0, "邀请码不存在");
        } else if (inviter == user) {
            throw new Fail(0, "不能绑定自己的邀请码");
        } else if (user.upId != null) {
            throw new Fail(0, "已绑定过邀请人");
        }
        user.upId = inviter.id;
    }

    /** Login binds the inviter when the code is valid and ignores a wrong one. */
    private void bindIfValid(User user, String code) {
        try {
            bind(user, code);
        } catch (Fail ignored) {
            // an empty, unknown or own code, or an inviter already bound: log in without binding
        }
    }

    private User newUser(String nickname, String avatar) {
        User user = new User();
        user.id = nextUserId++;
        user.nickname = nickname;
        user.avatar = avatar == null ? "" : avatar;
        user.inviteCode = "YQ" + user.id;
        user.createTime = now();
        users.put(user.id, user);
        return user;
    }

    /** The login reply shared by phone and WeChat login. */
    private JsonObject session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return json("token", token, "userId", user.id, "inviteCode", user.inviteCode, "bindCode", user.upId == null ? 0 : 1,
                "djxInfo", json("loginParam", "djx_user_" + user.id),
                "newUser", json("hb", seed.getAsJsonObject("config").get("newUserHb").getAsString(),
                        "status", user.newUserClaimed ? 1 : 2, "nums", cfg("newUserNums")));
    }

    private List<JsonObject> longTiers() {
        List<JsonObject> list = new ArrayList<>();
        welfare.getAsJsonObject("longData").getAsJsonArray("longList").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private Order order(User user, String title, String price) {
        Order order = new Order();
        order.id = "D" + LocalDate.now().toString().replace("-", "") + String.format(Locale.ROOT, "%05d", nextOrderId++);
        order.userId = user.id;
        order.title = title;
        order.price = price;
        order.createTime = now();
        orders.add(0, order);
        return order;
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // app configuration and content pages
        routes.put("api/index/init", r -> {
            JsonObject init = seed.getAsJsonObject("appInit").deepCopy();
            JsonObject config = init.getAsJsonObject("config");
            config.addProperty("serviceUrl", r.abs(config.get("serviceUrl").getAsString()));
            return init;
        });
        routes.put("api/index/richtext", r -> {
            for (JsonElement text : seed.getAsJsonArray("richTexts")) {
                if (text.getAsJsonObject().get("id").getAsInt() == r.intParam("id", 0)) {
                    return text;
                }
            }
            throw new Fail(0, "内容不存在");
        });
        routes.put("api/index/version", r -> {
            JsonObject version = seed.getAsJsonObject("version").deepCopy();
            version.addProperty("downloadUrl", r.abs(version.get("downloadUrl").getAsString()));
            return version;
        });
        routes.put("api/index/banner", r -> {
            JsonObject banners = seed.getAsJsonObject("banners").deepCopy();
            for (String list : new String[] {"banner", "tabbar"}) {
                for (JsonElement item : banners.getAsJsonArray(list)) {
                    for (String key : new String[] {"image", "url"}) {
                        item.getAsJsonObject().addProperty(key, r.abs(item.getAsJsonObject().get(key).getAsString()));
                    }
                }
            }
            return banners;
        });

        // accounts
        routes.put("api/sms/send", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(0, "手机号格式不正确");
            }
            String[] last = codes.get(phone);
            if (last != null && System.currentTimeMillis() - Long.parseLong(last[2]) < 60_000) {
                throw new Fail(0, "验证码发送太频繁，请稍后再试");
            }
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            String event = r.param("event").isEmpty() ? "mobilelogin" : r.param("event");
            codes.put(phone, new String[] {code, event, String.valueOf(System.currentTimeMillis())});
            System.out.println("[backend] SMS code for " + phone + " (" + event + "): " + code);
            return "验证码已发送";
        });
        routes.put("api/user/mobilelogin", r -> {
            String phone = r.param("phone");
            String[] code = codes.get(phone);
            if (code == null || !code[1].equals("mobilelogin") || !code[0].equals(r.param("code"))) {
                throw new Fail(0, "验证码错误");
            }
            codes.remove(phone);
            User user = users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
            if (user == null) {
                user = newUser("用户" + phone.substring(7), "");
                user.phone = phone;
                bindIfValid(user, r.param("inviteCode"));
            }
            return session(user);
        });
        routes.put("api/user/wxlogin", r -> {
            String openid = r.param("openid"), unionid = r.param("unionid");
            if (openid.isEmpty() && unionid.isEmpty()) {
                throw new Fail(0, "微信授权失败");
            }
            User user = users.values().stream().filter(u -> !unionid.isEmpty() ? u.unionid.equals(unionid) : u.openid.equals(openid))
                    .findFirst().orElse(null);
            if (user == null) {
                user = newUser(r.param("nickname").isEmpty() ? "微信用户" : r.param("nickname"), r.param("avatar"));
                user.openid = openid;
                user.unionid = unionid;
            }
            bindIfValid(user, r.param("inviteCode"));
            return session(user);
        });
        routes.put("api/user/logout", r -> {
            User user = r.login();
            tokens.values().removeIf(id -> id == user.id);
            return "已退出登录";
        });
        routes.put("api/user/index", r -> {
            User u = r.login();
            return json("avatar", r.abs(u.avatar), "nickname", u.nickname, "id", u.id, "phone", u.phone,
                    "upId", u.upId == null ? "" : String.valueOf(u.upId), "inviteCode", u.inviteCode, "vipStatus", 0,
                    "vipEndTime", "", "goldCoin", u.gold, "money", yuan(u.cash));
        });
        routes.put("api/user/profile", r -> {
            User user = r.login();
            if (!r.param("nickName").isEmpty()) {
                if (r.param("nickName").length() > 20) {
                    throw new Fail(0, "昵称不能超过20个字");
                }
                user.nickname = r.param("nickName");
            } else if (!r.param("headImage").isEmpty()) {
                user.avatar = r.param("headImage");
            } else {
                throw new Fail(0, "没有要修改的内容");
            }
            return "修改成功";
        });
        routes.put("api/common/upload", r -> {
            User user = r.login();
            if (r.file == null || r.file.length == 0) {
                throw new Fail(0, "请选择图片");
            }
            String name = "uploads/" + user.id + "_" + nextRecordId++ + ".png";
            uploads.put(name, r.file);
            return json("url", r.abs(name), "imageUrl", name);
        });
        routes.put("api/user/bindcode", r -> {
            bind(r.login(), r.param("code"));
            return "绑定成功";
        });
        routes.put("api/user/inviteurl", r -> json("inviteUrl", r.abs("invite?invite_code=" + r.login().inviteCode)));

        // catalogue
        routes.put("api/video/category", r -> seed.get("categories"));
        routes.put("api/video/getji", r -> json("freeSet", cfg("freeSet"), "lockSet", cfg("lockSet")));
        routes.put("api/video/index", r -> {
            String type = r.param("type"), keyword = r.param("keyword");
            int categoryId = r.intParam("categoryId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : dramas.values()) {
                if ((categoryId == 0 || d.get("categoryId").getAsInt() == categoryId)
                        && (keyword.isEmpty() || d.get("title").getAsString().contains(keyword) || d.get("desc").getAsString().contains(keyword))) {
                    list.add(d);
                }
            }
            if (type.equals("hot")) {
                list.sort((a, b) -> favoriteCount(b.get("id").getAsInt()) - favoriteCount(a.get("id").getAsInt()));
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject d : page(list, r.intParam("page", 1), r.intParam("pageSize", 12))) {
                items.add(json("id", d.get("id"), "dramaId", d.get("id"), "type", d.get("type"), "freeSet", d.get("free"),
                        "lockSet", cfg("lockSet"), "title", d.get("title"), "cover", r.abs(d.get("cover").getAsString())));
            }
            return items;
        });
        routes.put("api/video/recommend", r -> {
            // The app always asks for page 1, so each call returns a fresh random batch of free episodes.
            List<JsonObject> free = new ArrayList<>();
            episodes.values().stream().filter(e -> e.get("num").getAsInt() <= dramas.get(e.get("vid").getAsInt()).get("free").getAsInt())
                    .forEach(free::add);
            Collections.shuffle(free, random);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject e : free.subList(0, Math.min(free.size(), r.intParam("limit", 10)))) {
                int vid = e.get("vid").getAsInt(), id = e.get("id").getAsInt();
                JsonObject d = dramas.get(vid);
                items.add(json("vid", vid, "id", id, "num", e.get("num"), "likes", likeCount(id),
                        "isLike", r.user != null && r.user.likes.contains(id) ? 1 : 0, "allNum", d.getAsJsonArray("episodes").size(),
                        "url", r.abs(e.get("url").getAsString()), "cover", r.abs(d.get("cover").getAsString()),
                        "video", json("title", d.get("title"), "categoryNames", List.of(d.get("category").getAsString()),
                                "favorites", favoriteCount(vid), "isFavorite", isFavorite(r.user, vid) ? 1 : 0,
                                "description", d.get("desc"), "episodesId", id)));
            }
            return items;
        });
        routes.put("api/video/detail", r -> {
            int vid = r.intParam("videoId", 0);
            JsonObject d = drama(vid);
            JsonArray list = d.getAsJsonArray("episodes");
            JsonArray out = new JsonArray();
            for (JsonElement element : list) {
                JsonObject e = element.getAsJsonObject();
                int id = e.get("id").getAsInt(), num = e.get("num").getAsInt();
                boolean free = num <= d.get("free").getAsInt();
                boolean open = free || (r.user != null && r.user.unlocked.contains(id));
                String title = "第" + num + "集";
                out.add(json("episodesId", id, "vid", vid, "num", num, "lock", open ? 1 : 0, "title", title, "subTitle", d.get("title"),
                        "fullTitle", title, "cover", r.abs(d.get("cover").getAsString()), "coverUrl", r.abs(d.get("cover").getAsString()),
                        "vip", open ? 0 : 1, "free", free ? 1 : 0, "duration", 60, "videoUrl", r.abs(e.get("url").getAsString()),
                        "extraInfo", "", "extraText", "", "coins", 0, "playCount", 0, "likes", likeCount(id),
                        "isFavorite", isFavorite(r.user, vid) ? 1 : 0, "isLike", r.user != null && r.user.likes.contains(id) ? 1 : 0,
                        "video", json("jiNum", list.size(), "allNum", list.size(), "image", r.abs(d.get("cover").getAsString()),
                                "jsNum", cfg("lockSet"), "favorites", favoriteCount(vid), "categoryNames", List.of(d.get("category").getAsString()),
                                "title", d.get("title"), "description", d.get("desc"), "episodesId", id,
                                "categoryIds", d.get("categoryId").getAsString())));
            }
            return json("id", vid, "title", d.get("title"), "isFavorite", isFavorite(r.user, vid) ? 1 : 0,
                    "favorites", favoriteCount(vid), "allNum", list.size(), "episodesList", out);
        });
        routes.put("api/video/unlock", r -> {
            User user = r.login();
            JsonObject d = drama(r.intParam("videoId", 0));
            JsonObject from = episode(r.intParam("episodesId", 0));
            if (from.get("vid").getAsInt() != d.get("id").getAsInt()) {
                throw new Fail(0, "剧集不存在");
            }
            useTransId(r.param("transId"));
            int first = from.get("num").getAsInt();
            for (JsonElement e : d.getAsJsonArray("episodes")) {
                int num = e.getAsJsonObject().get("num").getAsInt();
                if (num >= first && num < first + cfg("lockSet")) {
                    user.unlocked.add(e.getAsJsonObject().get("id").getAsInt());
                }
            }
            return "解锁成功";
        });

        // history, favourites, likes
        routes.put("api/log/add", r -> {
            User user = r.login();
            int vid = r.intParam("videoId", 0);
            drama(vid);
            JsonObject e = episodes.get(r.intParam("episodesId", 0));
            int num = e != null && e.get("vid").getAsInt() == vid ? e.get("num").getAsInt() : r.intParam("playCount", 1);
            user.logs.removeIf(log -> log[0] == vid);
            user.logs.add(0, new int[] {vid, num});
            return "ok";
        });
        routes.put("api/log/favorite", r -> {
            User user = r.login();
            if (!r.param("action").equals("favorite")) {
                throw new Fail(0, "不支持的操作");
            }
            int vid = number(videoIds(r));
            drama(vid);
            if (!isFavorite(user, vid)) {
                user.favorites.add(0, new int[] {vid, r.intParam("ji", 1)});
            }
            return "收藏成功";
        });
        routes.put("api/log/del", r -> {
            User user = r.login();
            List<Integer> ids = new ArrayList<>();
            for (String id : videoIds(r).split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(number(id));
                }
            }
            if (ids.isEmpty()) {
                throw new Fail(0, "请选择要删除的收藏");
            }
            user.favorites.removeIf(f -> ids.contains(f[0]));
            return "已取消收藏";
        });
        routes.put("api/log/list", r -> {
            User user = r.login();
            List<JsonObject> items = new ArrayList<>();
            for (int[] row : page(r.param("type").equals("favorite") ? user.favorites : user.logs, r.intParam("page", 1), r.intParam("pageSize", 18))) {
                items.add(listItem(r, row[0], row[1]));
            }
            return items;
        });
        routes.put("api/like/set", r -> {
            User user = r.login();
            int id = r.param("csjEpisodeId").isEmpty() ? r.intParam("episodesId", 0) : r.intParam("csjEpisodeId", 0);
            episode(id);
            boolean liked = user.likes.remove((Integer) id);
            if (!liked) {
                user.likes.add(0, id);
            }
            return json("type", liked ? 0 : 1);
        });
        routes.put("api/like/num", r -> {
            int vid = r.intParam("csjVideoId", 0), id = r.intParam("csjEpisodeId", 0);
            drama(vid);
            return json("isFavorite", isFavorite(r.user, vid) ? 1 : 0, "favoriteNum", favoriteCount(vid), "likeNum", likeCount(id),
                    "isLike", r.user != null && r.user.likes.contains(id) ? 1 : 0);
        });
        routes.put("api/like/list", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (int id : page(r.login().likes, r.intParam("page", 1), r.intParam("pageSize", 18))) {
                JsonObject e = episodes.get(id);
                items.add(listItem(r, e.get("vid").getAsInt(), e.get("num").getAsInt()));
            }
            return items;
        });

        // watch-time rewards
        routes.put("api/task/dolong", r -> {
            User user = r.login();
            int id = r.intParam("id", 0);
            JsonObject tier = longTiers().stream().filter(t -> t.get("id").getAsInt() == id).findFirst()
                    .orElseThrow(() -> new Fail(0, "任务不存在"));
            if (count(user, "long" + tier.get("id")) > 0) {
                throw new Fail(0, "今日已领取");
            }
            bump(user, "long" + tier.get("id"));
            gold(user, tier.get("gold").getAsInt(), "观看时长奖励");
            int end = (int) (System.currentTimeMillis() / 1000);
            return json("gold", tier.get("gold").getAsString(), "type", tier.get("type"), "time", tier.get("time").getAsString(),
                    "startTime", end - tier.get("time").getAsInt(), "endTime", end);
        });
        routes.put("api/task/doafter", r -> {
            User user = r.login();
            JsonObject after = welfare.getAsJsonObject("longAfterData");
            if (longTiers().stream().anyMatch(t -> count(user, "long" + t.get("id")) == 0)) {
                throw new Fail(0, "请先完成观看时长任务");
            }
            if (count(user, "after") >= after.get("cap").getAsInt()) {
                throw new Fail(0, "今日循环奖励已领完");
            }
            bump(user, "after");
            gold(user, after.get("gold").getAsInt(), "循环观看奖励");
            return json("gold", after.get("gold").getAsString());
        });
        routes.put("api/task/doup", r -> {
            User user = r.login();
            JsonObject doup = welfare.getAsJsonObject("doup");
            if (!doup.get("switch").getAsString().equals("1") || count(user, "doup") >= doup.get("cap").getAsInt()) {
                return json("status", 0, "gold", "0");
            }
            bump(user, "doup");
            gold(user, doup.get("gold").getAsInt(), "新视频奖励");
            return json("status", 1, "gold", doup.get("gold").getAsString());
        });

        // task centre
        routes.put("api/task/welfare", this::welfare);
        routes.put("api/task/signin", r -> {
            User user = r.login();
            String day = LocalDate.now().toString();
            if (user.signDays.contains(day)) {
                throw new Fail(0, "今日已签到");
            }
            JsonArray list = welfare.getAsJsonObject("signData").getAsJsonArray("signList");
            if (user.signDays.size() >= list.size()) {
                user.signDays.clear();
            }
            cash(user, fen(list.get(user.signDays.size()).getAsJsonObject().get("money").getAsString()), "签到奖励");
            user.signDays.add(day);
            return "签到成功";
        });
        routes.put("api/task/watchsign", r -> {
            User user = r.login();
            String day = LocalDate.now().toString();
            if (user.watchSignDays.contains(day)) {
                throw new Fail(0, "今日已领取");
            }
            JsonArray list = welfare.getAsJsonObject("watchSignData").getAsJsonArray("signList");
            if (user.watchSignDays.size() >= list.size()) {
                user.watchSignDays.clear();
            }
            gold(user, list.get(user.watchSignDays.size()).getAsJsonObject().get("gold").getAsInt(), "观看时长签到");
            user.watchSignDays.add(day);
            records.put(nextRecordId, new String[] {String.valueOf(user.id), "watchsign", ""});
            return json("id", nextRecordId++);
        });
        routes.put("api/task/dowatch", r -> {
            User user = r.login();
            JsonObject gg = welfare.getAsJsonObject("watchGgData");
            int total = gg.get("total").getAsInt();
            if (count(user, "watchGg") >= total) {
                throw new Fail(0, "今日次数已用完");
            }
            useTransId(r.param("transId"));
            bump(user, "watchGg");
            gold(user, gg.get("gold").getAsInt(), "看视频奖励");
            records.put(nextRecordId, new String[] {String.valueOf(user.id), "watch_gg", ""});
            int count = count(user, "watchGg");
            String again = welfare.getAsJsonObject("againData").get("switch").getAsString();
            return json("gold", gg.get("gold"), "count", count, "status", again.equals("1") ? "1" : count < total ? "2" : "0",
                    "id", nextRecordId++);
        });
        routes.put("api/task/again", r -> {
            User user = r.login();
            JsonObject again = welfare.getAsJsonObject("againData");
            String[] record = records.get(r.intParam("id", 0));
            if (!again.get("switch").getAsString().equals("1")) {
                throw new Fail(0, "活动未开启");
            }
            if (record == null || !record[0].equals(String.valueOf(user.id)) || !record[1].equals(r.param("type"))) {
                throw new Fail(0, "记录不存在");
            }
            if (!record[2].isEmpty()) {
                throw new Fail(0, "已经再领过了");
            }
            useTransId(r.param("transId"));
            record[2] = "1";
            gold(user, again.get("gold").getAsInt(), "再领一次");
            return "再领成功，获得" + again.get("gold").getAsInt() + "金币";
        });
        routes.put("api/task/dozan", r -> {
            User user = r.login();
            JsonObject zan = null;
            for (JsonElement e : welfare.getAsJsonObject("zanData").getAsJsonArray("zanList")) {
                if (e.getAsJsonObject().get("id").getAsInt() == r.intParam("id", 0)) {
                    zan = e.getAsJsonObject();
                }
            }
            if (zan == null) {
                throw new Fail(0, "任务不存在");
            }
            if (count(user, "zan" + zan.get("id")) > 0) {
                throw new Fail(0, "任务已完成");
            }
            bump(user, "zan" + zan.get("id"));
            gold(user, zan.get("gold").getAsInt(), "点赞任务");
            return "任务完成";
        });
        routes.put("api/task/newuserhb", r -> {
            User user = r.login();
            if (user.newUserClaimed) {
                throw new Fail(0, "新人红包已领取");
            }
            user.newUserClaimed = true;
            String amount = seed.getAsJsonObject("config").get("newUserHb").getAsString();
            cash(user, fen(amount), "新人红包");
            return json("amount", Double.parseDouble(amount), "type", 1);
        });

        // turntable, each day: watch adsNeeded ads, choose the wheel (2) or distribution (1), then spin
        routes.put("api/turntable/status", r -> {
            User user = r.login();
            JsonObject turntable = welfare.getAsJsonObject("turntableData");
            int needed = turntable.get("adsNeeded").getAsInt();
            int ads = count(user, "turntableAds"), choice = count(user, "turntableChoice");
            if (ads == 0) {
                return json("status", 0, "msg", "看" + needed + "个视频即可抽奖", "num", needed);
            } else if (ads < needed) {
                return json("status", 1, "num", needed - ads);
            } else if (choice == 0) {
                return json("status", 2);
            }
            return json("status", 3, "reward", json("type", choice, "money", turntable.get("distributionMoney")));
        });
        routes.put("api/turntable/watch", r -> {
            User user = r.login();
            JsonObject turntable = welfare.getAsJsonObject("turntableData");
            useTransId(r.param("transId"));
            bump(user, "turntableAds");
            gold(user, turntable.get("adGold").getAsInt(), "转盘任务奖励");
            return json("gold", turntable.get("adGold"), "status", count(user, "turntableAds") >= turntable.get("adsNeeded").getAsInt() ? 1 : 0);
        });
        routes.put("api/turntable/select", r -> {
            User user = r.login();
            int type = r.intParam("type", 0);
            if (type != 1 && type != 2) {
                throw new Fail(0, "参数错误：type");
            }
            JsonObject turntable = welfare.getAsJsonObject("turntableData");
            if (count(user, "turntableAds") < turntable.get("adsNeeded").getAsInt()) {
                throw new Fail(0, "请先观看视频");
            }
            if (count(user, "turntableChoice") != 0) {
                throw new Fail(0, "今日已选择");
            }
            today(user).put("turntableChoice", type);
            if (type == 1) {
                revenue(user, fen(turntable.get("distributionMoney").getAsString()), "", "幸运转盘分销奖励");
            }
            return "ok";
        });
        routes.put("api/turntable/list", r -> {
            r.login();
            List<JsonObject> prizes = new ArrayList<>();
            welfare.getAsJsonObject("turntableData").getAsJsonArray("prizes")
                    .forEach(p -> prizes.add(json("id", p.getAsJsonObject().get("id"), "name", p.getAsJsonObject().get("name"))));
            return prizes;
        });
        routes.put("api/turntable/spin", r -> {
            User user = r.login();
            JsonObject turntable = welfare.getAsJsonObject("turntableData");
            if (count(user, "spin") >= turntable.get("total").getAsInt()) {
                throw new Fail(0, "今日抽奖次数已用完");
            }
            if (count(user, "turntableAds") < turntable.get("adsNeeded").getAsInt() || count(user, "turntableChoice") != 2) {
                throw new Fail(0, "请先完成观看视频任务");
            }
            JsonArray prizes = turntable.getAsJsonArray("prizes");
            int index = random.nextInt(prizes.size());
            String money = prizes.get(index).getAsJsonObject().get("money").getAsString();
            bump(user, "spin");
            today(user).remove("turntableAds");
            today(user).remove("turntableChoice");
            if (fen(money) > 0) {
                cash(user, fen(money), "幸运转盘");
            }
            return json("index", index, "money", money);
        });

        // wallet
        routes.put("api/wallet/exchange", r -> {
            User user = r.login();
            int rate = cfg("goldPerFen");
            long fromGold = user.gold / rate, total = fromGold + user.revenue;
            if (total == 0) {
                throw new Fail(0, "没有可兑换的金币或收益");
            }
            if (fromGold > 0) {
                user.gold -= (int) (fromGold * rate);
                user.wallet.add(0, new String[] {"usable", "兑换余额", "-" + fromGold * rate, now()});
            }
            user.revenue = 0;
            cash(user, total, "兑换");
            return "兑换成功，余额+" + yuan(total) + "元";
        });
        routes.put("api/wallet/log", r -> {
            User user = r.login();
            List<JsonObject> rows = new ArrayList<>();
            for (String[] row : user.wallet) {
                if (r.param("tradeType").isEmpty() || r.param("tradeType").equals(row[0])) {
                    rows.add(json("title", row[1], "amount", row[2], "createTime", row[3]));
                }
            }
            return json("walletLogs", json("dataList", page(rows, r.intParam("page", 1), 20)));
        });

        // VIP and payment: orders are created and given payment parameters, but nothing marks them paid
        routes.put("api/vip/index", r -> json("list", seed.get("vipPlans")));
        routes.put("api/vip/recharge", r -> {
            User user = r.login();
            for (JsonElement plan : seed.getAsJsonArray("vipPlans")) {
                if (plan.getAsJsonObject().get("id").getAsString().equals(r.param("vipId"))) {
                    return json("orderId", order(user, plan.getAsJsonObject().get("name").getAsString(),
                            plan.getAsJsonObject().get("price").getAsString()).id);
                }
            }
            throw new Fail(0, "会员套餐不存在");
        });
        routes.put("api/vip/zhigoutype", r -> {
            drama(r.intParam("videoId", 0));
            return json("episodes", seed.getAsJsonObject("config").get("episodePrice"), "series",
                    seed.getAsJsonObject("config").get("seriesPrice"));
        });
        routes.put("api/vip/zhigou", r -> {
            User user = r.login();
            JsonObject d = drama(r.intParam("videoId", 0));
            int num = r.intParam("num", 0);
            if (num < 1 || num > d.getAsJsonArray("episodes").size()) {
                throw new Fail(0, "剧集不存在");
            }
            if (r.param("typeId").equals("0")) { // the whole series (typeId 1: this episode)
                return json("orderId", order(user, "《" + d.get("title").getAsString() + "》全集",
                        seed.getAsJsonObject("config").get("seriesPrice").getAsString()).id);
            }
            return json("orderId", order(user, "《" + d.get("title").getAsString() + "》第" + num + "集",
                    seed.getAsJsonObject("config").get("episodePrice").getAsString()).id);
        });
        routes.put("api/pay/prepay", r -> {
            User user = r.login();
            Order order = orders.stream().filter(x -> x.id.equals(r.param("orderId")) && x.userId == user.id).findFirst()
                    .orElseThrow(() -> new Fail(0, "订单不存在"));
            if (!r.param("payType").equals("alipay") && !r.param("payType").equals("wechat")) {
                throw new Fail(0, "不支持的支付方式");
            }
            order.payType = r.param("payType");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = order.payType.equals("alipay")
                    ? "out_trade_no=" + order.id + "&total_amount=" + order.price + "&subject=" + order.title
                    : Integer.toHexString((order.id + nonce + stamp).hashCode());
            return json("sign", sign, "appId", "wx_stand_in", "partnerId", "1900000000", "prepayId", "wx" + order.id,
                    "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", stamp);
        });
        routes.put("api/vip/list", r -> {
            User user = r.login();
            List<JsonObject> rows = new ArrayList<>();
            orders.stream().filter(x -> x.userId == user.id).forEach(x -> rows.add(json("orderId", x.id, "title", x.title,
                    "price", x.price, "status", "未支付", "createTime", x.createTime)));
            return page(rows, r.intParam("page", 1), r.intParam("pageSize", 18));
        });

        // distribution and team
        routes.put("api/fenxiao/home", r -> {
            User u = r.login();
            JsonArray levels = seed.getAsJsonArray("levels");
            JsonObject level = u.level == 0 ? null : levels.get(u.level - 1).getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            levels.forEach(l -> list.add(json("name", l.getAsJsonObject().get("name"), "rate", l.getAsJsonObject().get("rate"),
                    "id", l.getAsJsonObject().get("id"))));
            int direct = invitees(u).size(), indirect = invitees(u).stream().mapToInt(x -> invitees(x).size()).sum();
            return json("fenxiao", json("status", 1), "poster", r.abs("poster?invite_code=" + u.inviteCode),
                    "user", json("avatar", r.abs(u.avatar), "inviteCode", u.inviteCode, "nickname", u.nickname, "levelIcon", "",
                            "directRate", level == null ? seed.getAsJsonObject("putong").get("rate").getAsInt() : level.get("rate").getAsInt(),
                            "indirectRate", level == null ? 0 : level.get("indirectRate").getAsInt()),
                    "count", json("income", yuan(u.revenue), "directCount", direct, "indirectCount", indirect),
                    "putong", seed.get("putong"), "levels", list);
        });
        routes.put("api/fenxiao/upgrade", r -> {
            User user = r.login();
            JsonArray levels = seed.getAsJsonArray("levels");
            if (user.level >= levels.size()) {
                throw new Fail(0, "已是最高等级");
            }
            if (invitees(user).size() < levels.get(user.level).getAsJsonObject().get("need").getAsInt()) {
                throw new Fail(0, "未达到升级条件");
            }
            user.level++;
            return "升级成功";
        });
        routes.put("api/fenxiao/team", r -> {
            User user = r.login();
            List<JsonObject> rows = new ArrayList<>();
            List<User> direct = invitees(user);
            int indirect = 0;
            for (User d : direct) {
                rows.add(json("id", d.id, "nickname", d.nickname, "avatar", r.abs(d.avatar), "relation", "直推", "createTime", d.createTime));
                for (User i : invitees(d)) {
                    indirect++;
                    rows.add(json("id", i.id, "nickname", i.nickname, "avatar", r.abs(i.avatar), "relation", "间推", "createTime", i.createTime));
                }
            }
            return json("allNum", rows.size(), "zhituiNum", direct.size(), "jiantuiNum", indirect,
                    "teamList", json("data", page(rows, r.intParam("page", 1), 20)));
        });
        routes.put("api/fenxiao/revenue", r -> {
            User user = r.login();
            long direct = 0, indirect = 0, all = 0;
            List<JsonObject> rows = new ArrayList<>();
            for (String[] row : user.revenueLog) {
                long fen = Long.parseLong(row[2]);
                all += fen;
                direct += row[0].equals("直推") ? fen : 0;
                indirect += row[0].equals("间推") ? fen : 0;
                rows.add(json("title", row[1], "money", yuan(fen), "createTime", row[3]));
            }
            return json("num", yuan(user.revenue), "directNum", yuan(direct), "indirectNum", yuan(indirect), "allNum", yuan(all),
                    "logList", json("data", page(rows, r.intParam("page", 1), 20)));
        });
    }

    /** The whole task centre; guests get loginStatus 0 with empty progress. */
    private Object welfare(Req r) {
        User u = r.user;
        boolean loggedIn = u != null;
        String day = LocalDate.now().toString();
        JsonArray longLog = new JsonArray();
        List<JsonObject> userSign = new ArrayList<>(), watchSign = new ArrayList<>(), zanDone = new ArrayList<>();
        List<String> days = new ArrayList<>(), gifts = new ArrayList<>();
        for (JsonObject tier : longTiers()) {
            if (loggedIn && count(u, "long" + tier.get("id")) > 0) {
                longLog.add(json("id", tier.get("id").getAsString(), "type", tier.get("type"), "gold", tier.get("gold"),
                        "time", tier.get("time"), "status", 1));
            }
        }
        JsonArray signList = welfare.getAsJsonObject("signData").getAsJsonArray("signList");
        for (JsonElement s : signList) {
            days.add("第" + s.getAsJsonObject().get("num").getAsInt() + "天");
            gifts.add(s.getAsJsonObject().get("money").getAsString() + "元");
        }
        if (loggedIn) {
            u.signDays.forEach(d -> userSign.add(json("day", d)));
            u.watchSignDays.forEach(d -> watchSign.add(json("day", d)));
            for (JsonElement z : welfare.getAsJsonObject("zanData").getAsJsonArray("zanList")) {
                if (count(u, "zan" + z.getAsJsonObject().get("id")) > 0) {
                    zanDone.add(json("id", z.getAsJsonObject().get("id")));
                }
            }
        }
        int signed = loggedIn ? u.signDays.size() : 0;
        String nextMoney = signList.get(signed % signList.size()).getAsJsonObject().get("money").getAsString();
        JsonArray watchList = welfare.getAsJsonObject("watchSignData").getAsJsonArray("signList");
        int watchSigned = loggedIn ? u.watchSignDays.size() : 0;
        int team = loggedIn ? invitees(u).size() : 0;
        return json("loginStatus", loggedIn ? 1 : 0,
                "user", json("usable", loggedIn ? String.valueOf(u.gold) : "0", "goldBalance", loggedIn ? u.gold : 0,
                        "goldNum", loggedIn ? count(u, "goldToday") : 0, "peopleNum", team, "cashNum", loggedIn ? yuan(u.cash) : "0.00"),
                "signData", section("signData", "userSign", userSign, "dayNum", String.valueOf(signed), "signinMoney", nextMoney + "元",
                        "days", days, "gifts", gifts, "signStatus", loggedIn && u.signDays.contains(day) ? 1 : 0),
                "againData", welfare.get("againData"),
                "watchSignData", section("watchSignData", "userSign", watchSign, "status", loggedIn && u.watchSignDays.contains(day) ? 1 : 0,
                        "dayNum", String.valueOf(watchSigned),
                        "signinGold", watchList.get(watchSigned % watchList.size()).getAsJsonObject().get("gold").getAsString()),
                "newUserData", section("newUserData", "status", loggedIn && u.newUserClaimed ? 1 : 0),
                "watchGgData", section("watchGgData", "count", loggedIn ? count(u, "watchGg") : 0),
                "turntableData", section("turntableData", "count", loggedIn ? count(u, "spin") : 0),
                "inviteData", welfare.get("inviteData"),
                "upData", section("upData", "count", loggedIn ? Math.min(u.level, 1) : 0),
                "longData", section("longData", "longLog", longLog),
                "longAfterData", welfare.get("longAfterData"),
                "zanData", section("zanData", "zanLong", zanDone, "zanStatus",
                        zanDone.size() == welfare.getAsJsonObject("zanData").getAsJsonArray("zanList").size() ? 1 : 0));
    }
}
