package workconstraints;

import java.util.List;

/** Told which work requests have all their constraints met, or not. */
public interface WorkConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
