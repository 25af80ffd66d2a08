package androidx.fragment.app

import android.content.Context
import android.view.View
import android.view.ViewStub
import app.popup.SelectItemData
import app.ui.bridge.AnimatorCallbackAdapter
import com.yy.yyeva.inter.IEvaFetchResource

/**
 * Object shared by several roles of the app (scrambled name); the constructor says which one:
 * - (viewStub): the room's gift SVGA player kept in a view stub ([a]): [c] the SVGA view once
 *   inflated, [d_3] the view's SVGA callback (made here), [e] the [app.action.ActionCallback]
 *   told when a play starts, fails and finishes;
 * - (context, anchor, callback): the gift panel's "send to" choice: [b] the rows (2 everyone,
 *   3 the others; the receivers are resolved from the send type), [c] the anchor view, [d_3] the
 *   callback given the chosen row, [e] the popup showing the rows;
 * - (fill, face, shortId, name, 24): the dynamic content of a YYEVA animation: the keys the
 *   animation fills ([b]) with the user's avatar ([c]), short id ([d_3]) and name ([e]);
 * - (owner): a holder of [owner].
 */
class W_2 : IEvaFetchResource {
    @JvmField
    var a: ViewStub? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d_3: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var owner: Any? = null

    @JvmField
    var kind = 0

    constructor(viewStub: ViewStub?) {
        a = viewStub
        d_3 = AnimatorCallbackAdapter(20, this)
    }

    constructor(context: Context, anchor: View, callback: Any?) {
        b = arrayListOf(SelectItemData(2, emptyList()), SelectItemData(3, emptyList()))
        c = anchor
        d_3 = callback
    }

    constructor(fill: List<*>?, face: String?, shortId: Any?, name: String?, kind: Int) {
        b = fill
        c = face
        d_3 = shortId
        e = name
        this.kind = kind
    }

    constructor(owner: Any?) {
        this.owner = owner
    }
}
