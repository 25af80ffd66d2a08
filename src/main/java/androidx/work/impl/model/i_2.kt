package androidx.work.impl.model

// The app's name for WorkManager's work spec (AccountManageBinding's work builder).
typealias i_2 = WorkSpec
