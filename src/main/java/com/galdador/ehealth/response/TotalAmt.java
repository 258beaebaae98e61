package com.galdador.ehealth.response;

import java.io.Serializable;

/** Bare ApiService reply body; no member is read by the app. */
public class TotalAmt implements Serializable {
}
