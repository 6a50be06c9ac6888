package se.valsanix.handla.stores

private class StoreSelectAction(
    private val viewModel: FavoriteStoresOnboardingViewModel
) : (Int) -> Unit {

    /**
     * Forwards the tapped row's index to the view model.
     */
    override fun invoke(index: Int) {
        viewModel.select(index)
    }
}
