package com.galdador.ehealth.ui.user;

import java.util.HashMap;
import java.util.Map;

/** Remembered logins: user id -> password. */
public class UserInfo {
    private final Map<String, String> userMap = new HashMap<>();

    /** Never null; changes are kept only after ConfigUtil.writeUserMap. */
    public Map<String, String> getUserMap() { return userMap; }
}
