/*
 * Predicate deciding whether a candidate is accepted for a given class handle.
 */
package unnamed;

public interface CandidateFilter {
    boolean accepts(ClassHandle classHandle, Candidate candidate);
}
