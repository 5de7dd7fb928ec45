/*
 * Runs network commands off the main thread over OkHttp and reports each outcome to its
 * NetworkReaction on the main thread. A 401 is handled as the command's AuthErrorBehavior says.
 */
package ru.quarevio.android.network

import android.os.Handler
import android.os.Looper
import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.network.NetworkHelper
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import ru.quarevio.android.network.commands.NetworkCommand
import ru.quarevio.android.network.commands.authtoken.AuthTokenRenewCommand
import ru.quarevio.android.network.commands.graphql.base.BaseWarpGraphQlCommandWithAttachment

private const val HTTP_UNAUTHORIZED = 401

private val JSON = "application/json; charset=utf-8".toMediaType()

/**
 * The NetworkHelper parameter makes sure that NetworkConfig is set up before any command runs.
 */
@AppLevel
class AsyncHelper @Inject constructor(
    private val okHttpClient: OkHttpClient,
    @Suppress("unused") networkHelper: NetworkHelper,
) {

    // An unbounded cached pool: each command gets an idle or a new thread, so concurrent commands
    // never wait in a queue.
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    // Posts outcomes back to the main looper, where NetworkReaction receives them.
    private val mainThread = Handler(Looper.getMainLooper())

    fun <T> executeNetworkCommand(command: NetworkCommand<T>, callback: NetworkReaction<T>) {
        executor.execute {
            // Any Throwable, including parse failures and errors from renewal, is caught here and
            // delivered to onError; only this first attempt may renew the token.
            val result = runCatching { execute(command, renewOnAuthError = true) }
            mainThread.post {
                result.fold({ callback.onSuccess(it) }, { callback.onError(it) })
            }
        }
    }

    // Sends the command synchronously on the calling thread and returns its parsed answer.
    // renewOnAuthError limits renewal to one round, so the command is sent at most twice.
    private fun <T> execute(command: NetworkCommand<T>, renewOnAuthError: Boolean): T {
        // The credential is read before sending, so a failed renewal expires the one this request
        // actually used.
        val credential = NetworkConfig.getUserHelper().obtainCredential()
        val request = Request.Builder().url(command.link).apply {
            command.headers.forEach { (name, value) -> header(name, value) }
            // Without a post call OkHttp sends a GET with no body.
            if (command.type == NetworkCommand.RequestType.POST) {
                post(requestBody(command))
            }
        }.build()
        okHttpClient.newCall(request).execute().use { response ->
            if (response.code == HTTP_UNAUTHORIZED && renewOnAuthError) {
                when (command.getAuthErrorBehavior()) {
                    NetworkCommand.AuthErrorBehavior.DEFAULT -> {
                        // The renew command runs without renewal of its own, so a 401 on it cannot
                        // recurse; an exception from it counts as false.
                        if (runCatching { execute(AuthTokenRenewCommand(), renewOnAuthError = false).success }.getOrDefault(false)) {
                            // The retry passes false, so a second 401 falls through to the
                            // unsuccessful-response error.
                            return execute(command, renewOnAuthError = false)
                        }
                        // After expiring the credential, execution continues, so the 401 still
                        // throws below.
                        NetworkConfig.getUserHelper().expireCredential(credential)
                    }
                }
            }
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code} ${response.message} for ${command.link}")
            }
            // The whole body is read as a string before parsing.
            return command.getParser().parse(response.body!!.string())
        }
    }

    /**
     * A command with an attachment goes as a GraphQL multipart request, any other as its body.
     */
    private fun requestBody(command: NetworkCommand<*>): RequestBody {
        if (command !is BaseWarpGraphQlCommandWithAttachment<*>) {
            return command.body.toRequestBody(JSON)
        }
        val file = File(command.getFilePath())
        val operations = JSONObject(command.body)
        // The file variable is set to null in operations, and the map part points file part "0" at
        // variables.file, following the GraphQL multipart request convention; a body without a
        // variables object throws JSONException here.
        operations.getJSONObject("variables").put("file", JSONObject.NULL)
        return MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("operations", operations.toString())
            .addFormDataPart("map", JSONObject().put("0", JSONArray().put("variables.file")).toString())
            .addFormDataPart("0", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
    }
}
