/*
 * Tests M3uParser, which reads an M3U playlist into channel lists keyed by GroupSettings. The
 * first test checks that group names come from the locale's entry in the header, that groups
 * without channels or without a declaration are dropped, and how EXTINF attributes map to Channel
 * fields. The second checks that radio mode puts every channel in one group.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.settings.Channel;
import app.settings.GroupSettings;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class M3uParserTest {
    private static Map<GroupSettings, List<Channel>> parse(String text, boolean radio) {
        // The text is encoded as UTF-8 and the locale is "ru", so a group whose extra parameters
        // have a "ru" entry takes that entry as its name.
        return M3uParser.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), radio, new Locale("ru"));
    }

    @Test
    public void groupsTakeTheLocaleNameAndChannelsKeepTheirAttributes() {
        // The header's groups attribute is a JSON-style list quoted with backticks. Group 1 nests
        // its own parameters in an escaped string.
        Map<GroupSettings, List<Channel>> groups = parse(
                "#EXTM3U groups=\"[{`id`:1,`name`:`News`,`add_params`:`{\\`ru\\`:\\`Новости\\`,\\`img\\`:\\`fav\\`}`},{`id`:2,`name`:`Empty`}]\"\n"
                        + "#EXTINF:0 CUID=\"7\" number=\"12\" tvg-id=\"e7\" catchup-days=\"2\" diff-time=\"3\" parent-code=\"1\" group-ids=\"1;9\",Seven\n"
                        + "http://host/7\n"
                        + "#EXTINF:0 CUID=\"8\" number=\"13\",Eight\n"
                        + "http://host/8\n", false);
        List<String> names = new ArrayList<>();
        // Each key gives its display name and its icon, which comes from the img parameter.
        for (GroupSettings group : groups.keySet()) names.add(group.name + "/" + group.icon);
        // the empty group is left out; undeclared group 9 is dropped; Eight keeps Seven's groups
        assertEquals("[Новости/fav]", names.toString());
        // Only one group remains, so the first value is News's channel list.
        List<Channel> channels = groups.values().iterator().next();
        assertEquals(2, channels.size());
        Channel seven = channels.get(0);
        // CUID becomes id, tvg-id becomes epgId, the text after the comma becomes name, and the
        // next line becomes url.
        assertEquals("7 12 e7 Seven http://host/7", seven.id + " " + seven.number + " " + seven.epgId + " " + seven.name + " " + seven.url);
        // catchup-days of 2 turns on catchup, diff-time becomes timeShiftHours, and a parent-code
        // of "1" makes the channel protected.
        assertTrue(seven.catchup && seven.isProtected && seven.catchupDays == 2 && seven.timeShiftHours == 3);
        // Eight has none of those attributes, so it gets the defaults.
        assertTrue(!channels.get(1).isProtected && !channels.get(1).catchup);
    }

    @Test
    public void radioListGoesToOneDefaultGroup() {
        // The header has no groups, and radio mode still yields one group.
        Map<GroupSettings, List<Channel>> groups = parse("#EXTM3U\n#EXTINF:0 CUID=\"5\",Radio\nhttp://host/r\n", true);
        assertEquals(1, groups.size());
        assertEquals("Radio", groups.values().iterator().next().get(0).name);
    }
}
