package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Small helper for building text that contains a RecyclerView's label.
 */
public final class ViewTextUtil {

    /**
     * Appends the label of the given RecyclerView to the buffer.
     *
     * @return the whole content of the buffer
     */
    public static String appendViewText(RecyclerView viewText, StringBuilder textBuffer) {
        // The label (the view, its adapter, layout manager and context) is appended as is.
        textBuffer.append(" " + viewText + ", adapter:" + viewText.getAdapter() + ", layout:" + viewText.getLayoutManager() + ", context:" + viewText.getContext());
        // Returns the whole buffer, including any text it held before this call.
        return textBuffer.toString();
    }
}
