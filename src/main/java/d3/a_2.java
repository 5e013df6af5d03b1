package d3;

/**
 * Adds no members; it only sets TransitionOptions' first type argument to this class.
 */
public final class a_2<TranscodeType> extends com.bumptech.glide.TransitionOptions<a_2<TranscodeType>, TranscodeType> {}
