// Replacement for Firebase Realtime Database (local JSON file): a path in the database. Adding a
// listener reads the file once and reports the node at this path, or why the file could not be
// read, on the main looper, unless the listener is removed first.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.AccessDeniedException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

public class DatabaseReference {

    private final String path;
    private final Handler main = new Handler(Looper.getMainLooper());

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        File file = new File(FirebaseDatabase.databaseFilePath()).getAbsoluteFile();

        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (NoSuchFileException e) {
            return cancel(listener, "Cannot read " + file + ": No such file");
        } catch (AccessDeniedException e) {
            return cancel(listener, "Cannot read " + file + ": Permission denied");
        } catch (IOException e) {
            return cancel(listener, "Cannot read " + file + ": " + e.getMessage());
        }

        JsonElement root;
        try {
            root = parse(text);
        } catch (IOException | RuntimeException e) {
            String why = String.valueOf(e.getMessage()).replace("Use JsonReader.setLenient(true) to accept ", "");
            return cancel(listener, "Cannot parse " + file + ": " + why);
        }

        final DataSnapshot snapshot = new DataSnapshot(root).child(path);
        main.postAtTime(() -> listener.onDataChange(snapshot), listener, SystemClock.uptimeMillis());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        main.removeCallbacksAndMessages(listener);
    }

    private ValueEventListener cancel(final ValueEventListener listener, String message) {
        final DatabaseError error = new DatabaseError(message);
        main.postAtTime(() -> listener.onCancelled(error), listener, SystemClock.uptimeMillis());
        return listener;
    }

    /** Parses strict JSON; an empty text or content after the value is an error. */
    private static JsonElement parse(String text) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(text));
        reader.setLenient(false);
        JsonElement root = new Gson().getAdapter(JsonElement.class).read(reader);
        if (reader.peek() != JsonToken.END_DOCUMENT) {
            throw new IOException("unexpected content after the JSON value");
        }
        return root;
    }
}
