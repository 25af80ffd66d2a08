/*
 * Implements several listener and decoder interfaces in one class. The integer tag picks which
 * behaviour a callback runs and what type target is cast to. Date picks, dialog clicks,
 * pull-to-refresh and tab setup branch on tag, while decode, onInstallChecked and onActivityResult
 * ignore it and cast target to one fixed type. A target of the wrong type for its tag fails with
 * ClassCastException when the callback fires, and every unlisted tag falls to the else branch's
 * type.
 */
package app.ui2

import android.app.Activity
import views.ViewLookup
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.action.SwitchAction
import app.adapter3.InviteTabsFragment
import app.animated.AnimatedDecoderHelper
import app.taltenor.ValnoToDialogFragment
import app.animatedview.BelriLorRecordFragment
import app.bills.BillFragment
import app.bills.BillObserverAction
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dispatch.MainDispatcher
import scheduler.IoDispatcher
import app.countdown.NamingGiftFragment as CountdownFragment
import app.ui.binding.ScrollingBannerBinding
import app.core.env.AppEnv
import app.eventcenter.EventCenterFragment
import app.eventcenter.loadBanners
import kotlinx.coroutines.launch
import app.friend.list.NoSlotDialogConfirmListener
import app.game.GameLoader
import app.mibelio.PrinoLiaFragment
import app.home.roomlist.HomeFragment
import homeroom.HomeRoomFragment
import com.facebook.imagepipeline.image.EncodedImage
import app.livedata2.LiveDataViewModel
import app.livedata2.RoomUsersLoader
import androidx.paging.PagedList
import app.moment.feed.MomentHomeFragment
import app.moment5.MomentCenterFragment
import app.music.select.AddMusicsCoroutine
import app.music.select.MusicAddFragment
import app.profile.adapters.ProfileFragmentAction
import com.facebook.common.references.CloseableReference as CloseableRef
import app.viewmodel3.BlackRecordFragment
import app.viewmodel3.KickRecordFragment
import app.viewmodel3.QueryViewModel
import app.viewmodel3.RoomManageAdapter
import app.viewmodel3.RoomManageFragment
import app.viewmodel3.SearchViewModel
import app.room.ui3.HomeTabFragment
import app.belmenex.GameHolder
import app.belmenex.GameManager
import app.belmenex.config.GameConfig
import app.supplier.FactorySupplier
import app.tabs2.FollowMomentTabsFragment
import app.ui.callbacks.WalletRootFragment
import ranking.RankingFragment as DialogFragmentHost
import app.ui.dispatch2.VisitorListFragment
import app.ui.dispatch2.VisitorListModel
import app.ui.dispatch2.VisitorsFragment
import sydatro.SydatroFragment
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.decoder.ImageDecoder
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.QualityInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbaseui.pickdate.pickerview.listener.OnTimeSelectListener
import com.telvilia.vgo.module.wallet.bills.BillsActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.Date
import app.log.LogUtil

