package xyz.solvario.shards.methods;

public class getGuiSlotsNumber {

    /**
     * Rounds up to a chest size. For example, 9 gives 9, 10 gives 18, 30 gives 36, and anything
     * above 45 gives 54.
     */
    public static Integer getGuiSlotsNumber(int maxitems) {
        if(maxitems > 9 && maxitems <= 18) {
            return 18;
        }
        if(maxitems > 18 && maxitems <= 27) {
            return 27;
        }
        if(maxitems > 27 && maxitems <= 36) {
            return 36;
        }
        if(maxitems > 36 && maxitems <= 45) {
            return 45;
        }
        if(maxitems > 45) {
            return 54;
        }
        return 9;
    }

}
