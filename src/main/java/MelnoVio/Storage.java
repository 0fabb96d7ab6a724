/*
 * Keeps strings across runs in RMS, using one record store per key, with record 1 holding the
 * UTF-8 bytes. write creates the store on first use and afterwards overwrites that record, while
 * read never creates a store.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Text kept across runs: each key is a record store holding one record.
 */
public final class Storage {

    public static String read(String key) {
        try {
            // With false, a missing store throws, and the catch below turns that into "".
            RecordStore store = RecordStore.openRecordStore(key, false);
            try {
                // An empty store also reads as "".
                return store.getNumRecords() == 0 ? "" : new String(store.getRecord(1), "UTF-8");
            } finally {
                // The store is closed in finally, so it is closed even when getRecord or the
                // decoding throws.
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // No store yet for this key.
            return "";
        }
    }

    public static void write(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            try {
                byte[] data = value.getBytes("UTF-8");
                // The first write adds the record and later writes replace it, so a key holds one
                // record.
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // A failed write is only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }
}
