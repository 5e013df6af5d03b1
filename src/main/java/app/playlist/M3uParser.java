/*
 * Parses an M3U playlist, read as UTF-8 line by line, into an ordered map from group to its
 * channels. An #EXTM3U line may carry a groups attribute with a JSON array; each group gets an
 * empty channel list in array order and is indexed by id. Each #EXTINF line resets the per-channel
 * fields and fills them from its key="value" attributes. The next line starting with http builds a
 * Channel from those fields and adds it to every current group. Groups left without channels are
 * dropped from the result.
 */
package app.playlist;

import app.settings.Channel;
import app.settings.GroupSettings;

import logging.Logger;

import java.io.BufferedReader;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.sequences.Sequence;

import kotlin.text.MatchResult;

import kotlin.text.Regex;
import kotlin.ranges.RangesKt;
import kotlin.collections.IntIterator;

import kotlin.collections.CollectionsKt;

public final class M3uParser {

    public static final M3uParser INSTANCE = null;

    /**
     * Group 1 is a key without whitespace; group 2 is the value up to the next double quote, so
     * `tvg-id="abc" CUID="7"` gives (tvg-id, abc) and (CUID, 7).
     */
    public static final Regex ATTRIBUTE_PATTERN = new Regex("(\\S+)=\"(.+?)\"");

