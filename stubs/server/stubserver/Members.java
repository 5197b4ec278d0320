/*
 * Part of the stand-in backend (see StubServer): the member's own account. Sign-up and password
 * reset are checked against an image captcha made here from a code kept in the session; changing
 * the password checks the old one; the personal and company information are kept per user (seed
 * tables memberInfo and companies) and given back as they were saved, with the display names of
 * the ids; the to-do desktop counts, per module of the seed's flowDesktop, the documents whose
 * current handler is the caller (Workflow.inApprovalList, list 0).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Members implements Routes.Handler {
    private final Data data;
    private final Random random = new SecureRandom();

    Members(Data data) {
        this.data = data;
    }

    @Override
    public Object handle(Request req) {
        switch (req.path) {
            case "common/dynamic/authcode":
                return authCode(req);
            case "user/register.json":
                return register(req);
            case "user/member/resetPwd.json":
                return resetPassword(req);
            case "user/updatePwd.json":
                return updatePassword(req);
            case "user/information/initInfo.json":
                return Reply.entity(Reply.wrap("information", information(req.session.user)));
            case "user/information/update.json":
                save(record("memberInfo", req.session.user), req, req.session.user);
                return Reply.ok("修改成功");
            case "user/company/initInfo.json":
                return Reply.entity(Reply.wrap("company", company(req.session.user)));
            case "user/company/update.json":
                save(record("companies", req.session.user), req, null);
                JsonObject reply = Reply.entity(Reply.wrap("company", company(req.session.user)));
                reply.addProperty("msg", "修改成功");
                return reply;
            case "common/gender/list.json":
                return Reply.entities(Reply.rows("dataItem", items(data.array("genders"))));
            case "agent/system/workflow/common/loadUserFlowDesktopTodoInfo.json":
                return desktop(req);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- captcha, sign-up, passwords

    /** A new four-digit code kept in the session, drawn as a PNG. */
    private Object authCode(Request req) {
        String code = String.format("%04d", random.nextInt(10000));
        req.session.authCode = code;
        req.session.authCodeAt = System.nanoTime();
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(235, 240, 248));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(20 + random.nextInt(100), 20 + random.nextInt(100), 60 + random.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 10 + i * 22, 28 + random.nextInt(8) - 4);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply.Bytes(200, "image/png", png.toByteArray());
    }

    /** null when the request's authCode is the session's code (used up then), else the refusal */
    private static Object checkCode(Request req) {
        String code = req.session.authCode;
        if (code == null || !code.equalsIgnoreCase(req.param("authCode", "").trim())) {
            return Reply.fail(Reply.REFUSED, "验证码错误");
        }
        req.session.authCode = null;
        return null;
    }

    private static Object checkPasswords(Request req) {
        String password = req.param("password", "");
        if (password.length() < 6) {
            return Reply.fail(Reply.REFUSED, "密码至少6位");
        }
        if (!password.equals(req.param("password2", ""))) {
            return Reply.fail(Reply.REFUSED, "两次输入的密码不一致");
        }
        return null;
    }

    /** a new member of type 1 (not yet an agent), who may log in at once */
    private Object register(Request req) {
        String username = req.param("username", "").trim();
        if (username.isEmpty()) {
            return Reply.fail(Reply.REFUSED, "用户名不能为空");
        }
        Object refused = checkCode(req);
        if (refused == null) {
            refused = data.user(username) != null ? Reply.fail(Reply.REFUSED, "用户名已存在") : checkPasswords(req);
        }
        if (refused != null) {
            return refused;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", data.nextId());
        user.addProperty("username", username);
        user.addProperty("password", req.param("password"));
        user.addProperty("type", 1);
        user.addProperty("headImgId", 0);
        user.addProperty("mobile", req.param("mobile", ""));
        user.addProperty("email", req.param("email", ""));
        data.array("users").add(user);
        return Reply.ok("注册成功");
    }

    private Object resetPassword(Request req) {
        Object refused = checkCode(req);
        JsonObject user = data.user(req.param("username", "").trim());
        if (refused == null) {
            refused = user == null ? Reply.fail(Reply.REFUSED, "用户不存在") : checkPasswords(req);
        }
        if (refused != null) {
            return refused;
        }
        user.addProperty("password", req.param("password"));
        return Reply.ok("密码已重置");
    }

    private Object updatePassword(Request req) {
        JsonObject user = req.session.user;
        if (!user.get("password").getAsString().equals(req.param("oldpassword", ""))) {
            return Reply.fail(Reply.REFUSED, "原密码错误");
        }
        Object refused = checkPasswords(req);
        if (refused != null) {
            return refused;
        }
        user.addProperty("password", req.param("password"));
        return Reply.ok("修改成功");
    }

    // ---------------------------------------------------------------- personal and company information

    /** the user's row of a per-user table (memberInfo, companies), made empty on first use */
    private JsonObject record(String table, JsonObject user) {
        int userId = user.get("id").getAsInt();
        JsonObject row = data.find(table, "userId", userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("id", data.nextId());
            data.array(table).add(row);
        }
        return row;
    }

    /**
     * Stores the posted form in the row: "x.id" as xId, "member.x" into the member's own record
     * (login name, mobile, e-mail), every other field under its name; id and userId stay.
     */
    private static void save(JsonObject row, Request req, JsonObject member) {
        for (Map.Entry<String, List<String>> field : req.params.entrySet()) {
            String key = field.getKey();
            String value = field.getValue().get(0);
            if (key.endsWith(".id")) {
                String name = key.substring(0, key.length() - 3) + "Id";
                try {
                    row.addProperty(name, Integer.parseInt(value.trim()));
                } catch (NumberFormatException e) {
                    row.remove(name);
                }
            } else if (key.startsWith("member.")) {
                if (member != null) {
                    member.addProperty(key.substring(7), value);
                }
            } else if (!key.equals("id") && !key.equals("userId")) {
                row.addProperty(key, value);
            }
        }
    }

    /** UserInfo.InformationEntity: the stored row with the member's mobile and e-mail and the names of its ids */
    private JsonObject information(JsonObject user) {
        JsonObject info = record("memberInfo", user).deepCopy();
        info.remove("userId");
        for (String own : new String[]{"mobile", "email"}) {
            if (user.has(own)) {
                info.add(own, user.get(own));
            }
        }
        int gender = intOf(info, "gendarId");
        for (JsonElement element : data.array("genders")) {
            if (element.getAsJsonObject().get("id").getAsInt() == gender) {
                info.add("gendarName", element.getAsJsonObject().get("name"));
            }
        }
        info.addProperty("identificationTypeName", data.nameOf(intOf(info, "identificationTypeId")));
        info.addProperty("area", area(intOf(info, "geolocationId")));
        return info;
    }

    /** Company.CompanyEntity: the stored row with the names of its data items and region */
    private JsonObject company(JsonObject user) {
        JsonObject company = record("companies", user).deepCopy();
        company.remove("userId");
        for (String item : new String[]{"category", "scale", "annualSalesVolume", "nature"}) {
            company.addProperty(item + "Name", data.nameOf(intOf(company, item + "Id")));
        }
        company.addProperty("area", area(intOf(company, "geolocationId")));
        return company;
    }

    private String area(int regionId) {
        JsonObject region = regionId == 0 ? null : data.region(regionId);
        return region == null ? null : region.get("path").getAsString();
    }

    private static int intOf(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : 0;
    }

    private static List<JsonObject> items(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : array) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    // ---------------------------------------------------------------- to-do desktop

    /** FlowDeskTop: the modules of the seed's flowDesktop in which documents wait for the caller */
    private Object desktop(Request req) {
        int userId = Workflow.userId(req);
        List<JsonObject> tiles = new ArrayList<>();
        for (JsonElement element : data.array("flowDesktop")) {
            JsonObject tile = element.getAsJsonObject().deepCopy();
            String key = tile.get("workflowDefKey").getAsString();
            int todo = 0;
            for (JsonObject rec : data.records) {
                if (key.equals(rec.get("_module").getAsString()) && Workflow.inApprovalList(rec, userId, 0)) {
                    todo++;
                }
            }
            if (todo > 0) {
                tile.addProperty("todoNum", todo);
                tiles.add(tile);
            }
        }
        return Reply.entities(Reply.rows("flowDesktopTodoConfigDTO", tiles));
    }
}
