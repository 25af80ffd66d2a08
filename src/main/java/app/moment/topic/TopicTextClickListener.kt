/*
 * A single click listener whose four untyped arguments are cast differently for each type. Type 0
 * reveals a topic's description in a list row. Type 1 applies a chosen track to a media3 Player.
 * Type 2 starts a file-message download. Any other type plays a local video or downloads it. The
 * two secondary constructors put a path, a holder, a message and an IM element in the right slots
 * and fix the type at 2 or 3. A wrong pairing of type and arguments fails with a
 * ClassCastException on click.
 */
package app.moment.topic

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Player
import androidx.media3.ui.TrackSelectionList
import androidx.media3.ui.TrackListItem
import app.countdown.DelayedTask
import app.im.message.FileDownloadCallback
import app.im.message.FileMessageHolder
import chat.viewholder.MediaMessageHolder
import app.im.message.VideoDownloadCallback
import ui.MessageItem
import com.google.common.collect.ImmutableList
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.vgo.R
import com.tencent.imsdk.v2.V2TIMFileElem
import com.tencent.imsdk.v2.V2TIMVideoElem
import java.io.File

/**
 * Shared click listener; [type] selects the action and how the four arguments are read.
 */
class TopicTextClickListener(
    private val source: Any?,
    private val holder: Any?,
    private val item: Any?,
    private val element: Any?,
    private val type: Int
) : View.OnClickListener {

    /**
     * The path becomes source, the message becomes item and the file element becomes element.
     */
    constructor(
        holder: FileMessageHolder,
        message: MessageItem,
        fileMessageElem: V2TIMFileElem,
        path: String
    ) : this(path, holder, message, fileMessageElem, 2)

    /**
     * Type 3 has no case of its own, so these clicks reach the else branch.
     */
    constructor(
        holder: MediaMessageHolder,
        path: String,
        message: MessageItem,
        videoMessageElem: V2TIMVideoElem,
        flags: Int
    ) : this(path, holder, message, videoMessageElem, 3)

    override fun onClick(v: View?) {
        when (type) {
            // shows the topic description the first time the name is tapped
            0 -> {
                // A null source, which the adapter passes for a missing or blank description,
                // makes the tap do nothing.
                val source = source as String?
                if (source != null) {
                    val adapter = holder as TopicListAdapter
                    val topic = item as MomentTopicInfo
                    // Only the first tap acts; adding the id also makes later binds of this row
                    // show the description.
                    if (!adapter.topicIds.contains(topic.id)) {
                        adapter.topicIds.add(topic.id)
                        val binding = element as e1_2
                        val textView = binding.g as TextView
                        textView.visibility = View.VISIBLE
                        textView.text = source
                    }
                }
            }

            // applies the chosen track to the player
            1 -> {
                val trackAdapter = source as TrackSelectionList
                val player = holder as Player
                // Unless the player reports command 29 as available, nothing changes and the
                // settings window stays open.
                if (player.isCommandAvailable(29)) {
                    val builder = player.trackSelectionParameters.buildUpon()
                    val track = element as TrackListItem
                    val trackIndices = ImmutableList.of(track.trackIndex)
                    val trackGroup = item as TrackGroup
                    // The override limits the group to the chosen index, and the track type of
                    // that group is re-enabled in case it had been disabled.
                    player.setTrackSelectionParameters(builder.setOverrideForType(TrackSelectionOverride(trackGroup, trackIndices)).setTrackTypeDisabled(track.trackGroup.mediaTrackGroup.type, false).build())
                    val trackName = track.trackName
                    // Only when trackAdapter.listKind is 0 is the chosen track name written into slot 1
                    // of that string array; other values change the player only.
                    when (trackAdapter.listKind) {
                        0 -> {
                            @Suppress("UNCHECKED_CAST")
                            (trackAdapter.controls.settingsAdapter.subTexts as Array<String>)[1] = trackName
                        }

                        else -> {
                        }
                    }
                    // The window closes only after a track has been applied.
                    trackAdapter.controls.settingsWindow.dismiss()
                }
            }

            // downloads the file of a file message
            2 -> {
                val fileMessageHolder = holder as FileMessageHolder
                val message = item as MessageItem
                // The status and progress views are updated before the download starts, so the row
                // shows its downloading state at once.
                message.status = 4
                fileMessageHolder.progress.visibility = View.VISIBLE
                fileMessageHolder.statusText.setText(R.string.im_downloading)
                val path = source as String
                // The callback gets the same holder, message and path for reporting the result.
                val callback = FileDownloadCallback(fileMessageHolder, message, path)
                (element as V2TIMFileElem).downloadFile(path, callback)
            }

            // plays the video when it is already on disk, otherwise downloads it
            else -> {
                val mediaMessageHolder = holder as MediaMessageHolder
                // hasLoaded blocks repeated taps while a load is under way; only the branch for a
                // local file clears it here.
                if (!mediaMessageHolder.hasLoaded) {
                    mediaMessageHolder.progressView.visibility = View.VISIBLE
                    mediaMessageHolder.hasLoaded = true
                    val path = source as String
                    val exists = File(path).exists()
                    val message = item as MessageItem
                    // A file already on disk plays at once, and DelayedTask 14 is posted to the
                    // main thread 200 ms later.
                    if (exists) {
                        mediaMessageHolder.listener.onItemEvent(4, -1, true)
                        mediaMessageHolder.hasLoaded = false
                        mediaMessageHolder.playVideo(message)
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedTask(
                                taskId = 14,
                                payload = mediaMessageHolder
                            ), 200L
                        )
                    } else {
                        // Otherwise the video is downloaded to path, and the callback gets the
                        // holder and message.
                        val callback = VideoDownloadCallback(mediaMessageHolder, message)
                        (element as V2TIMVideoElem).downloadVideo(path, callback)
                    }
                }
            }
        }
    }

}
