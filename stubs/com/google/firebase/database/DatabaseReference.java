// Stand-in for the Firebase Realtime Database's DatabaseReference (see FirebaseDatabase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // Joins the name unchecked, whereas the real child rejects names holding '.', '#', '$',
        // '[' or ']'.
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    /** Reads the value at this path once and hands it to the listener on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        String dataFile = System.getProperty("firebase.data");
        if (dataFile == null) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try (Reader reader = new FileReader(dataFile)) {
            JsonElement node = new JsonParser().parse(reader);
            for (String name : path.split("/")) {
                if (!name.isEmpty()) {
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
                }
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            mainHandler.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            // A file that can't be read or parsed cancels the listener with an empty error, where
            // a real DatabaseError carries a code and message.
            mainHandler.post(() -> listener.onCancelled(new DatabaseError()));
        }
    }
}
