/*
 * Holds one string, the section's NAV_TITLE, which is null until set.
 */
package com.galdador.model;

import java.io.Serializable;

/** A help-centre section. */
public class HelpType implements Serializable {
    private String NAV_TITLE;

    public String getNAV_TITLE() { return NAV_TITLE; }
    public void setNAV_TITLE(String NAV_TITLE) { this.NAV_TITLE = NAV_TITLE; }
}
