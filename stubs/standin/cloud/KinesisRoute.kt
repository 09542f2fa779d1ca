/*
 * Stand-in for Amazon Kinesis Data Streams' PutRecords, where RazerAnalyticsWorker's AmazonKinesisClient
 * (AWS SDK for Java 1.12) sends the usage events when the `cloud.base.url` setting points it here. The
 * client posts `X-Amz-Target: Kinesis_20131202.PutRecords` in the JSON 1.1 protocol's CBOR form
 * (application/x-amz-cbor-1.1; plain JSON with base64 Data when the SDK's CBOR is turned off) and signs
 * with session credentials: those AnalyticsTokenRoute issued are accepted, others refused (403). It keeps
 * each record's data per stream and answers every record with its sequence number and shard, as the SDK's
 * PutRecordsResultJsonUnmarshaller reads them.
 */
package standin.cloud

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class KinesisRoute : CloudRoute {

    override fun answer(request: CloudRequest): CloudAnswer? {
        if (request.method != "POST" || request.headers.getFirst("X-Amz-Target") != "Kinesis_20131202.PutRecords") return null
        val contentType = request.headers.getFirst("Content-Type").orEmpty()
        val mapper = ObjectMapper(if ("cbor" in contentType) CBORFactory() else JsonFactory())
        val accessKeyId = request.headers.getFirst("Authorization").orEmpty().substringAfter("Credential=").substringBefore('/')
        val sessionToken = AnalyticsTokenRoute.issued[accessKeyId]
        if (sessionToken == null || sessionToken != request.headers.getFirst("X-Amz-Security-Token")) {
            val error = mapOf("__type" to "UnrecognizedClientException", "message" to "The security token included in the request is invalid.")
            return CloudAnswer(403, contentType, mapper.writeValueAsBytes(error))
        }
        val body = mapper.readTree(request.body)
        val stream = records.getOrPut(body.path("StreamName").asText()) { Collections.synchronizedList(mutableListOf()) }
        val answers = body.path("Records").map { record ->
            synchronized(stream) {
                stream.add(record.path("Data").binaryValue())
                mapOf("SequenceNumber" to stream.size.toString(), "ShardId" to "shardId-000000000000")
            }
        }
        return CloudAnswer(200, contentType, mapper.writeValueAsBytes(mapOf("FailedRecordCount" to 0, "Records" to answers)))
    }

    companion object {
        /** The data of every record accepted so far, by stream name, in order. */
        val records: MutableMap<String, MutableList<ByteArray>> = ConcurrentHashMap()
    }
}
