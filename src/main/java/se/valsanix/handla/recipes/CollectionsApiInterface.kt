/*
 * Retrofit declaration of the recipe service's folder endpoints: listing folders, reading and
 * adding folder items, and creating, renaming, sharing and deleting folders. Each call is a
 * suspend function returning a Retrofit Response, so HTTP error statuses come back as unsuccessful
 * responses rather than exceptions. Each call also sends api-version, which defaults to 3.
 */
package se.valsanix.handla.recipes

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import se.valsanix.handla.recipes.api2.Folders

interface CollectionsApiInterface {

    @GET("recipeservice/v1/folders/all")
    suspend fun getAllFolders(
        @Query("api-version") apiVersion: Int = 3,
    ): Response<Folders.AllFolders>

    /**
     * Uses the same path as getAllFolders. The added recipeId query is the only difference, and
     * the body is parsed as AllFoldersWithRecipe instead.
     */
    @GET("recipeservice/v1/folders/all")
    suspend fun getAllFoldersWithRecipe(
        @Query("recipeId") recipeId: Long,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<Folders.AllFoldersWithRecipe>

    /**
     * This is the only request here that sends the Custom-Cache-Control header, with the value
     * 600.
     */
    @Headers("Custom-Cache-Control: 600")
    @GET("recipeservice/v1/folders/{folderId}/items")
    suspend fun getFolderItems(
        @Path("folderId") id: Long,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<List<Folders.FolderItem>>

    @POST("recipeservice/v1/folders")
    suspend fun postFolder(
        @Body body: Folders.CreateFolder,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<Folders.Folder>

    /**
     * A Void response has no body, so callers can learn the outcome only from the status in
     * Response.
     */
    @DELETE("recipeservice/v1/folders/{folderId}")
    suspend fun deleteFolder(
        @Path("folderId") id: Long,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<Void>

    @DELETE("recipeservice/v1/folders/{folderId}/recipes/{recipeId}")
    suspend fun deleteRecipeInFolder(
        @Path("folderId") id: Long,
        @Path("recipeId") recipeId: Long,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<Void>

    @PUT("recipeservice/v1/folders/{folderId}")
    suspend fun putFolder(
        @Path("folderId") id: Long,
        @Body body: Folders.UpdateFolderName,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<Void>

    @POST("recipeservice/v1/folders/{folderId}/share")
    suspend fun postShareStatus(
        @Path("folderId") id: Long,
        @Body body: Folders.UpdateFolderShared,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<Void>

    /**
     * Returns a list of FolderItem parsed from the response body, the same type that
     * getFolderItems returns.
     */
    @POST("recipeservice/v1/folders/{folderId}/items")
    suspend fun postFolderItems(
        @Path("folderId") id: Long,
        @Body body: Folders.AddRecipeToFolder,
        @Query("api-version") apiVersion: Int = 3,
    ): Response<List<Folders.FolderItem>>
}
