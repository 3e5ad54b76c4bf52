/*
 * Combines a gravity with a layout direction by delegating to GravityUtils.getAbsoluteGravity.
 */
package unnamed;

class SumOperation implements BitwiseOperation {
    @Override
    public int apply(int gravity, int direction) {
        return GravityUtils.getAbsoluteGravity(gravity, direction);
    }
}
