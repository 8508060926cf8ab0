/*
 * Runs as a WorkManager job that reads the saved user JSON under the key UserData and finds that
 * user's taluka in the bundled taluka_list.json asset. From the match, it sets the Firebase
 * Analytics user properties district and actual_city. readAssetFile supplies the asset text. Any
 * exception inside the try yields Result.failure.
 */
package com.alvovan.adbanao.app

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.alvovan.adbanao.model.TalukaDistrict
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.util.getStringValue

import java.lang.reflect.Type

class FirebaseUserPropertySetWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {


    override fun doWork(): Result {

        val mUserData =
            getStringValue("UserData")
        // This value is parsed before the try block, so the catch below does not cover this step.
        val user: UploadBrandDetailsModel =
            Gson().fromJson(
                mUserData,
                UploadBrandDetailsModel::class.java
            )

        try {
            val typeTalukaDistrictList: Type = object : TypeToken<MutableList<TalukaDistrict>>() {}.type
            val talukaList =
                Gson().fromJson<MutableList<TalukaDistrict>>(readAssetFile("taluka_list.json"), typeTalukaDistrictList)


            Log.d(
                "firebase_city",
                "taluka added work started: " + user.taluka_id
            )
            // The lookup compares ids as text. For example, a taluka_id of 42 matches an entry
            // whose id is "42".
            val talukaName = talukaList.find{ it.getTalukaId() == user.taluka_id?.toString() }
            // When there is no match, no property is set and the job still succeeds.
            if(talukaName != null){
                val districtName = talukaName.getDistrictName()
                val actualCityName = talukaName.getTalukaName()
                val analytics = FirebaseAnalytics.getInstance(context)
                // Each property is set only when its value is non-null.
                districtName?.let { analytics.setUserProperty("district", it) }
                actualCityName?.let { analytics.setUserProperty("actual_city", it) }
                Log.d(
                    "firebase_city",
                    "firebase city set to "+ talukaName.getTalukaName()
                )

            }

            return Result.success()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("language_log", "error occur ", e)
            return Result.failure()
        }

    }

     /**
      * Reads the whole asset as UTF-8 text. The use call closes the reader, and with it the
      * stream, even if reading throws.
      */
     fun readAssetFile(fileName: String): String {
        val inputStream = applicationContext.assets.open(fileName)
        return inputStream.bufferedReader().use { it.readText() }
    }


}
