// Replacement for Firebase Realtime Database's ValueEventListener (firebase-database is not served):
// what a DatabaseReference reports its value to.
package com.google.firebase.database;

import unnamed.DataSnapshot;
import unnamed.DatabaseError;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
