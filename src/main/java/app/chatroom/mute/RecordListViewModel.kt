package app.chatroom.mute

import androidx.lifecycle.ViewModel

/**
 * View model of the muted-users paging list; its scope keeps the loaded pages (see
 * RecordPagingLoader) across configuration changes.
 */
class RecordListViewModel : ViewModel()
