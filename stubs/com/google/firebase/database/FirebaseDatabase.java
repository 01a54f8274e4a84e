// Replacement for Firebase Realtime Database: the database is a local JSON file named by the
// system property "firebase.database.file" (default "stubs/firebase-database.json", relative to
// the working directory).
package com.google.firebase.database;

public class FirebaseDatabase {

    static final String FILE_PROPERTY = "firebase.database.file";
    static final String DEFAULT_FILE = "stubs/firebase-database.json";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** path may name nested children, as in "a/b". */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    static String databaseFilePath() {
        return System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
    }
}
