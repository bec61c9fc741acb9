/*
 * Keeps scripts and imported audio in a local SQLite database through a SQLiteOpenHelper subclass.
 * Each companion function builds a fresh helper, uses it inside use, and closes it before
 * returning, so no connection lives between calls. Script reads all go through queryScripts, which
 * orders rows by descending id and builds each bean with script(). updateName and del write first
 * and then reread the whole table for the caller.
 */
package com.selmedor.record.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.selmedor.record.bean.AudioBean
import com.selmedor.record.bean.ScriptBean

/**
 * The app's own store: saved scripts (text to speech results) and imported audio files, in
 * SQLite. Java callers reach it as DataHelper.Companion; each call opens and closes the database.
 */
class DataHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // Runs only when the database file does not exist yet. script.id is a plain INTEGER
        // PRIMARY KEY that putScriptData fills from the bean. Values such as textCount and
        // duration are stored as TEXT; durationMs is the only numeric column besides id.
        db.execSQL("CREATE TABLE script (id INTEGER PRIMARY KEY, account TEXT, title TEXT, textCount TEXT, time TEXT, duration TEXT, path TEXT, content TEXT, type TEXT, durationMs INTEGER)")
        // AUTOINCREMENT assigns audio ids, so insertAudio leaves id out and takes the new row id
        // back.
        db.execSQL("CREATE TABLE audio (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time TEXT, duration TEXT, path TEXT)")
    }

    /**
     * Empty, so raising DB_VERSION would call this but leave the existing tables exactly as they
     * are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DB_NAME = "record_data.db"
        /**
         * SQLiteOpenHelper compares this with the version stored in the file to choose between
         * onCreate and onUpgrade.
         */
        private const val DB_VERSION = 1

        /** Every saved script, newest first. */
        fun getScriptData(context: Context): List<ScriptBean> = queryScripts(context, null, null)

        /** The script with this id, or null. */
        fun getScriptData(context: Context, id: Long): ScriptBean? =
            queryScripts(context, "id = ?", arrayOf(id.toString())).firstOrNull()

        /** Gives the script a new title (with its extension); returns every script. */
        fun updateName(context: Context, title: String, id: Long): List<ScriptBean> {
            // use closes the helper and its database even if update throws.
            DataHelper(context).use {
                val values = ContentValues()
                values.put("title", title)
                // The changed-row count is ignored: an unknown id changes nothing, and the list
                // comes back as it was.
                it.writableDatabase.update("script", values, "id = ?", arrayOf(id.toString()))
            }
            // Runs after the write helper is closed and opens a new helper for the read.
            return getScriptData(context)
        }

        /** Deletes the script's row (its file stays); returns the scripts left. */
        fun del(context: Context, id: Long): List<ScriptBean> {
            // Deleting an id that does not exist removes nothing and raises no error.
            DataHelper(context).use { it.writableDatabase.delete("script", "id = ?", arrayOf(id.toString())) }
            return getScriptData(context)
        }

        fun putScriptData(context: Context, bean: ScriptBean) {
            val values = ContentValues()
            // The caller's id is written too, which is what makes the replace below key on it.
            values.put("id", bean.id)
            values.put("account", bean.account)
            values.put("title", bean.title)
            values.put("textCount", bean.textCount)
            values.put("time", bean.time)
            values.put("duration", bean.duration)
            values.put("path", bean.path)
            values.put("content", bean.content)
            values.put("type", bean.type)
            values.put("durationMs", bean.durationMs)
            // CONFLICT_REPLACE makes this an upsert by id: an existing row with the same id is
            // deleted and this one inserted, so every column is rewritten.
            DataHelper(context).use { it.writableDatabase.insertWithOnConflict("script", null, values, SQLiteDatabase.CONFLICT_REPLACE) }
        }

        /** Stores an imported audio file; returns its row id. */
        fun insertAudio(context: Context, bean: AudioBean): Long {
            val values = ContentValues()
            values.put("name", bean.name)
            values.put("time", bean.time)
            values.put("duration", bean.duration)
            values.put("path", bean.path)
            // insert returns -1 instead of throwing when the row cannot be written. use returns
            // the block's value, so the id outlives closing the helper.
            return DataHelper(context).use { it.writableDatabase.insert("audio", null, values) }
        }

        /**
         * A null selection and null args mean no WHERE clause, so every row is returned. Ordering
         * by id DESC puts the largest id first.
         */
        private fun queryScripts(context: Context, selection: String?, args: Array<String>?): List<ScriptBean> {
            val list = ArrayList<ScriptBean>()
            DataHelper(context).use { helper ->
                helper.readableDatabase.query("script", null, selection, args, null, null, "id DESC").use { c ->
                    while (c.moveToNext()) list.add(script(c))
                }
            }
            // Returned after both cursor and helper are closed; the beans hold values already read
            // out of the cursor.
            return list
        }

        /**
         * Columns are looked up by name, so table column order does not matter, and
         * getColumnIndexOrThrow throws if a name is missing. The arguments must keep ScriptBean's
         * constructor order, ending with durationMs read as an Int.
         */
        private fun script(c: Cursor) = ScriptBean(
            c.getLong(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("account")),
            c.getString(c.getColumnIndexOrThrow("title")), c.getString(c.getColumnIndexOrThrow("textCount")),
            c.getString(c.getColumnIndexOrThrow("time")), c.getString(c.getColumnIndexOrThrow("duration")),
            c.getString(c.getColumnIndexOrThrow("path")), c.getString(c.getColumnIndexOrThrow("content")),
            c.getString(c.getColumnIndexOrThrow("type")), c.getInt(c.getColumnIndexOrThrow("durationMs"))
        )
    }
}
