package com.zenrarex.mypassword.Receiver;

/**
 * What SmsBroadcastReceiver posts on the EventBus: the SMS text on success, or the timeout flag.
 */
public class SmsRetrievedEvent {
    private String smsMessage;
    private boolean timeout;

    public String getSmsMessage() {
        return smsMessage;
    }

    public void setSmsMessage(String smsMessage) {
        this.smsMessage = smsMessage;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }
}
