/*
 * Pairs a topic's ID with its TITLE as two strings, set and read back unchanged.
 */
package com.galdador.model;

import java.io.Serializable;

/** A help topic of a section. */
public class HelpTitle implements Serializable {
    private String ID;
    private String TITLE;

    public String getID() { return ID; }
    public void setID(String ID) { this.ID = ID; }
    public String getTITLE() { return TITLE; }
    public void setTITLE(String TITLE) { this.TITLE = TITLE; }
}
