package iptv.service

/** The movie sources: the Russian catalogue and the English one. */
enum class GroupSelectListener {
	RUSSIAN,
	ENGLISH
}
