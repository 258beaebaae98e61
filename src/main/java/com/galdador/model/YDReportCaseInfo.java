package com.galdador.model;

import java.io.Serializable;

/** ApiService reply model; no member is read by the app. */
public class YDReportCaseInfo implements Serializable {
}
