/*
 * Stands in for the servers the app talks to that can't be had here: YouTube (a video's title,
 * author, thumbnail and timed captions) and the summary service (summaries, Q&A, quiz, mind map,
 * flash cards, chat). A small HTTP server on this machine (JDK httpserver + Gson): videos come from
 * the files in videos/ beside this one; every other answer is computed from the captions sent
 * (CaptionText). Errors are HTTP 4xx/5xx with {"status": code, "message": "..."}.
 * Start: StandInServer.start() from code, or main() (args: [port], default 8765).
 */
package standin.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Runs one loopback HTTP server per JVM, with its closer stored in the system properties under a
 * lock on that properties object, so start and stop act on the same instance. handle routes each
 * request by method and slash-trimmed path: GET video/<id> builds JSON from a stored video file
 * plus a thumbnail URL on the request's Host, GET thumb/<id>.png serves a PNG, and each POST path
 * in POSTS wraps answer's output as status and data. answer treats missing or non-primitive fields
 * as empty strings and rejects empty captions before it picks a feature. An HttpError becomes its
 * own status, any other exception becomes a 500, and the exchange is closed in every case.
 */
object StandInServer {
    /** Kept in the system properties so that one server serves the whole JVM (test sandboxes too). */
    private const val KEY = "standin.server.instance"
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    private class HttpError(val code: Int, message: String) : Exception(message)

    /** Starts the server once; a second start in the same JVM keeps the running one. */
    fun start(port: Int = 8765) {
        synchronized(System.getProperties()) {
            if (System.getProperties()[KEY] != null) return
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            server.createContext("/") { handle(it) }
            server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "standin-server").apply { isDaemon = true } }
            server.start()
            // an AutoCloseable (a class every class loader shares) that stops it
            System.getProperties()[KEY] = AutoCloseable { server.stop(0) }
        }
    }

    fun stop() {
        synchronized(System.getProperties()) { (System.getProperties().remove(KEY) as AutoCloseable?)?.close() }
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/')
            val method = ex.requestMethod
            when {
                method == "GET" && path.startsWith("video/") -> send(ex, 200, video(path.removePrefix("video/"), ex))
                method == "GET" && path.startsWith("thumb/") && path.endsWith(".png") -> {
                    if (videoJson(path.removePrefix("thumb/").removeSuffix(".png")) == null) throw HttpError(404, "Unknown video")
                    // Every known id gets this same image, unlike YouTube, where each video has
                    // its own thumbnail.
                    val png = resource("thumb.png") ?: throw HttpError(404, "No thumbnail")
                    ex.responseHeaders.add("Content-Type", "image/png")
                    ex.sendResponseHeaders(200, png.size.toLong())
                    ex.responseBody.use { it.write(png) }
                }
                method == "POST" && path in POSTS -> send(ex, 200, JsonObject().apply {
                    addProperty("status", 200)
                    add("data", answer(path, body(ex)))
                })
                path in POSTS || path.startsWith("video/") -> throw HttpError(405, "Method not allowed")
                else -> throw HttpError(404, "Not found: /$path")
            }
        } catch (e: HttpError) {
            error(ex, e.code, e.message ?: "")
        } catch (e: Exception) {
            error(ex, 500, e.toString())
        } finally {
            ex.close()
        }
    }

    private val POSTS = setOf("summary", "summary/qa", "quiz", "mindmap", "flashcards", "chat")

    private fun answer(path: String, body: JsonObject): JsonObject {
        fun str(name: String) = body.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        fun count(default: Int) = (body.get("count")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0)
            .let { if (it <= 0) default else minOf(it, 50) }
        val captions = str("captions")
        val text = CaptionText(captions, str("title"))
        if (text.sentences.isEmpty()) throw HttpError(400, "The captions are empty: nothing to work from")
        val lang = (if (path.startsWith("summary")) str("translate") else str("lang")).ifBlank { "en" }
        val note = if (lang.lowercase().startsWith("en")) "" else "[Requested language: $lang]\n"
        val data = JsonObject()
        when (path) {
            "summary" -> {
                val style = str("style").ifBlank { "brief_summary" }
                data.addProperty("content", note + text.summary(style))
                data.addProperty("feature", style)
                data.addProperty("language", lang)
            }
            "summary/qa" -> data.add("questionAnswers", gson.toJsonTree(
                text.questionAnswers(5).mapIndexed { i, (q, a) ->
                    mapOf("id" to i + 1, "question" to (if (i == 0) note else "") + q, "answer" to a)
                }))
            "quiz" -> data.add("quizs", gson.toJsonTree(text.quiz(count(5)).mapIndexed { i, (q, answers, correct) ->
                mapOf("question" to (if (i == 0) note else "") + q, "answers" to answers, "correct" to correct)
            }))
            "mindmap" -> data.add("mindMap", gson.toJsonTree(mapOf(
                "title" to str("title").ifBlank { "Video" } + if (note.isEmpty()) "" else " " + note.trim(),
                "children" to text.mindMap(5).map { (branch, leaves) ->
                    mapOf("title" to branch, "children" to leaves.map { mapOf("title" to it, "children" to emptyList<Any>()) })
                })))
            "flashcards" -> data.add("flashCards", gson.toJsonTree(text.flashCards(count(10)).mapIndexed { i, (f, b) ->
                mapOf("front" to f, "back" to (if (i == 0) note else "") + b)
            }))
            "chat" -> {
                val message = str("message")
                if (message.isBlank()) throw HttpError(400, "The message is empty")
                data.addProperty("reply", note + text.reply(message))
            }
        }
        return data
    }

    private fun video(id: String, ex: HttpExchange): JsonObject {
        val json = videoJson(id) ?: throw HttpError(404, "Unknown video: $id")
        val file = JsonParser.parseString(json).asJsonObject
        val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}"
        return JsonObject().apply {
            addProperty("videoId", id)
            add("title", file.get("title"))
            add("author", file.get("author"))
            addProperty("thumbnail", "http://$host/thumb/$id.png")
            add("captions", file.get("captions"))
        }
    }

    /** A video file: from the directory in -Dstandin.videos, the class path, or stubs/ under the working directory. */
    private fun videoJson(id: String): String? {
        if (!Regex("[\\w-]{1,32}").matches(id)) return null
        System.getProperty("standin.videos")?.let { File(it, "$id.json") }?.takeIf { it.isFile }?.let { return it.readText() }
        return resource("videos/$id.json")?.toString(Charsets.UTF_8)
    }

    private fun resource(name: String): ByteArray? =
        StandInServer::class.java.getResourceAsStream("/standin/server/$name")?.use { it.readBytes() }
            ?: File("stubs/standin/server/$name").takeIf { it.isFile }?.readBytes()

    private fun body(ex: HttpExchange): JsonObject = try {
        JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
    } catch (e: Exception) {
        throw HttpError(400, "The body is not a JSON object")
    }

    private fun error(ex: HttpExchange, code: Int, message: String) = try {
        send(ex, code, JsonObject().apply { addProperty("status", code); addProperty("message", message) })
    } catch (ignored: Exception) {
        // the headers were already sent
    }

    private fun send(ex: HttpExchange, code: Int, json: JsonObject) {
        val bytes = gson.toJson(json).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8765
    StandInServer.start(port)
    println("Stand-in server on http://127.0.0.1:$port/ (Ctrl-C stops it)")
    CountDownLatch(1).await()
}
