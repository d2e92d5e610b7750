package stubs

import java.io.File
import java.security.MessageDigest
import org.json.JSONObject

/**
 * The update server (paths after "/update"): /download/latest.json describes the release of
 * data/update/release.json with its file's URL, size and SHA-256 worked out from the file when
 * asked; /download/<file> serves that file. No release file means no update: 404, as the app reads it.
 */
internal class UpdateServer(private val stubs: StubServer) {

    fun handle(call: Call, path: String) {
        val name = path.removePrefix("/download/")
        if (!path.startsWith("/download/")) return call.text(404, "Not found")
        if (name == "latest.json") return latest(call)
        val file = File(stubs.dataDir, "update/$name")
        if (!StubServer.SAFE_NAME.matches(name) || name == "release.json" || !file.isFile) {
            return call.text(404, "No file $name")
        }
        call.send(200, file.readBytes(), "application/vnd.android.package-archive")
    }

    private fun latest(call: Call) {
        val release = stubs.json("update/release.json")
        val file = File(stubs.dataDir, "update/" + release.getString("file"))
        if (!file.isFile) return call.text(404, "No release published")
        val bytes = file.readBytes()
        val sha256 = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        val url = "${stubs.baseUrl}/update/download/${file.name}"
        call.json(200, JSONObject()
            .put("version", release.getString("version"))
            .put("url", url)
            .put("size", bytes.size)
            .put("sha256", sha256)
            .put("notes", release.optString("notes")))
    }
}
