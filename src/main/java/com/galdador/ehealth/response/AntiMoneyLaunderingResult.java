/*
 * Pairs one configured form field with the value saved for it; value is kept as a string whatever
 * the field's type.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

/** A form field config with its saved value: {"config":{..},"value":".."}. */
public class AntiMoneyLaunderingResult implements Serializable {
    private AntiMoneyLaunderingConfig config;
    private String value;

    public AntiMoneyLaunderingConfig getConfig() { return config; }
    public void setConfig(AntiMoneyLaunderingConfig config) { this.config = config; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
