/*
 * Persists JSON objects as files keyed by id under the API resource cache directory and reads them
 * back. save writes the object's JSON text as a single String through Java object serialization;
 * load reads that String back and parses it into a new JSONObject. Every I/O, class or parse error
 * is only printed, so a failed save leaves no sign to the caller and a failed load returns null.
 */
package com.dralera.android.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.CacheDirs;

public class JsonStorage {

    public static void save(String id, JSONObject jsonObject) {
        // A null id or object does nothing.
        if (id != null && jsonObject != null) {
            // The id is used directly as the file name; an id containing "/" lands in a
            // subdirectory, which mkdirs creates.
            writeFile(fileFor(id), jsonObject);
        }
    }

    private static void writeFile(File file, JSONObject jsonObject) {

        ObjectOutputStream objectOutput = null;
        FileOutputStream fileStream = null;

        try {
            // The result of mkdirs is ignored; it creates the cache directory on the first save.
            file.getParentFile().mkdirs();
            fileStream = new FileOutputStream(file);
            objectOutput = new ObjectOutputStream(fileStream);
            // Only the text is serialized, so reading back needs nothing but a String.
            objectOutput.writeObject(jsonObject.toString());
            // Closing the object stream here flushes its buffered bytes into the file before the
            // finally block runs.
            objectOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectOutput != null) {
                try {
                    objectOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File fileFor(String id) {
        // save and load share this root, so each id maps to exactly one file.
        File rootDir = CacheDirs.getApiResourceDir(AppSettings.getAppContext());
        return new File(rootDir, id);

    }

    private static JSONObject readFile(File file) {
        ObjectInputStream ois = null;
        FileInputStream inputStream = null;
        JSONObject userJson = null;
        try {
            inputStream = new FileInputStream(file);
            ois = new ObjectInputStream(inputStream);
            // The first object in the file must be the String written by writeFile.
            String data = (String) ois.readObject();
            userJson = new JSONObject(data);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null on any failure, including a file that was never saved.
        return userJson;
    }

    public static JSONObject load(String id) {
        // A null id returns null without touching the disk.
        if (id == null)
            return null;
        File file = fileFor(id);
        return readFile(file);
    }
}
