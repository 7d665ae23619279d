/*
 * Declares the suspend HTTP calls that Retrofit turns into requests. Each returns a Response, so
 * callers check the status before reading the Gson-filled body.
 */
package com.nortatia.salmonfinder.models.api

import com.nortatia.salmonfinder.models.json.JSONLocationDetail
import com.nortatia.salmonfinder.models.json.JSONLocationsSummary
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * Retrofit leaves a null speciesId out of the query string, so null asks for every species.
     */
    @GET("locations")
    suspend fun getLocations(
        @Query("year") year: Int,
        @Query("species") speciesId: String?
    ): Response<JSONLocationsSummary>

    @GET("locations/{locationId}")
    suspend fun getLocationDetails(
        @Path("locationId") locationId: Int,
        @Query("year") year: Int
    ): Response<JSONLocationDetail>
}
