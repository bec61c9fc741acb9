/*
 * Creates the RecordRecognition table with thirteen columns when the database file is first made;
 * all of them, even type and the sizes, are text, so readers parse numbers themselves.
 */
package com.selmedor.record.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table RecordRecognition(_id varchar(50),name varchar(50),furl varchar(200),fpcm " +
                "varchar(200)" +
                ",type varchar(10)," +
                "ftype varchar(10),fname varchar(50),fsize varchar(20),time varchar(20),save_time varchar(20)," +
                "textsize varchar(20)," +
                "texts text,tratexts text)";
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Empty, so raising the version keeps the existing table and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
