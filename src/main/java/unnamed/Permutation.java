package unnamed;

/**
 * One step over a shared {@link BitsliceState}; the byte arrays are passed through the same method
 * in every implementation.
 */
interface Permutation {
    void processBlock(byte[] in, byte[] out);
}
