/*
 * Lets the data binding framework turn an inflated layout into its generated binding object.
 * layoutIds translates each registered R.layout id into a small local constant. getDataBinder
 * switches on that constant, checks that the root view's tag is "layout/<name>_0" and builds the
 * matching binding class. getLayoutId goes the other way, from a tag string to the R.layout id by
 * reflection. Layouts not registered here are left to the library mappers from
 * collectDependencies, and DataBindingKeys names the binding variable ids.
 */
package by.renvitro.iptv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ErrorStateBinding;
import app.ui.binding.ItemPlayerBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.ProgressTextBinding;
import app.ui.binding.SimpleFrameBinding;

import ui.binding.VideoItemBinding;
import ui.binding.ChannelItemBinding;
import ui.binding.GroupItemBinding;
import ui.binding.DetailBinding;
import ui.binding.ItemInfoBinding;
import ui.binding.LoginBinding;
import ui.binding.MainMenuBinding;
import ui.binding.NameBinding;
import ui.binding.PlayItemBinding;
import ui.binding.NoPlayItemBinding;
import ui.binding.PlaybackBinding;
import ui.binding.PlayerBinding;
import ui.binding.RecordItemBinding;
import ui.binding.ResumeOptionsBinding;
import ui.binding.SettingsBinding;
import ui.binding.TranslationBinding;
import ui.binding.UpdatingItemBinding;

import java.util.ArrayList;
import java.util.List;

