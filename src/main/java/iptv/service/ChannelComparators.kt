package iptv.service

import app.settings.Channel

/** Channels in the order of their numbers; entries without a number go last. */
open class ChannelComparator<T : Channel> : Comparator<T> {
	override fun compare(a: T, b: T) = number(a).compareTo(number(b))

	private fun number(channel: Channel) = channel.number.toIntOrNull() ?: Int.MAX_VALUE
}

/** Favourites in the order of their channel numbers, as in the all-channels group. */
class FavoritesComparator<T : Channel> : ChannelComparator<T>()
