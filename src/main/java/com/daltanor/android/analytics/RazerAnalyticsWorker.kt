/*
 * Uploads analytics events stored on the device to a Kinesis stream, skipping events from the
 * current session. doWork reads its settings from the input data. It exchanges the uuid and JWT
 * for temporary AWS credentials with one POST, then loops: fetch up to 490 rows, send them as one
 * PutRecords request, and delete them once accepted. The credentials are fetched once and passed
 * to every batch. A failed send returns retry, while missing input, missing credentials or an
 * exception returns failure.
 */
package com.daltanor.android.analytics

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.services.kinesis.AmazonKinesisClient
import com.amazonaws.services.kinesis.model.PutRecordsRequest
import com.amazonaws.services.kinesis.model.PutRecordsRequestEntry
import com.daltanor.android.analytics.db.RazerAnalyticsDatabase
import com.daltanor.android.analytics.model.RazerEvent
import com.daltanor.di.NetworkModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.nio.ByteBuffer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class RazerAnalyticsWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val dao = RazerAnalyticsDatabase.getDatabase(applicationContext).razerEventDao()
        // Each of these six input keys is required, and a missing one ends the work with failure
        // before any query runs.
        val currentSessionId = inputData.getString("sessionId") ?: return Result.failure()
        val jwtToken = inputData.getString("jwtToken") ?: return Result.failure()
        val razerUUID = inputData.getString("razerUUID") ?: return Result.failure()
        val tokenURL = inputData.getString("tokenURL") ?: return Result.failure()
        val apiKey = inputData.getString("apiKey") ?: return Result.failure()
        val awsStreamName = inputData.getString("streamName") ?: return Result.failure()

        // Each query returns at most 490 rows, and each batch goes out as a single PutRecords
        // request.
        val batchSize = 490 // Limit the number of events fetched in each batch
        var offset = 0 // Offset for pagination

        try {
            var events = dao.getEventsExceptSessionPaginated(currentSessionId, batchSize, offset)

            if (events.isNotEmpty()) {
                // Credentials are requested only when at least one event is pending, so an empty
                // queue makes no network call.
                val sessionCredentials = retrieveSessionCredentials(tokenURL, apiKey, razerUUID, jwtToken)

                if (sessionCredentials == null) {
                    Log.e("RazerAnalyticsWorker", "Failed to retrieve session credentials")
                    return Result.failure()
                }

                // The loop ends once the query comes back empty. Rows of currentSessionId are
                // never fetched, so events still being recorded stay in the database.
                while (events.isNotEmpty()) {
                    // Process events in the current batch
                    Log.d("RazerAnalyticsWorker", "Processing batch with ${events.size} events")

                    val batchSentSuccessfully = sendEventsToServer(events, sessionCredentials, razerUUID, awsStreamName)
                    if (batchSentSuccessfully) {
                        // Rows are deleted only when the whole batch is accepted. If some records
                        // fail, every row of that batch stays and the whole batch is sent again on
                        // retry.
                        dao.deleteEvents(events) // Delete events after successful sending
                    } else {
                        Log.d("RazerAnalyticsWorker", "Failed to send events to server")
                        // Batches sent before this point are already deleted, so a retry resumes
                        // with the remaining rows.
                        return Result.retry()
                    }

                    // Fetch next batch
                    // Sent rows were deleted, so the next batch starts again at the front.
                    offset = 0
                    events = dao.getEventsExceptSessionPaginated(currentSessionId, batchSize, offset)
                }
            } else {
                Log.d("RazerAnalyticsWorker", "No events to send. Completed.")
            }

            return Result.success()
        } catch (e: Exception) {
            // Any exception here, including one from the database, ends with failure rather than
            // retry.
            Log.e("RazerAnalyticsWorker", "Error in RazerAnalyticsWorker doWork: ${e.message}")
            return Result.failure()
        }
    }

    /**
     * Posts {"uuid": razerUUID} with the API key and an authorizationToken of the uuid and JWT
     * joined by "&", so "u1" and "t" give "u1&t". It returns null on a non-success status or on
     * any exception.
     */
    private fun retrieveSessionCredentials(tokenURL: String, apiKey: String, razerUUID: String, jwtToken: String): BasicSessionCredentials?  {
        val client = OkHttpClient()

        try {
            // toMediaType throws IllegalArgumentException on a malformed string. A null media type
            // then builds the body without a content type.
            val mediaType = try {
                "application/json".toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
            var requestBody = JSONObject()
            requestBody.put("uuid", razerUUID)

            val request = Request.Builder().apply {
                url(tokenURL)
                method("POST", requestBody.toString().toRequestBody(mediaType))
                addHeader("X-Api-Key", apiKey)
                addHeader("authorizationToken", "${razerUUID}&${jwtToken}")
            }.build()

            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    // The reply must hold a "body" object with the three credential fields. A
                    // missing body or key throws, and the catch below turns that into null.
                    val jsonResponse = JSONObject(response.body?.string()!!)
                    val body = jsonResponse.getJSONObject("body")
                    return BasicSessionCredentials(
                        body.getString("AccessKeyId"),
                        body.getString("SecretAccessKey"),
                        body.getString("SessionToken")
                    )
                } else {
                    Log.d("RazerAnalyticsWorker", "Failed to retrieve session credentials: $response")
                    return null
                }
            }
        } catch (e: Exception) {
            Log.e("RazerAnalyticsWorker", "Error in retrieveSessionCredentials: ${e.message}")
            return null
        }
        finally {
            // This runs after every return above as well, shutting down the executor of this
            // one-off client.
            client.dispatcher.executorService.shutdown()
        }
    }

    /**
     * Maps each event to one JSON record and sends the batch. It returns true only when Kinesis
     * reports no failed records, and false on a mapping error or a send exception.
     */
    private suspend fun sendEventsToServer(
        batch: List<RazerEvent>,
        sessionCredentials: BasicSessionCredentials,
        razerUUID: String,
        awsStreamName: String
    ): Boolean {
        val config = ClientConfiguration()
        val awsCredentialsProvider: AWSCredentialsProvider = StaticCredentialsProvider(sessionCredentials)

        // A new client is built for each batch. The endpoint is overridden only when the system
        // property is set.
        val kinesisClient = AmazonKinesisClient(awsCredentialsProvider, config)
        // The cloud.base.url setting, when set, points the client at the machine that serves the cloud.
        System.getProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY)?.let { kinesisClient.setEndpoint(it) }

        // Extract the data elements
        val putRecordsRequestEntryList = try {
            batch.map { event ->
                val json = JSONObject().apply {
                    put("EventID", event.eventId)
                    // Session ids are prefixed with the uuid, so uuid "u1" and session 7 give
                    // "u1-7".
                    put("SessionID", "${razerUUID}-${event.sessionId}")
                    // Null or blank strings here and in the fields below are sent as JSON null
                    // rather than as empty text.
                    put("ProductName", if (event.productName.isNullOrBlank()) JSONObject.NULL else event.productName)
                    put("EditionName", if (event.editionName.isNullOrBlank()) JSONObject.NULL else event.editionName)
                    put("UUID", razerUUID)
                    put("UnixTimestamp", event.unixTimestamp)
                    put("EventCategory", event.eventCategory)
                    put("EventAction", if (event.eventAction.isNullOrBlank()) JSONObject.NULL else event.eventAction)
                    put("EventLabel", if (event.eventLabel.isNullOrBlank()) JSONObject.NULL else event.eventLabel)
                    // An eventValue of -99 is sent as null; any other value, including 0, is sent
                    // as is.
                    put("EventValue", if (event.eventValue == -99) JSONObject.NULL else event.eventValue)
                    // An empty dimensions object is sent as null.
                    put("EventDimensions", if (event.eventDimensions.length() == 0) JSONObject.NULL else event.eventDimensions)
                }
                PutRecordsRequestEntry().apply {
                    setData(ByteBuffer.wrap(json.toString().toByteArray()))
                    // Every record shares the uuid as partition key, so all of a device's records
                    // land on the same shard.
                    partitionKey = razerUUID
                }
            }
        } catch (e: Exception) {
            Log.e("RazerAnalyticsWorker", "Error mapping events to Kinesis entries", e)
            return false
        }

        val putRecordsRequest = PutRecordsRequest().apply {
            setStreamName(awsStreamName)
            setRecords(putRecordsRequestEntryList)
        }

        // putRecords is a blocking call, so it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                // A null failedRecordCount is treated as zero failures.
                val putRecordResult = kinesisClient.putRecords(putRecordsRequest)
                Log.e("RazerAnalyticsWorker", "putRecordResult = $putRecordResult")
                (putRecordResult.failedRecordCount ?: 0) == 0
            } catch (e: Exception) {
                Log.e("RazerAnalyticsWorker", "Error sending record", e)
                false
            }
        }
    }
}
