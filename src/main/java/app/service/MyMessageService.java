/*
 * Hooks into Firebase Cloud Messaging for token refreshes and incoming messages, but both
 * callbacks leave their input unused.
 */
package app.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyMessageService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage rm) {
    }

}
