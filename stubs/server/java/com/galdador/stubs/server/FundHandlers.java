/*
 * Stand-in for the claims server (part of ClaimServer): quick-fund invoices and results. The
 * invoice check looks the invoice up in the tax office's records (table taxInvoices); checked
 * invoices are stored against an open case (fundInvoices), whose APPL_AMT is their sum; a result
 * invoice carries its duties (fundDuties). The results themselves are ReportHandlers' ZdlsClaimBaseList.
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Fail;
import com.galdador.stubs.server.ClaimServer.Req;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class FundHandlers {
    private final Store store;

    FundHandlers(ClaimServer s) {
        store = s.store();
        s.route("AutoMaticCalculation/AutoMaticReportImage.ashx", false, r -> {
            if (!"GetReportImage".equals(r.get("method"))) throw new Fail(1, "不支持的方法");
            return Store.pub(store.all("fundInvoices", "REPT_KY", r.need("REPT_KY")));
        });
        s.route("AutoMaticCalculation/AutoMaticCalculation.ashx", false, r -> {
            if (!"CheckInvoice".equals(r.get("method"))) throw new Fail(1, "不支持的方法");
            Map<String, String> m = Store.pub(taxRecord(r));
            m.remove("checkCode");
            return Collections.singletonList(m);
        });
        s.hi("saveFundInvoice", true, this::save);
        s.route("ZDLS/ZdlsClivLIst.ashx", false, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            Map<String, String> inv = store.find("fundInvoices", "IMEY_KY", r.need("IMEY_KY"));
            if (inv == null) return null;
            m.putAll(Store.pub(inv));
            m.put("DutyBaseList", Store.pub(store.all("fundDuties", "IMEY_KY", inv.get("IMEY_KY"))));
            return m;
        });
    }

    /** The tax office's record of the invoice; date, amount and (when given) the check code's end must match. */
    private Map<String, String> taxRecord(Req r) {
        Map<String, String> t = store.find("taxInvoices", "fpdm", r.need("fpdm"), "fphm", r.need("fphm"));
        if (t == null) throw new Fail(1, "未查询到该发票，请核对发票代码和号码");
        BigDecimal amt = ReportHandlers.amount(r.need("noTaxAmount"));
        String check = r.get("checkCode");
        if (!t.get("kprq").equals(r.need("kprq")) || amt == null || amt.compareTo(new BigDecimal(t.get("noTaxAmount"))) != 0
                || !Store.empty(check) && !t.get("checkCode").endsWith(check.trim()))
            throw new Fail(1, "发票信息与税务记录不符");
        return t;
    }

    /** Stores a checked invoice against one of the user's open quick-fund cases; an invoice is claimed once. */
    private Object save(Req r) {
        Map<String, String> rep = store.find("reports", "REPT_KY", r.need("REPT_KY"), "_OWNER", r.user.get("USUS_ID"));
        if (rep == null || !"基金闪赔".equals(rep.get("CASE_TYPE"))) throw new Fail(1, "报案不存在");
        if (!ReportHandlers.OPEN.equals(rep.get("QUEUE_CODE"))) throw new Fail(1, "报案已提交，不能再添加发票");
        Map<String, String> t = taxRecord(r);
        if (store.find("fundInvoices", "INVOICE_CODE", t.get("fpdm"), "INVOICE_NO", t.get("fphm")) != null)
            throw new Fail(1, "该发票已报销，不能重复添加");
        Map<String, String> inv = new LinkedHashMap<>();
        inv.put("IMEY_KY", store.nextKey("fundInvoices", "IMEY_KY"));
        inv.put("REPT_KY", rep.get("REPT_KY"));
        inv.put("INVOICE_CODE", t.get("fpdm"));
        inv.put("INVOICE_NO", t.get("fphm"));
        inv.put("INVOICE_DATE", t.get("kprq"));
        inv.put("HOSPITAL_NAME", t.get("xfmc"));
        inv.put("INVOICE_AMT", t.get("noTaxAmount"));
        store.table("fundInvoices").add(inv);
        rep.put("APPL_AMT", ReportHandlers.fundAmount(store, rep.get("REPT_KY")));
        return Store.pub(inv);
    }
}
