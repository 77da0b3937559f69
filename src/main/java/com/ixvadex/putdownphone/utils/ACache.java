/*
 * Stores and reads single Serializable values as files in a folder under the app's cache
 * directory. The key is used as the file name, so a new put for a key replaces the earlier value.
 * Failures are only printed. put gives the caller no signal, and getAsObject answers null, the
 * same as for a missing key.
 */
package com.ixvadex.putdownphone.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache under the app's cache dir: each key is one file holding one serialized object.
 */
public class ACache {
    /**
     * Instances share nothing but this folder, so two ACache objects see each other's files.
     */
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // Runs on every get. Its result is ignored, and an existing folder is kept as it is.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        // The key becomes a file name unchanged, so it must be a valid name with no path
        // separators.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mCacheDir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // The caller is not told. An interrupted write can leave a partial file, which
            // getAsObject then reads as null.
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        File file = new File(mCacheDir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Deserializes a new object each time, so changes to the result stay in memory until
            // put is called.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
