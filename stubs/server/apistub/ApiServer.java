// Stand-in for the app's API server (https://api.example/ and https://api.service.example/), which
// cannot be had here. It listens with TLS on 127.0.0.1:443, reads its data from stubs/server/data.json,
// keeps changes in memory, prints the SMS it would send, and serves back the images it names or
// stores. Requests: GET /?m=api&c=<Controller>&a=index&op=2<Base64 of "&name=value...">; replies:
// {"status":n,"result":n,"msg":"...","data":...}.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    private static final String BASE = "https://api.example/";
    private static final Path DIR = Paths.get("stubs", "server");
    /** How far from the asked point an accountant still counts as nearby, in metres. */
    private static final double NEARBY_METRES = 5000;

    private static JsonObject data;
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final List<String> calls = new ArrayList<>();

    private ApiServer() {
    }

    /** Starts the server once per JVM; a second class loader's call finds it running. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("apistub.started") != null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(DIR.resolve("data.json").toFile()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty("apistub.started", "true");
    }

    /** The user with that phone, as the server keeps it. */
    public static synchronized JsonObject user(String phone) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("account").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The last SMS code sent to that phone. */
    public static String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The call-back numbers received so far. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (query != null && query.contains("&op=2")) {
            Map<String, String> params = new HashMap<>();
            for (String pair : query.split("&")) {
                if (!pair.startsWith("op=")) {
                    params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            String op = query.substring(query.indexOf("&op=2") + 5);
            read(new String(Base64.getMimeDecoder().decode(op), StandardCharsets.UTF_8), params);
            if ("POST".equals(exchange.getRequestMethod())) {
                read(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"), params);
            }
            synchronized (ApiServer.class) {
                body = answer(params).toString().getBytes(StandardCharsets.UTF_8);
            }
        } else if (uploads.containsKey(path)) {
            body = uploads.get(path);
            type = "image/jpeg";
        } else if (path.startsWith("img/") && !path.contains("..") && Files.isRegularFile(DIR.resolve(path))) {
            body = Files.readAllBytes(DIR.resolve(path));
            type = "image/png";
        } else {
            body = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
            code = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void read(String fields, Map<String, String> params) {
        for (String pair : fields.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    private static JsonObject reply(int result, String msg, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", result);
        reply.addProperty("result", result);
        reply.addProperty("msg", msg);
        reply.add("data", payload == null ? new JsonArray() : payload);
        return reply;
    }

    private static JsonObject answer(Map<String, String> p) {
        String controller = String.valueOf(p.get("c"));
        switch (controller) {
            case "UsersUplogin":
                JsonObject user = signedIn(p);
                if (user == null) {
                    return reply(0, "手机号或密码错误", null);
                }
                JsonObject shown = user.deepCopy();
                shown.addProperty("headimgurl", url(user.get("headimgurl").getAsString()));
                return reply(1, "登录成功", shown);
            case "Nearby":
                return reply(1, "", nearby(Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude"))));
            case "Call":
                String telphone = String.valueOf(p.get("telphone"));
                if (!telphone.matches("1\\d{10}")) {
                    return reply(0, "手机号格式不正确，请重新输入", null);
                }
                calls.add(telphone);
                System.out.println("[api stub] call-back request from " + telphone);
                return reply(1, "已收到您的回电请求，会计将尽快与您联系", null);
            case "SendCode":
                String phone = String.valueOf(p.get("phone"));
                if (!phone.matches("1\\d{10}")) {
                    return reply(0, "手机号格式不正确", null);
                }
                String sms = String.format("%06d", new Random().nextInt(1000000));
                codes.put(phone, sms);
                System.out.println("[api stub] SMS to " + phone + ": 您的验证码是" + sms);
                return reply(1, "验证码已发送", null);
            case "UsersRegister":
            case "ChangePasword":
                return setPassword(p, controller.equals("UsersRegister"));
            case "ChangeUserInfo":
                return changeUserInfo(p);
            case "ImgUploadIOS":
                if (signedIn(p) == null) {
                    return reply(0, "登录已失效，请重新登录", null);
                }
                String name = "uploads/" + (uploads.size() + 1) + ".jpg";
                uploads.put(name, Base64.getMimeDecoder().decode(String.valueOf(p.get("img"))));
                return reply(1, "上传成功", new com.google.gson.JsonPrimitive(name));
            case "UsersOrder":
                return orders(p);
            case "TransferList":
                return reply(1, "", data.getAsJsonArray("transfers"));
            default:
                return reply(0, "未知接口：" + controller, null);
        }
    }

    /** The user whose phone and pwdmd5 = md5(stored md5 of the password + sn) match, or null. */
    private static JsonObject signedIn(Map<String, String> p) {
        JsonObject user = user(String.valueOf(p.get("phone")));
        if (user == null || !md5(user.get("pwdmd5").getAsString() + p.get("sn")).equals(p.get("pwdmd5"))) {
            return null;
        }
        return user;
    }

    private static JsonObject setPassword(Map<String, String> p, boolean register) {
        String phone = String.valueOf(p.get("phone"));
        String pwdmd5 = String.valueOf(p.get("pwdmd5"));
        if (p.get("code") == null || !p.get("code").equals(codes.get(phone))) {
            return reply(0, "验证码错误", null);
        }
        if (!pwdmd5.matches("[0-9a-f]{32}")) {
            return reply(0, "密码格式不正确", null);
        }
        JsonObject user = user(phone);
        if (register == (user != null)) {
            return reply(0, register ? "该手机号已注册" : "该手机号尚未注册", null);
        }
        codes.remove(phone);
        if (register) {
            JsonArray users = data.getAsJsonArray("users");
            user = users.get(0).getAsJsonObject().deepCopy();
            user.addProperty("id", String.valueOf(users.size() + 1));
            user.addProperty("account", phone);
            user.addProperty("nickname", "");
            user.addProperty("headimgurl", "");
            user.addProperty("sex", "0");
            user.addProperty("fund", "0.00");
            user.addProperty("frozen", 0);
            user.addProperty("money", "0.00");
            users.add(user);
        }
        user.addProperty("pwdmd5", pwdmd5);
        return reply(1, register ? "注册成功" : "密码修改成功", null);
    }

    private static JsonObject changeUserInfo(Map<String, String> p) {
        JsonObject user = signedIn(p);
        if (user == null) {
            return reply(0, "登录已失效，请重新登录", null);
        }
        if (p.containsKey("nickname") && !p.get("nickname").trim().isEmpty()) {
            user.addProperty("nickname", p.get("nickname").trim());
        } else if (p.containsKey("sex") && p.get("sex").matches("[012]")) {
            user.addProperty("sex", p.get("sex"));
        } else if (p.containsKey("headimgurl") && uploads.containsKey(p.get("headimgurl"))) {
            user.addProperty("headimgurl", p.get("headimgurl"));
        } else {
            return reply(0, "修改的内容不正确", null);
        }
        return reply(1, "修改成功", null);
    }

    private static JsonObject orders(Map<String, String> p) {
        JsonObject user = signedIn(p);
        if (user == null) {
            return reply(0, "登录已失效，请重新登录", null);
        }
        String state = String.valueOf(p.get("state"));
        JsonArray found = new JsonArray();
        for (JsonElement order : data.getAsJsonArray("orders")) {
            JsonObject o = order.getAsJsonObject();
            if (o.get("user").getAsString().equals(user.get("id").getAsString())
                    && (state.equals("0") || o.get("state").getAsString().equals(state))) {
                found.add(o);
            }
        }
        return reply(1, "", found);
    }

    private static JsonArray nearby(double latitude, double longitude) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("accountants")) {
            JsonObject accountant = element.getAsJsonObject().deepCopy();
            double metres = distance(latitude, longitude, accountant.get("latitude").getAsDouble(), accountant.get("longitude").getAsDouble());
            if (metres <= NEARBY_METRES) {
                accountant.addProperty("headimgurl", url(accountant.get("headimgurl").getAsString()));
                accountant.addProperty("distance", metres);
                near.add(accountant);
            }
        }
        near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray result = new JsonArray();
        for (JsonObject accountant : near) {
            accountant.remove("distance");
            result.add(accountant);
        }
        return result;
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String url(String path) {
        return path.isEmpty() ? "" : BASE + path;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
