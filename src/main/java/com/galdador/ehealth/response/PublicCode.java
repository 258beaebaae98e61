/*
 * Holds one entry of a code list as three plain Strings: SYSV_TYPE groups entries into a list,
 * SYSV_CODE is the value within it and SYSV_DESC its text.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

/** Entry of a public code list (SYSV_TYPE). */
public class PublicCode implements Serializable {
    private String SYSV_TYPE;
    private String SYSV_CODE;
    private String SYSV_DESC;

    public String getSYSV_TYPE() { return SYSV_TYPE; }
    public void setSYSV_TYPE(String SYSV_TYPE) { this.SYSV_TYPE = SYSV_TYPE; }
    public String getSYSV_CODE() { return SYSV_CODE; }
    public void setSYSV_CODE(String SYSV_CODE) { this.SYSV_CODE = SYSV_CODE; }
    public String getSYSV_DESC() { return SYSV_DESC; }
    public void setSYSV_DESC(String SYSV_DESC) { this.SYSV_DESC = SYSV_DESC; }
}
