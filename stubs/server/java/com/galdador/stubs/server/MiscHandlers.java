/*
 * Stand-in for the claims server (part of ClaimServer): account balances (Report/Operate.ashx),
 * the targeted-drug guide, and the map geocoder that the app calls at apis.map.qq.com (reached
 * through the HTTP proxy; answered from the seed's place table).
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Fail;
import com.galdador.stubs.server.ClaimServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MiscHandlers {
    private final Store store;

    MiscHandlers(ClaimServer s) {
        store = s.store();
        s.route("Report/Operate.ashx", true, this::operate);
        s.route("Info/GetTargetGuide.ashx", true, this::targets);
        s.route("ws/geocoder/v1", false, this::geocode);
    }

    /** method=GetRBSAmount: balances of one of the user's members ("0.00" when none are kept). */
    private Object operate(Req r) {
        if (!"GetRBSAmount".equals(r.get("method"))) throw new Fail(1, "不支持的操作: " + r.get("method"));
        String meme = r.need("memeKy");
        if (store.find("members", "USUS_KY", r.user.get("USUS_KY"), "MEME_KY", meme) == null) throw new Fail(1, "被保险人不存在");
        Map<String, String> b = store.find("rbsBalances", "MEME_KY", meme);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("spareAmt", b == null ? "0.00" : b.get("spareAmt"));
        m.put("fundNoCaseAmt", b == null ? "0.00" : b.get("fundNoCaseAmt"));
        return m;
    }

    /** Drugs whose illness, drug or product name contains the keyword, in the province if given; none -> "暂无信息". */
    private Object targets(Req r) {
        String kw = r.get("keyword") == null ? "" : r.get("keyword").trim();
        String prov = r.get("province") == null ? "" : r.get("province").trim();
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : store.table("targetDrugs")) {
            boolean hit = kw.isEmpty() || t.get("ILLNESS").contains(kw) || t.get("DRUG_NAME").contains(kw) || t.get("PRODUCT_NAME").contains(kw);
            boolean inProv = prov.isEmpty() || t.get("PROVINCE").contains(prov) || prov.contains(t.get("PROVINCE"));
            if (hit && inProv) out.add(Store.pub(t));
        }
        if (out.isEmpty()) throw new Fail(1, "暂无信息");
        return out;
    }

    /** Tencent-geocoder shape: {"status":0,"result":{"location":{lat,lng}}}; unknown address -> 347. */
    private Object geocode(Req r) {
        Map<String, Object> body = new LinkedHashMap<>();
        String address = r.get("address") == null ? "" : r.get("address").trim();
        if (Store.empty(r.get("key"))) {
            body.put("status", 311);
            body.put("message", "key格式错误");
            return ClaimServer.raw(body);
        }
        Map<String, String> place = null;
        for (Map<String, String> p : store.table("places"))
            if (!address.isEmpty() && (address.equals(p.get("address")) || address.contains(p.get("address")))) place = p;
        if (place == null) {
            body.put("status", 347);
            body.put("message", "查询无结果");
            return ClaimServer.raw(body);
        }
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", Double.parseDouble(place.get("lat")));
        location.put("lng", Double.parseDouble(place.get("lng")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("title", place.get("address"));
        result.put("location", location);
        body.put("status", 0);
        body.put("message", "query ok");
        body.put("result", result);
        return ClaimServer.raw(body);
    }
}
