package com.galdador.model.Pharmacy;

import java.io.Serializable;

/** ApiService reply model; no member is read by the app. */
public class TradeInfo implements Serializable {
}
