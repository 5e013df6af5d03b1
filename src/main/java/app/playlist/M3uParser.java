package app.playlist;

import app.settings.Channel;
import app.settings.GroupSettings;

import app.util.Log;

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

import app.util.f_2;

import app.collections.p_2;
import app.collections.q_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qb.c_2$a;

import r4.m_2;

import rb.g_2;
import rb.j_2;
import rb.o_2;

import za.n_2;

public final class M3uParser {

    public static final M3uParser INSTANCE = null;

    /**
     * Matches key="value" pairs. The lazy value ends at the next double quote, so a value cannot
     * contain one.
     */
    public static final g_2 ATTRIBUTE_PATTERN = new g_2("(\\S+)=\"(.+?)\"");

    public static Map<GroupSettings, List<Channel>> parse(final InputStream stream, final boolean onlyOneDefaultGroup, final Locale locale) {
        final long time = System.currentTimeMillis();
        Log.log("Parser start");

        final Map<GroupSettings, List<Channel>> result = new LinkedHashMap<>();

        // The line callback can only capture effectively final locals, so parse state lives in
        // fields of these objects.
        final m_2 currentGroups = new m_2();
        final m_2 currentTitle = new m_2();
        final m_2 currentCUID = new m_2();
        final m_2 currentTvgId = new m_2();
        final m_2 currentNumber = new m_2();
        final m_2 currentLogo = new m_2();
        final q_2 currentCatchupDays = new q_2();
        final q_2 currentDiffTime = new q_2();
        final p_2 currentIsProtected = new p_2();

        final m_2 groupsById = new m_2();

        if (onlyOneDefaultGroup) {
            //add default group
            final GroupSettings defaultGroup = new GroupSettings(0, "", null, 0);
            // Channels go to this group unless a group-ids attribute replaces the current group
            // list.
            currentGroups.j = n.k_2.d(defaultGroup);
            result.put(defaultGroup, new ArrayList<Channel>());
        }

        // Each line is checked against three tags; other lines are ignored.
        hb.c_2.a(new BufferedReader(new InputStreamReader(new BufferedInputStream(stream, 1000_000), rb.a_2.a)), lineObject -> {
            final String line = (String) lineObject;
            try {
                if (rb.k_2.f(line, "#EXTM3U", false, 2)) {
                    Object b;
                    String name = "";
                    b = g_2.b(ATTRIBUTE_PATTERN, line, 0, 2);
                    c_2$a iterator2 = new c_2$a((qb.c_2) b);
                    while (iterator2.hasNext()) {
                        b = iterator2.next();
                        List<String> arr = ((rb.c_2) b).a();
                        String str = (String) arr.get(1);
                        if (str.equals("groups")) {
                            String json = arr.get(2);
                            // A double quote would end the attribute match, so the embedded JSON
                            // uses backticks. Once turned into single quotes, org.json accepts
                            // them as string delimiters.
                            json = json.replace('`', '\'');
                            final JSONArray groups = new JSONArray(json);
                            final ob.c_2 range = f_2.j(0, groups.length());

                            // toMap
                            final int c = x7.a_2.c(za.d_2.m(range, 10));

                            Map obj = new LinkedHashMap(c < 16 ? 16 : c);
                            Iterator it = range.iterator();
                            while (it.hasNext()) {
                                final int i = ((n_2) it).a();
                                final JSONObject singleGroup = groups.getJSONObject(i);
                                JSONObject params = null;
                                try {
                                    name = "add_params";
                                    // A missing or malformed add_params leaves params null.
                                    params = new JSONObject(singleGroup.getString(name));
                                } catch (Throwable th) {
                                    // add_params is optional
                                }
                                final Integer id = singleGroup.getInt("id");
                                final int id2 = singleGroup.getInt("id");
                                // Uses the name for the locale's language code, falling back to
                                // the plain name.
                                Object obj3 = params == null ? null : params.optString(locale.getLanguage(), null);
                                if (obj3 == null) {
                                    obj3 = singleGroup.getString("name");
                                }
                                // Without add_params the image is null; with add_params but no img
                                // key, optString gives an empty string.
                                String str2 = params == null ? null : params.optString("img");
                                // Keyed by id, so a repeated id replaces the earlier group. The
                                // last argument is the array index.
                                obj.put(id, new GroupSettings(id2, (String) obj3, str2, i));
                            }
                            // Result order follows the group array; each group starts with an
                            // empty list.
                            Iterator it2 = (((Map) obj).values()).iterator();
                            while (it2.hasNext()) {
                                b = it2.next();
                                result.put((GroupSettings) b, new ArrayList<Channel>());
                            }
                            groupsById.j = obj;
                        }
                    }
                } else if (rb.k_2.f(line, "#EXTINF", false, 2)) {
                    // Per-channel attributes reset on each #EXTINF. currentGroups is not reset, so
                    // an entry without group-ids keeps the previous entry's groups.
                    currentLogo.j = "";
                    currentCUID.j = "";
                    currentTvgId.j = null;
                    currentNumber.j = "";
                    currentCatchupDays.i = 0;
                    currentDiffTime.i = 0;
                    currentIsProtected.i = false;

                    final Object obj4 = line.substring(o_2.q(line, ',', 0, false, 6) + 1);
                    currentTitle.j = obj4;
                    Object b;
                    b = g_2.b(ATTRIBUTE_PATTERN, line, 0, 2);
                    c_2$a iterator2 = new c_2$a((qb.c_2) b);
                    while (iterator2.hasNext()) {
                        b = iterator2.next();
                        final List<String> arr = ((rb.c_2) b).a();

                        switch (arr.get(1)) {
                            case "CUID":
                                currentCUID.j = arr.get(2);
                                break;
                            case "tvg-logo":
                                currentLogo.j = arr.get(2);
                                break;
                            case "catchup-days":
                                // A non-numeric value throws NumberFormatException out of parse.
                                currentCatchupDays.i = Integer.parseInt(arr.get(2));
                                break;
                            case "group-ids":
                                //i.e.. group-ids="123;124;125"
                                final Iterator it = o_2.w(arr.get(2), new char[]{';'}, false, 0, 6).iterator();
                                final ArrayList<Number> ints = new ArrayList();
                                Object obj;
                                while (it.hasNext()) {
                                    obj = it.next();
                                    final Integer num = j_2.b((String) obj);
                                    if (num != null) {
                                        ints.add(num);
                                    }
                                }
                                final ArrayList groups2 = new ArrayList();
                                final Iterator it2 = ints.iterator();
                                while (it2.hasNext()) {
                                    obj = it2.next();
                                    final GroupSettings group = (GroupSettings) ((Map) groupsById.j).get(((Number) obj).intValue());
                                    // Ids not declared in the #EXTM3U groups are dropped.
                                    if (group != null) {
                                        groups2.add(group);
                                    }
                                }
                                currentGroups.j = groups2;
                                break;
                            case "tvg-id":
                                currentTvgId.j = arr.get(2);
                                break;
                            case "diff-time":
                                currentDiffTime.i = Integer.parseInt(arr.get(2));
                                break;
                            case "parent-code":
                                // Only the attribute's presence matters; its value is ignored.
                                currentIsProtected.i = true;
                                break;
                            case "number":
                                currentNumber.j = arr.get(2);
                                break;
                        }
                    }
                } else if (rb.k_2.f(line, "http", false, 2)) {
                    final String cuid = (String) currentCUID.j;
                    final String number = (String) currentNumber.j;
                    final String tvgId = (String) currentTvgId.j;
                    final String title = (String) currentTitle.j;
                    final int catchupDays = currentCatchupDays.i;
                    final String logo = (String) currentLogo.j;
                    final String url = line.trim();
                    final int timeDiff = currentDiffTime.i;
                    final boolean isProtected = currentIsProtected.i;
                    // Built from the latest #EXTINF state; the URL line closes the entry.
                    final Channel channel = new Channel(cuid, number, tvgId, title, catchupDays, logo, url, timeDiff, isProtected, onlyOneDefaultGroup);
                    final List<GroupSettings> groups4 = (List<GroupSettings>) currentGroups.j;
                    final Iterator<GroupSettings> it = groups4.iterator();
                    while (it.hasNext()) {
                        final GroupSettings group2 = it.next();
                        List<Channel> list2 = result.get(group2);
                        if (list2 != null) {
                            // One Channel object is shared by all its groups' lists; groups absent
                            // from the result are skipped.
                            list2.add(channel);
                        }
                    }

                }
            } catch (JSONException e) {
                // JSON errors escape the callback unchanged and abort the whole parse.
                throw rethrow(e);
            }
            return ya.k_2.a;
        });


        Log.logDuration("Parser end", System.currentTimeMillis() - time);


        final LinkedHashMap result2 = new LinkedHashMap();
        for (Object obj5 : result.entrySet()) {
            // Groups that got no channels, including an empty default group, are left out; order
            // is kept.
            if (((List) ((Map.Entry) obj5).getValue()).size() > 0) {
                result2.put(((Map.Entry) obj5).getKey(), ((Map.Entry) obj5).getValue());
            }
        }

        return result2;
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception passes the
        // compiler. The method never returns; callers write throw rethrow(e) only for flow
        // analysis.
        throw (T) thrown;
    }
}
