package se.valsanix.handla.network.shoppinglistlogging

/** The kinds of event the app logs to New Relic; message is the event's message attribute. */
enum class LogEventType(val message: String) {
    ShoppingListSyncProblem("Shopping list sync problem"),
    ShoppingListPullSuccess("Shopping list pull success"),
    ShoppingListPullFail("Shopping list pull fail"),
    ShoppingListAddItems("Shopping list add items"),
    ShoppingListRemoveItems("Shopping list remove items"),
    ShoppingListsDelete("Shopping lists delete"),
    ShoppingListCreate("Shopping list create"),
    FavoriteStoreSave("Duplicate favorite store on save"),
    FavoriteStoreReplace("Duplicate favorite store on replace"),
    FavoriteStoreReorder("Duplicate favorite store on reorder"),
}
