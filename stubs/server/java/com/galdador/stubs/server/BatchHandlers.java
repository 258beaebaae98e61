/*
 * Stand-in for the claims server (part of ClaimServer): claim batches (insert, update, get, list,
 * delete, confirm), their reports and their list images (upload, list, delete).
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Fail;
import com.galdador.stubs.server.ClaimServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BatchHandlers {
    private static final String[] FIELDS = {"CLNT_BATCH_ID", "GPGP_KY", "GPGP_NAME", "PLPL_ID", "CLBC_ORI_CLAIM_CNT",
            "CLBC_ORI_PAPER_CNT", "CLBC_SEQ_CNT", "SCAN_CITY", "COMMENT", "CREATE_COMMENT", "MNG_ID", "MNG_NICK_NAME"};
    private static final String REPORT_UPLOAD = "报案上传";

    private final ClaimServer server;
    private final Store store;

    BatchHandlers(ClaimServer s) {
        server = s;
        store = s.store();
        s.route("Batch/InsertBatchInfo.ashx", true, this::insert);
        s.route("Batch/updateBatchInfo.ashx", true, this::update);
        s.route("Batch/getBatchInfo.ashx", true, r -> Store.pub(batch(r, r.need("CLBC_KY"))));
        s.route("Batch/GetBatchInfoList.ashx", true, this::list);
        s.route("Batch/DeleteBatchInfo.ashx", true, this::delete);
        s.flatRoute("Batch/ConfirmBatch.ashx", true, this::confirm);
        s.route("Batch/GetBatchReportList.ashx", true, this::reports);
        s.route("Batch/InsertBatchSeqInfo.ashx", true, this::uploadImage);
        s.route("Batch/GetBatchSeqInfoList.ashx", true, r -> Store.pub(store.all("images", "MBBC_KY", listOwner(r, r.need("MBBC_KY")).get("MBBC_KY"), "_KIND", "BATCH")));
        s.flatRoute("Batch/DeleteBatchSeqInfo.ashx", true, this::deleteImage);
    }

    /** A batch of the user's company, else Fail. */
    private Map<String, String> batch(Req r, String clbcKy) {
        Map<String, String> b = store.find("batches", "CLBC_KY", clbcKy);
        if (b == null || !Store.eq(b.get("COMP_ID"), r.user.get("COMP_ID"))) throw new Fail(1, "批次不存在");
        return b;
    }

    private static void merge(Map<String, String> b, Map<String, String> in) {
        for (String f : FIELDS) if (in.containsKey(f)) b.put(f, in.get(f).trim());
        if (Store.empty(b.get("GPGP_KY")) || Store.empty(b.get("GPGP_NAME"))) throw new Fail(1, "请选择团体");
        if (Store.num(b.get("CLBC_ORI_CLAIM_CNT"), -1) < 0) throw new Fail(1, "案件数须为数字");
        if (!Arrays.asList("批量上传", REPORT_UPLOAD).contains(b.get("CREATE_COMMENT"))) throw new Fail(1, "请选择影像上传方式");
    }

    private Object insert(Req r) {
        Map<String, String> b = new LinkedHashMap<>();
        String ky = store.nextKey("batches", "CLBC_KY");
        b.put("CLBC_KY", ky);
        b.put("MBBC_KY", ky);
        b.put("CLBC_BATCH_ID", "PC" + Store.today() + ky);
        b.put("SYSV_QUEUE", ReportHandlers.OPEN);
        b.put("CREATE_DT", Store.now());
        b.put("COMP_ID", r.user.get("COMP_ID"));
        b.put("COMP_NAME", r.user.get("COMP_NAME"));
        b.put("_OWNER", r.user.get("USUS_ID"));
        merge(b, r.params());
        store.table("batches").add(b);
        return Store.pub(b);
    }

    /** Updates an open batch; a locked one comes back unchanged. */
    private Object update(Req r) {
        Map<String, String> b = batch(r, r.need("CLBC_KY"));
        if (ReportHandlers.OPEN.equals(b.get("SYSV_QUEUE"))) {
            Map<String, String> next = new LinkedHashMap<>(b);
            merge(next, r.params());
            b.putAll(next);
        }
        return Store.pub(b);
    }

    /** Batches of the company, filtered by group, policy and creation date, newest first. */
    private Object list(Req r) {
        String gpgp = r.get("GPGP_KY"), plpl = r.get("PLPL_ID"), from = Store.day(r.get("dtStar")), to = Store.day(r.get("dtEnd"));
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : store.all("batches", "COMP_ID", r.user.get("COMP_ID"))) {
            String d = Store.day(b.get("CREATE_DT"));
            if (!Store.empty(gpgp) && !gpgp.equals(b.get("GPGP_KY"))) continue;
            if (!Store.empty(plpl) && !plpl.equals(b.get("PLPL_ID"))) continue;
            if (from != null && (d == null || d.compareTo(from) < 0)) continue;
            if (to != null && (d == null || d.compareTo(to) > 0)) continue;
            out.add(Store.pub(b));
        }
        out.sort(Comparator.comparing((Map<String, String> m) -> m.get("CREATE_DT")).reversed());
        return out;
    }

    /** ResultResponse: deletes an open batch (MBBC_KY) with its images. */
    private Object delete(Req r) {
        Map<String, String> b = store.find("batches", "MBBC_KY", r.need("MBBC_KY"));
        if (b == null || !Store.eq(b.get("COMP_ID"), r.user.get("COMP_ID"))) throw new Fail(1, "批次不存在");
        if (!ReportHandlers.OPEN.equals(b.get("SYSV_QUEUE"))) throw new Fail(1, "批次已确认，不能删除");
        store.table("batches").remove(b);
        store.table("images").removeAll(store.all("images", "MBBC_KY", b.get("MBBC_KY"), "_KIND", "BATCH"));
        return ClaimServer.reply(0, "删除成功", null);
    }

    /** Flat HttpResult: an open "报案上传" batch moves to Q1021. */
    private Object confirm(Req r) {
        Map<String, String> b = batch(r, r.need("CLBC_KY"));
        if (!ReportHandlers.OPEN.equals(b.get("SYSV_QUEUE"))) throw new Fail(1, "批次已确认");
        if (!REPORT_UPLOAD.equals(b.get("CREATE_COMMENT"))) throw new Fail(1, "只有报案上传的批次需要确认");
        b.put("SYSV_QUEUE", "Q1021");
        return ClaimServer.flat(0, "批次确认成功");
    }

    private Object reports(Req r) {
        Map<String, String> b = batch(r, r.need("CLBC_KY"));
        List<Map<String, String>> out = Store.pub(store.all("reports", "CLBC_KY", b.get("CLBC_KY")));
        out.sort(Comparator.comparing((Map<String, String> m) -> String.valueOf(m.get("REPT_CREATE_DT"))).reversed());
        return out;
    }

    /** The batch of the user's company whose list images are kept under MBBC_KY, else Fail. */
    private Map<String, String> listOwner(Req r, String mbbcKy) {
        Map<String, String> b = store.find("batches", "MBBC_KY", mbbcKy);
        if (b == null || !Store.eq(b.get("COMP_ID"), r.user.get("COMP_ID"))) throw new Fail(1, "批次不存在");
        return b;
    }

    /** Flat HttpResult: deletes a list image (SEQ_KY = its IMG_KY) of an open batch. */
    private Object deleteImage(Req r) {
        Map<String, String> img = store.find("images", "IMG_KY", r.need("SEQ_KY"), "_KIND", "BATCH");
        if (img == null) throw new Fail(1, "影像不存在");
        if (!ReportHandlers.OPEN.equals(listOwner(r, img.get("MBBC_KY")).get("SYSV_QUEUE"))) throw new Fail(1, "批次已确认，不能删除影像");
        store.table("images").remove(img);
        return ClaimServer.flat(0, "删除成功");
    }

    private Object uploadImage(Req r) throws Exception {
        Map<String, String> b = store.find("batches", "MBBC_KY", r.need("MBBC_KY"));
        if (b == null || !Store.eq(b.get("COMP_ID"), r.user.get("COMP_ID"))) throw new Fail(1, "批次不存在");
        if (!ReportHandlers.OPEN.equals(b.get("SYSV_QUEUE"))) throw new Fail(1, "批次已确认，不能再上传影像");
        return server.storeImage(r, "BATCH", "MBBC_KY", b.get("MBBC_KY"));
    }
}
