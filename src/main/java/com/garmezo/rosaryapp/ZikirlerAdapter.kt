/*
 * Shows each stored record as a card with its name, its count and a delete button. Pressing delete
 * opens a Snackbar that stays up until the user acts, and only its "yes" action removes the row
 * through ZikirlerDAO. After the delete, the whole list is read again from the database and every
 * card is redrawn. The adapter never edits the list in place, so the order of the cards always
 * follows the DAO's query.
 */
package com.garmezo.rosaryapp

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

@SuppressLint("NotifyDataSetChanged")
class ZikirlerAdapter (private val mContext: Context, private var zikirlerListe:List<Zikirler> , private val vt: VeriTabaniYardimcisi) : RecyclerView.Adapter<ZikirlerAdapter.CardTasarimTutucu>(){

    /**
     * The three child views are looked up once, when the holder is created, so binding only has to
     * set text and a listener.
     */
    inner class CardTasarimTutucu(tasarim: View) : RecyclerView.ViewHolder(tasarim){
        var textViewZikirAdi : TextView
        var textViewZikirSayisi : TextView
        var imageButtonSil : ImageButton

        init {
            textViewZikirAdi = tasarim.findViewById(R.id.textViewZikirAdi)
            textViewZikirSayisi = tasarim.findViewById(R.id.textViewZikirSayisi)
            imageButtonSil = tasarim.findViewById(R.id.imageButtonSil)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardTasarimTutucu {
        val tasarim = LayoutInflater.from(mContext).inflate(R.layout.zikir_card, parent,false)
        return CardTasarimTutucu(tasarim)
    }

    override fun getItemCount(): Int {
        return zikirlerListe.size
    }

    /**
     * Holders are recycled, so the listener is set again on every bind. It captures this
     * position's zikirler, so the delete acts on the record currently shown in this card.
     */
    override fun onBindViewHolder(holder: CardTasarimTutucu, position: Int) {
        val zikirler = zikirlerListe.get(position)

        holder.textViewZikirAdi.text = zikirler.zikir_adi
        holder.textViewZikirSayisi.text = zikirler.zikir_sayi.toString()


        holder.imageButtonSil.setOnClickListener {

            Snackbar.make(holder.imageButtonSil, mContext.getString(R.string.delete_confirm, zikirler.zikir_sayi, zikirler.zikir_adi), Snackbar.LENGTH_INDEFINITE)
                .setAction(mContext.getString(R.string.yes)) {
                    ZikirlerDAO().zikirSil(vt,zikirler.zikir_id)
                    // The list is read again instead of dropping one item. Every position after
                    // the deleted row moves up, which is why all cards are redrawn rather than a
                    // single item.
                    zikirlerListe = ZikirlerDAO().tumZikirler(vt)
                    notifyDataSetChanged()
                }.show()

        }
    }
}
