package d3;

/**
 * Adds no members; it only sets h_2's first type argument to this class.
 */
public final class a_2<TranscodeType> extends h_2<a_2<TranscodeType>, TranscodeType> {}