import xyz.teleprovider.iptv.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants run from 1 to 23 without gaps and must stay positive, because
     * SparseIntArray.get returns 0 for a missing key and every method here reads 0 as an
     * unregistered layout.
     */
    private static final int LAYOUT_ACITIVTYSTART = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_DIALOGCHANGEUSER = 3;
    private static final int LAYOUT_DIALOGCONTINUE = 4;
    private static final int LAYOUT_DIALOGINFO = 5;
    private static final int LAYOUT_DIALOGMENU = 6;
    private static final int LAYOUT_DIALOGSETTINGS = 7;
    private static final int LAYOUT_DIALOGTRANSLATION = 8;
    private static final int LAYOUT_DIALOGVIDEOINFO = 9;
    private static final int LAYOUT_FRAGMENTAD = 10;
    private static final int LAYOUT_FRAGMENTAUTH = 11;
    private static final int LAYOUT_FRAGMENTSPEEDTEST = 12;
    private static final int LAYOUT_FRAGMENTSPLASH = 13;
    private static final int LAYOUT_FRAGMENTUPDATE = 14;
    private static final int LAYOUT_ITEMCHANNEL = 15;
    private static final int LAYOUT_ITEMEPG = 16;
    private static final int LAYOUT_ITEMFILE = 17;
    private static final int LAYOUT_ITEMGROUP = 18;
    private static final int LAYOUT_ITEMNOPLAY = 19;
    private static final int LAYOUT_ITEMPLAY = 20;
    private static final int LAYOUT_ITEMVIDEO = 21;
    private static final int LAYOUT_ITEMVODCATEGORY = 22;
    private static final int LAYOUT_VODFRAGMENT = 23;

    /**
     * Keyed by R.layout id and valued by the constants above; capacity 23 matches the number of
     * entries put in the static block.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(23);

    static {
        // Each put pairs one layout with its constant. A new layout needs an entry here, a new
        // constant and a case in getDataBinder; without the entry it is treated as unregistered.
        layoutIds.put(R.layout.acitivty_start, LAYOUT_ACITIVTYSTART);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.dialog_change_user, LAYOUT_DIALOGCHANGEUSER);
        layoutIds.put(R.layout.dialog_continue, LAYOUT_DIALOGCONTINUE);
        layoutIds.put(R.layout.dialog_info, LAYOUT_DIALOGINFO);
        layoutIds.put(R.layout.dialog_menu, LAYOUT_DIALOGMENU);
        layoutIds.put(R.layout.dialog_settings, LAYOUT_DIALOGSETTINGS);
        layoutIds.put(R.layout.dialog_translation, LAYOUT_DIALOGTRANSLATION);
        layoutIds.put(R.layout.dialog_video_info, LAYOUT_DIALOGVIDEOINFO);
        layoutIds.put(R.layout.fragment_ad, LAYOUT_FRAGMENTAD);
        layoutIds.put(R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
        layoutIds.put(R.layout.fragment_speedtest, LAYOUT_FRAGMENTSPEEDTEST);
        layoutIds.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        layoutIds.put(R.layout.fragment_update, LAYOUT_FRAGMENTUPDATE);
        layoutIds.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
        layoutIds.put(R.layout.item_epg, LAYOUT_ITEMEPG);
        layoutIds.put(R.layout.item_file, LAYOUT_ITEMFILE);
        layoutIds.put(R.layout.item_group, LAYOUT_ITEMGROUP);
        layoutIds.put(R.layout.item_noplay, LAYOUT_ITEMNOPLAY);
        layoutIds.put(R.layout.item_play, LAYOUT_ITEMPLAY);
        layoutIds.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
        layoutIds.put(R.layout.item_vod_category, LAYOUT_ITEMVODCATEGORY);
        layoutIds.put(R.layout.vod_fragment, LAYOUT_VODFRAGMENT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 for the three library mappers added below, which the framework consults for
        // layouts this class does not register.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Mappers from bindingcollectionadapter2 and from its recyclerview module.
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    /** A layout's root tag is "layout/NAME_0", NAME being one of the layouts above. */
    @Override
    public int getLayoutId(String tag) {
        // Null, and tags without the "layout/" prefix or the "_0" suffix, give 0 before any
        // reflection runs.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // For "layout/item_channel_0" the substring runs from index 7 to length minus 2,
            // giving "item_channel", and the static int field R.layout.item_channel is read with a
            // null receiver.
            int id = R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
            // A field that exists in R.layout but has no entry in layoutIds still yields 0, so
            // only the 23 layouts above are resolved.
            return layoutIds.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field also gives 0 rather than an exception.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int i) {
        // SparseArray.get returns null for any id outside 0 to 4.
        return DataBindingKeys.keyNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // layoutId is an R.layout id and id is the local constant, which is 0 for an unregistered
        // layout, in which case null is returned.
        int id = layoutIds.get(layoutId);
        if (id <= 0) {
            return null;
        }
        // An untagged root cannot be checked against its layout, so it fails with a
        // RuntimeException instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (id) {
            // Each case accepts only the exact "_0" tag of its own layout; any other tag throws
            // IllegalArgumentException naming the expected layout and echoing the tag received.
            case LAYOUT_ACITIVTYSTART: {
                // Binding class names here do not follow layout names, so each case is the one
                // place that links a layout to its class, here acitivty_start to
                // SimpleFrameBinding.
                if ("layout/acitivty_start_0".equals(tag)) {
                    return new SimpleFrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for acitivty_start is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMAIN: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new PlayerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCHANGEUSER: {
                // dialog_change_user and fragment_auth use two different classes, LoginBinding and
                // LoginFormBinding, from two packages.
                if ("layout/dialog_change_user_0".equals(tag)) {
                    return new LoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_change_user is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCONTINUE: {
                if ("layout/dialog_continue_0".equals(tag)) {
                    return new ResumeOptionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_continue is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGINFO: {
                if ("layout/dialog_info_0".equals(tag)) {
                    return new ItemInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGMENU: {
                if ("layout/dialog_menu_0".equals(tag)) {
                    return new MainMenuBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_menu is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSETTINGS: {
                if ("layout/dialog_settings_0".equals(tag)) {
                    return new SettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_settings is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGTRANSLATION: {
                if ("layout/dialog_translation_0".equals(tag)) {
                    return new TranslationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_translation is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGVIDEOINFO: {
                if ("layout/dialog_video_info_0".equals(tag)) {
                    return new DetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_video_info is invalid. Received: " + tag);
            }
            // The five fragment layouts from fragment_ad to fragment_update, plus acitivty_start,
            // build classes from app.ui.binding; all the others come from ui.binding.
            case LAYOUT_FRAGMENTAD: {
                if ("layout/fragment_ad_0".equals(tag)) {
                    return new ItemPlayerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ad is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTAUTH: {
                if ("layout/fragment_auth_0".equals(tag)) {
                    return new LoginFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSPEEDTEST: {
                if ("layout/fragment_speedtest_0".equals(tag)) {
                    return new ProgressTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_speedtest is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSPLASH: {
                if ("layout/fragment_splash_0".equals(tag)) {
                    return new ErrorStateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUPDATE: {
                if ("layout/fragment_update_0".equals(tag)) {
                    return new ListScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHANNEL: {
                if ("layout/item_channel_0".equals(tag)) {
                    return new ChannelItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMEPG: {
                // Traced: item_epg gives layoutIds.get(R.layout.item_epg) = 16, so this case runs,
                // the tag "layout/item_epg_0" matches and a RecordItemBinding is built.
                if ("layout/item_epg_0".equals(tag)) {
                    return new RecordItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_epg is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMFILE: {
                // item_file builds UpdatingItemBinding; a root tagged "layout/item_file_1", or any
                // other variant, throws here.
                if ("layout/item_file_0".equals(tag)) {
                    return new UpdatingItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMGROUP: {
                if ("layout/item_group_0".equals(tag)) {
                    return new GroupItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMNOPLAY: {
                if ("layout/item_noplay_0".equals(tag)) {
                    return new NoPlayItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_noplay is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPLAY: {
                if ("layout/item_play_0".equals(tag)) {
                    return new PlayItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_play is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMVIDEO: {
                if ("layout/item_video_0".equals(tag)) {
                    return new VideoItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMVODCATEGORY: {
                if ("layout/item_vod_category_0".equals(tag)) {
                    return new NameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_vod_category is invalid. Received: " + tag);
            }
            case LAYOUT_VODFRAGMENT: {
                if ("layout/vod_fragment_0".equals(tag)) {
                    // vod_fragment holds the last constant, 23, so this case closes the range of
                    // values layoutIds can return.
                    return new PlaybackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for vod_fragment is invalid. Received: " + tag);
            }
        }
        // Every value layoutIds holds has a case above, so this is reached only if a constant is
        // added to the map without a matching case.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int layoutId) {
        // Returns null for a null or empty array, an unregistered layout, or a tagged first view,
        // and throws only when the first view of a registered layout has no tag. Only viewArr[0]
        // is examined.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Maps binding variable ids to the names used in layouts; id 0, "_all", stands for every
     * variable at once.
     */
    public static class DataBindingKeys {
        /**
         * Capacity 5 for ids 0 to 4, which convertBrIdToString reads.
         */
        public static final SparseArray<String> keyNames = new SparseArray<String>(5);

        static {
            keyNames.put(0, "_all");
            keyNames.put(1, "isEnglish");
            keyNames.put(2, "item");
            keyNames.put(3, "itemBinding");
            keyNames.put(4, "viewModel");
        }
    }
}
