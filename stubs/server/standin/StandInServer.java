/*
 * The app's backend stand-in for this machine (the real backend can't be had), written from the
 * app's callers: the paths in api/RetrofitInterface, the request fields in api/RequestApi and
 * api/CustomBody, and the reply shapes in bean/ and bean/moudel/ and in the screens that read them.
 * A JDK HttpServer on 127.0.0.1 answers every path under /0003/ with {"code","msg","data"}
 * (code "1" is success, anything else a refusal with a Chinese msg). It keeps each user's state in
 * memory (registration, WeChat binding, balances, sign-in streak, clock-ins, tasks, cities, invite
 * binding, complaints, withdrawals), reads the time of day from the Clock it is given, takes
 * places and climate from places.json (Places) and the almanac from cn.6tail:lunar; it also serves
 * the pictures its replies link to (invite QR codes by zxing, plain icons).
 * Start: new StandInServer(clock).start() returns the port; the app's base URL is baseUrl().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Each request goes through handle, which serves generated PNGs for paths under qr/ and icon/ and
 * otherwise splits the JSON body into its "b" and "o" objects for route. route answers the np/
 * paths without a login, and resolves every na/ path to the User whose customKey is in "b" before
 * dispatching to a helper for that feature. All state lives in the four user maps and the User
 * fields, so it is lost when the process ends. Sign-in streaks, task snapshots, clock-in windows
 * and weather all read the Clock given to the constructor, so a fixed or offset Clock gives
 * repeatable answers.
 */
public class StandInServer {
    private static final Gson G = new Gson();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final int[] SIGN_GOLD = {10, 20, 30, 40, 50, 60, 100};
    /** taskCode, title, description, fastCode, fastType, target, gold, taskType, daily (1) or once (0). */
    private static final String[][] TASKS = {
            {"clock_sleep", "早睡早起", "早起、早睡各打卡一次", "redirect_clock_sleep_page", "1", "2", "100", "clock", "1"},
            {"clock_drink_water", "每天8杯水", "按时喝水，每天打卡8次", "redirect_clock_drink_water_page", "1", "8", "160", "clock", "1"},
            {"clock_ybjc", "眼保健操", "每天做3次眼保健操", "redirect_clock_ybjc_page", "1", "3", "60", "clock", "1"},
            {"clock_three_meals", "按时吃三餐", "早中晚三餐按时打卡", "redirect_clock_three_meals_page", "1", "3", "120", "clock", "1"},
            {"fill_invite_code", "填写邀请码", "填写好友的邀请码", "redirect_fill_invite_code_page", "1", "1", "500", "zhuanzhuan", "0"},
            {"invite", "邀请好友", "邀请1位好友填写你的邀请码", "redirect_invite_page", "1", "1", "1000", "zhuanzhuan", "0"},
            {"withdraw", "首次提现", "完成一次提现", "redirect_withdraw_page", "1", "1", "200", "zhuanzhuan", "0"},
            {"bind_wechat", "绑定微信", "绑定微信账号", "redirect_bind_wechat_page", "1", "1", "300", "zhuanzhuan", "0"},
            {"look_video", "看视频", "每天看5次视频", "look_video", "3", "5", "250", "zhuanzhuan", "1"}};
    /** actionCode -> {gold per action, times a day}. */
    private static final Map<String, int[]> ACTIONS = Map.of("a_p_t_c_ybjc_1", new int[]{20, 3}, "a_look_video", new int[]{50, 5});
    /** withdrawCode, title, amount in fen, subject, sign-in days needed, once per user (1). */
    private static final String[][] WITHDRAWS = {
            {"w_30", "0.3元", "30", "新人专享", "0", "1"}, {"w_50", "0.5元", "50", "连续签到", "2", "1"},
            {"w_100", "1元", "100", "连续签到", "3", "1"}, {"w_300", "3元", "300", "连续签到", "7", "1"},
            {"w_1000", "10元", "1000", "", "0", "0"}, {"w_10000", "100元", "10000", "", "0", "0"}};

