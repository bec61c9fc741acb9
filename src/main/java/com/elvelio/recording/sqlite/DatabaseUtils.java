/*
 * Keeps one writable handle on the Recording_db database and maps DocumentEntity objects to and
 * from rows of RecordRecognition. getInstance must run first: it stores the context that
 * DatabaseHelper needs and creates the single shared instance, whose constructor opens the
 * database. Each public method reopens the handle if it is null, then reads, inserts, updates or
 * deletes rows. The delete methods also pass stored paths or fixed directory names to U.
 */
package com.elvelio.recording.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selmedor.record.entity.DocumentEntity;
import com.selmedor.record.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseUtils {

    private static String SQName = "Recording_db";

    /**
     * Opened in initDB and shared by every query method; each method calls initDB again only while
     * this is still null.
     */
    private SQLiteDatabase db;

    private String tableName = "RecordRecognition";

    private static DatabaseUtils mDu;
    private static Context mContext;

    /**
     * Opens the database at once using the static mContext, so the context must be set first;
     * getInstance does this before constructing.
     */
    public DatabaseUtils(){
        initDB();
    }

    /**
     * The context is kept only from the first call, and the instance is created once. Later calls
     * return the same object and ignore their argument.
     */
    public static DatabaseUtils getInstance(Context con){
        if (mContext==null){
            mContext = con;
        }
        if(mDu == null){
            mDu = new DatabaseUtils();
        }
        return mDu;
    }

    private void initDB(){
        // Version 1 is passed here, so getWritableDatabase runs DatabaseHelper.onCreate only when
        // the Recording_db file is new.
        DatabaseHelper helper = new DatabaseHelper(mContext, SQName, null, 1);
        db= helper.getWritableDatabase();
    }

    /**
     * 查询所有录音识别文件
     */
    public List<DocumentEntity> getAllData(){
        if(db==null){
            initDB();
        }
        List<DocumentEntity> dataList = new ArrayList<DocumentEntity>();
        // Reads ten of the thirteen columns, leaving out ftype, fsize and save_time. A null
        // selection returns every row, and try-with-resources closes the cursor even when reading
        // fails.
        try(Cursor cursor = db.query(tableName,new String[] {"_id", "name","furl","fpcm","type","fname","time","textsize","texts","tratexts"}, null, null, null, null, null)){
            while(cursor.moveToNext()){
                DocumentEntity entity = new DocumentEntity();
                String _id = cursor.getString(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String furl = cursor.getString(cursor.getColumnIndex("furl"));
                String fpcm = cursor.getString(cursor.getColumnIndex("fpcm"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String fname = cursor.getString(cursor.getColumnIndex("fname"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String textsize = cursor.getString(cursor.getColumnIndex("textsize"));
                String texts = cursor.getString(cursor.getColumnIndex("texts"));
                String tratexts = cursor.getString(cursor.getColumnIndex("tratexts"));
                entity.setId(_id);
                entity.setName(name);
                entity.setPathnative(furl);
                entity.setPathserver(fpcm);
                // type is stored as text, so it is parsed here. A null or non-numeric value throws
                // before the row is added; the catch then ends the loop, and the rows read so far
                // are still returned.
                entity.setType(Integer.parseInt(type));
                entity.setFname(fname);
                entity.setTime(time);
                entity.setTextsize(textsize);
                entity.setDes(texts);
                entity.setDestranslate(tratexts);
                dataList.add(entity);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reverses the order in which the cursor returned rows. An empty table or a failed query
        // gives an empty list, never null.
        Collections.reverse(dataList);
        return dataList;
    }

    public void insertData(DocumentEntity entity){
        if(db==null){
            initDB();
        }
        ContentValues values = new ContentValues();
        // The key is the current time in milliseconds turned into a string, so any id already on
        // the entity is not stored.
        values.put("_id", ""+System.currentTimeMillis());
        values.put("name", entity.getName());
        values.put("furl", entity.getPathnative());
        values.put("fpcm", entity.getPathserver());
        // Stored as its decimal string, for example 2 becomes "2", which matches the
        // Integer.parseInt on read.
        values.put("type", ""+entity.getType());
        values.put("fname", entity.getFname());
        values.put("time", entity.getTime());
        values.put("textsize", entity.getTextsize());
        values.put("texts", entity.getDes());
        values.put("tratexts", entity.getDestranslate());
        db.insert(tableName, null, values);
    }

    public void deleteData(DocumentEntity entity){
        if(db==null){
            initDB();
        }
        // Both stored paths go to U.deleteFile before the row is removed. The row is matched by
        // the entity's id, so an id with no row deletes nothing from the table.
        U.deleteFile(entity.getPathnative());
        U.deleteFile(entity.getPathserver());
        db.delete(tableName,"_id = ?",new String[]{entity.getId()});
    }

    public void deleteAllData(){
        if(db==null){
            initDB();
        }
        // Empties the table while keeping its schema, then passes the two fixed directory names to
        // U.deleteDirs.
        db.execSQL("DELETE FROM "+tableName);
        U.deleteDirs("SbRecord/");
        U.deleteDirs("SbPCM/");
    }

    public void updateData(DocumentEntity entity){
        if(db==null){
            initDB();
        }
        ContentValues values = new ContentValues();
        // _id is written back with its own value, so the key is kept. The other nine columns are
        // overwritten, and an entity field that is null stores null.
        values.put("_id", entity.getId());
        values.put("name", entity.getName());
        values.put("furl", entity.getPathnative());
        values.put("fpcm", entity.getPathserver());
        values.put("type", ""+entity.getType());
        values.put("fname", entity.getFname());
        values.put("time", entity.getTime());
        values.put("textsize", entity.getTextsize());
        values.put("texts", entity.getDes());
        values.put("tratexts", entity.getDestranslate());
        // Updates every row whose _id equals the entity's id. If none match, nothing changes and
        // no row is inserted.
        db.update(tableName, values, "_id= ?", new String[]{entity.getId()});
    }

    /**
     * 查询录音识别文件
     */
    public DocumentEntity queryData(String value){
        if(db==null){
            initDB();
        }

        // Built before the query, so a missing id or a read failure returns an entity with unset
        // fields rather than null.
        DocumentEntity entity = new DocumentEntity();
        try(Cursor cursor = db.query(tableName,new String[] {"_id", "name","furl","fpcm","type","fname","time","textsize","texts","tratexts"}, "_id= ?", new String[]{value}, null, null, null)){
            // Only the first matching row is read, since the table does not force _id to be
            // unique.
            if(cursor.moveToFirst()){
                String _id = cursor.getString(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String furl = cursor.getString(cursor.getColumnIndex("furl"));
                String fpcm = cursor.getString(cursor.getColumnIndex("fpcm"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String fname = cursor.getString(cursor.getColumnIndex("fname"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String textsize = cursor.getString(cursor.getColumnIndex("textsize"));
                String texts = cursor.getString(cursor.getColumnIndex("texts"));
                String tratexts = cursor.getString(cursor.getColumnIndex("tratexts"));
                entity.setId(_id);
                entity.setName(name);
                entity.setPathnative(furl);
                entity.setPathserver(fpcm);
                entity.setType(Integer.parseInt(type));
                entity.setFname(fname);
                entity.setTime(time);
                entity.setTextsize(textsize);
                entity.setDes(texts);
                entity.setDestranslate(tratexts);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return entity;
    }
}
