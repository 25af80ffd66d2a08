package androidx.appcompat.app

import app.country2.CountryRepository
import app.emoji.EmojiUtil
import com.telvilia.vgo.MyApplication

/**
 * A delayed start-up load of the application, posted on the IO thread: [kind] 4
 * reads the country list from the assets; any other kind publishes the emoji list to its observers.
 */
class StartupLoadTask(private val application: MyApplication, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> CountryRepository.initCountryFromFile(application)
            else -> EmojiUtil.emojiLiveData.postValue(EmojiUtil.emojiList)
        }
    }
}
