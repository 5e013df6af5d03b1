/*
 * One click listener serves both genre and group rows: the constructor used records a kind, 0 for
 * a genre and 1 for a group, and onClick casts the stored holder and item back to the matching
 * types before calling that adapter's listener.
 */
package app.lists;

import android.view.View;

import by.renvitro.iptv.beans.Genre;

import app.settings.ChannelGroup;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this, to 0 or 1, so the switch covers every value they produce.
     */
    public final int kind;
    public final Object holder;
    public final Object item;

    public ItemClickListener(GenreAdapter.GenreViewHolder holder, Genre item) {
        this.kind = 0;
        this.holder = holder;
        this.item = item;
    }

    public ItemClickListener(GroupAdapter.GroupViewHolder holder, ChannelGroup item) {
        this.kind = 1;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ((GenreAdapter.GenreViewHolder) holder).adapter.listener
                        .onGenreClicked(((Genre) item));
                break;
            }
            case 1: {
                ((GroupAdapter.GroupViewHolder) holder).adapter.listener
                        .onGroupClicked(((ChannelGroup) item));
                break;
            }
        }
    }
}
