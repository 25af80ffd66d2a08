/*
 * Configures and launches the picture selector as a callable task. invoke builds the picker
 * through DecoderInputBuffer and picks single or multiple selection from maxCount. It then sets
 * either a file engine, when no crop size is given, or a CropEngine with cropping enabled. Finally
 * it passes cropOptions to forResult. When the activity is finishing, nothing is launched and
 * PickerState is reset instead.
 */
package app.ui2

import app.ui.binding.DecoderInputBuffer
import com.luck.picture.lib.basic.PictureSelector
import androidx.fragment.app.FragmentActivity
import app.image.ImageEngineHolder as ImageEngineProvider
import app.listeners.DispatchListener
import app.log.LogUtil
import app.photo.PhotoPickGuard as PickerState
import app.room.binding.FriendItemBinding
import app.ui.binding.DecoderInputBuffer.Config as RoomMemberViewModel

class PhotoPickTask(
    val activity:FragmentActivity,
    val cropWidth:Int,
    val cropHeight:Int,
    val maxCount:Int?,
    val showCamera:Boolean,
    val cropOptions:FriendItemBinding,
):()->Unit{
    override fun invoke(){
        if (activity.isFinishing) {
            LogUtil.error("PhotoUtils", "activity is finishing or fragment is not added.")
            PickerState.reset()
        }else{
            // Build picker config
            val selector= PictureSelector.create(activity)
            // Determine crop vs selection mode
            val needsSelection= (cropWidth==-1||cropHeight==-1)
            // A -1 in either crop dimension means no crop, so a cropWidth of -1 takes the
            // file-engine path below. For the mode, maxCount 9 gives 2 (multiple), while null or 0
            // gives 1 (single).
            val selectionMode= if (maxCount!=null&&maxCount>0) 2 else 1
            val model=DecoderInputBuffer(
                selector,
                if (!showCamera)1 else 0
            )
            val config= model.config as RoomMemberViewModel
            config.imageEngine= ImageEngineProvider.engine
            model.setSelectionMode(selectionMode)
            // Configure max count
            if(selectionMode==2){
                val count=maxCount!!
                // If the config still reports selection mode 1, the limit stays 1 whatever
                // maxCount is.
                config.maxSelectCount=if(config.selectionMode==1) 1 else count
            }
            if(needsSelection){
                config.fileEngine= DispatchListener(11)
                config.useFileEngine=true
            }else{
                if (selectionMode==1) model.singleReturn()
                // The selection mode becomes CropEngine's cropHintMode, so cropping in mode 2
                // offers maxCount aspect-ratio entries.
                config.cropEngine=CropEngine(selectionMode,maxCount,cropWidth,cropHeight)
                model.enableCrop()
            }
            // Launch picker
            model.forResult(cropOptions)
        }
    }
}
