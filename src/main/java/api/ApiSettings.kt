package api

import android.os.Looper
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.StatusExceptionMapper

/** Settings of a Google API client: the mapper that turns failed statuses into exceptions, and the looper callbacks run on. */
fun ApiSettings(mapper: StatusExceptionMapper, looper: Looper): GoogleApi.Settings =
    GoogleApi.Settings.Builder().setMapper(mapper).setLooper(looper).build()
