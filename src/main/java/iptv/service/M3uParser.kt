package iptv.service

import android.content.Context
import app.runtime.CallbackAdapter
import app.runtime.TaskAdapter
import app.settings.Channel
import app.settings.GroupSettings
import app.ui.binding.ServiceHolder
import java.io.InputStream

/** The service's playlist parsers: the account's groups led by favourites and all channels (CallbackAdapter), and the radio groups (TaskAdapter). */
object M3uParser {
	@Suppress("UNCHECKED_CAST")
	fun parse(context: Context, input: InputStream, keys: Set<String>): Map<GroupSettings, List<Channel>> =
		CallbackAdapter(ServiceHolder.api as IptvService, keys).parse(input) as Map<GroupSettings, List<Channel>>

	@Suppress("UNCHECKED_CAST")
	fun parseRadio(context: Context, input: InputStream): Map<GroupSettings, List<Channel>> =
		TaskAdapter(ServiceHolder.api as IptvService).parse(input) as Map<GroupSettings, List<Channel>>
}
