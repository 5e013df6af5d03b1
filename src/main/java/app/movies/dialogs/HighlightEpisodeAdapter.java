/*
 * Array adapter for episode names that colours the rows whose positions appear in a shared list of
 * highlighted indices, and clears the background of every other row.
 */
package app.movies.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import xyz.teleprovider.iptv.R;

public final class HighlightEpisodeAdapter extends ArrayAdapter<String> {
   public final List<Integer> highlightPositions;

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      convertView = super.getView(position, convertView, parent);
      // The list is checked on each getView call, so callers can change it in place and call
      // notifyDataSetChanged to repaint.
      if (this.highlightPositions.contains(position)) {
         convertView.setBackgroundResource(R.color.highlight);
      } else {
         // Recycled views may still carry a highlight from an earlier position, so the background
         // is reset explicitly.
         convertView.setBackground(null);
      }

      return convertView;
   }

   public HighlightEpisodeAdapter(Context context, int resource, int textViewResourceId, List<String> objects, List<Integer> highlightPositions) {
      super(context, resource, textViewResourceId, objects);
      this.highlightPositions = highlightPositions;
   }
}
