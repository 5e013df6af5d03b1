/*
 * Holds one episode's id and display name as an immutable value.
 */
package by.renvitro.iptv.beans

data class Episode(
        val id: String,
        val name: String)
