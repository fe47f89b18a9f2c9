/*
 * Shows the saved counts in a vertical RecyclerView and lets the user delete all of them. onCreate
 * must create vt before calling tumZikirleriAl, because the DAO query and the adapter both take
 * it. Clearing deletes through ZikirlerDAO and then reloads.
 */
package com.garmezo.rosaryapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmezo.rosaryapp.databinding.ActivityKayitliZikirlerBinding

class KayitliZikirler : AppCompatActivity() {
    private lateinit var binding: ActivityKayitliZikirlerBinding
    private lateinit var zikirlerListe:ArrayList<Zikirler>
    private lateinit var adapter:ZikirlerAdapter
    private lateinit var vt:VeriTabaniYardimcisi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKayitliZikirlerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rv.setHasFixedSize(true)
        binding.rv.layoutManager = LinearLayoutManager(this)
        vt = VeriTabaniYardimcisi(this)

        tumZikirleriAl()

        binding.buttonBack.setOnClickListener {
            startActivity(Intent(this,MainActivity::class.java))
        }
    }

    fun tumZikirleriAl() {

        val zd = ZikirlerDAO()
        zikirlerListe = zd.tumZikirler(vt)
        adapter = ZikirlerAdapter(this, zikirlerListe, vt)

        binding.rv.adapter = adapter
    }

    /**
     * Takes a View so it matches the click-handler signature. The view itself is not used.
     */
    fun temizleButtonOnClick(view: View) {
        zikirleriTemizle()
    }
    private fun zikirleriTemizle() {
        val zd = ZikirlerDAO()
        zd.tumZikirleriSil(vt)
        // Reloading replaces both the list and the adapter, so the RecyclerView shows the now
        // empty table.
        tumZikirleriAl()
        Toast.makeText(this , getString(R.string.message_zikirs_cleared) , Toast.LENGTH_SHORT).show()
    }
}
