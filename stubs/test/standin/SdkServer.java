/*
 * Stand-in for the SDK's account and payment server and for the game's server, which can't be had.
 * It keeps accounts, tokens, SMS codes, coins and logs in memory and answers the JSON that the
 * request tasks read. The code's addresses stay as they are: start() points the JVM's HTTP proxy
 * (http.proxyHost, http.proxyPort) at this server, and the path tells which call it is.
 * Billing is not rebuilt: a recharge is recorded and answered with a payment page's address, but no
 * payment happens and nothing here adds coins.
 */
package standin;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenranex.sdk.util.MD5;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {
    /** The product list: id, name, price in coins, description. */
    public static final String[][] PRODUCTS = {
        {"101", "60钻石", "60", "60颗钻石"},
        {"102", "300钻石", "300", "300颗钻石"},
        {"103", "月卡", "250", "30天内每天领取100颗钻石"},
    };
    /** The fen that one coin costs. */
    public static final int RATE = 10;

    public static class Account {
        public long id;
        public String name, password, nickname, mobile = "";
        public int userType = 1;
        public int coins;
        public final List<JSONObject> buyLog = new ArrayList<>();
        public final List<JSONObject> payLog = new ArrayList<>();
    }

    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, JSONObject> recharges = new HashMap<>();
    public String lastSmsCode;
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> devices = new HashMap<>();
    private final Map<String, Account> thirdUsers = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 10001;
    private int nextOrder = 1;
    private HttpServer server;

    public static SdkServer start() throws IOException {
        SdkServer stub = new SdkServer();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String path = exchange.getRequestURI().getPath();
            String call = path.substring(path.lastIndexOf('/') + 1).replace(".ashx", "");
            if (path.startsWith("/api/v1/")) {
                JSONObject reply = api(call, new JSONObject(params.get("data")));
                answer = reply.put("message", reply.getInt("code") == 1 ? "success" : "error " + reply.getInt("code")).toString();
            } else {
                answer = game(call, params).toString();
            }
        } catch (Exception e) {
            answer = "{\"code\":0,\"message\":\"" + e + "\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The game server: its login check and its order request, which gives no order for an unknown product. */
    private synchronized JSONObject game(String call, Map<String, String> params) throws JSONException {
        JSONObject answer = new JSONObject();
        if (call.equals("LoginVerify")) {
            Account account = tokens.get(params.get("sessionid"));
            if (account != null && String.valueOf(account.id).equals(params.get("uid"))) {
                String loginTime = String.valueOf(System.currentTimeMillis() / 1000);
                answer.put("code", "1").put("logintime", loginTime)
                        .put("sign", MD5.getMD5(params.get("appid") + account.id + loginTime));
            } else {
                answer.put("code", "0");
            }
        } else if (call.equals("PayRequest") && product(params.get("productid")) != null) {
            answer.put("order", "G" + (nextOrder++));
        }
        return answer;
    }

    private synchronized JSONObject api(String call, JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject().put("code", 1);
        Account account = tokens.get(data.optString("token"));
        Account named = accounts.get(data.optString("accountname"));
        switch (call) {
            case "Initialize":
                return answer;
            case "Register":
                if (named != null) {
                    return code(5);
                }
                newAccount(data.getString("accountname"), data.getString("password"), 1);
                return answer;
            case "Login":
                if (named == null) {
                    return code(5);
                }
                if (!named.password.equals(data.getString("password"))) {
                    return code(6);
                }
                return login(named, newToken(named));
            case "QuickLogin": {
                String deviceId = data.optString("deviceid");
                Account quick = devices.get(deviceId);
                if (quick == null) {
                    quick = newAccount("guest" + nextId, MD5.getMD5(deviceId), 99);
                    devices.put(deviceId, quick);
                }
                return login(quick, newToken(quick));
            }
            case "ThirdLogin":
                return answer.put("desc", base64("http://sdk.example/pages/ThirdParty/login.html?type=" + data.getString("type")));
            case "ThirdVerify":
                return thirdVerify(data);
            case "SendResetPwdSMS":
                if (named == null) {
                    return code(5);
                }
                if (!named.mobile.equals(data.optString("bind"))) {
                    return code(6);
                }
                sendSms("reset", named, named.mobile);
                return answer;
            case "ResetPassword":
                if (named == null) {
                    return code(7);
                }
                if (data.getString("method").equals("5")) {
                    if (!named.mobile.equals(data.optString("bind"))) {
                        return code(8);
                    }
                    if (!useSms("reset", named, named.mobile, data.optString("randomnum"))) {
                        return code(5);
                    }
                }
                named.password = data.getString("password");
                return answer;
            default:
                break;
        }
        if (account == null) {
            return code(5);
        }
        switch (call) {
            case "VerifyToken":
                return login(account, data.getString("token"));
            case "Logout":
                tokens.remove(data.getString("token"));
                return answer;
            case "ModifyPassword":
                if (!account.password.equals(data.getString("password"))) {
                    return code(7);
                }
                account.password = data.getString("newpassword");
                if (account.userType == 99) {
                    account.userType = 1;
                }
                return answer;
            case "ModifyUserInfo":
                account.nickname = data.getString("nickname");
                return answer;
            case "SendBindSMS":
                sendSms("bind", account, data.getString("bind"));
                return answer;
            case "BindMobile":
                if (!useSms("bind", account, data.getString("bind"), data.optString("randomnum"))) {
                    return code(9);
                }
                account.mobile = data.getString("bind");
                return answer;
            case "SendUnbindSMS":
                if (!account.mobile.equals(data.getString("bind"))) {
                    return code(8);
                }
                sendSms("unbind", account, account.mobile);
                return answer;
            case "UnbindMobile":
                if (!account.mobile.equals(data.getString("bind"))) {
                    return code(8);
                }
                if (!useSms("unbind", account, account.mobile, data.optString("randomnum"))) {
                    return code(9);
                }
                account.mobile = "";
                return answer;
            case "GetUserCoins":
                return answer.put("coin", account.coins).put("rate", RATE);
            case "CreateOrder":
                return answer.put("order", "S" + (nextOrder++));
            case "GetProduct": {
                String[] product = product(data.optString("productid"));
                if (product == null) {
                    return code(5);
                }
                return answer.put("productid", product[0]).put("productname", base64(product[1]))
                        .put("productprice", product[2]).put("productdesc", product[3]);
            }
            case "Buy": {
                String[] product = product(data.optString("productid"));
                if (product == null) {
                    return code(5);
                }
                int price = Integer.parseInt(product[2]);
                if (account.coins < price) {
                    return code(12);
                }
                account.coins -= price;
                account.buyLog.add(new JSONObject().put("pname", product[1]).put("pnum", 1)
                        .put("coin", price).put("date", System.currentTimeMillis() / 1000));
                return answer.put("order", data.getString("order")).put("productid", product[0]);
            }
            case "Pay": {
                String order = data.getString("order");
                recharges.put(order, new JSONObject().put("account", account.id)
                        .put("charge", data.getString("charge")).put("chargechannel", data.getString("chargechannel")));
                String page = data.getString("chargechannel").equals("21") ? "mo9" : "alipay";
                return answer.put("order", order).put("charge", data.getString("charge"))
                        .put("desc", base64("http://pay.example/" + page + "?order=" + order + "&charge=" + data.getString("charge")));
            }
            case "GetBuyLog":
                return answer.put("info", new JSONArray(account.buyLog));
            case "GetPayLog":
                return answer.put("info", new JSONArray(account.payLog));
            default:
                return code(0);
        }
    }

    private JSONObject thirdVerify(JSONObject data) throws JSONException {
        String type = data.getString("type");
        String key = type + ":" + data.optString("code");
        Account third = thirdUsers.get(key);
        if (data.getString("action").equals("1")) {
            if (third == null) {
                third = newAccount((type.equals("2") ? "qq" : "weibo") + nextId, MD5.getMD5(key), type.equals("2") ? 4 : 5);
                thirdUsers.put(key, third);
            }
            return login(third, newToken(third));
        }
        Account target = null;
        for (Account account : accounts.values()) {
            if (String.valueOf(account.id).equals(data.optString("platformid"))) {
                target = account;
            }
        }
        if (target == null) {
            return code(8);
        }
        if (third != null) {
            return code(third == target ? 10 : 9);
        }
        thirdUsers.put(key, target);
        return login(target, newToken(target));
    }

    private Account newAccount(String name, String password, int userType) {
        Account account = new Account();
        account.id = nextId++;
        account.name = name;
        account.password = password;
        account.userType = userType;
        account.nickname = base64(name);
        accounts.put(name, account);
        return account;
    }

    private String newToken(Account account) {
        String token = MD5.getMD5(account.id + ":" + random.nextLong());
        tokens.put(token, account);
        return token;
    }

    private JSONObject login(Account account, String token) throws JSONException {
        return new JSONObject().put("code", 1).put("accountid", account.id).put("realaccountname", account.name)
                .put("isbind", account.mobile.isEmpty() ? 0 : 1).put("usertype", account.userType)
                .put("token", token).put("nickname", account.nickname);
    }

    private void sendSms(String purpose, Account account, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + account.id + ":" + mobile, code);
        lastSmsCode = code;
        System.out.println("[SdkServer] SMS code for " + mobile + ": " + code);
    }

    private boolean useSms(String purpose, Account account, String mobile, String code) {
        String key = purpose + ":" + account.id + ":" + mobile;
        if (code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    private static String[] product(String id) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(id)) {
                return product;
            }
        }
        return null;
    }

    private static JSONObject code(int code) throws JSONException {
        return new JSONObject().put("code", code);
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
