/*
 * Performs the operations on the "zikirler" table: delete one row, insert one row, read all rows,
 * delete all rows. Each method opens vt's writable database, does its single operation and closes
 * the database, so no connection stays open between calls. tumZikirler feeds both the list adapter
 * and the statistics total.
 */
package com.garmezo.rosaryapp

import android.content.ContentValues

import java.util.Locale

class ZikirlerDAO {

    fun zikirSil(vt:VeriTabaniYardimcisi, zikir_id:Int){
        val db = vt.writableDatabase

        db.delete("zikirler","zikir_id=?",
            arrayOf(zikir_id.toString()))

        db.close()
    }

    fun zikirEkle(vt: VeriTabaniYardimcisi, zikir_adi : String , zikir_sayisi : Int){
        val db = vt.writableDatabase

        val values = ContentValues()
        values.put("zikir_adi",zikir_adi)
        values.put("zikir_sayisi",zikir_sayisi)

        // insertOrThrow throws an SQLException on failure, where insert would return -1. No
        // zikir_id is put, so the id comes from the table itself.
        db.insertOrThrow("zikirler",null,values)

        db.close()
    }

    fun tumZikirler(vt: VeriTabaniYardimcisi) : ArrayList<Zikirler>{
        val db = vt.writableDatabase

        val zikirlerListe =ArrayList<Zikirler>()

        // The Turkish locale drives COLLATE LOCALIZED, so names sort by Turkish rules; for
        // example, "ç" sorts right after "c" rather than after "z".
        db.setLocale(Locale("tr"))
        db.setLockingEnabled(false)
        val c = db.rawQuery("SELECT * FROM zikirler ORDER BY zikir_adi COLLATE LOCALIZED ASC",null)

        // A cursor starts before the first row, so this loop visits each row once, and an empty
        // table gives an empty list.
        while (c.moveToNext()){
            val zikir = Zikirler(c.getInt(c.getColumnIndex("zikir_id")),
                c.getString(c.getColumnIndex("zikir_adi")),
                c.getInt(c.getColumnIndex("zikir_sayisi")))
            zikirlerListe.add(zikir)
        }
        c.close()
        db.close()

        return zikirlerListe
    }

    fun tumZikirleriSil(vt: VeriTabaniYardimcisi){
        val db = vt.writableDatabase

        // A null where clause removes every row in the table.
        db.delete("zikirler",null, null)

        db.close()
    }
}
