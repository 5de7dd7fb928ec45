/*
 * Reads a multipart/form-data body into its parts, by part name.
 */
package backend

/**
 * Decodes bytes as ISO-8859-1, one char per byte, so part contents survive the round trip
 * unchanged.
 */
object Multipart {

    fun parse(contentType: String, body: ByteArray): Map<String, ByteArray> {
        val boundary = "--" + contentType.substringAfter("boundary=").trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        return text.split(boundary).drop(1).filter { !it.startsWith("--") }.associate { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val name = Regex("""name="([^"]*)"""").find(headers)?.groupValues?.get(1).orEmpty()
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }
}
