/*
 * Genre record with numeric id, title, and a protected flag that defaults to false.
 */
package by.renvitro.iptv.beans

data class Genre(
        val id: Int,
        val title: String,
        val protected: Boolean = false)
