/*
 * Second level of the picker tree: a label and the third-level strings under it; neither field is
 * checked, so both may be null.
 */
package com.galdador.ehealth.response;

import java.util.List;

public class Level2 {

    private String level2;
    private List<String> level3;

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public String getLevel2() {
        return this.level2;
    }

    public void setLevel3(List<String> level3) {
        this.level3 = level3;
    }

    public List<String> getLevel3() {
        return this.level3;
    }

}
