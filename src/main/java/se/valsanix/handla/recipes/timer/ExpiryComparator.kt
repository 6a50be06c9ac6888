/*
 * Orders recipe timers by state rank, then by remaining time ascending.
 */
package se.valsanix.handla.recipes.timer

class ExpiryComparator : Comparator<RecipeTimer> {

    /**
     * List index is the rank, so MISSED timers come first and STOPPED timers last.
     */
    private val stateExpiryOrder = listOf(
        RecipeTimer.State.MISSED,
        RecipeTimer.State.RUNNING,
        RecipeTimer.State.PAUSED,
        RecipeTimer.State.STOPPED
    )

    override fun compare(timer1: RecipeTimer, timer2: RecipeTimer): Int {
        return stateExpiryOrder.indexOf(timer1.currentState)
            .compareTo(stateExpiryOrder.indexOf(timer2.currentState))
            .let {
                // Same state: less time left sorts first, e.g. 5000 ms before 30000 ms.
                if (it == 0) {
                    timer1.remainingTime.compareTo(timer2.remainingTime)
                } else {
                    it
                }
            }
    }
}
