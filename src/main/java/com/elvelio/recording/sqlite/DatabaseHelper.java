/*
 * Creates the RecordRecognition table when SQLiteOpenHelper opens a database file that does not
 * yet exist. Every column, including _id, type, sizes and times, is declared as varchar or text,
 * so values are stored as strings.
 */
package com.elvelio.recording.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	//建立助手类时传入的，参数，然后在getsWriteableDatabase()或getReadableDatabase()时，如果数据库文件不存在则执行创建数据库，执行onCreate()
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //_id 为数据库保存的时间（毫秒）RecordRecognition为录音识别
        String tablename = "RecordRecognition";
        // Thirteen columns are declared and none is a key, so rows sharing an _id are accepted.
        // DatabaseUtils writes type as a decimal string and parses it back with Integer.parseInt.
        String sql = "create table "+tablename+
                "(_id varchar(50),"+
                "name varchar(50),"+
                "furl varchar(200),"+
                "fpcm varchar(200),"+
                "type varchar(10),"+
                "ftype varchar(10),"+
                "fname varchar(50),"+
                "fsize varchar(20),"+
                "time varchar(20),"+
                "save_time varchar(20),"+
                "textsize varchar(20),"+
                "texts text,"+
                "tratexts text)";
        db.execSQL(sql);//执行sql语句创建表
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
