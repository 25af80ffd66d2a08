/*
 * Shows userList in a full-screen, transparent dialog. onCreateView looks up each required child
 * by id, throws if one is absent, and stores the binding. onViewCreated then applies the isCA
 * argument, sets a click handler on the root and fills a MultiTypeAdapter. userList must be set
 * before onViewCreated, since that is the only place it is read.
 */
package app.userlist

import android.graphics.Color
import views.ViewLookup
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.view.ViewUtils
import app.room.seat2.ViewActionHandler
import com.bumptech.glide.load.engine.n_2
import com.telvilia.appbase.repository.user.proto.RegionAdminUserInfo
import com.telvilia.vgo.R

class UserListDialogFragment : DialogFragment() {

    /**
     * Set only in onCreateView after every child is found; it is null before that.
     */
    var binding: n_2? = null
    /**
     * If this is null when onViewCreated runs, no adapter is attached.
     */
    var userList: List<RegionAdminUserInfo>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Matching both dimensions and setting a zero dim amount let the dialog cover the screen
        // without darkening what lies behind it.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = this
            }
            window.setDimAmount(0f)
        }

        // Every required child must be present; the id of the first missing one is reported.
        val view = inflater.inflate(2131558451, container, false)
        // id always holds the id of the lookup in progress, so the exception names the child that
        // was missing.
        var id = 2131363932
        val recyclerView = ViewLookup.findChildViewById(2131363932, view) as RecyclerView?
        if (recyclerView != null) {
            id = 2131364349
            if (ViewLookup.findChildViewById(2131364349, view) as TextView? != null) {
                id = 2131364350
                val titleView = ViewLookup.findChildViewById(2131364350, view) as TextView?
                if (titleView != null) {
                    val layout = view as ConstraintLayout
                    binding = n_2(layout, recyclerView, titleView, 28)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            // A missing isCA key reads as false, which leaves the default text in place.
            if (getBoolean("isCA")) {
                (binding?.d as TextView?)?.setText(R.string.set_as_admin)
            }
        }
        ViewUtils.setOnSafeClickListener(view, ViewActionHandler(19, this@UserListDialogFragment))
        val users = userList ?: return
        val binding =  binding ?: return
        val list = binding.c as RecyclerView
        val adapter = MultiTypeAdapter(20)
        (adapter.data as ArrayList<Any?>).apply {
            clear()
            addAll(users)
        }
        adapter.notifyDataSetChanged()
        adapter.secondaryData = UserClickLambda(view, 0)
        list.adapter = adapter
    }

}
