/*
 * Wraps three activity layouts so each activity reaches its views as typed properties instead of
 * looking them up by id. The companion inflate builds the view tree, and the constructor then
 * finds every listed view once. A view missing from the layout makes construction throw, because a
 * null lookup result cannot be stored in these non-null properties.
 */
package com.garmezo.rosaryapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmezo.rosaryapp.R

// Written by hand: Android's Gradle build generates these view-binding classes from the activity
// layouts, and this Maven build cannot. Each holds only what its activity uses.

class ActivityMainBinding(val root: View) {
    val textViewZikir: TextView = root.findViewById(R.id.textViewZikir)
    val buttonCount: Button = root.findViewById(R.id.buttonCount)
    val buttonReset: Button = root.findViewById(R.id.buttonReset)
    val buttonKaydet: Button = root.findViewById(R.id.buttonKaydet)
    val buttonZikirler: Button = root.findViewById(R.id.buttonZikirler)
    val buttonStatistik: Button = root.findViewById(R.id.buttonStatistik)

    companion object {
        // Inflates with no parent, so the tree is attached nowhere and the caller must place root
        // itself, for example with setContentView.
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}

/**
 * Holds the list screen's RecyclerView and its back button; other buttons on that screen, such as
 * the clear button, are not held here.
 */
class ActivityKayitliZikirlerBinding(val root: View) {
    val rv: RecyclerView = root.findViewById(R.id.rv)
    val buttonBack: Button = root.findViewById(R.id.buttonBack)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityKayitliZikirlerBinding(inflater.inflate(R.layout.activity_kayitli_zikirler, null))
    }
}

/**
 * Holds only the total's text view and the back button of the statistics screen.
 */
class ActivityIstatistikBinding(val root: View) {
    val textViewToplamZikir: TextView = root.findViewById(R.id.textViewToplamZikir)
    val imageButtonGeri: ImageButton = root.findViewById(R.id.imageButtonGeri)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityIstatistikBinding(inflater.inflate(R.layout.activity_istatistik, null))
    }
}
