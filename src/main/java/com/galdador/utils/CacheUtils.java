/*
 * Stores objects as files named by key in the app's private files directory. saveObject writes a
 * Serializable with ObjectOutputStream, readObject reads it back, and deleteObject removes the
 * file. Failures are logged through LogUtils.e and never thrown, so a caller sees at most a
 * missing value.
 */
package com.galdador.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Object cache: Java serialization into files under getFilesDir(), one per key. */
public class CacheUtils {
    public static void saveObject(Context context, Serializable object, String key) {
        // FileOutputStream truncates an existing file, so a second save under one key replaces the
        // first. try-with-resources closes the streams even when writing fails.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key)))) {
            out.writeObject(object);
        } catch (Exception e) {
            LogUtils.e("saveObject " + key, e);
        }
    }

    /** The cached object, or null when absent or unreadable. */
    public static Object readObject(Context context, String key) {
        File f = file(context, key);
        // A missing file returns null without logging. Only files that fail to read are logged.
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // Any file that no longer deserializes, for example after its class changed, ends in
            // the catch and yields null.
            return in.readObject();
        } catch (Exception e) {
            LogUtils.e("readObject " + key, e);
            return null;
        }
    }

    public static void deleteObject(Context context, String key) {
        // The boolean result is ignored, so deleting a key that was never saved is silently a
        // no-op.
        file(context, key).delete();
    }

    /**
     * The key becomes a relative path: a key containing '/' names a subdirectory, and if that does
     * not exist the save fails and is only logged.
     */
    private static File file(Context context, String key) { return new File(context.getFilesDir(), key); }
}
