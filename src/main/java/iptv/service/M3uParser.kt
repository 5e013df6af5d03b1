package iptv.service

import android.content.Context
import app.settings.Channel
import app.settings.GroupSettings
import app.ui.binding.ServiceHolder
import common.AppUtils
import java.io.InputStream
import xyz.teleprovider.iptv.R
import app.playlist.M3uParser as PlaylistParser

/** The service's view of the playlist parser: the account's groups, led by favourites and all channels. */
object M3uParser {
	fun parse(context: Context, input: InputStream, keys: Set<String>): Map<GroupSettings, List<Channel>> {
		val locale = ServiceHolder.api.getSettings().locale
		val groups = PlaylistParser.parse(input, false, locale)
		val channels = groups.values.flatten()
		// Favourites come from every group, hidden channels too; all channels only lists the visible ones.
		val favorites = LinkedHashSet(channels.filter { keys.contains(it.id) }).sortedWith(FavoritesComparator())
		val visible = LinkedHashSet(channels.filter { !it.hidden }).sortedWith(ChannelComparator())
		val result = LinkedHashMap<GroupSettings, List<Channel>>()
		result[GroupSettings(-2, AppUtils.getLocalizedString(context, R.string.favorite_channels, locale), "fav", -2)] = favorites
		result[GroupSettings(-1, AppUtils.getLocalizedString(context, R.string.all_channels, locale), "all_channels", -1)] = visible
		result.putAll(groups)
		return result
	}

	fun parseRadio(context: Context, input: InputStream): Map<GroupSettings, List<Channel>> =
		PlaylistParser.parse(input, true, ServiceHolder.api.getSettings().locale)
}
