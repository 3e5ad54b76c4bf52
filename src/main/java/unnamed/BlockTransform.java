package unnamed;

/**
 * One round of a block transform over a shared state.
 */
public interface BlockTransform {
    /**
     * The result is written into output; nothing is returned.
     */
    void processBlock(byte[] input, byte[] output);
}
