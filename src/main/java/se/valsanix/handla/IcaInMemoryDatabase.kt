/*
 * Second Room database class, exposing DAOs only for recipe collections and their items.
 */
package se.valsanix.handla

import androidx.room.RoomDatabase
import se.valsanix.handla.recipes.db.RecipeCollectionItemsDao
import se.valsanix.handla.recipes.db.RecipeCollectionsDao

abstract class IcaInMemoryDatabase : RoomDatabase() {
      abstract fun recipeCollectionsDao(): RecipeCollectionsDao
      abstract fun recipeCollectionItemsDao(): RecipeCollectionItemsDao
  }
