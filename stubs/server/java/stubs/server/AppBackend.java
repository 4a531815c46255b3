// Stand-in for the app's own backend at api.example (FNetConfigDefault.BASE_URL), which can't be had: a small
// replacement doing the real work of the v1/... calls the app makes (a user per device id with tokens, tasks and their
// progress, gold ledger, check-in, bubbles, video reward, record paging, invite binding, config, expression categories
// and lists), plus the H5 pages privacy.html, agreement.html, invitation/ and the expression images it serves.
// Requests come as RequestEncryptInterceptor makes them: _params = FxAesUtils cipher of the JSON fields (decrypted here
// with the same placeholder key), signed as FParamsCommon signs (checked with FxMD5Utils). Answers are plain JSON in the
// FBaseEntity envelope. State lives in memory for the JVM's life.
package stubs.server;

import cn.renlenor.fcore.tools.edcode.FxMD5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class AppBackend implements HttpHandler {

    /** FParamsCommon's signing secret (a placeholder in the app too). */
    static final String SIGNATURE_SECRET = "YOUR_SIGNATURE_SECRET";
    /** FxAesUtils' key and IV (placeholders in the app too): AES/CBC/PKCS5Padding, URL-safe Base64 without padding. */
    static final String AES_KEY = "YOUR_AES_KEY_128";
    static final String AES_IV = "YOUR_AES_IV_0000";
    static final String BASE = "http://api.example/";
    static final long TOKEN_SECONDS = 2 * 3600;
    /** The rewarded-video placement handed out with the check-in reward and the video bubble. */
    static final String VIDEO_AD_ID = "hw_reward_video";
    static final String SIGNIN_DOUBLE = "signin_double";

    /** task_id, union (the app's strings text_str_<union> hold these codes), name, gold, button, progress, params, display */
    static final String[][] TASKS = {
            {"1", "signin_day", "每日签到", "50", "去签到", null, null, "1"},
            {"2", "handwritetypingOne_Total", "首次手写输入", "10", "去完成", null, "{\"total\":1}", "0"},
            {"3", "handwritetypingTen_Total", "手写输入10个字", "20", "去完成", "(%d/10)", "{\"total\":10}", "1"},
            {"4", "handwritetyping100_Total", "手写输入100个字", "100", "去完成", "(%d/100)", "{\"total\":100}", "1"},
            {"5", "useExpressions", "发送一次表情", "20", "去发送", null, null, "1"},
            {"6", "setDefaultInputMethod", "设为默认输入法", "50", "去设置", null, null, "1"},
            {"7", "inviteFriends", "邀请好友", "500", "去邀请", null, null, "1"}};
    /** bubbles by index: name, gold, seconds until it comes back after a claim, ad id */
    static final String[][] BUBBLES = {
            {"签到气泡", "30", "1800", ""}, {"惊喜气泡", "30", "3600", ""},
            {"视频气泡", "200", "3600", VIDEO_AD_ID}, {"幸运气泡", "30", "7200", ""}};
    static final String[][] CATEGORIES = {{"1", "热门"}, {"2", "搞笑"}, {"3", "可爱"}};

    static class Record {
        int id;
        String day, name, detail, type = "1", gold_coin;
    }

    static class User {
        String identifier, token, refresh_token, invite_code, invitedBy;
        long expire_time;
        int gold;
        final List<Record> records = new ArrayList<>();
        /** union or reward key -> last day (yyyy-MM-dd) it was given */
        final Map<String, String> done = new HashMap<>();
        final long[] bubbleClaimed = new long[BUBBLES.length];
    }

    private final Gson gson = new Gson();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byRefresh = new HashMap<>();
    private final Map<String, User> byCode = new HashMap<>();

    /** A call refused with a code and message. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v1/")) {
                Object data;
                int code = 0;
                String message = "ok";
                try {
                    synchronized (this) {
                        data = call(path.substring(1), params(ex));
                    }
                } catch (Refused r) {
                    data = null;
                    code = r.code;
                    message = r.getMessage();
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", code);
                body.put("message", message);
                body.put("data", data);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.equals("/privacy.html") || path.equals("/agreement.html") || path.startsWith("/invitation")) {
                send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Checks the signature and decrypts _params (from the query of a GET, the form body of a POST). */
    private Map<String, String> params(HttpExchange ex) throws IOException, Refused {
        String raw = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
                : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String cipher = null;
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith("_params=")) cipher = pair.substring("_params=".length());
            }
        }
        String nonce = ex.getRequestHeaders().getFirst("nonce");
        String timestamp = ex.getRequestHeaders().getFirst("timestamp");
        String signature = ex.getRequestHeaders().getFirst("signature");
        String signed = (cipher == null ? "" : "_params=" + cipher) + nonce + timestamp + SIGNATURE_SECRET;
        if (nonce == null || timestamp == null || signature == null || !signature.equals(FxMD5Utils.getMD5String(signed))) {
            throw new Refused(1003, "签名错误");
        }
        Map<String, String> params = new HashMap<>();
        if (cipher != null) {
            String json;
            try {
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
                json = new String(aes.doFinal(Base64.getUrlDecoder().decode(cipher)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new Refused(1004, "参数解密失败");
            }
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            o.keySet().forEach(k -> params.put(k, o.get(k).getAsString()));
        }
        return params;
    }

    private Object call(String path, Map<String, String> p) throws Refused {
        switch (path) {
            case "v1/app/config":
                return config();
            case "v1/expression/category":
                return Map.of("category", categories());
            case "v1/expression/lists":
                return expressions(p.get("category_id"));
            case "v1/user/login":
                return login(p.get("identifier"), p.get("identity_type"));
            case "v1/user/refreshToken":
                return refreshToken(p.get("refresh_token"));
            case "v1/user/detail":
                return Map.of("userinfo", userinfo(user(p)));
            case "v1/user/goldCoinRecord":
                return records(user(p), p.get("last_record"), p.get("page_size"));
            case "v1/task/index":
                return taskIndex(user(p));
            case "v1/task/finishTask":
                return finishTask(user(p), task(p.get("union"), p.get("task_id")));
            case "v1/task/finishCheckin":
                return finishTask(user(p), TASKS[0]);
            case "v1/task/finishWatchAdvideo":
                return finishWatchAdvideo(user(p), p.get("ad_union"));
            case "v1/task/finishBubble":
                return finishBubble(user(p), p.get("index"));
            case "v1/invite/bind":
                return inviteBind(user(p), p.get("invite_code"));
            default:
                throw new Refused(1404, "未知接口");
        }
    }

    private User user(Map<String, String> p) throws Refused {
        User u = byToken.get(p.get("token"));
        if (u == null || u.expire_time <= now()) throw new Refused(1401, "登录已失效");
        return u;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private void newToken(User u) {
        byToken.remove(u.token);
        byRefresh.remove(u.refresh_token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.refresh_token = UUID.randomUUID().toString().replace("-", "");
        u.expire_time = now() + TOKEN_SECONDS;
        byToken.put(u.token, u);
        byRefresh.put(u.refresh_token, u);
    }

    private Object login(String identifier, String type) throws Refused {
        if (identifier == null || identifier.isEmpty() || !"device".equals(type)) throw new Refused(1002, "设备标识为空");
        User u = byDevice.get(identifier);
        if (u == null) {
            u = new User();
            u.identifier = identifier;
            do {
                u.invite_code = Integer.toString(100000 + (int) (Math.random() * 900000));
            } while (byCode.containsKey(u.invite_code));
            byDevice.put(identifier, u);
            byCode.put(u.invite_code, u);
        }
        newToken(u);
        return Map.of("userinfo", userinfo(u));
    }

    private Object refreshToken(String refreshToken) throws Refused {
        User u = byRefresh.get(refreshToken);
        if (u == null) throw new Refused(1402, "刷新token无效");
        newToken(u);
        return Map.of("userToken", Map.of("token", u.token, "refresh_token", u.refresh_token, "expire_time", u.expire_time));
    }

    private Map<String, Object> userinfo(User u) {
        int todayGold = 0;
        for (Record r : u.records) if (r.day.equals(today())) todayGold += Integer.parseInt(r.gold_coin);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", u.token);
        m.put("refresh_token", u.refresh_token);
        m.put("expire_time", u.expire_time);
        m.put("invite_code", u.invite_code);
        m.put("nickname", "用户" + u.invite_code);
        m.put("avatar", BASE + "img/avatar.png");
        m.put("gold_coin", String.valueOf(u.gold));
        m.put("today_gold_coin", String.valueOf(todayGold));
        return m;
    }

    private void addGold(User u, String name, String detail, int gold) {
        Record r = new Record();
        r.id = u.records.size() + 1;
        r.day = today();
        r.name = name;
        r.detail = detail;
        r.gold_coin = String.valueOf(gold);
        u.records.add(r);
        u.gold += gold;
    }

    /** Newest first; last_record is the id of the last record of the previous page (0 for the first page). */
    private Object records(User u, String lastRecord, String pageSize) {
        int last = lastRecord == null ? 0 : Integer.parseInt(lastRecord);
        int size = pageSize == null ? 20 : Integer.parseInt(pageSize);
        List<Record> page = new ArrayList<>();
        int from = last <= 0 ? u.records.size() : last - 1;
        for (int i = from - 1; i >= 0 && page.size() < size; i--) page.add(u.records.get(i));
        int end = page.isEmpty() ? last : page.get(page.size() - 1).id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", page);
        m.put("has_next_page", end > 1);
        m.put("last_record", end);
        return m;
    }

    private String[] task(String union, String taskId) throws Refused {
        for (String[] t : TASKS) if (t[1].equals(union) || t[0].equals(taskId)) return t;
        throw new Refused(1405, "任务不存在");
    }

    private Object taskIndex(User u) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (String[] t : TASKS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("task_id", t[0]);
            m.put("union", t[1]);
            m.put("name", t[2]);
            m.put("gold_coin", t[3]);
            m.put("button_text", t[4]);
            m.put("progress", t[5]);
            m.put("params", t[6]);
            m.put("display", Integer.parseInt(t[7]));
            m.put("has_completion", String.valueOf(taskDone(u, t)));
            tasks.add(m);
        }
        List<Map<String, Object>> bubbles = new ArrayList<>();
        for (int i = 0; i < BUBBLES.length; i++) {
            long left = u.bubbleClaimed[i] + Long.parseLong(BUBBLES[i][2]) - now();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bubble_id", String.valueOf(i + 1));
            m.put("index", i);
            m.put("sort", String.valueOf(i + 1));
            m.put("name", BUBBLES[i][0]);
            m.put("gold_coin", BUBBLES[i][1]);
            m.put("adid", BUBBLES[i][3]);
            m.put("enabled", String.valueOf(left <= 0));
            m.put("effective", String.valueOf(left <= 0 ? Long.parseLong(BUBBLES[i][2]) : left));
            bubbles.add(m);
        }
        return Map.of("task_list", tasks, "bubble_task", bubbles);
    }

    /** Daily tasks are done for the day; setting the default input method once; inviting never ends. */
    private boolean taskDone(User u, String[] t) {
        String day = u.done.get(t[1]);
        if (t[1].equals("inviteFriends")) return false;
        return day != null && (t[1].equals("setDefaultInputMethod") || day.equals(today()));
    }

    private Map<String, Object> reward(int gold, String adid, String adunion, String button) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reward_type", "gold");
        m.put("gold_coin", String.valueOf(gold));
        m.put("adid", adid);
        m.put("adunion", adunion);
        m.put("button_text", button);
        return m;
    }

    private Object finishTask(User u, String[] t) throws Refused {
        if (t[1].equals("inviteFriends")) throw new Refused(1406, "邀请好友绑定后自动发放");
        if (taskDone(u, t)) throw new Refused(1407, "今日已完成");
        u.done.put(t[1], today());
        int gold = Integer.parseInt(t[3]);
        addGold(u, t[2], null, gold);
        boolean signIn = t[1].equals("signin_day");
        return reward(gold, signIn ? VIDEO_AD_ID : "", signIn ? SIGNIN_DOUBLE : "", signIn ? "看视频翻倍" : t[4]);
    }

    /** The check-in double: once a day, after the day's check-in, the check-in gold again. */
    private Object finishWatchAdvideo(User u, String adUnion) throws Refused {
        if (!SIGNIN_DOUBLE.equals(adUnion)) throw new Refused(1408, "未知的视频奖励");
        if (!today().equals(u.done.get("signin_day"))) throw new Refused(1409, "请先签到");
        if (today().equals(u.done.get(adUnion))) throw new Refused(1407, "今日已领取");
        u.done.put(adUnion, today());
        int gold = Integer.parseInt(TASKS[0][3]);
        addGold(u, "签到翻倍", "观看视频", gold);
        return reward(gold, "", "", "");
    }

    private Object finishBubble(User u, String index) throws Refused {
        int i;
        try {
            i = Integer.parseInt(index);
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0 || i >= BUBBLES.length) throw new Refused(1410, "气泡不存在");
        if (u.bubbleClaimed[i] + Long.parseLong(BUBBLES[i][2]) > now()) throw new Refused(1411, "气泡还未出现");
        u.bubbleClaimed[i] = now();
        int gold = Integer.parseInt(BUBBLES[i][1]);
        addGold(u, BUBBLES[i][0], null, gold);
        return reward(gold, BUBBLES[i][3], "", "");
    }

    private Object inviteBind(User u, String code) throws Refused {
        User inviter = byCode.get(code);
        if (inviter == null) throw new Refused(1412, "邀请码不存在");
        if (inviter == u) throw new Refused(1413, "不能绑定自己的邀请码");
        if (u.invitedBy != null) throw new Refused(1414, "已绑定过邀请码");
        u.invitedBy = code;
        addGold(inviter, TASKS[6][2], "好友" + u.invite_code + "接受邀请", Integer.parseInt(TASKS[6][3]));
        return Map.of();
    }

    private Object config() {
        String allSwitch = "{\"menuRecordShowForMine\":true,\"menuTaskShowForMine\":true,\"menuInviteShowForMine\":true,"
                + "\"goldTipShowForKeyboard\":true,\"expressionShowForKeyboard\":true,\"logoClickForKeyboard\":true}";
        String versionCheck = "{\"datalist\":[{\"channel_name\":\"default\",\"data\":[{\"version\":\"1.0\",\"isVersion_switch\":false}]}]}";
        return Map.of("config", List.of(Map.of("name", "allSwitch", "value", allSwitch),
                Map.of("name", "VersionCheck", "value", versionCheck)));
    }

    private List<Map<String, String>> categories() {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            list.add(Map.of("id", c[0], "title", c[1], "icon", BASE + "img/cat_" + c[0] + ".png"));
        }
        return list;
    }

    private Object expressions(String categoryId) throws Refused {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(categoryId)) {
                List<Map<String, String>> lists = new ArrayList<>();
                for (int n = 1; n <= 8; n++) {
                    lists.add(Map.of("id", c[0] + "_" + n, "thumb", BASE + "img/expr_" + c[0] + "_" + n + ".png"));
                }
                return Map.of("lists", lists, "category_info", Map.of("id", c[0], "title", c[1]));
            }
        }
        throw new Refused(1415, "分类不存在");
    }

    /** A placeholder picture: one solid disc whose colour comes from the name, on white. */
    private static byte[] image(String path) throws IOException {
        int colour = 0xFF000000 | (path.hashCode() * 0x9E3779B1 & 0xFFFFFF);
        int size = 96;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2, dy = y - size / 2;
                img.setRGB(x, y, dx * dx + dy * dy < 40 * 40 ? colour : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String page(String path) {
        String head = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>";
        if (path.equals("/privacy.html")) {
            return head + "隐私政策</title></head><body><h3>隐私政策</h3>"
                    + "<p>本应用仅在您同意后收集设备标识（OAID），用于登录、任务与金币记录。</p>"
                    + "<p>手写内容只在本机识别，不会上传。您可随时在设置中关闭相关功能。</p></body></html>";
        }
        if (path.equals("/agreement.html")) {
            return head + "用户协议</title></head><body><h3>用户协议</h3>"
                    + "<p>使用本输入法即表示您同意遵守本协议。金币仅用于应用内活动，不可转让。</p>"
                    + "<p>禁止以任何作弊方式获取金币，违者将取消相应奖励。</p></body></html>";
        }
        // The invite page talks to the app through the HwiAndroid bridge (JsInterface).
        return head + "邀请好友</title></head><body><h3>邀请好友</h3>"
                + "<p>好友通过您的链接安装并打开应用，您可获得 " + TASKS[6][3] + " 金币。</p>"
                + "<p id=\"state\">正在读取登录信息…</p><button id=\"share\">立即邀请</button><script>"
                + "var cbs={},n=0;"
                + "function call(action,params,cb){var id='cb'+(n++);cbs[id]=cb;"
                + "HwiAndroid.handleMessageFromJS(JSON.stringify({callbackId:id,action:action,params:params||{}}));}"
                + "window.JSBridgeCore={handleMessageFromNative:function(s){var r=typeof s==='string'?JSON.parse(s):s;"
                + "var cb=cbs[r.callbackId];delete cbs[r.callbackId];if(cb)cb(r);}};"
                + "call('hwi://getuserinfo',{},function(r){var t=r.data&&r.data.userInfo&&r.data.userInfo.user_token;"
                + "document.getElementById('state').textContent=t?'已登录，分享给好友吧':'请先登录后再邀请';});"
                + "document.getElementById('share').onclick=function(){"
                + "call('hwi://openshare',{text:'我在用手写输入法，写字就能赚金币，快来一起写吧！'});};"
                + "</script></body></html>";
    }
}