    static class User {
        String key, device, name, head, invite, openId = "";
        int wx;
        User parent;
        long gold, goldTotal, fen, fenTotal;
        LocalDate lastSign;
        int streak;
        final Map<String, Long> cities = new LinkedHashMap<>();
        String remind;
        final Map<String, Long> clocks = new HashMap<>();
        final Set<String> remedied = new HashSet<>(), claimed = new HashSet<>();
        final Map<String, Integer> actions = new HashMap<>();
        final List<JsonObject> complaints = new ArrayList<>(), withdrawals = new ArrayList<>();

        JsonObject json() {
            return obj("customKey", key, "userName", name, "headImg", head, "inviteCode", invite, "openId", openId,
                    "isWxBind", wx, "isBindParent", parent == null ? 0 : 1);
        }
    }

    /** One clock-in period of a type: minutes of the day from b to e, both included. */
    private static class Period {
        final String code, title;
        final int b, e;

        Period(String code, String title, int b, int e) {
            this.code = code;
            this.title = title;
            this.b = b;
            this.e = e;
        }
    }

    private final Clock clock;
    private final Places places = new Places();
    private final Map<String, User> users = new HashMap<>(), byDevice = new HashMap<>(),
            byOpenId = new HashMap<>(), byInvite = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    public StandInServer(Clock clock) {
        this.clock = clock;
    }

