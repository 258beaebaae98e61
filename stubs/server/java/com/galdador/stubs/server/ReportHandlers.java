/*
 * Stand-in for the claims server (part of ClaimServer): self-service reports (case types, check,
 * save, confirm, delete, lists, field configs, report images and logs), the anti-money-laundering form
 * (configs with saved values, save, public codes, occupation tree) and quick-fund results.
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Fail;
import com.galdador.stubs.server.ClaimServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReportHandlers {
    static final String OPEN = "Q1001";
    /** Posted fields the server owns and never takes from the app. */
    private static final Set<String> SERVER_FIELDS = new HashSet<>(Arrays.asList(
            "TOKEN", "REPT_KY", "REPT_ID", "QUEUE_CODE", "QUEUE_DESC", "REPT_CONFIRM_DESC", "REPT_CONFIRM_DT", "USUS_ID", "USUS_KY"));

    private final ClaimServer server;
    private final Store store;

    ReportHandlers(ClaimServer s) {
        server = s;
        store = s.store();
        s.route("Manage/GetCaseType.ashx", true, this::caseTypes);
        s.route("Report/ReportConfigCheck.ashx", true, this::configCheck);
        s.route("Report/SaveReportInfo.ashx", true, this::save);
        s.route("Report/ConfirmReportInfo.ashx", true, this::confirm);
        s.route("Report/DeleteReportInfo.ashx", true, this::delete);
        s.hi("getReportListNew", true, this::list);
        s.hi("getReportListPageNew", true, this::list);
        s.route("Config/GetFieldConfig.ashx", true, r -> fieldConfigs(r.need("COMP_ID"), r.need("FUNC_NAME")));
        s.route("Report/InsertImgInfo.ashx", true, this::uploadImage);
        s.hi("getSavedAntiMoneyLaunderingConfig", true, this::savedAml);
        s.hi("saveScheduleReport", true, this::saveAml);
        s.hi("getPublicCode", true, r -> publicCodes(r.need("SYSV_TYPE")));
        s.route("Info/GetLevelInfo.ashx", true, r -> store.tree("occupations"));
        s.route("ZDLS/ZdlsClaimBaseList.ashx", false, this::fundResults);
        s.hi("getReportImageListNew", true, r -> {
            List<Map<String, String>> images = Store.pub(store.all("images", "REPT_KY", own(r, r.need("REPT_KY")).get("REPT_KY"), "_KIND", "REPORT"));
            for (Map<String, String> i : images) i.put("IMG_PATH", r.url(i.get("IMG_PATH"))); // seeded images name Files/...
            return images;
        });
        s.flatRoute("Report/DeleteImgInfo.ashx", true, this::deleteImage);
        s.route("Report/GetReportLog.ashx", true, r -> Store.pub(store.all("reportLogs", "REPT_KY", own(r, r.need("REPT_KY")).get("REPT_KY"))));
    }

    /** Case types of the company that apply to the manager and group (empty seed field = any). */
    private List<Map<String, String>> caseTypesFor(String comp, String mng, String gpgp) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : store.all("caseTypes", "COMP_ID", comp)) {
            if (!Store.empty(c.get("MNG_ID")) && !c.get("MNG_ID").equals(mng)) continue;
            if (!Store.empty(c.get("GPGP_KY")) && !c.get("GPGP_KY").equals(gpgp)) continue;
            Map<String, String> m = new LinkedHashMap<>();
            for (String k : new String[]{"CASE_TYPE", "UNDERWRITNG", "MODIFYING"}) m.put(k, c.get(k));
            out.add(m);
        }
        return out;
    }

    private Object caseTypes(Req r) {
        return caseTypesFor(r.need("comp_id"), r.get("MNG_ID"), r.get("GPGP_KY"));
    }

    /** ResultResponse: amount > 0, a case type of the user's company, a member of the user. */
    private Object configCheck(Req r) {
        Map<String, String> u = r.user;
        BigDecimal amt = amount(r.get("APPL_AMT"));
        if (amt == null || amt.signum() <= 0) throw new Fail(1, "申请金额须为大于0的数字");
        String type = r.get("CHECK_TYPE");
        List<Map<String, String>> types = caseTypesFor(u.get("COMP_ID"), u.get("USUS_MNG_ID"), u.get("GPGP_KY"));
        boolean known = types.isEmpty();
        for (Map<String, String> t : types) known |= t.get("CASE_TYPE").equals(type);
        if (Store.empty(type) || !known) throw new Fail(1, "出险类型“" + (type == null ? "" : type) + "”不在可报案范围内");
        if (store.find("members", "USUS_KY", u.get("USUS_KY"), "MEME_NAME", r.get("MEME_NAME")) == null)
            throw new Fail(1, "就诊人“" + (r.get("MEME_NAME") == null ? "" : r.get("MEME_NAME")) + "”不是您的被保险人");
        return ClaimServer.reply(0, "校验通过", null);
    }

    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A quick-fund case's amount: the sum of its invoices, 0.00 when it has none. */
    static String fundAmount(Store store, String reptKy) {
        BigDecimal sum = new BigDecimal("0.00");
        for (Map<String, String> inv : store.all("fundInvoices", "REPT_KY", reptKy)) sum = sum.add(new BigDecimal(inv.get("INVOICE_AMT")));
        return sum.toPlainString();
    }

    /** The user's own report, else Fail. */
    private Map<String, String> own(Req r, String reptKy) {
        Map<String, String> rep = store.find("reports", "REPT_KY", reptKy);
        if (rep == null) throw new Fail(1, "报案不存在");
        if (!r.user.get("USUS_ID").equals(rep.get("_OWNER"))) throw new Fail(1, "无权操作该报案");
        return rep;
    }

    /** Insert (no REPT_KY) or update (only while Q1001); non-empty posted fields are merged. */
    private Object save(Req r) {
        Map<String, String> u = r.user;
        String ky = r.get("REPT_KY");
        Map<String, String> rep;
        if (Store.empty(ky)) {
            rep = new LinkedHashMap<>();
            ky = store.nextKey("reports", "REPT_KY");
            rep.put("REPT_KY", ky);
            rep.put("REPT_ID", "RP" + Store.today() + ky);
            rep.put("QUEUE_CODE", OPEN);
            rep.put("QUEUE_DESC", "未完成");
            rep.put("COMP_ID", u.get("COMP_ID"));
            rep.put("COMP_NAME", u.get("COMP_NAME"));
            rep.put("REPT_CREATE_USER", u.get("USUS_ID"));
            rep.put("REPT_CREATE_DT", Store.now());
            rep.put("_OWNER", u.get("USUS_ID"));
        } else {
            rep = own(r, ky);
            if (!OPEN.equals(rep.get("QUEUE_CODE"))) throw new Fail(1, "报案已提交，不能修改");
        }
        Map<String, String> in = r.params();
        String clbc = in.get("CLBC_KY");
        if (!Store.empty(clbc)) {
            Map<String, String> batch = store.find("batches", "CLBC_KY", clbc);
            if (batch == null || !Store.eq(batch.get("COMP_ID"), u.get("COMP_ID"))) throw new Fail(1, "批次不存在");
            in.put("CLBC_ID", batch.get("CLBC_BATCH_ID"));
        }
        String amt = in.get("APPL_AMT");
        if (!Store.empty(amt) && amount(amt) == null) throw new Fail(1, "申请金额须为数字");
        for (Map.Entry<String, String> e : in.entrySet())
            if (!SERVER_FIELDS.contains(e.getKey()) && !e.getKey().startsWith("_") && !Store.empty(e.getValue()))
                rep.put(e.getKey(), e.getValue().trim());
        if ("基金闪赔".equals(rep.get("CASE_TYPE"))) rep.put("APPL_AMT", fundAmount(store, ky));
        if (store.find("reports", "REPT_KY", ky) == null) store.table("reports").add(rep);
        return Store.pub(rep);
    }

    /** Submits an open report that carries an electronic signature (IMG_TYPE SIGN). */
    private Object confirm(Req r) {
        Map<String, String> rep = own(r, r.need("REPT_KY"));
        if (!OPEN.equals(rep.get("QUEUE_CODE"))) throw new Fail(1, "该报案已提交，请勿重复提交");
        boolean signed = false;
        for (Map<String, String> img : store.all("images", "REPT_KY", rep.get("REPT_KY"), "_KIND", "REPORT"))
            signed |= "SIGN".equals(img.get("IMG_TYPE")) || "200001".equals(img.get("IMG_TYPE_CODE"));
        if (!signed) throw new Fail(1, "请先完成电子签名");
        rep.put("QUEUE_CODE", "Q1011");
        rep.put("QUEUE_DESC", "已提交");
        rep.put("REPT_CONFIRM_DT", Store.now());
        rep.put("REPT_CONFIRM_DESC", "基金闪赔".equals(rep.get("CASE_TYPE"))
                ? "您的报案已提交成功，系统正在自动审核，请留意短信通知。"
                : "您的报案已提交成功，报案号" + rep.get("REPT_ID") + "，我们将在3个工作日内处理，请留意短信通知。");
        return Store.pub(rep);
    }

    /** ResultResponse: deletes one of the user's open reports with its images, form values and invoices. */
    private Object delete(Req r) {
        Map<String, String> rep = own(r, r.need("REPT_KY"));
        if (!OPEN.equals(rep.get("QUEUE_CODE"))) throw new Fail(1, "只能删除未完成的报案");
        store.table("reports").remove(rep);
        store.table("images").removeAll(store.all("images", "REPT_KY", rep.get("REPT_KY"), "_KIND", "REPORT"));
        store.table("amlValues").removeAll(store.all("amlValues", "REPT_KY", rep.get("REPT_KY")));
        store.table("fundInvoices").removeAll(store.all("fundInvoices", "REPT_KY", rep.get("REPT_KY")));
        return ClaimServer.reply(0, "删除成功", null);
    }

    /**
     * ReportModel {Table, Configs}: the user's reports by queue (Q2001 = all submitted) and dates, newest first, paged;
     * a batch's cases are listed with their batch (Batch/GetBatchReportList.ashx), not here.
     */
    private Object list(Req r) {
        String queue = r.get("QUEUE_CODE"), from = Store.day(r.get("START_DATE")), to = Store.day(r.get("END_DATE"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> rep : store.all("reports", "_OWNER", r.user.get("USUS_ID"))) {
            String q = rep.get("QUEUE_CODE"), d = Store.day(rep.get("REPT_CREATE_DT"));
            if (!Store.empty(rep.get("CLBC_KY"))) continue;
            if ("Q2001".equals(queue) ? OPEN.equals(q) : !Store.empty(queue) && !queue.equals(q)) continue;
            if (from != null && (d == null || d.compareTo(from) < 0)) continue;
            if (to != null && (d == null || d.compareTo(to) > 0)) continue;
            rows.add(Store.pub(rep));
        }
        rows.sort(Comparator.comparing((Map<String, String> m) -> String.valueOf(m.get("REPT_CREATE_DT")))
                .thenComparingLong(m -> Long.parseLong(m.get("REPT_KY"))).reversed());
        int size = Store.num(r.get("PAGE_SIZE"), 0), index = Math.max(1, Store.num(r.get("PAGE_INDEX"), 1));
        if (size > 0) rows = new ArrayList<>(rows.subList(Math.min(rows.size(), (index - 1) * size), Math.min(rows.size(), index * size)));
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("Table", rows);
        model.put("Configs", fieldConfigs(r.user.get("COMP_ID"), r.get("FUNC_NAME")));
        return model;
    }

    List<Map<String, String>> fieldConfigs(String comp, String func) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> f : store.all("fieldConfigs", "COMP_ID", comp, "FUNC_NAME", func)) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String k : new String[]{"FIELD_NAME", "FIELD_DISP_NAME", "IS_SHOW", "IS_REQUIRED", "SEQ"}) m.put(k, f.get(k));
            out.add(m);
        }
        out.sort(Comparator.comparingInt(m -> Store.num(m.get("SEQ"), 0)));
        return out;
    }

    /** Image of an open report of the user. */
    private Object uploadImage(Req r) throws Exception {
        Map<String, String> rep = own(r, r.need("REPT_KY"));
        if (!OPEN.equals(rep.get("QUEUE_CODE"))) throw new Fail(1, "报案已提交，不能再上传影像");
        return server.storeImage(r, "REPORT", "REPT_KY", rep.get("REPT_KY"));
    }

    /** Flat HttpResult: deletes an image of one of the user's open reports. */
    private Object deleteImage(Req r) {
        Map<String, String> img = store.find("images", "IMG_KY", r.need("IMG_KY"), "_KIND", "REPORT");
        if (img == null) throw new Fail(1, "影像不存在");
        if (!OPEN.equals(own(r, img.get("REPT_KY")).get("QUEUE_CODE"))) throw new Fail(1, "报案已提交，不能删除影像");
        store.table("images").remove(img);
        return ClaimServer.flat(0, "删除成功");
    }

    private List<Map<String, String>> amlConfigs(Map<String, String> user) {
        List<Map<String, String>> out = Store.pub(store.all("amlConfigs", "COMP_ID", user.get("COMP_ID")));
        out.sort(Comparator.comparingInt(m -> Store.num(m.get("SEQ"), 0)));
        return out;
    }

    /** [{config, value}] in config order; value = the saved value for the report, or "". */
    private Object savedAml(Req r) {
        Map<String, String> rep = own(r, r.need("REPT_KY"));
        Map<String, String> saved = store.find("amlValues", "REPT_KY", rep.get("REPT_KY"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> c : amlConfigs(r.user)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("config", c);
            String col = c.get("SQL_COLUMN_NAME");
            item.put("value", saved == null || Store.empty(col) || saved.get(col) == null ? "" : saved.get(col));
            out.add(item);
        }
        return out;
    }

    /** Stores the form's column values for the report; required enabled fields must be filled. */
    private Object saveAml(Req r) {
        Map<String, String> rep = own(r, r.need("REPT_KY"));
        if (!OPEN.equals(rep.get("QUEUE_CODE"))) throw new Fail(1, "报案已提交，不能修改");
        Map<String, String> in = r.params();
        Map<String, String> row = store.find("amlValues", "REPT_KY", rep.get("REPT_KY"));
        Map<String, String> next = new LinkedHashMap<>();
        next.put("REPT_KY", rep.get("REPT_KY"));
        if (row != null) next.putAll(row);
        for (Map<String, String> c : amlConfigs(r.user)) {
            String col = c.get("SQL_COLUMN_NAME");
            if (Store.empty(col)) continue;
            if (in.containsKey(col)) next.put(col, in.get(col) == null ? "" : in.get(col).trim());
            if ("Y".equals(c.get("IS_ENABLED")) && "Y".equals(c.get("IS_REQUIRED")) && Store.empty(next.get(col)))
                throw new Fail(1, c.get("FIELD_DISP_NAME") + "不能为空");
        }
        if (row != null) row.putAll(next);
        else store.table("amlValues").add(next);
        return new LinkedHashMap<>(next);
    }

    private Object publicCodes(String type) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : store.all("publicCodes", "SYSV_TYPE", type)) out.add(Store.pub(c));
        return out;
    }

    private Object fundResults(Req r) {
        return Store.pub(store.all("fundResults", "REPT_ID", r.need("REPT_ID")));
    }
}
