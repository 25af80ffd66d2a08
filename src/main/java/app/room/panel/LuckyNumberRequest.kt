/*
 * Issues the lucky number call with an empty base request and ignores its result.
 */
package app.room.panel

import y8.LuckyNumberCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers

suspend fun luckyNumberRequest() {
    b_2.o(Dispatchers.IO, "luckyNumber", LuckyNumberCall(BaseRequestEmpty(), null))
}
