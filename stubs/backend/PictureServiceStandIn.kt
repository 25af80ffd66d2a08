// Stand-in for the backend's PictureService (com.telvilia.appbase.repository.picture.PictureService), part
// of the backend stand-in (Backend.kt): each user's photo wall as the user adds (an uploaded picture's URL,
// UploadServiceStandIn), orders and deletes its pictures, and who liked a user's photos; and the pictures its data
// file names (banners, games, gifts, props, emotions, faces, ...) at their paths, each a plain square of its own colour.
package backend

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object PictureServiceStandIn : StandIn {
    /** How many pictures a wall holds. */
    private const val MAX_PICTURES = 9

    /** Each user's pictures, in their order (UserPicture's fields); the ids of those who liked a user's photos. */
    val walls = ConcurrentHashMap<Long, MutableList<MutableMap<String, Any>>>()
    val likers = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val nextId = AtomicLong(1)

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/picture/getUserPictures" to ::getPictures,
        "user/picture/addUserPicture" to ::add,
        "user/picture/deletePicture" to ::delete,
        "user/picture/updatePictureSort" to ::sort,
        "user/picture/addUserPictureLikeRecord" to ::like,
    )

    private fun wall(uid: Long) = walls.getOrPut(uid) { java.util.Collections.synchronizedList(mutableListOf()) }

    private fun getPictures(call: Call): Any {
        call.user
        val list = wall(call.text("targetUserId").toLong()).toList()
        return mapOf("userPictures" to list, "displayCount" to list.size, "maxPictureCount" to MAX_PICTURES, "totalPictureCount" to list.size)
    }

    private fun add(call: Call): Any {
        val uid = call.user.get("id").asLong
        val url = call.text("pictureUrl").takeIf { it.isNotBlank() } ?: throw ApiError(Backend.BAD_REQUEST, "pictureUrl is empty")
        val wall = wall(uid)
        synchronized(wall) {
            if (wall.size >= MAX_PICTURES) throw ApiError(Backend.BAD_REQUEST, "the photo wall is full")
            wall += mutableMapOf("id" to nextId.getAndIncrement(), "likeCount" to 0, "pictureThumbUrl" to url, "pictureUrl" to url,
                "showType" to 1, "sort" to wall.size, "status" to 2, "userId" to uid)
        }
        return mapOf("success" to true)
    }

    private fun delete(call: Call): Any {
        val id = call.text("pictureId").toLong()
        val wall = wall(call.user.get("id").asLong)
        return mapOf("success" to synchronized(wall) { wall.removeIf { it["id"] == id }.also { wall.forEachIndexed { i, p -> p["sort"] = i } } })
    }

    /** Puts the caller's pictures in the order the sorts give; pictures not named keep their place after them. */
    private fun sort(call: Call): Any {
        val sorts = call.request.getAsJsonArray("userPictureSorts")?.associate { it.asJsonObject.get("pictureId").asLong to it.asJsonObject.get("sort").asInt }
            ?: throw ApiError(Backend.BAD_REQUEST, "userPictureSorts is missing")
        val wall = wall(call.user.get("id").asLong)
        synchronized(wall) {
            val ordered = wall.sortedBy { sorts[it["id"]] ?: Int.MAX_VALUE }
            wall.clear()
            wall += ordered
            wall.forEachIndexed { i, p -> p["sort"] = i }
        }
        return mapOf("success" to true)
    }

    /** The caller likes (or no longer likes) the photos of userId; answers their like count. */
    private fun like(call: Call): Any {
        val me = call.user.get("id").asLong
        val target = call.text("userId").toLong()
        val set = likers.getOrPut(target) { ConcurrentHashMap.newKeySet() }
        if (call.request.get("likeOrNot")?.asBoolean == true) set += me else set -= me
        return mapOf("pictureLikedCount" to set.size)
    }

    /** The paths of the pictures the data file names. */
    private val named by lazy { Regex("\"https?://[^/\"]+/([^\"?]+\\.png)\"").findAll(Backend.catalog.toString()).map { it.groupValues[1] }.toSet() }

    /** Serves the data file's picture at [path]; false when it names none there. */
    fun media(exchange: HttpExchange, path: String): Boolean {
        if (path !in named) return false
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, path.hashCode() and 0xffffff)
        // A game's icon is its tile, a button with no word beside it: its title, one word a line, dark on a light colour.
        GameServiceStandIn.iconTitle(path)?.let { title -> image.createGraphics().apply {
            color = if (java.awt.Color(image.getRGB(0, 0)).run { red * 299 + green * 587 + blue * 114 } > 128000) java.awt.Color.BLACK else java.awt.Color.WHITE
            title.split(" ").forEachIndexed { i, word -> drawString(word, 4, 26 + 14 * i) }
        }.dispose() }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        Backend.log("${exchange.requestMethod} /$path -> picture")
        return true
    }
}
