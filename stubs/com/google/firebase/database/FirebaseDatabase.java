// Stand-in for the Firebase Realtime Database: the tree is read from the JSON file that the system
// property firebase.data names; with none set the database is offline and calls nobody back.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
