/*
 * Stand-in for the claims server (part of ClaimServer): payee accounts (configs, default, list,
 * insert, update, their images and image types), the account-name check, bank list and the
 * members' bank records.
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Fail;
import com.galdador.stubs.server.ClaimServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountHandlers {
    private static final String[] FIELDS = {"BANK_CODE", "BANK_NAME", "BANK_SITE", "ACCOUNT_NAME", "ACCOUNT_NO",
            "ADDRESS", "PHONE_NUM", "ZIP_CODE", "EMAIL", "CARD_HOLDER_CERT_ID"};

    private final ClaimServer server;
    private final Store store;

    AccountHandlers(ClaimServer s) {
        server = s;
        store = s.store();
        s.hi("checkAccount", true, r -> "Y".equals(r.user.get("_EXEMPT_ACCOUNT_NAME"))
                ? ClaimServer.reply(1, "账户名不受限", null) : ClaimServer.reply(0, "账户名须为就诊人或申请人", null));
        // a report without an account (no CON_KY) gets none
        s.hi("getAccountConfigNew", true, r -> Store.pub(store.find("accountConfigs", "CON_KY", r.get("CON_KY"), "_OWNER", r.user.get("USUS_KY"))));
        s.hi("getDefaultAccountConfigNew", true, r -> Store.pub(store.find("accountConfigs", "_OWNER", r.user.get("USUS_KY"), "IS_DEFAULT", "Y")));
        s.hi("getAccountConfigListNew", true, this::list);
        s.route("Report/UserReportConfigInsert.ashx", true, this::insert);
        s.route("Report/UserReportConfigUpdate.ashx", true, this::update);
        s.hi("getBankInfoNew", true, this::bankInfo);
        s.route("Report/GetBankList.ashx", true, this::banks);
        s.hi("getImageTypeListNew", true, this::imageTypes);
        s.hi("getAccountConfigImageListNew", true, r -> Store.pub(store.all("images", "CON_KY", own(r, r.need("CON_KY")).get("CON_KY"), "_KIND", "CONFIG")));
        s.route("Report/ReportImageConfigInsert.ashx", true, r -> server.storeImage(r, "CONFIG", "CON_KY", own(r, r.need("CON_KY")).get("CON_KY")));
        s.flatRoute("Report/ReportImageConfigDelete.ashx", true, this::deleteImage);
    }

    private Map<String, String> own(Req r, String conKy) {
        Map<String, String> c = store.find("accountConfigs", "CON_KY", conKy, "_OWNER", r.user.get("USUS_KY"));
        if (c == null) throw new Fail(1, "收款账户不存在");
        return c;
    }

    /** Flat HttpResult: deletes an image of one of the user's accounts. */
    private Object deleteImage(Req r) {
        Map<String, String> img = store.find("images", "IMG_KY", r.need("IMG_KY"), "_KIND", "CONFIG");
        if (img == null) throw new Fail(1, "影像不存在");
        own(r, img.get("CON_KY"));
        store.table("images").remove(img);
        return ClaimServer.flat(0, "删除成功");
    }

    /** The user's accounts, default first. */
    private Object list(Req r) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : store.all("accountConfigs", "_OWNER", r.user.get("USUS_KY")))
            if ("Y".equals(c.get("IS_DEFAULT"))) out.add(0, Store.pub(c));
            else out.add(Store.pub(c));
        return out;
    }

    private static void checkRequired(Map<String, String> c) {
        if (Store.empty(c.get("BANK_NAME"))) throw new Fail(1, "开户银行不能为空");
        if (Store.empty(c.get("ACCOUNT_NAME"))) throw new Fail(1, "账户名不能为空");
        if (Store.empty(c.get("ACCOUNT_NO"))) throw new Fail(1, "银行账号不能为空");
    }

    /** New account (CON_KY assigned); the user's first account becomes the default. */
    private Object insert(Req r) {
        Map<String, String> in = r.params(), c = new LinkedHashMap<>();
        c.put("CON_KY", store.nextKey("accountConfigs", "CON_KY"));
        for (String f : FIELDS) c.put(f, in.get(f) == null ? "" : in.get(f).trim());
        checkRequired(c);
        c.put("IS_DEFAULT", store.find("accountConfigs", "_OWNER", r.user.get("USUS_KY")) == null ? "Y" : "N");
        c.put("_OWNER", r.user.get("USUS_KY"));
        store.table("accountConfigs").add(c);
        return Store.pub(c);
    }

    /** ResultResponse: overwrites the posted fields of one of the user's accounts. */
    private Object update(Req r) {
        Map<String, String> c = own(r, r.need("CON_KY")), in = r.params(), next = new LinkedHashMap<>(c);
        for (String f : FIELDS) if (in.containsKey(f)) next.put(f, in.get(f).trim());
        checkRequired(next);
        c.putAll(next);
        return ClaimServer.reply(0, "保存成功", null);
    }

    /** The bank record of one of the user's members, or null. */
    private Object bankInfo(Req r) {
        String meme = r.need("MEME_KY");
        if (store.find("members", "USUS_KY", r.user.get("USUS_KY"), "MEME_KY", meme) == null) return null;
        Map<String, String> b = Store.pub(store.find("memberBanks", "MEME_KY", meme));
        if (b != null) b.remove("MEME_KY");
        return b;
    }

    private Object banks(Req r) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : store.all("banks", "COMP_ID", r.need("COMP_ID"))) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("BANK_CODE", b.get("BANK_CODE"));
            m.put("BANK_NAME", b.get("BANK_NAME"));
            out.add(m);
        }
        return out;
    }

    private Object imageTypes(Req r) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : store.all("imageTypes", "COMP_ID", r.need("COMP_ID"), "CASE_TYPE", r.need("CASE_TYPE"))) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String k : new String[]{"IMG_TYPE_CODE", "IMG_TYPE_NAME", "IS_REQUIRED"}) m.put(k, t.get(k));
            out.add(m);
        }
        return out;
    }
}
