/*
 * Keeps one shared handle on the Record_db database and maps RecordRecognition rows to
 * DocumentEntity objects and back. getInstance must be called first, since it stores the context
 * that the constructor's database open uses; every other method reopens the handle only if it is
 * null. Inserts stamp the id and save time onto the passed entity, updates and deletes match rows
 * by that _id, and deletes also pass the entity's file paths, or two fixed folder names, to U.
 */
package com.selmedor.record.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.utils.TimeUtils;
import com.selmedor.record.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseUtils {
    private static DatabaseUtils mDu;
    /**
     * Opened once in the constructor and kept open for the singleton's lifetime; it is never
     * closed here.
     */
    private SQLiteDatabase db;
    private String tableName = "RecordRecognition";
    private static String SQName = "Record_db";
    /**
     * Set only by the first getInstance call with a non-null context; later contexts are ignored,
     * even if different.
     */
    private static Context mContext;

    public DatabaseUtils() {
        initDB();
    }

    public static DatabaseUtils getInstance(Context context) {
        if (mContext == null) {
            mContext = context;
        }
        if (mDu == null) {
            mDu = new DatabaseUtils();
        }
        return mDu;
    }

    private void initDB() {
        // Version 1 matches the constant passed here, so opening the file runs
        // DatabaseHelper.onCreate only when the file is new, and never onUpgrade.
        DatabaseHelper helper = new DatabaseHelper(mContext, SQName, null, 1);
        db = helper.getWritableDatabase();
    }

    public List<DocumentEntity> getAllData() {
        if (db == null) {
            initDB();
        }
        List<DocumentEntity> dataList = new ArrayList<DocumentEntity>();
        // The fsize and ftype columns are neither read here nor written by insertData or
        // updateData, so they stay null.
        try (Cursor cursor = db.query(tableName, new String[]{"_id", "name", "furl", "fpcm", "type",
                    "fname", "time", "save_time", "textsize", "texts","tratexts"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                DocumentEntity entity = new DocumentEntity();
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String furl = cursor.getString(cursor.getColumnIndex("furl"));
                String fpcm = cursor.getString(cursor.getColumnIndex("fpcm"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String fname = cursor.getString(cursor.getColumnIndex("fname"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String save_time = cursor.getString(cursor.getColumnIndex("save_time"));
                String textsize = cursor.getString(cursor.getColumnIndex("textsize"));
                String texts = cursor.getString(cursor.getColumnIndex("texts"));
                String tratexts = cursor.getString(cursor.getColumnIndex("tratexts"));

                entity.setId(id);
                entity.setName(name);
                entity.setPathnative(furl);
                entity.setPathserver(fpcm);
                // Type is stored as text, e.g. 3 is written as "3" and parsed back to 3; a null or
                // non-numeric value throws, ending the loop, and the rows read before it are still
                // returned.
                entity.setType(Integer.parseInt(type));
                entity.setFname(fname);
                entity.setTime(time);
                entity.setAddTime(save_time);
                entity.setTextsize(textsize);
                entity.setDes(texts);
                entity.setDestranslate(tratexts);
                dataList.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No ORDER BY is given, so the list is the reverse of the order in which the query yields
        // rows.
        Collections.reverse(dataList);
        return dataList;
    }

    public void insertData(DocumentEntity entity) {
        if (db == null) {
            initDB();
        }
        ContentValues cv = new ContentValues();
        // The id is the insert time in milliseconds, so two inserts in the same millisecond get
        // the same "_id" and a later delete or update by id hits both. The entity gets the id and
        // save time stored, so a screen opened on it right after the insert updates this row.
        entity.setId(System.currentTimeMillis() + "");
        cv.put("_id", entity.getId());
        cv.put("name", entity.getName());
        cv.put("furl", entity.getPathnative());
        cv.put("fpcm", entity.getPathserver());
        cv.put("type", entity.getType() + "");
        cv.put("fname", entity.getFname());
        cv.put("time", entity.getTime());
        // The save time is always set here, so any add time on the passed entity is replaced on
        // insert.
        entity.setAddTime(TimeUtils.getNowDate());
        cv.put("save_time", entity.getAddTime());
        cv.put("textsize", entity.getTextsize());
        cv.put("texts", entity.getDes());
        cv.put("tratexts", entity.getDestranslate());
        // The insert result is not checked, so a failed insert leaves the entity holding an id
        // that no row has.
        db.insert(tableName, null, cv);
    }

    public void deleteData(DocumentEntity entity) {
        if (db == null) {
            initDB();
        }
        // Both stored paths go to U before the row is removed; the row delete then matches every
        // row with this _id.
        U.deleteFile(entity.getPathnative());
        U.deleteFile(entity.getPathserver());
        db.delete(tableName, "_id = ?", new String[]{entity.getId()});
    }

    public void deleteAllData() {
        if (db == null) {
            initDB();
        }
        // Removes every row but keeps the table, then hands two fixed folder names to U.
        db.execSQL("DELETE FROM " + tableName);
        U.deleteDirs("SbRecord/");
        U.deleteDirs("SbPCM/");
    }

    public void updateData(DocumentEntity entity) {
        if (db == null) {
            initDB();
        }
        ContentValues cv = new ContentValues();
        // Every column written by insertData is overwritten from the entity, so a null field
        // clears the stored value, and save_time keeps whatever the entity holds rather than the
        // current time.
        cv.put("_id", entity.getId());
        cv.put("name", entity.getName());
        cv.put("furl", entity.getPathnative());
        cv.put("fpcm", entity.getPathserver());
        cv.put("type", entity.getType() + "");
        cv.put("fname", entity.getFname());
        cv.put("time", entity.getTime());
        cv.put("save_time", entity.getAddTime());
        cv.put("textsize", entity.getTextsize());
        cv.put("texts", entity.getDes());
        cv.put("tratexts", entity.getDestranslate());
        // The update result is ignored; if no row has this _id nothing changes and no row is
        // added.
        db.update(tableName, cv, "_id= ?", new String[]{entity.getId()});
    }

    public DocumentEntity queryData(String Id) {
        if (db == null) {
            initDB();
        }
        DocumentEntity entity = new DocumentEntity();
        try (Cursor cursor = db.query(tableName, new String[]{"_id", "name", "furl", "fpcm", "type",
                    "fname", "time", "save_time", "textsize", "texts","tratexts"}, "_id= ?", new String[]{Id},
                    null,
                    null, null)) {
            // If no row matches, moveToFirst returns false and the first getString throws; the
            // exception is caught and the new, unfilled entity is returned. With duplicate ids,
            // only the first row is read.
            cursor.moveToFirst();
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String furl = cursor.getString(cursor.getColumnIndex("furl"));
            String fpcm = cursor.getString(cursor.getColumnIndex("fpcm"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            String fname = cursor.getString(cursor.getColumnIndex("fname"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String save_time = cursor.getString(cursor.getColumnIndex("save_time"));
            String textsize = cursor.getString(cursor.getColumnIndex("textsize"));
            String texts = cursor.getString(cursor.getColumnIndex("texts"));
            String tratexts = cursor.getString(cursor.getColumnIndex("tratexts"));

            entity.setId(id);
            entity.setName(name);
            entity.setPathnative(furl);
            entity.setPathserver(fpcm);
            entity.setType(Integer.parseInt(type));
            entity.setFname(fname);
            entity.setTime(time);
            entity.setAddTime(save_time);
            entity.setTextsize(textsize);
            entity.setDes(texts);
            entity.setDestranslate(tratexts);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
