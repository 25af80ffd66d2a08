/*
 * Callback for the room's bottom operate bar, with kind picking what it reacts to. Kind 0 handles
 * seat queue events by possibly showing a dot, 1 switches the speaker icon, and 2 or any other
 * value switches the mic icon and reports mic state. The constructor taking a fragment always sets
 * kind 2.
 */
package app.room.bottom;

import app.event.Event;
import app.room.seat2.SeatConstants;
import roomstate.RoomState;
import app.ui.binding.RootContainerBinding;

import android.view.View;
import android.widget.ImageView;

import com.telvilia.chatroom.repository.room.imnotify.proto.RoomSeatQueueEvent;
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomBottomCallback implements Function1 {

   public final int kind;
   public final RootContainerBinding binding;

   public RoomBottomCallback(RootContainerBinding rootContainerBinding, BottomOperateFragment bottomOperateFragment) {
      this.kind = 2;
      this.binding = rootContainerBinding;
   }

   public RoomBottomCallback(RootContainerBinding rootContainerBinding, int i) {
      this.kind = i;
      this.binding = rootContainerBinding;
   }

   @Override
   public final Object invoke(Object o) {
      boolean isOpen = false;
      switch (this.kind) {
         case 0: {
            // The passed event is not read; the current event is fetched from the room store
            // instead.
            Event<RoomSeatQueueEvent> value = (Event<RoomSeatQueueEvent>) o;
            var mediaOperations = RoomState.dataSource;
            Event<RoomSeatQueueEvent> event = RoomState.roomStore.roomState.getSeatQueueEvents().getValue();
            if (event != null) {
               // A null content, or a timestamp not past SeatConstants.lastOperateTimestamp,
               // leaves the dot as it is; this branch only ever shows it, never hides it.
               RoomSeatQueueEvent contentIfNotHandled = event.getContentIfNotHandled();
               // Show the queue indicator only for a newer queue event while in seat mode 2
               if (contentIfNotHandled != null && contentIfNotHandled.getOperateTimestamp() > SeatConstants.lastOperateTimestamp) {
                  Integer seatModeType = RoomState.getSeatModeType();
                  if (seatModeType != null && seatModeType == 2) {
                     this.binding.operateBar.seatQueueDot.setVisibility(View.VISIBLE);
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 1:
            // Expects a non-null Boolean, since unboxing null would throw: true picks one speaker
            // image and false the other.
            if (((Boolean) o).booleanValue()) {
               this.binding.operateBar.ivSpeaker.setImageResource(2131232748);
            } else {
               this.binding.operateBar.ivSpeaker.setImageResource(2131232749);
            }
            return Unit.INSTANCE;
         default:
            // The same unboxing rule applies to the mic state, and the same value drives both the
            // icon and the status report.
            Boolean bool = (Boolean)o;
            if (!bool)
               this.binding.operateBar.ivMic.setImageResource(2131232417);
            else
               this.binding.operateBar.ivMic.setImageResource(2131232418);
            isOpen = bool;
            BottomOperateFragment.reportOpenMicStatus(isOpen);
            return Unit.INSTANCE;
      }
   }
}
