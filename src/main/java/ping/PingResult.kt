package ping

import android.content.Context
import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The round trip of one request to a server, in milliseconds. */
class PingResult {
    /** 0 until a ping has answered. */
    var time: Long = 0

    companion object {
        private const val TIMEOUT_MS = 2000

        /**
         * Times one HEAD request to url. It blocks, so callers run it off the main thread; a
         * server that does not answer leaves time at 0.
         */
        @JvmStatic
        fun ping(url: URL, context: Context): PingResult {
            val result = PingResult()
            val start = System.nanoTime()
            try {
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                connection.requestMethod = "HEAD"
                connection.responseCode
                connection.disconnect()
                result.time = (System.nanoTime() - start) / 1_000_000
            } catch (e: IOException) {
                Log.e("PingResult", "ping ${context.packageName}: ${e.message}")
            }
            return result
        }
    }
}
