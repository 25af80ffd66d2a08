package androidx.work.impl

// The app's name for WorkManager's foreground processor (AccountManageBinding's work builder).
typealias e_2 = androidx.work.impl.foreground.ForegroundProcessor
