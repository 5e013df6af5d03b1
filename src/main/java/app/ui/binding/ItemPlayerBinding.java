/*
 * Binds an ad item to a frame holding a title text, an icon image and an ExoPlayer view, choosing
 * each view's visibility by the ad's content type. setItem stores the item, ORs bit 0x1 into
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears the bits under the
 * lock, reads item.ad and updates the three views. Glide loads image content into the icon.
 * mDirtyFlags is the state shared between the constructor, the setter and the binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import xyz.teleprovider.iptv.R;

import app.ads.AdViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.Glide;
import app.settings.AdInfo;
import kotlin.text.StringsKt;
import common.ViewExtensionsKt;
import by.renvitro.iptv.beans.ContentType;

public class ItemPlayerBinding extends PlayerViewBinding {
    public long mDirtyFlags = -1L;
    public final TextView titleView;
    public final ImageView iconView;

    public ItemPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 4 views, which the private constructor takes as 0 frame, 1 title, 2
        // icon and 3 player view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are passed, so nothing is watched and onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (PlayerView) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.playerView.setTag(null);
        // Tagging the root with this binding lets it be found from the view; the layout tags on
        // the child views are cleared once each view is in hand.
        root.setTag(R.id.dataBinding, this);
        // Bit 0x2 has no variable of its own (null in the mapping below). It is inside the 0x3
        // mask in executeBindings(), so the first pass binds even before setItem is called.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        ContentType image = ContentType.IMAGE;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AdViewModel item = mItem;
        String itemAdUrl = null;
        boolean itemAdIsNotText = false;
        // 0x3 covers the item bit and the first-bind bit; with neither set, every view is left as
        // it is.
        long itemDirtyFlags = dirtyFlags & 0x3L;
        AdInfo itemAd;
        boolean itemAdIsNotVideo;
        boolean itemAdIsNotImage;

        if (itemDirtyFlags != 0L) {
                if (item != null) {
                    // read item.ad
                    itemAd = item.ad;
                } else {
                    itemAd = null;
                }

                ContentType itemAdType = null;
                if (itemAd != null) {
                    // read item.ad.url
                    itemAdUrl = itemAd.content;
                    // read item.ad.type
                    itemAdType = itemAd.type;
                }

                // A null item or ad gives a null type, which equals none of the constants, so all
                // three flags come out true; a VIDEO ad makes only the player flag false.
                itemAdIsNotVideo = itemAdType != ContentType.VIDEO;
                itemAdIsNotText = itemAdType != ContentType.TEXT;
                itemAdIsNotImage = itemAdType != image;
        } else {
            itemAd = null;
            itemAdIsNotImage = false;
            itemAdIsNotVideo = false;
        }
        if (itemDirtyFlags != 0L) {
            ViewExtensionsKt.setVisible(this.titleView, itemAdIsNotText);
            // The title shows the ad's content string, or null when there is no ad.
            TextViewBindingAdapter.setText(this.titleView, itemAdUrl);
            ImageView view = this.iconView;
            // only image ads with a non-blank url are loaded into the icon
            if (itemAd != null && itemAd.type == image && !StringsKt.isBlank(itemAd.content)) {
                Glide.with(view).load(itemAd.content).into(view);
            }
            ViewExtensionsKt.setVisible(this.iconView, itemAdIsNotImage);
            ViewExtensionsKt.setVisible(this.playerView, itemAdIsNotVideo);
        }
    }

    @Override
    public void setItem(AdViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the views update on the next binding pass, not
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is known; any other id returns false and leaves mItem unchanged.
        if (4 == variableId) {
            setItem((AdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

}
