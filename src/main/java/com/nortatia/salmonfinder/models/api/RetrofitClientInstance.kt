package com.nortatia.salmonfinder.models.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientInstance {
    // The system property salmonfinder.api.url points the app at another server, such as the
    // stand-in in stubs/.
    private val BASE_URL = System.getProperty("salmonfinder.api.url", "https://api.rivercount.example/v1/")

    /**
     * Built lazily on first access and shared afterwards; lazy is synchronized by default, so
     * concurrent first calls get one instance.
     */
    val instance: ApiService by lazy { // Singleton instance created when first accessed
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()) // Use Gson for JSON parsing
            .build()
        // BASE_URL must end with a slash, or Retrofit rejects it and the relative paths fail.
        retrofit.create(ApiService::class.java)
    }
}
