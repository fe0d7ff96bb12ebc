/*
 * Runs each incoming intent on the IntentService worker thread and routes it by action to abstract
 * callbacks that a subclass implements. A registration result that carries an error extra never
 * reaches onRegistered, and an IOException from onRegistered is passed to onError as its message.
 * Intents with any other action are dropped without a callback.
 */
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * Receives the legacy push intents and hands them on: a registration result to onRegistered or
 * onError, a message to onMessage.
 */
public abstract class C2DMBaseReceiver extends IntentService {

    public static final String REGISTRATION_CALLBACK_INTENT = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String C2DM_INTENT = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * The sender id becomes the IntentService name, which names its worker thread.
     */
    public C2DMBaseReceiver(String senderId) {
        super(senderId);
    }

    public abstract void onRegistered(Context context, String registrationId) throws IOException;

    protected abstract void onMessage(Context context, Intent intent);

    public abstract void onError(Context context, String errorId);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        if (REGISTRATION_CALLBACK_INTENT.equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            if (error != null) {
                onError(context, error);
                return;
            }
            try {
                // When the extra is absent, onRegistered receives null.
                onRegistered(context, intent.getStringExtra("registration_id"));
            } catch (IOException e) {
                onError(context, e.getMessage());
            }
        } else if (C2DM_INTENT.equals(intent.getAction())) {
            onMessage(context, intent);
        }
    }
}
