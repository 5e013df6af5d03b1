package d3;

/**
 * Adds no members; it only sets TransitionOptions' first type argument to this class.
 */
public final class GenericTransitionOptions<TranscodeType> extends com.bumptech.glide.TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {}
