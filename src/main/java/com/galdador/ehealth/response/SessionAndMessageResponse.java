/*
 * Pairs the user's session with its messages under one Result. Model may be null, so callers check
 * it before reading the session. MessageList holds the messages of that same session.
 */
package com.galdador.ehealth.response;

import com.galdador.model.CustomMessage;
import com.galdador.model.CustomSession;

import java.io.Serializable;
import java.util.List;

/** The user's open session (Model, null when none) and its messages. */
public class SessionAndMessageResponse implements Serializable {
    private ResultInfo Result;
    private CustomSession Model;
    private List<CustomMessage> MessageList;

    public ResultInfo getResult() { return Result; }
    public void setResult(ResultInfo Result) { this.Result = Result; }
    public CustomSession getModel() { return Model; }
    public void setModel(CustomSession Model) { this.Model = Model; }
    public List<CustomMessage> getMessageList() { return MessageList; }
    public void setMessageList(List<CustomMessage> MessageList) { this.MessageList = MessageList; }
}
