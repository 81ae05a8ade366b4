package com.norvirex.norvirex.insights

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norvirex.norvirex.NorviRex
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The server of the payment tests: each path (matched by a part of it) answers with the "data"
 * the test gives; every request is kept. Start it before the app starts (it sets norvirex.api.url).
 */
class PaymentTestServer {
    private val server = MockWebServer()
    val answers = LinkedHashMap<String, String>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val key = answers.keys.lastOrNull { request.path!!.contains(it) }
                    ?: return MockResponse().setBody("""{"status":false,"error":{"code":404,"message":"No answer for ${request.path}"}}""")
                return MockResponse().setBody("""{"status":true,"data":${answers[key]}}""")
            }
        }
        server.start()
        System.setProperty("norvirex.api.url", server.url("/").toString())
    }

    /** The last request whose path holds this part, or null. */
    fun last(pathPart: String): RecordedRequest? = requests.lastOrNull { it.path!!.contains(pathPart) }

    /** The JSON body of the last request to this path. */
    fun body(pathPart: String): JsonObject = JsonParser.parseString(last(pathPart)!!.body.clone().readUtf8()).asJsonObject

    fun shutdown() = server.shutdown()

    companion object {
        /** Runs the main looper until the condition holds (server answers arrive on it), or 5 s pass. */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps the row at this position of the list (laid out first when it has not been). */
        fun tapRow(list: RecyclerView, position: Int) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 720, list.measuredHeight)
            val row = list.getChildAt(position)
            val x = row.left + row.width / 2f
            val y = row.top + row.height / 2f
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun login(email: String = "asha@mail.example", mobile: String = "9876543210") {
            NorviRex.getInstance().saveCurrentUser(JsonParser.parseString(
                """{"user_id":7,"name":"Asha","email":"$email","mobile":"$mobile","country_id":1,"country_code":"+91","is_pro":0,"access_token":"tok-7"}"""
            ).asJsonObject)
        }
    }
}
