/*
 * Creates and versions the local zikir.sqlite database with one table, zikirler, which holds an
 * autoincrement id, a name and a count. Upgrading drops and recreates the table, so stored rows
 * are lost.
 */
package com.garmezo.rosaryapp

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class VeriTabaniYardimcisi (context : Context) : SQLiteOpenHelper(context, "zikir.sqlite", null, 1) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE zikirler(zikir_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "zikir_adi TEXT, " +
                "zikir_sayisi INTEGER);")

    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS zikirler")
        onCreate(db)
    }
}
