/*
 * Implements several activity-result contracts in one class, with kind choosing the branch in
 * createIntent, parseResult and getSynchronousResult; kinds 0 through 8 are matched and any other
 * value falls to the else branches. Input and output are typed Any?, so each branch casts input to
 * what it expects (String, Array<String>, Intent or IntentSenderRequest), a null input fails at
 * that cast, and callers must cast the parsed result back themselves. The launcher calls
 * getSynchronousResult first, and createIntent builds the launch intent only when that returns
 * null; parseResult then turns the returned code and intent into the kind's result type.
 */
package app.picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.activity.result.contract.ActivityResultContract as ResultContract

// kind selects which of the contracts below this instance implements
class ResultContractGroup(val kind: Int) : ResultContract<Any?, Any?>() {

    /**
     * Builds the launch intent; the cast at the top of each branch defines what a caller of that
     * kind must pass.
     */
    override fun createIntent(context: Context, input: Any?): Intent {
        when (kind) {
            1 -> {
                val mimeType = input as String
                return Intent(Intent.ACTION_PICK).setType(mimeType)
            }
            // Wraps the single permission in a one-element array and uses the same action and
            // extra keys as kind 6, so both parse the same grant-result extra.
            7 -> {
                val permission = input as String
                val permissions = arrayOf<String?>(permission)
                return Intent(
                    "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
                )
                    .putExtra(
                        "androidx.activity.result.contract.extra.PERMISSIONS",
                        permissions
                    )
            }
            // Passes the caller's array as is; through a launcher an empty array never reaches
            // here because getSynchronousResult answers it first.
            6 -> {
                val permissions = input as Array<String>
                 return Intent(
                     "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
                 )
                     .putExtra(
                         "androidx.activity.result.contract.extra.PERMISSIONS",
                         permissions
                     )
            }
            // Kinds 5 and 8 both launch the given intent unchanged and differ only in what
            // parseResult returns.
            5 -> {
                return input as Intent
            }
            // Plain ACTION_PICK filtered by MIME type with EXTRA_ALLOW_MULTIPLE, so the picker may
            // return several items in clipData.
            0 -> {
                val mimeType = input as String
                val intent = Intent(Intent.ACTION_PICK)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    .setType(mimeType)
                return intent
            }
            2 -> {
                val mimeType = input as String
                val intent: Intent = if (TextUtils.equals(
                        "video/*",
                        mimeType
                    )
                ) Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                ) else if (TextUtils.equals(
                        "audio/*",
                        mimeType
                    )
                ) Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                ) else Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                // Same collection choice as kind 3, but with multiple selection requested.
                return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            3 -> {
                val mimeType = input as String
                val intent: Intent = if (TextUtils.equals(
                        "video/*",
                        mimeType
                    )
                ) Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                ) else if (TextUtils.equals(
                        "audio/*",
                        mimeType
                    )
                ) Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                ) else Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                return intent
            }
            4 -> {
                // request is a var because it may be replaced by a rebuilt copy below.
                var request = input as IntentSenderRequest
                val intent = Intent(
                    "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                )
                // Moves an activity options bundle carried inside the fill-in intent up to the
                // outer intent; removeExtra then changes the caller's fill-in intent in place.
                var options = request.fillInIntent
                val optionsBundle: Bundle? = options?.getBundleExtra(
                    "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"
                )
                if (options != null && optionsBundle != null) {
                    intent.putExtra(
                        "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE",
                        optionsBundle
                    )
                    options.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    // When the fill-in intent carries this boolean set to true, the request is
                    // rebuilt from the same sender and flags with no fill-in intent, so only the
                    // moved options bundle survives.
                    if (options.getBooleanExtra(
                            "androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE",
                            false
                        )
                    ) {
                        request = IntentSenderRequest.Builder(request.intentSender)
                            .setFillInIntent(null)
                            .setFlags(request.flagsValues, request.flagsMask)
                            .build()
                    }
                }
                // The possibly rebuilt request travels as an extra under the INTENT_SENDER_REQUEST
                // key.
                intent.putExtra(
                    "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                    request
                )
                // Logs the intent only when FragmentManager verbose logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "CreateIntent created the following intent: $intent"
                    )
                }
                return intent
            }
            8 -> {
                return input as Intent
            }
            else -> {
                // Unmatched kinds wrap the request without the options-bundle handling of kind 4.
                val request = input as IntentSenderRequest
                return Intent(
                    "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                ).putExtra(
                    "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                    request
                )
            }
        }
    }

    /**
     * Kinds 0 to 3 ignore resultCode, so their results depend only on the returned intent's data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        when (kind) {
            3 -> {
                return intent?.data
            }
            // Prefers clipData, which holds every item of a multiple pick; the single data URI
            // counts only when clipData is absent. A null intent returns an empty list, never
            // null.
            2 -> {
                val uris = ArrayList<Uri?>()
                if (intent != null) {
                    val clipData = intent.clipData
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            uris.add(clipData.getItemAt(i).uri)
                        }
                    } else {
                        val data = intent.data
                        if (data != null) {
                            uris.add(data)
                        }
                    }
                }
                return uris
            }
            1 -> {
                return intent?.data
            }
            // Same collection rule as kind 2.
            0 -> {
                val photosSelected = ArrayList<Uri?>()
                if (intent != null) {
                    val clipData = intent.clipData
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            photosSelected.add(clipData.getItemAt(i).uri)
                        }
                    } else {
                        val clipDataUri = intent.data
                        if (clipDataUri != null) {
                            photosSelected.add(clipDataUri)
                        }
                    }
                }
                return photosSelected
            }
            7 -> {
                // True when resultCode is Activity.RESULT_OK (-1) and any grant result equals
                // PackageManager.PERMISSION_GRANTED (0); with one requested permission that is its
                // own result. A missing intent or grant array gives false.
                var permissionGranted = false
                if (resultCode == -1 && intent != null) {
                    val grantResults = intent.getIntArrayExtra(
                        "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
                    )
                    if (grantResults != null) {
                        for (result in grantResults) {
                            if (result == 0) {
                                permissionGranted = true
                                break
                            }
                        }
                    }
                }
                return permissionGranted
            }
            6 -> {
                // A non-OK result or a null intent returns an empty map rather than null.
                if (resultCode != -1) {
                    return emptyMap<String, Boolean>()
                } else if (intent == null) {
                    return emptyMap<String, Boolean>()
                } else {
                    val permissions =
                        intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                    val grantResults =
                        intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                    // Pairs names with grant flags by position; zip stops at the shorter list and
                    // toMap keeps the last entry for a repeated name. E.g. names [A, B] with
                    // results [0, -1] give {A=true, B=false}.
                    if (grantResults != null && permissions != null) {
                        val resultSize = grantResults.size
                        val booleanList = ArrayList<Boolean>(resultSize)
                        for (i in 0 until resultSize) {
                            booleanList.add(grantResults[i] == 0)
                        }
                        return permissions.filterNotNull().zip(booleanList).toMap()
                    } else {
                        return emptyMap<String, Boolean>()
                    }
                }
            }
            // Kind 8 and unmatched kinds return the raw code and intent as an ActivityResult,
            // while kind 5 returns them as an android.util.Pair.
            8 -> {
                return ActivityResult(
                    resultCode, intent
                )
            }
            5 -> {
                return Pair.create(resultCode, intent)
            }
            else -> {
                return ActivityResult(
                    resultCode, intent
                )
            }
        }
    }

    /**
     * Lets the launcher skip launching when the answer is already known; a null return means the
     * intent from createIntent is launched.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Any?
    ): ResultContract.SynchronousResult<Any?>? {
        when (kind) {
            // An already granted single permission returns true at once; otherwise null, so the
            // request is launched.
            7 -> {
                val permission = input as String
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) == 0
                ) {
                    return ResultContract.SynchronousResult(
                        true
                    )
                }
                return null
            }
            6 -> {
                val permissions = input as Array<String>
                // An empty array resolves at once to an empty map, since there is nothing to
                // request.
                if (permissions.isEmpty()) {
                    return ResultContract.SynchronousResult(
                        emptyMap<String, Boolean>()
                    )
                }
                // LinkedHashMap keeps the caller's order. A single ungranted permission returns
                // null, so the whole array is requested, including permissions already granted.
                val grantedPermissions: MutableMap<String, Boolean> =
                    LinkedHashMap()
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            permission
                        ) == 0
                    ) {
                        grantedPermissions[permission] = true
                    } else {
                        return null
                    }
                }
                return ResultContract.SynchronousResult(
                    grantedPermissions
                )
            }
            else -> {
                // Other kinds defer to the base class, which returns null, so they always launch.
                return super.getSynchronousResult(context, input)
            }
        }
    }
}
