/*
 * A tally counter screen that adds one to an in-memory count on each tap, shows it as four digits
 * and vibrates briefly. Saving reads the number back from the displayed text, rejects zero or
 * unreadable values, then opens a dialog asking for a name. On confirm, the name and count go
 * through ZikirlerDAO with the VeriTabaniYardimcisi built in onCreate, and the counter clears.
 * Banner and interstitial ads load at startup; a loaded interstitial is shown when saving.
 */
package com.garmezo.rosaryapp

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garmezo.rosaryapp.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Only kept in memory; the save flow reads the value back from textViewZikir rather than from
     * this field.
     */
    var count = 0
    lateinit var vt: VeriTabaniYardimcisi
    /**
     * Stays null until the load callback delivers an ad, and is set back to null when loading
     * fails.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var TAG = "MainActivity"

    lateinit var mAdView  : AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        MobileAds.initialize(this) {}


        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // The same AdRequest built for the banner is reused for the interstitial load.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Handle the error.
                Log.d(TAG, adError.toString())
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                mInterstitialAd = interstitialAd
            }
        })

        // Must be assigned before any save, because alertAc passes vt to zikirEkle.
        vt = VeriTabaniYardimcisi(this)

        // "%04d" pads to four digits, so 7 shows as "0007", and toIntOrNull later parses "0007"
        // back to 7.
        binding.textViewZikir.text = String.format("%04d", count)
        binding.buttonCount.setOnClickListener {
            // Pre-increment, so the text shows the new value: count 4 becomes 5 and displays
            // "0005".
            binding.textViewZikir.text = String.format("%04d", ++count)
            vibratePhone()
        }

        binding.buttonReset.setOnClickListener {
            count = 0
            binding.textViewZikir.text = String.format("%04d", count)
        }

        binding.buttonKaydet.setOnClickListener{
            // The Elvis branch runs only when mInterstitialAd is null, since show returns Unit.
            mInterstitialAd?.show(this) ?: Log.d("TAG", "The interstitial ad wasn't ready yet.")
            var sayi = binding.textViewZikir.text.toString().toIntOrNull()

            // A zero or unparsable count leaves nothing to store, so the name dialog opens only
            // for a positive number.
            if (sayi == null || sayi == 0){
                Toast.makeText(this , R.string.toast_empty_zikir, Toast.LENGTH_SHORT).show()
            }
            else{
                alertAc()
            }

        }

        binding.buttonZikirler.setOnClickListener {
            startActivity(Intent(this,KayitliZikirler::class.java))
        }

        binding.buttonStatistik.setOnClickListener {
            startActivity(Intent(this,Istatistik::class.java))
        }
    }

    private fun alertAc() {
        val tasarim = LayoutInflater.from(this).inflate(R.layout.zikir_kaydet,null)

        val editTextZikirAdi = tasarim.findViewById<EditText>(R.id.editTextZikirAdi)
        val buttonZikirEkle = tasarim.findViewById<Button>(R.id.buttonZikirEkle)
        val buttonIptal = tasarim.findViewById<Button>(R.id.buttonIptal)

        val ad = AlertDialog.Builder(this)
        ad.setTitle(getString(R.string.title_add_zikir))
        ad.setView(tasarim)

        // The dialog is created before the listeners are attached so both buttons can dismiss it.
        val dialog = ad.create()
        buttonZikirEkle.setOnClickListener {
            val zikirAdi = editTextZikirAdi.text.toString().trim()
            // The save button already checked that this text parses to a non-zero number before
            // opening the dialog.
            val zikirSayisi = binding.textViewZikir.text.toString().toInt()

            // An empty or all-space name shows a toast and leaves the dialog open for another try.
            if (zikirAdi.isEmpty()) {
                Toast.makeText(this, R.string.toast_empty_name, Toast.LENGTH_SHORT).show()
            } else {
                val zd = ZikirlerDAO()
                zd.zikirEkle(vt, zikirAdi, zikirSayisi)
                Toast.makeText(applicationContext, getString(R.string.toast_zikir_saved, zikirAdi, zikirSayisi), Toast.LENGTH_LONG).show()
                // Field and text are both cleared, matching what the reset button does.
                count = 0
                binding.textViewZikir.text = "0000"
                dialog.dismiss()
            }
        }

        buttonIptal.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun vibratePhone() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and above use a one-shot VibrationEffect; older versions use the deprecated
        // duration-only call, both lasting 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(100)
        }
    }
}
