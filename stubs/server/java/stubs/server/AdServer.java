// Stand-in for the ad configuration server (adsys.example, ads.example, ads.vendor.example): answers getAdList per
// placement and configure/sdk from stubs/server/ads.json in the ad module's AesUtils code/data protocol, records the
// report calls, serves the API networks' (RG, JuChuang, API) creatives from the same file and ad.png as their image,
// and stands in for YD's ad server (www.yunqingugm.com:8081): one plain ad for each requested slot.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AdServer implements HttpHandler {
    /** The same placeholder key and IV as com.valmevik.ntadsdk.utils.AesUtils. */
    private static final String KEY = "YOUR_NT_AD_AES_KEY_0123456789ABC";
    private static final String IV = "YOUR_NT_AD_AESIV";

    private final List<JSONObject> reports = new ArrayList<>();
    private volatile boolean failing;

    /** While on, every call but the images answers HTTP 500 (the managers then fall back to their caches). */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** The decoded report calls received so far, oldest first. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized void clearReports() {
        reports.clear();
    }

    private static JSONObject data() throws IOException {
        String file = System.getProperty("stub.adsFile", "stubs/server/ads.json");
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    private static String aes(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** The request's "code" form field, decrypted and parsed. */
    private static JSONObject code(String body) throws Exception {
        for (String pair : body.split("&")) {
            if (pair.startsWith("code=")) {
                return JSON.parseObject(aes(Cipher.DECRYPT_MODE, URLDecoder.decode(pair.substring(5), "UTF-8")));
            }
        }
        return new JSONObject();
    }

    private static String envelope(Object data) throws Exception {
        JSONObject out = new JSONObject();
        if (data == null) {
            out.put("code", 0);
            out.put("msg", "没有广告配置");
        } else {
            out.put("code", 1);
            out.put("data", aes(Cipher.ENCRYPT_MODE, JSON.toJSONString(data)));
        }
        return out.toJSONString();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(buffer);
            String body = buffer.toString(StandardCharsets.UTF_8);
            if (failing && !path.startsWith("/img/")) {
                send(exchange, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/api/Adlist/getAdList")) {
                JSONObject placements = data().getJSONObject("placements");
                send(exchange, 200, "application/json", envelope(placements.get(code(body).getString("adpositionId"))));
            } else if (path.equals("/v1/configure/sdk")) {
                send(exchange, 200, "application/json", envelope(data().getJSONArray("sdk")));
            } else if (path.equals("/api/Adlog/report")) {
                synchronized (this) {
                    reports.add(code(body));
                }
                send(exchange, 200, "application/json", "{\"code\":1}");
            } else if (path.equals("/rg/v1/splash") || path.equals("/jc/v1/splash") || path.startsWith("/api/v1/")) {
                JSONObject creative = data().getJSONObject("api").getJSONObject(JSON.parseObject(body).getString("placementId"));
                JSONArray ads = new JSONArray();
                if (creative != null) {
                    ads.add(creative);
                }
                JSONObject out = new JSONObject();
                out.put("ads", ads);
                send(exchange, 200, "application/json", out.toJSONString());
            } else if (path.equals("/yd3/mview/v/3/de")) {
                // YD's ad server: one plain ad for the requested slot (mid), in the form YDResponseBean reads
                String mid = JSON.parseObject(body).getString("mid");
                JSONObject ad = new JSONObject();
                ad.put("img_url", "https://ads.example/img/yd-" + mid + ".png");
                ad.put("ac_type", 1);
                ad.put("click_url", "https://ads.example/landing.html?slot=" + mid);
                ad.put("impress_notice_urls", Collections.singletonList("https://ads.example/track/yd/show/" + mid));
                ad.put("click_notice_urls", Collections.singletonList("https://ads.example/track/yd/click/" + mid));
                JSONArray ads = new JSONArray();
                ads.add(ad);
                JSONObject out = new JSONObject();
                out.put("adInfos", ads);
                send(exchange, 200, "application/json", out.toJSONString());
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/server/ad.png")));
            } else if (path.startsWith("/track/")) {
                send(exchange, 200, "text/plain", new byte[0]);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