    public static Map<GroupSettings, List<Channel>> parse(final InputStream stream, final boolean onlyOneDefaultGroup, final Locale locale) {
        final long time = System.currentTimeMillis();
        Logger.log("Parser start");

        // Insertion order here becomes the order of the returned groups.
        final Map<GroupSettings, List<Channel>> result = new LinkedHashMap<>();

        // These holders let the per-line lambda keep state between lines, carrying the last
        // #EXTINF's values to the URL line that follows it.
        final Ref.ObjectRef currentGroups = new Ref.ObjectRef();
        final Ref.ObjectRef currentTitle = new Ref.ObjectRef();
        final Ref.ObjectRef currentCUID = new Ref.ObjectRef();
        final Ref.ObjectRef currentTvgId = new Ref.ObjectRef();
        final Ref.ObjectRef currentNumber = new Ref.ObjectRef();
        final Ref.ObjectRef currentLogo = new Ref.ObjectRef();
        final Ref.IntRef currentCatchupDays = new Ref.IntRef();
        final Ref.IntRef currentDiffTime = new Ref.IntRef();
        final Ref.BooleanRef currentIsProtected = new Ref.BooleanRef();

        // Group id to GroupSettings, set by the #EXTM3U groups attribute and read when resolving
        // group-ids.
        final Ref.ObjectRef groupsById = new Ref.ObjectRef();

        if (onlyOneDefaultGroup) {
            //add default group
            final GroupSettings defaultGroup = new GroupSettings(0, "", null, 0);
            // Every channel goes to this group until a group-ids attribute replaces the current
            // groups.
            currentGroups.element = CollectionsKt.listOf(defaultGroup);
            result.put(defaultGroup, new ArrayList<Channel>());
        }

        // A 1,000,000-byte buffer; the lambda runs once per line, in order.
        kotlin.io.TextStreamsKt.forEachLine(new BufferedReader(new InputStreamReader(new BufferedInputStream(stream, 1000_000), kotlin.text.Charsets.UTF_8)), lineObject -> {
            final String line = (String) lineObject;
            try {
                // Prefix checks here are case-sensitive.
                if (StringsKt.startsWith(line, "#EXTM3U", false)) {
                    Object b;
                    String name = "";
                    b = ATTRIBUTE_PATTERN.findAll(line, 0);
                    Iterator matches = ((Sequence) b).iterator();
                    while (matches.hasNext()) {
                        b = matches.next();
                        List<String> arr = ((MatchResult) b).getGroupValues();
                        String str = (String) arr.get(1);
                        if (str.equals("groups")) {
                            String json = arr.get(2);
                            // A value cannot contain a double quote because the pattern stops at
                            // the first one. Backticks serve as quote marks inside it and become
                            // single quotes, which org.json accepts.
                            json = json.replace('`', '\'');
                            final JSONArray groups = new JSONArray(json);
                            final IntRange range = RangesKt.until(0, groups.length());

                            // toMap
                            final int c = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(range, 10));

                            // Capacity is sized from the group count, never below 16.
                            Map obj = new LinkedHashMap(c < 16 ? 16 : c);
                            Iterator it = range.iterator();
                            while (it.hasNext()) {
                                final int i = ((IntIterator) it).nextInt();
                                final JSONObject singleGroup = groups.getJSONObject(i);
                                JSONObject params = null;
                                try {
                                    name = "add_params";
                                    // add_params is a JSON object held as a string inside each
                                    // group; if it is missing or malformed, params stays null.
                                    params = new JSONObject(singleGroup.getString(name));
                                } catch (Throwable th) {
                                    // add_params is optional
                                }
                                final int id = singleGroup.getInt("id");
                                // Looks up a name under the locale's language code, such as "en",
                                // and falls back to the group's plain name.
                                String groupName = params == null ? null : params.optString(locale.getLanguage(), null);
                                if (groupName == null) {
                                    groupName = singleGroup.getString("name");
                                }
                                // optString returns an empty string when img is absent.
                                String image = params == null ? null : params.optString("img");
                                // The position is the group's index in the JSON array; a repeated
                                // id replaces the earlier entry.
                                obj.put(id, new GroupSettings(id, groupName, image, i));
                            }
                            Iterator groupIterator = (((Map) obj).values()).iterator();
                            while (groupIterator.hasNext()) {
                                b = groupIterator.next();
                                result.put((GroupSettings) b, new ArrayList<Channel>());
                            }
                            groupsById.element = obj;
                        }
                    }
                } else if (StringsKt.startsWith(line, "#EXTINF", false)) {
                    // currentGroups is not reset, so an entry without group-ids keeps the previous
                    // entry's groups.
                    currentLogo.element = "";
                    currentCUID.element = "";
                    currentTvgId.element = null;
                    currentNumber.element = "";
                    currentCatchupDays.element = 0;
                    currentDiffTime.element = 0;
                    currentIsProtected.element = false;

                    // The title is the text after the first comma, so `...tvg-id="x",News` gives
                    // News; with no comma, indexOf returns -1 and the whole line is used.
                    currentTitle.element = line.substring(StringsKt.indexOf(line, ',', 0, false) + 1);
                    Object b;
                    b = ATTRIBUTE_PATTERN.findAll(line, 0);
                    Iterator matches = ((Sequence) b).iterator();
                    while (matches.hasNext()) {
                        b = matches.next();
                        final List<String> arr = ((MatchResult) b).getGroupValues();

                        switch (arr.get(1)) {
                            case "CUID":
                                currentCUID.element = arr.get(2);
                                break;
                            case "tvg-logo":
                                currentLogo.element = arr.get(2);
                                break;
                            case "catchup-days":
                                // A non-numeric value throws NumberFormatException, which the
                                // JSONException catch does not handle, so it ends the parse.
                                currentCatchupDays.element = Integer.parseInt(arr.get(2));
                                break;
                            case "group-ids":
                                //i.e.. group-ids="123;124;125"
                                final Iterator it = StringsKt.split(arr.get(2), new char[]{';'}, false, 0).iterator();
                                final ArrayList<Number> ints = new ArrayList();
                                Object obj;
                                while (it.hasNext()) {
                                    obj = it.next();
                                    final Integer num = StringsKt.toIntOrNull((String) obj);
                                    if (num != null) {
                                        ints.add(num);
                                    }
                                }
                                final ArrayList channelGroups = new ArrayList();
                                final Iterator idIterator = ints.iterator();
                                while (idIterator.hasNext()) {
                                    obj = idIterator.next();
                                    // Unknown ids are skipped; resolving them relies on groupsById
                                    // having been set by an earlier #EXTM3U groups attribute.
                                    final GroupSettings group = (GroupSettings) ((Map) groupsById.element).get(((Number) obj).intValue());
                                    if (group != null) {
                                        channelGroups.add(group);
                                    }
                                }
                                // Replaces the current groups outright, including the default
                                // group.
                                currentGroups.element = channelGroups;
                                break;
                            case "tvg-id":
                                currentTvgId.element = arr.get(2);
                                break;
                            case "diff-time":
                                currentDiffTime.element = Integer.parseInt(arr.get(2));
                                break;
                            case "parent-code":
                                // Any parent-code value marks the channel protected.
                                currentIsProtected.element = true;
                                break;
                            case "number":
                                currentNumber.element = arr.get(2);
                                break;
                        }
                    }
                } else if (StringsKt.startsWith(line, "http", false)) {
                    final String cuid = (String) currentCUID.element;
                    final String number = (String) currentNumber.element;
                    final String tvgId = (String) currentTvgId.element;
                    final String title = (String) currentTitle.element;
                    final int catchupDays = currentCatchupDays.element;
                    final String logo = (String) currentLogo.element;
                    final String url = line.trim();
                    final int timeDiff = currentDiffTime.element;
                    final boolean isProtected = currentIsProtected.element;
                    // The fields are not cleared afterwards, so a second URL line with no #EXTINF
                    // between them gives another channel with the same attributes.
                    final Channel channel = new Channel(cuid, number, tvgId, title, catchupDays, logo, url, timeDiff, isProtected, onlyOneDefaultGroup);
                    final List<GroupSettings> channelGroups = (List<GroupSettings>) currentGroups.element;
                    final Iterator<GroupSettings> it = channelGroups.iterator();
                    while (it.hasNext()) {
                        final GroupSettings group = it.next();
                        List<Channel> groupChannels = result.get(group);
                        // Groups that were never given a list in result are skipped.
                        if (groupChannels != null) {
                            groupChannels.add(channel);
                        }
                    }

                }
            } catch (JSONException e) {
                // JSONException is checked and cannot leave the lambda directly, so it is rethrown
                // unwrapped.
                throw rethrow(e);
            }
            return kotlin.Unit.INSTANCE;
        });


        Logger.logDuration("Parser end", System.currentTimeMillis() - time);


        // Drops groups with no channels and keeps the order of the rest.
        final LinkedHashMap<GroupSettings, List<Channel>> nonEmpty = new LinkedHashMap<>();
        for (Map.Entry<GroupSettings, List<Channel>> entry : result.entrySet()) {
            if (entry.getValue().size() > 0) {
                nonEmpty.put(entry.getKey(), entry.getValue());
            }
        }

        return nonEmpty;
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(e) even though it never
        // returns.
        throw (T) thrown;
    }
}
