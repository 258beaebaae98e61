package com.galdador.model.Pharmacy;

import java.io.Serializable;
import java.util.List;

/** Bare reply of the pay partner's searchTrans: code "0000" = success, the trades in transList. */
public class Transaction implements Serializable {
    private String code;
    private String msg;
    private List<TradeInfo> transList;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<TradeInfo> getTransList() { return transList; }
}
