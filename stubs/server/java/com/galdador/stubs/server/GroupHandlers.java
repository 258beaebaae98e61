/*
 * Stand-in for the claims server (part of ClaimServer): group and policy search for batches.
 */
package com.galdador.stubs.server;

import com.galdador.stubs.server.ClaimServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class GroupHandlers {
    private final Store store;

    GroupHandlers(ClaimServer s) {
        store = s.store();
        s.route("Batch/GetGroupPolicyInfo.ashx", true, this::search);
    }

    /** Group policies of the company whose name contains GPGP_NAME, within MNG_LIST when given. */
    private Object search(Req r) {
        String name = r.need("GPGP_NAME"), mngs = r.get("MNG_LIST");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> g : store.all("groupPolicies", "COMP_ID", r.user.get("COMP_ID"))) {
            if (!g.get("GPGP_NAME").contains(name)) continue;
            if (!Store.empty(mngs) && !Arrays.asList(mngs.split(",")).contains(g.get("MNG_ID"))) continue;
            out.add(Store.pub(g));
        }
        return out;
    }
}
