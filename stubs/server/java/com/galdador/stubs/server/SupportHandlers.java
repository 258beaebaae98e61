/*
 * Stand-in for the claims server (part of ClaimServer): registration, customer-service chat and the help centre.
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Fail;
import com.galdador.stubs.server.ClaimServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SupportHandlers {
    private final Store store;

    SupportHandlers(ClaimServer s) {
        store = s.store();
        s.route("User/RegisterCheck.ashx", false, r -> Store.pub(insured(r)));
        s.route("User/RegisterUser.ashx", false, this::register);
        s.route("CustomService/GetSessionAndMessage.ashx", true, this::sessionAndMessages);
        s.route("CustomService/SaveSession.ashx", true, r -> Store.pub(session(r.user, true)));
        s.route("CustomService/SendMessage.ashx", true, this::send);
        s.route("help/getnavlist.ashx", true, r -> Store.pub(store.all("helpTypes", "COMP_ID", r.user.get("COMP_ID"))));
        s.route("help/getHelpTitleList.ashx", true, r -> Store.pub(store.all("helpTitles", "COMP_ID", r.user.get("COMP_ID"), "NAV_TITLE", r.need("NAV_TITLE"))));
        s.route("help/getHelpDescList.ashx", true, this::helpDesc);
    }

    /** {USUS_NAME, USUS_CERT_NO, COMP_ID} of an insured member of the company who has no login yet. */
    private Map<String, String> insured(Req r) {
        String name = r.need("USUS_NAME"), cert = r.need("USUS_CERT_NO").toUpperCase(), comp = r.need("COMP_ID");
        for (Map<String, String> m : store.all("members", "MEME_NAME", name, "MEME_CERT_ID_NUM", cert)) {
            if (store.find("users", "USUS_KY", m.get("USUS_KY"), "COMP_ID", comp) == null) continue;
            if (store.find("users", "USUS_CERT_NO", cert) != null) throw new Fail(1, "该证件号已注册，请直接登录");
            Map<String, String> u = new LinkedHashMap<>();
            u.put("USUS_NAME", name);
            u.put("USUS_CERT_NO", cert);
            u.put("COMP_ID", comp);
            u.put("_MEME_KY", m.get("MEME_KY"));
            u.put("_OWNER_KY", m.get("USUS_KY"));
            return u;
        }
        throw new Fail(1, "未找到该姓名和证件号的参保人");
    }

    /** A new login for the insured person, in the group and branch of the policy holder who lists them. */
    private Object register(Req r) {
        Map<String, String> found = insured(r);
        String id = r.need("USUS_ID");
        if (store.find("users", "USUS_ID", id) != null) throw new Fail(1, "用户名已存在");
        Map<String, String> u = new LinkedHashMap<>(store.find("users", "USUS_KY", found.get("_OWNER_KY")));
        u.remove("_LAST_LOGIN");
        u.put("USUS_KY", store.nextKey("users", "USUS_KY"));
        u.put("USUS_ID", id);
        u.put("USUS_PWD", r.need("USUS_PWD"));
        u.put("USUS_NAME", found.get("USUS_NAME"));
        u.put("USUS_CERT_NO", found.get("USUS_CERT_NO"));
        u.put("MEME_KY", found.get("_MEME_KY"));
        u.put("YFZF_REGISTER_STATE", "");
        store.table("users").add(u);
        Map<String, String> self = new LinkedHashMap<>(store.find("members", "MEME_KY", found.get("_MEME_KY")));
        self.put("USUS_KY", u.get("USUS_KY"));
        self.put("MEME_RELATION_DESC", "本人");
        store.table("members").add(self);
        return Store.pub(u);
    }

    /** The user's session; a new one when create and none is open yet. */
    private Map<String, String> session(Map<String, String> user, boolean create) {
        Map<String, String> s = store.find("chatSessions", "USUS_ID", user.get("USUS_ID"), "COMP_ID", user.get("COMP_ID"));
        if (s == null && create) {
            s = new LinkedHashMap<>();
            s.put("SESSION_ID", store.nextKey("chatSessions", "SESSION_ID"));
            s.put("COMP_ID", user.get("COMP_ID"));
            s.put("USUS_ID", user.get("USUS_ID"));
            s.put("CREATE_DT", Store.now());
            store.table("chatSessions").add(s);
        }
        return s;
    }

    private Object sessionAndMessages(Req r) {
        Map<String, String> s = session(r.user, false);
        List<Map<String, String>> messages = s == null ? new ArrayList<>() : Store.pub(store.all("chatMessages", "SESSION_ID", s.get("SESSION_ID")));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Result", ClaimServer.result(0, "成功"));
        body.put("Model", Store.pub(s));
        body.put("MessageList", messages);
        return ClaimServer.raw(body);
    }

    private Object send(Req r) {
        Map<String, String> s = session(r.user, false);
        if (s == null || !s.get("SESSION_ID").equals(r.need("SESSION_ID"))) throw new Fail(1, "会话不存在");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("SESSION_ID", s.get("SESSION_ID"));
        m.put("SENDER_NAME", r.user.get("USUS_NAME"));
        m.put("CONTENT", r.need("CONTENT"));
        m.put("SEND_TIME", Store.now());
        m.put("_SENDER", r.user.get("USUS_ID"));
        store.table("chatMessages").add(m);
        return Store.pub(m);
    }

    private Object helpDesc(Req r) {
        Map<String, String> t = store.find("helpTitles", "ID", r.need("ID"), "COMP_ID", r.user.get("COMP_ID"));
        if (t == null) throw new Fail(1, "帮助内容不存在");
        return t.get("_DESC");
    }
}
