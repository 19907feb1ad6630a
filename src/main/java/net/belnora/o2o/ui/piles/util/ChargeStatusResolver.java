/*
 * Maps a charge type and a second type code to one int state.
 */
package net.belnora.o2o.ui.piles.util;

public class ChargeStatusResolver {
    public static int resolveState(int chargeType, int essoreType) {
        // chargeType 2 gives 0 whatever essoreType is. Otherwise essoreType 0 gives 1, 1 gives 2
        // and anything else gives -1, so (1, 5) returns -1.
        int state = 2;
        if (chargeType == 2) {
            state = 0;
        } else {
            switch (essoreType) {
                case 0:
                    state = 1;
                    break;
                case 1:
                    state = 2;
                    break;
                default:
                    state = -1;
            }
        }
        return state;
    }
}
