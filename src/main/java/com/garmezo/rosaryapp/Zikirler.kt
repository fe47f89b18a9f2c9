package com.garmezo.rosaryapp

/**
 * One saved record: its id, name and count value.
 */
data class Zikirler( var zikir_id:Int,  var zikir_adi:String,  var zikir_sayi:Int) {
}
