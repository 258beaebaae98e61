/*
 * Stand-in for the claims server (part of ClaimServer): pharmacy direct pay (activation, balance, transactions, pharmacies).
 * Also stands in for the outside hosts ApiService names absolutely (reached through the HTTP proxy setting): the pay
 * partner (PKRESTAPI, accounts keyed by ID number) and the pharmacy map search (datasearch). The company's review of
 * an activation is stood in by an instant check of the ID number against the user's.
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Fail;
import com.galdador.stubs.server.ClaimServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PharmacyHandlers {
    private static final String[][] PAPERS = {{"IDCARD_FRONT", "请上传身份证正面照片"}, {"IDCARD_BACK", "请上传身份证反面照片"}, {"SIGNATURE", "请签名"}};
    private final ClaimServer server;
    private final Store store;

    PharmacyHandlers(ClaimServer s) {
        server = s;
        store = s.store();
        s.route("PharmacyPay/SaveRegister.ashx", true, this::saveRegister);
        s.flatRoute("PharmacyPay/ConfirmRegister.ashx", true, this::confirmRegister);
        s.route("PKRESTAPI/account/queryUserFund", false, this::userFund);
        s.route("PKRESTAPI/trans/searchTrans", false, this::searchTrans);
        s.route("datasearch/local", false, this::pharmacies);
    }

    private Map<String, String> own(Req r) {
        String id = r.need("USUS_ID");
        if (!id.equals(r.user.get("USUS_ID"))) throw new Fail(1, "只能为本人激活");
        Map<String, String> reg = store.find("pharmacyRegisters", "USUS_ID", id);
        if (reg == null) {
            store.table("pharmacyRegisters").add(reg = new LinkedHashMap<>());
            reg.put("USUS_ID", id);
        }
        return reg;
    }

    /** Stores the ID card photos and the signature; the registration is a draft (D) until confirmed. */
    private Object saveRegister(Req r) throws Exception {
        for (String[] p : PAPERS) if (r.files.get(p[0]) == null || r.files.get(p[0]).data.length == 0) throw new Fail(1, p[1]);
        Map<String, String> reg = own(r);
        for (String[] p : PAPERS) reg.put("_" + p[0], server.saveUpload(store.nextKey("images", "IMG_KY") + p[0], r.files.get(p[0])));
        reg.put("YFZF_MEME_CERT_ID_NUM", r.get("YFZF_MEME_CERT_ID_NUM"));
        reg.put("YFZF_MEME_MOBILE_PHONE", r.get("YFZF_MEME_MOBILE_PHONE"));
        reg.put("YFZF_REGISTR_STATE", "D");
        reg.put("YFZF_COMMENT", "");
        return Store.pub(reg);
    }

    /** Reviews the activation: the ID number must be the user's (F, account opened), else refused (R). */
    private Object confirmRegister(Req r) {
        Map<String, String> reg = own(r);
        if (reg.get("_SIGNATURE") == null) throw new Fail(1, "请先上传身份证照片和签名");
        String cert = r.need("YFZF_MEME_CERT_ID_NUM"), phone = r.get("YFZF_MEME_MOBILE_PHONE");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号码");
        reg.put("YFZF_MEME_CERT_ID_NUM", cert);
        reg.put("YFZF_MEME_MOBILE_PHONE", phone);
        boolean ok = cert.equalsIgnoreCase(r.user.get("USUS_CERT_NO"));
        reg.put("YFZF_REGISTR_STATE", ok ? "F" : "R");
        reg.put("YFZF_COMMENT", ok ? "激活成功" : "身份证号码与本人信息不符");
        r.user.put("YFZF_REGISTER_STATE", reg.get("YFZF_REGISTR_STATE"));
        if (ok && store.find("userFunds", "certNo", r.user.get("USUS_CERT_NO")) == null) {
            Map<String, String> fund = new LinkedHashMap<>();
            fund.put("certNo", r.user.get("USUS_CERT_NO"));
            fund.put("balance", "0.00");
            fund.put("frozen", "0.00");
            store.table("userFunds").add(fund);
        }
        Map<String, Object> m = ClaimServer.result(0, "成功");
        m.put("YFZF_COMMENT", reg.get("YFZF_COMMENT"));
        return ClaimServer.raw(m);
    }

    private static Map<String, Object> partner(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private Object userFund(Req r) {
        Map<String, String> f = store.find("userFunds", "certNo", r.get("certNo"));
        if (f == null) return ClaimServer.raw(partner("1001", "直付账户不存在"));
        Map<String, Object> m = partner("0000", "成功");
        m.putAll(f);
        return ClaimServer.raw(m);
    }

    private Object searchTrans(Req r) {
        if (store.find("userFunds", "certNo", r.get("certNo")) == null) return ClaimServer.raw(partner("1001", "直付账户不存在"));
        List<Map<String, String>> list = new ArrayList<>(store.all("payTrans", "certNo", r.get("certNo")));
        list.sort((a, b) -> b.get("transTime").compareTo(a.get("transTime")));
        Map<String, Object> m = partner("0000", "成功");
        m.put("transList", list);
        return ClaimServer.raw(m);
    }

    /** Pharmacies of the city ("全国" = all) whose name or address holds the keywords. */
    private Object pharmacies(Req r) {
        String city = r.get("city"), kw = r.get("keywords") == null ? "" : r.get("keywords").trim();
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : store.table("pharmacies"))
            if ((Store.empty(city) || "全国".equals(city) || city.equals(p.get("_city")))
                    && (p.get("_name").contains(kw) || p.get("_address").contains(kw))) out.add(p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("info", "OK");
        m.put("count", out.size());
        m.put("datas", out);
        return ClaimServer.raw(m);
    }
}
