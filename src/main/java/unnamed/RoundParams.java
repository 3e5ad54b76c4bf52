package unnamed;

/**
 * Label of the round a BlockTransform belongs to.
 */
public interface RoundParams {
}
