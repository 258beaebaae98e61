package com.galdador.model.Pharmacy;

import java.io.Serializable;

/** Bare reply of the pay partner's queryUserFund: code "0000" = success. */
public class UserFund implements Serializable {
    private String code;
    private String msg;
    private String balance;
    private String frozen;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getBalance() { return balance; }
    public String getFrozen() { return frozen; }
}
