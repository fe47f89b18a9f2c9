/*
 * Robolectric tests that run the app's activities through their views and check what the screen
 * shows and what the database holds. The tap helper clicks a view and then drains the main looper,
 * so posted work has finished before any assertion. The open helper clicks a button, checks which
 * activity was started, and builds that activity from the captured intent. The save and saved
 * helpers go straight through ZikirlerDAO on the application context, so tests set up and read
 * rows without the UI. Most tests begin from MainActivity through start().
 */
package com.garmezo.rosaryapp

import android.app.Activity
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class RosaryAppTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every task queued on the main looper, including posted callbacks and ad-load results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun tap(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick().also { idle() }
    /**
     * The counter is displayed as four digits, so 12 taps read "0012".
     */
    private fun shown(main: Activity) = main.findViewById<TextView>(R.id.textViewZikir).text.toString()
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun save(vararg zikirs: Pair<String, Int>) =
        zikirs.forEach { ZikirlerDAO().zikirEkle(VeriTabaniYardimcisi(app), it.first, it.second) }
    /**
     * Turns each row into "name count", for example "Salavat 3", so that whole tables can be
     * compared as string lists.
     */
    private fun saved() = ZikirlerDAO().tumZikirler(VeriTabaniYardimcisi(app)).map { "${it.zikir_adi} ${it.zikir_sayi}" }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Fails unless the click started exactly the activity class given as screen, then returns that
     * activity set up from the same intent.
     */
    private fun <T : Activity> open(from: Activity, id: Int, screen: Class<T>): T {
        tap(from, id)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Idles first so the RecyclerView has laid out; only attached children are read, so rows that
     * are not laid out are not listed.
     */
    private fun cards(list: Activity): List<String> {
        idle()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.textViewZikirAdi).text} ${it.findViewById<TextView>(R.id.textViewZikirSayisi).text}"
        }
    }

    @Test
    fun startsFromLauncherAndCounts() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals("0000", shown(main))
        repeat(12) { tap(main, R.id.buttonCount) }
        assertEquals("0012", shown(main))
        // Each count tap is expected to trigger the vibrator.
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        tap(main, R.id.buttonReset)
        assertEquals("0000", shown(main))
    }

    @Test
    fun savesShownCountUnderTrimmedNameAndStartsAgain() {
        val main = start()
        repeat(3) { tap(main, R.id.buttonCount) }
        tap(main, R.id.buttonKaydet)
        val dialog = ShadowDialog.getLatestDialog()
        // The surrounding spaces check trimming: the row is stored as "Salavat", not with the
        // spaces.
        dialog.findViewById<EditText>(R.id.editTextZikirAdi).setText("  Salavat ")
        dialog.findViewById<View>(R.id.buttonZikirEkle).performClick()
        assertEquals(listOf("Salavat 3"), saved())
        assertEquals(app.getString(R.string.toast_zikir_saved, "Salavat", 3), toast())
        assertFalse(dialog.isShowing)
        // After a save the counter returns to zero, and the next tap counts from 1.
        assertEquals("0000", shown(main))
        tap(main, R.id.buttonCount)
        assertEquals("0001", shown(main))
    }

    @Test
    fun zeroCountOpensNoDialog() {
        tap(start(), R.id.buttonKaydet)
        assertEquals(app.getString(R.string.toast_empty_zikir), toast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun blankNameKeepsDialogOpenAndCancelSavesNothing() {
        val main = start()
        tap(main, R.id.buttonCount)
        tap(main, R.id.buttonKaydet)
        val dialog = ShadowDialog.getLatestDialog()
        // A name of only spaces counts as empty, so a toast appears, the dialog stays open, and
        // nothing is stored.
        dialog.findViewById<EditText>(R.id.editTextZikirAdi).setText("   ")
        dialog.findViewById<View>(R.id.buttonZikirEkle).performClick()
        assertEquals(app.getString(R.string.toast_empty_name), toast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.buttonIptal).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(emptyList<String>(), saved())
        assertEquals("0001", shown(main))
    }

    @Test
    fun listShowsSavedZikirsInTurkishOrder() {
        save("Dua" to 2, "Çile" to 3, "Cuma" to 1)
        val list = open(start(), R.id.buttonZikirler, KayitliZikirler::class.java)
        // Turkish order puts Ç between C and D; plain code-point order would put "Çile" after
        // "Dua".
        assertEquals(listOf("Cuma 1", "Çile 3", "Dua 2"), cards(list))
        open(list, R.id.buttonBack, MainActivity::class.java)
    }

    @Test
    fun deleteRemovesOnlyThatRowAfterYes() {
        save("Dua" to 2, "Cuma" to 1)
        val list = open(start(), R.id.buttonZikirler, KayitliZikirler::class.java)
        // Row 0 is "Cuma" because of the sort order; tapping delete only shows a snackbar.
        list.findViewById<RecyclerView>(R.id.rv).getChildAt(0).findViewById<View>(R.id.imageButtonSil).performClick()
        idle()
        assertEquals(app.getString(R.string.delete_confirm, 1, "Cuma"), list.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        // The row is still stored until the snackbar action is tapped.
        assertEquals(listOf("Cuma 1", "Dua 2"), saved())
        tap(list, MaterialR.id.snackbar_action)
        assertEquals(listOf("Dua 2"), saved())
        assertEquals(listOf("Dua 2"), cards(list))
    }

    @Test
    fun clearEmptiesTableAndList() {
        save("Dua" to 2, "Cuma" to 1)
        val list = open(start(), R.id.buttonZikirler, KayitliZikirler::class.java)
        tap(list, R.id.buttonTemizle)
        assertEquals(emptyList<String>(), saved())
        assertEquals(emptyList<String>(), cards(list))
        assertEquals(app.getString(R.string.message_zikirs_cleared), toast())
    }

    @Test
    fun statisticsShowsTotalOfSavedCounts() {
        save("Dua" to 33, "Zikir" to 99)
        val statistics = open(start(), R.id.buttonStatistik, Istatistik::class.java)
        // 33 + 99 = 132.
        assertEquals("132", statistics.findViewById<TextView>(R.id.textViewToplamZikir).text.toString())
        open(statistics, R.id.imageButtonGeri, MainActivity::class.java)
    }

    @Test
    fun statisticsShowsInterstitialOnceLoaded() {
        var shownOn: Activity? = null
        // The ad object here records the activity passed to show; the finally block resets fill so
        // that later tests load nothing.
        InterstitialAd.fill = object : InterstitialAd() {
            override fun show(activity: Activity) { shownOn = activity }
        }
        try {
            val statistics = open(start(), R.id.buttonStatistik, Istatistik::class.java)
            // Idling delivers the load callback, whose onAdLoaded shows the ad on the Istatistik
            // activity.
            idle()
            assertEquals(statistics, shownOn)
        } finally {
            InterstitialAd.fill = null
        }
    }

    @Test
    fun upgradeDropsSavedZikirs() {
        save("Dua" to 2)
        val vt = VeriTabaniYardimcisi(app)
        // Upgrading from version 1 to 2 leaves no saved rows.
        vt.onUpgrade(vt.writableDatabase, 1, 2)
        assertEquals(emptyList<String>(), saved())
    }
}
