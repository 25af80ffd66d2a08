package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import app.picker.ResultContractGroup

/**
 * The contracts of [ResultContractGroup] that take an Intent and give an ActivityResult (kind 8:
 * start an activity for its result), typed for launchers of an Intent.
 */
class ResultContract(kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val group = ResultContractGroup(kind)

    override fun createIntent(context: Context, input: Intent): Intent = group.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        group.parseResult(resultCode, intent) as ActivityResult
}