    public int start() {
        try {
            // Port 0 lets the operating system pick a free port, which start returns. Binding to
            // the loopback address means only this machine can reach the server.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/0003/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/0003/";
    }

    /**
     * The method is synchronized, so requests run one at a time and the plain HashMaps and the
     * Random need no other locking. A RuntimeException or WriterException from any handler becomes
     * a 500 reply carrying code "0" and the exception text. An empty body is sent with length -1,
     * which HttpExchange treats as a reply with no body.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath().substring("/0003/".length());
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (p.startsWith("qr/") || p.startsWith("icon/")) {
                out = image(p);
                type = "image/png";
                if (out == null) status = 404;
            } else {
                JsonElement e = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                JsonObject body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                JsonObject r = route(p, part(body, "b"), part(body, "o"));
                if (r == null) {
                    status = 404;
                    r = no("接口不存在");
                } else if (p.equals("na/task/punchTheClock/three_meals") && !r.get("code").getAsString().equals("1")) {
                    r.remove("data"); // this path's data is an object, so a refusal carries none
                }
                out = G.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | WriterException e) {
            status = 500;
            out = G.toJson(no("服务器错误：" + e)).getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) out = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String p, JsonObject b, JsonObject o) {
        switch (p) {
            case "np/user/switch":
                return ok(arr(obj("switch_privacy_agreement", 1)));
            case "np/user/reg": {
                User u = caller(b);
                if (u == null) {
                    if (s(b, "hardwareCode").isEmpty()) return no("缺少设备识别码");
                    u = register(s(b, "hardwareCode"));
                }
                return ok("注册成功", arr(u.json()));
            }
            case "np/user/wxReg":
                return wxReg(b, o);
            case "np/user/getDynamicValue": {
                User u = caller(b);
                JsonObject v = new JsonObject();
                for (JsonElement k : list(o, "switchKeys")) {
                    if (k.getAsString().equals("shareUrl")) {
                        if (u == null) return no("用户不存在，请先注册");
                        v.addProperty("shareUrl", baseUrl() + "qr/" + u.invite + ".png");
                    }
                }
                return ok(arr(v));
            }
        }
        if (!p.startsWith("na/")) return null;
        User u = users.get(s(b, "customKey"));
        if (u == null) return no("用户未登录或不存在");
        ZonedDateTime now = ZonedDateTime.now(clock);
        LocalDate today = now.toLocalDate();
        switch (p) {
            case "na/user/infos":
                return ok(arr(u.json()));
            case "na/user/friendBind":
                return friendBind(u, o);
            case "na/account/info": {
                JsonObject a = new JsonObject();
                JsonArray codes = list(o, "accountCodes");
                for (String c : new String[]{"rmb", "gold"}) {
                    if (codes.size() > 0 && !codes.contains(new JsonPrimitive(c))) continue;
                    a.add(c, c.equals("rmb") ? obj("totalMoney", u.fenTotal / 100, "validMoney", u.fen / 100.0)
                            : obj("totalMoney", u.goldTotal, "validMoney", u.gold));
                }
                return ok(arr(a));
            }
            case "na/sign/info":
                return ok(arr(sign(u, today)));
            case "na/sign/serialSign": {
                if (today.equals(u.lastSign)) return no("今天已经签到过了");
                u.streak = today.minusDays(1).equals(u.lastSign) && u.streak < 7 ? u.streak + 1 : 1;
                u.lastSign = today;
                credit(u, SIGN_GOLD[u.streak - 1]);
                return ok("签到成功", arr(sign(u, today)));
            }
            case "na/task/taskList": {
                JsonArray a = new JsonArray();
                for (String[] t : TASKS) if (t[7].equals(s(o, "taskType"))) a.add(task(u, t, now));
                return a.size() == 0 ? no("任务类型不存在") : ok(a);
            }
            case "na/task/getTaskBonuses":
                return taskBonus(u, o, now);
            case "na/task/getActionBonuses": {
                int[] act = ACTIONS.get(s(o, "actionCode"));
                if (act == null) return no("未知的行为");
                String k = today + "/" + s(o, "actionCode");
                int n = u.actions.getOrDefault(k, 0);
                if (n >= act[1]) return no("今日该奖励已领完，明天再来吧");
                u.actions.put(k, n + 1);
                credit(u, act[0]);
                return ok("领取成功", change(u, act[0]));
            }
            case "na/city/v1/getProvList": {
                JsonArray a = new JsonArray();
                for (Places.Area pr : places.provinces) a.add(obj("provCn", pr.name, "areaId", pr.id));
                return ok(a);
            }
            case "na/city/v1/getDistrictList":
            case "na/city/v1/getNameList": {
                boolean prov = p.endsWith("getDistrictList");
                Places.Area a = places.byId.get(s(o, prov ? "provAreaId" : "areaId"));
                if (a == null || a.level != (prov ? 0 : 1)) return no(prov ? "省份不存在" : "城市不存在");
                JsonArray r = new JsonArray();
                for (Places.Area k : a.kids) r.add(obj(prov ? "districtCn" : "nameCn", k.name, "areaId", k.id));
                return ok(r);
            }
            case "na/city/v1/getHotList": {
                Places.Area loc = places.located();
                JsonArray r = new JsonArray();
                JsonObject first = obj("nameCn", loc.name, "areaId", loc.id, "status", u.cities.containsKey(loc.id) ? 1 : 0);
                first.addProperty("location", loc.name);
                r.add(first);
                int num = o.has("num") && o.get("num").getAsInt() > 0 ? o.get("num").getAsInt() : 10;
                for (Places.Area c : places.cities()) {
                    if (r.size() >= num) break;
                    if (c != loc) r.add(obj("nameCn", c.name, "areaId", c.id, "status", u.cities.containsKey(c.id) ? 1 : 0));
                }
                return ok(r);
            }
            case "na/city/v1/fuzzySearch": {
                String q = s(o, "area");
                if (q.isEmpty()) return no("请输入城市名称");
                int size = o.has("pageSize") && o.get("pageSize").getAsInt() > 0 ? o.get("pageSize").getAsInt() : 10;
                int skip = Math.max(0, (o.has("pageNum") ? o.get("pageNum").getAsInt() : 1) - 1) * size;
                JsonArray r = new JsonArray();
                for (Places.Area a : places.byId.values()) {
                    if (a.level == 0 || !a.name.contains(q) || skip-- > 0 || r.size() >= size) continue;
                    r.add(obj("fullNameCn", a.full, "nameCn", a.name, "areaId", a.id));
                }
                return ok(r);
            }
            case "na/city/v1/add": {
                Places.Area a = places.place(s(o, "areaId"));
                if (a == null) return no("城市不存在");
                if (u.cities.containsKey(a.id)) return no("该城市已添加");
                u.cities.put(a.id, clock.millis());
                return ok("添加成功", arr(obj("areaId", a.id, "areaName", a.name)));
            }
            case "na/city/v1/del": {
                String id = s(o, "areaId");
                if (u.cities.remove(id) == null) return no("该城市不在您的城市列表中");
                if (id.equals(u.remind)) u.remind = null;
                return ok("删除成功", new JsonArray());
            }
            case "na/city/v1/setRemindCity":
                if (!u.cities.containsKey(s(o, "areaId"))) return no("该城市不在您的城市列表中");
                u.remind = s(o, "areaId");
                return ok("设置成功", cities(u, today, true));
            case "na/city/v1/getList":
                return ok(cities(u, today, false));
            case "na/city/v1/getListAndWeather":
                return ok(cities(u, today, true));
            case "na/weather/v1/areaId":
            case "na/weather/v1/within24hours":
            case "na/weather/v1/within15days": {
                Places.Area a = places.place(s(o, "areaId"));
                if (a == null) return no("城市不存在");
                return ok(arr(weather(p.substring(p.lastIndexOf('/') + 1), a, now)));
            }
            case "na/lunar/v1/search":
                return lunar(o);
            case "na/suggest/commit": {
                if (s(o, "content").trim().isEmpty()) return no("投诉意见不能为空");
                u.complaints.add(obj("type", o.has("type") ? o.get("type").getAsInt() : 0, "content", s(o, "content"),
                        "imgs", s(o, "imgs"), "time", clock.millis()));
                return ok("提交成功", arr(obj("result", "已收到您的第" + u.complaints.size() + "条反馈，我们会尽快处理")));
            }
            case "na/withdraw/list":
                return ok(withdraws(u, today));
            case "na/withdraw/accept":
                return withdraw(u, o, today);
        }
        if (p.startsWith("na/task/punchTheClockSearch/")) {
            String type = p.substring(p.lastIndexOf('/') + 1);
            List<Period> ps = periods(type);
            if (ps == null) return no("打卡类型不存在");
            JsonArray a = new JsonArray();
            for (Period pe : ps) a.add(entry(u, type, pe, now));
            return ok(a);
        }
        if (p.startsWith("na/task/punchTheClock/") || p.startsWith("na/task/remedyClock/")) return punch(u, p, o, now);
        return null;
    }

    // ---- users

    private User caller(JsonObject b) {
        User u = users.get(s(b, "customKey"));
        return u != null ? u : byDevice.get(s(b, "hardwareCode"));
    }

    private User register(String device) {
        User u = new User();
        u.key = UUID.randomUUID().toString().replace("-", "");
        u.device = device;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            u.invite = code.toString();
        } while (byInvite.containsKey(u.invite));
        u.name = "游客" + u.invite;
        u.head = baseUrl() + "icon/head_" + u.invite + ".png";
        u.fen = u.fenTotal = 30;
        u.cities.put(places.located().id, clock.millis());
        u.remind = places.located().id;
        users.put(u.key, u);
        byDevice.put(device, u);
        byInvite.put(u.invite, u);
        return u;
    }

    private JsonObject wxReg(JsonObject b, JsonObject o) {
        String code = s(o, "code");
        if (code.isEmpty()) return no("微信授权失败，请重试");
        // WeChat's OAuth login sends the code to WeChat's service and gets the user's openid back.
        // The stub instead derives the openId locally from the code's String hash, so the same
        // code always maps to the same account. The account is bound to whichever user made the
        // first call with that code.
        String openId = "wx_" + Integer.toHexString(code.hashCode());
        User u = byOpenId.get(openId);
        if (u == null) {
            u = caller(b);
            if (u == null) {
                if (s(b, "hardwareCode").isEmpty()) return no("缺少设备识别码");
                u = register(s(b, "hardwareCode"));
            }
            if (u.wx == 1) return no("该账号已绑定其他微信");
            u.wx = 1;
            u.openId = openId;
            u.name = "微信用户" + openId.substring(openId.length() - 4);
            byOpenId.put(openId, u);
        }
        return ok("登录成功", arr(u.json()));
    }

    private JsonObject friendBind(User u, JsonObject o) {
        String code = s(o, "pInviteCode").trim().toUpperCase();
        if (code.isEmpty()) return no("请输入邀请码");
        User parent = byInvite.get(code);
        if (parent == null) return no("邀请码不存在");
        if (parent == u) return no("不能填写自己的邀请码");
        if (u.parent != null) return no("您已经填写过邀请码了");
        u.parent = parent;
        return ok("填写成功", arr(u.json()));
    }

    private void credit(User u, long gold) {
        u.gold += gold;
        u.goldTotal += gold;
    }

    private static JsonArray change(User u, long bonus) {
        return arr(obj("changeMap", obj("gold", obj("validMoney", u.gold, "bonusesMoney", bonus,
                "totalMoney", u.goldTotal, "accountCode", "gold"))));
    }

    private JsonObject sign(User u, LocalDate today) {
        boolean on = today.equals(u.lastSign) || today.minusDays(1).equals(u.lastSign);
        JsonObject seven = new JsonObject();
        for (int i = 1; i <= 7; i++) {
            seven.add("s_" + i, obj("bonusesCode", "s_" + i, "bonusesMoney", SIGN_GOLD[i - 1],
                    "bonusesMoneyTitle", "+" + SIGN_GOLD[i - 1] + "金币", "accountCode", "gold",
                    "validMoney", u.gold, "totalMoney", u.goldTotal, "consumeMoney", 0, "consumeMoneyTitle", ""));
        }
        return obj("serialSignDay", on ? u.streak : 0, "currentIsSign", today.equals(u.lastSign) ? 1 : 0,
                "sevenDaysBonuses", seven);
    }

    // ---- tasks and clock-ins

    private int progress(User u, String code, ZonedDateTime now) {
        LocalDate today = now.toLocalDate();
        switch (code) {
            case "clock_sleep":
            case "clock_drink_water":
            case "clock_three_meals": {
                String type = code.substring(6);
                int n = 0;
                for (Period pe : periods(type)) if (u.clocks.containsKey(today + "/" + pe.code)) n++;
                return n;
            }
            case "clock_ybjc":
                return u.actions.getOrDefault(today + "/a_p_t_c_ybjc_1", 0);
            case "look_video":
                return u.actions.getOrDefault(today + "/a_look_video", 0);
            case "fill_invite_code":
                return u.parent == null ? 0 : 1;
            case "invite": {
                int n = 0;
                for (User x : users.values()) if (x.parent == u) n++;
                return n;
            }
            case "withdraw":
                return u.withdrawals.size();
            default:
                return u.wx;
        }
    }

    private JsonObject task(User u, String[] t, ZonedDateTime now) {
        int target = Integer.parseInt(t[5]);
        int done = Math.min(target, progress(u, t[0], now));
        String snapshot = t[0] + "_" + (t[8].equals("1") ? now.format(DAY) : "once");
        int status = u.claimed.contains(snapshot) ? 2 : done >= target ? 1 : 0;
        return obj("title", t[1], "snapshotId", snapshot, "taskCode", t[0], "description", t[2], "target", target,
                "finishNum", done, "taskStatus", status, "fast", obj("fastCode", t[3], "fastType", Integer.parseInt(t[4])),
                "exInfo", obj("icon", baseUrl() + "icon/" + t[0] + ".png", "desc", t[2], "onBtnContent", "+" + t[6] + "金币",
                        "onBtnIcon", baseUrl() + "icon/gold.png"));
    }

    private JsonObject taskBonus(User u, JsonObject o, ZonedDateTime now) {
        for (String[] t : TASKS) {
            if (!t[0].equals(s(o, "taskCode"))) continue;
            JsonObject task = task(u, t, now);
            if (!task.get("snapshotId").getAsString().equals(s(o, "snapshotId"))) return no("任务已过期，请刷新后再试");
            int status = task.get("taskStatus").getAsInt();
            if (status != 1) return no(status == 2 ? "奖励已领取，请勿重复领取" : "任务还未完成");
            u.claimed.add(s(o, "snapshotId"));
            credit(u, Integer.parseInt(t[6]));
            return ok("领取成功", change(u, Integer.parseInt(t[6])));
        }
        return no("任务不存在");
    }

    private static List<Period> periods(String type) {
        List<Period> ps = new ArrayList<>();
        switch (type) {
            case "drink_water":
                for (int i = 0; i < 8; i++) ps.add(new Period("drink_water_" + (i + 1), "第" + (i + 1) + "杯水", (7 + 2 * i) * 60, (8 + 2 * i) * 60 + 59));
                return ps;
            case "three_meals":
                ps.add(new Period("three_meals_1", "早餐", 6 * 60, 9 * 60 + 59));
                ps.add(new Period("three_meals_2", "午餐", 11 * 60, 13 * 60 + 59));
                ps.add(new Period("three_meals_3", "晚餐", 17 * 60, 19 * 60 + 59));
                return ps;
            case "sleep":
                ps.add(new Period("sleep_1", "早起打卡", 5 * 60, 8 * 60 + 59));
                ps.add(new Period("sleep_2", "早睡打卡", 20 * 60, 23 * 60 + 59));
                return ps;
        }
        return null;
    }

    /** 0 open now, 1 done, 2 not yet, 3 missed, -1 missed and a make-up is allowed (one a day, meals and sleep). */
    private static int status(User u, String type, Period pe, ZonedDateTime now) {
        LocalDate today = now.toLocalDate();
        // The key is the local date plus the period code, for example "2024-05-01/sleep_1". A
        // clock-in made yesterday therefore never counts as done today, and entry walks these keys
        // backwards one day at a time to count the streak.
        if (u.clocks.containsKey(today + "/" + pe.code)) return 1;
        int m = now.getHour() * 60 + now.getMinute();
        if (m < pe.b) return 2;
        if (m <= pe.e) return 0;
        return type.equals("drink_water") || u.remedied.contains(today + "/" + type) ? 3 : -1;
    }

    private JsonObject entry(User u, String type, Period pe, ZonedDateTime now) {
        LocalDate today = now.toLocalDate();
        ZonedDateTime start = today.atStartOfDay(now.getZone());
        int status = status(u, type, pe, now);
        int streak = 0;
        for (LocalDate d = status == 1 ? today : today.minusDays(1); u.clocks.containsKey(d + "/" + pe.code); d = d.minusDays(1)) streak++;
        Long own = u.clocks.get(today + "/" + pe.code);
        String window = String.format("%02d:%02d-%02d:%02d", pe.b / 60, pe.b % 60, pe.e / 60, pe.e % 60);
        return obj("clockCode", pe.code, "clockTitle", pe.title, "clockType", type, "status", status,
                "remedy", status == -1 ? 1 : 0, "tip", type.equals("drink_water") ? "按时喝水，补充身体水分"
                        : type.equals("sleep") ? "早睡早起身体好" : "按时吃饭，规律饮食",
                "btnContent", status == 1 ? "已打卡" : status == -1 ? "补卡" : type.equals("drink_water") ? "喝水打卡" : "打卡",
                "beginHour", pe.b / 60, "beginMinute", pe.b % 60, "endHour", pe.e / 60, "endMinute", pe.e % 60,
                "timeQuantum", window, "continuousDay", streak, "dateTime", start.toInstant().toEpochMilli(),
                "ownClockTime", own != null ? own : start.plusMinutes(pe.b).toInstant().toEpochMilli());
    }

    private JsonObject punch(User u, String p, JsonObject o, ZonedDateTime now) {
        String type = p.substring(p.lastIndexOf('/') + 1);
        boolean remedy = p.contains("/remedyClock/");
        List<Period> ps = periods(type);
        // Unknown types such as "ybjc" get null from periods and are refused here. The three_meals
        // reply on a direct punch is a bare object rather than an array, which is why handle drops
        // data from a refused reply on that one path.
        if (ps == null) return no("打卡类型不存在");
        for (Period pe : ps) {
            if (!pe.code.equals(s(o, "clockCode"))) continue;
            int st = status(u, type, pe, now);
            String why = st == 1 ? "今日已打卡" : st == 2 ? "打卡时间未到" : null;
            if (remedy && why == null && st != -1) why = st == 0 ? "现在可以直接打卡，无需补卡" : type.equals("drink_water") ? "喝水打卡不支持补卡" : "今日补卡次数已用完";
            if (!remedy && why == null && st != 0) why = st == -1 ? "已错过打卡时间，可以补卡" : "已错过打卡时间";
            if (why != null) return no(why);
            u.clocks.put(now.toLocalDate() + "/" + pe.code, clock.millis());
            if (remedy) u.remedied.add(now.toLocalDate() + "/" + type);
            JsonObject e = entry(u, type, pe, now);
            return ok(remedy ? "补卡成功" : "打卡成功", type.equals("three_meals") && !remedy ? e : arr(e));
        }
        return no("打卡项不存在");
    }

    // ---- places and weather

    private JsonArray cities(User u, LocalDate today, boolean weather) {
        JsonArray a = new JsonArray();
        int sort = 0;
        for (Map.Entry<String, Long> c : u.cities.entrySet()) {
            Places.Area area = places.place(c.getKey());
            String time = ZonedDateTime.ofInstant(Instant.ofEpochMilli(c.getValue()), clock.getZone())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            JsonObject e = obj("areaId", area.id, "areaName", area.name, "remind", c.getKey().equals(u.remind) ? 1 : 0,
                    "sort", sort++, "createTime", time, "modifyTime", time);
            if (weather) {
                int[] d = places.day(area, today);
                e.add("weather", obj("day_weather_pic", pic(d[2]), "day_air_temperature", "" + d[0],
                        "night_air_temperature", "" + d[1], "day_weather", Places.NAMES[d[2]], "day_weather_code", Places.CODES[d[2]]));
            }
            a.add(e);
        }
        return a;
    }

    private String pic(int w) {
        return baseUrl() + "icon/w" + Places.CODES[w] + ".png";
    }

    private JsonObject weather(String kind, Places.Area a, ZonedDateTime now) {
        LocalDate today = now.toLocalDate();
        JsonObject r = obj("areaId", a.id);
        if (kind.equals("within24hours")) {
            JsonArray hours = new JsonArray();
            for (ZonedDateTime t = now.truncatedTo(ChronoUnit.HOURS); hours.size() < 24; t = t.plusHours(1)) {
                int[] d = places.day(a, t.toLocalDate());
                int w = t.getHour() >= 6 && t.getHour() < 18 ? d[2] : d[3];
                hours.add(obj("time", t.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")), "weather_code", Places.CODES[w],
                        "temperature", "" + places.temperature(d, t.getHour()), "day_wind_direction", places.wind(a),
                        "day_wind_power", Places.power(d)));
            }
            r.add("hourList", hours);
        } else if (kind.equals("within15days")) {
            JsonArray days = new JsonArray();
            for (int i = 0; i < 15; i++) {
                LocalDate day = today.plusDays(i);
                int[] d = places.day(a, day);
                days.add(obj("daytime", day.format(DAY), "week", WEEK[day.getDayOfWeek().getValue() - 1],
                        "day_weather_code", Places.CODES[d[2]], "day_weather", Places.NAMES[d[2]],
                        "day_air_temperature", "" + d[0], "night_air_temperature", "" + d[1]));
            }
            r.add("dayList", days);
        } else {
            r.addProperty("currentDay", today.format(DAY));
            for (int i = 0; i < 2; i++) {
                LocalDate day = today.plusDays(i);
                int[] d = places.day(a, day);
                r.add("f" + (i + 1), obj("weekday", day.getDayOfWeek().getValue(), "day_air_temperature", "" + d[0],
                        "night_air_temperature", "" + d[1], "day_weather", Places.NAMES[d[2]], "night_weather", Places.NAMES[d[3]],
                        "day_weather_pic", pic(d[2]), "night_weather_pic", pic(d[3]), "night_weather_code", Integer.parseInt(Places.CODES[d[3]]),
                        "day_wind_direction", places.wind(a), "day_wind_power", Places.power(d), "night_wind_direction", places.wind(a)));
            }
        }
        return r;
    }

    private static JsonObject lunar(JsonObject o) {
        LocalDate date;
        try {
            date = LocalDate.of(Integer.parseInt(s(o, "year").trim()), Integer.parseInt(s(o, "month").trim()),
                    Integer.parseInt(s(o, "day").trim()));
        } catch (NumberFormatException | DateTimeException e) {
            return no("日期不正确");
        }
        Lunar l = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth()).getLunar();
        return ok(arr(obj("lyear", l.getYearShengXiao(), "lmonth", l.getMonthInChinese() + "月", "lday", l.getDayInChinese(),
                "tiangandizhiyear", l.getYearInGanZhi(), "tiangandizhimonth", l.getMonthInGanZhi(),
                "tiangandizhiday", l.getDayInGanZhi(), "yi", String.join(" ", l.getDayYi()), "ji", String.join(" ", l.getDayJi()))));
    }

