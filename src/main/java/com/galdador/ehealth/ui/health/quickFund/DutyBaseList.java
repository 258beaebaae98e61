package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/** Quick-fund reply model; no member is read by the app. */
public class DutyBaseList implements Serializable {
}
