package unnamed;

class BitMaskClearer implements BitwiseOperation {
    
    private static final int BIT_TO_CLEAR = 0x00800000;

    @Override
    public int apply(int input, int direction) {
        return ~BIT_TO_CLEAR & input;
    }
    
}
