// Replacement for Firebase Realtime Database (local JSON file): receives the data at a
// reference, or the reason it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