    // ---- withdrawals

    private JsonArray withdraws(User u, LocalDate today) {
        int streak = today.equals(u.lastSign) || today.minusDays(1).equals(u.lastSign) ? u.streak : 0;
        JsonArray a = new JsonArray();
        for (String[] w : WITHDRAWS) {
            int fen = Integer.parseInt(w[2]), need = Integer.parseInt(w[4]);
            boolean used = w[5].equals("1") && withdrawn(u, w[0]);
            String limit = used ? "每个账号仅可提现一次，已提现" : need > 0 ? "连续签到" + need + "天可提现，每个账号仅限一次"
                    : w[5].equals("1") ? "新用户专享，每个账号仅限一次" : "余额满" + w[1] + "可提现";
            a.add(obj("withdrawCode", w[0], "title", w[1], "subject", w[3], "subject1", w[5].equals("1") ? "限一次" : "",
                    "status", !used && streak >= need && u.fen >= fen ? 1 : 0, "limitMsg", limit, "process", need > 0 ? 1 : 0,
                    "currentNum", Math.min(streak, need), "destNum", need, "unionStr", "天",
                    "processButtonTxt", need > streak ? "去签到" : "", "fast", obj("fastCode", "redirect_sign_page", "fastType", 1)));
        }
        return a;
    }

