/*
 * Stand-in for the backend's account service: users, validation codes, login sessions
 * (openId + token) and gesture passwords, with each user's message state, favourites and
 * feedback.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jsd.lib.util.DigestUtil;

final class Accounts {

    /** A session unused for this long is over (the app then hears code 2). */
    static final long SESSION_IDLE_MS = 7L * 24 * 3600 * 1000;
    /** A session unused for this long must have its gesture checked again. */
    static final long LOCK_IDLE_MS = 30L * 60 * 1000;
    static final long CODE_TTL_MS = 5L * 60 * 1000;

    static final class Favourite {
        String sysId, codeId, codeType, areaCode, areaType, dataTime, time;
    }

    static final class User {
        String tel, password, name, gesture = "";
        List<String> noRightMenus = new ArrayList<>();
        final Set<String> read = new HashSet<>();
        final Set<String> deleted = new HashSet<>();
        final List<Favourite> favourites = new ArrayList<>();
    }

    static final class Session {
        String openId, token, equipCode = "";
        User user;
        long lastSeen;
        /** The gesture was checked in this session (or the user has none to check). */
        boolean unlocked;
    }

    private static final class Code {
        String code;
        long expires;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<String> newUserMenus = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextFavourite = 1;

    Accounts(StatData data) {
        for (JsonElement e : data.list("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.tel = o.get("tel").getAsString();
            u.password = o.get("password").getAsString();
            u.name = o.get("name").getAsString();
            for (JsonElement m : o.getAsJsonArray("noRightMenus")) {
                u.noRightMenus.add(m.getAsString());
            }
            users.put(u.tel, u);
        }
        for (JsonElement m : data.list("newUserNoRightMenus")) {
            newUserMenus.add(m.getAsString());
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---- validation codes ----

    /** Register codes are asked with action "1" (or "" by the register fragment). */
    static String codeKind(String action) {
        return "".equals(action) ? "1" : action;
    }

    String makeCode(String tel, String action, long now) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = now + CODE_TTL_MS;
        codes.put(tel + "/" + codeKind(action), c);
        return c.code;
    }

    String lastCode(String tel, String action) {
        Code c = codes.get(tel + "/" + codeKind(action));
        return c == null ? null : c.code;
    }

    /** Checks a code sent for one of the actions and uses it up. */
    boolean takeCode(String tel, String code, long now, String... actions) {
        for (String action : actions) {
            String k = tel + "/" + action;
            Code c = codes.get(k);
            if (c != null && c.expires >= now && c.code.equals(code)) {
                codes.remove(k);
                return true;
            }
        }
        return false;
    }

    // ---- users and sessions ----

    User register(String tel, String password) {
        User u = new User();
        u.tel = tel;
        u.password = password;
        u.name = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        u.noRightMenus.addAll(newUserMenus);
        users.put(tel, u);
        return u;
    }

    Session open(User u, String equipCode, long now) {
        Session s = new Session();
        s.openId = hex(16);
        s.token = hex(16);
        s.user = u;
        s.equipCode = equipCode == null ? "" : equipCode;
        s.lastSeen = now;
        s.unlocked = u.gesture.isEmpty();
        sessions.put(s.openId, s);
        return s;
    }

    /**
     * The live session of an openId (and token, when one is sent), or null. Using it keeps it
     * alive; after a long pause its gesture must be checked again.
     */
    Session find(String openId, String token, long now) {
        Session s = openId == null ? null : sessions.get(openId);
        if (s == null) {
            return null;
        }
        if (now - s.lastSeen > SESSION_IDLE_MS) {
            sessions.remove(openId);
            return null;
        }
        if (token != null && !token.isEmpty() && !"null".equals(token) && !token.equals(s.token)) {
            return null;
        }
        if (now - s.lastSeen > LOCK_IDLE_MS && !s.user.gesture.isEmpty()) {
            s.unlocked = false;
        }
        s.lastSeen = now;
        return s;
    }

    void endSessions(User u) {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().user == u) {
                it.remove();
            }
        }
    }

    // ---- login ----

    /**
     * The login payload {user, pwd, equipCode}: secretNum is the hex of AES/CBC/PKCS5 over that
     * JSON with key = MD5(timestamp + random)[9, 25) and iv = MD5(key)[9, 25), both in lower case,
     * and secretSign is MD5(timestamp + random + secretNum) in upper case. Null when the sign or
     * the cipher text does not check out.
     */
    static JsonObject openLogin(String timestamp, String nonce, String secretNum, String secretSign) {
        if (!DigestUtil.digest(timestamp + nonce + secretNum).toUpperCase().equals(secretSign)) {
            return null;
        }
        try {
            String key = DigestUtil.digest(timestamp + nonce).substring(9, 25).toLowerCase();
            String iv = DigestUtil.digest(key).substring(9, 25).toLowerCase();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(unhex(secretNum));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] unhex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) (hi * 16 + lo);
        }
        return out;
    }

    // ---- favourites ----

    Favourite addFavourite(User u, String codeId, String codeType, String areaCode, String areaType,
                           String dataTime, String time) {
        Favourite f = new Favourite();
        f.sysId = String.valueOf(nextFavourite++);
        f.codeId = codeId;
        f.codeType = codeType;
        f.areaCode = areaCode;
        f.areaType = areaType;
        f.dataTime = dataTime;
        f.time = time;
        u.favourites.add(f);
        return f;
    }

    static Favourite favourite(User u, String codeId, String areaCode, String codeType) {
        for (Favourite f : u.favourites) {
            if (f.codeId.equals(codeId) && f.areaCode.equals(areaCode) && f.codeType.equals(codeType)) {
                return f;
            }
        }
        return null;
    }
}
