package se.valsanix.handla.recipes.recipecollectiondetail

// Requests the page that starts at the given index whenever it lies on a page boundary of 20 items
internal suspend fun paginate(index: Int, onPagination: (Int) -> Unit) {
    // Index 40 requests page 2, index 41 requests nothing, and index 0 requests page 0.
    if (index % 20 == 0) {
        onPagination(index / 20)
    }
}
