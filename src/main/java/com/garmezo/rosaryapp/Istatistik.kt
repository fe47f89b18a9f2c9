/*
 * Shows the sum of every saved zikir count on a statistics screen, with a banner ad and an
 * interstitial ad. onCreate inflates the binding, starts both ad loads, creates the database
 * helper, and then fills the total from toplamZikirSayisi, which reads all rows through
 * ZikirlerDAO. The helper must be assigned before the total is computed. The back button opens
 * MainActivity.
 */
package com.garmezo.rosaryapp

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garmezo.rosaryapp.databinding.ActivityIstatistikBinding

class Istatistik : AppCompatActivity() {
    private lateinit var binding: ActivityIstatistikBinding
    lateinit var mAdView : AdView

    /**
     * Stays null until onAdLoaded stores the loaded ad; a failed load sets it back to null.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private lateinit var vt : VeriTabaniYardimcisi
    private var TAG = "İstatistik"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIstatistikBinding.inflate(layoutInflater)
        setContentView(binding.root)

        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // Loading is asynchronous. mInterstitialAd is set only later, from one of these callbacks.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback(){
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                mInterstitialAd = interstitialAd
                // The ad is shown as soon as it loads, from inside the callback, because onCreate
                // has already finished by then.
                interstitialAd.show(this@Istatistik)
            }

        })

        // Must come before toplamZikirSayisi(), which reads vt; reading a lateinit property before
        // it is assigned throws.
        vt = VeriTabaniYardimcisi(this)

        // This runs right after the load request, before any load callback has run, so the ad is
        // shown from onAdLoaded rather than here.
        if (mInterstitialAd != null){
            mInterstitialAd?.show(this)
        } else{
            Log.d("TAG","The interstitial ad wasn't ready yet.")
        }

        // The total is computed once, when the activity is created. It is not refreshed while the
        // screen stays open.
        binding.textViewToplamZikir.text = toplamZikirSayisi().toString()

        binding.imageButtonGeri.setOnClickListener {
            // This starts MainActivity anew instead of finishing this activity.
            startActivity(Intent(this,MainActivity::class.java))
        }
    }

    /**
     * Adds the zikir_sayi of each row and returns 0 for an empty table; for example, rows with 33
     * and 99 give 132.
     */
    private fun toplamZikirSayisi(): Int {
        var toplam = 0

        val zikirlerListesi = ZikirlerDAO().tumZikirler(vt)

        //Toplam zikir sayısı hesaplanmıştır
        for ((_, _, zikir_sayi) in zikirlerListesi)
            toplam = toplam + zikir_sayi

        return toplam
    }
}
