/*
 * Stand-in for the claims server (part of ClaimServer): login, passwords, members, notices,
 * version check and pharmacy registration state.
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Fail;
import com.galdador.stubs.server.ClaimServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserHandlers {
    private final Store store;

    UserHandlers(ClaimServer s) {
        store = s.store();
        s.hi("loginNew", false, this::login);
        s.route("User/UpdateUserPwd.ashx", true, this::updatePwd);
        s.route("User/FindPwdCheck.ashx", false, this::findPwdCheck);
        s.route("User/FoundPwd.ashx", false, this::foundPwd);
        s.route("user/getMemberRelation.ashx", true, this::searchMember);
        s.route("Config/GetNoticeMessage.ashx", false, this::notice);
        s.route("version/GetLastVersion.ashx", false, this::lastVersion);
        s.route("PharmacyPay/GetRegister.ashx", true, this::register);
    }

    /** LoginResponse: user + TOKEN, login log, members, functions and banners of the company. */
    private Object login(Req r) {
        String id = r.need("USUS_ID"), pwd = r.need("USUS_PWD"), comp = r.get("COMP_ID");
        Map<String, String> u = Store.empty(comp) ? store.find("users", "USUS_ID", id)
                : store.find("users", "USUS_ID", id, "COMP_ID", comp);
        if (u == null || !pwd.equalsIgnoreCase(u.get("USUS_PWD"))) throw new Fail(1, "用户名或密码错误");
        Map<String, String> model = Store.pub(u);
        model.put("TOKEN", store.issueToken(u.get("USUS_KY")));
        Map<String, String> log = new LinkedHashMap<>();
        log.put("LOGIN_TIME", Store.now());
        log.put("LAST_LOGIN_TIME", u.get("_LAST_LOGIN") == null ? "" : u.get("_LAST_LOGIN"));
        u.put("_LAST_LOGIN", log.get("LOGIN_TIME"));
        List<Map<String, String>> funcs = Store.pub(store.all("functions", "COMP_ID", u.get("COMP_ID")));
        for (Map<String, String> f : funcs) f.put("FUNC_ICON", r.url(f.get("FUNC_ICON")));
        funcs.sort(Comparator.comparingInt(f -> Store.num(f.get("FUNC_PRIORITY"), 0)));
        List<Map<String, String>> banners = Store.pub(store.all("banners", "COMP_ID", u.get("COMP_ID")));
        for (Map<String, String> b : banners) {
            b.put("IMG_PATH", r.url(b.get("IMG_PATH")));
            b.put("URL", r.url(b.get("URL")));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Result", ClaimServer.result(0, "登录成功"));
        body.put("Model", model);
        body.put("Log", log);
        body.put("RelationList", members(u));
        body.put("FunList", funcs);
        body.put("BarImgList", banners);
        return ClaimServer.raw(body);
    }

    private List<Map<String, String>> members(Map<String, String> u) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : store.all("members", "USUS_KY", u.get("USUS_KY"))) {
            Map<String, String> pm = Store.pub(m);
            pm.remove("USUS_KY");
            out.add(pm);
        }
        return out;
    }

    private Object updatePwd(Req r) {
        Map<String, String> u = r.user;
        String ky = r.get("USUS_KY");
        if (!Store.empty(ky) && !ky.equals(u.get("USUS_KY"))) throw new Fail(1, "只能修改本人密码");
        if (!r.need("OLD_PWD").equalsIgnoreCase(u.get("USUS_PWD"))) throw new Fail(1, "原密码错误");
        u.put("USUS_PWD", r.need("USUS_PWD"));
        return Store.pub(u);
    }

    private Object findPwdCheck(Req r) {
        Map<String, String> u = store.find("users", "COMP_ID", r.need("COMP_ID"),
                "USUS_NAME", r.need("USUS_NAME"), "USUS_CERT_NO", r.need("USUS_CERT_NO").toUpperCase());
        if (u == null) throw new Fail(1, "未找到与姓名和证件号匹配的用户");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("USUS_KY", u.get("USUS_KY"));
        m.put("USUS_ID", u.get("USUS_ID"));
        m.put("USUS_NAME", u.get("USUS_NAME"));
        return m;
    }

    private Object foundPwd(Req r) {
        Map<String, String> u = store.find("users", "USUS_KY", r.need("USUS_KY"));
        if (u == null) throw new Fail(1, "用户不存在");
        u.put("USUS_PWD", r.need("USUS_PWD"));
        return ClaimServer.reply(0, "密码修改成功", null);
    }

    /** Relations of the user with this company, name and certificate number ([] when none). */
    private Object searchMember(Req r) {
        Map<String, String> u = store.find("users", "COMP_ID", r.need("COMP_ID"),
                "USUS_NAME", r.need("USUS_NAME").trim(), "USUS_CERT_NO", r.need("USUS_CERT_NO").toUpperCase());
        return u == null ? new ArrayList<>() : members(u);
    }

    private Object notice(Req r) {
        Map<String, String> n = store.find("notices", "COMP_ID", r.get("COMP_ID"), "NAME", r.get("NAME"));
        if (n == null) throw new Fail(1, "无通知");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("NOTICE_TYPE", n.get("NOTICE_TYPE"));
        m.put("MESSAGE", n.get("MESSAGE"));
        return m;
    }

    /** The newest build for company and platform; "已是最新版本" when none is newer than VERSION_CODE (if sent). */
    private Object lastVersion(Req r) {
        Map<String, String> best = null;
        for (Map<String, String> v : store.all("versions", "COMP_ID", r.get("COMP_ID")))
            if (v.get("PLATFORM").equalsIgnoreCase(r.get("PLATFORM") == null ? "" : r.get("PLATFORM"))
                    && (best == null || Store.num(v.get("VERSION_CODE"), 0) > Store.num(best.get("VERSION_CODE"), 0))) best = v;
        if (best == null || Store.num(best.get("VERSION_CODE"), 0) <= Store.num(r.get("VERSION_CODE"), -1))
            throw new Fail(1, "已是最新版本");
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"VERSION_CODE", "VERSION_NAME", "DESCRIPTION"}) m.put(k, best.get(k));
        m.put("DOWNLOAD_URL", r.url(best.get("DOWNLOAD_URL")));
        return m;
    }

    /** The user's pharmacy-pay registration, or null when never registered. */
    private Object register(Req r) {
        String id = r.need("USUS_ID");
        if (!id.equals(r.user.get("USUS_ID"))) throw new Fail(1, "只能查询本人注册信息");
        Map<String, String> reg = store.find("pharmacyRegisters", "USUS_ID", id);
        if (reg == null) return null;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("YFZF_REGISTR_STATE", reg.get("YFZF_REGISTR_STATE"));
        m.put("YFZF_COMMENT", reg.get("YFZF_COMMENT"));
        return m;
    }
}