    private static boolean withdrawn(User u, String code) {
        for (JsonObject w : u.withdrawals) if (w.get("withdrawCode").getAsString().equals(code)) return true;
        return false;
    }

    private JsonObject withdraw(User u, JsonObject o, LocalDate today) {
        int streak = today.equals(u.lastSign) || today.minusDays(1).equals(u.lastSign) ? u.streak : 0;
        for (String[] w : WITHDRAWS) {
            if (!w[0].equals(s(o, "withdrawCode"))) continue;
            int fen = Integer.parseInt(w[2]), need = Integer.parseInt(w[4]);
            if (w[5].equals("1") && withdrawn(u, w[0])) return no(w[1] + "提现每个账号仅可享受一次");
            if (streak < need) return no("连续签到" + need + "天后才可提现" + w[1]);
            if (u.fen < fen) return no("余额不足");
            // The withdrawal only lowers the user's fen balance and appends a record; no payment
            // is sent anywhere. fenTotal is left unchanged, so account info keeps reporting the
            // lifetime total.
            u.fen -= fen;
            u.withdrawals.add(obj("withdrawCode", w[0], "title", w[1], "money", fen / 100.0, "time", clock.millis()));
            return ok("提现申请已提交", withdraws(u, today));
        }
        return no("提现选项不存在");
    }

    // ---- pictures

    private byte[] image(String p) throws WriterException {
        String name = p.substring(p.indexOf('/') + 1).replace(".png", "");
        BufferedImage img;
        if (p.startsWith("qr/")) {
            if (!byInvite.containsKey(name)) return null;
            BitMatrix m = new QRCodeWriter().encode(baseUrl() + "invite/" + name, BarcodeFormat.QR_CODE, 300, 300);
            img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        } else {
            img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(name.hashCode() & 0xFFFFFF | 0x404040));
            g.fillOval(4, 4, 56, 56);
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- JSON helpers

    private static JsonObject part(JsonObject body, String k) {
        return body.has(k) && body.get(k).isJsonObject() ? body.getAsJsonObject(k) : new JsonObject();
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonArray list(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(JsonElement... es) {
        JsonArray a = new JsonArray();
        for (JsonElement e : es) a.add(e);
        return a;
    }

    private static JsonObject reply(String code, String msg, JsonElement data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JsonObject ok(JsonElement data) {
        return reply("1", "成功", data);
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return reply("1", msg, data);
    }

    /** A refusal; data is an empty array, so list-typed replies still parse. */
    private static JsonObject no(String msg) {
        return reply("0", msg, new JsonArray());
    }
}
