/*
 * Turns SMS Retriever broadcasts into an SmsRetrievedEvent posted on the default EventBus. The
 * event carries the message text on success, or a timeout flag when the wait ran out.
 */
package com.zenrarex.mypassword.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.greenrobot.eventbus.EventBus;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    public final static String TAG = "SmsBroadcastReceiver";

    /**
     * BroadcastReceiver to wait for SMS messages. This can be registered either
     * in the AndroidManifest or at runtime. Should filter Intents on
     * SmsRetriever.SMS_RETRIEVED_ACTION.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "onReceive Called!");

        // Broadcasts with any other action, or with no extras, post nothing.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                // The event is built before the switch and posted for every status. For codes
                // other than SUCCESS and TIMEOUT, subscribers get an event with neither the
                // message nor the timeout flag set.
                SmsRetrievedEvent event = new SmsRetrievedEvent();

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        Log.d(TAG, "SMS received");
                        event.setSmsMessage(message);
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        Log.d(TAG, "Timeout");
                        event.setTimeout(true);
                        break;
                }

                // post delivers the event to the subscribers registered on the default bus at that
                // moment.
                EventBus.getDefault().post(event);  // fire off the event

            }
        }
    }

}
