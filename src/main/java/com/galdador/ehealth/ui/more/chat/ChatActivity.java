/*
 * Shows one customer-service conversation as plain text rows and sends new messages into it. On
 * start the server returns the existing session, if there is one, together with its messages.
 * Every send needs the session id kept from that reply, so when there is none, send() first
 * creates a session and then calls itself again. show() builds every row, whether loaded or sent.
 */
package com.galdador.ehealth.ui.more.chat;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.SessionAndMessageResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.CustomMessage;
import com.galdador.model.CustomSession;
import com.galdador.utils.StringUtils;

/** Customer service: shows the user's session with its messages and sends new ones (a session is opened on the first). */
public class ChatActivity extends BaseActivity {
    private ArrayAdapter<String> adapter;
    private EditText txtMessage;
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_chat, "咨询客服");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.listMessage)).setAdapter(adapter);
        txtMessage = findViewById(R.id.txtMessage);
        findViewById(R.id.btnSend).setOnClickListener(v -> send());
        AppApi.getInstance().getSessionAndMessage(new LoadingSubscriber<SessionAndMessageResponse>(this) {
            @Override
            public void onNext(SessionAndMessageResponse r) {
                // A null model leaves sessionId null, which sends the first message through the
                // session-creating branch.
                if (r.getModel() != null) sessionId = r.getModel().getSESSION_ID();
                if (r.getMessageList() != null) for (CustomMessage m : r.getMessageList()) show(m);
            }
        });
    }

    private void send() {
        final String text = txtMessage.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            showToast("请输入消息内容");
        } else if (sessionId == null) {
            AppApi.getInstance().saveSession(new LoadingSubscriber<CustomSession>(this) {
                @Override
                public void onNext(CustomSession session) {
                    sessionId = session.getSESSION_ID();
                    // The repeat call rereads the text field, which still holds the message, and
                    // now that sessionId is set it takes the sending branch.
                    send();
                }
            });
        } else {
            AppApi.getInstance().sendMessage(new LoadingSubscriber<CustomMessage>(this) {
                @Override
                public void onNext(CustomMessage m) {
                    show(m);
                    // The field is cleared only after the server returns the message, so the text
                    // stays in the field when the send fails.
                    txtMessage.setText("");
                }
            }, sessionId, text);
        }
    }

    private void show(CustomMessage m) {
        adapter.add(m.getSENDER_NAME() + "  " + m.getSEND_TIME() + "\n" + m.getCONTENT());
    }
}