class SwitchingCallback(val tag: Int, val target: Any?):
    OnTimeSelectListener, QMUIDialogAction.ActionListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnRefreshListener,
    ImageDecoder,
    ActivityResultCallback<ActivityResult>,
  GameLoader.InstallCallback {
  override fun onTimeSelect(date: Date?) {
      when(tag){
          // Tag 0 hands the date to the BillObserverAction, and every other tag goes to the
          // ProfileFragmentAction. A null date throws before either one runs.
          0-> (target as BillObserverAction).invoke(date!!)
          else-> (target as ProfileFragmentAction).invoke(date!!)
      }
  }
  /**
   * The action index is ignored. Tag 2 runs the listener while the dialog is still showing and
   * dismisses it afterwards. Every other tag dismisses first, so the action runs after the dialog
   * is gone.
   */
  override fun onClick(dialog: QMUIDialog, index: Int)  {
      when(tag) {
          2-> {
              (target as NoSlotDialogConfirmListener).invoke(dialog)
              dialog.dismiss()
          }
          else->{
              dialog.dismiss()
              (target as SwitchAction).invoke()
          }
      }
  }
  override fun onRefresh(layout: RefreshLayout) {
      when(tag) {
          4-> (target as CountdownFragment).viewModel.start()
          6-> {
              val value = (target as BelriLorRecordFragment).viewModel.pagedList.value
              // Invalidating the current data source makes the paging pipeline load again from the
              // start. If no list has been loaded yet, there is nothing to invalidate and the
              // refresh does nothing.
              if (value != null) value.dataSource.invalidate()
          }
          7-> (target as PrinoLiaFragment).viewModel.refresh()
          9-> ((target as VisitorListFragment).viewModelLazy.value as VisitorListModel).refresh()
          10-> (target as VisitorsFragment).viewModel().refresh()
          15-> {
              // Same invalidation as tag 6, here on the bill page list; tags 26 and 27 repeat it
              // for KickRecordFragment and BlackRecordFragment.
              val value = (target as BillFragment).getBillViewModel().page.value as PagedList<*>?
              if (value != null) value.dataSource.invalidate()
          }
          17-> {
              // Here target is the lazy holder itself; reading value creates the view model on
              // first access.
              val viewModel = (target as ViewModelLazy<*>).value as LiveDataViewModel
              // The room user load is launched on AppCoroutineScope with the main dispatcher, not
              // on a scope owned by the view model.
              CoroutineLauncher.launch(
                  AppCoroutineScope, MainDispatcher.dispatcher, null,
                  RoomUsersLoader(viewModel, null), 2
              )
          }
          18-> {
              val fragment = target as EventCenterFragment
              val viewModel = fragment.viewModel
              // The banner loader's completion ends this fragment's refresh animation, whether the
              // load succeeded or not.
              val callback = { fragment.binding?.refreshLayout?.finishRefresh(); Unit }
              viewModel.viewModelScope.launch { viewModel.loadBanners(callback) }
          }
          23-> (target as MomentHomeFragment).refreshTopHotTopics()
          25-> {
              val fragment = target as HomeRoomFragment
              // The adapter is reset before the view model refresh starts, so the reload begins
              // from a reset adapter.
              fragment.adapter.reset()
              fragment.viewModel.refresh()
          }
          26-> {
              val value = (target as KickRecordFragment).viewModel.firstResult.value as PagedList<*>?
              if (value != null) value.dataSource.invalidate()
          }
          27-> {
              val value = (target as BlackRecordFragment).viewModel.firstResult.value as PagedList<*>?
              if (value != null) value.dataSource.invalidate()
          }
          // The paged records are requested again from the first page.
          else-> (target as RoomManageFragment).adapter.refresh()
      }
  }
    /**
     * Decodes animated images for Fresco and ignores tag, so target must be the
     * AnimatedFactoryV2Impl. Field e receives an AnimatedDecoderHelper on the first call, and
     * later calls reuse it. The decoder itself is read from AnimatedDecoderHelper.webpDecoder, and
     * a null decoder throws instead of decoding.
     */
    override fun decode(
        encodedImage: EncodedImage,
        length: Int,
        qualityInfo: QualityInfo,
        options: ImageDecodeOptions
    ): CloseableImage {
        val factory = target as AnimatedFactoryV2Impl
        if (factory.e == null) {
            val supplier = FactorySupplier(18, factory)
            factory.e = AnimatedDecoderHelper(supplier, factory.a, factory.k)
        }
        val decoder = AnimatedDecoderHelper.webpDecoder
            ?: throw UnsupportedOperationException("To encode animated webp please add the dependency to the animated-webp module")
        // The byte reference is cloned so the buffer stays alive while decoding; an encoded image
        // without a byte reference throws here. The finally block closes only this extra
        // reference, on success or failure.
        val bytesRef = CloseableRef.cloneOrNull(encodedImage.byteBufferRef)!!
        try {
            val buffer = bytesRef.get() as PooledByteBuffer
            // A buffer that exposes a ByteBuffer is decoded from it; otherwise the decoder reads
            // the pooled memory through its native pointer and size.
            val image = if (buffer.byteBuffer != null) {
                decoder.decodeFromByteBuffer(buffer.byteBuffer!!, options)
            } else {
                decoder.decodeFromNativeMemory(buffer.nativePtr, buffer.size(), options)
            }
            return AnimatedDecoderHelper.createImage(encodedImage.source, options, image)
        } finally {
            bytesRef.close()
        }
    }
    /**
     * TabLayoutMediator calls this once per tab. Tag picks the host and its labels, and positions
     * not listed in a branch keep whatever that branch already set.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when(tag) {
            3->{
                // Tag 3 is created by ValnoToDialogFragment for its two tabs.
                val v = target as ValnoToDialogFragment
                val view = LayoutInflater.from(v.context)
                    .inflate(2131559035, null, false)
                // A layout missing this child fails at once, and the resource name goes into the
                // message.
                val textView = ViewLookup.findChildViewById(2131365144, view) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: "+view.resources
                            .getResourceName(2131365144)
                    )
                val layout = view as ConstraintLayout
                val customView = ScrollingBannerBinding(layout, textView)
                // Only positions 0 and 1 get the custom view, and the first tab's text is also
                // bold.
                if (position == 0) {
                    tab.setCustomView(layout)
                    textView.text = textView.resources
                        .getString(2131888011)
                    textView.setTypeface(null, Typeface.BOLD)
                } else if (position == 1) {
                    tab.setCustomView(layout)
                    textView.text = v.requireContext().getString(2131888018)
                }
            }
            5-> {val v = target as InviteTabsFragment
                if(position == 0) tab.setText(v.getString(2131886928))
                else if(position == 1)tab.setText(v.getString(2131886451))
            }
            // The custom view is set for every position before the label, so positions past 2 keep
            // the view without text.
            8->{ val v = target as DialogFragmentHost
                    tab.setCustomView(
                        LayoutInflater.from(v.context)
                            .inflate(2131559219, null)
                    )
                    when(position){
                        0-> tab.setText(2131887695)
                        1-> tab.setText(2131887702)
                        2-> tab.setText(2131887701)}}
            11->{
                val v = target as HomeFragment
                tab.setCustomView(LayoutInflater.from(v.context).inflate(2131558799,null))
                // The label follows the key stored in tabList at this position, so tab order comes
                // from that list. An unknown key leaves the tab without text.
                when(v.tabList[position]) {
                    "explore" -> tab.setText(2131887041)
                    "latest" -> tab.setText(2131887042)
                    "room" -> tab.setText(2131886573)
                    "newUserRoom"-> tab.setText(2131887045)
                    "related" -> tab.setText(2131887043)
                }
            }
            12->{
                val v = target as WalletRootFragment
                tab.setCustomView(LayoutInflater.from(v.context).inflate(2131558799,null))
                if(position == 0){
                    tab.setText(2131888756)
                }else if(position == 1) {
                    tab.setText(2131888732)
                }else if(position == 2) {
                    tab.setText(2131887273)
                }

            }
            16->{val v = target as BillsActivity
                tab.setCustomView(LayoutInflater.from(v).inflate(2131558462,null))
                when(position){
                    0 -> tab.setText(2131888666)
                    1-> tab.setText(2131888665)
                    2-> tab.setText(2131887273)
                    3-> tab.setText(2131888670)
                    4-> tab.setText(2131888668)
                    5-> tab.setText(2131888669)
                }
            }
            20->{val v = target as MomentCenterFragment
                tab.setCustomView(LayoutInflater.from(v.context).inflate(2131558799,null))
                if(position == 0){
                    tab.setText(2131886448)
                }else if(position == 1) {
                    tab.setText(2131887216)
                }

            }
            22->{
                val v = target as FollowMomentTabsFragment
                tab.setCustomView(LayoutInflater.from(v.context).inflate(2131559315, null))
                if(position == 0){
                    tab.setText(2131886492)
                }else if(position== 1) {
                    tab.setText(2131887376)
                }

            }
            24->{val v = target as SydatroFragment
                tab.setCustomView(LayoutInflater.from(v.context).inflate(2131558799, null))
                when(position) {
                    0-> tab.setText(2131886289)
                    1-> tab.setText(2131886290)
                    2-> tab.setText(2131886291)
                    3-> tab.setText(2131886292)
                    4-> tab.setText(2131886293)
                }
            }
            else->{
                val v = target as HomeTabFragment
                tab.setCustomView(LayoutInflater.from(v.context).inflate(2131559232, null))
                when(position) {
                    // The positions come from HomeTabFragment constants. Because when takes the
                    // first matching branch, if two constants were equal only the first label
                    // would apply.
                    HomeTabFragment.initialTab-> tab.setText(2131887739)
                    HomeTabFragment.firstTabIndex-> tab.setText(2131887741)
                    HomeTabFragment.secondTabIndex-> tab.setText(2131887738)
                }
            }
       }
    }

    /**
     * Ignores tag, so target must be a GameHolder.
     */
    override fun onInstallChecked(gamePath: String?, isInstalled: Boolean, strict: Boolean) {
        val v= target as GameHolder
        LogUtil.info(GameManager.TAG, "isGameInstalled isInstalled=" + isInstalled)
        val manager = v.manager

        // Update game's isInstalled flag
        if(strict&&GameConfig.enabled&&AppEnv.state==4){
            // When strict is true, GameConfig.enabled is set and AppEnv.state is 4, the game is
            // marked not installed even if isInstalled was true, and the old gamePath is kept. In
            // every other case both the path and the flag are copied as reported.
            manager.gameInfo.isInstalled = false
        }else{
            val gameInfo = manager.gameInfo
            gameInfo.gamePath=gamePath
            gameInfo.isInstalled=isInstalled
        }

        // Runs after either branch has updated gameInfo, so the listener sees the new values.
        manager.stateListener.onStateChanged(1)
    }
    /**
     * Ignores tag, so target must be a MusicAddFragment. Results that are not RESULT_OK, or that
     * carry no data, are dropped.
     */
    override fun onActivityResult(result: ActivityResult) {
        val intent = result.data
        val data = intent?.takeIf { result.resultCode == Activity.RESULT_OK }
        if (data == null) return
        val fragment = target as MusicAddFragment
        val uris = ArrayList<Uri>()

        // Multiple picks arrive in clipData, and items without a URI are skipped: three clip items
        // with one null URI give two URIs.
        data.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { uris.add(it) }
            }
        }

        // The single URI in data is used only when clipData produced nothing.
        if (uris.isEmpty()) {
            data.data?.let { uris.add(it) }
        }

        if (uris.isEmpty()) return

        // Persistable grants need read flags persisted.
        if (data.flags and Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION != 0) {
            // A SecurityException on one URI is ignored, so the remaining URIs still get their
            // grants and every URI is still passed on.
            uris.forEach { uri ->
                try {
                    fragment.requireContext().contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION,
                    )
                } catch (_: SecurityException) {
                }
            }
        }

        // The add runs on the fragment's lifecycleScope with the IO dispatcher, so it is cancelled
        // if the fragment's lifecycle is destroyed.
        CoroutineLauncher.launch(
            fragment.lifecycleScope, IoDispatcher, null,
            AddMusicsCoroutine(uris, fragment, null), 2
        )
    }


    }
