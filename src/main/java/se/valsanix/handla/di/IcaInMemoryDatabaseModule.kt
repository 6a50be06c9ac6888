/*
 * Dagger module that supplies one in-memory Room database per component and exposes its two
 * recipe-collection DAOs from that same instance.
 */
package se.valsanix.handla.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import se.valsanix.handla.IcaInMemoryDatabase
import se.valsanix.handla.recipes.db.RecipeCollectionItemsDao
import se.valsanix.handla.recipes.db.RecipeCollectionsDao

@Module
object IcaInMemoryDatabaseModule {

    @Provides
    @Singleton
    fun icaInMemoryDatabaseModule(context: Context): IcaInMemoryDatabase {
        // The data lives only in memory and is lost when the process ends.
        return Room.inMemoryDatabaseBuilder(context, IcaInMemoryDatabase::class.java)
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun recipeCollectionsDao(icaDatabase: IcaInMemoryDatabase): RecipeCollectionsDao {
        return icaDatabase.recipeCollectionsDao()
    }

    @Provides
    @Singleton
    fun recipeCollectionsItemDao(icaDatabase: IcaInMemoryDatabase): RecipeCollectionItemsDao {
        return icaDatabase.recipeCollectionItemsDao()
    }
}
